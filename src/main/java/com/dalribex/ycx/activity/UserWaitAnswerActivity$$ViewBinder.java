/*
 * Looks up fourteen views in the layout and stores them in the activity's fields, and later clears
 * those fields again. bind does all the lookups at once by creating an InnerUnbinder. The Unbinder
 * it returns keeps the target until unbind sets each field back to null, and a second unbind call
 * throws.
 */
package com.dalribex.ycx.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binder for UserWaitAnswerActivity. Because T may be any subclass, the same lookups serve
 * subclasses too.
 */
public class UserWaitAnswerActivity$$ViewBinder<T extends UserWaitAnswerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup runs inside the InnerUnbinder constructor, so when bind returns normally all
    // fourteen view fields have been assigned.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds on to the bound target so that unbind clears the same instance that was filled in.
   */
  protected static class InnerUnbinder<T extends UserWaitAnswerActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: a missing id or a view of another class makes the finder throw, and
     * the quoted text names the field in that failure.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mHeadView = finder.findRequiredViewAsType(source, R.id.iv_my_portrait, "field 'mHeadView'", SimpleDraweeView.class);
      target.mTextName = finder.findRequiredViewAsType(source, R.id.act_user_wait_answer_text_name, "field 'mTextName'", TextView.class);
      target.mTextPhone = finder.findRequiredViewAsType(source, R.id.act_user_wait_answer_text_phone, "field 'mTextPhone'", TextView.class);
      target.mTextServiceNum = finder.findRequiredViewAsType(source, R.id.act_user_wait_answer_text_service_num, "field 'mTextServiceNum'", TextView.class);
      target.mTextTime = finder.findRequiredViewAsType(source, R.id.act_user_wait_answer_text_time, "field 'mTextTime'", TextView.class);
      target.mTextBtnAnswer = finder.findRequiredViewAsType(source, R.id.act_user_wait_answer_text_btn_answer, "field 'mTextBtnAnswer'", Button.class);
      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.rb_car, "field 'mRatingBar'", RatingBar.class);
      target.mEditNum = finder.findRequiredViewAsType(source, R.id.act_user_wait_answer_edit_num, "field 'mEditNum'", EditText.class);
      target.mTextHint = finder.findRequiredViewAsType(source, R.id.act_user_wait_answer_text_hint, "field 'mTextHint'", TextView.class);
      target.mImageBtnCall = finder.findRequiredViewAsType(source, R.id.act_user_wait_answer_image_btn_call, "field 'mImageBtnCall'", ImageView.class);
      target.mLayoutWishNum = finder.findRequiredViewAsType(source, R.id.act_user_wait_answer_layout_wish_num, "field 'mLayoutWishNum'", LinearLayout.class);
      target.mTextWishNum = finder.findRequiredViewAsType(source, R.id.act_user_wait_answer_text_wish_num, "field 'mTextWishNum'", TextView.class);
      target.mLayoutPutWish = finder.findRequiredViewAsType(source, R.id.act_user_wait_answer_layout_put_wish, "field 'mLayoutPutWish'", LinearLayout.class);
      target.mSrl = finder.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so a repeated unbind fails loudly
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // This list must match the fields assigned in the constructor, so that no stale view
      // reference stays on the activity.
      target.mHeadView = null;
      target.mTextName = null;
      target.mTextPhone = null;
      target.mTextServiceNum = null;
      target.mTextTime = null;
      target.mTextBtnAnswer = null;
      target.mRatingBar = null;
      target.mEditNum = null;
      target.mTextHint = null;
      target.mImageBtnCall = null;
      target.mLayoutWishNum = null;
      target.mTextWishNum = null;
      target.mLayoutPutWish = null;
      target.mSrl = null;

      // Dropping the stored target is what makes the guard above fire on any later call.
      this.target = null;
    }
  }
}
