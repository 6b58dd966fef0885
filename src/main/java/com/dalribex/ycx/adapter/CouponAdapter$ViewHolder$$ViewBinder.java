/*
 * Connects each view in a coupon list row to its field in CouponAdapter.ViewHolder, and later
 * clears those fields. bind creates an InnerUnbinder. Its constructor looks up every view by id in
 * the source through the Finder. unbind sets the same eleven fields back to null. The unbinder
 * keeps the holder only until unbind runs, so it can be unbound once.
 */
package com.dalribex.ycx.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All view lookups happen in the InnerUnbinder constructor, so the holder's fields are filled
    // by the time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CouponAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from the row layout or has a different
      // view type. The quoted field name appears in that error message.
      target.tvMark = finder.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
      target.tvDiscountAccount = finder.findRequiredViewAsType(source, R.id.tv_discount_account, "field 'tvDiscountAccount'", TextView.class);
      target.imgDiscount = finder.findRequiredViewAsType(source, R.id.img_discount, "field 'imgDiscount'", ImageView.class);
      target.couponContent = finder.findRequiredViewAsType(source, R.id.coupon_content, "field 'couponContent'", TextView.class);
      target.txt = finder.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
      target.couponTitle = finder.findRequiredViewAsType(source, R.id.coupon_title, "field 'couponTitle'", TextView.class);
      target.coupinInDate = finder.findRequiredViewAsType(source, R.id.coupin_in_date, "field 'coupinInDate'", TextView.class);
      target.imgUsed = finder.findRequiredViewAsType(source, R.id.img_used, "field 'imgUsed'", ImageView.class);
      target.coupinRule = finder.findRequiredViewAsType(source, R.id.coupin_rule, "field 'coupinRule'", TextView.class);
      target.rlCouponParent = finder.findRequiredViewAsType(source, R.id.rl_coupon_parent, "field 'rlCouponParent'", RelativeLayout.class);
      target.mImageChecked = finder.findRequiredViewAsType(source, R.id.image_checked, "field 'mImageChecked'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws here instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvMark = null;
      target.tvDiscountAccount = null;
      target.imgDiscount = null;
      target.couponContent = null;
      target.txt = null;
      target.couponTitle = null;
      target.coupinInDate = null;
      target.imgUsed = null;
      target.coupinRule = null;
      target.rlCouponParent = null;
      target.mImageChecked = null;

      // Dropping the reference releases the holder and marks this unbinder as spent.
      this.target = null;
    }
  }
}
