/*
 * Binds the single text view of a RechargePrivilegeAdapter.ViewHolder row by id and clears it on
 * unbind, using an InnerUnbinder that does the lookup in its constructor.
 */
package com.dalribex.ycx.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class RechargePrivilegeAdapter$ViewHolder$$ViewBinder<T extends RechargePrivilegeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the holder so that unbind clears the same field.
   */
  protected static class InnerUnbinder<T extends RechargePrivilegeAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookup; a missing id or non-TextView raises an error naming 'mTv'.
      target.mTv = finder.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here because target was cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTv = null;

      this.target = null;
    }
  }
}
