/*
 * Carries the byte array returned by DFVehiclePlateJniDeal's native process and processBitmap
 * calls.
 */
package com.ellaro.jni.dfnative.plate;

public class DFVehiclePlateJniResult {
    private byte[] vehiclePlateInfo;

    public byte[] getVehiclePlateInfo() {
        return vehiclePlateInfo;
    }

    public void setVehiclePlateInfo(byte[] vehiclePlateInfo) {
        this.vehiclePlateInfo = vehiclePlateInfo;
    }
}
