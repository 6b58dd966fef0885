/*
 * Looks up the eight views of a PrivilegeAdapter.ViewHolder row by resource id and stores them in
 * the holder's fields, then sets them back to null on unbind. bind does no lookups itself: the
 * InnerUnbinder constructor performs all of them, and the returned Unbinder is the only handle for
 * clearing them later.
 */
package com.dalribex.ycx.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implements ButterKnife's ViewBinder contract for PrivilegeAdapter.ViewHolder and any subclass of
 * it.
 */
public class PrivilegeAdapter$ViewHolder$$ViewBinder<T extends PrivilegeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound holder so that unbind reaches the same fields the constructor filled.
   */
  protected static class InnerUnbinder<T extends PrivilegeAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which makes any later unbind call fail.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type raises an error that names
      // the quoted field.
      target.sdvCarlistPictrue = finder.findRequiredViewAsType(source, R.id.sdv_carlist_pictrue, "field 'sdvCarlistPictrue'", SimpleDraweeView.class);
      target.tvCarlistType = finder.findRequiredViewAsType(source, R.id.tv_carlist_type, "field 'tvCarlistType'", TextView.class);
      target.tvCarlistPlatenumber = finder.findRequiredViewAsType(source, R.id.tv_carlist_platenumber, "field 'tvCarlistPlatenumber'", TextView.class);
      target.tvCarlistCompany = finder.findRequiredViewAsType(source, R.id.tv_carlist_company, "field 'tvCarlistCompany'", TextView.class);
      target.tvCarlistDistance = finder.findRequiredViewAsType(source, R.id.tv_carlist_distance, "field 'tvCarlistDistance'", TextView.class);
      target.tvCarlistLocation = finder.findRequiredViewAsType(source, R.id.tv_carlist_location, "field 'tvCarlistLocation'", TextView.class);
      target.tvCarlistPrice = finder.findRequiredViewAsType(source, R.id.tv_carlist_price, "field 'tvCarlistPrice'", TextView.class);
      target.tv_cell = finder.findRequiredViewAsType(source, R.id.tv_cell, "field 'tv_cell'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding the same holder twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.sdvCarlistPictrue = null;
      target.tvCarlistType = null;
      target.tvCarlistPlatenumber = null;
      target.tvCarlistCompany = null;
      target.tvCarlistDistance = null;
      target.tvCarlistLocation = null;
      target.tvCarlistPrice = null;
      target.tv_cell = null;

      // Cleared after the view fields, so the next call stops at the check above.
      this.target = null;
    }
  }
}
