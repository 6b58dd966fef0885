package com.dalribex.ycx.bluetooth;

/**
 * 设备回复的一帧：类型 1 GPS，2 车况，3 车辆信息，4 控车结果
 */
public class CommandBleDbBean {

    private String deviceId;
    private int type;
    private String data;
    private long time;

    public String getDeviceId() {
        return deviceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
