/*
 * Binds MyMessageActivity's message list and empty-state label by view id when bind is called, and
 * nulls both on unbind. findRequiredViewAsType looks up each view and casts it to the stated type.
 */
package com.dalribex.ycx.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyMessageActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", LRecyclerView.class);
      target.mTvNoMessage = finder.findRequiredViewAsType(source, R.id.tv_no_message, "field 'mTvNoMessage'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target means unbind already ran, so calling it again throws instead of silently
      // succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvList = null;
      target.mTvNoMessage = null;

      this.target = null;
    }
  }
}
