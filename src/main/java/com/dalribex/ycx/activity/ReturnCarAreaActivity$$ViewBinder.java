/*
 * Binds and clears the two views of ReturnCarAreaActivity for ButterKnife. bind returns an
 * unbinder that looks up the map view and the main layout by id, failing if either is missing or
 * has the wrong type. The unbinder keeps a reference to the activity until unbind is called.
 */
package com.dalribex.ycx.activity;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.dalribex.ycx.R;

public class ReturnCarAreaActivity$$ViewBinder<T extends com.dalribex.ycx.activity.ReturnCarAreaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.ReturnCarAreaActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
      target.mLayoutMain = finder.findRequiredViewAsType(source, R.id.layout_main, "field 'mLayoutMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, since the first one clears the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mMapView = null;
      target.mLayoutMain = null;

      this.target = null;
    }
  }
}
