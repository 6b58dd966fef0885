/*
 * Looks up each view that the WishAngleTaskActivity screen uses in the given source and stores it
 * in the matching field of the target, then clears those fields again on unbind. bind creates an
 * InnerUnbinder, and its constructor does all sixteen lookups at once. The returned Unbinder keeps
 * the target so that unbind can null the same sixteen fields later. unbind works once per bind: it
 * drops its target reference, and any later call throws.
 */
package com.dalribex.ycx.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class WishAngleTaskActivity$$ViewBinder<T extends com.dalribex.ycx.activity.WishAngleTaskActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh unbinder, so every bind gets its own one-shot unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.WishAngleTaskActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; that null is how unbind detects a
     * repeated call.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: if the id is missing from the source or the view is not of the
      // given class, ButterKnife throws, and the quoted field name appears in the error message.
      target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
      target.tvServiceNum = finder.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tvServiceNum'", TextView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      target.tvServiceType = finder.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
      target.tvServiceStatus = finder.findRequiredViewAsType(source, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);
      target.tvIsverfied = finder.findRequiredViewAsType(source, R.id.tv_isverfied, "field 'tvIsverfied'", TextView.class);
      target.tvRewards = finder.findRequiredViewAsType(source, R.id.tv_rewards, "field 'tvRewards'", TextView.class);
      target.llServiceData = finder.findRequiredViewAsType(source, R.id.ll_service_data, "field 'llServiceData'", LinearLayout.class);
      target.ivMyPortrait = finder.findRequiredViewAsType(source, R.id.iv_my_portrait, "field 'ivMyPortrait'", SimpleDraweeView.class);
      target.btnResponse = finder.findRequiredViewAsType(source, R.id.btn_response, "field 'btnResponse'", Button.class);
      target.mSrl = finder.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
      // The id ll_reawad fills the field llMyReward; the id and the field name differ, so renaming
      // either one means changing this line and the annotation in the activity together.
      target.llMyReward = finder.findRequiredViewAsType(source, R.id.ll_reawad, "field 'llMyReward'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here with an exception instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llImageBack = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.rlToolbar = null;
      target.tvServiceNum = null;
      target.tvUserName = null;
      target.tvServiceType = null;
      target.tvServiceStatus = null;
      target.tvIsverfied = null;
      target.tvRewards = null;
      target.llServiceData = null;
      target.ivMyPortrait = null;
      target.btnResponse = null;
      target.mSrl = null;
      target.llMyReward = null;

      // Dropping the reference lets the activity be collected and makes the check above fire on
      // any further unbind.
      this.target = null;
    }
  }
}
