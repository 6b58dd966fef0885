/*
 * Decodes a fixed 19-byte GPS record into a GpsBean, returning null if any read fails, and
 * converts degree/minute coordinate bytes to decimal degrees.
 */
package com.dalribex.ycx.bluetooth;

public class GpsBean extends BaseBean {

    /**
     * Set to the construction time, separate from createTime, which parse copies from its
     * argument.
     */
    public long createdTime;

    public long gpsTime;       //gps时间
    public double longitude; //经度
    public double latitude;  //纬度

    public int speed;          //速度
    public int direction;      //方向
    public int altitude;       //高度

    public int salState;       //卫星颗数状态
    public int salCount;       //卫星颗数
    public int bindState;    //绑定状态

    public GpsBean() {
        createdTime = System.currentTimeMillis();
    }

    public static GpsBean parse(String btAddress, long createTime, byte[] data, int offset) {
        GpsBean bean = null;
        try {
            bean = new GpsBean();
            bean.btAddress = btAddress;
            bean.createTime = createTime;
            int gpsTime = ByteUtil.toInt32(data[offset], data[offset + 1], data[offset + 2], data[offset + 3]);
            // The record holds seconds; multiplying by 1000L in long arithmetic gives milliseconds
            // without int overflow.
            bean.gpsTime = gpsTime * 1000L;
            bean.longitude = parseCoordinate(data, offset + 4);
            bean.latitude = parseCoordinate(data, offset + 8);
            // Integer division drops the tenth, so a raw 125 gives speed 12.
            bean.speed = ByteUtil.toInt16(data[offset + 12], data[offset + 13]) / 10;
            bean.direction = (data[offset + 14] & 0xFF);
            bean.altitude = (int) Math.min(30000, ByteUtil.toInt16(data[offset + 15], data[offset + 16]));
            // Satellite state isn't in the record and is always -1.
            bean.salState = -1;
            bean.bindState = data[offset + 17] & 0xFF;
            bean.salCount = data[offset + 18] & 0xFF;
        } catch (Exception ex) {
            ex.printStackTrace();
            bean = null;
        }
        return bean;
    }

    public static double parseCoordinate(byte[] data, int offset) {
        // Byte a is whole degrees, b whole minutes, and c and d hundredths and ten-thousandths of
        // a minute. Example: 113, 30, 50, 0 gives 113 + 30.5/60, about 113.5083.
        double a = (data[offset]) & 0xFF;
        double b = (data[offset + 1]) & 0xFF;
        double c = ((data[offset + 2]) & 0xFF) / 100.0;
        double d = ((data[offset + 3]) & 0xFF) / 10000.0;
        return a + (b + c + d) / 60;
    }

    @Override
    public String toString() {
        return "ZisGpsBean{" +
                "\nCreatedTime=" + createdTime +
                ", \nGpsTime=" + gpsTime +
                ", \nLongitude=" + longitude +
                ", \nLatitude=" + latitude +
                ", \nAltitude(高度)=" + altitude +
                ", \nSpeed=" + speed +
                ", \nDirection(方向)=" + direction +
                ", \nSalState=" + salState +
                ", \nSalCount(卫星数量)=" + salCount +
                ", \nBindState(绑定状态)=" + bindState +
                '}';
    }
}
