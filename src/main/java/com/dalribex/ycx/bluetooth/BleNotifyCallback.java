package com.dalribex.ycx.bluetooth;

//蓝牙发送数据 回调
public interface BleNotifyCallback extends BleFailureCallback{
   void onData(byte[] data);
}
