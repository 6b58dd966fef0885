/*
 * Connects the nine view fields of AuthenticationMannualScanActivity to views looked up by id in a
 * source, and clears them again. bind hands the work to an InnerUnbinder, whose constructor does
 * every lookup at once. The returned Unbinder's unbind nulls the same fields and may be called
 * only once.
 */
package com.dalribex.ycx.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AuthenticationMannualScanActivity$$ViewBinder<T extends com.dalribex.ycx.activity.AuthenticationMannualScanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps the target so that unbind can later clear exactly the fields filled here.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.AuthenticationMannualScanActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws, naming the quoted field, when the id is absent from source.
      // The AsType variant also casts the view to the given class.
      target.malfunctionPic1 = finder.findRequiredViewAsType(source, R.id.malfunction_pic1, "field 'malfunctionPic1'", SimpleDraweeView.class);
      target.idcardMasking = finder.findRequiredView(source, R.id.idcard_masking, "field 'idcardMasking'");
      target.malfunctionPic2 = finder.findRequiredViewAsType(source, R.id.malfunction_pic2, "field 'malfunctionPic2'", SimpleDraweeView.class);
      target.idcardMasking2 = finder.findRequiredView(source, R.id.idcard_masking2, "field 'idcardMasking2'");
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etIdCard = finder.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
      target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
      target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
      target.tvNextStep = finder.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding must be unbound
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.malfunctionPic1 = null;
      target.idcardMasking = null;
      target.malfunctionPic2 = null;
      target.idcardMasking2 = null;
      target.etName = null;
      target.etIdCard = null;
      target.tvStartTime = null;
      target.tvEndTime = null;
      target.tvNextStep = null;

      // Dropping the reference marks this unbinder as used and releases the activity.
      this.target = null;
    }
  }
}
