/*
 * Binds the three view fields of SendCarSearchActivity from their layout ids when bind is called,
 * and clears them again on unbind.
 */
package com.dalribex.ycx.activity;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class SendCarSearchActivity$$ViewBinder<T extends SendCarSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run in the InnerUnbinder constructor, so the target's fields are already set
    // when this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SendCarSearchActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup requires a view of the given type under that id in source; the quoted text
      // names the field in the failure message.
      target.mEditBtnSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mEditBtnSearch'", EditText.class);
      target.mTextBtnCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTextBtnCancel'", TextView.class);
      target.mListViewAddress = finder.findRequiredViewAsType(source, R.id.list_view_address, "field 'mListViewAddress'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEditBtnSearch = null;
      target.mTextBtnCancel = null;
      target.mListViewAddress = null;

      // Dropping the reference means this unbinder no longer keeps the activity reachable.
      this.target = null;
    }
  }
}
