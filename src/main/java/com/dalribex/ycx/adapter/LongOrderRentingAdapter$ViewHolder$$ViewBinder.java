/*
 * Connects the ten child views of a long-order row to LongOrderRentingAdapter.ViewHolder and later
 * releases them. bind hands the work to an InnerUnbinder, whose constructor finds each view by id
 * in the source, casts it to the declared type and stores it on the holder. unbind nulls every one
 * of those fields and then drops the holder. A second call to unbind throws because the stored
 * holder is already null.
 */
package com.dalribex.ycx.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LongOrderRentingAdapter$ViewHolder$$ViewBinder<T extends LongOrderRentingAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LongOrderRentingAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mOrderListLogo = finder.findRequiredViewAsType(source, R.id.order_list_logo, "field 'mOrderListLogo'", SimpleDraweeView.class);
      target.mOrderListType = finder.findRequiredViewAsType(source, R.id.order_list_type, "field 'mOrderListType'", TextView.class);
      target.mOrderListOrderno = finder.findRequiredViewAsType(source, R.id.order_list_orderno, "field 'mOrderListOrderno'", TextView.class);
      target.mTextCarNum = finder.findRequiredViewAsType(source, R.id.text_car_num, "field 'mTextCarNum'", TextView.class);
      target.mOrderListStatus = finder.findRequiredViewAsType(source, R.id.order_list_status, "field 'mOrderListStatus'", TextView.class);
      target.mTvEnvlate = finder.findRequiredViewAsType(source, R.id.tv_envlate, "field 'mTvEnvlate'", TextView.class);
      target.mItemtype1Btn = finder.findRequiredViewAsType(source, R.id.itemtype1_btn, "field 'mItemtype1Btn'", LinearLayout.class);
      target.mLineChangeGuide = finder.findRequiredViewAsType(source, R.id.line_change_guide, "field 'mLineChangeGuide'", TextView.class);
      target.mOrderListTime = finder.findRequiredViewAsType(source, R.id.order_list_time, "field 'mOrderListTime'", TextView.class);
      // The order_long_type id feeds mTextOrderType, so here the field name does not follow the id
      // as it does for the other nine.
      target.mTextOrderType = finder.findRequiredViewAsType(source, R.id.order_long_type, "field 'mTextOrderType'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mOrderListLogo = null;
      target.mOrderListType = null;
      target.mOrderListOrderno = null;
      target.mTextCarNum = null;
      target.mOrderListStatus = null;
      target.mTvEnvlate = null;
      target.mItemtype1Btn = null;
      target.mLineChangeGuide = null;
      target.mOrderListTime = null;
      target.mTextOrderType = null;

      // Because the target is cleared last, a repeated unbind stops at the null check above
      // instead of nulling the fields twice.
      this.target = null;
    }
  }
}
