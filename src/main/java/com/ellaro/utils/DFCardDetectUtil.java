package com.ellaro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import java.io.ByteArrayOutputStream;

/**
 * Frame conversion and logging for the card scanners.
 */
public class DFCardDetectUtil {

    public static Bitmap NV21ToRGBABitmap(byte[] nv21, int width, int height, Context context) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 90, stream);
        byte[] jpeg = stream.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    public static void logI(String tag, Object... values) {
        Log.i(tag, DFLog.join(values));
    }
}
