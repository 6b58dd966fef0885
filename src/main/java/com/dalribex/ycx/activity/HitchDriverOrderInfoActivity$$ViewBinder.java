/*
 * Connects the twelve widget fields of the driver's order detail screen to views found in the
 * given source. Each view is looked up by its resource id and cast to the field's declared type,
 * and the returned Unbinder sets the same twelve fields back to null.
 */
package com.dalribex.ycx.activity;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.RoundedImageView;

/**
 * Does no lookups itself. The InnerUnbinder constructor fills every field, and the Unbinder it
 * returns is the only way to clear them again.
 */
public class HitchDriverOrderInfoActivity$$ViewBinder<T extends HitchDriverOrderInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target between binding and unbinding, and a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends HitchDriverOrderInfoActivity> implements Unbinder {
    protected T target;

    /**
     * source is the object the Finder searches for views. The target fields are only written to,
     * so target and source may be different objects.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field, so a failed lookup can report which binding had no
      // matching view. A required lookup fails instead of leaving the field null.
      target.back_btn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageButton.class);
      target.right_btn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
      target.headportrait = finder.findRequiredViewAsType(source, R.id.headportrait, "field 'headportrait'", RoundedImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_car_style = finder.findRequiredViewAsType(source, R.id.tv_car_style, "field 'tv_car_style'", TextView.class);
      target.tv_score = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
      target.ib_phone = finder.findRequiredViewAsType(source, R.id.ib_phone, "field 'ib_phone'", ImageButton.class);
      target.tv_order_state = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
      target.tv_amount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
      target.rb_evaluation = finder.findRequiredViewAsType(source, R.id.rb_evaluation, "field 'rb_evaluation'", RatingBar.class);
      target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
      target.tip_evaluation = finder.findRequiredViewAsType(source, R.id.tip_evaluation, "field 'tip_evaluation'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of doing nothing, which exposes duplicate teardown.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back_btn = null;
      target.right_btn = null;
      target.headportrait = null;
      target.tv_name = null;
      target.tv_car_style = null;
      target.tv_score = null;
      target.ib_phone = null;
      target.tv_order_state = null;
      target.tv_amount = null;
      target.rb_evaluation = null;
      target.et_content = null;
      target.tip_evaluation = null;

      // Dropping the reference releases the activity, and it makes any later unbind call fail at
      // the null check.
      this.target = null;
    }
  }
}
