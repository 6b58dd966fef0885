/*
 * Builds signed request URLs for server API calls, sends them through OkGo, and loads images into
 * views using a cache-first policy. getData and getRequestUrl turn a parameter object into JSON,
 * derive a signature from that JSON, and pack the fixed partner value, the signature and the JSON
 * into a URL through ServerApi.returnUrl. getData then sends that URL as a GET through
 * sendRequest. upload posts a file as multipart to a URL signed the same way, through postRequest.
 */
package com.dalribex.ycx.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.utils.SignUtil;
import com.garsanex.dependencieslib.net.GETParams;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.MapUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class NetManager {

    /**
     * Used as the OkGo tag for the GET and POST API calls, so cancelling by this context cancels
     * those calls; image loads are tagged with this manager instead.
     */
    private Context mContext;

    public NetManager(Context context) {
        this.mContext = context;
    }


    /**
     * Adds nothing to the URL, so any signing must already be in the URL that is passed in.
     */
    public void sendRequest(String url, JsonCallback callback) {
        ((GetRequest) OkGo.get(url)         // 请求方式和请求url
                .tag(mContext))                      // 请求的 tag, 主要用于取消对应的请求
                .execute(callback);
        Log.i("OkGo", url);
    }

    /**
     * Sends the file as a multipart field named by key, while the signed data still travels in the
     * URL query.
     */
    private void postRequest(String key, String url, File file, JsonCallback callback) {
        ((PostRequest) OkGo.post(url)
                .tag(mContext)
                .isMultipart(true)
                .params(key, file))
                .execute(callback);
        Log.i("OkGo", url);
    }

    public <T> void getData(ServerApi.Api url, Object params, JsonCallback<T> callback) {
        String data = MapUtil.toJson(params);
        // The signature is computed from this exact JSON string, which is also sent, so the two
        // agree only if data is not rebuilt or changed afterwards.
        String sign = SignUtil.dataDealWith(data);
        Log.i("数据dataSign", data);
        Log.i("数据Sign", sign);


        String url_Tot = ServerApi.returnUrl(url, new GETParams().put("partner", "1000001").put("sign", sign).put("data", data));
        Log.i("数据Sig", url_Tot);

        LogUtils.logDebug("---------url--:" + url_Tot + "=======data======:" + data);

        sendRequest(url_Tot, callback);
    }

    /**
     * Signs exactly as getData does but returns the URL without sending it; change both together
     * if the signing fields change.
     */
    public String getRequestUrl(ServerApi.Api url, Object params){
        String data = MapUtil.toJson(params);
        String sign = SignUtil.dataDealWith(data);

        return ServerApi.returnUrl(url, new GETParams().put("partner", "1000001").put("sign", sign).put("data", data));
    }

    /**
     * 上传图片
     *
     * @param url      接口
     * @param params   请求参数
     * @param file     上传的文件
     * @param callback 回调
     */
    public <T> void upload(ServerApi.Api url, Object params, File file, JsonCallback<T> callback) {
        String data = MapUtil.toJson(params);
        String sign = SignUtil.dataDealWith(data);
        // Same three query values as getData, inserted in a different order; whether the order
        // matters depends on ServerApi.returnUrl.
        String url_TOT = ServerApi.returnUrl(url, new GETParams().put("data", data).put("partner", "1000001").put("sign", sign));
        LogUtils.logInfo("--url--:" + url_TOT + "=======data======:" + data);

        // The field name is fixed, so every upload uses this form field whatever api is passed.
        postRequest("avatar", url_TOT, file, callback);
    }


    //网络加载图片
    public void setImageURI(ImageView imageView, String url, String cacheKey){
        ((GetRequest) OkGo.get(url)
                .tag(this)
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .cacheTime(-1L))
                .execute(new BitmapCallback() {
                    // With FIRST_CACHE_THEN_REQUEST, a bitmap cached under cacheKey goes to
                    // onCacheSuccess first, then the network result goes to onSuccess, so the view
                    // can be set twice. The -1 cache time makes OkGo keep the entry without
                    // expiry.
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        LogUtils.logInfo("BitmapCallback--------> onSuccess");
                        // A null bitmap is skipped, leaving any image already shown from the cache
                        // in place.
                        if(bitmap != null){
                            imageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        LogUtils.logInfo("BitmapCallback--------> onBefore");
                    }

                    @Override
                    public void onCacheSuccess(Bitmap bitmap, Call call) {
                        super.onCacheSuccess(bitmap, call);
                        LogUtils.logInfo("BitmapCallback--------> onCacheSuccess");
                        if(bitmap != null){
                            imageView.setImageBitmap(bitmap);
                        }
                    }

                    // Errors are only logged, so the view keeps whatever it showed before.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.logInfo("BitmapCallback--------> onError");
                    }

                    @Override
                    public void onCacheError(Call call, Exception e) {
                        super.onCacheError(call, e);
                        LogUtils.logInfo("BitmapCallback--------> onCacheError//Message" + e.getMessage() + "LocalizedMessage" + e.getLocalizedMessage());
                    }

                    @Override
                    public void parseError(Call call, Exception e) {
                        super.parseError(call, e);
                        LogUtils.logInfo("BitmapCallback--------> parseError");
                    }

                    // Runs after both success and error, so it marks the end of each load.
                    @Override
                    public void onAfter(Bitmap bitmap, Exception e) {
                        super.onAfter(bitmap, e);
                        LogUtils.logInfo("BitmapCallback--------> onAfter");
                    }
                });

    }
}
