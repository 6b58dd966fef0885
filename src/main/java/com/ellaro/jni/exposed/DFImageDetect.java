/*
 * Forwards a frame buffer, region of interest and frame size to DFImageOperate.clipNv21Byte and
 * returns the bytes it produces.
 */
package com.ellaro.jni.exposed;

import android.graphics.Rect;

import com.ellaro.jni.dfnative.DFImageOperate;

@SuppressWarnings("ALL")
public class DFImageDetect {

    private DFImageOperate mImageOperate = new DFImageOperate();

    public byte[] clipNv21Byte(byte[] data,Rect roi, int w, int h){
        return mImageOperate != null? mImageOperate.clipNv21Byte(data, roi, w, h):null;
    }
}
