/*
 * Connects the car controller screen's view fields to its layout and later detaches them. bind
 * hands the finder, target and source to InnerUnbinder. Its constructor looks up each of the 30
 * view ids in the source and stores the view, cast to its expected widget type, into the matching
 * target field. unbind does the reverse: it nulls the same fields and drops the target, so a
 * second call is rejected. The lists in the constructor and in unbind must stay in step with the
 * activity's bound fields.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.SpreadAnimationView;

/**
 * The type parameter accepts the activity or any subclass of it, so one binder fills the fields
 * whichever of them is bound.
 */
public class CMSCarConrollerActivity$$ViewBinder<T extends CMSCarConrollerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the constructor. The returned Unbinder is what the caller keeps
    // so it can release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CMSCarConrollerActivity> implements Unbinder {
    /**
     * Refers to the activity only between binding and unbind. Once it is null, the bindings count
     * as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup finds the view by id in source and casts it to the given class. The quoted
      // text names the field in the error raised when the view is missing or of another type.
      target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
      target.tvCallLicence = finder.findRequiredViewAsType(source, R.id.tv_call_licence, "field 'tvCallLicence'", TextView.class);
      target.llParking = finder.findRequiredViewAsType(source, R.id.ll_parking, "field 'llParking'", LinearLayout.class);
      target.tvHintMileage = finder.findRequiredViewAsType(source, R.id.tv_hint_mileage, "field 'tvHintMileage'", TextView.class);
      target.tvMileage = finder.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
      target.tvHintPowerLeft = finder.findRequiredViewAsType(source, R.id.tv_hint_power_left, "field 'tvHintPowerLeft'", TextView.class);
      target.tvPowerLeft = finder.findRequiredViewAsType(source, R.id.tv_power_left, "field 'tvPowerLeft'", TextView.class);
      target.rlPower = finder.findRequiredViewAsType(source, R.id.rl_power, "field 'rlPower'", RelativeLayout.class);
      target.tvHintUseOrReturn = finder.findRequiredViewAsType(source, R.id.tv_hint_useOrReturn, "field 'tvHintUseOrReturn'", TextView.class);
      target.tvTimeUseOrReturn = finder.findRequiredViewAsType(source, R.id.tv_time_useOrReturn, "field 'tvTimeUseOrReturn'", TextView.class);
      target.spreadAnimationView = finder.findRequiredViewAsType(source, R.id.spread_animation_view, "field 'spreadAnimationView'", SpreadAnimationView.class);
      target.ivCarStatus = finder.findRequiredViewAsType(source, R.id.iv_car_status, "field 'ivCarStatus'", ImageView.class);
      target.ivLine = finder.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
      target.ivCurve = finder.findRequiredViewAsType(source, R.id.iv_curve, "field 'ivCurve'", ImageView.class);
      target.ivHorn = finder.findRequiredViewAsType(source, R.id.iv_horn, "field 'ivHorn'", ImageView.class);
      target.llHorn = finder.findRequiredViewAsType(source, R.id.ll_horn, "field 'llHorn'", LinearLayout.class);
      target.ivUnlock = finder.findRequiredViewAsType(source, R.id.iv_unlock, "field 'ivUnlock'", ImageView.class);
      target.tvUnlock = finder.findRequiredViewAsType(source, R.id.tv_unlock, "field 'tvUnlock'", TextView.class);
      target.llOpen = finder.findRequiredViewAsType(source, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
      target.ivLock = finder.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
      target.tvLock = finder.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
      target.llLock = finder.findRequiredViewAsType(source, R.id.ll_lock, "field 'llLock'", LinearLayout.class);
      target.ivSearchCar = finder.findRequiredViewAsType(source, R.id.iv_search_car, "field 'ivSearchCar'", ImageView.class);
      target.llFind = finder.findRequiredViewAsType(source, R.id.ll_find, "field 'llFind'", LinearLayout.class);
      target.ivBluetooth = finder.findRequiredViewAsType(source, R.id.iv_bluetooth, "field 'ivBluetooth'", ImageView.class);
      target.llBluetooth = finder.findRequiredViewAsType(source, R.id.ll_bluetooth, "field 'llBluetooth'", LinearLayout.class);
      target.ivReturnCar = finder.findRequiredViewAsType(source, R.id.iv_return_car, "field 'ivReturnCar'", ImageView.class);
      target.tvBtnBottom = finder.findRequiredViewAsType(source, R.id.tv_btn_bottom, "field 'tvBtnBottom'", TextView.class);
      target.tv_right = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
      // Last lookup in the list. A new bound field needs a line here and a matching null
      // assignment in unbind.
      target.ll_taketime = finder.findRequiredViewAsType(source, R.id.ll_taketime, "field 'll_taketime'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call fails here instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing each field drops the activity's references to the layout's views.
      target.llImageBack = null;
      target.tvCallLicence = null;
      target.llParking = null;
      target.tvHintMileage = null;
      target.tvMileage = null;
      target.tvHintPowerLeft = null;
      target.tvPowerLeft = null;
      target.rlPower = null;
      target.tvHintUseOrReturn = null;
      target.tvTimeUseOrReturn = null;
      target.spreadAnimationView = null;
      target.ivCarStatus = null;
      target.ivLine = null;
      target.ivCurve = null;
      target.ivHorn = null;
      target.llHorn = null;
      target.ivUnlock = null;
      target.tvUnlock = null;
      target.llOpen = null;
      target.ivLock = null;
      target.tvLock = null;
      target.llLock = null;
      target.ivSearchCar = null;
      target.llFind = null;
      target.ivBluetooth = null;
      target.llBluetooth = null;
      target.ivReturnCar = null;
      target.tvBtnBottom = null;
      target.tv_right = null;
      target.ll_taketime = null;

      // Cleared after the fields, so the next unbind call hits the guard above.
      this.target = null;
    }
  }
}
