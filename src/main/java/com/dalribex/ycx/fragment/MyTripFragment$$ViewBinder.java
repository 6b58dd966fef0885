/*
 * Binds and unbinds the six view fields of MyTripFragment. bind only creates an InnerUnbinder,
 * whose constructor looks each view up by id through the Finder and assigns it to the target.
 * unbind later sets those same fields to null and drops the target, so the views are no longer
 * held.
 */
package com.dalribex.ycx.fragment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ScrollListView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MyTripFragment$$ViewBinder<T extends MyTripFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MyTripFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType takes the source to search, the view id, a description naming
            // the field for the error raised when the view is missing or of the wrong type, and
            // the class to cast to.
            target.mTextUserPhone = finder.findRequiredViewAsType(source, R.id.text_user_phone, "field 'mTextUserPhone'", TextView.class);
            target.mTextUserName = finder.findRequiredViewAsType(source, R.id.text_user_name, "field 'mTextUserName'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ScrollListView.class);
            target.mLayoutBtnAddTrip = finder.findRequiredViewAsType(source, R.id.layout_btn_add_trip, "field 'mLayoutBtnAddTrip'", LinearLayout.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
            target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run, so a second call fails here with an
            // exception instead of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTextUserPhone = null;
            target.mTextUserName = null;
            target.mListView = null;
            target.mLayoutBtnAddTrip = null;
            target.mRefreshLayout = null;
            target.mScrollView = null;

            this.target = null;
        }
    }
}
