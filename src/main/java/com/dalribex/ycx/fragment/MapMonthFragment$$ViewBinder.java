/*
 * Binds the map fragment's view fields to the views found in an inflated layout, and clears them
 * again on unbind. bind hands the work to InnerUnbinder. Its constructor looks up each view by
 * resource id, casts it to the field's type and stores it on the fragment. unbind sets every one
 * of those fields back to null and then drops its own reference to the fragment. The unbinder can
 * clear the bindings only once.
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

public class MapMonthFragment$$ViewBinder<T extends MapMonthFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run in the InnerUnbinder constructor, so every field on target is set by the
    // time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MapMonthFragment> implements Unbinder {
    /**
     * A non-null target means the bindings are live. unbind sets it to null, and that null is what
     * marks them as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Butter Knife throws if the id is missing or the view has another type. The quoted field
      // description names the field in that error.
      target.ivWarn = finder.findRequiredViewAsType(source, R.id.iv_warn, "field 'ivWarn'", ImageView.class);
      target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
      target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
      target.mBtUseCar = finder.findRequiredViewAsType(source, R.id.bt_use_car, "field 'mBtUseCar'", Button.class);
      target.mCbSame = finder.findRequiredViewAsType(source, R.id.cb_same, "field 'mCbSame'", CheckBox.class);
      target.mTvTakeCar = finder.findRequiredViewAsType(source, R.id.tv_take_car, "field 'mTvTakeCar'", TextView.class);
      target.mTvReturnCar = finder.findRequiredViewAsType(source, R.id.tv_return_car, "field 'mTvReturnCar'", TextView.class);
      target.mLlReturnCar = finder.findRequiredViewAsType(source, R.id.ll_return_car, "field 'mLlReturnCar'", LinearLayout.class);
      target.mLlCheckLocation = finder.findRequiredViewAsType(source, R.id.ll_check_location, "field 'mLlCheckLocation'", LinearLayout.class);
      target.mSdvMapLocation = finder.findRequiredViewAsType(source, R.id.sdv_map_location, "field 'mSdvMapLocation'", SimpleDraweeView.class);
      target.mLlTakeCar = finder.findRequiredViewAsType(source, R.id.ll_take_car, "field 'mLlTakeCar'", LinearLayout.class);
      target.mRlRefresh = finder.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mRlRefresh'", RelativeLayout.class);
      target.mIvRefresh = finder.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
      target.mTvScan = finder.findRequiredViewAsType(source, R.id.tv_scan, "field 'mTvScan'", TextView.class);
      target.mBtnToCar = finder.findRequiredViewAsType(source, R.id.btn_to_car, "field 'mBtnToCar'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call reaches this check with target already null and throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the fragment's hold on the views, so they can be collected while
      // the fragment object itself lives on.
      target.ivWarn = null;
      target.llBottom = null;
      target.mMapView = null;
      target.mBtUseCar = null;
      target.mCbSame = null;
      target.mTvTakeCar = null;
      target.mTvReturnCar = null;
      target.mLlReturnCar = null;
      target.mLlCheckLocation = null;
      target.mSdvMapLocation = null;
      target.mLlTakeCar = null;
      target.mRlRefresh = null;
      target.mIvRefresh = null;
      target.mTvScan = null;
      target.mBtnToCar = null;

      this.target = null;
    }
  }
}
