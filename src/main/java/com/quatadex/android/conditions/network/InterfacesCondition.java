/*
 * Gathers the device's network interface state into one JSON result: an "interfaces" object plus
 * an optional top-level "active-interface" name. collect runs the Wi-Fi, Bluetooth and
 * active-interface collectors in turn. The first two write into the shared interfaces object, and
 * the third writes into result directly. Each collector is skipped when its permission check
 * fails, and the first two log a warning when that happens. Because the same interfaces object is
 * reused, calling collect again overwrites keys rather than adding a new copy.
 */
package com.quatadex.android.conditions.network;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quatadex.android.QuataDex;
import com.quatadex.android.QuataDexCore;
import com.quatadex.android.conditions.Condition;
import com.quatadex.android.conditions.Permissions;
import com.quatadex.android.conditions.bluetooth.BluetoothCondition;
import com.quatadex.android.log.Logger;
import com.quatadex.android.protocol.JsonUtil;

import org.json.JSONObject;

public class InterfacesCondition implements Condition {
    private static final String TAG = InterfacesCondition.class.getSimpleName();

    JSONObject result = new JSONObject();

    JSONObject interfaces = new JSONObject();

    private Context context;

    public InterfacesCondition(Context context) {
        this.context = context;
    }

    public JSONObject getResult() {
        return this.result;
    }

    /**
     * The context argument is not read; the collectors use the context given to the constructor.
     */
    public void collect(Context context) {
        collectWifi();
        collectBluetooth();
        collectActiveInterface();

        JsonUtil.put(result, "interfaces", interfaces);
    }

    void collectWifi() {
        // Both the Wi-Fi and network-state permissions are required, and the warning below is
        // logged when either one is missing.
        if (Permissions.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE) && Permissions.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            // In QA mode the full WifiCondition result is stored, and WifiCondition fills that
            // result in its constructor, so no collect call is needed. Otherwise a plain true
            // marks Wi-Fi access.
            if (QuataDexCore.AppConfig.mode == QuataDex.Mode.QA) {
                WifiCondition c = new WifiCondition(context);
                JsonUtil.put(interfaces, "wifi", c.getResult());
            } else {
                JsonUtil.put(interfaces, "wifi", true);
            }
        } else {
            Logger.warn(TAG, "Permission denied for reading network state (ACCESS_WIFI_STATE)");
        }
    }

    void collectBluetooth() {
        if (Permissions.hasPermission(context, Manifest.permission.BLUETOOTH)) {
            if (Permissions.hasPermission(context, Manifest.permission.BLUETOOTH)) {
                BluetoothCondition c = new BluetoothCondition(BluetoothAdapter.getDefaultAdapter());
                c.collect(context);
                JsonUtil.put(interfaces, "bluetooth", c.getResult());
            } else {
                JsonUtil.put(interfaces, "bluetooth", true);
            }

        } else {
            Logger.warn(TAG, "Permission denied for reading Bluetooth (BLUETOOTH)");
        }
    }

    void collectActiveInterface() {
        if (Permissions.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null) {
                    String name = info.getTypeName();
                    // The platform type name is lowercased, so WIFI becomes wifi; a null active
                    // network leaves the key out.
                    JsonUtil.put(result, "active-interface", name.toLowerCase());
                }
            }
        }
    }
}
