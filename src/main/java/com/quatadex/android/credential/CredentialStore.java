package com.quatadex.android.credential;

import android.content.Context;

import com.quatadex.android.QuataDexCore;

/**
 * The identity an upload is made for: the application's key and the logged-in user.
 */
public class CredentialStore {

    private static CredentialStore instance;
    private final Context context;

    private CredentialStore(Context context) {
        this.context = context;
    }

    public static CredentialStore getInstance(Context context) {
        if (instance == null) {
            instance = new CredentialStore(context.getApplicationContext());
        }
        return instance;
    }

    public String getAppKey() {
        return QuataDexCore.AppConfig.appKey;
    }

    public String getUserId() {
        return com.quatadex.android.auth.CredentialStore.getInstance(context).getUsername();
    }
}
