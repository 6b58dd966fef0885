/*
 * Decodes a fixed layout of five tagged readings and a trailing command id into strings, where
 * each tag picks the real value, -1, -2 or null.
 */
package com.dalribex.ycx.bluetooth;

public class MileRangeBean extends BaseBean {

    //值类型：0x01 有效值，0x02 记为（-1），0x03 记为（-2），其他为 null

    public int cmdId;
    public String remainBattery;    //剩余电量
    public String mileRange;        //续航里程
    public String totalMileage;     //总里程
    public String rpm;              //转速
    public String speed;            //速度

    /**
     * The constructor is private, so instances come only from parse.
     */
    private MileRangeBean() {
    }

    public static MileRangeBean parse(String btAddress, long createTime, byte[] data, int offset) {
        MileRangeBean bean = new MileRangeBean();
        bean.btAddress = btAddress;
        bean.createTime = createTime;

        // Each reading sits at a fixed position, tag then value; when the tag isn't 0x01 the value
        // bytes are skipped, not read, so later offsets never shift.
        if (data[offset + 2] == 0x01) {
            // The battery value is one signed byte, so 0xC8 becomes "-56".
            bean.remainBattery = String.valueOf(data[offset + 3]); //剩余电量
        } else if (data[offset + 2] == 0x02) {
            bean.remainBattery = String.valueOf(-1); //剩余电量
        } else if (data[offset + 2] == 0x03) {
            bean.remainBattery = String.valueOf(-2); //剩余电量
        } else {
            bean.remainBattery = null; //剩余电量
        }

        // Example: tag 0x02 at offset+4 gives mileRange "-1" whatever bytes 5 and 6 hold.
        if (data[offset + 4] == 0x01) {
            bean.mileRange = String.valueOf(ByteUtil.toInt16(data[offset + 5], data[offset + 6])); //续航里程
        } else if (data[offset + 4] == 0x02) {
            bean.mileRange = String.valueOf(-1); //续航里程
        } else if (data[offset + 4] == 0x03) {
            bean.mileRange = String.valueOf(-2); //续航里程
        } else {
            bean.mileRange = null; //续航里程
        }

        // Total mileage takes four value bytes, offsets 8 to 11; the other multi-byte readings
        // take two.
        if (data[offset + 7] == 0x01) {
            bean.totalMileage = String.valueOf(ByteUtil.toInt32(data[offset + 8], data[offset + 9], data[offset + 10], data[offset + 11])); //总里程
        } else if (data[offset + 7] == 0x02) {
            bean.totalMileage = String.valueOf(-1); //总里程
        } else if (data[offset + 7] == 0x03) {
            bean.totalMileage = String.valueOf(-2); //总里程
        } else {
            bean.totalMileage = null; //总里程
        }

        if (data[offset + 12] == 0x01) {
            bean.rpm = String.valueOf(ByteUtil.toInt16(data[offset + 13], data[offset + 14])); //转速
        } else if (data[offset + 12] == 0x02) {
            bean.rpm = String.valueOf(-1); //转速
        } else if (data[offset + 12] == 0x03) {
            bean.rpm = String.valueOf(-2); //转速
        } else {
            bean.rpm = null; //转速
        }

        if (data[offset + 15] == 0x01) {
            bean.speed = String.valueOf(ByteUtil.toInt16(data[offset + 16], data[offset + 17])); //速度
        } else if (data[offset + 15] == 0x02) {
            bean.speed = String.valueOf(-1); //速度
        } else if (data[offset + 15] == 0x03) {
            bean.speed = String.valueOf(-2); //速度
        } else {
            bean.speed = null; //速度
        }

        // Offsets 0 and 1 are never read; the command id closes the record at offsets 18-21, so
        // data must hold offset+22 bytes or this throws.
        bean.cmdId = ByteUtil.toInt32(data[offset + 18], data[offset + 19], data[offset + 20], data[offset + 21]);
        return bean;
    }

    @Override
    public String toString() {
        return "ZisMileRangeBean{" +
                "\nCmdID=" + cmdId +
                ", \nRemainBattery(剩余电量)='" + remainBattery + '\'' +
                ", \nMileRange(续航里程)='" + mileRange + '\'' +
                ", \nTotalMileage(总里程)='" + totalMileage + '\'' +
                ", \nRpm(转速)='" + rpm + '\'' +
                ", \nSpeed(速度)='" + speed + '\'' +
                '\n' + '}';
    }
}
