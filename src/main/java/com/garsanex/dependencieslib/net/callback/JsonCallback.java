/*
 * Parses OkGo JSON responses of the shape {errcode, message, data} into an instance of a given
 * class. The response body is parsed in convertSuccess, which records the errcode and message in
 * fields. When the response is not a success, convertSuccess throws an IllegalStateException whose
 * message starts with either the error-code prefix or the data-error text. onAfter and onError
 * then read those message prefixes, together with the stored fields, to call the overridable
 * onMessage and onErrors hooks with a code and a text.
 */
package com.garsanex.dependencieslib.net.callback;

import com.garsanex.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONTokener;

/**
 * 此类是用于解析非文件下载的回调
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * Created lazily on the first response that carries data.
     */
    private Gson gson;
    private Class<T> mClazz;
    /**
     * Written by convertSuccess and read later by onAfter, onError and the getters, so these
     * reflect only the most recent response.
     */
    private String mErroCode;
    private String mMessage;

    public JsonCallback(Class<T> clazz) {
        this.mClazz = clazz;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        String responseCode = response.body().string();

        JsonParser jsonParser = new JsonParser();
        // This parse is outside the try block. A body that is not a JSON object escapes with its
        // own exception, which the later handlers report as -101.
        JsonObject jsonResult = jsonParser.parse(responseCode).getAsJsonObject();//转成JsonObject;

        try { //防止服务器数据不对和异常
            if (jsonResult.get("message") != null) {
                mMessage = jsonResult.get("message").getAsString();
            } else {
                mMessage = "获取成功";
            }

            // A missing errcode throws a NullPointerException, which the catch below turns into
            // the data-error exception.
            mErroCode = jsonResult.get("errcode").getAsString();

            switch (mErroCode) {
                // For code 14 and code 9001, only the hook is called and convertSuccess returns
                // null.
                case "14": { //其他设备登陆
                    loginOutDate();
                    break;
                }
                case "9001": {
                    onFailed9001(mMessage);
                    break;
                }
                default: {
                    if (jsonResult.get("data") != null) {
                        String data = jsonResult.get("data").toString();
                        T t;

                        if (gson == null)  gson = new Gson();

                        Object dataObject = new JSONTokener(data).nextValue();  //检查data的JSON是数组还是对象
                        // A top-level array is wrapped into an object. For example, [1,2] becomes
                        // {data:[1,2]}, so mClazz must declare a field named data to receive the
                        // list.
                        if (dataObject instanceof JSONArray)
                            data = "{data:" + data + "}";


                        t = gson.fromJson(data, mClazz);
                        LogUtils.d(mClazz.toString());
                        response.close();
                        // Data with a non-zero errcode is still parsed, but execution then falls
                        // through to the throw below.
                        if ("0".equals(mErroCode) && t != null) //正确
                            return t;
                    } else if ("0".equals(mErroCode)) {
                        // A success code with no data field yields null rather than an error.
                        return null;
                    }
                    //其他错误抛出包含的错误码和错误信息的异常
                    throw new IllegalStateException("错误码：" + mErroCode + "，错误信息：" + mMessage);
                }
            }
            return null;

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("--------解析数据异常--------" + e.getMessage());
            // The error-code prefix is kept so that onAfter and onError can report the server's
            // code and message. Every other failure becomes the data-error text.
            if (e.getMessage() != null && e.getMessage().startsWith("错误码"))
                throw new IllegalStateException("错误码：" + mErroCode + "，错误信息：" + mMessage);

            throw new IllegalStateException("数据异常");
        }
    }


    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        // The message prefix selects the code: data errors map to -100, server errors to the
        // stored errcode, and anything else to -101. With no exception, the stored code and
        // message are passed on.
        if (e != null && e.getMessage() != null) {
            if (e.getMessage().startsWith("数据异常")) {
                onMessage("-100", "数据异常");

            } else if (e.getMessage().startsWith("错误码")) {
                onMessage(mErroCode, mMessage);

            } else
                onMessage("-101", "网络连接失败,请检查网络连接");

        } else
            onMessage(mErroCode, mMessage);

    }


    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);

        // This follows the same mapping as onAfter, but nothing is reported when the exception or
        // its message is null.
        if (e != null && e.getMessage() != null) {
            if (e.getMessage().startsWith("数据异常")) {
                onErrors("-100", "数据异常");

            } else if (e.getMessage().startsWith("错误码")) {
                onErrors(mErroCode, mMessage);

            } else
                onErrors("-101", "网络连接失败,请检查网络连接");
        }
    }

    public String getErroCode() {
        return mErroCode;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * The empty default hooks below are meant to be overridden by subclasses; a subclass that
     * overrides none of them receives no results.
     */
    public void onMessage(String errCode, String message) {

    }

    public void onErrors(String errCode, String message) {

    }

    public void loginOutDate() {

    }

    public void onFailed9001(String message) {

    }

}
