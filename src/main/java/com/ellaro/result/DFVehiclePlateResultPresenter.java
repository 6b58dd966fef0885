/*
 * Sends the plate bytes held in a plate model's JNI result to the parsing service and turns the
 * reply into DFVehiclePlateViewData. getCardViewData reads those bytes and packs them as a single
 * multipart file part with getRequestPOSTPara. It then posts the part through the shared API
 * manager. The request runs on a new thread, while map and the subscriber run on the main thread,
 * so ICardResultCallback is called there. A missing payload or any stream error ends in fail with
 * one fixed message.
 */
package com.ellaro.result;

import android.util.Log;

import com.ellaro.jni.dfnative.plate.DFVehiclePlateJniResult;
import com.ellaro.plate.model.DFVehiclePlateModel;
import com.ellaro.result.model.DFBodyResponse;
import com.ellaro.result.model.DFVehiclePlateInfo;
import com.ellaro.result.network.DFApiManager;
import com.ellaro.result.network.DFApiParameter;
import com.ellaro.result.network.DFApiParameterList;
import com.ellaro.utils.DFCardDetectUtil;
import com.ellaro.viewmodel.DFVehiclePlateViewData;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DFVehiclePlateResultPresenter extends DFCardResultPresenter {

    private static final String TAG = "DFCardResultPresenter";


    public DFVehiclePlateResultPresenter() {
        Log.i(TAG, "LFCardResultPresenter***online");
    }

    /**
     * A null model or JNI result is reported through fail without sending the request.
     */
    public void getCardViewData(DFVehiclePlateModel cardModel, ICardResultCallback cardResultCallback) {
        Log.i(TAG, "dealIDCardRecognizeResultdecodeCardResult");

        byte[] cryptoData = null;

        if (cardModel != null) {
            DFVehiclePlateJniResult cardJniResult = cardModel.getCardJniResult();
            if (cardJniResult != null) {
                // The payload here comes from getVehiclePlateInfo rather than a crypto-data
                // getter; a null return takes the fail path below.
                cryptoData = cardJniResult.getVehiclePlateInfo();
            }
        }

        if (cryptoData == null) {
            if (cardResultCallback != null) {
                cardResultCallback.fail("解析失败");
            }
            return;
        }

        DFApiParameterList parameters = DFApiParameterList.create();
        parameters.with("file", cryptoData);
        // Produces one image/jpeg part named "file" with filename "file.jpg"; it is not null
        // because the parameter list was just created.
        MultipartBody body = getRequestPOSTPara(parameters);

        // Unlike the ID card and license presenters, no start time is recorded, so nothing is
        // timed on completion.
        DFApiManager.getInstance().getParseResultApi()
                .parseVehiclePlateCrypto(APP_ID, APP_SECRET, body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<DFBodyResponse<DFVehiclePlateInfo>, DFVehiclePlateInfo>() {
                    @Override
                    public DFVehiclePlateInfo call(DFBodyResponse<DFVehiclePlateInfo> result) {
                        // A null result passes through as null; any exception thrown here reaches
                        // onError instead.
                        DFVehiclePlateInfo cardInfo = result.getResult();
                        return cardInfo;
                    }
                }).subscribe(new Subscriber<DFVehiclePlateInfo>() {
            @Override
            public void onCompleted() {
                DFCardDetectUtil.logI(TAG, "getCardViewData", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                DFCardDetectUtil.logI(TAG, "getCardViewData", "onError");
                if (cardResultCallback != null) {
                    // The error is not passed on; the callback gets the same text as for a missing
                    // payload.
                    cardResultCallback.fail("解析失败");
                }
            }

            @Override
            public void onNext(DFVehiclePlateInfo cardInfo) {
                DFCardDetectUtil.logI(TAG, "getCardViewData", "onNext");
                if (cardResultCallback != null) {
                    // Calls the private overload, so a null info becomes a null view data handed
                    // to callback.
                    cardResultCallback.callback(getCardViewData(cardInfo));
                }

            }
        });
    }


    /**
     * Copies only the plate text and its rectangle; returns null when cardInfo is null.
     */
    private DFVehiclePlateViewData getCardViewData(DFVehiclePlateInfo cardInfo) {
        DFVehiclePlateViewData vehiclePlateViewData = null;
        if (cardInfo != null) {
            vehiclePlateViewData = new DFVehiclePlateViewData();
            vehiclePlateViewData.setVehiclePlate(cardInfo.getPlate());
            vehiclePlateViewData.setPlateRect(cardInfo.getPlateRect());
            //TODO 是否需要对车牌校验操作
        }
        return vehiclePlateViewData;
    }


    /**
     * Builds a form-data body in iteration order. String and Integer values become UTF-8 text
     * parts, while byte[] and File values become image/jpeg parts. Null values and other types are
     * skipped. It returns null for a null list.
     */
    public static MultipartBody getRequestPOSTPara(DFApiParameterList params) {
        if (params != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            for (DFApiParameter apiParameter : params) {
                if (apiParameter.value != null) {
                    if (apiParameter.value instanceof String) {
                        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + apiParameter.name + "\""),
                                RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), (String) apiParameter.value));
                    } else if (apiParameter.value instanceof Integer) {
                        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + apiParameter.name + "\""),
                                RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), String.valueOf(apiParameter.value)));
                    } else if (apiParameter.value instanceof byte[]) {
                        // Bytes have no name of their own, so the filename is the parameter name
                        // plus ".jpg".
                        RequestBody zippedFile = RequestBody.create(MediaType.parse("image/jpeg"), (byte[]) apiParameter.value);
                        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + apiParameter.name + "\";filename=\"" + apiParameter.name + ".jpg\""), zippedFile);
                    } else if (apiParameter.value instanceof File) {
                        File file = (File) apiParameter.value;
                        RequestBody zippedFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + apiParameter.name + "\";filename=\"" + file.getName() + "\""), zippedFile);
                    }
                }
            }
            // Without this the body would use OkHttp's default multipart/mixed type.
            builder.setType(MultipartBody.FORM);
            return builder.build();
        }
        return null;
    }

    /**
     * Separate from the other presenters' callback interfaces; callback may receive null when the
     * reply has no result.
     */
    public interface ICardResultCallback {
        void callback(DFVehiclePlateViewData cardInfo);

        void fail(String status);
    }
}
