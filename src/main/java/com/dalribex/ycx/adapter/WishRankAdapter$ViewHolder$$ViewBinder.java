/*
 * Links a WishRankAdapter row holder to its six child views by id, and can later clear those
 * links. bind creates an InnerUnbinder. Its constructor looks up each view in source through the
 * Finder, requires that view to exist with the stated type, and stores it in the matching holder
 * field. unbind nulls the same fields and then drops its own target reference.
 */
package com.dalribex.ycx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class WishRankAdapter$ViewHolder$$ViewBinder<T extends WishRankAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WishRankAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is passed so that, if a view is missing or has the wrong type, the
      // failure names the holder field involved.
      target.mTextRanking = finder.findRequiredViewAsType(source, R.id.text_ranking, "field 'mTextRanking'", TextView.class);
      target.mImageHead = finder.findRequiredViewAsType(source, R.id.image_head, "field 'mImageHead'", ImageView.class);
      target.mTextUserName = finder.findRequiredViewAsType(source, R.id.text_user_name, "field 'mTextUserName'", TextView.class);
      target.mTextUserPhone = finder.findRequiredViewAsType(source, R.id.text_user_phone, "field 'mTextUserPhone'", TextView.class);
      target.mImageIsSelf = finder.findRequiredViewAsType(source, R.id.image_is_self, "field 'mImageIsSelf'", ImageView.class);
      target.mTextWishNum = finder.findRequiredViewAsType(source, R.id.text_wish_num, "field 'mTextWishNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so each unbinder can be unbound only once; a
      // second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextRanking = null;
      target.mImageHead = null;
      target.mTextUserName = null;
      target.mTextUserPhone = null;
      target.mImageIsSelf = null;
      target.mTextWishNum = null;

      this.target = null;
    }
  }
}
