/*
 * Connects the twelve annotated view fields of the settings screen to views found by id, and
 * clears them again on unbind. bind does no lookups itself; it builds an InnerUnbinder whose
 * constructor fills every field from the source. unbind nulls the same fields and then drops its
 * reference to the target, so the unbinder can be used only once.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  /**
   * The returned unbinder is the only handle that can later release the fields this call fills.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target between construction and unbind; a null target marks a finished unbind.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType throws if the id is missing from the
      // source or the view has a different type. The quoted string names the field in that error
      // message.
      target.mLlChangePassword = finder.findRequiredViewAsType(source, R.id.ll_change_password, "field 'mLlChangePassword'", LinearLayout.class);
      target.tvChangePsd = finder.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tvChangePsd'", TextView.class);
      target.tvIntroduce = finder.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
      target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
      target.tvAbout = finder.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
      target.tvService = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
      target.tv_rent = finder.findRequiredViewAsType(source, R.id.tv_rent, "field 'tv_rent'", TextView.class);
      target.tvVersionUpdate = finder.findRequiredViewAsType(source, R.id.tv_version_update, "field 'tvVersionUpdate'", TextView.class);
      target.btnExit = finder.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
      target.mTvCache = finder.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
      target.tvClearCache = finder.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
      target.mLayoutBtnChangePhone = finder.findRequiredViewAsType(source, R.id.act_setting_layout_btn_change_phone, "field 'mLayoutBtnChangePhone'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise null fields on a target that may
      // have been bound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlChangePassword = null;
      target.tvChangePsd = null;
      target.tvIntroduce = null;
      target.tvShare = null;
      target.tvAbout = null;
      target.tvService = null;
      target.tv_rent = null;
      target.tvVersionUpdate = null;
      target.btnExit = null;
      target.mTvCache = null;
      target.tvClearCache = null;
      target.mLayoutBtnChangePhone = null;

      // Cleared last, so any later unbind call fails at the check above.
      this.target = null;
    }
  }
}
