package com.dalribex.ycx.bluetooth;

/**
 * 控车指令 (十六进制)
 */
public enum ControlCmd {
    CONTROL_OPEN_DOOR("01"),
    CONTROL_CLOSE_DOOR("02"),
    CONTROL_OPEN_DOOR_POWER("03"),
    CONTROL_CLOSE_DOOR_OUTAGE("04"),
    CONTROL_REMOTE_LOOK_FOR_CAR("05");

    private final String code;

    ControlCmd(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
