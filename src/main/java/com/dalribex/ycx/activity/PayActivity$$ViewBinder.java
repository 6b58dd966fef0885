/*
 * Butter Knife binding for PayActivity. bind hands the activity to an InnerUnbinder, whose
 * constructor fills eight view fields from the layout by id: the amount text, the payment-option
 * rows and the extra-input box. Its unbind sets the same fields back to null. The unbinder keeps
 * the activity as its only state, which is how it knows whether binding is still live.
 */
package com.dalribex.ycx.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
        protected T target;

        /**
         * Every lookup is required, so if the layout lacks any of these ids, or holds a different
         * view type under one of them, binding fails at once. A successful bind never leaves one
         * of these fields null.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mPayMoney = finder.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mPayMoney'", TextView.class);
            target.weixinPay = finder.findRequiredViewAsType(source, R.id.rl_weixin_pay, "field 'weixinPay'", RelativeLayout.class);
            target.aliPay = finder.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'aliPay'", RelativeLayout.class);
            target.balancePay = finder.findRequiredViewAsType(source, R.id.rl_balance_pay, "field 'balancePay'", RelativeLayout.class);
            target.cashPay = finder.findRequiredViewAsType(source, R.id.rl_cash_pay, "field 'cashPay'", RelativeLayout.class);
            target.rlPayEncourage = finder.findRequiredViewAsType(source, R.id.rl_pay_encourage, "field 'rlPayEncourage'", RelativeLayout.class);
            target.etExtra = finder.findRequiredViewAsType(source, R.id.et_extra, "field 'etExtra'", EditText.class);
            target.rlWrittenPay = finder.findRequiredViewAsType(source, R.id.rl_written_pay, "field 'rlWrittenPay'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            // A null target means unbind already ran, and a second call throws instead of silently
            // doing nothing. Otherwise each field is cleared and the unbinder drops its reference
            // to the activity.
            T target = this.target;
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mPayMoney = null;
                target.weixinPay = null;
                target.aliPay = null;
                target.balancePay = null;
                target.cashPay = null;
                target.rlPayEncourage = null;
                target.etExtra = null;
                target.rlWrittenPay = null;
                this.target = null;
            }
        }
    }
}
