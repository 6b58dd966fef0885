/*
 * Binds and releases the two tab views of a SelectCarActivity for ButterKnife. bind hands the work
 * to InnerUnbinder, whose constructor finds each view by id in the source, checks its type and
 * stores it in the target's field. unbind nulls both fields and the saved target.
 */
package com.dalribex.ycx.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class SelectCarActivity$$ViewBinder<T extends SelectCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectCarActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.sliding_tabs = finder.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", TabLayout.class);
      target.order_viewpager = finder.findRequiredViewAsType(source, R.id.order_viewpager, "field 'order_viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.sliding_tabs = null;
      target.order_viewpager = null;

      this.target = null;
    }
  }
}
