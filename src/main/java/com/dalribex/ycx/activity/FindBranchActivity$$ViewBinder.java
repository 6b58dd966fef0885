/*
 * Binds the branch-search screen's four views (the search field, the clear icon, the empty
 * placeholder and the result list) into FindBranchActivity, and clears them on unbind. The
 * constructor assigns each field from its id and fails if an id is missing or is another view
 * type. unbind nulls the same fields and then the target, so a second call throws.
 */
package com.dalribex.ycx.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class FindBranchActivity$$ViewBinder<T extends FindBranchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FindBranchActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, butterknife.internal.Finder finder, Object source) {
            this.target = target;

            // Three of these fields have names that differ from their ids (iv_search_clear,
            // empty_view, lv_location), so a rename on either side has to be matched both here and
            // in the activity's annotations.
            target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
            target.mIvSearchClear = finder.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'mIvSearchClear'", ImageView.class);
            target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
            target.mResultListView = finder.findRequiredViewAsType(source, R.id.lv_location, "field 'mResultListView'", ListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.et_search = null;
            target.mIvSearchClear = null;
            target.emptyView = null;
            target.mResultListView = null;

            this.target = null;
        }
    }
}
