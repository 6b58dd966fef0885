package com.ellaro.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ellaro.jni.utils.DFOCRDetectUtil;

/**
 * Base of the per-card recognizers: creates the native detector in init and runs it on frames.
 */
public abstract class CardRecognizer<T> {
    protected Context mContext;

    public CardRecognizer(Context context) {
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * Throws when the native detector refuses creation, e.g. without a valid licence.
     */
    public void init() {
        if (!initRecognizer(DFOCRDetectUtil.getModelPath(mContext))) {
            throw new RecognizerInitFailException();
        }
    }

    protected abstract boolean initRecognizer(String modelPath);

    public abstract void recognizeCard(byte[] data, int width, int height, Rect rect, ICardRecognizeCallback<T> callback);

    public abstract void destroyRecognizer();

    public interface ICardRecognizeCallback<T> {
        void callback(T data, Bitmap scanBitmap);
    }
}
