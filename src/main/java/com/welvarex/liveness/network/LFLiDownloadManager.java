package com.welvarex.liveness.network;

import android.content.Context;

import com.welvarex.liveness.LFLivenessSDK;

import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a renewed licence into the SDK's licence file. The system property
 * ycx.welvarex.licence replaces the licence server's URL (see stubs: it always refuses).
 */
public class LFLiDownloadManager {
    private static LFLiDownloadManager sInstance;

    private Context mContext;
    private OkHttpClient mClient = new OkHttpClient();

    private LFLiDownloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized LFLiDownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LFLiDownloadManager(context);
        }
        return sInstance;
    }

    public void downLoadLic(String url, final DownloadListener listener) {
        Request request = new Request.Builder().url(System.getProperty("ycx.welvarex.licence", url)).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownload(false, "licence download failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    listener.onDownload(false, "licence download refused: HTTP " + response.code());
                    response.close();
                    return;
                }
                FileOutputStream out = new FileOutputStream(LFLivenessSDK.getInstance(mContext).getLicenseFile());
                out.write(response.body().bytes());
                out.close();
                listener.onDownload(true, "licence downloaded");
            }
        });
    }

    public interface DownloadListener {
        void onDownload(boolean success, String msg);
    }
}
