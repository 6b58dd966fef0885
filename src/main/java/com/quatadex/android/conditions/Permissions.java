package com.quatadex.android.conditions;

import android.content.Context;
import android.content.pm.PackageManager;

public class Permissions {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
