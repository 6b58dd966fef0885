/*
 * Receives frame status and seq values, plus a command's result with its stored record.
 */
package com.dalribex.ycx.bluetooth;

public interface BleFrameCallback{
    void onStatus(int type, int seq);
    void onResult(CommandBleDbBean record, String command, int result);
    void onSequence(int seq);
}
