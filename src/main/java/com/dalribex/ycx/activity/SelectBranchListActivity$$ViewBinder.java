/*
 * Implements ButterKnife's ViewBinder for SelectBranchListActivity. bind creates an InnerUnbinder,
 * whose constructor fills the category list and the pinned-header address list by id and whose
 * unbind clears them.
 */
package com.dalribex.ycx.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class SelectBranchListActivity$$ViewBinder<T extends com.dalribex.ycx.activity.SelectBranchListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.SelectBranchListActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required and typed, so a missing id or a view of the wrong class makes
         * binding fail, with the quoted field name in the message.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mListViewCategory = finder.findRequiredViewAsType(source, R.id.list_view_category, "field 'mListViewCategory'", ListView.class);
            target.mListViewAddress = finder.findRequiredViewAsType(source, R.id.list_view_address, "field 'mListViewAddress'", PinnedHeaderListView.class);
        }

        @Override
        public void unbind() {
            // Clearing target makes a second unbind throw instead of nulling the fields again.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListViewCategory = null;
            target.mListViewAddress = null;

            this.target = null;
        }
    }
}
