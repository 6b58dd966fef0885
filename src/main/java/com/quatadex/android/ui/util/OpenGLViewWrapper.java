package com.quatadex.android.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.quatadex.android.screenshot.GlViewCache;

/**
 * Draws the last frame of a GLSurfaceView, read through its GlViewCache, in front of the hidden
 * GL view.
 */
public class OpenGLViewWrapper extends View {

    private GLSurfaceView glView;
    private GlViewCache cache;

    public OpenGLViewWrapper(Context context) {
        super(context);
    }

    public void setGlView(GLSurfaceView glView) {
        this.glView = glView;
        glView.setVisibility(View.INVISIBLE);
    }

    public GLSurfaceView getGlView() {
        return glView;
    }

    public void setWrapper(GlViewCache cache) {
        this.cache = cache;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap frame = cache.capture();
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
