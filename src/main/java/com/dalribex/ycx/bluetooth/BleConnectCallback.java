package com.dalribex.ycx.bluetooth;

import android.bluetooth.BluetoothGatt;

//蓝牙连接回调
public interface BleConnectCallback {
   void onConnected();
   void onServicesFound(BluetoothGatt gatt, int status, int serviceDelayMs);
   void onError(BleException exception);
   void onDisconnected();
}
