package com.dalribex.ycx.view.citypicker.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalribex.ycx.view.ScrollGridView;

/**
 * Grid as tall as all its rows, for use inside a list row.
 */
public class WrapHeightGridView extends ScrollGridView {

    public WrapHeightGridView(Context context) {
        super(context);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
