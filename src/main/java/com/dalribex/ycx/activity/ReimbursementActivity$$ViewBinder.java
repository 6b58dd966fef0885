/*
 * Binds the reimbursement screen's eight view fields from a layout source and clears them again.
 * bind creates an InnerUnbinder, whose constructor looks up each view by id and assigns it to the
 * target. unbind nulls those same fields. A second unbind call throws, because the unbinder drops
 * its target reference after the first call.
 */
package com.dalribex.ycx.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ScrollGridView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ReimbursementActivity$$ViewBinder<T extends ReimbursementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReimbursementActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a missing id or a wrong view type fails here with the quoted
     * field name in the message. idcardMasking1 is fetched without a type because the field is a
     * plain View.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTextInvoiceHead = finder.findRequiredViewAsType(source, R.id.text_invoice_head, "field 'mTextInvoiceHead'", TextView.class);
      target.mTextInvoiceNum = finder.findRequiredViewAsType(source, R.id.text_invoice_num, "field 'mTextInvoiceNum'", TextView.class);
      target.mMalfunctionPic1 = finder.findRequiredViewAsType(source, R.id.malfunction_pic1, "field 'mMalfunctionPic1'", SimpleDraweeView.class);
      target.idcardMasking1 = finder.findRequiredView(source, R.id.idcard_masking, "field 'idcardMasking1'");
      target.idcardRemainer1 = finder.findRequiredViewAsType(source, R.id.idcard_remainer, "field 'idcardRemainer1'", TextView.class);
      target.mTextBtnSubmit = finder.findRequiredViewAsType(source, R.id.text_btn_submit, "field 'mTextBtnSubmit'", TextView.class);
      target.mTextTypeHint = finder.findRequiredViewAsType(source, R.id.text_type_hint, "field 'mTextTypeHint'", TextView.class);
      target.mGridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", ScrollGridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextInvoiceHead = null;
      target.mTextInvoiceNum = null;
      target.mMalfunctionPic1 = null;
      target.idcardMasking1 = null;
      target.idcardRemainer1 = null;
      target.mTextBtnSubmit = null;
      target.mTextTypeHint = null;
      target.mGridView = null;

      // Dropping the target releases the activity and also arms the null check above, so any
      // repeated unbind call throws.
      this.target = null;
    }
  }
}
