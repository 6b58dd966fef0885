/*
 * Implements ButterKnife's ViewBinder for SearchActivity. bind creates an InnerUnbinder, whose
 * constructor fills the five annotated view fields by id and whose unbind clears them again.
 */
package com.dalribex.ycx.activity;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class SearchActivity$$ViewBinder<T extends com.dalribex.ycx.activity.SearchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.SearchActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required and typed, so a missing id or a view of another class makes
         * binding fail, with the quoted field name in the error message.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.back_btn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageButton.class);
            target.et_search_content = finder.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
            target.right_btn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
            target.tv_clear = finder.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
            target.ll_location_adaptive = finder.findRequiredViewAsType(source, R.id.ll_location_adaptive, "field 'll_location_adaptive'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // Nulls the five fields so the activity stops holding its views. Clearing target makes
            // a second unbind throw instead of running twice.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.back_btn = null;
            target.et_search_content = null;
            target.right_btn = null;
            target.tv_clear = null;
            target.ll_location_adaptive = null;

            this.target = null;
        }
    }
}
