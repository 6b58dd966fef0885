/*
 * Runs ID card detection on camera frames for the generic card scanner. initRecognizer creates the
 * native detector instance, recognizeCard runs detection on each frame, and destroyRecognizer
 * releases the detector. When detection returns a result, recognizeCard wraps it, together with a
 * bitmap of the frame, in a DFIDCardModel and passes that to the callback. The mIDCardDetect field
 * is the state these methods share, and destroyRecognizer clears it.
 */
package com.ellaro.idcard;

import android.content.Context;
import android.graphics.Rect;

import com.ellaro.card.CardRecognizer;
import com.ellaro.idcard.model.DFIDCardModel;
import com.ellaro.jni.dfnative.idcard.DFIDCardJniResult;
import com.ellaro.jni.exposed.DFIDCardDetect;
import com.ellaro.utils.DFCardDetectUtil;
import com.ellaro.utils.DFLog;

public class DFIDCardRecognizer extends CardRecognizer<DFIDCardModel>
{
    private static final String TAG = DFIDCardRecognizer.class.getSimpleName();

    private DFIDCardDetect mIDCardDetect = new DFIDCardDetect();

    public DFIDCardRecognizer(Context context) {
        super(context);
    }

    @Override
    public void recognizeCard(byte[] data, int width, int height, Rect rect, ICardRecognizeCallback<DFIDCardModel> callback) {
        // Detection runs before the callback check, so it happens even when callback is null; the
        // last argument is passed as 0.
        DFIDCardJniResult idCardJniResult = mIDCardDetect.detectOnly(data, width, height, rect, 0);
        DFLog.i(TAG, "recognizeCard", "width", width, "\r\n", "idCardJniResult", idCardJniResult);

        if(callback != null){
            DFIDCardModel object = null;
            if(idCardJniResult != null){
                object = new DFIDCardModel();
                object.setCardJniResult(idCardJniResult);
                // The bitmap is built from the whole frame (data, width, height), not only from
                // rect.
                object.setScanRectBitmap(DFCardDetectUtil.NV21ToRGBABitmap(data, width, height, mContext));
            }
            // A null detector result reaches the callback as a null model, and the second argument
            // is always null here.
            callback.callback(object, null);
        }

    }

    @Override
    protected boolean initRecognizer(String configPath) {
        // configPath is ignored; only a status equal to DF_CODE_OK (0) counts as success.
        int status = mIDCardDetect.createInstance(mContext);
        return status == DFIDCardJniResult.DF_CODE_OK;
    }

    @Override
    public void destroyRecognizer() {
        if(mIDCardDetect != null){
            mIDCardDetect.destroyInstance();
            // Clearing the field turns a repeat call into a no-op, so the native instance is not
            // destroyed twice.
            mIDCardDetect = null;
        }
    }
}
