/*
 * Binds and clears the activity's view fields for the ButterKnife view-binding library. bind
 * creates an InnerUnbinder. Its constructor looks up five views by resource id in the source and
 * assigns each to the matching activity field, with each lookup marked as required. unbind nulls
 * those same fields and then drops the activity reference.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dalribex.ycx.R;
import com.dalribex.ycx.view.HitchRidePassengerHeadeInfo;

public class TravelDriverRouteActivity$$ViewBinder<T extends TravelDriverRouteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TravelDriverRouteActivity> implements Unbinder {
    protected T activity;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.activity = target;

      target.back_btn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageButton.class);
      target.right_btn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
      target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
      target.driverHeadInfo = finder.findRequiredViewAsType(source, R.id.driverHeadInfo, "field 'driverHeadInfo'", HitchRidePassengerHeadeInfo.class);
      target.tv_action = finder.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = activity;
      // A null activity means unbind already ran, so a second call throws here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back_btn = null;
      target.right_btn = null;
      target.mMapView = null;
      target.driverHeadInfo = null;
      target.tv_action = null;

      activity = null;
    }
  }
}
