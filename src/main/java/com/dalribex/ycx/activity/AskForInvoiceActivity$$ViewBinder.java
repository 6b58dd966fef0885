/*
 * Binds the ten views of the invoice screen into the fields of an AskForInvoiceActivity and clears
 * them again. bind hands the work to an InnerUnbinder. Its constructor looks up each view by
 * resource id and assigns it to the matching field. Its unbind nulls those fields and its own
 * target reference, so a second unbind raises IllegalStateException.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class AskForInvoiceActivity$$ViewBinder<T extends AskForInvoiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The views are assigned inside the constructor, so every field is set by the time bind
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AskForInvoiceActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // ButterKnife's required lookup throws when the id is absent or the view is of another
      // class, and the quoted text names the field in that error.
      target.tvInvoiceName = finder.findRequiredViewAsType(source, R.id.tv_invoice_name, "field 'tvInvoiceName'", TextView.class);
      target.rlInvoiceName = finder.findRequiredViewAsType(source, R.id.rl_invoice_name, "field 'rlInvoiceName'", LinearLayout.class);
      target.tvInvoiceTitle = finder.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
      target.llInvoiceTitle = finder.findRequiredViewAsType(source, R.id.ll_invoice_title, "field 'llInvoiceTitle'", LinearLayout.class);
      target.tvInvoiceAddress = finder.findRequiredViewAsType(source, R.id.tv_invoice_address, "field 'tvInvoiceAddress'", TextView.class);
      target.llInvoiceAddress = finder.findRequiredViewAsType(source, R.id.ll_invoice_address, "field 'llInvoiceAddress'", LinearLayout.class);
      target.tvInvoicePhone = finder.findRequiredViewAsType(source, R.id.tv_invoice_phone, "field 'tvInvoicePhone'", TextView.class);
      target.llInvoicePhone = finder.findRequiredViewAsType(source, R.id.ll_invoice_phone, "field 'llInvoicePhone'", LinearLayout.class);
      target.switchInvoice = finder.findRequiredViewAsType(source, R.id.switch_invoice, "field 'switchInvoice'", Switch.class);
      target.btnInvoice = finder.findRequiredViewAsType(source, R.id.btn_invoice, "field 'btnInvoice'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target at the end of this method is what makes this guard fire on a repeated
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvInvoiceName = null;
      target.rlInvoiceName = null;
      target.tvInvoiceTitle = null;
      target.llInvoiceTitle = null;
      target.tvInvoiceAddress = null;
      target.llInvoiceAddress = null;
      target.tvInvoicePhone = null;
      target.llInvoicePhone = null;
      target.switchInvoice = null;
      target.btnInvoice = null;


      // Dropping the reference releases the activity and marks the bindings as cleared.
      this.target = null;
    }
  }
}
