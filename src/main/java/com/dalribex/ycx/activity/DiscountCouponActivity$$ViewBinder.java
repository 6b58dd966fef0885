/*
 * Butter Knife binding for the coupon screen: bind creates an InnerUnbinder, whose constructor
 * finds eight views in source by id and stores each in the matching field of the activity, and
 * unbind sets those same fields back to null. Every lookup is required, so a layout lacking one of
 * these ids, or holding a view of another type there, fails during binding instead of leaving a
 * null field.
 */
package com.dalribex.ycx.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class DiscountCouponActivity$$ViewBinder<T extends DiscountCouponActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DiscountCouponActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the target field in the error raised when the view is absent or of
      // the wrong type.
      target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
      target.rlNoLogin = finder.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rlNoLogin'", RelativeLayout.class);
      target.noOrderLayout = finder.findRequiredViewAsType(source, R.id.no_order_layout, "field 'noOrderLayout'", RelativeLayout.class);
      target.tv_pastcoupon = finder.findRequiredViewAsType(source, R.id.tv_pastcoupon, "field 'tv_pastcoupon'", TextView.class);
      target.ll_nomore = finder.findRequiredViewAsType(source, R.id.ll_nomore, "field 'll_nomore'", LinearLayout.class);
      target.ll_cdkey = finder.findRequiredViewAsType(source, R.id.ll_cdkey, "field 'll_cdkey'", LinearLayout.class);
      target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", LRecyclerView.class);
      target.et_cdkey = finder.findRequiredViewAsType(source, R.id.et_cdkey, "field 'et_cdkey'", EditText.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // An unbinder works once; target is cleared at the end, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_hint = null;
      target.rlNoLogin = null;
      target.noOrderLayout = null;
      target.tv_pastcoupon = null;
      target.ll_nomore = null;
      target.ll_cdkey = null;
      target.mRvList = null;
      target.et_cdkey = null;

      this.target = null;
    }
  }
}
