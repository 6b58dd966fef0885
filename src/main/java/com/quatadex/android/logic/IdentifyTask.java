/*
 * Runs identification on its own named thread and reports back by posting tasks to a handler, so
 * their UI work runs on that handler's thread. identify posts a network retry task; an
 * ApiException from identify makes onIdentifyFailed post the failure toast task instead.
 */
package com.quatadex.android.logic;

import android.content.Context;
import android.os.Handler;

import com.quatadex.android.notification.NotificationController;
import com.quatadex.android.protocol.ApiInterface;
import com.quatadex.android.protocol.identify.AppInfoPayload;

/**
 * Identification task run on a background thread; it posts its outcome to the given handler.
 */
public class IdentifyTask implements Runnable {
    /**
     * Package-visible so the posted tasks can read the context and notification.
     */
    Context context;
    NotificationController notification;
    private Handler handler;
	private AppInfoPayload apiClient;

    public IdentifyTask(Context context, NotificationController notification, Handler handler) {
        this.context = context;
        this.notification = notification;
        this.handler = handler;
        apiClient = new AppInfoPayload();
    }

    public void start() {
        Thread thread = new Thread(this);
        thread.setName("QuataDexIdentify");
        thread.start();
    }

    void onIdentifyFailed(ApiInterface.ApiException e) {
        handler.post(new CantIdentifyToastTask(this));
    }

    void identify() throws ApiInterface.ApiException {
        handler.post(new IdentifyRetryTask(this));
        return;
    }

    @Override
    public void run() {
        try {
            identify();
        } catch (ApiInterface.ApiException e) {
            onIdentifyFailed(e);
        }
    }
}
