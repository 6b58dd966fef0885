package com.dalribex.ycx.bluetooth;

import android.bluetooth.BluetoothGatt;

public class ConnectException extends BleException {
    public ConnectException(BluetoothGatt gatt, int status) {
        super("Connect failed, gatt status: " + status);
    }
}
