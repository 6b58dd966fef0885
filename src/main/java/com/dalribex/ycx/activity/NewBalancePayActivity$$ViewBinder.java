/*
 * Connects NewBalancePayActivity's view fields to the views of its layout and clears them again.
 * bind() only builds an InnerUnbinder. The InnerUnbinder constructor looks up each id in source
 * through the Finder and writes the cast view into the matching field of target. unbind() then
 * nulls those same ten fields and drops its own reference to target. The ids, field names and view
 * classes here must stay in step with the @BindView declarations in the activity.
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
import com.dalribex.ycx.view.ScrollGridView;

public class NewBalancePayActivity$$ViewBinder<T extends NewBalancePayActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends NewBalancePayActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required: Butter Knife's findRequiredViewAsType fails when the id is
         * missing from source or the view is not of the given class, and the quoted text names the
         * field in that failure. Every id below must therefore exist in the layout that source
         * holds.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mScrollGridView = finder.findRequiredViewAsType(source, R.id.act_new_balance_pay_grid_view, "field 'mScrollGridView'", ScrollGridView.class);
            target.llScrollGridView = finder.findRequiredViewAsType(source, R.id.ll_scroll_grid_view, "field 'llScrollGridView'", LinearLayout.class);
            target.mLayoutBtnWXPay = finder.findRequiredViewAsType(source, R.id.act_balance_layout_btn_wx_pay, "field 'mLayoutBtnWXPay'", RelativeLayout.class);
            target.mLayoutBtnAliPay = finder.findRequiredViewAsType(source, R.id.act_balance_layout_btn_ali_pay, "field 'mLayoutBtnAliPay'", RelativeLayout.class);
            target.mImageBtnAliIcon = finder.findRequiredViewAsType(source, R.id.ali_icon_check, "field 'mImageBtnAliIcon'", ImageView.class);
            target.mImageBtnWXIcon = finder.findRequiredViewAsType(source, R.id.wx_icon_icon_check, "field 'mImageBtnWXIcon'", ImageView.class);
            target.mLayoutGoToPay = finder.findRequiredViewAsType(source, R.id.act_balance_layout_btn_go_to_pay, "field 'mLayoutGoToPay'", Button.class);
            target.tv_notice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
            target.etInputMoney = finder.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
            target.rl_dismiss = finder.findRequiredViewAsType(source, R.id.rl_dismiss, "field 'rl_dismiss'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind() already ran, so a second call throws instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mScrollGridView = null;
            target.llScrollGridView = null;
            target.mLayoutBtnWXPay = null;
            target.mLayoutBtnAliPay = null;
            target.mImageBtnAliIcon = null;
            target.mImageBtnWXIcon = null;
            target.mLayoutGoToPay = null;
            target.tv_notice = null;
            target.etInputMoney = null;
            target.rl_dismiss = null;

            // Dropping target last is what lets the null check above detect a repeated call.
            this.target = null;
        }
    }
}
