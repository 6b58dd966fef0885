/*
 * Butter Knife binder for the history list screen. bind() creates an InnerUnbinder, whose
 * constructor finds the list view and the empty-state layout in source and assigns them to the
 * activity's fields; unbind() clears them again.
 */
package com.dalribex.ycx.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class UserServiceHistoryActivity$$ViewBinder<T extends UserServiceHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserServiceHistoryActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view has another type, and the
      // quoted field name appears in that error.
      target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", LRecyclerView.class);
      target.mLayoutEmpty = finder.findRequiredViewAsType(source, R.id.no_order_layout, "field 'mLayoutEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() throws here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvList = null;
      target.mLayoutEmpty = null;

      this.target = null;
    }
  }
}
