/*
 * Extends screen capture to TextureViews. Before capture, each TextureView under the root is
 * swapped in its parent for a TextureViewWrapper at the same child index and bounds. After
 * capture, each wrapper is swapped back and released. ViewCapturer.takeScreenshot calls
 * prepareViews and restoreViews around Screenshot.capture.
 */
package com.quatadex.android.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.quatadex.android.ui.util.TextureViewWrapper;
import com.quatadex.android.util.AppInfoProvider;

import java.util.List;

public class TextureViewCapturer extends ViewCapturer {

    public TextureViewCapturer(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    private void wrapTextureView(TextureView view) {
        TextureViewWrapper wrapper = new TextureViewWrapper(view.getContext());
        // Gives the wrapper the TextureView's exact bounds so it covers the same area before any
        // layout pass.
        wrapper.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

        ViewGroup vp = (ViewGroup) view.getParent();

        // Searching for the child index and re-adding at that index keeps sibling order and
        // drawing order unchanged. If the view is not found, the parent is left untouched.
        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);

            if (child.equals(view)) {
                wrapper.setView(view);
                vp.removeView(view);
                vp.addView(wrapper, i);
                break;
            }
        }
    }

    private void unwrapTextureView(TextureViewWrapper w) {
        ViewGroup vp = (ViewGroup) w.getParent();

        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);

            if (child.equals(w)) {
                vp.removeView(w);
                vp.addView(w.getView(), i);
                break;
            }
        }

        // Runs after the TextureView is back in place, and also runs when the wrapper was not
        // found in its parent.
        w.release();
    }

    @Override
    @SuppressLint("NewApi")
    void prepareViews(View rootView) {
        List views = AppInfoProvider.findViews(rootView, TextureView.class);
        for (View v : (List<View>) views) {
            wrapTextureView((TextureView) v);
        }
    }

    @Override
    void restoreViews(View rootView) {
        List wrappers = AppInfoProvider.findViews(rootView, TextureViewWrapper.class);
        for (View v : (List<View>) wrappers) {
            unwrapTextureView((TextureViewWrapper) v);
        }
    }
}
