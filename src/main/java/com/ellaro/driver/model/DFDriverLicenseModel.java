/*
 * Plain holder that pairs a native driver-license scan result with a bitmap of the scanned frame;
 * setters do no checks, so either field stays null until set.
 */
package com.ellaro.driver.model;

import android.graphics.Bitmap;

import com.ellaro.jni.dfnative.driver.DFDriverLicenseJniResult;

public class DFDriverLicenseModel
{
    private DFDriverLicenseJniResult cardJniResult;
    private Bitmap scanRectBitmap;

    public DFDriverLicenseJniResult getCardJniResult() {
        return cardJniResult;
    }

    public void setCardJniResult(DFDriverLicenseJniResult cardJniResult) {
        this.cardJniResult = cardJniResult;
    }

    public Bitmap getScanRectBitmap() {
        return scanRectBitmap;
    }

    public void setScanRectBitmap(Bitmap scanRectBitmap) {
        this.scanRectBitmap = scanRectBitmap;
    }

}
