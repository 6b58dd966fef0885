package cn.zaldarix.ble_control.presenter;

public class BleUuids {
    public static final String NOTIFY_CHARACTERISTIC_UUID = "0000fff4-0000-1000-8000-00805f9b34fb";
}
