/*
 * Butter Knife binder for PrivilegeActivity: bind hands back an InnerUnbinder whose constructor
 * finds the three required views in source, casts them to their expected types and stores them in
 * the target's fields; unbind sets those fields to null and drops its reference to the target.
 */
package com.dalribex.ycx.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.garsanex.fancycoverflow.FancyCoverFlow;

public class PrivilegeActivity$$ViewBinder<T extends PrivilegeActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PrivilegeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFancy = finder.findRequiredViewAsType(source, R.id.fancycoverflow, "field 'mFancy'", FancyCoverFlow.class);
      target.rl_cricle = finder.findRequiredViewAsType(source, R.id.rl_cricle, "field 'rl_cricle'", RelativeLayout.class);
      target.ll_no_network = finder.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws, so each binder can be cleared
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFancy = null;
      target.rl_cricle = null;
      target.ll_no_network = null;

      this.target = null;
    }
  }
}
