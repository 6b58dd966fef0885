package com.dalribex.ycx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView drawn clipped to a circle (a head portrait).
 */
public class RoundedImageView extends RoundAngleImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float cornerRadius(int width, int height) {
        return Math.min(width, height) / 2f;
    }
}
