/*
 * Looks up the four views of a SelectCarAdapter.ViewHolderVehType row by id into its fields and
 * nulls them on unbind, with InnerUnbinder doing both steps.
 */
package com.dalribex.ycx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

/**
 * ButterKnife ViewBinder for ViewHolderVehType and its subclasses.
 */
public class SelectCarAdapter$ViewHolderVehType$$ViewBinder<T extends SelectCarAdapter.ViewHolderVehType> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound holder so that unbind can clear the same fields.
   */
  protected static class InnerUnbinder<T extends SelectCarAdapter.ViewHolderVehType> implements Unbinder {
    /**
     * Null once unbound; a second unbind then throws.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups; a missing id or wrong type raises an error naming the quoted field.
      target.mImageCar = finder.findRequiredViewAsType(source, R.id.image_car, "field 'mImageCar'", ImageView.class);
      target.mTextCarType = finder.findRequiredViewAsType(source, R.id.text_car_type, "field 'mTextCarType'", TextView.class);
      target.mTextVehStructure = finder.findRequiredViewAsType(source, R.id.text_veh_structure, "field 'mTextVehStructure'", TextView.class);
      target.mTextMoney = finder.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Rejects a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImageCar = null;
      target.mTextCarType = null;
      target.mTextVehStructure = null;
      target.mTextMoney = null;

      // Cleared after the fields so later calls hit the check above.
      this.target = null;
    }
  }
}
