/*
 * Provides a dialog fragment that shows its content in a BottomSheetDialog using the fragment's
 * theme, plus a helper that finds a callback of a given type. The helper checks the target
 * fragment first, then the hosting activity, and returns null when neither implements the type.
 */
package com.dalribex.ycx.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialogFragment;

/**
 * 显示在底部的Dialog
 */
public class BottomSheetDialogFragment extends AppCompatDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), getTheme());
    }

    /**
     * The isAssignableFrom checks ensure the unchecked cast matches supportedType; a target
     * fragment that does not implement it falls through to the activity.
     */
    protected <T> T getDialogListener(Class<T> supportedType) {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null && supportedType.isAssignableFrom(targetFragment.getClass())) {
            return (T) targetFragment;
        } else if (getActivity() != null && supportedType.isAssignableFrom(getActivity().getClass())) {
            return (T) getActivity();
        } else {
            return null;
        }
    }

}
