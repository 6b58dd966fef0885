/*
 * Fills and clears UsableDiscountActivity's single list view for ButterKnife. The constructor sets
 * mListView from R.id.list_view and fails if that view is missing or is not a ListView. unbind
 * nulls the field and the stored target, so a second unbind call throws IllegalStateException.
 */
package com.dalribex.ycx.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class UsableDiscountActivity$$ViewBinder<T extends UsableDiscountActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends UsableDiscountActivity> implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {

            this.target = target;

            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The null target left by an earlier unbind is what makes this throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListView = null;

            this.target = null;
        }
    }
}
