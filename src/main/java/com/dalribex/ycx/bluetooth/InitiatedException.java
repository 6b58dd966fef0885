package com.dalribex.ycx.bluetooth;

public class InitiatedException extends BleException {
    public InitiatedException() {
        super("Initiated failed");
    }
}
