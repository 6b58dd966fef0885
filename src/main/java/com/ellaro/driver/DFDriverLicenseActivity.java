/*
 * Driver-license scanning screen: it gives CardActivity a DFDriverLicenseScanner and closes itself
 * with a result code once a model reports success or a timeout.
 */
package com.ellaro.driver;

import android.content.Context;

import com.ellaro.card.CardActivity;
import com.ellaro.card.CardScanner;
import com.ellaro.driver.model.DFDriverLicenseModel;
import com.ellaro.jni.dfnative.driver.DFDriverLicenseJniResult;
import com.ellaro.utils.DFCardDetectUtil;
import com.ellaro.utils.DFIntentTransportData;

public class DFDriverLicenseActivity extends CardActivity<DFDriverLicenseModel>
{

    public static final String KEY_DF_DRIVE_LICENSE_RESULT = "key_df_drive_license_result";
    private static final String TAG = "DFDriverLicenseActivity";

    @Override
    protected CardScanner<DFDriverLicenseModel> createCardScan(Context context)
    {
        return new DFDriverLicenseScanner(context);
    }

    @Override
    public void onCardDetected(DFDriverLicenseModel model)
    {
        if (model != null)
        {
            DFDriverLicenseJniResult cardJniResult = model.getCardJniResult();
            int errorCode = cardJniResult.getErrorCode();

            DFCardDetectUtil.logI(TAG,"onCardDetected","errorCode",errorCode);
            // On success the model goes into the DFIntentTransportData singleton under
            // KEY_DF_DRIVE_LICENSE_RESULT, and setResult carries only the code, so callers read
            // the model from there.
            if (errorCode == DFDriverLicenseJniResult.DF_CODE_OK)
            {
                //播放震动声音
                playVibrator();

                DFIntentTransportData.getInstance().putData(KEY_DF_DRIVE_LICENSE_RESULT, model);

                setResult(CardActivity.RESULT_CARD_INFO);

                finish();
            } else if (errorCode == DFDriverLicenseJniResult.DF_CODE_ERROR_TIME_OUT)
            {
                playVibrator();

                setResult(CardActivity.RESULT_SCAN_TIME_OUT);

                finish();
            }
        }
    }
}
