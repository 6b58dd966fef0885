/*
 * Binds the tab strip and the view pager of WishRankActivity from the given source into its two
 * fields, and clears both on unbind. bind returns an InnerUnbinder that keeps the target. unbind
 * may run once; it then drops the reference, so a repeat throws.
 */
package com.dalribex.ycx.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class WishRankActivity$$ViewBinder<T extends com.dalribex.ycx.activity.WishRankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new unbinder per bind, each usable for a single unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.WishRankActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both views must exist in the layout set in initView, or the lookup fails with the field
      // name given.
      target.sliding_tabs = finder.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", TabLayout.class);
      target.order_viewpager = finder.findRequiredViewAsType(source, R.id.order_viewpager, "field 'order_viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Catches a second unbind after the reference has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.sliding_tabs = null;
      target.order_viewpager = null;

      // Clearing the reference releases the activity and arms the check above.
      this.target = null;
    }
  }
}
