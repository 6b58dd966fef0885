/*
 * Pairs a GATT handle with the listener to notify; it is carried as a message object so the
 * main-thread state-change and connect-timeout handlers know both.
 */
package com.dalribex.ycx.bluetooth;

import android.bluetooth.BluetoothGatt;

/**
 * 连接蓝牙 Request
 */

public class GattRequest {
    private BluetoothGatt gatt;
    private BleGattListener callback;

    public GattRequest(BluetoothGatt gatt, BleGattListener callback) {
        this.gatt = gatt;
        this.callback = callback;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public BleGattListener getCallback() {
        return callback;
    }
}
