/*
 * Parses a vehicle status frame into hex strings for light, door and other state, and turns those
 * strings into CarStatusFlags bit by bit. parse reads a command id and a count of
 * type-length-value items and keeps each item's raw value bytes as hex. parseStatusFlags then
 * decodes fixed bits of those hex strings, copying a status bit only when its paired presence bit
 * is set.
 */
package com.dalribex.ycx.bluetooth;

public class CarStatusBean extends BaseBean {

    public int cmdId;                                      //车况项编号
    public String lightState;                           //灯光状态
    public String doorState;                            //车门状态
    public String otherState;                           //其他状态

    public CarStatusBean() {
    }

    public static CarStatusBean parse(String btAddress, long createTime, byte[] data, int offset) {
        CarStatusBean bean = new CarStatusBean();
        bean.btAddress = btAddress;
        bean.createTime = createTime;
        // Bytes offset and offset+1 aren't read; the command id takes the next four.
        bean.cmdId = ByteUtil.toInt32(data[offset + 2], data[offset + 3], data[offset + 4], data[offset + 5]);
        byte length = data[offset + 6];
        // The count is a signed byte, so counts above 127 come out negative and are rejected here
        // along with counts under 3.
        if (length < 3) {
            throw new RuntimeException("[ZisCarStatusBean]length of items is less than 3.");
        }
        int itemOffset = offset + 7;
        for (int i = 0; i < length; i++) {
            int state = 0;
            // Each item is a type byte, a length byte and that many value bytes; unknown types are
            // skipped by their length alone.
            switch (data[itemOffset++]) {
                case 0x01:
                    state = data[itemOffset];
                    if (state < 2) {
                        throw new RuntimeException("[ZisCarStatusBean]length of light state is less than 2.");
                    }
                    bean.lightState = ByteUtil.toHexString(data, itemOffset + 1, state);
                    break;
                case 0x02:
                    state = data[itemOffset];
                    if (state < 2) {
                        throw new RuntimeException("[ZisCarStatusBean]length of door state is less than 2.");
                    }
                    bean.doorState = ByteUtil.toHexString(data, itemOffset + 1, state);
                    break;
                case 0x03:
                    state = data[itemOffset];
                    if (state < 3) {
                        throw new RuntimeException("[ZisCarStatusBean]length of other state is less than 3.");
                    }
                    bean.otherState = ByteUtil.toHexString(data, itemOffset + 1, state);
                    break;
            }
            // Example: at itemOffset 7 with type 0x01 and length 2, the switch leaves itemOffset
            // at 8, this adds 2 to get 10, and the increment gives 11, the next item's type byte.
            itemOffset = itemOffset + data[itemOffset];
            itemOffset++;  //长度位
        }
        return bean;
    }


    public static CarStatusFlags parseStatusFlags(String lightState, String doorState, String otherState) {
        CarStatusFlags carStatusFlags = new CarStatusFlags();
        try {
            // Null strings throw here, and the catch below returns null for any failure, including
            // arrays too short for the indexes read; empty strings are replaced by all-zero
            // defaults.
            if (lightState.length() <= 0) {
                lightState = "0000";
            }
            if (doorState.length() <= 0) {
                doorState = "0000";
            }
            if (otherState.length() <= 0) {
                otherState = "0000000000";
            }
            byte[] bytesLight = ByteUtil.hexToBytes(lightState);
            byte[] bytesDoor = ByteUtil.hexToBytes(doorState);
            byte[] bytesOther = ByteUtil.hexToBytes(otherState);
            // Bit 4 of the first light byte says whether the high-beam bit 5 is valid; when it is
            // clear, highBeam keeps its default.
            int lightNightmode = (int) ((bytesLight[0] & 0x10) >> 4);
            int lightHeightbeam = (int) ((bytesLight[0] & 0x20) >> 5);
            if (lightNightmode == 1) {
                carStatusFlags.highBeam = lightHeightbeam;
            }
            // The first door byte holds four presence/status pairs: bits 0-1 central lock, 2-3
            // right, 4-5 left, 6-7 trunk. Example: 0x03 sets centralLock to 1 and leaves the other
            // locks unchanged.
            int doorlockCentral = (int) (bytesDoor[0] & 0x01);
            int doorlockCentralStatus = (int) ((bytesDoor[0] & 0x02) >> 1);
            int doorlockRight = (int) ((bytesDoor[0] & 0x04) >> 2);
            int doorlockRightStatus = (int) ((bytesDoor[0] & 0x08) >> 3);
            int doorlockLeft = (int) ((bytesDoor[0] & 0x10) >> 4);
            int doorlockLeftStatus = (int) ((bytesDoor[0] & 0x20) >> 5);
            int doorlockTrunk = (int) ((bytesDoor[0] & 0x40) >> 6);
            int doorlockTrunkStatus = (int) ((bytesDoor[0] & 0x80) >> 7);
            if (doorlockCentral == 1) {
                carStatusFlags.centralLock = doorlockCentralStatus;
            }
            if (doorlockRight == 1) {
                carStatusFlags.rightDoorLock = doorlockRightStatus;
            }
            if (doorlockLeft == 1) {
                carStatusFlags.leftDoorLock = doorlockLeftStatus;
            }
            if (doorlockTrunk == 1) {
                carStatusFlags.trunkLock = doorlockTrunkStatus;
            }
            int packFastenPackFastenStatus = (int) ((bytesDoor[1] & 0x40) >> 6);
            int packFastenRearPassengerFastenStatus = (int) ((bytesDoor[1] & 0x80) >> 7);
            if (packFastenPackFastenStatus == 1) {
                carStatusFlags.rearPassengerFasten = packFastenRearPassengerFastenStatus;
            }
            int rightRearWindowExist = (int) ((bytesDoor[1] & 0x10) >> 4);
            int rightRearWindowStatus = (int) ((bytesDoor[1] & 0x20) >> 5);
            // Unlike the other items, a missing right rear window is stored as -1 instead of
            // keeping the default.
            if (rightRearWindowExist == 0) {
                carStatusFlags.rightRearWindow = -1;
            } else {
                carStatusFlags.rightRearWindow = rightRearWindowStatus;
            }
            int leftRearWindowExist = (int) (bytesDoor[1] & 0x01);
            int leftRearWindowStatus = (int) ((bytesDoor[1] & 0x02) >> 1);
            if (leftRearWindowExist == 1) {
                carStatusFlags.leftRearWindow = leftRearWindowStatus;
            }
            // The fifth byte of the other state carries the fire wire pair in bits 4-5 and the
            // front right window pair in bits 0-1.
            int firewireFirewireExist = (int) ((bytesOther[4] & 0x10) >> 4);
            int firewireFirewireStatus = (int) ((bytesOther[4] & 0x20) >> 5);
            if (firewireFirewireExist == 1) {
                carStatusFlags.fireWire = firewireFirewireStatus;
            }
            int frontRightWindowExist = (int) (bytesOther[4] & 0x01);
            int frontRightWindowStatus = (int) ((bytesOther[4] & 0x02) >> 1);
            if (frontRightWindowExist == 1) {
                carStatusFlags.frontRightWindow = frontRightWindowStatus;
            }
        } catch (Exception ex) {
            carStatusFlags = null;
        }
        return carStatusFlags;
    }

    @Override
    public String toString() {
        return "ZisCarStatusBean{" +
                "CmdID=" + cmdId +
                ", LightState='" + lightState + '\'' +
                ", DoorState='" + doorState + '\'' +
                ", OtherState='" + otherState + '\'' +
                '}';
    }
}
