/*
 * Carries one plate detection to the activity's caller: the native detection result and a bitmap
 * of the frame it came from. Both stay null until DFVehiclePlateRecognizer sets them.
 */
package com.ellaro.plate.model;

import android.graphics.Bitmap;

import com.ellaro.jni.dfnative.plate.DFVehiclePlateJniResult;

public class DFVehiclePlateModel {
    private DFVehiclePlateJniResult cardJniResult;
    private Bitmap scanRectBitmap;

    public DFVehiclePlateJniResult getCardJniResult() {
        return cardJniResult;
    }

    public void setCardJniResult(DFVehiclePlateJniResult cardJniResult) {
        this.cardJniResult = cardJniResult;
    }


    public Bitmap getScanRectBitmap() {
        return scanRectBitmap;
    }

    public void setScanRectBitmap(Bitmap scanRectBitmap) {
        this.scanRectBitmap = scanRectBitmap;
    }
}
