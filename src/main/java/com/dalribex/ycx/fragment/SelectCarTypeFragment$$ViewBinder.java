package com.dalribex.ycx.fragment;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Binds the three views named in SelectCarTypeFragment by id and releases them on unbind.
 */
public class SelectCarTypeFragment$$ViewBinder<T extends SelectCarTypeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SelectCarTypeFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup throws if the id is absent or its view has another type, so the layout
            // must hold all three.
            target.mListViewCar = finder.findRequiredViewAsType(source, R.id.list_view_car, "field 'mListViewCar'", ListView.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipy_layout, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
            target.mLayoutEmpty = finder.findRequiredViewAsType(source, R.id.lv_empty, "field 'mLayoutEmpty'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind twice throws, so the owner must call it once per bind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListViewCar = null;
            target.mRefreshLayout = null;
            target.mLayoutEmpty = null;

            // Clearing target makes any later unbind fail the null check above.
            this.target = null;
        }
    }
}
