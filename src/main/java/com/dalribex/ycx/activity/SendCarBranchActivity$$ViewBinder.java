/*
 * Butter Knife binder that fills the three view fields of a SendCarBranchActivity from a view
 * source and later clears them. bind hands the work to an InnerUnbinder: its constructor does the
 * lookups, and its unbind nulls the fields once.
 */
package com.dalribex.ycx.activity;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.dalribex.ycx.R;

public class SendCarBranchActivity$$ViewBinder<T extends SendCarBranchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can reach the same fields; target becomes null after the first
   * unbind.
   */
  protected static class InnerUnbinder<T extends SendCarBranchActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an error naming the field if the id is missing or the view has
      // another type.
      target.mLayoutBtnSearch = finder.findRequiredViewAsType(source, R.id.layout_btn_search, "field 'mLayoutBtnSearch'", LinearLayout.class);
      target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
      target.mListViewAddress = finder.findRequiredViewAsType(source, R.id.list_view_address, "field 'mListViewAddress'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws rather than passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLayoutBtnSearch = null;
      target.mMapView = null;
      target.mListViewAddress = null;

      this.target = null;
    }
  }
}
