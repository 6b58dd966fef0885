package com.ellaro.jni.dfnative.bankcard;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class DFBankCardJniDeal
{
    static {
        // df_ocr is loaded before the bank card JNI library, which depends on it.
        System.loadLibrary("df_ocr");
        System.loadLibrary("df_ocr_bankcard_jni");
    }

    /**
     * 构造方法
     * @param modelpath 模型地址
     * @param configpath 授权文件
     * @return 0:成功
     */
    public native int createInstance(String modelpath, String configpath);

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
    public native DFBankCardJniResult process(byte[] src, int width, int height, Rect rect, int orientation, boolean takePhoto, int landmark);

    /**
     * 执行检测扫描
     * @param src 图片数据
     * @param width src的宽度
     * @param height src的高度
     */
    public native DFBankCardJniResult processBitmap(Bitmap src, int width, int height);

    /**
     * Changes a named native setting at runtime; the recognised names exist only on the native
     * side.
     */
    public native void setConfig(String name, float value);

}
