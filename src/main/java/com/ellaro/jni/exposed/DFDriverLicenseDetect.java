/*
 * Wraps one native driver-licence engine for an Android Context. createInstance prepares six
 * card_detect model files and the license file through DFOCRDetectUtil, then gives the model and
 * license paths to the native createInstance and returns its status code. detect forwards frames
 * to process and bitmaps to processBitmap, detectOnly forwards to processDetect, and
 * destroyInstance frees the engine and nulls the field.
 */
package com.ellaro.jni.exposed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ellaro.jni.dfnative.driver.DFDriverLicenseJniDeal;
import com.ellaro.jni.dfnative.driver.DFDriverLicenseJniResult;
import com.ellaro.jni.utils.DFOCRDetectUtil;

public class DFDriverLicenseDetect {

    /**
     * These are index codes, not degrees: 0 to 3 stand for 0, 90, 180 and 270, so
     * DF_DETECT_IMAGE_DIRECTION_270 sends 3.
     */
    public static final int DF_DETECT_IMAGE_DIRECTION_0 = 0;
    public static final int DF_DETECT_IMAGE_DIRECTION_90 = 1;
    public static final int DF_DETECT_IMAGE_DIRECTION_180 = 2;
    public static final int DF_DETECT_IMAGE_DIRECTION_270 = 3;

    /**
     * These recognizer and dictionary names are the same files that DFIDCardDetect declares under
     * other constant names.
     */
    private static final String DF_CARD_RECOGNIZE_DICTS = "df_card_recognize_dicts.mbmodel";
    private static final String DF_CARD_RECOGNIZE = "df_card_recognize.mbmodel";
    private static final String DF_CARD_DETECT_FOLDER = "card_detect";
    private static final String DF_LICENSE_FILE = "EllaRo.lic";
    private static final String DF_CARD_DETECT_TEXT_P = "df_card_detect_text_p.mbmodel";
    private static final String DF_CARD_DETECT_TEXT_C = "df_card_detect_text_c.mbmodel";
    private static final String DF_CARD_DETECT_LICENSE_P = "df_card_detect_license_p.mbmodel";
    private static final String DF_CARD_DETECT_LICENSE_C = "df_card_detect_license_c.mbmodel";

    private DFDriverLicenseJniDeal mDriverLicenseDetect = new DFDriverLicenseJniDeal();

    /**
     * 创建 instance
     */
    public int createInstance(Context config) {
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_TEXT_C);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_TEXT_P);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_RECOGNIZE);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_RECOGNIZE_DICTS);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_LICENSE_P);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_LICENSE_C);

        // Runs after the six model copies, and the native createInstance below gets the paths only
        // after both helpers have finished.
        DFOCRDetectUtil.copyLicenseFile(config, DF_LICENSE_FILE);
        return mDriverLicenseDetect.createInstance(DFOCRDetectUtil.getModelPath(config), DFOCRDetectUtil.getLicensePath(config, DF_LICENSE_FILE));
    }

    /**
     * 检测并识别驾驶证
     *
     * @param CameraYuvData nv21 format
     * @param w             w
     * @param h             h
     * @param rect          roi
     * @param directionh    指拍摄时手机和行驶方向的关系，手机横屏向左拍摄时，要输入 DF_DETECT_IMAGE_DIRECTION_180
     * @return DFDriverLicenseJniResult
     */
    public DFDriverLicenseJniResult detect(byte[] CameraYuvData, int w, int h, Rect rect, int directionh) {
        // Forwards all five arguments unchanged, and the direction is not range-checked, so values
        // outside 0 to 3 reach the native side as is.
        return mDriverLicenseDetect.process(CameraYuvData, w, h, rect, directionh);
    }

    /**
     * 只检测驾驶证
     */
    public DFDriverLicenseJniResult detectOnly(byte[] CameraYuvData, int w, int h, Rect rect, int directionh) {
        // Takes the same arguments as detect but routes them to the native processDetect instead
        // of process.
        return mDriverLicenseDetect.processDetect(CameraYuvData, w, h, rect, directionh);
    }

    /**
     * 检测并识别驾驶证
     *
     * @param bitmap bitmap
     * @return DFDriverLicenseJniResult
     */
    public DFDriverLicenseJniResult detect(Bitmap bitmap, int side, int orientation) {
        // side and orientation are forwarded in that order with no mapping.
        return mDriverLicenseDetect.processBitmap(bitmap, side, orientation);
    }


    /**
     * 释放内存，若下次还需要检测，则重新调用  createInstance初始化
     */
    public void destroyInstance() {
        // Guards against a repeat call: once the field is null, later calls skip the native
        // destroy.
        if (mDriverLicenseDetect != null) {
            mDriverLicenseDetect.destroyInstance();
            mDriverLicenseDetect = null;
        }
    }

    /**
     * 获取当前SDK的版本号
     *
     * @return SDK版本号
     */
    public static String getSDKVersion() {
        return DFOCRDetectUtil.getSDKVersion();
    }

}
