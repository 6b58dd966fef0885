/*
 * Generated ButterKnife binder that fills the three view fields of ComplaintsActivity from its
 * layout and later clears them. bind() hands the work to InnerUnbinder: its constructor looks up
 * each view by id when binding, and unbind() sets the fields back to null.
 */
package com.dalribex.ycx.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ListForScoroller;

public class ComplaintsActivity$$ViewBinder<T extends com.dalribex.ycx.activity.ComplaintsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.ComplaintsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails at bind time if the layout has no view with this id or the
      // view is the wrong class, so a layout change shows up at once.
      target.mList = finder.findRequiredViewAsType(source, R.id.listview, "field 'mList'", ListForScoroller.class);
      target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
      target.confirm_btn = finder.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirm_btn'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() call finds target already null and throws, so each binding can be
      // cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mList = null;
      target.et_content = null;
      target.confirm_btn = null;

      this.target = null;
    }
  }
}
