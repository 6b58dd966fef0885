/*
 * Generated Butter Knife binder that copies the views of OnTheWayActivity's layout into the
 * activity's fields and clears them again. `bind` creates an InnerUnbinder whose constructor does
 * every lookup at once. Its `unbind` nulls the same nine fields and then forgets the target.
 */
package com.dalribex.ycx.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.xlist.XListView;

public class OnTheWayActivity$$ViewBinder<T extends OnTheWayActivity> implements ViewBinder<T> {
  /**
   * Builds the unbinder, which does all the lookups inside its constructor. The returned object is
   * the only way to release the references later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity between `bind` and `unbind`. A null target means the bindings have
   * already been released.
   */
  protected static class InnerUnbinder<T extends OnTheWayActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required one, so if the layout in `source` lacks one of these ids,
      // binding fails instead of leaving that field null.
      target.right_btn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_start_location = finder.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tv_start_location'", TextView.class);
      target.tv_end_location = finder.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tv_end_location'", TextView.class);
      target.tv_by_normal = finder.findRequiredViewAsType(source, R.id.tv_by_normal, "field 'tv_by_normal'", TextView.class);
      target.tv_by_time = finder.findRequiredViewAsType(source, R.id.tv_by_time, "field 'tv_by_time'", TextView.class);
      target.tv_by_distance = finder.findRequiredViewAsType(source, R.id.tv_by_distance, "field 'tv_by_distance'", TextView.class);
      target.tv_by_price = finder.findRequiredViewAsType(source, R.id.tv_by_price, "field 'tv_by_price'", TextView.class);
      // The resource id is `listview` in lower case while the field is `listView`. The quoted
      // field name only appears in the failure message.
      target.listView = finder.findRequiredViewAsType(source, R.id.listview, "field 'listView'", XListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call to `unbind` throws, because the first call cleared `target`.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.right_btn = null;
      target.tv_time = null;
      target.tv_start_location = null;
      target.tv_end_location = null;
      target.tv_by_normal = null;
      target.tv_by_time = null;
      target.tv_by_distance = null;
      target.tv_by_price = null;
      target.listView = null;

      // Drops the reference to the activity only after its view fields are nulled, so the guard
      // above applies to any later call.
      this.target = null;
    }
  }
}
