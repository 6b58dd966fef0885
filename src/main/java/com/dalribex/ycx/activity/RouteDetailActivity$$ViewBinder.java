/*
 * Binds the nine view fields of a RouteDetailActivity from a view source, and clears them again.
 * bind returns an InnerUnbinder. Its constructor looks up each view by its id and casts it to the
 * field's type, and it keeps the activity so that unbind can later null the same fields. Because
 * unbind also drops that reference, a second unbind call throws.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ProgressWebView;

public class RouteDetailActivity$$ViewBinder<T extends RouteDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity between bind and unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends RouteDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup passes the view id, a text naming the target field, and the expected class;
      // the result is assigned straight into the activity's package-visible field.
      target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ProgressWebView.class);
      target.mLlShareHint = finder.findRequiredViewAsType(source, R.id.ll_share_hint, "field 'mLlShareHint'", LinearLayout.class);
      target.mLlWechat = finder.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
      target.mLlWechatMoments = finder.findRequiredViewAsType(source, R.id.ll_wechat_moments, "field 'mLlWechatMoments'", LinearLayout.class);
      target.mLlSina = finder.findRequiredViewAsType(source, R.id.ll_sina, "field 'mLlSina'", LinearLayout.class);
      target.mLlQq = finder.findRequiredViewAsType(source, R.id.ll_qq, "field 'mLlQq'", LinearLayout.class);
      target.mLlQzone = finder.findRequiredViewAsType(source, R.id.ll_qzone, "field 'mLlQzone'", LinearLayout.class);
      target.mRootShare = finder.findRequiredViewAsType(source, R.id.root_share, "field 'mRootShare'", LinearLayout.class);
      target.mIvShareDialogBackground = finder.findRequiredViewAsType(source, R.id.iv_share_dialog_background, "field 'mIvShareDialogBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is only null after an earlier unbind, because the last step below sets it to
      // null, so a repeated call fails instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mWebView = null;
      target.mLlShareHint = null;
      target.mLlWechat = null;
      target.mLlWechatMoments = null;
      target.mLlSina = null;
      target.mLlQq = null;
      target.mLlQzone = null;
      target.mRootShare = null;
      target.mIvShareDialogBackground = null;

      // Dropping the reference stops this object from holding the activity, and it arms the check
      // above.
      this.target = null;
    }
  }
}
