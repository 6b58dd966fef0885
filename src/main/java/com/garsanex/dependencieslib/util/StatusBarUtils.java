package com.garsanex.dependencieslib.util;

import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Dark status bar icons on Flyme (Meizu) and MIUI (Xiaomi) before Android 6; each returns false on
 * other systems.
 */
public class StatusBarUtils {

    public static boolean setMeizuDarkStatusBarIcon(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setMiuiDarkStatusBar(Window window, boolean dark) {
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setLightStatusBar(Window window, boolean dark) {
        return setMeizuDarkStatusBarIcon(window, dark);
    }

    public static boolean setLightStatusBarCompat(Window window, boolean dark) {
        return setMiuiDarkStatusBar(window, dark);
    }
}
