/*
 * Binds the nine views that WishesListActivity uses, including the list, its empty and
 * not-logged-in layouts and the toolbar parts, from the given source into the activity's fields.
 * The InnerUnbinder returned by bind does all lookups in its constructor and keeps the target. Its
 * unbind nulls the same nine fields and then the target, so it works once.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class WishesListActivity$$ViewBinder<T extends com.dalribex.ycx.activity.WishesListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind gets its own unbinder, each good for one unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.WishesListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups: a missing id, or a view of the wrong class, makes ButterKnife throw with
      // the quoted field name in the message.
      target.noOrderLayout = finder.findRequiredViewAsType(source, R.id.no_order_layout, "field 'noOrderLayout'", RelativeLayout.class);
      target.rlNoLogin = finder.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rlNoLogin'", RelativeLayout.class);
      target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
      target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
      // The list view is looked up as LRecyclerView; the layout must use that class for this id.
      target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", LRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind fails here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.noOrderLayout = null;
      target.rlNoLogin = null;
      target.tv_hint = null;
      target.llImageBack = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.rlToolbar = null;
      target.mRvList = null;

      // Dropping the reference releases the activity and arms the check above.
      this.target = null;
    }
  }
}
