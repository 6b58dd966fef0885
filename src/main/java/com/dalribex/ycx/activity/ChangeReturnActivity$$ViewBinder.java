/*
 * Binds the eleven view fields of ChangeReturnActivity to views in the given source, looked up by
 * layout id, and clears them again on unbind. bind hands everything to an InnerUnbinder whose
 * constructor makes every lookup at once. Each lookup is a required, typed lookup through the
 * Finder, so a missing id or a view of another class fails during binding rather than later. The
 * same InnerUnbinder keeps the target, so unbind can null the same fields.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dalribex.ycx.R;

public class ChangeReturnActivity$$ViewBinder<T extends com.dalribex.ycx.activity.ChangeReturnActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.ChangeReturnActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The map field comes from the id change_return, whose name does not follow the field name
      // the way the other ids do.
      target.mapView = finder.findRequiredViewAsType(source, R.id.change_return, "field 'mapView'", MapView.class);
      target.imgMylocation = finder.findRequiredViewAsType(source, R.id.img_mylocation, "field 'imgMylocation'", ImageView.class);
      target.toChangeList = finder.findRequiredViewAsType(source, R.id.to_change_list, "field 'toChangeList'", TextView.class);
      target.llChange = finder.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
      target.tvChangeAddress = finder.findRequiredViewAsType(source, R.id.tv_change_address, "field 'tvChangeAddress'", TextView.class);
      target.llTvReminder = finder.findRequiredViewAsType(source, R.id.ll_tv_reminder, "field 'llTvReminder'", LinearLayout.class);
      target.btnCancelChange = finder.findRequiredViewAsType(source, R.id.btn_cancel_change, "field 'btnCancelChange'", Button.class);
      target.btnOkChange = finder.findRequiredViewAsType(source, R.id.btn_ok_change, "field 'btnOkChange'", Button.class);
      target.llIsOk = finder.findRequiredViewAsType(source, R.id.ll_is_ok, "", LinearLayout.class);
      target.rlComplete = finder.findRequiredViewAsType(source, R.id.rl_complete, "field 'rlComplete'", RelativeLayout.class);
      target.rlNotComplete = finder.findRequiredViewAsType(source, R.id.rl_not_complete, "field 'rlNotComplete'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind works once per binding, because the last step drops the target; a second call finds
      // null here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mapView = null;
      target.imgMylocation = null;
      target.toChangeList = null;
      target.llChange = null;
      target.tvChangeAddress = null;
      target.llTvReminder = null;
      target.btnCancelChange = null;
      target.btnOkChange = null;
      target.llIsOk = null;
      target.rlComplete = null;
      target.rlNotComplete = null;

      // Dropping the target both lets the activity be collected and marks this binding as used up.
      this.target = null;
    }
  }
}
