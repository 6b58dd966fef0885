/*
 * Binds the fourteen view fields of InvoiceNewActivity to views looked up by id in the given
 * source, and clears them again on request. bind builds an InnerUnbinder whose constructor does
 * every lookup, so all fields are set once bind returns. The returned Unbinder keeps the target
 * until unbind sets each field, and then its own reference, to null.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class InvoiceNewActivity$$ViewBinder<T extends InvoiceNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Binding happens inside the constructor, so a failed lookup surfaces here as an exception
    // from bind rather than later as a null field.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target only between bind and unbind; the null target field is how unbind
   * detects a repeated call.
   */
  protected static class InnerUnbinder<T extends InvoiceNewActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the Finder resolves the id in source and casts the view to the
      // given class, and the quoted text names the field in the failure message. A view missing
      // from the layout, or one of another class, stops the binding at that line.
      target.et_title = finder.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
      target.tv_invoice_style = finder.findRequiredViewAsType(source, R.id.tv_invoice_style, "field 'tv_invoice_style'", TextView.class);
      target.tv_invoice_price = finder.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'tv_invoice_price'", TextView.class);
      target.rl_address = finder.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
      target.et_receiver = finder.findRequiredViewAsType(source, R.id.et_receiver, "field 'et_receiver'", EditText.class);
      target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
      target.et_remark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
      target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
      target.et_address = finder.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
      target.et_mail = finder.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
      target.btn_conform = finder.findRequiredViewAsType(source, R.id.btn_conform, "field 'btn_conform'", Button.class);
      target.tv_tip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
      target.rg_pay = finder.findRequiredViewAsType(source, R.id.rg_pay, "field 'rg_pay'", RadioGroup.class);
      target.rb_pay = finder.findRequiredViewAsType(source, R.id.rb_pay, "field 'rb_pay'", RadioButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and throws, so each Unbinder can be
      // cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_title = null;
      target.tv_invoice_style = null;
      target.tv_invoice_price = null;
      target.rl_address = null;
      target.et_receiver = null;
      target.et_phone = null;
      target.et_remark = null;
      target.tv_address = null;
      target.et_address = null;
      target.et_mail = null;
      target.btn_conform = null;
      target.tv_tip = null;
      target.rg_pay = null;
      target.rb_pay = null;
      // Cleared last, after the view fields, so the activity is no longer reachable from this
      // object once unbind returns.
      this.target = null;
    }
  }
}
