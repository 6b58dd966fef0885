/*
 * Connects NewRechargePayActivity's view fields to the views in its layout and clears them again,
 * using the ButterKnife ViewBinder contract. bind passes the target, finder and source to
 * InnerUnbinder. Its constructor looks up each required view by resource id, casts it to the
 * field's type and assigns it, and the quoted string names the field for the finder's lookup
 * errors. The returned Unbinder holds the target until unbind, which nulls the same nineteen
 * fields and then drops the target, so calling unbind a second time throws.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ExpandableLayout;
import com.dalribex.ycx.view.ScrollListView;

public class NewRechargePayActivity$$ViewBinder<T extends com.dalribex.ycx.activity.NewRechargePayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the constructor, so every field is filled by the time bind returns;
    // the caller must keep the returned Unbinder to clear the fields later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.NewRechargePayActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The target is kept so unbind can reach the same fields, and a non-null target is what
      // marks the bindings as still live.
      this.target = target;

      target.mTextOrderNum = finder.findRequiredViewAsType(source, R.id.act_new_recharge_pay_text_order_num, "field 'mTextOrderNum'", TextView.class);
      target.mLayoutBtnCoupon = finder.findRequiredViewAsType(source, R.id.act_new_recharge_pay_layout_btn_coupon, "field 'mLayoutBtnCoupon'", RelativeLayout.class);
      target.mTextCouponHint = finder.findRequiredViewAsType(source, R.id.act_new_recharge_pay_text_can_use_coupon, "field 'mTextCouponHint'", TextView.class);
      target.mTextPayment = finder.findRequiredViewAsType(source, R.id.act_new_recharge_pay_text_payment, "field 'mTextPayment'", TextView.class);
      target.mLayoutBtnBalancePay = finder.findRequiredViewAsType(source, R.id.act_new_recharge_pay_layout_btn_balance_pay, "field 'mLayoutBtnBalancePay'", RelativeLayout.class);
      target.mLayoutBtnAliPay = finder.findRequiredViewAsType(source, R.id.act_new_recharge_pay_layout_btn_ali_pay, "field 'mLayoutBtnAliPay'", RelativeLayout.class);
      target.mLayoutBtnWXPay = finder.findRequiredViewAsType(source, R.id.act_new_recharge_pay_layout_btn_wx_pay, "field 'mLayoutBtnWXPay'", RelativeLayout.class);
      target.mlistViewMoneyDetail = finder.findRequiredViewAsType(source, R.id.act_new_recharge_pay_list_view, "field 'mlistViewMoneyDetail'", ScrollListView.class);
      target.mToalaMoney = finder.findRequiredViewAsType(source, R.id.act_new_recharge_pay_text_total_money, "field 'mToalaMoney'", TextView.class);
      target.expandTotalPay = finder.findRequiredViewAsType(source, R.id.expand_total_pay, "field 'expandTotalPay'", ExpandableLayout.class);
      target.mPayBalanceIconCheck = finder.findRequiredViewAsType(source, R.id.pay_balance_icon_check, "field 'mPayBalanceIconCheck'", ImageView.class);
      target.mPayAlipayIconCheck = finder.findRequiredViewAsType(source, R.id.pay_alipay_icon_check, "field 'mPayAlipayIconCheck'", ImageView.class);
      target.mPayWeichatIconCheck = finder.findRequiredViewAsType(source, R.id.pay_weichat_icon_check, "field 'mPayWeichatIconCheck'", ImageView.class);
      target.mBtnConfirmPay = finder.findRequiredViewAsType(source, R.id.act_new_balance_btn_confirm_pay, "field 'mBtnConfirmPay'", Button.class);
      target.mLayout = finder.findRequiredViewAsType(source, R.id.act_new_recharge_pay_, "field 'mLayout'", LinearLayout.class);
      target.mBalance = finder.findRequiredViewAsType(source, R.id.act_new_banlance_mybalance, "field 'mBalance'", TextView.class);
      target.textPayByBalance = finder.findRequiredViewAsType(source, R.id.text_balance, "field 'textPayByBalance'", TextView.class);
      target.mTextBtnPayTip = finder.findRequiredViewAsType(source, R.id.text_btn_pay_tip, "field 'mTextBtnPayTip'", TextView.class);
      target.mCouponDesc = finder.findRequiredViewAsType(source, R.id.coupon_desc, "field 'mCouponDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind: after the first call the target is null, so a repeated
      // call fails loudly instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextOrderNum = null;
      target.mLayoutBtnCoupon = null;
      target.mTextCouponHint = null;
      target.mTextPayment = null;
      target.mLayoutBtnBalancePay = null;
      target.mLayoutBtnAliPay = null;
      target.mLayoutBtnWXPay = null;
      target.mlistViewMoneyDetail = null;
      target.mToalaMoney = null;
      target.expandTotalPay = null;
      target.mPayBalanceIconCheck = null;
      target.mPayAlipayIconCheck = null;
      target.mPayWeichatIconCheck = null;
      target.mBtnConfirmPay = null;
      target.mLayout = null;
      target.mBalance = null;
      target.textPayByBalance = null;
      target.mTextBtnPayTip = null;
      target.mCouponDesc = null;

      // Dropping the reference releases the activity and also arms the guard above.
      this.target = null;
    }
  }
}
