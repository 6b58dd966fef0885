package com.dalribex.ycx.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;

public class MarketUtils {

    /**
     * Packages of the installed app markets (apps that open "market://" links).
     */
    public static ArrayList<String> queryInstalledMarketPkgs(Context context) {
        ArrayList<String> pkgs = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            pkgs.add(info.activityInfo.packageName);
        }
        return pkgs;
    }
}
