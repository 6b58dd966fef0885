/*
 * Binds the map view of the parking-branch screen onto mMapView by resource id, and nulls it on
 * unbind. bind hands the work to an InnerUnbinder, whose constructor does the lookup. unbind can
 * run only once.
 */
package com.dalribex.ycx.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.dalribex.ycx.R;

public class ParkingBranchActivity$$ViewBinder<T extends ParkingBranchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ParkingBranchActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // R.id.map must be present in source as a TextureMapView.
      target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, since the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mMapView = null;

      this.target = null;
    }
  }
}
