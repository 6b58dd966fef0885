package com.dalribex.ycx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that counts up from 0 to its number when started.
 */
public class RiseNumberTextView extends TextView {

    private int number;
    private long duration = 1000;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void withNumber(int number) {
        this.number = number;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
