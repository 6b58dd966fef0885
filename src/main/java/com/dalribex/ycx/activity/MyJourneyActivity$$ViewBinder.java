/*
 * Wires the three TextView fields of MyJourneyActivity to the views with matching ids and clears
 * them again later. bind returns an InnerUnbinder whose constructor does every lookup, so the
 * fields are set as soon as bind returns. unbind nulls them and drops the target.
 */
package com.dalribex.ycx.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class MyJourneyActivity$$ViewBinder<T extends MyJourneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyJourneyActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.right_btn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
      target.tv_all_order = finder.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tv_all_order'", TextView.class);
      target.tv_pending = finder.findRequiredViewAsType(source, R.id.tv_pending, "field 'tv_pending'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so a second call throws; each Unbinder can be
      // unbound only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.right_btn = null;
      target.tv_all_order = null;
      target.tv_pending = null;

      this.target = null;
    }
  }
}
