/*
 * Turns a bank card scan into display data by sending the encrypted card bytes from the native
 * result to a remote parsing service. getCardViewData wraps the bytes as a multipart "file" part
 * through getRequestPOSTPara and calls parseBankCardCrypto with the shared APP_ID and APP_SECRET.
 * The result is copied into DFBankCardViewData and handed to ICardResultCallback. Any request
 * error becomes a fail call with the same message used when there is no input.
 */
package com.ellaro.result;

import com.ellaro.bankcard.model.DFBankCardModel;
import com.ellaro.jni.dfnative.bankcard.DFBankCardJniResult;
import com.ellaro.result.model.DFBankCardInfo;
import com.ellaro.result.model.DFBodyResponse;
import com.ellaro.result.network.DFApiManager;
import com.ellaro.result.network.DFApiParameter;
import com.ellaro.result.network.DFApiParameterList;
import com.ellaro.utils.DFCardDetectUtil;
import com.ellaro.viewmodel.DFBankCardViewData;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DFBankCardResultPresenter extends DFCardResultPresenter {
    private static final String TAG = "DFIDCardResultPresenter";

    public DFBankCardResultPresenter(){
        DFCardDetectUtil.logI(TAG, "LFCardResultPresenter***online");
    }

    /**
     * When cardModel or its native result is null, cardPhoto stays null, no request is sent and
     * the callback's fail is called instead.
     */
    public void getCardViewData(DFBankCardModel cardModel, final ICardResultCallback cardResultCallback){
        DFCardDetectUtil.logI(TAG, "dealIDCardRecognizeResultdecodeCardResult");
        // Final so that onCompleted can log the round-trip time in milliseconds.
        final long startTime = System.currentTimeMillis();

        byte[] cardPhoto = null;
        if(cardModel != null) {
            DFBankCardJniResult cardJniResult = cardModel.getCardJniResult();

            if (cardJniResult != null) {
                cardPhoto = cardJniResult.getBankCardInfo();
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
        // subscribeOn runs the network call on a fresh thread. Because observeOn comes before map,
        // the unwrapping and every subscriber method below run on the Android main thread.
        DFApiManager.getInstance()
                .getParseResultApi()
                .parseBankCardCrypto(APP_ID,APP_SECRET,body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<DFBodyResponse<DFBankCardInfo>, DFBankCardInfo>() {
                    @Override
                    public DFBankCardInfo call(DFBodyResponse<DFBankCardInfo> result) {
                        return result.getResult();
                    }
                })
                .subscribe(new Subscriber<DFBankCardInfo>() {
                    @Override
                    public void onCompleted() {
                        long endTime = System.currentTimeMillis();
                        DFCardDetectUtil.logI(TAG, "hanlz_timte", "网络请求时间:", endTime-startTime);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the request or from map end the stream here and become a
                        // fail call. In that case onCompleted is not called.
                        DFCardDetectUtil.logI(TAG,"getCardViewData","onError");
                        if(cardResultCallback != null) {
                            cardResultCallback.fail("解析失败");
                        }
                    }

                    @Override
                    public void onNext(DFBankCardInfo cardInfo) {
                        DFCardDetectUtil.logI(TAG, "getCardViewData", "onNext");
                        if(cardResultCallback != null){
                            // If the response has no result, the private overload returns null,
                            // and the callback receives null view data instead of a fail call.
                            cardResultCallback.callback(getCardViewData(cardInfo));
                        }
                    }
                });
    }

    /**
     * Copies the five card fields one to one; null info gives null.
     */
    private DFBankCardViewData getCardViewData(DFBankCardInfo cardInfo){
        DFBankCardViewData cardViewData = null;
        if(cardInfo != null){
            cardViewData = new DFBankCardViewData();
            cardViewData.setCardNumber(cardInfo.getCardNumber());
            cardViewData.setBankName(cardInfo.getBankName());
            cardViewData.setCardName(cardInfo.getCardName());
            cardViewData.setCardType(cardInfo.getCardType());
            cardViewData.setBankIdentificationNumber(cardInfo.getBankIdentificationNumber());
        }
        return cardViewData;
    }

    /**
     * Builds a multipart/form-data body with one part per parameter, in list order. Null values,
     * and values of any type other than String, Integer, byte[] and File, are skipped without
     * error. A null list returns null.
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

                    // Byte arrays are sent as image/jpeg, with a file name built from the
                    // parameter name, so parameter "file" becomes "file.jpg".
                    RequestBody requestdata = RequestBody.create(MediaType.parse("image/jpeg"), (byte[]) parameter.value);
                    builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + parameter.name + "\";"
                                    + "filename=\"" + parameter.name + ".jpg\""),
                            requestdata);
                } else if (parameter.value instanceof File) {
                    File file = (File) parameter.value;
                    // A File keeps its own name as the upload file name and is labelled image/jpeg
                    // whatever its contents.
                    RequestBody requestdata = RequestBody.create(MediaType.parse("image/jpeg"), file);
                    builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + parameter.name + "\";"
                                    + "filename=\"" + file.getName() + "\""),
                            requestdata);
                }
            }
        }

        // FORM sets the content type to multipart/form-data; without this line the builder would
        // use OkHttp's default mixed type.
        builder.setType(MultipartBody.FORM);

        return builder.build();
    }

    /**
     * Both methods are called on the main thread: callback with view data that may be null, or
     * fail with a message.
     */
    public interface ICardResultCallback{
        void callback(DFBankCardViewData cardViewData);
        void fail(String msg);
    }
}
