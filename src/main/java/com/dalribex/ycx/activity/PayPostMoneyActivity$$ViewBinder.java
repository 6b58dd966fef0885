/*
 * Finds the six payment-screen views of a PayPostMoneyActivity, stores them in its fields, and
 * clears the same fields on unbind. bind creates an InnerUnbinder, and its constructor does every
 * lookup. Each lookup is required, so a view that is missing or of the wrong type makes binding
 * fail instead of leaving a null field.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class PayPostMoneyActivity$$ViewBinder<T extends PayPostMoneyActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder holds the target, and it is the handle used later to release the
        // views.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PayPostMoneyActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each id here must match the @BindView id on the activity field of the same name. The
            // quoted string only describes the field in the error raised when the lookup fails.
            target.mLayoutBtnWX = finder.findRequiredViewAsType(source, R.id.act_payment_postage_btn_wx_pay, "field 'mLayoutBtnWX'", RelativeLayout.class);
            target.mLayoutBtnAli = finder.findRequiredViewAsType(source, R.id.act_payment_postage_btn_ali_pay, "field 'mLayoutBtnAli'", RelativeLayout.class);
            target.mImageIconWX = finder.findRequiredViewAsType(source, R.id.wx_icon_icon_check, "field 'mImageIconWX'", ImageView.class);
            target.mImageIconAli = finder.findRequiredViewAsType(source, R.id.ali_icon_check, "field 'mImageIconAli'", ImageView.class);
            target.mTextBtnOK = finder.findRequiredViewAsType(source, R.id.act_payment_postage_btn_go_to_pay, "field 'mTextBtnOK'", Button.class);
            target.mTvPayment = finder.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call on the same instance throws, because the first call already
            // cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mLayoutBtnWX = null;
            target.mLayoutBtnAli = null;
            target.mImageIconWX = null;
            target.mImageIconAli = null;
            target.mTextBtnOK = null;
            target.mTvPayment = null;

            // Dropping the reference releases the activity and marks this unbinder as used.
            this.target = null;
        }
    }
}
