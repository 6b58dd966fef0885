/*
 * Looks up each view the service details screen needs in the given source and stores it in the
 * matching field of the activity, then lets those fields be cleared again. bind hands everything
 * to an InnerUnbinder whose constructor does all fifteen lookups at once. The returned Unbinder's
 * unbind nulls the same fields and forgets the target, so it can run only once.
 */
package com.dalribex.ycx.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class AngelHistoryDetailsActivity$$ViewBinder<T extends AngelHistoryDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder,
      final T target, Object source) {
    // All binding happens inside this constructor, so a missing or mistyped view fails here,
    // before the caller ever gets the Unbinder.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound activity so unbind can reach the same fields later; target is null once unbind
   * has run.
   */
  protected static class InnerUnbinder<T extends AngelHistoryDetailsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: Butter Knife's finder throws if the id is not found in source or
      // the view is not of the given class, and the quoted text names the field in that error.
      target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
      target.actHelpPersonImage = finder.findRequiredViewAsType(source, R.id.act_help_person_image, "field 'actHelpPersonImage'", ImageView.class);
      target.actHelpPersonImageType = finder.findRequiredViewAsType(source, R.id.act_help_person_image_type, "field 'actHelpPersonImageType'", ImageView.class);
      target.actAngelServiceName = finder.findRequiredViewAsType(source, R.id.act_angel_service_name, "field 'actAngelServiceName'", TextView.class);
      target.actAngelServiceOrder = finder.findRequiredViewAsType(source, R.id.act_angel_service_order, "field 'actAngelServiceOrder'", TextView.class);
      target.actAngelServiceTime = finder.findRequiredViewAsType(source, R.id.act_angel_service_time, "field 'actAngelServiceTime'", TextView.class);
      target.tvNameType = finder.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
      target.actAngelAngelName = finder.findRequiredViewAsType(source, R.id.act_angel_angel_name, "field 'actAngelAngelName'", TextView.class);
      target.actAngelRewardNum = finder.findRequiredViewAsType(source, R.id.act_angel_reward_num, "field 'actAngelRewardNum'", TextView.class);
      target.actAngelServiceStatus = finder.findRequiredViewAsType(source, R.id.act_angel_service_status, "field 'actAngelServiceStatus'", TextView.class);
      target.mSrl = finder.findRequiredViewAsType(source, R.id.srl, "", SwipeRefreshLayout.class);
    }

    /**
     * Nulls exactly the fifteen fields assigned in the constructor, so the activity keeps no
     * references to its views after unbinding.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llImageBack = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.rlToolbar = null;
      target.actHelpPersonImage = null;
      target.actHelpPersonImageType = null;
      target.actAngelServiceName = null;
      target.actAngelServiceOrder = null;
      target.actAngelServiceTime = null;
      target.tvNameType = null;
      target.actAngelAngelName = null;
      target.actAngelRewardNum = null;
      target.actAngelServiceStatus = null;
      target.mSrl = null;

      // Clearing the reference last is what marks this unbinder as spent for the check above.
      this.target = null;
    }
  }
}
