/*
 * Turns phone state callbacks into payloads nested under a "telephony" key and sends them through
 * the core dispatcher with the TELEPHONY filter. Service state changes are sent on every callback,
 * while signal strength is throttled using a timestamp kept on the owning TelephonyWatcher, which
 * this listener both reads and updates.
 */
package com.quatadex.android.conditions.telephony;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.model.ConditionFilters;

import org.json.JSONObject;

class TelephonyStateListener extends PhoneStateListener {

	final TelephonyWatcher owner;

	TelephonyStateListener(TelephonyWatcher owner) {
        super();
		this.owner = owner;

	}

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {

        String carrier = serviceState.getOperatorAlphaLong();
        boolean isRoaming = serviceState.getRoaming();

        JSONObject carrierInfoObj = new JSONObject();
        JsonUtil.put(carrierInfoObj, "carrier", carrier);
        JsonUtil.put(carrierInfoObj, "roaming", isRoaming);

        JSONObject telephonyObj = new JSONObject();
        JsonUtil.put(telephonyObj, "telephony", carrierInfoObj);

        QuataDexCore.dispatcher.dispatch(telephonyObj, ConditionFilters.Filter.TELEPHONY);
    }

    @Override
    public void onSignalStrengthChanged(int asu) {
        final long now = System.currentTimeMillis();
        // Drops updates within 30 seconds of the last one sent; e.g. sent at 0 s, a change at 20 s
        // is ignored and one at 31 s goes out. The timestamp advances only when an update is
        // actually sent.
        if (now - owner.lastSignalTime < 30 * 1000) {
            return;
        }
        owner.lastSignalTime = now;

        JSONObject signalStrengthObj = new JSONObject();
        JsonUtil.put(signalStrengthObj, "signal-level", asu);

        JSONObject telephonyObj = new JSONObject();
        JsonUtil.put(telephonyObj, "telephony", signalStrengthObj);

        QuataDexCore.dispatcher.dispatch(telephonyObj, ConditionFilters.Filter.TELEPHONY);
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        // The newer callback forwards the GSM strength to the int version, so both paths share the
        // same throttle.
        int asu = signalStrength.getGsmSignalStrength();
        onSignalStrengthChanged(asu);
    }
}
