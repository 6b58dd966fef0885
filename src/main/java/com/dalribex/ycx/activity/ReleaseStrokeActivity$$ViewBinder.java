/*
 * Binds the eight views of the release-trip screen into the activity's fields and clears them
 * again. bind returns an InnerUnbinder, and its constructor looks up each view by resource id,
 * requiring the view to exist and to have the stated class. unbind nulls the same fields and then
 * its own target, so the activity drops those view references and a second unbind call throws.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class ReleaseStrokeActivity$$ViewBinder<T extends ReleaseStrokeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReleaseStrokeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // Each lookup fails if the id is absent or the view is not the given class; the quoted text
      // names the field being filled.
      target.select_clock = finder.findRequiredViewAsType(source, R.id.select_clock, "field 'select_clock'", TextView.class);
      target.select_personnel = finder.findRequiredViewAsType(source, R.id.select_personnel, "field 'select_personnel'", TextView.class);
      target.confirm_release = finder.findRequiredViewAsType(source, R.id.confirm_release, "field 'confirm_release'", TextView.class);
      target.from_place = finder.findRequiredViewAsType(source, R.id.from_place, "field 'from_place'", TextView.class);
      target.end_place = finder.findRequiredViewAsType(source, R.id.end_place, "field 'end_place'", TextView.class);
      target.reversion = finder.findRequiredViewAsType(source, R.id.reversion, "field 'reversion'", ImageView.class);
      target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
      target.tv_vouchers = finder.findRequiredViewAsType(source, R.id.tv_vouchers, "field 'tv_vouchers'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The null target works as the "already unbound" marker that the last step of unbind sets.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.select_clock = null;
      target.select_personnel = null;
      target.confirm_release = null;
      target.from_place = null;
      target.end_place = null;
      target.reversion = null;
      target.tv_price = null;
      target.tv_vouchers = null;

      this.target = null;
    }
  }
}
