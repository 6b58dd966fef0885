/*
 * Binds PendingFragment's single list field to the required XListView with id listview, and unbind
 * sets it back to null. A second unbind throws, because the stored target is already cleared.
 */
package com.dalribex.ycx.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.xlist.XListView;

public class PendingFragment$$ViewBinder<T extends PendingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PendingFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Binding fails with an exception naming the field if the view is absent or is not an
      // XListView.
      target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listview = null;

      this.target = null;
    }
  }
}
