package com.dalribex.ycx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid that shows all its rows inside a scrolling parent (see ScrollGridView).
 */
public class MyGridView extends ScrollGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
