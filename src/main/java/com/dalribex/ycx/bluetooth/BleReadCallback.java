package com.dalribex.ycx.bluetooth;

public interface BleReadCallback extends BleFailureCallback{
   void onNotify(byte[] data);
}
