package com.dalribex.ycx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * List that shows all its rows inside a scrolling parent (see ListForScoroller).
 */
public class MyListView extends ListForScoroller {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
