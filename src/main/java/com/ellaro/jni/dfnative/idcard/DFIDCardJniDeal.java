/*
 * Java side of the native ID card engine. The static block loads both native libraries when the
 * class is first used, and the native methods create, configure, run and destroy the engine. The
 * private helper turns an NV21 camera frame into JPEG bytes.
 */
package com.ellaro.jni.dfnative.idcard;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public class DFIDCardJniDeal
{
    static {
        // The shared library loads before the ID card one. If either is missing,
        // UnsatisfiedLinkError is thrown and the class cannot be used.
        System.loadLibrary("df_ocr");
        System.loadLibrary("df_ocr_idcard_jni");
    }

    public native int createInstance(String modelPath, String configPath);

    public native void destroyInstance();

    public native DFIDCardJniResult process(byte[] src, int width, int height, Rect rect, int orientation);

    public native DFIDCardJniResult processBitmap(Bitmap src, int width, int height);

    public native void setConfig(String name, float value);

    public native DFIDCardJniResult processDetect(byte[] src, int width, int height, Rect scanRect, int orientation);

    @SuppressLint("NewApi")
    private static byte[] NV21ToRGBABitmap(byte[] nv21Bytes, int width, int height) {
        // Null strides make YuvImage use the default tightly packed rows for the width.
        YuvImage image = new YuvImage(
                nv21Bytes,
                ImageFormat.NV21,
                width,
                height,
                null
        );
        Rect rect = new Rect(0, 0, width, height);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The whole frame is compressed at JPEG quality 90 of 100. The boolean result is not
        // checked.
        image.compressToJpeg(rect, 90, stream);
        return stream.toByteArray();
    }

}
