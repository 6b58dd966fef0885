package com.quatadex.android.ui.util;

import android.graphics.Bitmap;

/**
 * A view that View.draw() cannot put on a screenshot (video, camera preview...) and that gives its
 * content as a bitmap instead; CustomViewWrapper stands in for it while a screenshot is taken.
 */
public interface WrappableView {
    Bitmap capture();
}
