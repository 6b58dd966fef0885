package com.quatadex.android.conditions.telephony;

import android.content.Context;
import android.telephony.PhoneStateListener;

/**
 * Holds the telephony listener and the time of the last signal update it sent; it hears changes
 * only once registered with the TelephonyManager.
 */
public class TelephonyWatcher {

    long lastSignalTime;

    private final PhoneStateListener listener = new TelephonyStateListener(this);
    private Context context;

    public TelephonyWatcher(Context context) {
        this.context = context;
    }
}
