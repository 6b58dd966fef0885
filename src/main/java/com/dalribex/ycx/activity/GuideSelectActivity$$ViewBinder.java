/*
 * Connects the views of the guide screen to the fields of a GuideSelectActivity and later
 * disconnects them. bind creates an InnerUnbinder, whose constructor looks up each of the eight
 * views by resource id through the Finder and assigns it to the matching field. Calling unbind on
 * that object sets the same fields back to null and forgets the target.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dalribex.ycx.R;

public class GuideSelectActivity$$ViewBinder<T extends GuideSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GuideSelectActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so a layout missing one of these ids fails here; the
      // quoted description names the field in that error.
      target.guideMap = finder.findRequiredViewAsType(source, R.id.guide_map, "field 'guideMap'", MapView.class);
      target.guideBack = finder.findRequiredViewAsType(source, R.id.guide_back, "field 'guideBack'", ImageView.class);
      target.mTvTakeAddress = finder.findRequiredViewAsType(source, R.id.guide_get_address, "field 'mTvTakeAddress'", TextView.class);
      target.mLlTakeAddress = finder.findRequiredViewAsType(source, R.id.ll_get_address, "field 'mLlTakeAddress'", LinearLayout.class);
      target.mTvReturnAddress = finder.findRequiredViewAsType(source, R.id.guide_send_address, "field 'mTvReturnAddress'", TextView.class);
      target.mLlReturnAddress = finder.findRequiredViewAsType(source, R.id.ll_send_address, "field 'mLlReturnAddress'", LinearLayout.class);
      target.btnToGuide = finder.findRequiredViewAsType(source, R.id.btn_to_guide, "field 'btnToGuide'", Button.class);
      target.toMylocation = finder.findRequiredViewAsType(source, R.id.to_mylocation, "field 'toMylocation'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.guideMap = null;
      target.guideBack = null;
      target.mTvTakeAddress = null;
      target.mLlTakeAddress = null;
      target.mTvReturnAddress = null;
      target.mLlReturnAddress = null;
      target.btnToGuide = null;
      target.toMylocation = null;

      this.target = null;
    }
  }
}
