package com.dalribex.ycx.bluetooth;

public class TimeoutException extends BleException {
    public TimeoutException() {
        super("Timeout");
    }
}
