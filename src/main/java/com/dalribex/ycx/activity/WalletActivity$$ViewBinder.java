/*
 * Wires WalletActivity's thirteen view fields to the views found by id in the given source, and
 * clears them again on unbind. bind hands the work to InnerUnbinder, whose constructor does every
 * lookup and keeps the target so unbind can null the same fields later. The target reference is
 * dropped at the end of unbind, so the binding can be released only once.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ViewBinder<T> {
  /**
   * No lookup happens in this method itself; all of them run in the returned unbinder's
   * constructor, so a missing or mistyped view fails at bind time, not on first use.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity only between binding and unbinding; the field is the sole link unbind
   * uses to reach the views.
   */
  protected static class InnerUnbinder<T extends WalletActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when no view has this id or when the view is not of the given
      // class; the quoted field name only labels that failure.
      target.btnRechargeMoney = finder.findRequiredViewAsType(source, R.id.btn_recharge_money, "field 'btnRechargeMoney'", Button.class);
      target.btnRechargeMargin = finder.findRequiredViewAsType(source, R.id.btn_recharge_margin, "field 'btnRechargeMargin'", Button.class);
      target.mTvBtnMarginGet = finder.findRequiredViewAsType(source, R.id.tv_btn_margin_get, "field 'mTvBtnMarginGet'", TextView.class);
      target.tvCrashMoney = finder.findRequiredViewAsType(source, R.id.tv_crash_money, "field 'tvCrashMoney'", TextView.class);
      target.tvDiscountMoney = finder.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
      target.tvMargin = finder.findRequiredViewAsType(source, R.id.tv_margin, "field 'tvMargin'", TextView.class);
      target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
      target.mLlGetDeposit = finder.findRequiredViewAsType(source, R.id.ll_get_deposit, "field 'mLlGetDeposit'", LinearLayout.class);
      target.llWishes = finder.findRequiredViewAsType(source, R.id.ll_wishes, "field 'llWishes'", LinearLayout.class);
      target.ll_deposit_count = finder.findRequiredViewAsType(source, R.id.ll_deposit_count, "field 'll_deposit_count'", LinearLayout.class);
      target.tvWishes = finder.findRequiredViewAsType(source, R.id.tv_wishes, "field 'tvWishes'", TextView.class);
      target.mTextAuthHint = finder.findRequiredViewAsType(source, R.id.act_wallet_text_auth_hint, "field 'mTextAuthHint'", TextView.class);
      target.mLayoutAuth = finder.findRequiredViewAsType(source, R.id.act_wallet_layout_auth, "field 'mLayoutAuth'", RelativeLayout.class);
    }

    /**
     * Nulling each field lets the activity drop its references to the inflated views; the field
     * order here matches the binding order but nothing depends on it.
     */
    @Override public void unbind() {
      T target = this.target;
      // This check makes unbind one-shot: once the target reference has been cleared at the end,
      // any repeat call throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnRechargeMoney = null;
      target.btnRechargeMargin = null;
      target.mTvBtnMarginGet = null;
      target.tvCrashMoney = null;
      target.tvDiscountMoney = null;
      target.tvMargin = null;
      target.tvHint = null;
      target.mLlGetDeposit = null;
      target.llWishes = null;
      target.ll_deposit_count = null;
      target.tvWishes = null;
      target.mTextAuthHint = null;
      target.mLayoutAuth = null;

      this.target = null;
    }
  }
}
