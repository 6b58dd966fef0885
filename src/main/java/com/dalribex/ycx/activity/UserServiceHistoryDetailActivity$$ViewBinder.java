/*
 * Butter Knife binder for the service detail screen. The InnerUnbinder constructor finds six text
 * views, the service image and the swipe-refresh layout in source and writes them into the
 * activity's fields; unbind() sets the same fields back to null.
 */
package com.dalribex.ycx.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class UserServiceHistoryDetailActivity$$ViewBinder<T extends UserServiceHistoryDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserServiceHistoryDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // target is kept so that unbind() can clear the same activity later.
      this.target = target;

      // Each lookup fails if its id is missing or its view has another type, and the message names
      // the field. Every id here must therefore exist in the layout the activity inflates.
      target.mTextServiceName = finder.findRequiredViewAsType(source, R.id.act_angel_service_name, "field 'mTextServiceName'", TextView.class);
      target.mTextServiceOrder = finder.findRequiredViewAsType(source, R.id.act_angel_service_order, "field 'mTextServiceOrder'", TextView.class);
      target.mTextRewardNum = finder.findRequiredViewAsType(source, R.id.act_angel_reward_num, "field 'mTextRewardNum'", TextView.class);
      target.mTextServiceTime = finder.findRequiredViewAsType(source, R.id.act_angel_service_time, "field 'mTextServiceTime'", TextView.class);
      target.mTextAngelName = finder.findRequiredViewAsType(source, R.id.act_angel_angel_name, "field 'mTextAngelName'", TextView.class);
      target.mTextServiceStatus = finder.findRequiredViewAsType(source, R.id.act_angel_service_status, "field 'mTextServiceStatus'", TextView.class);
      target.mImageServiceImage = finder.findRequiredViewAsType(source, R.id.act_help_person_image, "field 'mImageServiceImage'", ImageView.class);
      target.mSrl = finder.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind(), because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextServiceName = null;
      target.mTextServiceOrder = null;
      target.mTextRewardNum = null;
      target.mTextServiceTime = null;
      target.mTextAngelName = null;
      target.mTextServiceStatus = null;
      target.mImageServiceImage = null;
      target.mSrl = null;

      this.target = null;
    }
  }
}
