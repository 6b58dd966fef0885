/*
 * Runs native bank card detection on a camera frame and wraps the outcome in a model for the scan
 * callback. The native detector is created in initRecognizer, used by recognizeCard and released
 * by destroyRecognizer. The double check flag and the timeout are passed on every detect call.
 */
package com.ellaro.bankcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ellaro.bankcard.model.DFBankCardModel;
import com.ellaro.card.CardRecognizer;
import com.ellaro.jni.dfnative.bankcard.DFBankCardJniResult;
import com.ellaro.jni.exposed.DFBankCardDetect;
import com.ellaro.utils.DFCardDetectUtil;

public class BankCardRecognizer
		extends CardRecognizer<DFBankCardModel> {
	private static final String TAG = BankCardRecognizer.class.getSimpleName();
	private DFBankCardDetect mBankCardDetect;
	private boolean mIsNeedDoubleCheck = true;
	/**
	 * Passed to each detect call; it starts at 30 until setTimeOut changes it.
	 */
	private int mTimeOut = 30;

	public BankCardRecognizer(Context context) {
		super(context);
		mBankCardDetect = new DFBankCardDetect();
	}

	@Override
	public void recognizeCard(byte[] data,
							  int width, int height,
							  Rect rect, ICardRecognizeCallback<DFBankCardModel> callback) {

		DFBankCardJniResult cardJniResult = mBankCardDetect.detect(data, width, height, rect,
				1, mIsNeedDoubleCheck, mTimeOut);
		if (callback != null) {
			DFBankCardModel dataModel = null;
			// No model is built when the detector returns null, so the callback then receives
			// null.
			if (cardJniResult != null) {
				dataModel = new DFBankCardModel();
				dataModel.setCardJniResult(cardJniResult);

				// The bitmap is converted from the whole NV21 frame, not only from the scan
				// rectangle.
				Bitmap rgbaBitmap = DFCardDetectUtil.NV21ToRGBABitmap(data, width, height, mContext);
				dataModel.setScanRectBitmap(rgbaBitmap);
			}
			// The second callback argument is null on every path here.
			callback.callback(dataModel, null);
		}
	}

	private int[] getRecognizeBitmapSize(boolean mIsVertical) {
		int[] size = new int[2];
		if (mIsVertical) {
			size[0] = 500;
			size[1] = 800;
		} else {
			size[0] = 800;
			size[1] = 500;
		}
		return size;
	}

	public void setIsNeedDoubleCheck(boolean mIsNeedDoubleCheck) {
		this.mIsNeedDoubleCheck = mIsNeedDoubleCheck;
	}

	public void setTimeOut(int mTimeOut) {
		this.mTimeOut = mTimeOut;
	}

	@Override
	protected boolean initRecognizer(String licenseContent) {
		// licenseContent is not read; success means createInstance returned 0.
		int errCode = mBankCardDetect.createInstance(getContext());
		return errCode == 0;
	}

	@Override
	public void destroyRecognizer() {
		if (mBankCardDetect != null) {
			mBankCardDetect.destroyInstance();
			// Nulling the field makes a second destroyRecognizer call do nothing.
			mBankCardDetect = null;
		}
	}
}
