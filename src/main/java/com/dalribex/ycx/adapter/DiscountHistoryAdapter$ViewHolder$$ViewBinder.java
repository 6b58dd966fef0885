/*
 * Connects the seven views of a discount ride row to the fields of
 * DiscountHistoryAdapter.ViewHolder. bind creates an InnerUnbinder whose constructor looks up each
 * view by id through the Finder: five TextViews and two Buttons. unbind nulls those fields and
 * then the target, so a second unbind throws.
 */
package com.dalribex.ycx.adapter;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class DiscountHistoryAdapter$ViewHolder$$ViewBinder<T extends DiscountHistoryAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DiscountHistoryAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTextPlaceStart = finder.findRequiredViewAsType(source, R.id.text_place_start, "field 'mTextPlaceStart'", TextView.class);
      target.mTextPlaceEnd = finder.findRequiredViewAsType(source, R.id.text_place_end, "field 'mTextPlaceEnd'", TextView.class);
      target.mTextTime = finder.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
      target.mTextDiscount = finder.findRequiredViewAsType(source, R.id.text_discount, "field 'mTextDiscount'", TextView.class);
      target.mTextPublish = finder.findRequiredViewAsType(source, R.id.text_publish, "field 'mTextPublish'", TextView.class);
      // The view is looked up as a Button under the layout_btn_robbing id. Lookup fails if the
      // view at that id is not a Button.
      target.mTextBtnRobbing = finder.findRequiredViewAsType(source, R.id.layout_btn_robbing, "field 'mTextBtnRobbing'", Button.class);
      target.mlayoutBtnNavigation = finder.findRequiredViewAsType(source, R.id.layout_btn_navigation, "field 'mlayoutBtnNavigation'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice. The target is cleared at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextPlaceStart = null;
      target.mTextPlaceEnd = null;
      target.mTextTime = null;
      target.mTextDiscount = null;
      target.mTextPublish = null;
      target.mTextBtnRobbing = null;
      target.mlayoutBtnNavigation = null;

      this.target = null;
    }
  }
}
