/*
 * Hosts the vehicle plate scan screen. It supplies a plate scanner to the shared card scanning
 * activity. On a non-null detection it vibrates, stores the model in DFIntentTransportData under
 * KEY_DF_VEHICLE_PLATE_RESULT, sets RESULT_CARD_INFO without an Intent and closes; null detections
 * are ignored.
 */
package com.ellaro.plate;

import android.content.Context;

import com.ellaro.card.CardActivity;
import com.ellaro.card.CardScanner;
import com.ellaro.plate.model.DFVehiclePlateModel;
import com.ellaro.utils.DFIntentTransportData;

public class DFVehiclePlateActivity extends CardActivity<DFVehiclePlateModel> {
    public static final String TAG = "DFVehiclePlateActivity";
    public static final String KEY_DF_VEHICLE_PLATE_RESULT = "key_df_vehicle_plate_result";

    @Override
    protected CardScanner<DFVehiclePlateModel> createCardScan(Context context) {
        return new DFVehiclePlateScanner(context);
    }

    @Override
    public void onCardDetected(DFVehiclePlateModel vehiclePlateModel) {
        if (vehiclePlateModel != null) {
            playVibrator();
            DFIntentTransportData.getInstance().putData(KEY_DF_VEHICLE_PLATE_RESULT, vehiclePlateModel);
            setResult(CardActivity.RESULT_CARD_INFO);
            finish();
        }
    }
}
