/*
 * Binds the ProgressWebView of WebViewActivity: the InnerUnbinder constructor finds the view by id
 * and assigns it to the activity's webview field, and unbind nulls it again.
 */
package com.dalribex.ycx.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ProgressWebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WebViewActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing view, or one of another type, makes this lookup throw, naming 'field webview' in
      // the message.
      target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.webview = null;

      this.target = null;
    }
  }
}
