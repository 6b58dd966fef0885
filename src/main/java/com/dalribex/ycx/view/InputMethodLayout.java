/*
 * Watches its own bottom coordinate across layout passes to report keyboard-style resizes as
 * integer codes. The first pass records the bottom as the maximum and reports -1. Any pass whose
 * bottom is smaller than the largest seen reports -3. A later pass whose bottom returns to the
 * maximum reports -2. Codes reach the listener set through setOnkeyboarddStateListener, if one is
 * set.
 */
package com.dalribex.ycx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class InputMethodLayout extends RelativeLayout {

    private OnKeyboardStateListener keyboardListener;

    /**
     * Set true on the first layout pass and never cleared, so it only marks that maxHeight has
     * been initialised.
     */
    private boolean keyboardShown;

    /**
     * 布局出现过的最大底部坐标
     */
    private int maxHeight;

    private boolean keyboardHiding;

    public InputMethodLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public InputMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMethodLayout(Context context) {
        super(context);
    }

    public void setOnkeyboarddStateListener(OnKeyboardStateListener listener) {
        this.keyboardListener = listener;
    }

    public interface OnKeyboardStateListener {
        void onKeyboardStateChanged(int state);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);
        if (keyboardShown) {
            // Example: a first pass with b=1800 reports -1. A pass with b=1000 reports -3, and so
            // does each further pass that stays below 1800. A pass back at b=1800 then reports -2.
            maxHeight = maxHeight < b ? b : maxHeight;
        } else {
            keyboardShown = true;
            maxHeight = b;
            notifyKeyboardState(-1);
        }
        if (keyboardShown && maxHeight > b) {
            keyboardHiding = true;
            notifyKeyboardState(-3);
        }
        if (keyboardShown && keyboardHiding && maxHeight == b) {
            keyboardHiding = false;
            notifyKeyboardState(-2);
        }
    }


    public void notifyKeyboardState(int type) {
        if (keyboardListener != null) {
            keyboardListener.onKeyboardStateChanged(type);
        }
    }

}
