/*
 * Binds the fee-detail screen's views into the activity's fields and later clears them. bind
 * creates an InnerUnbinder, whose constructor looks up each view by id in source and assigns it to
 * the matching field of the target. The returned Unbinder keeps the target until unbind sets those
 * same fields back to null. Every lookup is required, so a layout that lacks one of the ids, or
 * holds it as a different view type, makes binding fail rather than leaving a null field.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

/**
 * The type parameter lets subclasses of FeeDetailActivity be bound too, since every field is
 * reached through T.
 */
public class FeeDetailActivity$$ViewBinder<T extends FeeDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        // All the work happens in the constructor, so the views are assigned before this call
        // returns, and the caller gets the handle it needs to undo the binding.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FeeDetailActivity> implements Unbinder {
        /**
         * Holds the bound activity; it becomes null after unbind, which is how a repeated unbind
         * is detected.
         */
        protected T target;

        protected InnerUnbinder(T target, butterknife.internal.Finder finder, Object source) {
            this.target = target;

            // Each findRequiredViewAsType call resolves one id against source and casts the view
            // to the given class; the quoted text names the field in the failure message. The id
            // need not match the field name, as here, where order_logo_details fills imgCar.
            target.imgCar = finder.findRequiredViewAsType(source, R.id.order_logo_details, "field 'imgCar'", ImageView.class);
            target.mTvBrand = finder.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
            target.mTvFeeSummarize = finder.findRequiredViewAsType(source, R.id.tv_fee_summarize, "field 'mTvFeeSummarize'", TextView.class);
            target.mTvFee1 = finder.findRequiredViewAsType(source, R.id.tv_fee_1, "field 'mTvFee1'", TextView.class);
            target.mTvFee2 = finder.findRequiredViewAsType(source, R.id.tv_fee_2, "field 'mTvFee2'", TextView.class);
            target.mTvFee3 = finder.findRequiredViewAsType(source, R.id.tv_fee_3, "field 'mTvFee3'", TextView.class);
            target.mTvFee4 = finder.findRequiredViewAsType(source, R.id.tv_fee_4, "field 'mTvFee4'", TextView.class);
            target.mTvFee5 = finder.findRequiredViewAsType(source, R.id.tv_fee_5, "field 'mTvFee5'", TextView.class);
            target.mTvFee6 = finder.findRequiredViewAsType(source, R.id.tv_fee_6, "field 'mTvFee6'", TextView.class);
            target.mTvFee7 = finder.findRequiredViewAsType(source, R.id.tv_fee_7, "field 'mTvFee7'", TextView.class);
            target.mLlTimeList = finder.findRequiredViewAsType(source, R.id.ll_time_list, "field 'mLlTimeList'", LinearLayout.class);
            target.tv_milefee = finder.findRequiredViewAsType(source, R.id.tv_milefee, "field 'tv_milefee'", TextView.class);
            target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
            target.tv_premium = finder.findRequiredViewAsType(source, R.id.tv_premium, "field 'tv_premium'", TextView.class);
            target.ll_permium = finder.findRequiredViewAsType(source, R.id.ll_permium, "field 'll_permium'", LinearLayout.class);
            target.ll_milage = finder.findRequiredViewAsType(source, R.id.ll_milage, "field 'll_milage'", LinearLayout.class);
            target.ll_service = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
            target.tv_service = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
            target.ll_shichang = finder.findRequiredViewAsType(source, R.id.ll_shichang, "field 'll_shichang'", LinearLayout.class);
            target.tv_fee_day = finder.findRequiredViewAsType(source, R.id.tv_fee_day, "field 'tv_fee_day'", TextView.class);
            target.ll_desc = finder.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
            target.ll_time_minute = finder.findRequiredViewAsType(source, R.id.ll_time_minute, "field 'll_time_minute'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds the target already cleared and throws instead of silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Nulling every field assigned in the constructor lets the activity drop its view
            // references; the two lists must stay in step whenever a binding is added or removed.
            target.imgCar = null;
            target.mTvBrand = null;
            target.mTvFeeSummarize = null;
            target.mTvFee1 = null;
            target.mTvFee2 = null;
            target.mTvFee3 = null;
            target.mTvFee4 = null;
            target.mTvFee5 = null;
            target.mTvFee6 = null;
            target.mTvFee7 = null;
            target.mLlTimeList = null;
            target.tv_milefee = null;
            target.tv_desc = null;
            target.tv_premium = null;
            target.ll_permium = null;
            target.ll_milage = null;
            target.ll_service = null;
            target.tv_service = null;
            target.ll_shichang = null;
            target.tv_fee_day = null;
            target.ll_desc = null;
            target.ll_time_minute = null;

            // Clearing the target last releases the activity and arms the check above for any
            // later call.
            this.target = null;
        }
    }
}
