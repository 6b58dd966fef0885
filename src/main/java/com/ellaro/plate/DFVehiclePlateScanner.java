/*
 * Plugs DFVehiclePlateRecognizer into the generic card scanner so frames get plate recognition.
 * The protected constructor limits creation to this package and to subclasses.
 */
package com.ellaro.plate;

import android.content.Context;

import com.ellaro.card.CardRecognizer;
import com.ellaro.card.CardScanner;
import com.ellaro.plate.model.DFVehiclePlateModel;

public class DFVehiclePlateScanner extends CardScanner<DFVehiclePlateModel> {

    protected DFVehiclePlateScanner(Context context) {
        super(context);
    }

    @Override
    protected CardRecognizer<DFVehiclePlateModel> createCardRecognizer(Context context) {
        CardRecognizer<DFVehiclePlateModel> cardRecognizer = new DFVehiclePlateRecognizer(context);
        return cardRecognizer;
    }
}
