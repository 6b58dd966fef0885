package com.ellaro.jni.dfnative;

import android.graphics.Rect;

public class DFImageOperate
{
    static {
        // Loading happens once, when the class initialises; if the library is missing, that first
        // use fails with UnsatisfiedLinkError.
        System.loadLibrary("df_ocr_image_deal_jni");
    }

    /**
     * native测试方法
     */
    public native int testNativeMethod(int value);

    /**
     * 裁剪NV21数据
     * @param nv21Bytes 原NV21数组
     * @param cutRect 裁剪的范围
     * @param width 原图的宽
     * @param height 原图的高
     * @return 裁剪后的数组
     */
    public native byte[] clipNv21Byte(byte[] nv21Bytes, Rect cutRect, int width, int height);


}
