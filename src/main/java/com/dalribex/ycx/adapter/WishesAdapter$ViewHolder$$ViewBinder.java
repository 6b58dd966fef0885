/*
 * Connects a WishesAdapter row holder to its five child views by id: type icon, title,
 * description, time and count. bind returns an InnerUnbinder whose constructor finds each required
 * view in source through the Finder and assigns it to the holder field. unbind sets those fields
 * back to null and then releases the target.
 */
package com.dalribex.ycx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class WishesAdapter$ViewHolder$$ViewBinder<T extends WishesAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WishesAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup requires the view to exist with the given type; the quoted field name
      // identifies which holder field failed.
      target.ivWishesType = finder.findRequiredViewAsType(source, R.id.iv_wishes_type, "field 'ivWishesType'", ImageView.class);
      target.tvTitleWishes = finder.findRequiredViewAsType(source, R.id.tv_title_wishes, "field 'tvTitleWishes'", TextView.class);
      target.tvDescWishes = finder.findRequiredViewAsType(source, R.id.tv_desc_wishes, "field 'tvDescWishes'", TextView.class);
      target.tvTimeWishes = finder.findRequiredViewAsType(source, R.id.tv_time_wishes, "field 'tvTimeWishes'", TextView.class);
      target.tvCountWishes = finder.findRequiredViewAsType(source, R.id.tv_count_wishes, "field 'tvCountWishes'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so each unbinder may be unbound only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivWishesType = null;
      target.tvTitleWishes = null;
      target.tvDescWishes = null;
      target.tvTimeWishes = null;
      target.tvCountWishes = null;

      // Clearing the reference both marks the unbinder as used and stops it holding on to the
      // holder.
      this.target = null;
    }
  }
}
