package com.dalribex.ycx.bluetooth;

public interface BleCallback2{
    void onProgress(int executed, int total);
    void onRecord(CommandBleDbBean record, String phone, int userId);
    void onStateChanged(int state);
}
