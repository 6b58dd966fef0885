/*
 * Connects MyCarDetailsActivity's view fields to the views in its layout and later clears them.
 * bind creates an InnerUnbinder. Its constructor looks up each view by resource id in the source,
 * checks that the view has the expected widget type, and assigns it to the matching field on the
 * activity. The quoted field name is passed along so that a failed lookup can report which field
 * it was for. unbind sets every one of those fields to null and drops the activity reference, so
 * the binding can be cleared only once.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dalribex.ycx.R;

public class MyCarDetailsActivity$$ViewBinder<T extends MyCarDetailsActivity> implements ViewBinder<T> {
  /**
   * The returned Unbinder is the only handle for clearing these fields later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyCarDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required, so the layout must contain all fifteen ids with matching widget
     * types. Otherwise binding fails at this point rather than leaving a field null.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
      target.tvCarnumber = finder.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tvCarnumber'", TextView.class);
      target.tvCarStatus = finder.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
      target.tvIncome = finder.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
      target.llCarControl = finder.findRequiredViewAsType(source, R.id.ll_car_control, "field 'llCarControl'", LinearLayout.class);
      target.tvOnline = finder.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
      target.tvOffline = finder.findRequiredViewAsType(source, R.id.tv_offline, "field 'tvOffline'", TextView.class);
      target.llOnoff = finder.findRequiredViewAsType(source, R.id.ll_onoff, "field 'llOnoff'", LinearLayout.class);
      target.llHistoryOrder = finder.findRequiredViewAsType(source, R.id.ll_history_order, "field 'llHistoryOrder'", LinearLayout.class);
      target.mMapView = finder.findRequiredViewAsType(source, R.id.map_usecar, "field 'mMapView'", MapView.class);
      target.ll_usecar = finder.findRequiredViewAsType(source, R.id.ll_usecar, "field 'll_usecar'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran. A second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llImageBack = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.rlToolbar = null;
      target.tvCarnumber = null;
      target.tvCarStatus = null;
      target.tvIncome = null;
      target.llCarControl = null;
      target.tvOnline = null;
      target.tvOffline = null;
      target.llOnoff = null;
      target.llHistoryOrder = null;
      target.mMapView = null;
      target.ll_usecar = null;
      // Dropping the target last marks this unbinder as used, which is what the check above tests.
      this.target = null;
    }
  }
}
