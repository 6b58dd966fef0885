package com.garsanex.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * This adapter is responsible binding the data to the {@link FancyCoverFlow}.
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    /**
     * Final so every item gets wrapped. A recycled wrapper's child is detached and offered back to
     * getCoverFlowItem for reuse. The result is then wrapped with the cover flow's current
     * reflection settings.
     */
    @Override
    public final View getView(int position, View reuseableView, ViewGroup parent) {

        FancyCoverFlow fancyCoverFlow = (FancyCoverFlow) parent;

        View coverFlowItem = null;
        FancyCoverFlowItemWrapper coverFlowItemWrapper;

        if (reuseableView != null) {
            coverFlowItemWrapper = (FancyCoverFlowItemWrapper) reuseableView;
            coverFlowItem = coverFlowItemWrapper.getChildAt(0);
            coverFlowItemWrapper.removeAllViews();
        } else {
            coverFlowItemWrapper = new FancyCoverFlowItemWrapper(parent.getContext());
        }

        coverFlowItem = getCoverFlowItem(position, coverFlowItem, parent);
        if (coverFlowItem == null) {
            throw new NullPointerException("getCoverFlowItem() was expected to return a view, "
                    + "but null was returned.");
        }

        boolean reflecting = fancyCoverFlow.isReflectionEnabled();
        coverFlowItemWrapper.setReflecting(reflecting);
        if (reflecting) {
            coverFlowItemWrapper.setReflectionGap(fancyCoverFlow.getReflectionGap());
            coverFlowItemWrapper.setReflectionRatio(fancyCoverFlow.getReflectionRatio());
        }

        coverFlowItemWrapper.addView(coverFlowItem);
        // The wrapper takes the child's layout params, so the cover flow sizes it as it would size
        // the child.
        coverFlowItemWrapper.setLayoutParams(coverFlowItem.getLayoutParams());
        return coverFlowItemWrapper;
    }

    /**
     * 参数与 {@link BaseAdapter#getView(int, View, ViewGroup)} 相同，返回的视图会被包裹在倒影容器中
     */
    public abstract View getCoverFlowItem(int position, View reuseableView, ViewGroup parent);
}
