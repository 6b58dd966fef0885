/*
 * Callbacks reporting a command send's start, completion, or failure with a result code.
 */
package com.dalribex.ycx.bluetooth;

/**
 * 蓝牙回调
 */

public interface BleCallback {
   void onSendError(BleCommand command, int result);
   void onSendStart();
   void onSendComplete();
}
