/*
 * Binds the change-car screen's views, toolbar parts included, to ChangeCarActivity's fields, and
 * clears them again. bind returns an InnerUnbinder. Its constructor finds each of the eight views
 * by id in the source and assigns it. Its unbind sets the same fields to null, so a field added in
 * one method must also be added in the other.
 */
package com.dalribex.ycx.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class ChangeCarActivity$$ViewBinder<T extends ChangeCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChangeCarActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup casts the view to the named class. The quoted field name is reported
      // if the view is absent or has another type.
      target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
      target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
      target.etChangeReason = finder.findRequiredViewAsType(source, R.id.et_change_reason, "field 'etChangeReason'", EditText.class);
      target.tvReturnConfirm = finder.findRequiredViewAsType(source, R.id.tv_return_confirm, "field 'tvReturnConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the target was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llImageBack = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.rlToolbar = null;
      target.tvOrderNo = null;
      target.etChangeReason = null;
      target.tvReturnConfirm = null;

      // The target is released last so the activity is no longer referenced once every field is
      // cleared.
      this.target = null;
    }
  }
}
