/*
 * Attaches MonthRankFragment's list and empty-layout fields to views found in a source, and clears
 * them again. bind creates an InnerUnbinder that performs both required lookups at once. unbind
 * nulls the two fields and its own target, so a second unbind throws because target is then null.
 */
package com.dalribex.ycx.fragment;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MonthRankFragment$$ViewBinder<T extends MonthRankFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MonthRankFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", LRecyclerView.class);
      // The empty layout is found under the no_order_layout id.
      target.mLayoutEmpty = finder.findRequiredViewAsType(source, R.id.no_order_layout, "field 'mLayoutEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvList = null;
      target.mLayoutEmpty = null;

      this.target = null;
    }
  }
}
