/*
 * Binds the wallet screen's views into the matching fields of a NewWalletActivity and later clears
 * them again. bind hands all the work to an InnerUnbinder, whose constructor looks up each view in
 * source by resource id, casts it to the field's declared type and stores it on the target. The
 * returned unbinder keeps the target so that unbind can null those same fields. unbind may be
 * called only once; a second call throws.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

/**
 * Typed on T extends NewWalletActivity, so the same binder can fill the fields of the activity or
 * of any subclass of it.
 */
public class NewWalletActivity$$ViewBinder<T extends NewWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside the InnerUnbinder constructor, so every field listed there is already
    // set by the time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity between bind and unbind; a null target means the bindings were
   * already cleared.
   */
  protected static class InnerUnbinder<T extends NewWalletActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws instead of returning null when the id is missing from source
      // or the view has another class. The quoted field text only names the field in that error
      // message.
      target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
      target.tvDeposit = finder.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
      target.tvCash = finder.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
      target.tvRechargeDeposit = finder.findRequiredViewAsType(source, R.id.tv_recharge_deposit, "field 'tvRechargeDeposit'", TextView.class);
      target.tvRechargeBalance = finder.findRequiredViewAsType(source, R.id.tv_recharge_balance, "field 'tvRechargeBalance'", TextView.class);
      target.tvRegulationDeposit = finder.findRequiredViewAsType(source, R.id.tv_regulation_deposit, "field 'tvRegulationDeposit'", TextView.class);
      target.tvRegulationsCount = finder.findRequiredViewAsType(source, R.id.tv_regulations_count, "field 'tvRegulationsCount'", TextView.class);
      target.tvAccidentDeposit = finder.findRequiredViewAsType(source, R.id.tv_accident_deposit, "field 'tvAccidentDeposit'", TextView.class);
      target.tvAccidentCount = finder.findRequiredViewAsType(source, R.id.tv_accident_count, "field 'tvAccidentCount'", TextView.class);
      target.tvWishesDeposit = finder.findRequiredViewAsType(source, R.id.tv_wishes_deposit, "field 'tvWishesDeposit'", TextView.class);
      target.tvWishesCount = finder.findRequiredViewAsType(source, R.id.tv_wishes_count, "field 'tvWishesCount'", TextView.class);
      target.tvAlipayStatus = finder.findRequiredViewAsType(source, R.id.tv_alipay_status, "field 'tvAlipayStatus'", TextView.class);
      target.llAlipayCredit = finder.findRequiredViewAsType(source, R.id.ll_alipay_credit, "field 'llAlipayCredit'", LinearLayout.class);
      target.tvWishWishdraw = finder.findRequiredViewAsType(source, R.id.tv_wish_wishdraw, "field 'tvWishWishdraw'", TextView.class);
      target.tvPrivilege = finder.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
      target.tvDepositMsg = finder.findRequiredViewAsType(source, R.id.tv_deposit_msg, "field 'tvDepositMsg'", TextView.class);
      // This resource id must stay spelled exactly as in the layout and in the activity's BindView
      // annotation, or the lookup fails.
      target.llDepositWithdraw = finder.findRequiredViewAsType(source, R.id.ll_deopsit_withdraw, "field 'llDepositWithdraw'", LinearLayout.class);
      target.ivDepositWithdraw = finder.findRequiredViewAsType(source, R.id.iv_deposit_withdraw, "field 'ivDepositWithdraw'", ImageView.class);
      target.tvDepositWithdraw = finder.findRequiredViewAsType(source, R.id.tv_deposit_withdraw, "field 'tvDepositWithdraw'", TextView.class);
      target.ivWishWithdraw = finder.findRequiredViewAsType(source, R.id.iv_wish_withdraw, "field 'ivWishWithdraw'", ImageView.class);
      target.llWishWithdraw = finder.findRequiredViewAsType(source, R.id.ll_wish_withdraw, "field 'llWishWithdraw'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The guard makes a second unbind fail loudly rather than quietly nulling fields that are
      // already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping the activity's references to the views means any later use of these fields in the
      // activity throws NullPointerException.
      target.llImageBack = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.rlToolbar = null;
      target.tvDeposit = null;
      target.tvCash = null;
      target.tvRechargeDeposit = null;
      target.tvRechargeBalance = null;
      target.tvRegulationDeposit = null;
      target.tvRegulationsCount = null;
      target.tvAccidentDeposit = null;
      target.tvAccidentCount = null;
      target.tvWishesDeposit = null;
      target.tvWishesCount = null;
      target.tvAlipayStatus = null;
      target.llAlipayCredit = null;
      target.tvWishWishdraw = null;
      target.tvPrivilege = null;
      target.tvDepositMsg = null;
      target.llDepositWithdraw = null;
      target.ivDepositWithdraw = null;
      target.tvDepositWithdraw = null;
      target.ivWishWithdraw = null;
      target.llWishWithdraw = null;

      // Clearing target last is what makes a repeated unbind hit the guard above.
      this.target = null;
    }
  }
}
