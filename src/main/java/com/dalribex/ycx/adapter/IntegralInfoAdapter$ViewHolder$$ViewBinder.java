/*
 * Fills the type, time and amount text views of a score-record row holder by resource id and nulls
 * them again on unbind. bind delegates to InnerUnbinder, whose constructor performs the required,
 * typed lookups, so a layout lacking any of these ids fails during binding rather than at first
 * use.
 */
package com.dalribex.ycx.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class IntegralInfoAdapter$ViewHolder$$ViewBinder<T extends IntegralInfoAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends IntegralInfoAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // Held so unbind can clear this holder; after that it is null, and a repeat unbind throws.
      this.target = target;

      target.mTextType = finder.findRequiredViewAsType(source, R.id.act_integral_info_text_type, "field 'mTextType'", TextView.class);
      target.mTextTime = finder.findRequiredViewAsType(source, R.id.act_integral_info_text_time, "field 'mTextTime'", TextView.class);
      target.mTextNum = finder.findRequiredViewAsType(source, R.id.act_integral_info_text_num, "field 'mTextNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextType = null;
      target.mTextTime = null;
      target.mTextNum = null;

      this.target = null;
    }
  }
}
