package com.ellaro.jni.dfnative.driver;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public class DFDriverLicenseJniDeal
{
    static {
        // df_ocr must be loaded before the driver licence JNI library, which depends on it.
        System.loadLibrary("df_ocr");
        System.loadLibrary("df_ocr_driver_license_jni");
    }

    /**
     * 构造方法
     * @param modelPath 模型地址
     * @param configPath 授权文件
     * @return 0:成功
     */
    public native int createInstance(String modelPath, String configPath);

    /**
     * 调用该方法用来回收资源
     */
    public native void destroyInstance();

    /**
     * 执行检测扫描
     * @param src 检测扫描的区域数组
     * @param width src的宽度
     * @param height src的高度
     * @param rect 取的范围
     * @param orientation 图片方向
     */
    public native DFDriverLicenseJniResult process(byte[] src, int width, int height, Rect rect, int orientation);

    /**
     * 执行检测扫描
     * @param src 图片数据
     * @param width src的宽度
     * @param height src的高度
     */
    public native DFDriverLicenseJniResult processBitmap(Bitmap src, int width, int height);

    /**
     * 动态调整
     */
    public native void setConfig(String name, float value);

    /**
     * 只做检测
     * @param src NV21形式的
     * @param width 图片的宽
     * @param height 图片的高
     * @param scanRect 检测的范围
     * @param orientation 方向
     */
    public native DFDriverLicenseJniResult processDetect(byte[] src, int width, int height, Rect scanRect, int orientation);

    /**
     * 将NV21数据压缩为JPEG字节数组
     */
    @SuppressLint("NewApi")
    private static byte[] NV21ToRGBABitmap(byte[] nv21Bytes, int width, int height){
        // The YuvImage is built with strides null, so rows are taken as tightly packed; the buffer
        // must hold width*height*3/2 bytes, for example 460800 for 640x480.
        YuvImage image = new YuvImage(
                nv21Bytes,
                ImageFormat.NV21,
                width,
                height,
                null
        );

        Rect rect = new Rect(0, 0, width, height);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The quality is 90 on a 0 to 100 scale. The whole frame is encoded and the output is JPEG
        // bytes, not an RGBA bitmap as the method name says.
        image.compressToJpeg(rect, 90, stream);
        return stream.toByteArray();
    }

}
