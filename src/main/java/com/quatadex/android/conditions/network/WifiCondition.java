/*
 * Reads the current Wi-Fi connection into a JSON result. The MAC address is always recorded. When
 * Wi-Fi is connected it also records the DHCP addresses, a shared "medium" object with SSID,
 * BSSID, hidden flag, RSSI and link rate, and a security summary from the saved configuration
 * whose SSID matches. The constructor collects immediately, so getResult is usable without calling
 * collect; collect repeats the pass and overwrites the same keys. The security text is built from
 * the configuration's bit sets by the authAlgorithms, protocols and keyManagement helpers and then
 * formatSecurity.
 */
package com.quatadex.android.conditions.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.quatadex.android.conditions.Condition;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.util.IdGenerator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WifiCondition implements Condition {
    JSONObject result = new JSONObject();
    JSONObject mediumInfo = new JSONObject();

    ConnectivityManager connectivityManager;

    WifiManager wifiManager;

    public WifiCondition(
            Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        result = new JSONObject();
        collectConnection();
    }

    private WifiConfiguration findConfiguration(String ssid) {
        List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();

        if (networks != null) {
            for (WifiConfiguration network : networks) {
                // Both the bare and the quoted form are compared, so ssid HomeNet matches a saved
                // SSID of HomeNet or "HomeNet".
                if (network.SSID.equals(ssid) || network.SSID.equals("\"" + ssid + "\"")) {
                    return network;
                }
            }

            return null;
        }

        return null;
    }

    /**
     * Joins auth algorithms and protocols with slashes and wraps the key-management alternatives
     * in parentheses joined by " or ". For example, OPEN, WPA plus WPA2, and WPA-PSK give OPEN
     * WPA/WPA2 (WPA-PSK). The parenthesised part is left out when no key-management bit is set.
     */
    private String formatSecurity(String[] authAlgorithms, String[] protocols, String[] keyManagement) {
        List parts = new ArrayList();
        parts.add(IdGenerator.join(authAlgorithms, "/"));
        parts.add(IdGenerator.join(protocols, "/"));

        if (keyManagement.length > 0) {
            parts.add("(" + IdGenerator.join(keyManagement, " or ") + ")");
        }

        return IdGenerator.join(parts, " ");
    }

    private void addSecurity(WifiConfiguration network) {
        String security = formatSecurity(authAlgorithms(network), protocols(network), keyManagement(network));
        if (!IdGenerator.isEmpty(security)) {
            // mediumInfo is the same object that addConnectionDetails already attached, so putting
            // it again keeps the same reference, and the security entry added next still appears
            // in result.
            JsonUtil.put(result, "medium", mediumInfo);
            JsonUtil.put(mediumInfo, "security", security);
        }
    }

    private void addMacAddress(WifiInfo info) {
        JsonUtil.put(result, "mac", info.getMacAddress());
    }

    private void collectConnection() {
        WifiInfo info = wifiManager.getConnectionInfo();
        addMacAddress(info);

        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // DHCP, medium and security details are read only while Wi-Fi reports connected; otherwise
        // only "mac" is set.
        if (networkInfo.isConnected()) {
            collectConfiguredNetwork(info);
        }
    }

    private void collectConfiguredNetwork(WifiInfo info) {
        collectDhcp();

        String ssid = addConnectionDetails(info);
        WifiConfiguration network = findConfiguration(ssid);
        if (network != null) {
            addSecurity(network);
        }
    }

    private String[] authAlgorithms(WifiConfiguration config) {
        List algorithms = new ArrayList();
        if (config.allowedAuthAlgorithms.get(0)) {
            algorithms.add("OPEN");
        }

        if (config.allowedAuthAlgorithms.get(1)) {
            algorithms.add("SHARED");
        }

        if (config.allowedAuthAlgorithms.get(2)) {
            algorithms.add("LEAP");
        }

        return (String[]) algorithms.toArray(new String[algorithms.size()]);
    }

    private String addConnectionDetails(WifiInfo info) {
        String ssid = info.getSSID();
        // A link speed of 72 becomes "72Mbps"; signal-level holds the raw RSSI value.
        String dataRate = Integer.toString(info.getLinkSpeed()) + "Mbps";

        JsonUtil.put(result, "medium", mediumInfo);
        JsonUtil.put(mediumInfo, "ssid", ssid);
        JsonUtil.put(mediumInfo, "bssid", info.getBSSID());
        JsonUtil.put(mediumInfo, "hidden", info.getHiddenSSID());
        JsonUtil.put(mediumInfo, "signal-level", info.getRssi());
        JsonUtil.put(mediumInfo, "data-rate", dataRate);

        return ssid;
    }

    private void collectDhcp() {
        DhcpInfo info = wifiManager.getDhcpInfo();

        // Formatter.formatIpAddress turns each packed int address into a dotted-quad string.
        JsonUtil.put(result, "ip", Formatter.formatIpAddress(info.ipAddress));
        JsonUtil.put(result, "netmask", Formatter.formatIpAddress(info.netmask));
        JsonUtil.put(result, "gateway", Formatter.formatIpAddress(info.gateway));
    }

    private String[] protocols(WifiConfiguration config) {
        List protocols = new ArrayList();

        // Index 0 is WPA and index 1 is RSN, reported here as WPA2.
        if (config.allowedProtocols.get(0)) {
            protocols.add("WPA");
        }

        if (config.allowedProtocols.get(1)) {
            protocols.add("WPA2");
        }

        return (String[]) protocols.toArray(new String[protocols.size()]);
    }

    private String[] keyManagement(WifiConfiguration config) {
        List key = new ArrayList();

        // Indices follow WifiConfiguration.KeyMgmt: 0 NONE, 1 WPA_PSK, 2 WPA_EAP, 3 IEEE8021X;
        // they are checked in the order EAP, PSK, 802.1X, none.
        if (config.allowedKeyManagement.get(2)) {
            key.add("WPA-EAP");
        }

        if (config.allowedKeyManagement.get(1)) {
            key.add("WPA-PSK");
        }

        if (config.allowedKeyManagement.get(3)) {
            key.add("IEEE 802.1X");
        }

        if (config.allowedKeyManagement.get(0)) {
            key.add("no key man.");
        }

        return (String[]) key.toArray(new String[key.size()]);
    }

    @Override
    public JSONObject getResult() {
        return result;
    }

    @Override
    public void collect(Context context) {
        this.collectConnection();
    }
}
