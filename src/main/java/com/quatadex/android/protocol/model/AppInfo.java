package com.quatadex.android.protocol.model;

/**
 * The host application's package and version, and this library's version.
 */
public class AppInfo {

    private final String packageName;
    private final String versionName;
    public int versionCode;

    public AppInfo(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }

    public String getLibraryVersion() {
        return "2.1.0";
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
