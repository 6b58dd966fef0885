package com.dalribex.ycx.bluetooth;

/**
 * 蓝牙回调
 */

public interface BleCallback {
   void onResult(BleCommand command, int result);
   void onStart();
   void onFinish();
}
