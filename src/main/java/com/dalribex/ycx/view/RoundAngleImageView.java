package com.dalribex.ycx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn clipped to a rectangle with rounded corners.
 */
public class RoundAngleImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected float cornerRadius(int width, int height) {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        float r = cornerRadius(getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, r, r, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
