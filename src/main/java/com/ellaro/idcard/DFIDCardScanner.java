/*
 * Supplies the ID card recognizer that the generic CardScanner uses for each frame.
 */
package com.ellaro.idcard;

import android.content.Context;

import com.ellaro.card.CardRecognizer;
import com.ellaro.card.CardScanner;
import com.ellaro.card.RecognizerInitFailException;
import com.ellaro.idcard.model.DFIDCardModel;

public class DFIDCardScanner extends CardScanner<DFIDCardModel>
{
    protected DFIDCardScanner(Context context) {
        super(context);
    }

    @Override
    protected CardRecognizer<DFIDCardModel> createCardRecognizer(Context context) {
        DFIDCardRecognizer cardRecognizer = null;
        // If the constructor throws RecognizerInitFailException, the trace is printed and the
        // exception swallowed, so the caller gets null rather than an exception.
        try {
            cardRecognizer = new DFIDCardRecognizer(context);
        } catch (RecognizerInitFailException e) {
            e.printStackTrace();
        }
        return cardRecognizer;
    }
}
