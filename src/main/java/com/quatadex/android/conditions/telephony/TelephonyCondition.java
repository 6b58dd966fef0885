/*
 * Gathers a snapshot of telephony state from the system TelephonyManager into one JSONObject that
 * getData returns. collect fills it in a fixed order: carrier and roaming, phone type, network
 * type, then a nested "sim" object. Carrier name, device id, phone type, SIM state, serial and
 * provider are written only when the app config mode is QA, while roaming, network type and SIM
 * country are written in every mode. Each helper writes straight into the shared data field or
 * into the sim object passed to it.
 */
package com.quatadex.android.conditions.telephony;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.quatadex.android.QuataDex;
import com.quatadex.android.QuataDexCore;
import com.quatadex.android.conditions.Condition;
import com.quatadex.android.device.DeviceIds;
import com.quatadex.android.protocol.JsonUtil;

import org.json.JSONObject;

public class TelephonyCondition implements Condition {
    Context context;
    TelephonyManager telephony;

    /**
     * Created once per instance and filled in place by collect; getData hands out this same
     * object, not a copy.
     */
    JSONObject data = new JSONObject();

    @Override
    public JSONObject getData() {
        return data;
    }

    public TelephonyCondition(Context context) {
        this.context = context;
        telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Writes a readable label for the SIM state into sim and returns the raw state, so addSimInfo
     * can decide whether to read further SIM details.
     */
    private int addSimState(JSONObject sim) {
        String state;

        int simState = telephony.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                state = "absent";
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                state = "locked (network PIN required)";
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                state = "locked (PIN required)";
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                state = "locked (PUK required)";
                break;
            case TelephonyManager.SIM_STATE_READY:
                state = "ready";
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                state = "unknown";
                break;
            default:
                // Any state without a case keeps its number, so a value of 42 is written as
                // "unidentified (42)".
                state = "unidentified (" + simState + ")";
        }
        JsonUtil.put(sim, "state", state);

        return simState;
    }

    private void addSimDetails(JSONObject sim) {
        // Reading the SIM serial and operator needs READ_PHONE_STATE; without the grant nothing is
        // added, and "id" and "provider" are simply absent.
        if (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            String id = telephony.getSimSerialNumber();
            // Joins the operator name with the numeric operator code, e.g. name "Net" and code
            // "31026" give "Net (31026)".
            String provider = telephony.getSimOperatorName() + " (" + telephony.getSimOperator() + ")";

            JsonUtil.put(sim, "id", id);
            JsonUtil.put(sim, "provider", provider);
        }
    }

    /**
     * Maps the phone radio type to "CDMA", "GSM" or "unidentified (n)" under the top-level
     * "medium" key.
     */
    private void addPhoneType() {
        String type;

        int phoneType = telephony.getPhoneType();
        switch (phoneType) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                type = "CDMA";
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                type = "GSM";
                break;
            default:
                type = "unidentified (" + phoneType + ")";
        }
        JsonUtil.put(data, "medium", type);
    }

    private void addNetworkType() {
        String type;
        int networkType = telephony.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                type = "1xRTT";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                type = "CDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                type = "EDGE";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                type = "EVDO_0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                type = "EVDO_A";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                type = "GPRS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                type = "HSDPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                type = "HSUPA";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                type = "LTE";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                type = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                type = "unknown";
                break;
            // Any network type without a case above is recorded with its number, as "unidentified
            // (n)".
            default:
                type = "unidentified (" + networkType + ")";
        }
        JsonUtil.put(data, "network-type", type);
    }

    private void addSimInfo() {
        JSONObject sim = new JSONObject();
        // The sim object is attached to data before it is filled, so keys added to it afterwards
        // still appear in data.
        JsonUtil.put(data, "sim", sim);

        if (QuataDexCore.AppConfig.mode == QuataDex.Mode.QA) {
            int simState = addSimState(sim);
            // Serial and provider are read only when the SIM reports ready; a locked or absent SIM
            // gets just a state.
            if (simState == TelephonyManager.SIM_STATE_READY)
                addSimDetails(sim);
        }

        // Country is added in every mode and whatever the SIM state.
        JsonUtil.put(sim, "country", telephony.getSimCountryIso());
    }

    @Override
    public void collect(Context context) {
        addCarrierInfo();
        // Phone type is QA-only, while network type and SIM info are gathered in every mode.
        if (QuataDexCore.AppConfig.mode == QuataDex.Mode.QA) {
            addPhoneType();
        }
        addNetworkType();
        addSimInfo();
    }

    /**
     * Protected so a subclass can change the carrier data; carrier name and device id go in only
     * in QA mode, roaming always.
     */
    protected void addCarrierInfo() {
        if (QuataDexCore.AppConfig.mode == QuataDex.Mode.QA) {
            JsonUtil.put(data, "carrier", telephony.getNetworkOperatorName());  //qa
            JsonUtil.put(data, "device-id", DeviceIds.getDeviceId(context));  //qa
        }
        JsonUtil.put(data, "roaming", telephony.isNetworkRoaming());
    }
}
