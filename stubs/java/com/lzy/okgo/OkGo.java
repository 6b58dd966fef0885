// Stand-in for OkGo 2.x (com.lzy.okgo, not served by the registry): requests run on OkHttp 3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /**
     * The client needs nothing from the application; this only sets it up early.
     */
    public static void init(Application app) {
        getInstance();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }

    public void cancelAll() {
        okHttpClient.dispatcher().cancelAll();
    }
}
