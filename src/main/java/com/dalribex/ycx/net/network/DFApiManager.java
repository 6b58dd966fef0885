/*
 * Owns one shared Retrofit client, built on an OkHttp client with 30-second connect, write and
 * read timeouts, Gson conversion and RxJava Observable results. It hands out a DFParseResultApi
 * proxy that it creates from that client on first request. The private constructor runs init, so
 * mRetrofit is set before getParseResultApi can reach it.
 */
package com.dalribex.ycx.net.network;

import com.ellaro.result.network.DFCommonResource;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 以Retrofit为基础提供本SDK网络服务接口.
 **/
public class DFApiManager {

    /**
     * 本类实例
     */
    private static DFApiManager sInstance;
    /**
     * 解析结果接口
     */
    private DFParseResultApi mParseResultApi;
    /**
     * Retrofit实例
     */
    private Retrofit mRetrofit;

    /**
     * 返回本实例
     */
    public static DFApiManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check keeps a thread
        // that waited on the lock from building a second instance.
        if (sInstance == null) {
            synchronized (DFApiManager.class) {
                if (sInstance == null) {
                    sInstance = new DFApiManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 私有构造器
     */
    private DFApiManager() {
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(okHttpClient).baseUrl(DFCommonResource.URL_BASE).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        mRetrofit = retrofitBuilder.build();
    }

    /**
     * 返回解析结果接口
     */
    public DFParseResultApi getParseResultApi() {
        // The proxy is made once from the current mRetrofit; calling init again builds a new
        // Retrofit, but this cached proxy stays bound to the earlier one.
        if (mParseResultApi == null) {
            mParseResultApi = mRetrofit.create(DFParseResultApi.class);
        }
        return mParseResultApi;
    }

}
