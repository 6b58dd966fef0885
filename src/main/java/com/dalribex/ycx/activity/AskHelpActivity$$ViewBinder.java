/*
 * Binds the grid and the ask button of the help screen into an AskHelpActivity by resource id, and
 * clears both on unbind. bind returns an InnerUnbinder that performs the lookups in its
 * constructor, and a second unbind throws because its target is already null.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class AskHelpActivity$$ViewBinder<T extends AskHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AskHelpActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both views are required: a missing id or a view of another class makes the lookup throw,
      // naming the field given in quotes.
      target.mGridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
      target.mTextBtnToAsk = finder.findRequiredViewAsType(source, R.id.act_ask_help_text_btn_to_ask, "field 'mTextBtnToAsk'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mGridView = null;
      target.mTextBtnToAsk = null;


      this.target = null;
    }
  }
}
