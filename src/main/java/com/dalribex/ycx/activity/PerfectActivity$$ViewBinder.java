/*
 * Connects the activity's five selector text views, five arrow images and submit layout to the
 * views found in a layout source, and later clears them again. bind hands all the lookups to the
 * InnerUnbinder constructor. The Unbinder it returns nulls the same fields, and it works for only
 * one call.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class PerfectActivity$$ViewBinder<T extends PerfectActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The constructor performs every lookup, so all eleven fields are set by the time bind
        // returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PerfectActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails with an error naming the quoted field if the id is absent or the
            // view is of another type, so a layout change must keep all eleven ids and their
            // types.
            target.mSpinner1 = finder.findRequiredViewAsType(source, R.id.act_perfect_spinner1, "field 'mSpinner1'", TextView.class);
            target.mSpinner2 = finder.findRequiredViewAsType(source, R.id.act_perfect_spinner2, "field 'mSpinner2'", TextView.class);
            target.mSpinner3 = finder.findRequiredViewAsType(source, R.id.act_perfect_spinner3, "field 'mSpinner3'", TextView.class);
            target.mSpinner4 = finder.findRequiredViewAsType(source, R.id.act_perfect_spinner4, "field 'mSpinner4'", TextView.class);
            target.mSpinner5 = finder.findRequiredViewAsType(source, R.id.act_perfect_spinner5, "field 'mSpinner5'", TextView.class);
            target.mImageDown1 = finder.findRequiredViewAsType(source, R.id.act_perfect_image_down1, "field 'mImageDown1'", ImageView.class);
            target.mImageDown2 = finder.findRequiredViewAsType(source, R.id.act_perfect_image_down2, "field 'mImageDown2'", ImageView.class);
            target.mImageDown3 = finder.findRequiredViewAsType(source, R.id.act_perfect_image_down3, "field 'mImageDown3'", ImageView.class);
            target.mImageDown4 = finder.findRequiredViewAsType(source, R.id.act_perfect_image_down4, "field 'mImageDown4'", ImageView.class);
            target.mImageDown5 = finder.findRequiredViewAsType(source, R.id.act_perfect_image_down5, "field 'mImageDown5'", ImageView.class);
            target.mLayoutBtnSubmit = finder.findRequiredViewAsType(source, R.id.act_perfect_user_info_layout_btn_submit, "field 'mLayoutBtnSubmit'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call reaches this check with a null target and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mSpinner1 = null;
            target.mSpinner2 = null;
            target.mSpinner3 = null;
            target.mSpinner4 = null;
            target.mSpinner5 = null;
            target.mImageDown1 = null;
            target.mImageDown2 = null;
            target.mImageDown3 = null;
            target.mImageDown4 = null;
            target.mImageDown5 = null;
            target.mLayoutBtnSubmit = null;

            // Dropping the target reference is what makes the check above fire on any later call.
            this.target = null;
        }
    }
}
