/*
 * Saves a screenshot of the topmost tracked view hierarchy and temporarily wraps views that need
 * special handling during the draw. takeScreenshot registers the file as a report attachment,
 * installs a GlViewCache on each GLSurfaceView, wraps each WrappableView, runs the subclass hook
 * and adds an OpenGLViewWrapper beside each GLSurfaceView. After Screenshot.capture it undoes
 * those steps, clears the caches and passes the file path to the callback. glCache carries each
 * GLSurfaceView's cache from the prepare step to the wrap step.
 */
package com.quatadex.android.report;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.quatadex.android.log.Logger;
import com.quatadex.android.logic.ResultCallback;
import com.quatadex.android.messages.ReportManager;
import com.quatadex.android.screenshot.GlViewCache;
import com.quatadex.android.ui.util.CustomViewWrapper;
import com.quatadex.android.ui.util.OpenGLViewWrapper;
import com.quatadex.android.ui.util.WrappableView;
import com.quatadex.android.util.AppInfoProvider;
import com.quatadex.android.util.FileNames;
import com.quatadex.android.util.lifecycle.ViewTracker;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL;

public class ViewCapturer {

    private static final String TAG = ViewCapturer.class.getSimpleName();

    /**
     * Maps each GLSurfaceView to the GlViewCache installed on it. prepareGlCache fills it,
     * wrapGlView reads it and clearGlCache empties it.
     */
    private Map glCache = new HashMap();
    private Map customWrappers = new HashMap();
    private Map glWrappers = new HashMap();

    final Context context;

    private Paint borderPaint;
    private Paint textPaint;

    /**
     * Supplies the tracked views; takeScreenshot uses the last one as the root to search.
     */
    ViewTracker viewTracker;

    public ViewCapturer(Context context) {
        this.context = context;

        borderPaint = new Paint();
        // Alpha 0x80 is 128 of 255, so the border is half-transparent black.
        borderPaint.setARGB(0x80, 0x00, 0x00, 0x00);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.0f);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setLinearText(true);
        textPaint.setARGB(0x80, 0x40, 0x40, 0x40);
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setTextSize(24.0f);

