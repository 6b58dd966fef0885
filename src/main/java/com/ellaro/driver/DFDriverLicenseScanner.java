/*
 * Ties the generic CardScanner to driver licenses by building a DFDriverLicenseRecognizer when
 * CardScanner.init asks for one; all camera and frame handling is inherited.
 */
package com.ellaro.driver;

import android.content.Context;

import com.ellaro.card.CardRecognizer;
import com.ellaro.card.CardScanner;
import com.ellaro.driver.model.DFDriverLicenseModel;

public class DFDriverLicenseScanner  extends CardScanner<DFDriverLicenseModel>{


    protected DFDriverLicenseScanner(Context context)
    {
        super(context);
    }

    @Override
    protected CardRecognizer<DFDriverLicenseModel> createCardRecognizer(Context context) {
        CardRecognizer<DFDriverLicenseModel> cardRecognizer = new DFDriverLicenseRecognizer(context);
        return cardRecognizer;
    }
}
