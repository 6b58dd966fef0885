/*
 * Uploads the encrypted payload from an ID card scan to a parsing service and turns the reply into
 * DFIDCardViewData. getCardViewData reads the crypto bytes from the model's JNI result and wraps
 * them with getRequestPOSTPara into a multipart form. It then posts the form through the shared
 * API manager on a new thread. The reply is unwrapped, mapped by the private overload, which also
 * decides front or back side, and handed to the caller's ICardResultCallback on the main thread. A
 * missing payload and any stream error both end in fail with the same fixed message.
 */
package com.ellaro.result;

import android.text.TextUtils;
import android.util.Log;

import com.ellaro.idcard.model.DFIDCardModel;
import com.ellaro.jni.dfnative.idcard.DFIDCardJniResult;
import com.ellaro.result.model.DFBodyResponse;
import com.ellaro.result.model.DFIDCardInfo;
import com.ellaro.result.network.DFApiManager;
import com.ellaro.result.network.DFApiParameter;
import com.ellaro.result.network.DFApiParameterList;
import com.ellaro.utils.DFCardDetectUtil;
import com.ellaro.viewmodel.DFIDCardViewData;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DFIDCardResultPresenter extends DFCardResultPresenter {

    private static final String TAG = "DFIDCardResultPresenter";

    // 年月日时间格式
    private static final String DF_BIRTHDAY_FORMAT = "%s-%s-%s";


    public DFIDCardResultPresenter() {
        DFCardDetectUtil.logI(TAG, "DFIDCardResultPresenter", "online");
    }

    /**
     * If cardModel or its JNI result is null, no request is sent and fail() is called, because a
     * body without the "file" part has no parts and cannot be built.
     */
    public void getCardViewData(DFIDCardModel cardModel, ICardResultCallback cardResultCallback) {
        DFCardDetectUtil.logI(TAG, "getCardViewDatacardModel");


        byte[] cryptoData = null;

        // Taken before the request so onCompleted can log the elapsed network time; final so the
        // anonymous subscriber can read it.
        final long startTime = System.currentTimeMillis();

        if (cardModel != null) {
            DFIDCardJniResult cardJniResult = cardModel.getCardJniResult();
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
        // Yields one image/jpeg part named "file" with filename "file.jpg".
        MultipartBody body = getRequestPOSTPara(parameters);

        // subscribeOn runs the request on a fresh thread; observeOn moves map and the subscriber
        // to the main thread, so the callbacks run there.
        DFApiManager.getInstance().getParseResultApi()
                .parseIDCardCrypto(APP_ID, APP_SECRET, body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<DFBodyResponse<DFIDCardInfo>, DFIDCardInfo>() {
                    @Override
                    public DFIDCardInfo call(DFBodyResponse<DFIDCardInfo> result) {
                        // RxJava routes an exception thrown inside map, for example from a null
                        // result, to onError, which then reports fail.
                        DFIDCardInfo cardInfo = result.getResult();
                        Log.e("返回结果：", cardInfo.toString());

                        return cardInfo;
                    }
                }).subscribe(new Subscriber<DFIDCardInfo>() {
            @Override
            public void onCompleted() {
                DFCardDetectUtil.logI(TAG, "getCardViewData", "onCompleted");
                DFCardDetectUtil.logI(TAG, "df_time**hanlz_timte", "网络请求时间:", System.currentTimeMillis() - startTime);
            }

            @Override
            public void onError(Throwable e) {
                DFCardDetectUtil.logI(TAG, "getCardViewData", "onError");
                if (cardResultCallback != null) {
                    // The throwable is dropped, so callers see only the fixed message, the same
                    // one used when the payload is missing.
                    cardResultCallback.fail("解析失败");
                }
            }

            @Override
            public void onNext(DFIDCardInfo cardInfo) {
                DFCardDetectUtil.logI(TAG, "getCardViewData", "onNext");
                if (cardResultCallback != null) {
                    // Resolves to the private overload, which returns null for a null info, so
                    // callback can receive null.
                    cardResultCallback.callback(getCardViewData(cardInfo));
                }

            }
        });
    }

    private DFIDCardViewData getCardViewData(DFIDCardInfo cardInfo) {
        DFIDCardViewData cardViewData = null;
        if (cardInfo != null) {
            cardViewData = new DFIDCardViewData();
            //判断是人像面还是国徽面信息
            if (TextUtils.isEmpty(cardInfo.getAuthority()) && TextUtils.isEmpty(cardInfo.getTimeLimit())) {
                cardViewData.setFront(true);
            } else {
                cardViewData.setFront(false);
            }

            cardViewData.setAddress(cardInfo.getAddress());
            // %s prints a null argument as "null", so missing parts give "null-null-null" rather
            // than an exception.
            cardViewData.setBirthday(String.format(DF_BIRTHDAY_FORMAT, cardInfo.getYear(),
                    cardInfo.getMonth(), cardInfo.getDay()));
            cardViewData.setName(cardInfo.getName());
            cardViewData.setNation(cardInfo.getNation());
            cardViewData.setNumber(cardInfo.getNumber());
            cardViewData.setSex(cardInfo.getSex());
            cardViewData.setAuthority(cardInfo.getAuthority());
            cardViewData.setTimeLimit(cardInfo.getTimeLimit());
        }
        return cardViewData;
    }


    /**
     * Adds parts in iteration order and skips null values and any type other than String, Integer,
     * byte[] or File. It returns null for a null list. If nothing gets added, OkHttp's build
     * throws, because a multipart body needs at least one part.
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
                        // Raw bytes carry no file name, so one is made from the parameter name;
                        // name "file" gives filename "file.jpg".
                        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + apiParameter.name + "\";filename=\"" + apiParameter.name + ".jpg\""), zippedFile);
                    } else if (apiParameter.value instanceof File) {
                        File file = (File) apiParameter.value;
                        RequestBody zippedFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + apiParameter.name + "\";filename=\"" + file.getName() + "\""), zippedFile);
                    }
                }
            }
            // Selects multipart/form-data instead of OkHttp's default multipart/mixed.
            builder.setType(MultipartBody.FORM);
            return builder.build();
        }
        return null;
    }

    /**
     * fail runs on the caller's thread when the payload is missing, and on the main thread after a
     * request error.
     */
    public interface ICardResultCallback {
        void callback(DFIDCardViewData viewData);

        void fail(String status);
    }
}
