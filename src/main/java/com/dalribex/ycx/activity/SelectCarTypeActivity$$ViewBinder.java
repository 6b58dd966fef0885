/*
 * Binds the empty-state layout and the car-type list of a SelectCarTypeActivity for ButterKnife.
 * bind creates InnerUnbinder, whose constructor finds each view by id in the source, checks its
 * type and sets the target's field; unbind nulls both fields and the saved target.
 */
package com.dalribex.ycx.activity;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SelectCarTypeActivity$$ViewBinder<T extends SelectCarTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectCarTypeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.noTypeView = finder.findRequiredViewAsType(source, R.id.ll_no_type, "field 'noTypeView'", LinearLayout.class);
      target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", LRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.noTypeView = null;
      target.mRvList = null;

      this.target = null;
    }
  }
}
