/*
 * Generated Butter Knife binder that wires OpenInvoiceActivity's invoice form. It fills twelve
 * EditText fields, the confirm TextView, the radio group and its two buttons. The work happens in
 * InnerUnbinder's constructor, and `unbind` later sets the same sixteen fields back to null.
 */
package com.dalribex.ycx.activity;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class OpenInvoiceActivity$$ViewBinder<T extends OpenInvoiceActivity> implements ViewBinder<T> {
  /**
   * Returns the unbinder after its constructor has looked up and assigned every view. The caller
   * keeps it in order to release them.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound activity until `unbind`. A null target marks bindings that have already been
   * released.
   */
  protected static class InnerUnbinder<T extends OpenInvoiceActivity> implements Unbinder {
    protected T target;

    /**
     * The constructor stores the target first and then performs one required lookup per field. A
     * layout missing any of these ids makes binding fail instead of leaving a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Lookups run in the order listed. Each lookup checks that the view is the stated class, so
      // an id bound to another widget type fails here.
      target.mEditInvoiceMoney = finder.findRequiredViewAsType(source, R.id.edit_invoice_money, "field 'mEditInvoiceMoney'", EditText.class);
      target.mEditInvoiceName = finder.findRequiredViewAsType(source, R.id.edit_invoice_name, "field 'mEditInvoiceName'", EditText.class);
      target.mEditInvoiceCode = finder.findRequiredViewAsType(source, R.id.edit_invoice_code, "field 'mEditInvoiceCode'", EditText.class);
      target.mEditBankNum = finder.findRequiredViewAsType(source, R.id.edit_bank_num, "field 'mEditBankNum'", EditText.class);
      target.mEditBankName = finder.findRequiredViewAsType(source, R.id.edit_bank_name, "field 'mEditBankName'", EditText.class);
      target.mEditCompanyAddress = finder.findRequiredViewAsType(source, R.id.edit_company_address, "field 'mEditCompanyAddress'", EditText.class);
      target.mEditCompanyTel = finder.findRequiredViewAsType(source, R.id.edit_company_tel, "field 'mEditCompanyTel'", EditText.class);
      target.mEditContacts = finder.findRequiredViewAsType(source, R.id.edit_contacts, "field 'mEditContacts'", EditText.class);
      target.mEditContactTel = finder.findRequiredViewAsType(source, R.id.edit_contact_tel, "field 'mEditContactTel'", EditText.class);
      target.mEditAcceptInvoiceAddress = finder.findRequiredViewAsType(source, R.id.edit_accept_invoice_address, "field 'mEditAcceptInvoiceAddress'", EditText.class);
      target.mEditZipCode = finder.findRequiredViewAsType(source, R.id.edit_zip_code, "field 'mEditZipCode'", EditText.class);
      target.mEditEmail = finder.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
      target.mTextBtnConfirm = finder.findRequiredViewAsType(source, R.id.text_btn_confirm, "field 'mTextBtnConfirm'", TextView.class);
      // The group and both of its buttons are bound separately, because the activity reads the
      // buttons' ids and sets their checked state itself.
      target.mRadioGroup = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
      target.mRadioBtn1 = finder.findRequiredViewAsType(source, R.id.radio_btn1, "field 'mRadioBtn1'", RadioButton.class);
      target.mRadioBtn2 = finder.findRequiredViewAsType(source, R.id.radio_btn2, "field 'mRadioBtn2'", RadioButton.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Calling `unbind` twice throws, since the first call nulls `target`.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field assigned in the constructor is cleared here, so a new bound field must be
      // added to both lists.
      target.mEditInvoiceMoney = null;
      target.mEditInvoiceName = null;
      target.mEditInvoiceCode = null;
      target.mEditBankNum = null;
      target.mEditBankName = null;
      target.mEditCompanyAddress = null;
      target.mEditCompanyTel = null;
      target.mEditContacts = null;
      target.mEditContactTel = null;
      target.mEditAcceptInvoiceAddress = null;
      target.mEditZipCode = null;
      target.mEditEmail = null;
      target.mTextBtnConfirm = null;
      target.mRadioGroup = null;
      target.mRadioBtn1 = null;
      target.mRadioBtn2 = null;

      // Forgetting the target last keeps the guard above meaningful for later calls.
      this.target = null;
    }
  }
}
