/*
 * Fills the fragment's annotated view fields from its inflated layout and empties them again. bind
 * creates an InnerUnbinder, and its constructor runs every lookup at once, so the returned
 * Unbinder is already fully bound. Each lookup uses the finder's required, typed lookup against
 * the given source. unbind sets the same fields back to null and may run only once.
 */
package com.dalribex.ycx.fragment;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dalribex.ycx.R;
import com.dalribex.ycx.view.DriverHeadInfo;
import com.flyco.tablayout.SegmentTabLayout;

/**
 * Finds views for FastTrainFragment or a subclass of it, which is what the type bound allows.
 */
public class FastTrainFragment$$ViewBinder<T extends com.dalribex.ycx.fragment.FastTrainFragment>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the binding happens in the InnerUnbinder constructor, so no view field is set until this
    // call returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound fragment so that unbind can later null the same fields that the constructor
   * filled.
   */
  protected static class InnerUnbinder<T extends com.dalribex.ycx.fragment.FastTrainFragment>
          implements Unbinder {
    /**
     * Non-null while the views are bound; unbind sets it to null, and that is how a second unbind
     * call is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is only passed to the finder to describe which field a failed
      // required lookup was for; the id and class decide what is found.
      target.tv_start_location = finder.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tv_start_location'", TextView.class);
      target.tv_end_location = finder.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tv_end_location'", TextView.class);
      target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
      target.driverHeadInfo = finder.findRequiredViewAsType(source, R.id.driverHeadInfo, "field 'driverHeadInfo'", DriverHeadInfo.class);
      target.ll_msg = finder.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
      target.tv_msg_1 = finder.findRequiredViewAsType(source, R.id.tv_msg_1, "field 'tv_msg_1'", TextView.class);
      target.tv_msg_2 = finder.findRequiredViewAsType(source, R.id.tv_msg_2, "field 'tv_msg_2'", TextView.class);
      target.iv_pin = finder.findRequiredViewAsType(source, R.id.iv_pin, "field 'iv_pin'", ImageView.class);
      target.ib_location = finder.findRequiredViewAsType(source, R.id.ib_location, "field 'ib_location'", ImageButton.class);
      target.ll_carpooling = finder.findRequiredViewAsType(source, R.id.ll_carpooling, "field 'll_carpooling'", LinearLayout.class);
      target.tv_carpooling = finder.findRequiredViewAsType(source, R.id.tv_carpooling, "field 'tv_carpooling'", TextView.class);
      target.tv_carpooling_price = finder.findRequiredViewAsType(source, R.id.tv_carpooling_price, "field 'tv_carpooling_price'", TextView.class);
      target.ll_not_carpool = finder.findRequiredViewAsType(source, R.id.ll_not_carpool, "field 'll_not_carpool'", LinearLayout.class);
      target.tv_not_carpool = finder.findRequiredViewAsType(source, R.id.tv_not_carpool, "field 'tv_not_carpool'", TextView.class);
      target.tv_not_carpool_price = finder.findRequiredViewAsType(source, R.id.tv_not_carpool_price, "field 'tv_not_carpool_price'", TextView.class);
      target.tv_vouchers_cost = finder.findRequiredViewAsType(source, R.id.tv_vouchers_cost, "field 'tv_vouchers_cost'", TextView.class);
      target.ll_price = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
      target.ll_bottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
      target.ll_location = finder.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
      target.btn_call = finder.findRequiredViewAsType(source, R.id.btn_call, "field 'btn_call'", Button.class);
      target.st_tab = finder.findRequiredViewAsType(source, R.id.st_tab, "field 'st_tab'", SegmentTabLayout.class);
      target.tv_appoint_price = finder.findRequiredViewAsType(source, R.id.tv_appoint_price, "field 'tv_appoint_price'", TextView.class);
      target.tv_appoint_time = finder.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tv_appoint_time'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field filled by the constructor is cleared here, so the fragment holds no views
      // after unbind; a field added to one list must also be added to the other.
      target.tv_start_location = null;
      target.tv_end_location = null;
      target.mMapView = null;
      target.driverHeadInfo = null;
      target.ll_msg = null;
      target.tv_msg_1 = null;
      target.tv_msg_2 = null;
      target.iv_pin = null;
      target.ib_location = null;
      target.ll_carpooling = null;
      target.tv_carpooling = null;
      target.tv_carpooling_price = null;
      target.ll_not_carpool = null;
      target.tv_not_carpool = null;
      target.tv_not_carpool_price = null;
      target.tv_vouchers_cost = null;
      target.ll_price = null;
      target.ll_bottom = null;
      target.ll_location = null;
      target.btn_call = null;
      target.st_tab = null;
      target.tv_appoint_price = null;
      target.tv_appoint_time = null;

      // Cleared last so that the guard above rejects any later call.
      this.target = null;
    }
  }
}
