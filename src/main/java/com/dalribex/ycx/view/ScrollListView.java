package com.dalribex.ycx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * List that shows all its rows inside a scrolling parent (see ListForScoroller).
 */
public class ScrollListView extends ListForScoroller {

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
