/*
 * Makes a ListView report the full height of all its rows instead of a scrollable window, by
 * measuring with a huge AT_MOST height. This suits placing it inside another scrolling container.
 */
package com.dalribex.ycx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListForScoroller extends ListView {


    public ListForScoroller(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListForScoroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListForScoroller(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size within the 30 bits a MeasureSpec leaves for size. A plain
        // Integer.MAX_VALUE would spill into the two mode bits.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
