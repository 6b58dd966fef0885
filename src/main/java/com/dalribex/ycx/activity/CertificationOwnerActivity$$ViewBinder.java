/*
 * Binds the owner certification screen's views to the activity's fields, and releases them again.
 * bind creates an InnerUnbinder. Its constructor looks up each view by id in the source and stores
 * it in the matching field of the target. unbind later sets those same eleven fields to null and
 * drops the target. The Unbinder that bind returns is the handle the caller keeps to undo the
 * binding.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ClearEditTextNormal;

public class CertificationOwnerActivity$$ViewBinder<T extends CertificationOwnerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CertificationOwnerActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup finds the view by resource id and casts it to the given class. The quoted
      // field text is used only to describe the failure when the view is missing or has another
      // type.
      target.ct_name = finder.findRequiredViewAsType(source, R.id.ct_name, "field 'ct_name'", ClearEditTextNormal.class);
      target.ct_driver_id = finder.findRequiredViewAsType(source, R.id.ct_driver_id, "field 'ct_driver_id'", ClearEditTextNormal.class);
      target.car_style = finder.findRequiredViewAsType(source, R.id.car_style, "field 'car_style'", TextView.class);
      target.tv_car_num = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tv_car_num'", TextView.class);
      target.ct_plate_number = finder.findRequiredViewAsType(source, R.id.ct_plate_number, "field 'ct_plate_number'", ClearEditTextNormal.class);
      target.iv_driving_licence = finder.findRequiredViewAsType(source, R.id.iv_driving_licence, "field 'iv_driving_licence'", ImageView.class);
      target.iv_vehicle_license = finder.findRequiredViewAsType(source, R.id.iv_vehicle_license, "field 'iv_vehicle_license'", ImageView.class);
      target.iv_group_photo = finder.findRequiredViewAsType(source, R.id.iv_group_photo, "field 'iv_group_photo'", ImageView.class);
      target.iv_idCard_1 = finder.findRequiredViewAsType(source, R.id.iv_idCard_1, "field 'iv_idCard_1'", ImageView.class);
      target.iv_idCard_2 = finder.findRequiredViewAsType(source, R.id.iv_idCard_2, "field 'iv_idCard_2'", ImageView.class);
      target.submit_btn = finder.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and fails here, so each binding can be
      // released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ct_name = null;
      target.ct_driver_id = null;
      target.car_style = null;
      target.tv_car_num = null;
      target.ct_plate_number = null;
      target.iv_driving_licence = null;
      target.iv_vehicle_license = null;
      target.iv_group_photo = null;
      target.iv_idCard_1 = null;
      target.iv_idCard_2 = null;
      target.submit_btn = null;

      // The reference is dropped last so the activity can be collected even while this unbinder is
      // still held.
      this.target = null;
    }
  }
}
