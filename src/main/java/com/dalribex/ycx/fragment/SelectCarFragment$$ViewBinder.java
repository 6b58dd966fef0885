/*
 * Connects the three views of a SelectCarFragment to its fields and later disconnects them. bind
 * passes the work to an InnerUnbinder, whose constructor looks each view up by id in source and
 * stores it in the target. unbind nulls the same fields and its own reference, so it can run only
 * once per bind.
 */
package com.dalribex.ycx.fragment;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SelectCarFragment$$ViewBinder<T extends SelectCarFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SelectCarFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup must find a view of the given class; the quoted text names the field in
            // the error raised when the view is missing.
            target.mListViewCar = finder.findRequiredViewAsType(source, R.id.list_view_car, "field 'mListViewCar'", ListView.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipy_layout, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
            target.mLayoutEmpty = finder.findRequiredViewAsType(source, R.id.lv_empty, "field 'mLayoutEmpty'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListViewCar = null;
            target.mRefreshLayout = null;
            target.mLayoutEmpty = null;

            this.target = null;
        }
    }
}
