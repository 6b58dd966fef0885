/*
 * Handles each detection result from the vehicle license scanner. A success code vibrates, passes
 * the model to the next screen through DFIntentTransportData under KEY_DF_VEHICLE_LICENSE_RESULT,
 * sets RESULT_CARD_INFO and finishes. A time-out code vibrates, sets RESULT_SCAN_TIME_OUT and
 * finishes.
 */
package com.ellaro.vehicle;

import android.content.Context;

import com.ellaro.card.CardActivity;
import com.ellaro.card.CardScanner;
import com.ellaro.jni.dfnative.vehicle.DFVehicleLicenseJniResult;
import com.ellaro.utils.DFIntentTransportData;
import com.ellaro.vehicle.model.DFVehicleLicenseModel;

public class DFVehicleLicenseActivity extends CardActivity<DFVehicleLicenseModel> {

    public static final String KEY_DF_VEHICLE_LICENSE_RESULT = "key_df_vehicle_license_result";

    @Override
    protected CardScanner<DFVehicleLicenseModel> createCardScan(Context context) {
        // The scanner is built with this activity as its context, not with the context argument
        // passed in.
        return new DFVehicleLicenseScanner(this);
    }

    @Override
    public void onCardDetected(DFVehicleLicenseModel cardModel) {

        if (cardModel != null) {
            DFVehicleLicenseJniResult cardJniResult = cardModel.getCardJniResult();
            int iRet = cardJniResult.getErrorCode();
            if (iRet == DFVehicleLicenseJniResult.DF_CODE_OK) {//识别成功，并处理销毁动作及界面跳转
                //震动
                playVibrator();
                //跳转
                DFIntentTransportData.getInstance().putData(KEY_DF_VEHICLE_LICENSE_RESULT, cardModel);
                setResult(CardActivity.RESULT_CARD_INFO);
                finish();
            }

            // Any code other than success or time-out fails both checks, so the activity stays
            // open and no result is set.
            if (iRet == DFVehicleLicenseJniResult.DF_CODE_ERROR_TIME_OUT) {
                //震动
                playVibrator();
                setResult(CardActivity.RESULT_SCAN_TIME_OUT);
                finish();
            }
        }
    }
}
