/*
 * Turns a driver license scan into display data by posting the native result's crypto bytes to a
 * remote parsing service. getCardViewData wraps the bytes as a multipart "file" part through
 * getRequestPOSTPara and calls parseDriverLicenseCrypto with the shared APP_ID and APP_SECRET. The
 * request runs on a new thread. The response is unwrapped and logged, then copied field by field
 * into DFDriverLicenceViewData on the main thread and delivered through ICardResultCallback.
 * Request errors become a fail call.
 */
package com.ellaro.result;

import android.util.Log;

import com.ellaro.driver.model.DFDriverLicenseModel;
import com.ellaro.jni.dfnative.driver.DFDriverLicenseJniResult;
import com.ellaro.result.model.DFBodyResponse;
import com.ellaro.result.model.DFDriverLicenseInfo;
import com.ellaro.result.network.DFApiManager;
import com.ellaro.result.network.DFApiParameter;
import com.ellaro.result.network.DFApiParameterList;
import com.ellaro.utils.DFCardDetectUtil;
import com.ellaro.viewmodel.DFDriverLicenceViewData;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DFDriverLicenseResultPresenter extends DFCardResultPresenter {
    private static final String TAG = "DFDriverLicenseResultPresenter";

    public DFDriverLicenseResultPresenter() {
        DFCardDetectUtil.logI(TAG, "DFDriverLicenseResultPresenter","online");

    }

    /**
     * When the model or its native result is null, no request is sent and fail() is called,
     * because a body without the "file" part has no parts and cannot be built.
     */
    public void getCardViewData(DFDriverLicenseModel cardModel, final ICardResultCallback cardResultCallback) {
        DFCardDetectUtil.logI(TAG, "getCardViewDatacardModel");
        // Final so that onCompleted can log the elapsed milliseconds once the response stream
        // finishes.
        final long startTime = System.currentTimeMillis();

        byte[] cardPhoto = null;
        if(cardModel != null) {
            DFDriverLicenseJniResult cardJniResult = cardModel.getCardJniResult();

            if (cardJniResult != null) {
                cardPhoto = cardJniResult.getCryptoData();
            }
        }
        if (cardPhoto == null) {
            if (cardResultCallback != null) {
                cardResultCallback.fail("解析失败");
            }
            return;
        }
        // 通过网络发送
        DFApiParameterList parameters = DFApiParameterList.create();//参数按照需求添加
        parameters.with("file", cardPhoto);

        MultipartBody body  = getRequestPOSTPara(parameters);
        // The network call runs on a fresh thread. Because observeOn precedes map, the logging,
        // unwrapping and subscriber methods all run on the main thread.
        DFApiManager.getInstance()
                .getParseResultApi()
                .parseDriverLicenseCrypto(APP_ID,APP_SECRET,body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<DFBodyResponse<DFDriverLicenseInfo>, DFDriverLicenseInfo>() {
                    @Override
                    public DFDriverLicenseInfo call(DFBodyResponse<DFDriverLicenseInfo> result) {
                        // Logs the unwrapped result at error level before returning it; a null
                        // result is logged as the text "null" because of the string concatenation.
                        Log.e("驾驶证扫描结果",result.getResult()+"");
                        return result.getResult();
                    }
                })
                .subscribe(new Subscriber<DFDriverLicenseInfo>() {
                    @Override
                    public void onCompleted() {
                        long endTime = System.currentTimeMillis();
                        DFCardDetectUtil.logI(TAG, "df_time**hanlz_timte", "网络请求时间:", endTime-startTime);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request or from map arrives here instead of
                        // onCompleted and turns into a fail call with the same message used when
                        // there is no input.
                        DFCardDetectUtil.logI(TAG,"getCardViewData","onError");
                        if(cardResultCallback != null){
                            cardResultCallback.fail("解析失败");
                        }
                    }

                    @Override
                    public void onNext(DFDriverLicenseInfo cardInfo) {
                        DFCardDetectUtil.logI(TAG,"getCardViewData","onNext");
                        if(cardResultCallback != null){
                            // A response without a result reaches the callback as null view data,
                            // not as a fail call.
                            cardResultCallback.callback(getCardViewData(cardInfo));
                        }
                    }
                });

    }

    /**
     * Copies eleven license fields one to one; null info gives null.
     */
    private DFDriverLicenceViewData getCardViewData(DFDriverLicenseInfo cardInfo){
        DFDriverLicenceViewData cardViewData = null;
        if(cardInfo != null){
            cardViewData = new DFDriverLicenceViewData();
            cardViewData.setAddress(cardInfo.getAddress());
            cardViewData.setBirthday(cardInfo.getBirthday());
            cardViewData.setClassType(cardInfo.getClassType());
            cardViewData.setGender(cardInfo.getGender());
            cardViewData.setIssueDate(cardInfo.getIssueDate());
            cardViewData.setLicenseNumber(cardInfo.getLicenseNumber());
            cardViewData.setName(cardInfo.getName());
            cardViewData.setNationality(cardInfo.getNationality());
            cardViewData.setSeal(cardInfo.getSeal());
            cardViewData.setValidFor(cardInfo.getValidFor());
            cardViewData.setValidFrom(cardInfo.getValidFrom());
        }
        return cardViewData;
    }

    /**
     * Follows the same part-building rules as DFBankCardResultPresenter.getRequestPOSTPara. String
     * and Integer values become text/plain parts, and null values or other types are skipped. A
     * null list returns null.
     */
    public static MultipartBody getRequestPOSTPara(DFApiParameterList parameterList) {

        if (parameterList == null) {
            return null;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();

        for (DFApiParameter parameter : parameterList) {
            if (parameter.value != null) {
                if (parameter.value instanceof String) {
                    builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + parameter.name + "\""),
                            RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), (String) parameter.value));
                } else if (parameter.value instanceof Integer) {
                    builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + parameter.name + "\""),
                            RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), String.valueOf((Integer) parameter.value)));
                } else if (parameter.value instanceof byte[]) {

                    // A byte array is labelled image/jpeg, and its file name is the parameter name
                    // plus ".jpg"; "file" becomes "file.jpg".
                    RequestBody requestdata = RequestBody.create(MediaType.parse("image/jpeg"), (byte[]) parameter.value);
                    builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + parameter.name + "\";"
                                    + "filename=\"" + parameter.name + ".jpg\""),
                            requestdata);
                } else if (parameter.value instanceof File) {
                    File file = (File) parameter.value;
                    // A File is labelled image/jpeg and keeps its own name as the upload file
                    // name.
                    RequestBody requestdata = RequestBody.create(MediaType.parse("image/jpeg"), file);
                    builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + parameter.name + "\";"
                                    + "filename=\"" + file.getName() + "\""),
                            requestdata);
                }
            }
        }

        // With no parts the build call throws; getCardViewData never passes null crypto data here.
        builder.setType(MultipartBody.FORM);

        return builder.build();
    }

    /**
     * Called on the main thread: callback receives view data that may be null, and fail receives a
     * message.
     */
    public interface ICardResultCallback{
        void callback(DFDriverLicenceViewData cardViewData);
        void fail(String msg);
    }
}
