/*
 * Runs the card scan screen for bank cards, adding a portrait or landscape switch on top of
 * CardActivity. The base onCreate calls the overridden initPresenter, createCardScan and
 * initViewStub, so the switch exists before initIntent sets it from the intent. The switch state
 * feeds getCardScanRect through initOverlayView. A detected model ends the screen either with a
 * stored result or with a timeout code.
 */
package com.ellaro.bankcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ellaro.bankcard.model.DFBankCardModel;
import com.ellaro.card.CardActivity;
import com.ellaro.card.CardScanner;
import com.ellaro.card.R;
import com.ellaro.jni.dfnative.bankcard.DFBankCardJniResult;
import com.ellaro.presenter.DFCardPresenter;
import com.ellaro.utils.DFCardDetectUtil;
import com.ellaro.utils.DFIntentTransportData;

public class BankCardActivity
		extends CardActivity<DFBankCardModel>
		implements CompoundButton.OnCheckedChangeListener {
	public static final String TAG = "BankCardActivity";
	/**
	 * 证件方向
	 */
	public static final String KEY_DF_BANKCARD_ORIENTATION = "key_df_bankcard_orientation";
	/**
	 * Key under which a successful model is put into DFIntentTransportData, not into the result
	 * intent.
	 */
	public static final String KEY_DF_BANKCARD_RESULT = "key_df_bankcard_result";
	/**
	 * Intent values for KEY_DF_BANKCARD_ORIENTATION; any value other than 1 is treated as
	 * horizontal.
	 */
	public static final int DF_BANKCARD_ORIENTATION_VERTICAL = 1;
	public static final int DF_BANKCARD_ORIENTATION_HORIZONTAL = 2;
	private CheckBox mSwitchOrientation;
	private boolean mIsVertical;
	private DFCardPresenter mBankCardPresenter;

	@Override
	protected void initPresenter() {
		super.initPresenter();
		// Created before the base class builds the scanner and views, so getCardScanRect can
		// already use it.
		mBankCardPresenter = new DFCardPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base onCreate finishes when the scanner or views fail to build; returning here
		// avoids touching a switch that was never found.
		if (isFinishing()) {
			return;
		}
		initIntent();
	}

	@Override
	protected void initViewStub(ViewStub viewStub) {
		super.initViewStub(viewStub);
		viewStub.setLayoutResource(R.layout.dfcard_activity_bankcard);
		viewStub.inflate();

		mSwitchOrientation = findViewById(R.id.id_cb_switch_orientation);
		mSwitchOrientation.setOnCheckedChangeListener(this);
		viewStub.setVisibility(View.VISIBLE);
	}

	private void initIntent() {
		Intent intent = getIntent();
		int orientation = DF_BANKCARD_ORIENTATION_HORIZONTAL;
		if (intent != null) {
			orientation = intent.getIntExtra(KEY_DF_BANKCARD_ORIENTATION, DF_BANKCARD_ORIENTATION_HORIZONTAL);
			mIsVertical = orientation == DF_BANKCARD_ORIENTATION_VERTICAL;
		}
		// setChecked fires onCheckedChanged only when the state changes, so a vertical request
		// also recomputes the overlay.
		mSwitchOrientation.setChecked(mIsVertical);
	}

	@Override
	protected CardScanner<DFBankCardModel> createCardScan(Context context) {
		return new DFBankCardScanner(context);
	}

	@Override
	protected Rect getCardScanRect(int previewWidth, int previewHeight) {
		Rect scanRect = new Rect();
		if (mBankCardPresenter != null) {
			int[] screenSize = getScreenSize();
			// Uses the orientation-aware presenter overload instead of the base one, passing the
			// screen width from index 0.
			scanRect = mBankCardPresenter.getCardScanRect(mIsVertical, previewWidth, previewHeight, screenSize[0]);
		}
		return scanRect;
	}

	@Override
	public void onCardDetected(DFBankCardModel code) {
		if (code != null) {
			DFBankCardJniResult cardJniResult = code.getCardJniResult();
			int errorCode = cardJniResult.getErrorCode();
			// Only OK and timeout close the screen; any other error code leaves the activity open.
			if (errorCode == DFBankCardJniResult.DF_CODE_OK) {
				playVibrator();
				//识别成功
				DFIntentTransportData.getInstance().putData(KEY_DF_BANKCARD_RESULT, code);
				setResult(CardActivity.RESULT_CARD_INFO);
				finish();
			}
			if (errorCode == DFBankCardJniResult.DF_CODE_ERROR_TIME_OUT) {
				playVibrator();
				setResult(CardActivity.RESULT_SCAN_TIME_OUT);
				finish();
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		DFCardDetectUtil.logI(TAG, "onCheckedChanged", "mIsVertical", mIsVertical, "isChecked", isChecked);
		// The flag must change before initOverlayView, which reads it through getCardScanRect.
		mIsVertical = isChecked;
		initOverlayView();
	}
}
