/*
 * Connects InvoiceInfoActivity's view fields to the views in its layout and releases them later.
 * bind hands the finder and source to InnerUnbinder. Its constructor looks up each required view
 * by id, casts it to the field's type and stores it on the target. unbind then nulls those same
 * fields and drops the target, so it can run only once per binding.
 */
package com.dalribex.ycx.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class InvoiceInfoActivity$$ViewBinder<T extends InvoiceInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target between bind and unbind; a non-null target means the bindings are live.
     */
    protected static class InnerUnbinder<T extends InvoiceInfoActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a missing id or a view of another type makes binding
            // fail, and the quoted field name goes into that error message.
            target.mTextMoney = finder.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
            target.mTextName = finder.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
            target.mTextContact = finder.findRequiredViewAsType(source, R.id.text_contact, "field 'mTextContact'", TextView.class);
            target.mTextDel = finder.findRequiredViewAsType(source, R.id.text_del, "field 'mTextDel'", TextView.class);
            target.mTextCode = finder.findRequiredViewAsType(source, R.id.text_code, "field 'mTextCode'", TextView.class);
            target.mTextState = finder.findRequiredViewAsType(source, R.id.text_state, "field 'mTextState'", TextView.class);
            target.mTextBtnPay = finder.findRequiredViewAsType(source, R.id.text_btn_to_pay, "field 'mTextBtnPay'", TextView.class);
            target.mTextBtnCancel = finder.findRequiredViewAsType(source, R.id.text_btn_cancel, "field 'mTextBtnCancel'", TextView.class);
            target.mTextCourterNumber = finder.findRequiredViewAsType(source, R.id.text_courier_number, "field 'mTextCourterNumber'", TextView.class);
            target.mLlCourierNumber = finder.findRequiredViewAsType(source, R.id.ll_courier_number, "field 'mLlCourierNumber'",LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of quietly doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTextMoney = null;
            target.mTextName = null;
            target.mTextContact = null;
            target.mTextDel = null;
            target.mTextCode = null;
            target.mTextState = null;
            target.mTextBtnPay = null;
            target.mTextBtnCancel = null;
            target.mTextCourterNumber = null;
            target.mLlCourierNumber = null;

            // Dropping the reference lets the activity be collected and marks this binder as
            // spent.
            this.target = null;
        }
    }
}
