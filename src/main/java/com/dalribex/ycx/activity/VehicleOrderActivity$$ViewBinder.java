/*
 * Binds the five annotated view fields of the vehicle-order screen to views found in the given
 * source, and clears them again later. bind only creates an InnerUnbinder, whose constructor does
 * every lookup at once. unbind nulls the same fields and drops its own target reference.
 */
package com.dalribex.ycx.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ScrollListView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class VehicleOrderActivity$$ViewBinder<T extends VehicleOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder keeps the target, so the caller needs it to release the views
    // afterwards.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VehicleOrderActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup passes a quoted field description alongside the id and expected type; the
      // required lookup fails rather than leaving the field null when the view is absent.
      target.mTvThisMonthNum = finder.findRequiredViewAsType(source, R.id.tv_thisMonth_num, "field 'mTvThisMonthNum'", TextView.class);
      target.mTvThisMonthMoney = finder.findRequiredViewAsType(source, R.id.tv_thisMonth_money, "field 'mTvThisMonthMoney'", TextView.class);
      target.mListViewVehOrder = finder.findRequiredViewAsType(source, R.id.list_view_veh_order, "field 'mListViewVehOrder'", ScrollListView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout1, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
      target.mMapView = finder.findRequiredViewAsType(source, R.id.map_carOrder, "field 'mMapView'", TextureMapView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently
      // succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvThisMonthNum = null;
      target.mTvThisMonthMoney = null;
      target.mListViewVehOrder = null;
      target.mRefreshLayout = null;
      target.mMapView = null;

      // Dropping the reference here is what makes the guard above trip on any later call.
      this.target = null;
    }
  }
}
