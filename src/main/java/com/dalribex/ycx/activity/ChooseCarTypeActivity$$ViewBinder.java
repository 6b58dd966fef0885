/*
 * Binds ChooseCarTypeActivity's view fields to views found in a layout source and clears them
 * again. bind hands the target, finder and source to InnerUnbinder, whose constructor looks up
 * three required views by id and casts each to its field type; unbind sets those fields and its
 * own target reference to null.
 */
package com.dalribex.ycx.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ChooseCarTypeActivity$$ViewBinder<T extends com.dalribex.ycx.activity.ChooseCarTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.ChooseCarTypeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_right = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
      target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", com.github.jdsjlzx.recyclerview.LRecyclerView.class);
      target.mLlNoCar = finder.findRequiredViewAsType(source, R.id.ll_no_car, "field 'mLlNoCar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws, so each binding can be cleared
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_right = null;
      target.mRvList = null;
      target.mLlNoCar = null;

      this.target = null;
    }
  }
}
