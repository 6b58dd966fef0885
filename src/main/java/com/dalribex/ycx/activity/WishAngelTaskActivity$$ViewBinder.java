/*
 * Binds the seventeen views of WishAngelTaskActivity: bind returns an InnerUnbinder whose
 * constructor finds each view by id in source and writes it into the matching activity field.
 * unbind sets every one of those fields back to null before dropping its target. The fields set
 * and the fields cleared are the same list, so a view added to the activity needs a line in both
 * places.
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

public class WishAngelTaskActivity$$ViewBinder<T extends WishAngelTaskActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WishAngelTaskActivity> implements Unbinder {
    /**
     * Held only between binding and unbind; null marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent from the layout or the view is not of the given
      // class, and the quoted field name is what that error reports. The lookups run in order, so
      // a failure leaves earlier fields already set.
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
      // Field and id names differ here and on the next two lines (mSrl from srl, llMyReward from
      // ll_reawad, mTextTip from act_wish_angel_task_text_tip), so match by the annotation id, not
      // the field name.
      target.mSrl = finder.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
      target.llMyReward = finder.findRequiredViewAsType(source, R.id.ll_reawad, "field 'llMyReward'", LinearLayout.class);
      target.mTextTip = finder.findRequiredViewAsType(source, R.id.act_wish_angel_task_text_tip, "field 'mTextTip'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice fails here instead of nulling the fields again.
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
      target.mTextTip = null;

      // Dropping the target means the unbinder no longer references the activity.
      this.target = null;
    }
  }
}
