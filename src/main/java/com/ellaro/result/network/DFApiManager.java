/*
 * Lazily creates one shared Retrofit setup and hands out the proxy for the result-parsing
 * endpoints. The constructor runs init, which builds an HTTP client and a Retrofit instance that
 * reads JSON with Gson and wraps calls in RxJava Observables. getParseResultApi builds its proxy
 * from that instance on first use and reuses it afterwards.
 */
package com.ellaro.result.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DFApiManager {

    private static DFApiManager sInstance;

    private Retrofit mRetrofit;
    private DFParseResultApi mParseResultApi;

    private DFApiManager() {
        init();
    }

    /**
     * The null check is repeated inside the class lock so that two threads racing past the first
     * check still create only one manager.
     */
    public static DFApiManager getInstance() {
        if (sInstance == null) {
            synchronized (DFApiManager.class) {
                if (sInstance == null) {
                    sInstance = new DFApiManager();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, write and read share one limit, so each phase may take up to 30 seconds.
        builder.connectTimeout(DFCommonResource.REQUEST_MAX_TIME, TimeUnit.SECONDS);
        builder.writeTimeout(DFCommonResource.REQUEST_MAX_TIME, TimeUnit.SECONDS);
        builder.readTimeout(DFCommonResource.REQUEST_MAX_TIME, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();

        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(DFCommonResource.URL_BASE)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public DFParseResultApi getParseResultApi() {
        if (mParseResultApi == null) {
            // The proxy is built once and cached, so calling init again replaces mRetrofit but
            // leaves this proxy bound to the old instance.
            mParseResultApi = mRetrofit.create(DFParseResultApi.class);
        }
        return mParseResultApi;
    }
}
