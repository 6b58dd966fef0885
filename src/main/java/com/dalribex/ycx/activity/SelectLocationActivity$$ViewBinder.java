/*
 * Binds the search box, clear icon, empty view and result list of a SelectLocationActivity for
 * ButterKnife. bind creates InnerUnbinder, whose constructor finds each of the four views by id in
 * the source, checks its type and stores it in the target's field. unbind sets all four fields to
 * null and drops the saved target. After that, a second call to unbind throws an
 * IllegalStateException.
 */
package com.dalribex.ycx.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class SelectLocationActivity$$ViewBinder<T extends SelectLocationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectLocationActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
      target.iv_search_clear = finder.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'iv_search_clear'", ImageView.class);
      target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
      target.mResultListView = finder.findRequiredViewAsType(source, R.id.lv_location, "field 'mResultListView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_search = null;
      target.iv_search_clear = null;
      target.emptyView = null;
      target.mResultListView = null;

      this.target = null;
    }
  }
}
