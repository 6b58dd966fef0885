package com.dalribex.ycx.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/**
 * Sequence number of the alias calls, and the log of the results JPush reports for tag, alias and
 * mobile-number operations.
 */
public class JPushKeys {

    private static final String TAG = "JPushKeys";
    private static final JPushKeys instance = new JPushKeys();

    public static int aliasSequence = 1;

    public static JPushKeys getInstance() {
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushLogger.info(TAG, "tag result: " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushLogger.info(TAG, "check tag result: " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushLogger.info(TAG, "alias result: " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushLogger.info(TAG, "mobile number result: " + jPushMessage);
    }
}
