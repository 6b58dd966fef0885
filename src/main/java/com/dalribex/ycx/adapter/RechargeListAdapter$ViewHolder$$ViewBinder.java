/*
 * Looks up the six views of a RechargeListAdapter.ViewHolder row by resource id into the holder's
 * fields and nulls them again on unbind. bind hands the work to an InnerUnbinder, whose
 * constructor binds and whose unbind clears.
 */
package com.dalribex.ycx.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

/**
 * ButterKnife ViewBinder for RechargeListAdapter.ViewHolder and its subclasses.
 */
public class RechargeListAdapter$ViewHolder$$ViewBinder<T extends RechargeListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the holder so that unbind clears exactly the fields the constructor set.
   */
  protected static class InnerUnbinder<T extends RechargeListAdapter.ViewHolder> implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind then throws.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each view is required: a missing id or wrong view type raises an error naming the quoted
      // field.
      target.tvRechargeType = finder.findRequiredViewAsType(source, R.id.tv_recharge_type, "field 'tvRechargeType'", TextView.class);
      target.tvRechargeTime = finder.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'tvRechargeTime'", TextView.class);
      target.tvRechargeCount = finder.findRequiredViewAsType(source, R.id.tv_recharge_count, "field 'tvRechargeCount'", TextView.class);
      target.rlItem = finder.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
      target.forward8 = finder.findRequiredViewAsType(source, R.id.forward8, "field 'forward8'", ImageView.class);
      target.typeInvoice = finder.findRequiredViewAsType(source, R.id.type_invoice, "field 'typeInvoice'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Stops a second unbind on the same holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvRechargeType = null;
      target.tvRechargeTime = null;
      target.tvRechargeCount = null;
      target.rlItem = null;
      target.forward8 = null;
      target.typeInvoice = null;

      // Cleared after the fields, so the check above catches any repeat call.
      this.target = null;
    }
  }
}
