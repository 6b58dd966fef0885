/*
 * Connects MyCreditActivity's five view fields to its layout and later clears them. The
 * InnerUnbinder constructor looks up each id in the source, checks the widget type, and assigns
 * the view to the field named in the quoted text. unbind sets those fields to null and drops the
 * activity reference, so a second unbind throws IllegalStateException.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.RiseNumberTextView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyCreditActivity$$ViewBinder<T extends MyCreditActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyCreditActivity> implements Unbinder {
    protected T target;

    /**
     * All five views are required, including the custom RiseNumberTextView and LRecyclerView
     * types. A missing id or a different widget type makes binding fail here.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mListView'", LRecyclerView.class);
      target.mTextUserCreditNum = finder.findRequiredViewAsType(source, R.id.act_my_credit_text_user_credit_num, "field 'mTextUserCreditNum'", RiseNumberTextView.class);
      target.mImageRouteImage = finder.findRequiredViewAsType(source, R.id.act_my_credit_image_route, "field 'mImageRouteImage'", ImageView.class);
      target.mTextHalfScore = finder.findRequiredViewAsType(source, R.id.act_my_credit_text_half_big_score, "field 'mTextHalfScore'", TextView.class);
      target.mTextBigScore = finder.findRequiredViewAsType(source, R.id.act_my_credit_text_big_score, "field 'mTextBigScore'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mTextUserCreditNum = null;
      target.mImageRouteImage = null;
      target.mTextHalfScore = null;
      target.mTextBigScore = null;
      // Clearing the target is what the null check above relies on to detect a repeated unbind.
      this.target = null;
    }
  }
}
