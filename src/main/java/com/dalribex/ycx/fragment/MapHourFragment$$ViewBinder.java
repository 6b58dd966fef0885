/*
 * Connects a MapHourFragment's view fields to the views of its layout and later clears them again.
 * bind creates an InnerUnbinder, whose constructor looks up each view by resource id through the
 * Finder, casts it to the widget type the field expects and stores it on the target. unbind sets
 * each of those fields, and then its own target reference, back to null. Each binder must be
 * unbound at most once, after bind.
 */
package com.dalribex.ycx.fragment;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MapHourFragment$$ViewBinder<T extends MapHourFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder holds the target, so the caller must keep it and call unbind when the
    // views are torn down; MapHourFragment keeps it in onCreateView and calls unbind in
    // onDestroyView.
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MapHourFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind, so null marks a binder that has
     * already been unbound.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: if the source has no view with that id, or the view is of
      // another type, ButterKnife fails with an error naming the field given in the quoted text.
      target.tvReturnArea = finder.findRequiredViewAsType(source, R.id.tv_returnArea, "field 'tvReturnArea'", TextView.class);
      target.llReturnArea = finder.findRequiredViewAsType(source, R.id.ll_returnArea, "field 'llReturnArea'", LinearLayout.class);
      target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
      target.mTvScan = finder.findRequiredViewAsType(source, R.id.tv_scan, "field 'mTvScan'", TextView.class);
      target.ivWarn = finder.findRequiredViewAsType(source, R.id.iv_warn, "field 'ivWarn'", ImageView.class);
      target.ivRefresh = finder.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
      target.rlRefresh = finder.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", RelativeLayout.class);
      target.sdvMapLocation = finder.findRequiredViewAsType(source, R.id.sdv_map_location, "field 'sdvMapLocation'", SimpleDraweeView.class);
      target.tvTakeCar = finder.findRequiredViewAsType(source, R.id.tv_take_car, "field 'tvTakeCar'", TextView.class);
      target.llTakeCar = finder.findRequiredViewAsType(source, R.id.ll_take_car, "field 'llTakeCar'", LinearLayout.class);
      target.tvReturnCar = finder.findRequiredViewAsType(source, R.id.tv_return_car, "field 'tvReturnCar'", TextView.class);
      target.llReturnCar = finder.findRequiredViewAsType(source, R.id.ll_return_car, "field 'llReturnCar'", LinearLayout.class);
      target.cbSame = finder.findRequiredViewAsType(source, R.id.cb_same, "field 'cbSame'", CheckBox.class);
      target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
      target.btUseCar = finder.findRequiredViewAsType(source, R.id.bt_use_car, "field 'btUseCar'", Button.class);
      target.llCheckLocation = finder.findRequiredViewAsType(source, R.id.ll_check_location, "field 'llCheckLocation'", LinearLayout.class);
      target.mBtnToCar = finder.findRequiredViewAsType(source, R.id.btn_to_car, "field 'mBtnToCar'", Button.class);
      target.mImageBtnPersonService = finder.findRequiredViewAsType(source, R.id.iv_person_service, "field 'mImageBtnPersonService'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing, because the target reference was
      // nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling drops the fragment's references to the old view tree, so fragment code that can
      // run after unbind has to check these fields for null, as the map lifecycle methods do with
      // mMapView.
      target.tvReturnArea = null;
      target.llReturnArea = null;
      target.mMapView = null;
      target.mTvScan = null;
      target.ivWarn = null;
      target.ivRefresh = null;
      target.rlRefresh = null;
      target.sdvMapLocation = null;
      target.tvTakeCar = null;
      target.llTakeCar = null;
      target.tvReturnCar = null;
      target.llReturnCar = null;
      target.cbSame = null;
      target.llBottom = null;
      target.btUseCar = null;
      target.llCheckLocation = null;
      target.mBtnToCar = null;
      target.mImageBtnPersonService = null;

      // Cleared last, after every field is reset, so the guard above trips on any later unbind
      // call.
      this.target = null;
    }
  }
}
