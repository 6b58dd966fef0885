/*
 * Binds the seventeen view fields of a MyTripAdapter.ViewHolder to views found in a source by
 * resource id, and clears them again. bind hands the holder, finder and source to InnerUnbinder,
 * whose constructor looks up each view and casts it to the field's widget type. The returned
 * Unbinder later nulls every one of those fields. Each unbinder works once: a second unbind on the
 * same instance throws, because its target reference was cleared by the first.
 */
package com.dalribex.ycx.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class MyTripAdapter$ViewHolder$$ViewBinder<T extends MyTripAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps the target so unbind can clear the same fields later; finder and source
    // are used only while it is being constructed.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyTripAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: findRequiredViewAsType throws, naming the quoted field, when the
      // id is absent from the source or the view has another type, so binding fails if the layout
      // lacks any of these ids.
      target.mTextPlaceStart = finder.findRequiredViewAsType(source, R.id.text_place_start, "field 'mTextPlaceStart'", TextView.class);
      target.mImageArrowStart = finder.findRequiredViewAsType(source, R.id.image_arrow_start, "field 'mImageArrowStart'", ImageView.class);
      target.mTextPlaceEnd = finder.findRequiredViewAsType(source, R.id.text_place_end, "field 'mTextPlaceEnd'", TextView.class);
      target.mImageArrowEnd = finder.findRequiredViewAsType(source, R.id.image_arrow_end, "field 'mImageArrowEnd'", ImageView.class);
      target.mTextTime = finder.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
      target.mImageArrowTime = finder.findRequiredViewAsType(source, R.id.image_arrow_time, "field 'mImageArrowTime'", ImageView.class);
      target.mImageBtnUpdate = finder.findRequiredViewAsType(source, R.id.image_btn_update, "field 'mImageBtnUpdate'", ImageView.class);
      target.mImageBtnDel = finder.findRequiredViewAsType(source, R.id.image_btn_del, "field 'mImageBtnDel'", ImageView.class);
      target.mLayoutBtnStart = finder.findRequiredViewAsType(source, R.id.layout_btn_start, "field 'mLayoutBtnStart'", LinearLayout.class);
      target.mLayoutBtnEnd = finder.findRequiredViewAsType(source, R.id.layout_btn_end, "field 'mLayoutBtnEnd'", LinearLayout.class);
      target.mLayoutBtnTime = finder.findRequiredViewAsType(source, R.id.layout_btn_time, "field 'mLayoutBtnTime'", LinearLayout.class);
      target.mLayoutBtnUpdate = finder.findRequiredViewAsType(source, R.id.layout_btn_update, "field 'mLayoutBtnUpdate'", RelativeLayout.class);
      target.mLayoutBtnDel = finder.findRequiredViewAsType(source, R.id.layout_btn_del, "field 'mLayoutBtnDel'", RelativeLayout.class);
      target.mEdittextAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'mEdittextAddress'", EditText.class);
      target.mStatusBarLayout = finder.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mStatusBarLayout'", LinearLayout.class);
      target.mOperateBarLayout = finder.findRequiredViewAsType(source, R.id.ll_opertae_bar, "field 'mOperateBarLayout'", LinearLayout.class);
      target.mTripStatus = finder.findRequiredViewAsType(source, R.id.tv_trip_status, "field 'mTripStatus'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextPlaceStart = null;
      target.mImageArrowStart = null;
      target.mTextPlaceEnd = null;
      target.mImageArrowEnd = null;
      target.mTextTime = null;
      target.mImageArrowTime = null;
      target.mImageBtnUpdate = null;
      target.mImageBtnDel = null;
      target.mLayoutBtnStart = null;
      target.mLayoutBtnEnd = null;
      target.mLayoutBtnTime = null;
      target.mLayoutBtnUpdate = null;
      target.mLayoutBtnDel = null;
      target.mEdittextAddress = null;
      target.mStatusBarLayout = null;
      target.mOperateBarLayout = null;
      target.mTripStatus = null;

      // Dropping the reference releases the holder and makes any later unbind hit the check above.
      this.target = null;
    }
  }
}
