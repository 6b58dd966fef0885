/*
 * Connects the activity's list and empty-state fields to views in its layout, and later releases
 * them. bind hands the work to InnerUnbinder: its constructor does every lookup at once, and
 * unbind clears the same two fields.
 */
package com.dalribex.ycx.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class AngliServiceHistoryListActivity$$ViewBinder<T extends AngliServiceHistoryListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AngliServiceHistoryListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. A missing id, or a view of another class, stops binding with an
      // error that names the quoted field.
      target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", LRecyclerView.class);
      target.mLayoutEmpty = finder.findRequiredViewAsType(source, R.id.no_order_layout, "field 'mLayoutEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws rather than passing quietly, because target is set to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvList = null;
      target.mLayoutEmpty = null;

      this.target = null;
    }
  }
}
