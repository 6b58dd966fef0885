package com.ellaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Holds the camera preview surface, sized to the preview's aspect: the landscape camera frame is
 * shown turned by 90 degrees, full width.
 */
public class DFPreviewLayout extends FrameLayout {
    private SurfaceView mSurfaceView;
    private int mPreviewWidth;
    private int mPreviewHeight;

    public DFPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView);
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceView.getHolder();
    }

    public void setPreviewSize(int previewWidth, int previewHeight) {
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mPreviewWidth > 0 && mPreviewHeight > 0) {
            height = width * mPreviewWidth / mPreviewHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