        viewTracker = new ViewTracker(context);
    }


    /**
     * Unlike the other wrap methods, this one leaves the GLSurfaceView in its parent. The wrapper
     * is inserted at the view's index, which pushes the view one place later, and it receives that
     * view's cache from glCache.
     */
    private void wrapGlView(GLSurfaceView glView) {
        OpenGLViewWrapper wrapper = new OpenGLViewWrapper(glView.getContext());
        wrapper.layout(glView.getLeft(), glView.getTop(), glView.getRight(), glView.getBottom());

        ViewGroup vp = (ViewGroup) glView.getParent();

        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).equals(glView)) {
                wrapper.setGlView(glView);
                wrapper.setWrapper((GlViewCache) glCache.get(glView));
                vp.addView(wrapper, i);
                break;
            }
        }
    }


    /**
     * Puts the wrapped view back at the wrapper's index, restoring the original child order.
     */
    private void unwrapCustomView(CustomViewWrapper w) {
        ViewGroup vp = (ViewGroup) w.getParent();

        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);

            if (child.equals(w)) {
                vp.removeView(w);
                vp.addView((View) w.getView(), i);
                break;
            }
        }
    }


    /**
     * The GL view never left its parent, so removing the wrapper is enough; the view is also made
     * visible again.
     */
    private void unwrapGlView(OpenGLViewWrapper w) {
        ViewGroup vp = (ViewGroup) w.getParent();

        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);

            if (child.equals(w)) {
                vp.removeView(w);
                w.getGlView().setVisibility(View.VISIBLE);
                break;
            }
        }
    }


    /**
     * Removes the view before handing it to the wrapper, so the view has no parent when the
     * wrapper takes it, then adds the wrapper at the view's former index.
     */
    private void wrapCustomView(WrappableView wv) {
        View view = (View) wv;

        CustomViewWrapper wrapper = new CustomViewWrapper(view.getContext());
        wrapper.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

        ViewGroup vp = (ViewGroup) view.getParent();

        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);

            if (child.equals(view)) {
                vp.removeView(view);
                wrapper.setView(wv);
                vp.addView(wrapper, i);
                break;
            }
        }
    }


    /**
     * Installs a GlViewCache as the view's GL wrapper and records it in glCache. Reflection then
     * reads a "gl" field and wraps it. getDeclaredField sees only fields declared by the runtime
     * class, not inherited ones. If the lookup or access fails, the stack trace is printed and the
     * cache is left without a wrapped GL.
     */
    private void prepareGlCache(GLSurfaceView surfaceView) {
        Logger.verbose(TAG, "Layout pass -- preparing cache for OpenGL screenshots (GLSurfaceView id=" + surfaceView.getId() + ")");
        GlViewCache cache = new GlViewCache(surfaceView);
        surfaceView.setGLWrapper(cache);
        glCache.put(surfaceView, cache);

        try {
            Field field = surfaceView.getClass().getDeclaredField("gl");
            field.setAccessible(true);
            Object gl = field.get(surfaceView);
            cache.wrap((GL) gl);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Forces a layout pass, requesting one only when none is already pending.
        if (!surfaceView.isLayoutRequested()) {
            surfaceView.requestLayout();
        }

        Logger.verbose(TAG, "Waiting for layout pass to prepare cache for OpenGL screenshots...");
    }


    /**
     * Clearing first drops entries from an earlier screenshot. The method returns whether any
     * GLSurfaceView was found.
     */
    private boolean prepareGlViews(View rootView) {
        glCache.clear();
        List views = AppInfoProvider.findViews(rootView, GLSurfaceView.class);

        for (View v : (List<View>) views) {
            prepareGlCache((GLSurfaceView) v);
        }

        return !views.isEmpty();
    }


    private void wrapCustomViews(View rootView) {
        customWrappers.clear();
        List views = AppInfoProvider.findViews(rootView, WrappableView.class);
        for (View v : (List<View>) views) {
            wrapCustomView((WrappableView) v);
        }
    }


    /**
     * Relies on prepareGlViews having filled glCache, because each wrapper is given its view's
     * cache from there.
     */
    private boolean wrapGlViews(View rootView) {
        glWrappers.clear();
        List views = AppInfoProvider.findViews(rootView, GLSurfaceView.class);
        for (View v : (List<View>) views) {
            wrapGlView((GLSurfaceView) v);
        }

        return !views.isEmpty();
    }


    private void unwrapCustomViews(View rootView) {
        customWrappers.clear();
        List wrappers = AppInfoProvider.findViews(rootView, CustomViewWrapper.class);
        for (View v : (List<View>) wrappers) {
            unwrapCustomView((CustomViewWrapper) v);
        }
    }


    private void unwrapGlViews(View rootView) {
        glWrappers.clear();
        List wrappers = AppInfoProvider.findViews(rootView, OpenGLViewWrapper.class);
        for (View v : (List<View>) wrappers) {
            unwrapGlView((OpenGLViewWrapper) v);
        }
    }


    /**
     * Detaches each cache from its view by setting the GL wrapper to null, then empties the map.
     */
    public void clearGlCache() {
        Set surfaceViews = glCache.keySet();
        for (Iterator it = surfaceViews.iterator(); it.hasNext(); ) {
            GLSurfaceView v = (GLSurfaceView) it.next();
            v.setGLWrapper(null);
        }
        glCache.clear();
    }


    void prepareViews(View rootView) {
        // hook for subclasses that wrap further view types
    }


    void restoreViews(View rootView) {
        // hook for subclasses that wrap further view types
    }


    /**
     * Does nothing, and never calls the callback, when no views are tracked. All steps run
     * synchronously on the caller's thread.
     */
    public void takeScreenshot(ResultCallback callback) {
        List sequence = viewTracker.getViews();

        if (!sequence.isEmpty()) {
            // The last tracked view is treated as the topmost one to search.
            View rootView = (View) sequence.get(sequence.size() - 1);

            String filename = FileNames.uniqueName("QuataDex_screen_", ".png");
            File dest = new File(context.getFilesDir(), filename);

            ReportManager.AttachmentInfo attachment = new ReportManager.AttachmentInfo();
            attachment.path = dest.getAbsolutePath();
            // The attachment path is registered before the file is written.
            ReportManager.getInstance().attachments.add(attachment);

            // Order matters: the caches must exist before wrapGlViews reads them from glCache.
            prepareGlViews(rootView);
            wrapCustomViews(rootView);
            prepareViews(rootView);
            wrapGlViews(rootView);

            Screenshot.capture(sequence, context, dest);
            // Undoes the wrapping before clearGlCache detaches the caches, so the hierarchy is
            // restored first.
            unwrapGlViews(rootView);
            unwrapCustomViews(rootView);
            restoreViews(rootView);

            clearGlCache();
            // The callback receives the absolute path of the saved PNG, for example when opening
            // the editor.
            callback.onResult(dest.getAbsolutePath());

        }
    }
}
