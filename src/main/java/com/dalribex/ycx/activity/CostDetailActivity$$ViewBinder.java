/*
 * Fills the nine text fields of CostDetailActivity from the view tree and later clears them. bind
 * returns an InnerUnbinder whose constructor does all the lookups at once, so every field is
 * usable as soon as bind returns. unbind nulls the same nine fields and then its own target, so a
 * second unbind throws IllegalStateException rather than running again.
 */
package com.dalribex.ycx.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class CostDetailActivity$$ViewBinder<T extends CostDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CostDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: an absent id or a view of another class fails right away, and the
      // quoted text names the field in that failure.
      target.tv_amount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
      target.tv_starting_fare = finder.findRequiredViewAsType(source, R.id.tv_starting_fare, "field 'tv_starting_fare'", TextView.class);
      target.tv_waiting_fee = finder.findRequiredViewAsType(source, R.id.tv_waiting_fee, "field 'tv_waiting_fee'", TextView.class);
      target.tv_mileage_fee = finder.findRequiredViewAsType(source, R.id.tv_mileage_fee, "field 'tv_mileage_fee'", TextView.class);
      target.tv_vouchers = finder.findRequiredViewAsType(source, R.id.tv_vouchers, "field 'tv_vouchers'", TextView.class);
      target.tv_other = finder.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
      target.tv_note = finder.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
      target.tv_start_money = finder.findRequiredViewAsType(source, R.id.tv_start_money, "field 'tv_start_money'", TextView.class);
      target.tv_mileage_money = finder.findRequiredViewAsType(source, R.id.tv_mileage_money, "field 'tv_mileage_money'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reads the target into a local before the null check, so the check and the clearing below
      // act on one reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_amount = null;
      target.tv_starting_fare = null;
      target.tv_waiting_fee = null;
      target.tv_mileage_fee = null;
      target.tv_vouchers = null;
      target.tv_other = null;
      target.tv_note = null;
      target.tv_start_money = null;
      target.tv_mileage_money = null;

      // Cleared last, after the fields, so this unbinder holds no reference to the activity and a
      // later unbind hits the check above.
      this.target = null;
    }
  }
}
