package com.dalribex.ycx.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class LongOrderListActivity$$ViewBinder<T extends LongOrderListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LongOrderListActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.sliding_tabs = finder.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", TabLayout.class);
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.order_viewpager, "field 'mViewPager'", ViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.sliding_tabs = null;
            target.mViewPager = null;
            this.target = null;
        }
    }
}
