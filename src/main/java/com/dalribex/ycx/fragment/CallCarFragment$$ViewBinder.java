/*
 * Connects CallCarFragment's view fields to views in a layout source and clears them again. bind
 * creates an InnerUnbinder whose constructor finds every required view by resource id and assigns
 * it to the fragment, so binding happens at construction. unbind later nulls the same twelve
 * fields and drops the target, and a second unbind call throws.
 */
package com.dalribex.ycx.fragment;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class CallCarFragment$$ViewBinder<T extends CallCarFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder already holds every assigned view; callers keep it so the views
        // can be released later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CallCarFragment> implements Unbinder {
        /**
         * Non-null from construction until unbind; unbind relies on null to detect a repeated
         * call.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup finds the view with that id in source and casts it to the given class;
            // the quoted text names the field in the error raised when the view is missing or of
            // another type. Some field names differ from their ids, such as mTvTime bound to
            // tv_time.
            target.gv_cartype = finder.findRequiredViewAsType(source, R.id.gv_cartype, "field 'gv_cartype'", GridView.class);
            target.ll_want_car = finder.findRequiredViewAsType(source, R.id.ll_want_car, "field 'll_want_car'", LinearLayout.class);
            target.ll_phone_car = finder.findRequiredViewAsType(source, R.id.ll_phone_car, "field 'll_phone_car'", LinearLayout.class);
            target.tv_start = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
            target.tv_end = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
            target.mLlOtherCarType = finder.findRequiredViewAsType(source, R.id.ll_call_other, "field 'mLlOtherCarType'", LinearLayout.class);
            target.callPrice = finder.findRequiredViewAsType(source, R.id.tv_call_price, "field 'callPrice'", TextView.class);
            target.llCallPrice = finder.findRequiredViewAsType(source, R.id.ll_call_price, "field 'llCallPrice'", LinearLayout.class);
            target.mEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmpty'", LinearLayout.class);
            target.mSpace = finder.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails here instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.gv_cartype = null;
            target.ll_want_car = null;
            target.ll_phone_car = null;
            target.tv_start = null;
            target.tv_end = null;
            target.mTvTime = null;
            target.et_phone = null;
            target.mLlOtherCarType = null;
            target.callPrice = null;
            target.llCallPrice = null;
            target.mEmpty = null;
            target.mSpace = null;

            // Dropping the target last marks this unbinder as used.
            this.target = null;
        }
    }
}
