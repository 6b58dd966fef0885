/*
 * Connects the contract screen's fields to its views. `bind` builds an `InnerUnbinder` whose
 * constructor looks up each view by id in `source`. The lookup fails if a view is missing or has
 * the wrong type. `unbind` nulls those fields again, and a second `unbind` throws because the
 * target reference has already been cleared.
 */
package com.dalribex.ycx.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.barteksc.pdfviewer.PDFView;

public class LookContractActivity$$ViewBinder<T extends LookContractActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder's constructor does all the lookups, so the fields are filled by the time this
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LookContractActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each string names the field so that a missing view or wrong type produces an error that
      // points to it; the toolbar field is looked up under the id `rl_toolbar`.
      target.ll_image_back = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_right = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'toolbar'", RelativeLayout.class);
      target.pdfView = finder.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // `target` serves as the "still bound" flag, so calling `unbind` twice is reported rather
      // than silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_image_back = null;
      target.tv_title = null;
      target.tv_right = null;
      target.toolbar = null;
      target.pdfView = null;

      // Dropping the reference lets the activity be collected and arms the double-unbind check
      // above.
      this.target = null;
    }
  }
}
