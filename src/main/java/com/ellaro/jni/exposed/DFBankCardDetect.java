/*
 * Wraps one native bank-card engine for an Android Context. createInstance has DFOCRDetectUtil
 * prepare seven model files from the card_detect folder plus the license file, then passes the
 * model and license paths to the native createInstance and returns its status code. The detect
 * overloads forward camera NV21 frames or bitmaps unchanged, and destroyInstance frees the engine
 * and sets the field to null.
 */
package com.ellaro.jni.exposed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ellaro.jni.dfnative.bankcard.DFBankCardJniDeal;
import com.ellaro.jni.dfnative.bankcard.DFBankCardJniResult;
import com.ellaro.jni.utils.DFOCRDetectUtil;

public class DFBankCardDetect {

    /**
     * Directions are indexes rather than degrees: 0, 90, 180 and 270 map to 0 through 3, so a
     * frame at 180 degrees is passed as 2.
     */
    public static final int DF_DETECT_IMAGE_DIRECTION_0 = 0;
    public static final int DF_DETECT_IMAGE_DIRECTION_90 = 1;
    public static final int DF_DETECT_IMAGE_DIRECTION_180 = 2;
    public static final int DF_DETECT_IMAGE_DIRECTION_270 = 3;


    private static final String DF_BANKCARD_DICTS = "df_bankcard_dicts.mbmodel";
    private static final String DF_BANKCARD_EXTRA = "df_bankcard_extra.mbmodel";
    private static final String DF_BANKCARD_RECOGNIZE = "df_bankcard_recognize.mbmodel";
    /**
     * Each model name below goes to copyModelIfNeed together with this folder name, and the text
     * and license detector names are shared with the other card wrappers.
     */
    private static final String DF_CARD_DETECT_FOLDER = "card_detect";
    private static final String DF_LICENSE_FILE = "EllaRo.lic";
    private static final String DF_CARD_DETECT_TEXT_P = "df_card_detect_text_p.mbmodel";
    private static final String DF_CARD_DETECT_TEXT_C = "df_card_detect_text_c.mbmodel";
    private static final String DF_CARD_DETECT_LICENSE_P = "df_card_detect_license_p.mbmodel";
    private static final String DF_CARD_DETECT_LICENSE_C = "df_card_detect_license_c.mbmodel";

    /**
     * Created along with the wrapper, so createInstance needs no separate construction step;
     * destroyInstance sets it to null.
     */
    private DFBankCardJniDeal mBankCardDetect = new DFBankCardJniDeal();

    /**
     * 创建 instance
     */
    public int createInstance(Context context) {
        DFOCRDetectUtil.copyModelIfNeed(context, DF_CARD_DETECT_FOLDER, DF_BANKCARD_DICTS);
        DFOCRDetectUtil.copyModelIfNeed(context, DF_CARD_DETECT_FOLDER, DF_BANKCARD_EXTRA);
        DFOCRDetectUtil.copyModelIfNeed(context, DF_CARD_DETECT_FOLDER, DF_BANKCARD_RECOGNIZE);
        DFOCRDetectUtil.copyModelIfNeed(context, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_TEXT_C);
        DFOCRDetectUtil.copyModelIfNeed(context, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_TEXT_P);
        DFOCRDetectUtil.copyModelIfNeed(context, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_LICENSE_P);
        DFOCRDetectUtil.copyModelIfNeed(context, DF_CARD_DETECT_FOLDER, DF_CARD_DETECT_LICENSE_C);


        // The license is prepared after all seven models, and the native createInstance runs only
        // after every helper call has returned, receiving both paths.
        DFOCRDetectUtil.copyLicenseFile(context, DF_LICENSE_FILE);
        return mBankCardDetect.createInstance(DFOCRDetectUtil.getModelPath(context), DFOCRDetectUtil.getLicensePath(context, DF_LICENSE_FILE));
    }

    /**
     * 检测并识别银行卡卡号
     *
     * @param CameraYuvData nv21 format
     * @param w             w (CameraYuvData)
     * @param h             h (CameraYuvData)
     * @param rect          roi
     * @param direction     direction
     * @param isMirror      isMirror
     * @return bankCardResult
     */
    public DFBankCardJniResult detect(byte[] CameraYuvData, int w, int h, Rect rect, int direction, boolean isMirror, int isExpiryDateNeeded) {
        // Passes every argument through in order with no checks, and nothing here confirms that
        // direction is one of the 0 to 3 codes.
        return mBankCardDetect.process(CameraYuvData, w, h, rect, direction, isMirror, isExpiryDateNeeded);
    }

    /**
     * 检测并识别银行卡卡号
     */
    public DFBankCardJniResult detect(Bitmap bitmap, int direction, int cardRatio) {
        return mBankCardDetect.processBitmap(bitmap, direction, cardRatio);
    }

    /**
     * 释放内存，若下次还需要检测，则重新调用  createInstance初始化
     */
    public void destroyInstance() {
        // The null check turns a second call into a no-op instead of a second native destroy.
        if (mBankCardDetect != null) {
            mBankCardDetect.destroyInstance();
            mBankCardDetect = null;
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
