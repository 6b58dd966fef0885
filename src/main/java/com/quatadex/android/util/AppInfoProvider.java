package com.quatadex.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.quatadex.android.protocol.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppInfoProvider {

    /**
     * The views under root (root included) that are instances of type, parents before children.
     */
    public static List findViews(View root, Class type) {
        List found = new ArrayList();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(findViews(group.getChildAt(i), type));
            }
        }
        return found;
    }

    public static AppInfo getAppInfo(Context context) {
        AppInfo info = new AppInfo(context.getPackageName(), DeviceInfo.getVersionName(context));
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return info;
    }
}
