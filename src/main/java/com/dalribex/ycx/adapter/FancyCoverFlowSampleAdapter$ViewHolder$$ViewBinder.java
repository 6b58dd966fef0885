/*
 * Looks up the six views of a cover-flow card by resource id and stores them in the matching
 * ViewHolder fields, then nulls those fields again on unbind. bind hands all the work to
 * InnerUnbinder. Its constructor does every lookup at once and keeps the holder so that unbind can
 * reach it later. Each lookup is required and typed, so a layout lacking one of these ids, or
 * holding a view of another type there, fails during binding rather than at first use.
 */
package com.dalribex.ycx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FancyCoverFlowSampleAdapter$ViewHolder$$ViewBinder<T extends FancyCoverFlowSampleAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle that can later undo these field assignments.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FancyCoverFlowSampleAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // Kept so unbind can clear the same holder's fields; it becomes null once the bindings are
      // cleared.
      this.target = target;

      target.sdv_privilege = finder.findRequiredViewAsType(source, R.id.sdv_privilege, "field 'sdv_privilege'", SimpleDraweeView.class);
      target.tv_coupons_detail = finder.findRequiredViewAsType(source, R.id.tv_coupons_detail, "field 'tv_coupons_detail'", TextView.class);
      target.tv_coupons_price = finder.findRequiredViewAsType(source, R.id.tv_coupons_price, "field 'tv_coupons_price'", TextView.class);
      target.tv_coupons_usetime = finder.findRequiredViewAsType(source, R.id.tv_coupons_usetime, "field 'tv_coupons_usetime'", TextView.class);
      target.tv_no_coupons = finder.findRequiredViewAsType(source, R.id.tv_no_coupons, "field 'tv_no_coupons'", TextView.class);
      target.imgDiscount = finder.findRequiredViewAsType(source, R.id.img_discount, "field 'imgDiscount'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be undone only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.sdv_privilege = null;
      target.tv_coupons_detail = null;
      target.tv_coupons_price = null;
      target.tv_coupons_usetime = null;
      target.tv_no_coupons = null;
      target.imgDiscount = null;

      // Dropping the reference lets the holder go and arms the guard above for any repeat call.
      this.target = null;
    }
  }
}
