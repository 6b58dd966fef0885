/*
 * Plain holder that pairs a native ID card result with a bitmap of the frame it came from.
 */
package com.ellaro.idcard.model;

import android.graphics.Bitmap;

import com.ellaro.jni.dfnative.idcard.DFIDCardJniResult;

public class DFIDCardModel
{
    private DFIDCardJniResult cardJniResult;
    /**
     * Filled from the full camera frame by DFIDCardRecognizer; stays null if never set.
     */
    private Bitmap scanRectBitmap;


    public DFIDCardJniResult getCardJniResult() {
        return cardJniResult;
    }

    public void setCardJniResult(DFIDCardJniResult cardJniResult) {
        this.cardJniResult = cardJniResult;
    }

    public Bitmap getScanRectBitmap() {
        return scanRectBitmap;
    }

    public void setScanRectBitmap(Bitmap scanRectBitmap) {
        this.scanRectBitmap = scanRectBitmap;
    }



}
