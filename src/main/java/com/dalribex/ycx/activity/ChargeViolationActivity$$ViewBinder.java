/*
 * Butter Knife binding for ChargeViolationActivity: the InnerUnbinder returned by bind finds four
 * TextViews, three ImageViews and one Button in the source by id and stores them in the activity's
 * fields. On unbind it nulls all eight fields and its own target.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class ChargeViolationActivity$$ViewBinder<T extends ChargeViolationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChargeViolationActivity> implements Unbinder {
        protected T target;

        /**
         * Field names do not follow the ids, for example mTextTime comes from tv_return_time and
         * mTextDesc from tv_evlu_desc, so a layout change must keep these ids.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mTextOrderNo = finder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTextOrderNo'", TextView.class);
            target.mTextVehNo = finder.findRequiredViewAsType(source, R.id.tv_veh_no, "field 'mTextVehNo'", TextView.class);
            target.mTextTime = finder.findRequiredViewAsType(source, R.id.tv_return_time, "field 'mTextTime'", TextView.class);
            target.mTextDesc = finder.findRequiredViewAsType(source, R.id.tv_evlu_desc, "field 'mTextDesc'", TextView.class);
            target.mImage1 = finder.findRequiredViewAsType(source, R.id.iv_img1_check, "field 'mImage1'", ImageView.class);
            target.mImage2 = finder.findRequiredViewAsType(source, R.id.iv_img2_check, "field 'mImage2'", ImageView.class);
            target.mImage3 = finder.findRequiredViewAsType(source, R.id.iv_img3_check, "field 'mImage3'", ImageView.class);
            // mTextBtnCall is typed as Button here, so the view at btn_call_service must be a
            // Button or a subclass of it.
            target.mTextBtnCall = finder.findRequiredViewAsType(source, R.id.btn_call_service, "field 'mTextBtnCall'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds the target already null and throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mTextOrderNo = null;
                target.mTextVehNo = null;
                target.mTextTime = null;
                target.mTextDesc = null;
                target.mImage1 = null;
                target.mImage2 = null;
                target.mImage3 = null;
                target.mTextBtnCall = null;
                this.target = null;
            }
        }
    }
}
