/*
 * Runs vehicle license detection on camera frames through DFVehicleLicenseDetect and wraps each
 * non-null result in a model together with a bitmap of the frame. initRecognizer has to succeed
 * before recognizeCard can use the native instance. destroyRecognizer releases that instance and
 * clears the field.
 */
package com.ellaro.vehicle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ellaro.card.CardRecognizer;
import com.ellaro.jni.dfnative.vehicle.DFVehicleLicenseJniResult;
import com.ellaro.jni.exposed.DFVehicleLicenseDetect;
import com.ellaro.utils.DFCardDetectUtil;
import com.ellaro.vehicle.model.DFVehicleLicenseModel;

public class DFVehicleLicenseRecognizer extends CardRecognizer<DFVehicleLicenseModel> {

    private static final String TAG = DFVehicleLicenseScanner.class.getSimpleName();

    private DFVehicleLicenseDetect mVehicleLicenseDetect;

    public DFVehicleLicenseRecognizer(Context context) {
        super(context);
        mVehicleLicenseDetect = new DFVehicleLicenseDetect();
    }

    @Override
    protected boolean initRecognizer(String licData) {
        // The license data argument is not used; the recognizer counts as ready only when
        // createInstance returns 0.
        int iRet = mVehicleLicenseDetect.createInstance(getContext());
        return iRet == 0;
    }

    @Override
    public void destroyRecognizer() {
        if (mVehicleLicenseDetect != null) {
            mVehicleLicenseDetect.destroyInstance();
            mVehicleLicenseDetect = null;
        }
    }

    @Override
    public void recognizeCard(byte[] imgNV21, int width, int height, Rect cardDetectRectInPreviewScale,
                              ICardRecognizeCallback<DFVehicleLicenseModel> callback) {
        // Detection runs even when no callback is given, and its result is then discarded.
        DFVehicleLicenseJniResult cardJniResult = mVehicleLicenseDetect.onlyDetect(imgNV21, width, height,
                cardDetectRectInPreviewScale, 0);
        if (callback != null) {
            DFVehicleLicenseModel cardModel = null;
            if (cardJniResult != null) {
                cardModel = new DFVehicleLicenseModel();
                cardModel.setCardJniResult(cardJniResult);

                // The bitmap is converted from the whole NV21 frame at its full width and height;
                // it is not cropped to the scan rect.
                Bitmap bm = DFCardDetectUtil.NV21ToRGBABitmap(imgNV21, width, height, mContext);
                cardModel.setScanRectBitmap(bm);
            }
            // The callback gets a null model when detection returned null, and its second argument
            // is null on every call here.
            callback.callback(cardModel, null);
        }
    }
}
