/*
 * Binds the activity's views and later releases them. For each one it looks up a resource id in
 * the given source and assigns the view to the matching field of the target. bind creates an
 * InnerUnbinder, whose constructor does every lookup at once. unbind sets each of those fields
 * back to null and drops its own target reference, so it can succeed only once per bind.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Entry point for binding. The returned unbinder holds the only reference this binder keeps to the
 * target.
 */
public class AddCarActivity$$ViewBinder<T extends AddCarActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target between bind and unbind. A null target marks that the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends AddCarActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup here is a required one. A missing id or a view of another class makes the
     * finder throw during binding, naming the quoted field. It does not show up later as a null
     * field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Fields are assigned one by one in this order. If a lookup throws, fields set before it
      // stay assigned.
      target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
      target.rlCarType = finder.findRequiredViewAsType(source, R.id.rl_car_type, "field 'rlCarType'", LinearLayout.class);
      target.etAddcarNumber = finder.findRequiredViewAsType(source, R.id.et_addcar_number, "field 'etAddcarNumber'", EditText.class);
      target.picLeft1 = finder.findRequiredViewAsType(source, R.id.pic_left1, "field 'picLeft1'", SimpleDraweeView.class);
      // The masking views are bound as plain View with no cast, matching their View field type.
      target.maskingLeft1 = finder.findRequiredView(source, R.id.masking_left1, "field 'maskingLeft1'");
      target.reminderLeft1 = finder.findRequiredViewAsType(source, R.id.reminder_left1, "field 'reminderLeft1'", TextView.class);
      target.picRight1 = finder.findRequiredViewAsType(source, R.id.pic_right1, "field 'picRight1'", SimpleDraweeView.class);
      target.maskingRight1 = finder.findRequiredView(source, R.id.masking_right1, "field 'maskingRight1'");
      target.reminderRight1 = finder.findRequiredViewAsType(source, R.id.reminder_right1, "field 'reminderRight1'", TextView.class);
      target.picLeft2 = finder.findRequiredViewAsType(source, R.id.pic_left2, "field 'picLeft2'", SimpleDraweeView.class);
      target.maskingLeft2 = finder.findRequiredView(source, R.id.masking_left2, "field 'maskingLeft2'");
      target.reminderLeft2 = finder.findRequiredViewAsType(source, R.id.reminder_left2, "field 'reminderLeft2'", TextView.class);
      target.picRight2 = finder.findRequiredViewAsType(source, R.id.pic_right2, "field 'picRight2'", SimpleDraweeView.class);
      target.maskingRight2 = finder.findRequiredView(source, R.id.masking_right2, "field 'maskingRight2'");
      target.reminderRight2 = finder.findRequiredViewAsType(source, R.id.reminder_right2, "field 'reminderRight2'", TextView.class);
      target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.llRefuseReason = finder.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
      target.tvRefualReason = finder.findRequiredViewAsType(source, R.id.tv_refual_reason, "field 'tvRefualReason'", TextView.class);
    }

    /**
     * Reverses the constructor by setting to null every field it assigned. After this the activity
     * no longer holds the views.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llImageBack = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.rlToolbar = null;
      target.rlCarType = null;
      target.etAddcarNumber = null;
      target.picLeft1 = null;
      target.maskingLeft1 = null;
      target.reminderLeft1 = null;
      target.picRight1 = null;
      target.maskingRight1 = null;
      target.reminderRight1 = null;
      target.picLeft2 = null;
      target.maskingLeft2 = null;
      target.reminderLeft2 = null;
      target.picRight2 = null;
      target.maskingRight2 = null;
      target.reminderRight2 = null;
      target.btnNext = null;
      target.tv_type = null;
      target.llRefuseReason = null;
      target.tvRefualReason = null;

      // Clearing this reference releases the activity and arms the null check above for any later
      // call.
      this.target = null;
    }
  }
}
