package com.dalribex.ycx.bluetooth;

public class BleException extends Exception {

    private final String description;

    public BleException(String description) {
        super(description);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
