package com.dalribex.ycx.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描到的设备
 */
public class BluetoothLeDevice {

    private final BluetoothDevice device;
    private final byte[] scanRecord;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device.getName();
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
