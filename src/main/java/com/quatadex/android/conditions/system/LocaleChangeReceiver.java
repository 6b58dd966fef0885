/*
 * Listens for locale changes and sends the new default locale's display name as system.locale
 * through QuataDexCore with the SYSTEM filter.
 */
package com.quatadex.android.conditions.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.model.ConditionFilters;

import java.util.Locale;

import org.json.JSONObject;

class LocaleChangeReceiver extends BroadcastReceiver {

    final MemoryMonitor monitor;

    LocaleChangeReceiver(MemoryMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action delivered to this receiver is ignored.
        if (action.equals("android.intent.action.LOCALE_CHANGED")) {
            JSONObject system = new JSONObject();
            JsonUtil.put(system, "locale", Locale.getDefault().getDisplayName());
            JSONObject data = new JSONObject();
            JsonUtil.put(data, "system", system);
            QuataDexCore.instance.send(data, ConditionFilters.Filter.SYSTEM);
        }
    }
}
