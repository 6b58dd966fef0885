package cn.zaldarix.ble_control;

import android.app.Activity;
import android.content.Context;

import cn.zaldarix.ble_control.presenter.LowBleControlPresenter;
import cn.zaldarix.ble_control.state.BLUETOOTH_ENABLE;

/**
 * 蓝牙控车入口，结果以 BleResult 事件发出
 */
public class BleController {

    private final BleControl control;

    private BleController(BleControl control) {
        this.control = control;
    }

    /**
     * @param address 设备地址
     * @param token   连接标识 (pin)
     */
    public static BleController create(boolean encrypted, String version, String address, String token,
                                       String secure, Context context) {
        return new BleController(new LowBleControlPresenter(encrypted, address, token, (Activity) context));
    }

    public void start() {
        control.register();
    }

    public void prepare() {
        control.onStop();
    }

    public boolean sendCommand(byte controlType) {
        return control.sendCommand(controlType);
    }

    public void setBluetoothEnable(BLUETOOTH_ENABLE state) {
        control.onAdapterStateChanged(state);
    }

    public void destroy() {
        control.release();
    }
}
