/*
 * Connects each view field of a NewChargeStationFragment to the view with the matching resource id
 * in a source, and later sets those fields back to null. bind only creates an InnerUnbinder: its
 * constructor does every lookup and keeps the target, and unbind uses that kept target to clear
 * the same seventeen fields. Each binding can be unbound once, because unbind clears the target it
 * checks.
 */
package com.dalribex.ycx.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.dalribex.ycx.R;

public class NewChargeStationFragment$$ViewBinder<T extends NewChargeStationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups run inside this constructor call, so the target's fields are already set when
    // bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment so that unbind can reach it. A null target means the bindings are
   * already cleared.
   */
  protected static class InnerUnbinder<T extends NewChargeStationFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the source has no view with this id, ButterKnife raises an
      // error that names the quoted field. The layout must therefore hold all seventeen ids with
      // the listed view types.
      target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
      target.mIvRelocate = finder.findRequiredViewAsType(source, R.id.iv_relocate, "field 'mIvRelocate'", ImageView.class);
      target.mTvChargeStationName = finder.findRequiredViewAsType(source, R.id.tv_charge_station_name, "field 'mTvChargeStationName'", TextView.class);
      target.mTvChargingRule = finder.findRequiredViewAsType(source, R.id.tv_charging_rule, "field 'mTvChargingRule'", TextView.class);
      target.mTvOpenStatus = finder.findRequiredViewAsType(source, R.id.tv_open_status, "field 'mTvOpenStatus'", TextView.class);
      target.mTvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
      target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
      target.mTvFastChargeNum = finder.findRequiredViewAsType(source, R.id.tv_fast_charge_num, "field 'mTvFastChargeNum'", TextView.class);
      target.mTvFastChargeFreeNum = finder.findRequiredViewAsType(source, R.id.tv_fast_charge_free_num, "field 'mTvFastChargeFreeNum'", TextView.class);
      target.mTvSlowChargeNum = finder.findRequiredViewAsType(source, R.id.tv_slow_charge_num, "field 'mTvSlowChargeNum'", TextView.class);
      target.mTvSlowChargeFreeNum = finder.findRequiredViewAsType(source, R.id.tv_slow_charge_free_num, "field 'mTvSlowChargeFreeNum'", TextView.class);
      target.mTvOpenTime = finder.findRequiredViewAsType(source, R.id.tv_open_time, "field 'mTvOpenTime'", TextView.class);
      target.mTvPark = finder.findRequiredViewAsType(source, R.id.tv_park, "field 'mTvPark'", TextView.class);
      target.mLlToHere = finder.findRequiredViewAsType(source, R.id.ll_to_here, "field 'mLlToHere'", LinearLayout.class);
      target.mLlChargeStationStatus = finder.findRequiredViewAsType(source, R.id.ll_charge_station_status, "field 'mLlChargeStationStatus'", LinearLayout.class);
      target.mLlChargeStationDetail = finder.findRequiredViewAsType(source, R.id.ll_charge_station_detail, "field 'mLlChargeStationDetail'", LinearLayout.class);
      target.mLlChargeStation = finder.findRequiredViewAsType(source, R.id.ll_charge_station, "field 'mLlChargeStation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The held target doubles as the "still bound" flag, so a second unbind fails here instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls the same fields, in the same order the constructor set them, so the fragment keeps
      // no view references after unbinding.
      target.mMapView = null;
      target.mIvRelocate = null;
      target.mTvChargeStationName = null;
      target.mTvChargingRule = null;
      target.mTvOpenStatus = null;
      target.mTvLocation = null;
      target.mTvDistance = null;
      target.mTvFastChargeNum = null;
      target.mTvFastChargeFreeNum = null;
      target.mTvSlowChargeNum = null;
      target.mTvSlowChargeFreeNum = null;
      target.mTvOpenTime = null;
      target.mTvPark = null;
      target.mLlToHere = null;
      target.mLlChargeStationStatus = null;
      target.mLlChargeStationDetail = null;
      target.mLlChargeStation = null;

      // Dropping the target releases the fragment from this unbinder and makes any later unbind
      // call throw.
      this.target = null;
    }
  }
}
