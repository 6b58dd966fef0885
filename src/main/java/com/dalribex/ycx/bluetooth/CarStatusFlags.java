/*
 * Holds vehicle status flags as public mutable ints, each starting at -1 until assigned, plus the
 * serial number parts and the receive time.
 */
package com.dalribex.ycx.bluetooth;

/**
 * 车辆返回 状态数据转化而来的 数据状态
 */

public class CarStatusFlags {

    public String sn;
    public String snPart;
    public int snCode;
    //  接收到命令的时间
    public long receivedTime;

    //  灯光数据
    public int dippedHeadlight = -1;
    public int dippedHeadlightFlag = -1;
    //车门数据
    public int rearRightDoor = -1;
    public int rearLeftDoor = -1;
    public int frontRightDoor = -1;
    public int frontLeftDoor = -1;
    public int extraFlagA = -1;
    public int extraFlagB = -1;
    public int extraFlagC = -1;
    public int extraFlagD = -1;
    public int highBeam = -1;
    public int centralLock = -1;
    public int leftDoorLock = -1;
    public int rightDoorLock = -1;
    public int trunkLock = -1;
    public int rearPassengerFasten = -1;
    public int leftRearWindow = -1;
    public int rightRearWindow = -1;
    public int frontRightWindow = -1;
    public int fireWire = -1;

    @Override
    public String toString() {
        // Prints only the serial parts, the time, the headlight values, the four doors and the
        // extra flags, several of them concatenated without separators; the lock, window and
        // remaining fields are left out.
        return "CarRequireStatus{\n" +
                "sn='" + sn + "" + snPart + "" + snCode +
                ", \nreceivedTime=" + receivedTime +
                ", \ndippedHeadlight(灯光)=" + dippedHeadlight + "" + dippedHeadlightFlag +
                ", \nrearRight(右后门)=" + rearRightDoor +
                ", \nrearLeft(左后门)=" + rearLeftDoor +
                ", \nfrontRight(右前门)=" + frontRightDoor +
                ", \nfrontLeft(左前门)=" + frontLeftDoor + "" +
                extraFlagA + "" + extraFlagB + "" + extraFlagC + "" + extraFlagD + "\n}";
    }

}
