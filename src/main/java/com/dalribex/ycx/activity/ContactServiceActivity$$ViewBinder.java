/*
 * Fills the three view fields of ContactServiceActivity from the view tree and clears them again.
 * bind returns an InnerUnbinder whose constructor does every lookup at once, so the fields are set
 * as soon as bind returns. unbind nulls the same fields and drops its own reference, so calling it
 * a second time throws IllegalStateException.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class ContactServiceActivity$$ViewBinder<T extends ContactServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactServiceActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another class fails at once, and the
      // quoted text names the field in that failure.
      target.callText = finder.findRequiredViewAsType(source, R.id.call_text, "field 'callText'", TextView.class);
      target.tvCallNumber = finder.findRequiredViewAsType(source, R.id.tv_call_number, "field 'tvCallNumber'", TextView.class);
      target.btnCall = finder.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.callText = null;
      target.tvCallNumber = null;
      target.btnCall = null;

      this.target = null;
    }
  }
}
