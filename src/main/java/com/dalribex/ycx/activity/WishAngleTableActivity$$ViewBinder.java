/*
 * Connects the activity's view fields to the views in its layout and later clears them, for use
 * through the ButterKnife binding interface. bind hands the work to an InnerUnbinder, whose
 * constructor looks up each view by resource id and stores it in the matching field of the target.
 * The returned Unbinder is the only handle for clearing those fields again, and it can be used
 * once.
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

public class WishAngleTableActivity$$ViewBinder<T extends com.dalribex.ycx.activity.WishAngleTableActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The lookup happens as the unbinder is constructed, so every view field on the target is
    // filled by the time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.WishAngleTableActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType takes both a required view and a type, so a layout lacking one of
      // these ids, or holding a different widget class under it, makes binding fail at this point
      // instead of leaving a null field.
      target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
      target.tvServiceTimes = finder.findRequiredViewAsType(source, R.id.tv_service_times, "field 'tvServiceTimes'", TextView.class);
      target.tvTotalReawrd = finder.findRequiredViewAsType(source, R.id.tv_total_reawrd, "field 'tvTotalReawrd'", TextView.class);
      target.tvEvaluation = finder.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
      target.tvAngleStatus = finder.findRequiredViewAsType(source, R.id.tv_angle_status, "field 'tvAngleStatus'", TextView.class);
      target.btnStartToEnd = finder.findRequiredViewAsType(source, R.id.btn_start_to_end, "field 'btnStartToEnd'", Button.class);
      target.ivMyImage = finder.findRequiredViewAsType(source, R.id.img_logo, "field 'ivMyImage'", ImageView.class);
      target.tvAngleId = finder.findRequiredViewAsType(source, R.id.tv_angle_id, "field 'tvAngleId'", TextView.class);
      target.mSrl = finder.findRequiredViewAsType(source, R.id.srl, "", SwipeRefreshLayout.class);
      target.mTextPoint = finder.findRequiredViewAsType(source, R.id.text_point, "field 'mTextPoint'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llImageBack = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.rlToolbar = null;
      target.tvServiceTimes = null;
      target.tvTotalReawrd = null;
      target.tvEvaluation = null;
      target.tvAngleStatus = null;
      target.btnStartToEnd = null;
      target.ivMyImage = null;
      target.tvAngleId = null;
      target.mSrl = null;
      target.mTextPoint = null;

      // Dropping the reference ends this unbinder's hold on the activity and arms the guard above
      // for any later call.
      this.target = null;
    }
  }
}
