/*
 * Binds ServiceHistoryActivity's list and empty-state layout to its fields by resource id, and
 * clears those fields on unbind.
 */
package com.dalribex.ycx.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ServiceHistoryActivity$$ViewBinder<T extends ServiceHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ServiceHistoryActivity> implements Unbinder {
    protected T target;

    /**
     * Both views are required. Each is found in source by id and cast to its field's type when
     * binding starts.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", LRecyclerView.class);
      target.mLayoutEmpty = finder.findRequiredViewAsType(source, R.id.no_order_layout, "field 'mLayoutEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws. Otherwise the fields and the target are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvList = null;
      target.mLayoutEmpty = null;

      this.target = null;
    }
  }
}
