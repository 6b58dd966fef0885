/*
 * Butter Knife binder for HistoricalReimbursementActivity: constructing InnerUnbinder assigns
 * mListView and mRefreshLayout from required id lookups on the source, which fail if either view
 * is missing or has another type, and unbind sets both fields back to null.
 */
package com.dalribex.ycx.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class HistoricalReimbursementActivity$$ViewBinder<T extends HistoricalReimbursementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HistoricalReimbursementActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipy_layout, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mRefreshLayout = null;

      this.target = null;
    }
  }
}
