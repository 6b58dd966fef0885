/*
 * Fills the dial view and the two hint text fields of CreditScoreActivity from the view tree, then
 * clears them on request. bind returns an InnerUnbinder that does every lookup in its constructor,
 * so the fields are ready when bind returns. unbind nulls those three fields and its own target,
 * and a second call throws IllegalStateException.
 */
package com.dalribex.ycx.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.DashboardView;

public class CreditScoreActivity$$ViewBinder<T extends CreditScoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CreditScoreActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of the wrong class fails immediately, and
      // the quoted text names the field in that failure.
      target.mDashboardView = finder.findRequiredViewAsType(source, R.id.dash_board_view, "field 'mDashboardView'", DashboardView.class);
      target.mTextHint1 = finder.findRequiredViewAsType(source, R.id.act_credit_score_text_hint1, "field 'mTextHint1'", TextView.class);
      target.mTextHint2 = finder.findRequiredViewAsType(source, R.id.act_credit_score_text_hint2, "field 'mTextHint2'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mDashboardView = null;
      target.mTextHint1 = null;
      target.mTextHint2 = null;

      this.target = null;
    }
  }
}
