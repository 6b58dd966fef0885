/*
 * Wires ChangePhoneFirstActivity's four view fields to its layout. bind runs every lookup in the
 * InnerUnbinder constructor, and unbind later nulls the same fields so the activity no longer
 * holds its views.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class ChangePhoneFirstActivity$$ViewBinder<T extends ChangePhoneFirstActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChangePhoneFirstActivity> implements Unbinder {
    protected T target;

    /**
     * Each required lookup fails with the quoted field name if the ID is missing from source or
     * the view is of another type, so the layout and these types must stay in step.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTextPhoneNum = finder.findRequiredViewAsType(source, R.id.act_change_phone_first_text_phone_num, "field 'mTextPhoneNum'", TextView.class);
      target.mTextBtnSendCode = finder.findRequiredViewAsType(source, R.id.act_change_phone_first_text_btn_send_code, "field 'mTextBtnSendCode'", TextView.class);
      target.mEditBtnCode = finder.findRequiredViewAsType(source, R.id.edit_btn_code, "field 'mEditBtnCode'", EditText.class);
      target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Rejects a second unbind on the same binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextPhoneNum = null;
      target.mTextBtnSendCode = null;
      target.mEditBtnCode = null;
      target.mBtnNext = null;

      this.target = null;
    }
  }
}
