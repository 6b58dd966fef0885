/*
 * Connects DepositChargeActivity to its views through ButterKnife and later releases them. The
 * activity's ButterKnife.bind call reaches bind, which builds an InnerUnbinder. That unbinder's
 * constructor looks up each view by id in the source and writes it straight into the matching
 * activity field. Its unbind method clears the same fields and can run only once. The target type
 * is bounded by DepositChargeActivity, so the fields it writes must not be private.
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

public class DepositChargeActivity$$ViewBinder<T extends DepositChargeActivity> implements ViewBinder<T> {
  /**
   * Creates the unbinder, which does all the view lookups at once. The caller keeps the returned
   * Unbinder if it wants to release the views later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DepositChargeActivity> implements Unbinder {
    /**
     * Holds the activity until unbind. A null here marks the bindings as already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // In ButterKnife, findRequiredViewAsType fails when the id is missing from the layout or the
      // view has another type. The quoted field name is used in that error message.
      target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
      target.mChargeType = finder.findRequiredViewAsType(source, R.id.deposit_chharge_type, "field 'mChargeType'", TextView.class);
      target.mChargeMoney = finder.findRequiredViewAsType(source, R.id.deposit_charge_money, "field 'mChargeMoney'", TextView.class);
      target.mWxIcon = finder.findRequiredViewAsType(source, R.id.wx_icon, "field 'mWxIcon'", ImageView.class);
      target.mWxCheck = finder.findRequiredViewAsType(source, R.id.wx_check, "field 'mWxCheck'", ImageView.class);
      target.mLayoutWxPay = finder.findRequiredViewAsType(source, R.id.act_balance_layout_btn_wx_pay, "field 'mLayoutWxPay'", RelativeLayout.class);
      target.mAliIcon = finder.findRequiredViewAsType(source, R.id.ali_icon, "field 'mAliIcon'", ImageView.class);
      target.mAliIconCheck = finder.findRequiredViewAsType(source, R.id.ali_icon_check, "field 'mAliIconCheck'", ImageView.class);
      target.mLayoutAliPay = finder.findRequiredViewAsType(source, R.id.act_balance_layout_btn_ali_pay, "field 'mLayoutAliPay'", RelativeLayout.class);
      target.mRuyiIcon = finder.findRequiredViewAsType(source, R.id.ruyi_icon, "field 'mRuyiIcon'", ImageView.class);
      target.mRuyiCheck = finder.findRequiredViewAsType(source, R.id.ruyi_check, "field 'mRuyiCheck'", ImageView.class);
      target.mLayoutRuyiPay = finder.findRequiredViewAsType(source, R.id.act_balance_layout_btn_ruyi_pay, "field 'mLayoutRuyiPay'", RelativeLayout.class);
      target.tvRuyiDesc = finder.findRequiredViewAsType(source, R.id.tv_ruyi_desc, "field 'tvRuyiDesc'", TextView.class);
      target.mBtnGoToPay = finder.findRequiredViewAsType(source, R.id.act_balance_layout_btn_go_to_pay, "field 'mBtnGoToPay'", Button.class);
      target.llWishPayPart = finder.findRequiredViewAsType(source, R.id.ll_wish_pay_part, "field 'llWishPayPart'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call to unbind throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llImageBack = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.rlToolbar = null;
      target.mChargeType = null;
      target.mChargeMoney = null;
      target.mWxIcon = null;
      target.mWxCheck = null;
      target.mLayoutWxPay = null;
      target.mAliIcon = null;
      target.mAliIconCheck = null;
      target.mLayoutAliPay = null;
      target.mRuyiIcon = null;
      target.mRuyiCheck = null;
      target.mLayoutRuyiPay = null;
      target.tvRuyiDesc = null;
      target.mBtnGoToPay = null;
      target.llWishPayPart = null;

      // Drops the activity reference, so this object no longer keeps the screen in memory.
      this.target = null;
    }
  }
}
