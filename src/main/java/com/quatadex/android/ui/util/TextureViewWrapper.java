package com.quatadex.android.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.TextureView;
import android.view.View;

/**
 * Stands in for a TextureView while a screenshot is taken, drawing the frame it showed.
 */
public class TextureViewWrapper extends View {

    private TextureView view;
    private Bitmap frame;

    public TextureViewWrapper(Context context) {
        super(context);
    }

    public void setView(TextureView view) {
        this.view = view;
        frame = view.getBitmap();
    }

    public TextureView getView() {
        return view;
    }

    public void release() {
        if (frame != null) {
            frame.recycle();
            frame = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
