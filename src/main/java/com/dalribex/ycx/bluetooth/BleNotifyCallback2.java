package com.dalribex.ycx.bluetooth;

public interface BleNotifyCallback2 extends BleCallback3{
   void onNotify(byte[] data);
}
