package com.dalribex.ycx.bluetooth;

public interface BleCallback2{
    void onStatus(int type, int seq);
    void onResult(CommandBleDbBean record, String command, int result);
    void onSequence(int seq);
}
