/*
 * Connects each view field of an OrderDetailExceptionActivity to the view with the matching id,
 * and later releases those references. bind creates an InnerUnbinder, and its constructor looks up
 * all 25 ids in the given source and assigns them to the target's fields. The returned Unbinder
 * keeps the target until unbind runs. unbind nulls every field and then drops the target. bind
 * must therefore come before any field is read, and unbind can succeed only once.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.RoundedImageView;

/**
 * Implements ButterKnife's ViewBinder. The type bound keeps the target's package-visible fields
 * within reach of the assignments below.
 */
public class OrderDetailExceptionActivity$$ViewBinder<T extends com.dalribex.ycx.activity.OrderDetailExceptionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The constructor does all of the lookups, so an Unbinder is returned only after every field
    // has been assigned.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.OrderDetailExceptionActivity> implements Unbinder {
    /**
     * Holds the activity whose fields were filled. A null value marks that unbind has already run.
     */
    protected T target;

    /**
     * Finder abstracts where views come from, such as an Activity or a View. source is the object
     * searched for each id.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view is not of the given class.
      // The quoted text names the field in that error, so a layout missing one of these ids stops
      // binding at that field.
      target.headportrait = finder.findRequiredViewAsType(source, R.id.headportrait, "field 'headportrait'", com.dalribex.ycx.view.RoundedImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_car_style = finder.findRequiredViewAsType(source, R.id.tv_car_style, "field 'tv_car_style'", TextView.class);
      target.tv_score = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
      target.tv_order_num = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
      target.ib_phone = finder.findRequiredViewAsType(source, R.id.ib_phone, "field 'ib_phone'", ImageButton.class);
      target.tv_order_state = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
      target.tv_amount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
      target.detail = finder.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
      target.tip_evaluation = finder.findRequiredViewAsType(source, R.id.tip_evaluation, "field 'tip_evaluation'", TextView.class);
      target.checkbox_balance = finder.findRequiredViewAsType(source, R.id.checkbox_balance, "field 'checkbox_balance'", CheckBox.class);
      target.checkbox_online = finder.findRequiredViewAsType(source, R.id.checkbox_online, "field 'checkbox_online'", CheckBox.class);
      target.submit_evaluation = finder.findRequiredViewAsType(source, R.id.submit_evaluation, "field 'submit_evaluation'", Button.class);
      target.submit_pay = finder.findRequiredViewAsType(source, R.id.submit_pay, "field 'submit_pay'", Button.class);
      target.rl_alipay = finder.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
      target.rl_weixin = finder.findRequiredViewAsType(source, R.id.rl_weixin, "field 'rl_weixin'", RelativeLayout.class);
      target.ll_cost_detail = finder.findRequiredViewAsType(source, R.id.ll_cost_detail, "field 'll_cost_detail'", LinearLayout.class);
      target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
      target.ratingbar = finder.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
      target.rb_evaluation = finder.findRequiredViewAsType(source, R.id.rb_evaluation, "field 'rb_evaluation'", RatingBar.class);
      target.ll_pay = finder.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
      target.ll_evaluation = finder.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'll_evaluation'", LinearLayout.class);
      target.right_btn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
      target.back_btn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageButton.class);
      target.tv_vouchers = finder.findRequiredViewAsType(source, R.id.tv_vouchers, "field 'tv_vouchers'", TextView.class);
    }

    @Override
    public void unbind() {
      // A second unbind throws instead of silently doing nothing, because target was cleared on
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field stops the activity from holding views after unbinding. Later code that
      // reads these fields sees null.
      target.headportrait = null;
      target.tv_name = null;
      target.tv_car_style = null;
      target.tv_score = null;
      target.tv_order_num = null;
      target.ib_phone = null;
      target.tv_order_state = null;
      target.tv_amount = null;
      target.detail = null;
      target.tip_evaluation = null;
      target.checkbox_balance = null;
      target.checkbox_online = null;
      target.submit_evaluation = null;
      target.submit_pay = null;
      target.rl_alipay = null;
      target.rl_weixin = null;
      target.ll_cost_detail = null;
      target.et_content = null;
      target.ratingbar = null;
      target.rb_evaluation = null;
      target.ll_pay = null;
      target.ll_evaluation = null;
      target.right_btn = null;
      target.back_btn = null;
      target.tv_vouchers = null;

      // Clearing target last is what makes the guard above reject a repeated unbind.
      this.target = null;
    }
  }
}
