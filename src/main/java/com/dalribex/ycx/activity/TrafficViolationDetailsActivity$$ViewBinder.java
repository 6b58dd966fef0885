/*
 * Connects the details screen's six view fields to the views in its layout, and clears them again.
 * bind creates an InnerUnbinder, whose constructor looks up each view by id in the given source
 * and assigns it to the target. unbind nulls the same fields and drops the target, so it must
 * follow a bind and can run only once.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class TrafficViolationDetailsActivity$$ViewBinder<T extends TrafficViolationDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TrafficViolationDetailsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is missing or has another type, and the quoted field name is
      // used in that failure's message.
      target.trafficDate = finder.findRequiredViewAsType(source, R.id.traffic_date, "field 'trafficDate'", TextView.class);
      target.tvFineNum = finder.findRequiredViewAsType(source, R.id.tv_fine_num, "field 'tvFineNum'", TextView.class);
      target.orderNo = finder.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
      target.trafficDeductMarks = finder.findRequiredViewAsType(source, R.id.traffic_deduct_marks, "field 'trafficDeductMarks'", TextView.class);
      target.trafficName = finder.findRequiredViewAsType(source, R.id.traffic_name, "field 'trafficName'", TextView.class);
      target.btnDealWith = finder.findRequiredViewAsType(source, R.id.btn_deal_with, "field 'btnDealWith'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.trafficDate = null;
      target.tvFineNum = null;
      target.orderNo = null;
      target.trafficDeductMarks = null;
      target.trafficName = null;
      target.btnDealWith = null;

      this.target = null;
    }
  }
}
