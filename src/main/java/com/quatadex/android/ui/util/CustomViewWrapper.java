package com.quatadex.android.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws a WrappableView's captured content in its place.
 */
public class CustomViewWrapper extends View {

    private WrappableView view;

    public CustomViewWrapper(Context context) {
        super(context);
    }

    public void setView(WrappableView view) {
        this.view = view;
    }

    public WrappableView getView() {
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = view.capture();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
