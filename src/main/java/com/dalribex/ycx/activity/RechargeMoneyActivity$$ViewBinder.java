/*
 * Binds the five views that RechargeMoneyActivity reads by their layout ids and clears them again
 * on unbind. bind wraps the work in InnerUnbinder. Its constructor looks up each view from the
 * source and stores it on the target. unbind nulls the same fields and then drops the target.
 */
package com.dalribex.ycx.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class RechargeMoneyActivity$$ViewBinder<T extends RechargeMoneyActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RechargeMoneyActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // A view that is missing or of the wrong class makes findRequiredViewAsType throw, and
            // the quoted field name identifies it in the message.
            target.etInputMoney = finder.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
            target.rechargeNext = finder.findRequiredViewAsType(source, R.id.recharge_next, "field 'rechargeNext'", Button.class);
            target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
            target.tv_notice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
            target.mTvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws, because the first one already set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.etInputMoney = null;
            target.rechargeNext = null;
            target.mRvList = null;
            target.tv_notice = null;
            target.mTvHint = null;

            this.target = null;
        }
    }
}
