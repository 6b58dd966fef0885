/*
 * Wraps one native ID-card engine for an Android Context. createInstance prepares six model files
 * from card_detect and the license file through DFOCRDetectUtil, then passes the model and license
 * paths to the native createInstance and returns its status. detect forwards camera NV21 frames to
 * process and bitmaps to processBitmap, detectOnly forwards to processDetect, and destroyInstance
 * frees the engine and sets the field to null.
 */
package com.ellaro.jni.exposed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ellaro.jni.dfnative.idcard.DFIDCardJniDeal;
import com.ellaro.jni.dfnative.idcard.DFIDCardJniResult;
import com.ellaro.jni.utils.DFOCRDetectUtil;

public class DFIDCardDetect {

    /**
     * Codes count quarter turns: 0, 90, 180 and 270 degrees become 0, 1, 2 and 3.
     */
    public static final int DF_DETECT_IMAGE_DIRECTION_0 = 0;
    public static final int DF_DETECT_IMAGE_DIRECTION_90 = 1;
    public static final int DF_DETECT_IMAGE_DIRECTION_180 = 2;
    public static final int DF_DETECT_IMAGE_DIRECTION_270 = 3;

    /**
     * Despite the ID-specific names, these two values are the same recognizer and dictionary files
     * that the driver and vehicle-licence wrappers copy.
     */
    private static final String DF_IDCARD_DICTS = "df_card_recognize_dicts.mbmodel";
    private static final String DF_IDCARD_BASE = "df_card_recognize.mbmodel";
    private static final String DF_IDCARD_NUMS = "df_id_nums.mbmodel";
    private static final String DF_IDCARD_LONG_CHARS = "df_id_long-chars.mbmodel";
    private static final String DF_CARD_DETECT_FOLDER = "card_detect";
    private static final String DF_LICENSE_FILE = "EllaRo.lic";
    private static final String DF_CARD_DETECT_TEXT_P = "df_card_detect_text_p.mbmodel";
    private static final String DF_CARD_DETECT_TEXT_C = "df_card_detect_text_c.mbmodel";
    private static final String DF_CARD_DETECT_LICENSE_P = "df_card_detect_license_p.mbmodel";
    private static final String DF_CARD_DETECT_LICENSE_C = "df_card_detect_license_c.mbmodel";

    private DFIDCardJniDeal mIDCardDetect = new DFIDCardJniDeal();

    /**
     * 创建 instance
     */
    public int createInstance(Context config) {
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_IDCARD_BASE);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_IDCARD_DICTS);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_TEXT_C);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_TEXT_P);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_LICENSE_P);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_LICENSE_C);

        // The license step follows the models, and both paths are fetched only when the native
        // createInstance is called.
        DFOCRDetectUtil.copyLicenseFile(config, DF_LICENSE_FILE);
        return mIDCardDetect.createInstance(DFOCRDetectUtil.getModelPath(config), DFOCRDetectUtil.getLicensePath(config, DF_LICENSE_FILE));
    }

    /**
     * 检测并识别身份证卡号
     *
     * @param CameraYuvData nv21 format
     * @param w             w
     * @param h             h
     * @param rect          roi
     * @param directionh    指拍摄时手机和行驶方向的关系，手机横屏向左拍摄时，要输入 DF_DETECT_IMAGE_DIRECTION_180
     * @return DFIDCardJniResult
     */
    public DFIDCardJniResult detect(byte[] CameraYuvData, int w, int h, Rect rect, int directionh) {
        // Forwards the five arguments unchanged, and no check keeps directionh within 0 to 3.
        return mIDCardDetect.process(CameraYuvData, w, h, rect, directionh);
    }

    /**
     * 只检测身份证
     */
    public DFIDCardJniResult detectOnly(byte[] CameraYuvData, int w, int h, Rect rect, int directionh) {
        // Same inputs as detect, routed to the native processDetect instead of process.
        return mIDCardDetect.processDetect(CameraYuvData, w, h, rect, directionh);
    }
    /**
     * 检测并识别身份证卡号
     *
     * @param bitmap bitmap
     * @return DFIDCardJniResult
     */
    public DFIDCardJniResult detect(Bitmap bitmap, int side, int orientation) {
        // Forwards side and orientation in that order with no conversion.
        return mIDCardDetect.processBitmap(bitmap, side, orientation);
    }



    /**
     * 释放内存，若下次还需要检测，则重新调用  createInstance初始化
     */
    public void destroyInstance() {
        // A repeat call finds the field null and skips the native destroy.
        if (mIDCardDetect != null) {
            mIDCardDetect.destroyInstance();
            mIDCardDetect = null;
        }
    }

    /**
     * 获取当前SDK的版本号
     *
     * @return SDK版本号
     */
    public static String getSDKVersion() {
        // Static and independent of the engine, so it can be called before createInstance or after
        // destroyInstance.
        return DFOCRDetectUtil.getSDKVersion();
    }

}
