/*
 * Connects the three text views of a credit history row to the fields of CreditAdapter.ViewHolder.
 * bind creates an InnerUnbinder whose constructor looks up each view by id through the Finder.
 * unbind nulls the fields. A second unbind throws because the target is already cleared.
 */
package com.dalribex.ycx.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class CreditAdapter$ViewHolder$$ViewBinder<T extends CreditAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CreditAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is missing from the row layout or is not a TextView.
      target.mTextType = finder.findRequiredViewAsType(source, R.id.act_my_credit_text_type, "field 'mTextType'", TextView.class);
      target.mTextTime = finder.findRequiredViewAsType(source, R.id.act_my_credit_time, "field 'mTextTime'", TextView.class);
      target.mTextNum = finder.findRequiredViewAsType(source, R.id.act_my_credit_text_money, "field 'mTextNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is set to null at the end of the first unbind, so repeated calls end here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextType = null;
      target.mTextTime = null;
      target.mTextNum = null;

      this.target = null;
    }
  }
}
