/*
 * Connects ChangePasswordActivity's seven view fields to the views of its inflated layout and
 * later clears them. bind creates an InnerUnbinder whose constructor does every lookup at once.
 * The returned Unbinder's unbind nulls those same fields and can be called only once per binding.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChangePasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup resolves a resource ID against source and casts the view to the field's type.
     * The quoted field name is only used in the error raised when a required view is absent or of
     * another type.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.etPsdOld = finder.findRequiredViewAsType(source, R.id.et_psd_old, "field 'etPsdOld'", EditText.class);
      target.etPsdNew = finder.findRequiredViewAsType(source, R.id.et_psd_new, "field 'etPsdNew'", EditText.class);
      target.etNewPsdAgain = finder.findRequiredViewAsType(source, R.id.et_new_psd_again, "field 'etNewPsdAgain'", EditText.class);
      target.btnChange = finder.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
      target.reminderTv = finder.findRequiredViewAsType(source, R.id.reminder_tv2, "field 'reminderTv'", TextView.class);
      target.reminderIv = finder.findRequiredViewAsType(source, R.id.reminder_iv2, "field 'reminderIv'", ImageView.class);
      target.llReminder = finder.findRequiredViewAsType(source, R.id.ll_reminder2, "field 'llReminder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails rather than quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etPsdOld = null;
      target.etPsdNew = null;
      target.etNewPsdAgain = null;
      target.btnChange = null;
      target.reminderTv = null;
      target.reminderIv = null;
      target.llReminder = null;

      this.target = null;
    }
  }
}
