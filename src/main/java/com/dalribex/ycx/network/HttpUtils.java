package com.dalribex.ycx.network;

import android.os.Handler;
import android.os.Looper;

import com.dalribex.ycx.request.result.ResultData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP to the ride back end. It answers {"result_code", "message", "result_data"}; result_code "0"
 * is success, any other code fails with the server's message.
 */
public class HttpUtils {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Called on the main thread: onResponse with the parsed answer or onError with a message, then
     * onResult in both cases.
     */
    public static abstract class ResultCallback<T> {

        public abstract void onResponse(T response);

        public void onError(Call call, String msg) {
        }

        public void onResult() {
        }
    }

    /**
     * Posts the fields, given as name, value, name, value ..., as a form.
     */
    public static void post(String url, final ResultCallback<ResultData> callback, Object... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add((String) fields[i], fields[i + 1] == null ? "" : String.valueOf(fields[i + 1]));
        }
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, null, "网络连接失败,请检查网络连接");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    deliver(callback, call, parse(response), null);
                } catch (IOException | JSONException e) {
                    deliver(callback, call, null, e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the file as the multipart part "file" and waits for the answer.
     */
    public static ResultData upload(String url, File file) throws IOException, JSONException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        return parse(client.newCall(new Request.Builder().url(url).post(body).build()).execute());
    }

    private static ResultData parse(Response response) throws IOException, JSONException {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("服务器错误：" + response.code());
            }
            JSONObject json = new JSONObject(body.string());
            ResultData data = new ResultData();
            data.setResultCode(json.optString("result_code"));
            data.setMessage(json.optString("message"));
            data.setResultData(json.isNull("result_data") ? null : json.get("result_data"));
            if (!"0".equals(json.optString("result_code"))) {
                throw new IOException(data.getMessage());
            }
            return data;
        }
    }

    private static void deliver(final ResultCallback<ResultData> callback, final Call call, final ResultData data,
                                final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    callback.onResponse(data);
                } else {
                    callback.onError(call, error);
                }
                callback.onResult();
            }
        });
    }
}
