/*
 * Wraps one native vehicle-licence engine for an Android Context. createInstance prepares six
 * card_detect model files and the license file through DFOCRDetectUtil, then passes the model and
 * license paths to the native createInstance and returns its status. detect sends camera NV21
 * frames to process and bitmaps to processBitmap, onlyDetect sends frames to processDetect, and
 * destroyInstance frees the engine and nulls the field.
 */
package com.ellaro.jni.exposed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ellaro.jni.dfnative.vehicle.DFVehicleLicenseJniDeal;
import com.ellaro.jni.dfnative.vehicle.DFVehicleLicenseJniResult;
import com.ellaro.jni.utils.DFOCRDetectUtil;

public class DFVehicleLicenseDetect {

    /**
     * These are quarter-turn indexes rather than degrees, so a 90-degree direction is sent as 1.
     */
    public static final int DF_DETECT_IMAGE_DIRECTION_0 = 0;
    public static final int DF_DETECT_IMAGE_DIRECTION_90 = 1;
    public static final int DF_DETECT_IMAGE_DIRECTION_180 = 2;
    public static final int DF_DETECT_IMAGE_DIRECTION_270 = 3;

    private static final String DF_CARD_RECOGNIZE_DICTS = "df_card_recognize_dicts.mbmodel";
    private static final String DF_CARD_RECOGNIZE = "df_card_recognize.mbmodel";
    private static final String DF_CARD_DETECT_FOLDER = "card_detect";
    private static final String DF_LICENSE_FILE = "EllaRo.lic";
    private static final String DF_CARD_DETECT_TEXT_P = "df_card_detect_text_p.mbmodel";
    private static final String DF_CARD_DETECT_TEXT_C = "df_card_detect_text_c.mbmodel";
    private static final String DF_CARD_DETECT_LICENSE_P = "df_card_detect_license_p.mbmodel";
    private static final String DF_CARD_DETECT_LICENSE_C = "df_card_detect_license_c.mbmodel";

    /**
     * Creating this field initializes DFVehicleLicenseJniDeal, whose static block loads df_ocr and
     * df_ocr_vehicle_jni, so constructing the wrapper already loads the native libraries.
     */
    private DFVehicleLicenseJniDeal mVehicleDetect = new DFVehicleLicenseJniDeal();

    /**
     * 创建 instance
     */
    public int createInstance(Context config) {
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_RECOGNIZE_DICTS);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_TEXT_C);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_TEXT_P);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_RECOGNIZE);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_LICENSE_P);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_LICENSE_C);

        // Comes after the six model copies, and the native createInstance then receives the paths
        // from getModelPath and getLicensePath.
        DFOCRDetectUtil.copyLicenseFile(config, DF_LICENSE_FILE);
        return mVehicleDetect.createInstance(DFOCRDetectUtil.getModelPath(config), DFOCRDetectUtil.getLicensePath(config, DF_LICENSE_FILE));
    }

    /**
     * 检测并识别行驶证
     *
     * @param CameraYuvData nv21 format
     * @param w             w
     * @param h             h
     * @param rect          roi
     * @param directionh    指拍摄时手机和行驶方向的关系，手机横屏向左拍摄时，要输入 DF_DETECT_IMAGE_DIRECTION_180
     * @return DFVehicleLicenseJniResult
     */
    public DFVehicleLicenseJniResult detect(byte[] CameraYuvData, int w, int h, Rect rect, int directionh) {
        // All five arguments reach the native process unchanged, and directionh fills its last int
        // argument without a range check.
        return mVehicleDetect.process(CameraYuvData, w, h, rect, directionh);
    }

    /**
     * 只检测行驶证
     */
    public DFVehicleLicenseJniResult onlyDetect(byte[] CameraYuvData, int w, int h, Rect rect, int directionh) {
        // Same inputs as detect, but routed to the native processDetect.
        return mVehicleDetect.processDetect(CameraYuvData, w, h, rect, directionh);
    }

    /**
     * 检测并识别行驶证
     *
     * @param bitmap bitmap
     * @return DFVehicleLicenseJniResult
     */
    public DFVehicleLicenseJniResult detect(Bitmap bitmap, int side, int orientation) {
        // side and orientation become the two int arguments of the native processBitmap, in that
        // order.
        return mVehicleDetect.processBitmap(bitmap, side, orientation);
    }


    /**
     * 释放内存，若下次还需要检测，则重新调用  createInstance初始化
     */
    public void destroyInstance() {
        // Later calls see null and skip the native destroy.
        if (mVehicleDetect != null) {
            mVehicleDetect.destroyInstance();
            mVehicleDetect = null;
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
