/*
 * Holds one detection outcome: the native result and a bitmap of the frame, filled by
 * BankCardRecognizer and read by BankCardActivity.
 */
package com.ellaro.bankcard.model;

import android.graphics.Bitmap;

import com.ellaro.jni.dfnative.bankcard.DFBankCardJniResult;

public class DFBankCardModel {
	/**
	 * Non-null whenever BankCardRecognizer builds the model, since it creates one only for a
	 * non-null result.
	 */
	private DFBankCardJniResult cardJniResult;
	private Bitmap scanRectBitmap;

	public DFBankCardJniResult getCardJniResult() {
		return cardJniResult;
	}

	public void setCardJniResult(DFBankCardJniResult cardJniResult) {
		this.cardJniResult = cardJniResult;
	}

	public Bitmap getScanRectBitmap() {
		return scanRectBitmap;
	}

	public void setScanRectBitmap(Bitmap scanRectBitmap) {
		this.scanRectBitmap = scanRectBitmap;
	}
}
