/*
 * Receives connection outcomes: timeout, success with the GATT and a delay in milliseconds,
 * failure, or disconnect.
 */
package com.dalribex.ycx.bluetooth;

import android.bluetooth.BluetoothGatt;

//蓝牙连接回调
public interface BleConnectCallback {
   void onConnectTimeout();
   void onConnectSuccess(BluetoothGatt gatt, int status, int serviceDelayMs);
   void onConnectFailure(BleException exception);
   void onDisconnect();
}
