/*
 * Starts vertical-translation animations on a view and returns the running animator so callers can
 * cancel or listen to it.
 */
package com.dalribex.ycx.utils;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class AnimationUtil {
    public static ObjectAnimator hiddenOrShowDriverInfo(View view, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to).setDuration(300);
        animator.start();
        return animator;
    }

    public static ObjectAnimator beatingPoint(View view) {
        // Moves the view up 30 pixels and back over 600 ms, so each half of the bounce takes about
        // 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -30, 0).setDuration(600);
        animator.start();
        return animator;
    }
}
