/*
 * Wires the three text views of an invoice list row into InvoiceListAdapter.ViewHolder and
 * releases them later. bind hands the work to an InnerUnbinder, whose constructor finds each view
 * by id in the source and stores it on the holder. unbind nulls those fields and then drops the
 * holder, so it can succeed only once.
 */
package com.dalribex.ycx.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class InvoiceListAdapter$ViewHolder$$ViewBinder<T extends InvoiceListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound holder as its only state; a null target means the views have already been
   * released.
   */
  protected static class InnerUnbinder<T extends InvoiceListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name labels the error that findRequiredViewAsType raises when the id is
      // missing or has a different view type.
      target.mTextMoney = finder.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
      target.mTextName = finder.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
      target.mTextState = finder.findRequiredViewAsType(source, R.id.text_state, "field 'mTextState'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextMoney = null;
      target.mTextName = null;
      target.mTextState = null;

      this.target = null;
    }
  }
}
