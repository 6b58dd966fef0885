package com.quatadex.android.util.lifecycle;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.quatadex.android.log.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the root views of the process's windows (activities, dialogs, popups) in the window
 * manager, oldest first, so the last one is on top.
 */
public class ViewTracker {

    private Context context;

    public ViewTracker(Context context) {
        this.context = context;
    }

    public List getViews() {
        try {
            Class global = Class.forName("android.view.WindowManagerGlobal");
            Object manager = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList((List) views.get(manager));
        } catch (Exception e) {
            Logger.warn("ViewTracker", "Cannot read the window manager's views: " + e);
            return new ArrayList();
        }
    }

    /**
     * Windows of the activity type, i.e. activities that have a window now.
     */
    public int getActivityCount() {
        int count = 0;
        for (View view : (List<View>) getViews()) {
            if (view.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                count++;
            }
        }
        return count;
    }
}
