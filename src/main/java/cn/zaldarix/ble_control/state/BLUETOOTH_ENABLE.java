package cn.zaldarix.ble_control.state;

/**
 * 手机蓝牙状态
 */
public enum BLUETOOTH_ENABLE {
    NONE, ENABLING, ABLE, UNABLE
}
