/*
 * Runs native plate detection on camera frames for the plate scanner. recognizeCard passes each
 * NV21 frame and its region of interest to DFVehiclePlateDetect. When a result comes back, it
 * wraps that result with a bitmap of the frame in a DFVehiclePlateModel and hands it to the
 * callback. initRecognizer and destroyRecognizer create and release the native instance.
 */
package com.ellaro.plate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ellaro.card.CardRecognizer;
import com.ellaro.jni.dfnative.plate.DFVehiclePlateJniResult;
import com.ellaro.jni.exposed.DFVehiclePlateDetect;
import com.ellaro.plate.model.DFVehiclePlateModel;
import com.ellaro.utils.DFCardDetectUtil;

public class DFVehiclePlateRecognizer extends CardRecognizer<DFVehiclePlateModel> {
    private static final String TAG = DFVehiclePlateRecognizer.class
            .getSimpleName();

    private DFVehiclePlateDetect mVehiclePlateDetect = new DFVehiclePlateDetect();

    public DFVehiclePlateRecognizer(Context context) {
        super(context);
    }

    @Override
    public void recognizeCard(byte[] nv21, int width, int height, Rect roi, ICardRecognizeCallback<DFVehiclePlateModel> callback) {

        // The whole frame goes in together with the roi; the last argument is always 0 here.
        DFVehiclePlateJniResult vehiclePlateJniResult = mVehiclePlateDetect.detect(nv21,width,height,roi,0);

        DFCardDetectUtil.logI(TAG, "recognizeCard", vehiclePlateJniResult);

        if( callback != null){
            // A null native result means no callback call at all, not a callback with a null
            // model.
            if(vehiclePlateJniResult != null) {
                DFVehiclePlateModel vehiclePlateModel = new DFVehiclePlateModel();
                vehiclePlateModel.setCardJniResult(vehiclePlateJniResult);

                // The bitmap is made from the full frame, not only from the roi.
                Bitmap scanBitmap = DFCardDetectUtil.NV21ToRGBABitmap(nv21,width, height, mContext);

                vehiclePlateModel.setScanRectBitmap(scanBitmap);

                callback.callback(vehiclePlateModel, null);
            }
        }
    }

    private int[] getRecognizeBitmapSize(boolean isPortraitMode) {
        int[] bitmapSize = new int[2];
        // Portrait returns {500, 800}; otherwise {800, 500}.
        if (isPortraitMode) {
            bitmapSize[0] = 500;
            bitmapSize[1] = 800;
        } else {
            bitmapSize[0] = 800;
            bitmapSize[1] = 500;
        }
        return bitmapSize;
    }

    @Override
    protected boolean initRecognizer(String tmpDir) {
        // tmpDir is ignored, and initialization counts as successful only when createInstance
        // returns 0.
        int iRet = mVehiclePlateDetect.createInstance(getContext());//sdk 初始化
        return iRet == 0;
    }

    @Override
    public void destroyRecognizer() {
        // Clearing the field makes a second destroy call do nothing.
        if (mVehiclePlateDetect != null) {
            mVehiclePlateDetect.destroyInstance();
            mVehiclePlateDetect = null;
        }
    }
}
