/*
 * Driver-license recognizer that runs the native detector on one rotated NV21 frame and reports
 * the result synchronously through the callback on the caller's thread.
 */
package com.ellaro.driver;

import android.content.Context;
import android.graphics.Rect;

import com.ellaro.card.CardRecognizer;
import com.ellaro.driver.model.DFDriverLicenseModel;
import com.ellaro.jni.dfnative.driver.DFDriverLicenseJniResult;
import com.ellaro.jni.exposed.DFDriverLicenseDetect;
import com.ellaro.utils.DFCardDetectUtil;
import com.ellaro.utils.DFLog;

public class DFDriverLicenseRecognizer extends CardRecognizer<DFDriverLicenseModel>
{

    private static final String TAG = DFDriverLicenseRecognizer.class.getSimpleName();
    private DFDriverLicenseDetect mDriverLicenseDetect;

    public DFDriverLicenseRecognizer(Context context)
    {
        super(context);
        mDriverLicenseDetect = new DFDriverLicenseDetect();
    }

    @Override
    public void recognizeCard(byte[] yuv, int width, int height, Rect clipRect, ICardRecognizeCallback<DFDriverLicenseModel> callback)
    {
        // width and height describe the rotated frame; CardScanner passes its crop height as
        // width.
        DFDriverLicenseJniResult cardJniResult = mDriverLicenseDetect.detectOnly(yuv, width, height, clipRect, 0);

        DFLog.i(TAG, "recognizeCard", "width", width, "\r\n", "cardJniResult", cardJniResult);

        DFDriverLicenseModel drivingLicenseModel = null;

        if (callback != null) {

            // A null native result still fires the callback, with a null model; a non-null result
            // is wrapped with an RGBA bitmap of the whole rotated frame.
            if (cardJniResult != null) {
                //封装数据模型
                drivingLicenseModel = new DFDriverLicenseModel();
                drivingLicenseModel.setCardJniResult(cardJniResult);
                drivingLicenseModel.setScanRectBitmap(DFCardDetectUtil.NV21ToRGBABitmap(yuv, width, height, mContext));
            }

            // The bitmap argument is null here; the bitmap travels inside the model instead.
            callback.callback(drivingLicenseModel, null);
        }
    }

    @Override
    protected boolean initRecognizer(String modelName)
    {
        // Only a zero return from createInstance counts as success.
        int authReturn = mDriverLicenseDetect.createInstance(mContext);
        return (authReturn == 0);
    }

    @Override
    public void destroyRecognizer()
    {
        // Clearing the field after destroyInstance makes a second call do nothing.
        DFDriverLicenseDetect cardBankDetect = mDriverLicenseDetect;
        if (cardBankDetect != null)
        {
            cardBankDetect.destroyInstance();
            mDriverLicenseDetect = null;
        }
    }
}
