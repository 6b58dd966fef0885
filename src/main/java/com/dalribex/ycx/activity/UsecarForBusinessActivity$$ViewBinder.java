/*
 * Fills the activity's twelve view fields by finding each id through the Finder, and clears them
 * again on unbind. bind hands off to InnerUnbinder, whose constructor does every lookup at once,
 * so the returned Unbinder already holds the bound target. unbind sets each field back to null and
 * then drops its own target reference, so the same Unbinder can be used once only.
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

public class UsecarForBusinessActivity$$ViewBinder<T extends UsecarForBusinessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UsecarForBusinessActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: if an id is missing or the view is not of the given class,
     * ButterKnife throws, and the quoted string names the field in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
      target.strStart = finder.findRequiredViewAsType(source, R.id.str_start, "field 'strStart'", TextView.class);
      target.tvStarttime = finder.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
      target.strEnd = finder.findRequiredViewAsType(source, R.id.str_end, "field 'strEnd'", TextView.class);
      target.tvEndtime = finder.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
      target.usecarReason = finder.findRequiredViewAsType(source, R.id.usecar_reason, "field 'usecarReason'", TextView.class);
      target.etReason = finder.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
      target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llImageBack = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.rlToolbar = null;
      target.strStart = null;
      target.tvStarttime = null;
      target.strEnd = null;
      target.tvEndtime = null;
      target.usecarReason = null;
      target.etReason = null;
      target.btnSubmit = null;

      // Clearing the reference is what arms the guard above and lets the activity be released.
      this.target = null;
    }
  }
}
