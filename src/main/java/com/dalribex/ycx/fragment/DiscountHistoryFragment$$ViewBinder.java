/*
 * Attaches the three views of a DiscountHistoryFragment and later detaches them. bind hands the
 * work to an InnerUnbinder. Its constructor looks up each required view by id in the source, casts
 * it to the field's type and stores it on the target. unbind nulls those fields and its own target
 * reference.
 */
package com.dalribex.ycx.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ScrollListView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class DiscountHistoryFragment$$ViewBinder<T extends DiscountHistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DiscountHistoryFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ScrollListView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
      target.mLayoutCancelRemind = finder.findRequiredViewAsType(source, R.id.layout_cancel_remind, "field 'mLayoutCancelRemind'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws, so each binding can be cleared
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mRefreshLayout = null;
      target.mLayoutCancelRemind = null;

      this.target = null;
    }
  }
}
