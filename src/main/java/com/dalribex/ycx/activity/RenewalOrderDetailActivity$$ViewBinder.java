/*
 * Binds thirteen views of the renewal order detail screen into the activity's fields: the vehicle
 * image and text labels, plus two ScrollListView sections, each with a LinearLayout that wraps its
 * money section. bind hands the work to an InnerUnbinder. Its constructor resolves each view by
 * resource id and requires it to exist and to match the stated class, otherwise the lookup fails.
 * unbind nulls every one of those fields and then its own target. The activity stops holding those
 * views, and calling unbind again throws IllegalStateException instead of silently doing nothing.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ScrollListView;

public class RenewalOrderDetailActivity$$ViewBinder<T extends RenewalOrderDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RenewalOrderDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field being filled. The field names differ from the resource
      // ids, so a change to one must be matched in the other.
      target.mImageCar = finder.findRequiredViewAsType(source, R.id.image_car, "field 'mImageCar'", ImageView.class);
      target.mTvVehicleNo = finder.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'mTvVehicleNo'", TextView.class);
      target.mTvVehicleType = finder.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'mTvVehicleType'", TextView.class);
      target.mTvVehicleConfigure = finder.findRequiredViewAsType(source, R.id.tv_vehicle_configure, "field 'mTvVehicleConfigure'", TextView.class);
      target.mTvDayRentString = finder.findRequiredViewAsType(source, R.id.tv_day_rent_string, "field 'mTvDayRentString'", TextView.class);
      target.mTvPicModelAndAate = finder.findRequiredViewAsType(source, R.id.tv_pic_model_and_aate, "field 'mTvPicModelAndAate'", TextView.class);
      target.mTvPickNameAndDate = finder.findRequiredViewAsType(source, R.id.tv_pick_name_and_date, "field 'mTvPickNameAndDate'", TextView.class);
      target.mTvReturnModelAndDate = finder.findRequiredViewAsType(source, R.id.tv_return_model_and_date, "field 'mTvReturnModelAndDate'", TextView.class);
      target.mTvReturnNameAndDate = finder.findRequiredViewAsType(source, R.id.tv_return_name_and_date, "field 'mTvReturnNameAndDate'", TextView.class);
      // The two list views receive adapters later, in the activity's response handler; here they
      // are only located.
      target.mOrderListView = finder.findRequiredViewAsType(source, R.id.order_list_view, "field 'mOrderListView'", ScrollListView.class);
      target.mLayoutOrderMoney = finder.findRequiredViewAsType(source, R.id.layout_order_money, "field 'mLayoutOrderMoney'", LinearLayout.class);
      target.mRenewalListView = finder.findRequiredViewAsType(source, R.id.renewal_list_view, "field 'mRenewalListView'", ScrollListView.class);
      target.mLayoutRenewalMoney = finder.findRequiredViewAsType(source, R.id.layout_renewal_money, "field 'mLayoutRenewalMoney'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target is the marker that the last step of unbind sets, so this check catches a
      // repeated unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImageCar = null;
      target.mTvVehicleNo = null;
      target.mTvVehicleType = null;
      target.mTvVehicleConfigure = null;
      target.mTvDayRentString = null;
      target.mTvPicModelAndAate = null;
      target.mTvPickNameAndDate = null;
      target.mTvReturnModelAndDate = null;
      target.mTvReturnNameAndDate = null;
      target.mOrderListView = null;
      target.mLayoutOrderMoney = null;
      target.mRenewalListView = null;
      target.mLayoutRenewalMoney = null;

      this.target = null;
    }
  }
}
