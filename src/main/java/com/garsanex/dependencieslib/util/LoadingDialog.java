package com.garsanex.dependencieslib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * One loading spinner for the whole app: showing it on a screen replaces the one shown before.
 */
public class LoadingDialog {

    private static LoadingDialog instance;
    private Dialog dialog;
    private Activity owner;

    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public void show(Activity activity) {
        dismiss();
        if (activity.isFinishing()) {
            return;
        }
        owner = activity;
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }

    /**
     * Dismisses the spinner only if it belongs to the given screen.
     */
    public void dismiss(Activity activity) {
        if (owner == activity) {
            dismiss();
        }
    }

    public void dismissFor(Context context) {
        dismiss((Activity) context);
    }
}
