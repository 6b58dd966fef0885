/*
 * Fills the five view fields of a history-order row holder by resource id and nulls them again on
 * unbind. bind delegates to InnerUnbinder, which performs every lookup in its constructor and
 * keeps the holder for the later unbind. The lookups are required and typed, so a row layout
 * without one of these ids, or with the wrong view type there, fails at bind time.
 */
package com.dalribex.ycx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class HistoryOrderAdapter$ViewHolder$$ViewBinder<T extends HistoryOrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HistoryOrderAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // Stored so unbind can clear this same holder; it is set to null once cleared.
      this.target = target;

      target.ivCarImg = finder.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
      target.tvCartype = finder.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCartype'", TextView.class);
      target.tvCarStatus = finder.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
      target.tvCahrge = finder.findRequiredViewAsType(source, R.id.tv_cahrge, "field 'tvCahrge'", TextView.class);
      target.tvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against clearing twice: once target is null, any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCarImg = null;
      target.tvCartype = null;
      target.tvCarStatus = null;
      target.tvCahrge = null;
      target.tvDistance = null;

      this.target = null;
    }
  }
}
