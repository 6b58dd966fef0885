/*
 * Attaches the four views of a DiscountVehicleFragment, among them the remind text as mTextView
 * and the scroll view, and later detaches them. bind returns an InnerUnbinder whose constructor
 * finds each required view by id in the source, casts it and stores it on the target. unbind nulls
 * those fields and the stored target.
 */
package com.dalribex.ycx.fragment;

import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ScrollListView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class DiscountVehicleFragment$$ViewBinder<T extends DiscountVehicleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DiscountVehicleFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ScrollListView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
      target.mTextView = finder.findRequiredViewAsType(source, R.id.layout_cancel_remind, "field 'mTextView'", TextView.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second unbind because the first one already cleared the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mRefreshLayout = null;
      target.mTextView = null;
      target.mScrollView = null;

      this.target = null;
    }
  }
}
