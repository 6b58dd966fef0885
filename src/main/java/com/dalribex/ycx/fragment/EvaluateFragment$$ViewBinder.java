/*
 * Binds each view field of an EvaluateFragment to the view with the matching id in the given
 * source, and clears those fields again. bind does all lookups at once by building an
 * InnerUnbinder, which keeps the target so that unbind can later null the same fields. A target
 * must be bound before it is unbound, and each unbinder can be unbound only once.
 */
package com.dalribex.ycx.fragment;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class EvaluateFragment$$ViewBinder<T extends EvaluateFragment>
    implements ViewBinder<T> {

  /**
   * The views are looked up during this call, inside the InnerUnbinder constructor, so the
   * target's fields are set as soon as bind returns.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EvaluateFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: findRequiredViewAsType fails if the id is missing or the view is
     * not of the given class, and the quoted string names the field in that failure.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rbApp = finder.findRequiredViewAsType(source, R.id.rb_app, "field 'rbApp'", RatingBar.class);
      target.tvApp = finder.findRequiredViewAsType(source, R.id.tv_app, "field 'tvApp'", TextView.class);
      target.rbCar = finder.findRequiredViewAsType(source, R.id.rb_car, "field 'rbCar'", RatingBar.class);
      target.tvCar = finder.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
      target.rbService = finder.findRequiredViewAsType(source, R.id.rb_service, "field 'rbService'", RatingBar.class);
      target.tvService = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
      target.etFeedback = finder.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
      target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
      target.llEvaluate = finder.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
      target.rlDismiss = finder.findRequiredViewAsType(source, R.id.rl_dismiss, "field 'rlDismiss'", RelativeLayout.class);
      target.mGridView = finder.findRequiredViewAsType(source, R.id.frag_evaluation_grid, "field 'mGridView'", GridView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails here instead of quietly
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rbApp = null;
      target.tvApp = null;
      target.rbCar = null;
      target.tvCar = null;
      target.rbService = null;
      target.tvService = null;
      target.etFeedback = null;
      target.tvCommit = null;
      target.llEvaluate = null;
      target.rlDismiss = null;
      target.mGridView = null;

      // Dropping the reference marks this unbinder as used and stops it from keeping the fragment
      // reachable.
      this.target = null;
    }
  }
}
