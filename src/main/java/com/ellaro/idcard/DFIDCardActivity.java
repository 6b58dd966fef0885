package com.ellaro.idcard;

import android.content.Context;

import com.ellaro.card.CardActivity;
import com.ellaro.card.CardScanner;
import com.ellaro.idcard.model.DFIDCardModel;
import com.ellaro.jni.dfnative.idcard.DFIDCardJniResult;
import com.ellaro.utils.DFIntentTransportData;

/**
 * Camera screen for ID cards; it builds its scanner through createCardScan and ends itself once a
 * terminal result code arrives.
 */
public class DFIDCardActivity extends CardActivity<DFIDCardModel>
{
    public static final String KEY_DF_ID_CARD_RESULT = "key_df_id_card_result";

    @Override
    protected CardScanner<DFIDCardModel> createCardScan(Context context) {
        return new DFIDCardScanner(context);
    }

    @Override
    public void onCardDetected(DFIDCardModel object) {
        // A null model means the native call returned nothing, so the frame is ignored and
        // scanning continues.
        if(object != null){
            int code = object.getCardJniResult().getErrorCode();

            // On DF_CODE_OK the model is handed over through DFIntentTransportData
            // under KEY_DF_ID_CARD_RESULT rather than through the result intent.
            if(code == DFIDCardJniResult.DF_CODE_OK){
                playVibrator();
                DFIntentTransportData.getInstance().putData(KEY_DF_ID_CARD_RESULT, object);
                setResult(CardActivity.RESULT_CARD_INFO);
                finish();
            }

            // DF_CODE_ERROR_TIME_OUT closes the screen with RESULT_SCAN_TIME_OUT and no
            // data; any other code keeps scanning.
            if(code == DFIDCardJniResult.DF_CODE_ERROR_TIME_OUT){
                playVibrator();
                setResult(CardActivity.RESULT_SCAN_TIME_OUT);
                finish();
            }
        }
    }


}
