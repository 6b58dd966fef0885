/*
 * Butter Knife binder for HelpListActivity: constructing InnerUnbinder looks up the list, the
 * search button and the search field in the source by id and assigns them to the activity's
 * package-visible fields, and unbind sets those fields back to null. Each lookup is required, so a
 * missing view or a view of another type fails during binding rather than later.
 */
package com.dalribex.ycx.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HelpListActivity$$ViewBinder<T extends HelpListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HelpListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", LRecyclerView.class);
      target.mTextBtnSearch = finder.findRequiredViewAsType(source, R.id.act_help_list_text_btn_search, "field 'mTextBtnSearch'", TextView.class);
      target.mEditSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mEditSearch'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of silently repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvList = null;
      target.mTextBtnSearch = null;
      target.mEditSearch = null;

      this.target = null;
    }
  }
}
