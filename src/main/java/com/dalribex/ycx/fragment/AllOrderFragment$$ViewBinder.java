/*
 * Binds the listview field of an AllOrderFragment to the R.id.listview view as an XListView, and
 * clears it on unbind. A second unbind throws IllegalStateException because the target reference
 * is cleared the first time.
 */
package com.dalribex.ycx.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.xlist.XListView;

public class AllOrderFragment$$ViewBinder<T extends AllOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AllOrderFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType requires the view to exist and be an XListView.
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
