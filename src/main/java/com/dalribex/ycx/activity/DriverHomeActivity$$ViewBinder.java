/*
 * Butter Knife binding for the driver page: bind hands the activity to an InnerUnbinder, whose
 * constructor looks up eight required views in source, from the rounded avatar to the XListView of
 * reviews, and assigns them to the activity's fields. unbind nulls those fields and then drops its
 * own reference, so the views are no longer held through the activity once it is called.
 */
package com.dalribex.ycx.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.RoundedImageView;
import com.dalribex.ycx.view.xlist.XListView;

public class DriverHomeActivity$$ViewBinder<T extends DriverHomeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DriverHomeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or a view whose class does not match the requested type makes this lookup
      // fail, with the field name in the message.
      target.headportrait = finder.findRequiredViewAsType(source, R.id.headportrait, "field 'headportrait'", RoundedImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_car_style = finder.findRequiredViewAsType(source, R.id.tv_car_style, "field 'tv_car_style'", TextView.class);
      target.tv_card = finder.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
      target.tv_score = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
      target.tv_alternative = finder.findRequiredViewAsType(source, R.id.tv_alternative, "field 'tv_alternative'", TextView.class);
      target.tv_ranking_list = finder.findRequiredViewAsType(source, R.id.tv_ranking_list, "field 'tv_ranking_list'", TextView.class);
      target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Checked first so that calling unbind twice throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.headportrait = null;
      target.tv_name = null;
      target.tv_car_style = null;
      target.tv_card = null;
      target.tv_score = null;
      target.tv_alternative = null;
      target.tv_ranking_list = null;
      target.listview = null;

      this.target = null;
    }
  }
}
