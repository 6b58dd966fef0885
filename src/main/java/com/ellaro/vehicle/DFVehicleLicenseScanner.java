/*
 * Binds the vehicle license model type to the generic card scanner by supplying a
 * DFVehicleLicenseRecognizer as its recognizer.
 */
package com.ellaro.vehicle;

import android.content.Context;

import com.ellaro.card.CardRecognizer;
import com.ellaro.card.CardScanner;
import com.ellaro.vehicle.model.DFVehicleLicenseModel;

public class DFVehicleLicenseScanner extends CardScanner<DFVehicleLicenseModel> {

    protected DFVehicleLicenseScanner(Context context) {
        super(context);
    }

    @Override
    protected CardRecognizer<DFVehicleLicenseModel> createCardRecognizer(Context context) {
        // Each call builds a new recognizer, and each recognizer has its own detector instance.
        CardRecognizer<DFVehicleLicenseModel> recognizer = new DFVehicleLicenseRecognizer(context);
        return recognizer;
    }
}
