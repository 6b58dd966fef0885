/*
 * Looks up the five views of a SelectCarAdapter.ViewHolderVeh row by id into the holder's fields
 * and sets them to null on unbind. The InnerUnbinder constructor does the lookups; its unbind
 * undoes them.
 */
package com.dalribex.ycx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

/**
 * ButterKnife ViewBinder for ViewHolderVeh and its subclasses.
 */
public class SelectCarAdapter$ViewHolderVeh$$ViewBinder<T extends SelectCarAdapter.ViewHolderVeh> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the holder so that unbind reaches the fields bound by the constructor.
   */
  protected static class InnerUnbinder<T extends SelectCarAdapter.ViewHolderVeh> implements Unbinder {
    /**
     * Null after unbind, which makes any further unbind throw.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or wrong view type raises an error naming the quoted
      // field.
      target.mImageCar = finder.findRequiredViewAsType(source, R.id.image_car, "field 'mImageCar'", ImageView.class);
      target.mTextCarType = finder.findRequiredViewAsType(source, R.id.text_car_type, "field 'mTextCarType'", TextView.class);
      target.mTextCarContent = finder.findRequiredViewAsType(source, R.id.text_car_content, "field 'mTextCarContent'", TextView.class);
      target.mTextMoney = finder.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
      target.mTextCarNum = finder.findRequiredViewAsType(source, R.id.text_car_num, "field 'mTextCarNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Rejects a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImageCar = null;
      target.mTextCarType = null;
      target.mTextCarContent = null;
      target.mTextMoney = null;
      target.mTextCarNum = null;

      // Cleared after the fields so the check above catches repeat calls.
      this.target = null;
    }
  }
}
