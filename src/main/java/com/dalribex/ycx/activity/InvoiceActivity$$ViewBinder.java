/*
 * Connects the three view fields of the recharge and invoice screen, namely the two state layouts
 * and the list, to views found in the given source, and clears them on unbind.
 */
package com.dalribex.ycx.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * bind does no work itself, because the lookups run when InnerUnbinder is constructed.
 */
public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InvoiceActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails when the id is missing, and the quoted field name appears in that
      // message.
      target.rlHasList = finder.findRequiredViewAsType(source, R.id.rl_has_list, "field 'rlHasList'", RelativeLayout.class);
      target.rlNoList = finder.findRequiredViewAsType(source, R.id.rl_no_list, "field 'rlNoList'", RelativeLayout.class);
      target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", LRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlHasList = null;
      target.rlNoList = null;
      target.mRvList = null;

      // Releases the activity and marks the bindings as cleared.
      this.target = null;
    }
  }
}
