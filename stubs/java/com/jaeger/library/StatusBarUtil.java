// Stand-in for StatusBarUtil (jaeger): colours the status bar or lets the content draw under it
// (Android 5.0 and later; older systems keep their bar).
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** Colours the bar, darkened by statusBarAlpha (0 to 255). */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        float keep = 1 - statusBarAlpha / 255f;
        window(activity).setStatusBarColor(Color.rgb((int) (Color.red(color) * keep + 0.5), (int) (Color.green(color) * keep + 0.5),
                (int) (Color.blue(color) * keep + 0.5)));
    }

    public static void setTransparent(Activity activity) {
        setTranslucentForImageView(activity, 0, null);
    }

    /** Lays the content under a black bar of the given alpha; needOffsetView is moved down below the bar. */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = window(activity);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            params.topMargin += activity.getResources().getDimensionPixelSize(id);
            needOffsetView.setLayoutParams(params);
        }
    }

    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }

    private static Window window(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }
}
