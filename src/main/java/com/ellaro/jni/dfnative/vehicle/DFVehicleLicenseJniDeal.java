package com.ellaro.jni.dfnative.vehicle;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public class DFVehicleLicenseJniDeal {

    static {
        // The shared df_ocr library must load before df_ocr_vehicle_jni, and this block runs once
        // when the class is first used.
        System.loadLibrary("df_ocr");
        System.loadLibrary("df_ocr_vehicle_jni");
    }

    /**
     * 创建SDK实例
     *
     * @param configPath  模型文件路径
     * @param licensePath 授权文件路径
     * @return DF_OK 成功
     */
    public native int createInstance(String configPath, String licensePath);

    public native DFVehicleLicenseJniResult processBitmap(Bitmap bitmap, int w, int h);

    public native void setConfig(String key, float value);

    /**
     * 检测并识别行驶证
     *
     * @param data     input NV21 data
     * @param w        input image width
     * @param h        input image height
     * @param roi      roi
     * @param isMirror isMirror (flip)
     * @return DFVehicleLicenseJniResult对象
     */
    public native DFVehicleLicenseJniResult process(byte[] data, int w, int h, Rect roi, int isMirror);

    /**
     * compress byte[] to jpg bytes
     *
     * @param nv21 nv21 byte data
     * @param w    width
     * @param h    height
     * @return jpg bytes array
     */
    @SuppressLint("NewApi")
    private static byte[] NV21ToRGBABitmap(byte[] nv21, int w, int h) {
        // The crop rectangle covers the whole frame, so the JPEG keeps every pixel, for example
        // 0,0 to 1280,720 for a 1280x720 frame.
        Rect rect = new Rect(0, 0, w, h);
        // The NV21 buffer must hold at least w*h*3/2 bytes, for example 1382400 bytes for
        // 1280x720.
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, w, h, null);
        ByteArrayOutputStream outputSteam = new ByteArrayOutputStream();
        // Quality 90 is on the 0 to 100 JPEG scale, so the output trades some size for fidelity.
        image.compressToJpeg(rect, 90, outputSteam);
        return outputSteam.toByteArray();
    }
    /**
     * 销毁实例
     */
    public native void destroyInstance();

    /**
     * 检测行驶证
     *
     * @param data     input NV21 data
     * @param w        input image width
     * @param h        input image height
     * @param roi      roi
     * @param isMirror isMirror (flip)
     * @return DFVehicleLicenseJniResult对象
     */
    public native DFVehicleLicenseJniResult processDetect(byte[] data, int w, int h, Rect roi, int isMirror);

}
