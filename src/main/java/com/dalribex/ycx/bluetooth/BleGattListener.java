/*
 * Receives BleGattManager's connection events: success after services match, failure, timeout
 * disconnect, closing, cache refresh before a failed-discovery disconnect, and the disconnect
 * result flag.
 */
package com.dalribex.ycx.bluetooth;

import android.bluetooth.BluetoothGatt;

public interface BleGattListener  {
    void onDisconnect(BluetoothGatt gatt);
    void onConnectSuccess(BluetoothGatt gatt, int status, int serviceDelayMs);
    void onConnectFailure(BleException exception);
    void onResult(boolean isDisconnecting);
    void onClose(BluetoothGatt gatt);
    void onRefresh(BluetoothGatt gatt);
}
