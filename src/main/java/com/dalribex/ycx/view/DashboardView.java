package com.dalribex.ycx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dial of a credit score from 350 to 950: an arc filled up to the score, the score in the middle.
 */
public class DashboardView extends View {

    private static final int MIN = 350;
    private static final int MAX = 950;
    private static final float START_ANGLE = 150;
    private static final float SWEEP = 240;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int creditValue = MIN;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(10 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40 * density);
    }

    public void setCreditValueWithAnim(int value) {
        ValueAnimator animator = ValueAnimator.ofInt(MIN, value);
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                creditValue = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        arc.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        arcPaint.setColor(0x55FFFFFF);
        canvas.drawArc(arc, START_ANGLE, SWEEP, false, arcPaint);
        float ratio = Math.max(0f, Math.min(1f, (creditValue - MIN) / (float) (MAX - MIN)));
        arcPaint.setColor(Color.WHITE);
        canvas.drawArc(arc, START_ANGLE, SWEEP * ratio, false, arcPaint);
        canvas.drawText(String.valueOf(creditValue), arc.centerX(), arc.centerY() + textPaint.getTextSize() / 3, textPaint);
    }
}
