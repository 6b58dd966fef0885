/*
 * Fills the four views of one vehicle row (photo, type, plate and status) into a ViewHolder, and
 * nulls them on unbind. The InnerUnbinder constructor does every lookup against the row view
 * passed as source, and keeps the holder so unbind can reach it. A second unbind throws, because
 * the first one drops that reference.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class OwnerOccupancyActivity$ViewHolder$$ViewBinder<T extends OwnerOccupancyActivity.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OwnerOccupancyActivity.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each id must resolve inside this row's view as the stated class, and the quoted text names
      // the field in any lookup error.
      target.ivCarImg = finder.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
      target.tvCartype = finder.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCartype'", TextView.class);
      target.tvCarnumber = finder.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tvCarnumber'", TextView.class);
      target.carStatus = finder.findRequiredViewAsType(source, R.id.car_status, "field 'carStatus'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is set to null at the end of the first unbind, so calling unbind twice fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCarImg = null;
      target.tvCartype = null;
      target.tvCarnumber = null;
      target.carStatus = null;

      this.target = null;
    }
  }
}
