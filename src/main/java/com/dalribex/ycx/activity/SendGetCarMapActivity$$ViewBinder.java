/*
 * Binds the six view fields of SendGetCarMapActivity, including the MapView, from their layout ids
 * when bind is called, and sets them back to null on unbind.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SendGetCarMapActivity$$ViewBinder<T extends SendGetCarMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens in the constructor, so the returned Unbinder already holds a filled-in
    // target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SendGetCarMapActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each view must exist under its id and match the given type; the quoted string names the
      // field in the failure message.
      target.mMapView = finder.findRequiredViewAsType(source, R.id.callcar_map, "field 'mMapView'", MapView.class);
      target.itemSearch = finder.findRequiredViewAsType(source, R.id.item_search, "field 'itemSearch'", LinearLayout.class);
      target.btEnsure = finder.findRequiredViewAsType(source, R.id.bt_by_car, "field 'btEnsure'", Button.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
      target.mapLocation = finder.findRequiredViewAsType(source, R.id.sdv_map_location, "field 'mapLocation'", SimpleDraweeView.class);
      target.mSearchText = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mSearchText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, since the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this the activity's lifecycle overrides that call methods on mMapView would hit
      // null, so unbind must come after the map is destroyed.
      target.mMapView = null;
      target.itemSearch = null;
      target.btEnsure = null;
      target.etSearch = null;
      target.mapLocation = null;
      target.mSearchText = null;

      // Releasing the target keeps this unbinder from holding the activity.
      this.target = null;
    }
  }
}
