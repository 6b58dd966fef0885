/*
 * Binds the confirm-return screen's annotated view fields to the views of an inflated layout. bind
 * creates an InnerUnbinder, whose constructor looks up seven views by id, checks each one's type
 * and stores it on the target. unbind later nulls the same seven fields and drops the target, so a
 * second unbind throws.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class ConfirmReturnCarActivity$$ViewBinder<T extends ConfirmReturnCarActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the only handle that clears these bindings; the target keeps
        // its view references until that unbind runs.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ConfirmReturnCarActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup throws if the id is absent from source or the view is not of the
            // requested class; the quoted text names the field in that error.
            target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
            target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
            target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
            target.etRemind = finder.findRequiredViewAsType(source, R.id.et_remind, "field 'etRemind'", EditText.class);
            target.tvReturn = finder.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run once for this binding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llImageBack = null;
            target.tvTitle = null;
            target.ivRight = null;
            target.tvRight = null;
            target.rlToolbar = null;
            target.etRemind = null;
            target.tvReturn = null;

            // Dropping the target reference is what makes a repeated unbind fail at the check
            // above instead of clearing fields twice.
            this.target = null;
        }
    }
}
