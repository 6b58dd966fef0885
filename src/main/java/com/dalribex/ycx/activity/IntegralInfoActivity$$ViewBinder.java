/*
 * Connects the six view fields of the points screen to views found in the given source, and clears
 * them again on unbind. Several fields have names that differ from their ids: the list comes from
 * rvList and the right title button from tv_right.
 */
package com.dalribex.ycx.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * The lookups happen when InnerUnbinder is constructed. The Unbinder that bind returns is what
 * later releases the fields.
 */
public class IntegralInfoActivity$$ViewBinder<T extends IntegralInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * The target reference is the only state, and setting it to null marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends IntegralInfoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails when its id is missing from source. The quoted field name
      // appears in that failure message.
      target.mTextCurIntegral = finder.findRequiredViewAsType(source, R.id.act_integral_info_text_integral_num, "field 'mTextCurIntegral'", TextView.class);
      target.mLayoutBtnHelp = finder.findRequiredViewAsType(source, R.id.act_integral_info_layout_btn_help, "field 'mLayoutBtnHelp'", RelativeLayout.class);
      target.mTextGiveIntegral = finder.findRequiredViewAsType(source, R.id.act_integral_text_charge_give_integral, "field 'mTextGiveIntegral'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mListView'", LRecyclerView.class);
      target.mLayoutEmpty = finder.findRequiredViewAsType(source, R.id.act_integral_info_layout_empty, "field 'mLayoutEmpty'", RelativeLayout.class);
      target.mTextBtnRightTitle = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTextBtnRightTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextCurIntegral = null;
      target.mLayoutBtnHelp = null;
      target.mTextGiveIntegral = null;
      target.mListView = null;
      target.mLayoutEmpty = null;
      target.mTextBtnRightTitle = null;

      // Releases the activity and makes any later unbind call fail.
      this.target = null;
    }
  }
}
