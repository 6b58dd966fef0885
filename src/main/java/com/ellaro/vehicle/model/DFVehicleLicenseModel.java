/*
 * Mutable holder that pairs one detection result with the frame bitmap taken for it. The
 * recognizer fills both fields, and the activity reads the result's error code.
 */
package com.ellaro.vehicle.model;

import android.graphics.Bitmap;

import com.ellaro.jni.dfnative.vehicle.DFVehicleLicenseJniResult;

public class DFVehicleLicenseModel {

    private DFVehicleLicenseJniResult cardJniResult;

    /**
     * Stays null unless setScanRectBitmap is called.
     */
    private Bitmap scanRectBitmap;

    public DFVehicleLicenseJniResult getCardJniResult() {
        return cardJniResult;
    }

    public void setCardJniResult(DFVehicleLicenseJniResult cardJniResult) {
        this.cardJniResult = cardJniResult;
    }

    public Bitmap getScanRectBitmap() {
        return scanRectBitmap;
    }

    public void setScanRectBitmap(Bitmap scanRectBitmap) {
        this.scanRectBitmap = scanRectBitmap;
    }
}
