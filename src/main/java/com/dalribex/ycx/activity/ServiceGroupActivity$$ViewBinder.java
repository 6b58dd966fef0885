/*
 * Connects two views of ServiceGroupActivity to its fields by resource id and clears them again on
 * unbind. bind creates an unbinder that does the lookups at once, and unbind may be called once.
 */
package com.dalribex.ycx.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ScrollListView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ServiceGroupActivity$$ViewBinder<T extends ServiceGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ServiceGroupActivity> implements Unbinder {
    protected T target;

    /**
     * Each required view is looked up in source and cast to its field's type. The quoted field
     * name labels the failure if the view is missing.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListViewServerGroup = finder.findRequiredViewAsType(source, R.id.list_view_server_group, "field 'mListViewServerGroup'", ScrollListView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout2, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws rather than passing silently. Clearing the fields and the target
      // lets the activity be released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListViewServerGroup = null;
      target.mRefreshLayout = null;

      this.target = null;
    }
  }
}
