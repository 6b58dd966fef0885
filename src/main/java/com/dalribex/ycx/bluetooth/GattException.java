package com.dalribex.ycx.bluetooth;

public class GattException extends BleException {
    public GattException(int status) {
        super("Gatt exception, status: " + status);
    }
}
