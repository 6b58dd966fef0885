/*
 * Connects InvoiceListActivity's refresh layout, list view and apply button to their layout views,
 * and clears them again on unbind. The constructor does a required, typed lookup by id for each
 * view. unbind nulls the same three fields and drops the target, so a second unbind throws.
 */
package com.dalribex.ycx.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class InvoiceListActivity$$ViewBinder<T extends InvoiceListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends InvoiceListActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // A missing id or a mismatched view type makes binding fail, and the error names the
            // field.
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipy_refresh_layout, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
            target.mTextBtnApply = finder.findRequiredViewAsType(source, R.id.text_btn_apply_invoice, "field 'mTextBtnApply'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRefreshLayout = null;
            target.mListView = null;
            target.mTextBtnApply = null;

            // Clearing target marks this binding as spent and releases the activity.
            this.target = null;
        }
    }
}
