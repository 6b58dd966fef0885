/*
 * Binds ChargeRuleActivity's RecyclerView field to the view with id rvList in the given source,
 * and clears it on unbind. The lookup is a required, typed lookup through the Finder, so a missing
 * view fails at bind time. The InnerUnbinder keeps the target until unbind nulls the field and
 * then itself.
 */
package com.dalribex.ycx.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class ChargeRuleActivity$$ViewBinder<T extends com.dalribex.ycx.activity.ChargeRuleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.ChargeRuleActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already dropped and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvList = null;

      this.target = null;
    }
  }
}
