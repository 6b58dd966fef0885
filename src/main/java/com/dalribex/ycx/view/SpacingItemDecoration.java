/*
 * Gives every RecyclerView item a fixed gap on its left and bottom, and none on its right or top.
 */
package com.dalribex.ycx.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
    private int spacing;

    public SpacingItemDecoration(int space)
    {
        spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state)
    {
        // Every position gets the same offsets, so the first column and the last row are spaced
        // too.
        outRect.left = spacing;
        outRect.right = 0;
        outRect.bottom = spacing;
        outRect.top=0;
    }
}
