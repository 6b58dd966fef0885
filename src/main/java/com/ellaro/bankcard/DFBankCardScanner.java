/*
 * Supplies BankCardRecognizer as the recognizer for the generic card scanner.
 */
package com.ellaro.bankcard;

import android.content.Context;

import com.ellaro.bankcard.model.DFBankCardModel;
import com.ellaro.card.CardRecognizer;
import com.ellaro.card.CardScanner;
import com.ellaro.card.RecognizerInitFailException;

public class DFBankCardScanner
		extends CardScanner<DFBankCardModel> {

	protected DFBankCardScanner(Context context) {
		super(context);
	}

	@Override
	protected CardRecognizer<DFBankCardModel> createCardRecognizer(Context context) {
		CardRecognizer<DFBankCardModel> cardRecognizer = null;
		// If construction throws RecognizerInitFailException, the stack trace is printed and null
		// is returned to the caller.
		try {
			cardRecognizer = new BankCardRecognizer(context);
		} catch (RecognizerInitFailException e) {
			e.printStackTrace();
		}
		return cardRecognizer;
	}
}
