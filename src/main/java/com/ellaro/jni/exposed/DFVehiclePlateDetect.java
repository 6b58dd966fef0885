/*
 * Wraps one native vehicle-plate engine for an Android Context. createInstance prepares four model
 * files from the vehicle_plate folder and the license file through DFOCRDetectUtil, then passes
 * the model and license paths to the native createInstance and returns its status. detect forwards
 * NV21 frames to process and bitmaps to processBitmap, there is no detect-only path, and
 * destroyInstance frees the engine and nulls the field.
 */
package com.ellaro.jni.exposed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ellaro.jni.dfnative.plate.DFVehiclePlateJniDeal;
import com.ellaro.jni.dfnative.plate.DFVehiclePlateJniResult;
import com.ellaro.jni.utils.DFOCRDetectUtil;

public class DFVehiclePlateDetect {

    /**
     * These are quarter-turn indexes: 0, 90, 180 and 270 degrees map to 0 through 3.
     */
    public static final int DF_DETECT_IMAGE_DIRECTION_0 = 0;
    public static final int DF_DETECT_IMAGE_DIRECTION_90 = 1;
    public static final int DF_DETECT_IMAGE_DIRECTION_180 = 2;
    public static final int DF_DETECT_IMAGE_DIRECTION_270 = 3;

    private static final String DF_VEHICLE_PLATE_DICTS = "df_vehicle_plate_dicts.mbmodel";
    private static final String DF_VEHICLE_PLATE_RECOGNIZE = "df_vehicle_plate_recognize.mbmodel";
    /**
     * Unlike in the card wrappers, these models come from the vehicle_plate folder, and the
     * detector names use the vp prefix.
     */
    private static final String DF_VEHICLE_PLATE_FOLDER = "vehicle_plate";
    private static final String DF_LICENSE_FILE = "EllaRo.lic";
    private static final String DF_VP_DETECT_TEXT_P = "df_vp_detect_text_p.mbmodel";
    private static final String DF_VP_DETECT_TEXT_C = "df_vp_detect_text_c.mbmodel";


    /**
     * Creating this field initializes DFVehiclePlateJniDeal, whose static block loads both native
     * libraries.
     */
    private DFVehiclePlateJniDeal mVehiclePlateDetect = new DFVehiclePlateJniDeal();

    /**
     * 创建 instance
     */
    public int createInstance(Context config) {
        DFOCRDetectUtil.copyModelIfNeed(config, DF_VEHICLE_PLATE_FOLDER, DF_VEHICLE_PLATE_DICTS);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_VEHICLE_PLATE_FOLDER, DF_VEHICLE_PLATE_RECOGNIZE);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_VEHICLE_PLATE_FOLDER, DF_VP_DETECT_TEXT_P);
        DFOCRDetectUtil.copyModelIfNeed(config, DF_VEHICLE_PLATE_FOLDER, DF_VP_DETECT_TEXT_C);

        DFOCRDetectUtil.copyLicenseFile(config, DF_LICENSE_FILE);
        return mVehiclePlateDetect.createInstance(DFOCRDetectUtil.getModelPath(config), DFOCRDetectUtil.getLicensePath(config, DF_LICENSE_FILE));
    }

    /**
     * 检测并识别车牌
     *
     * @param CameraYuvData nv21 format
     * @param w             w
     * @param h             h
     * @param rect          roi
     * @param directionh    指拍摄时手机和行驶方向的关系，手机横屏向左拍摄时，要输入 DF_DETECT_IMAGE_DIRECTION_180
     * @return DFVehiclePlateJniResult
     */
    public DFVehiclePlateJniResult detect(byte[] CameraYuvData, int w, int h, Rect rect, int directionh) {
        // directionh is passed as the last int argument of the native process call, with no range
        // check.
        return mVehiclePlateDetect.process(CameraYuvData, w, h, rect, directionh);
    }


    /**
     * 检测并识别车牌
     *
     * @param bitmap bitmap
     * @return DFVehiclePlateJniResult
     */
    public DFVehiclePlateJniResult detect(Bitmap bitmap, int side, int orientation) {
        // side and orientation fill the two int arguments of the native processBitmap, in that
        // order.
        return mVehiclePlateDetect.processBitmap(bitmap, side, orientation);
    }


    /**
     * 释放内存，若下次还需要检测，则重新调用  createInstance初始化
     */
    public void destroyInstance() {
        // A repeat call skips the native destroy once the field is null.
        if (mVehiclePlateDetect != null) {
            mVehiclePlateDetect.destroyInstance();
            mVehiclePlateDetect = null;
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
