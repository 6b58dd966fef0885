/*
 * Binds and releases the four views RoutePoiActivity uses. bind hands off to InnerUnbinder, whose
 * constructor finds each view by id in the source and writes it into the activity's fields. unbind
 * later nulls those same fields and drops the target, so a second unbind throws.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dalribex.ycx.R;

public class RoutePoiActivity$$ViewBinder<T extends RoutePoiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RoutePoiActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a view that is missing or of another type fails at bind time
      // instead of surfacing later as a null field.
      target.mGuideMap = finder.findRequiredViewAsType(source, R.id.guide_map, "field 'mGuideMap'", MapView.class);
      target.mTvCar = finder.findRequiredViewAsType(source, R.id.tv_car, "", TextView.class);
      target.mTvWalk = finder.findRequiredViewAsType(source, R.id.tv_walk, "field 'mTvWalk'", TextView.class);
      target.mBtnToGuide = finder.findRequiredViewAsType(source, R.id.btn_to_guide, "field 'mBtnToGuide'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mGuideMap = null;
      target.mTvCar = null;
      target.mTvWalk = null;
      target.mBtnToGuide = null;

      this.target = null;
    }
  }
}
