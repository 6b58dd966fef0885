/*
 * Declares the native calls for vehicle-plate recognition. The static block loads df_ocr and then
 * df_ocr_vehicle_plate_jni when the class is first initialized. DFVehiclePlateDetect calls every
 * method here except setConfig.
 */
package com.ellaro.jni.dfnative.plate;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class DFVehiclePlateJniDeal {

    static {
        System.loadLibrary("df_ocr");
        System.loadLibrary("df_ocr_vehicle_plate_jni");
    }

    public native int createInstance(String configPath, String licensePath);

    public native void setConfig(String key, float value);

    public native DFVehiclePlateJniResult processBitmap(Bitmap bitmap, int w, int h);

    public native void destroyInstance();

    public native DFVehiclePlateJniResult process(byte[] data, int w, int h, Rect rect, int rotate);
}
