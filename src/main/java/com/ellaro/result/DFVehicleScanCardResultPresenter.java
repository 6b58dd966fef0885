/*
 * Posts the encrypted vehicle-license payload to the parsing service and maps the reply into
 * DFVehicleScanViewData. getCardViewData pulls the crypto bytes from the model's JNI result and
 * builds a one-part multipart form with getRequestPOSTPara. It sends the form through the shared
 * API manager on a new thread. The mapping and subscriber run on the main thread, where the
 * private overload copies the license fields and hands the result to ICardResultCallback. Both a
 * missing payload and a request error are reported through fail with one fixed message.
 */
package com.ellaro.result;

import android.util.Log;

import com.ellaro.jni.dfnative.vehicle.DFVehicleLicenseJniResult;
import com.ellaro.result.model.DFBodyResponse;
import com.ellaro.result.model.DFVehicleLicenseInfo;
import com.ellaro.result.network.DFApiManager;
import com.ellaro.result.network.DFApiParameter;
import com.ellaro.result.network.DFApiParameterList;
import com.ellaro.utils.DFCardDetectUtil;
import com.ellaro.vehicle.model.DFVehicleLicenseModel;
import com.ellaro.viewmodel.DFVehicleScanViewData;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DFVehicleScanCardResultPresenter extends DFCardResultPresenter {

    private static final String TAG = "DFVehicleScanCardResult";


    public DFVehicleScanCardResultPresenter() {
        Log.i(TAG, "LFCardResultPresenter***online");
    }

    /**
     * A null model or JNI result sends no request and reports the fixed failure message instead.
     */
    public void getCardViewData(DFVehicleLicenseModel cardModel, ICardResultCallback cardResultCallback) {
        Log.i(TAG, "dealIDCardRecognizeResultdecodeCardResult");
        byte[] cryptoData = null;

        // Recorded before the request; onCompleted subtracts it to log the network time, and it
        // must be final for the anonymous subscriber.
        final long startTime = System.currentTimeMillis();

        if (cardModel != null) {
            DFVehicleLicenseJniResult cardJniResult = cardModel.getCardJniResult();
            if (cardJniResult != null) {
                cryptoData = cardJniResult.getCryptoData();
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
        // The single byte[] parameter becomes an image/jpeg part named "file" with filename
        // "file.jpg", so build has a part and does not throw.
        MultipartBody body = getRequestPOSTPara(parameters);

        // The request starts on a new thread, and observeOn puts map and all three subscriber
        // methods on the main thread.
        DFApiManager.getInstance().getParseResultApi()
                .parseVehicleScanCrypto(APP_ID, APP_SECRET, body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<DFBodyResponse<DFVehicleLicenseInfo>, DFVehicleLicenseInfo>() {
                    @Override
                    public DFVehicleLicenseInfo call(DFBodyResponse<DFVehicleLicenseInfo> result) {
                        // Exceptions thrown in this function reach onError; a null result is
                        // passed on as null.
                        DFVehicleLicenseInfo cardInfo = result.getResult();
                        return cardInfo;
                    }
                }).subscribe(new Subscriber<DFVehicleLicenseInfo>() {
            @Override
            public void onCompleted() {
                // onCompleted follows onNext only on success, so an error logs no elapsed time.
                DFCardDetectUtil.logI(TAG, "df_time**hanlz_timte", "网络请求时间:", System.currentTimeMillis() - startTime);
            }

            @Override
            public void onError(Throwable e) {
                DFCardDetectUtil.logI(TAG, "getCardViewData", "onError");
                if (cardResultCallback != null) {
                    // The throwable is discarded, so the caller cannot tell a network error from a
                    // missing payload.
                    cardResultCallback.fail("解析失败");
                }
            }

            @Override
            public void onNext(DFVehicleLicenseInfo cardInfo) {
                DFCardDetectUtil.logI(TAG, "getCardViewData", "onNext");
                if (cardResultCallback != null) {
                    // The private overload maps a null info to null, which is what callback then
                    // receives.
                    cardResultCallback.callback(getCardViewData(cardInfo));
                }

            }
        });
    }


    /**
     * Copies the eleven license fields one to one, with no checks or reformatting; returns null
     * when cardInfo is null.
     */
    private DFVehicleScanViewData getCardViewData(DFVehicleLicenseInfo cardInfo) {
        DFVehicleScanViewData licenseViewData = null;
        if (cardInfo != null) {
            licenseViewData = new DFVehicleScanViewData();
            licenseViewData.setVin(cardInfo.getVin());
            licenseViewData.setVehicleType(cardInfo.getVehicleType());
            licenseViewData.setUseCharacter(cardInfo.getUseCharacter());
            licenseViewData.setSeal(cardInfo.getSeal());
            licenseViewData.setRegisterDate(cardInfo.getRegisterDate());
            licenseViewData.setPlateNumber(cardInfo.getPlateNumber());
            licenseViewData.setOwner(cardInfo.getOwner());
            licenseViewData.setModel(cardInfo.getModel());
            licenseViewData.setIssueDate(cardInfo.getIssueDate());
            licenseViewData.setEngineNumber(cardInfo.getEngineNumber());
            licenseViewData.setAddress(cardInfo.getAddress());
        }
        return licenseViewData;
    }


    /**
     * Turns each parameter into a form-data part, in iteration order. Text parts are used for
     * String and Integer values and image/jpeg parts for byte[] and File values. Null values and
     * other types are skipped. It returns null for a null list, and OkHttp's build throws when no
     * part was added.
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
                        RequestBody zippedFile = RequestBody.create(MediaType.parse("image/jpeg"), (byte[]) apiParameter.value);
                        // A byte[] value gets a made-up filename of the parameter name plus
                        // ".jpg".
                        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + apiParameter.name + "\";filename=\"" + apiParameter.name + ".jpg\""), zippedFile);
                    } else if (apiParameter.value instanceof File) {
                        File file = (File) apiParameter.value;
                        RequestBody zippedFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        // A File value keeps its own name in the header but is always labelled
                        // image/jpeg.
                        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + apiParameter.name + "\";filename=\"" + file.getName() + "\""), zippedFile);
                    }
                }
            }
            // Switches the body to multipart/form-data from OkHttp's default multipart/mixed.
            builder.setType(MultipartBody.FORM);
            return builder.build();
        }
        return null;
    }

    /**
     * fail is called synchronously on the caller's thread for a missing payload, and on the main
     * thread after a request error.
     */
    public interface ICardResultCallback {
        void callback(DFVehicleScanViewData viewData);

        void fail(String status);
    }
}
