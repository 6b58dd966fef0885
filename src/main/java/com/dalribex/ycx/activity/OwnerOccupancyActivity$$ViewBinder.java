/*
 * Binds the car-list screen's list, add button and back area onto the activity's fields by
 * resource id, and clears them again on unbind. bind returns an InnerUnbinder whose constructor
 * does the lookups, so every field is set once bind returns. unbind works only once, because it
 * nulls its stored target.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.MyListView;

public class OwnerOccupancyActivity$$ViewBinder<T extends OwnerOccupancyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OwnerOccupancyActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType needs each id to be present in source as the given class, and the
      // quoted field description names the field if the lookup fails.
      target.lv_mycar = finder.findRequiredViewAsType(source, R.id.lv_mycar, "field 'lv_mycar'", MyListView.class);
      target.btn_add_car = finder.findRequiredViewAsType(source, R.id.btn_add_car, "field 'btn_add_car'", Button.class);
      target.ll_image_back = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The first unbind sets target to null, so any second call throws here instead of clearing
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv_mycar = null;
      target.btn_add_car = null;
      target.ll_image_back = null;

      this.target = null;
    }
  }
}
