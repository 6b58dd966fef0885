package cn.zaldarix.ble_control;

import cn.zaldarix.ble_control.state.BLUETOOTH_ENABLE;

/**
 * 蓝牙控车
 */
public interface BleControl {
    void register();

    void onStop();

    boolean sendCommand(byte controlType);

    void release();

    void onAdapterStateChanged(BLUETOOTH_ENABLE state);
}
