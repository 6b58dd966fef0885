/*
 * Binds the authentication screen's fields to views in a layout and later clears them. bind hands
 * the work to InnerUnbinder. Its constructor looks up each view ID through the Finder on the given
 * source and assigns the view to the matching field on the target, checking the concrete type
 * where one is declared. The returned Unbinder keeps the target so that unbind can null the same
 * eleven fields.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AuthenticationActivity$$ViewBinder<T extends com.dalribex.ycx.activity.AuthenticationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // A new InnerUnbinder is created for each bind, so each binding has its own unbind state.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.AuthenticationActivity> implements Unbinder {
    /**
     * Stays non-null until unbind runs; unbind uses it as the marker that the bindings are still
     * live.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is a required one, so a source that lacks any of these IDs, or holds one with
      // the wrong view type, stops binding with the quoted field name in the error.
      target.ivUploadIdcard = finder.findRequiredViewAsType(source, R.id.iv_upload_idcard, "field 'ivUploadIdcard'", SimpleDraweeView.class);
      target.idcardMasking = finder.findRequiredView(source, R.id.idcard_masking, "field 'idcardMasking'");
      target.idcardRemainer = finder.findRequiredViewAsType(source, R.id.idcard_remainer, "field 'idcardRemainer'", TextView.class);
      target.ivUploadDriving = finder.findRequiredViewAsType(source, R.id.iv_upload_driving, "field 'ivUploadDriving'", SimpleDraweeView.class);
      target.drivingMasking = finder.findRequiredView(source, R.id.driving_masking, "field 'drivingMasking'");
      target.drivingRemainer = finder.findRequiredViewAsType(source, R.id.driving_remainer, "field 'drivingRemainer'", TextView.class);
      target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
      target.ivUploadIdcard2 = finder.findRequiredViewAsType(source, R.id.iv_upload_idcard2, "field 'ivUploadIdcard2'", SimpleDraweeView.class);
      target.idcardMasking2 = finder.findRequiredView(source, R.id.idcard_masking2, "field 'idcardMasking2'");
      target.idcardRemainer2 = finder.findRequiredViewAsType(source, R.id.idcard_remainer2, "field 'idcardRemainer2'", TextView.class);
      target.llText = finder.findRequiredViewAsType(source, R.id.ll_authentication_text, "field 'llText'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of silently nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivUploadIdcard = null;
      target.idcardMasking = null;
      target.idcardRemainer = null;
      target.ivUploadDriving = null;
      target.drivingMasking = null;
      target.drivingRemainer = null;
      target.btnNext = null;
      target.ivUploadIdcard2 = null;
      target.idcardMasking2 = null;
      target.idcardRemainer2 = null;
      target.llText = null;

      // Cleared after the fields, so the guard above rejects any later unbind.
      this.target = null;
    }
  }
}
