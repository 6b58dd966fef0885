package com.dalribex.ycx.bluetooth;

public class OtherException extends BleException {
    public OtherException(String description) {
        super(description);
    }
}
