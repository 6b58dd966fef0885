/*
 * Connects the picture screen's pager and root layout to its fields by id. `bind` returns an
 * unbinder that looks both views up at construction and fails if either is missing or has another
 * type. `unbind` clears the fields and throws if called a second time.
 */
package com.dalribex.ycx.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.garsanex.dependencieslib.lookpicture.ImageViewPager;

public class LookPictureActivity$$ViewBinder<T extends LookPictureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All view lookups happen inside the `InnerUnbinder` constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LookPictureActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.imageViewPager = finder.findRequiredViewAsType(source, R.id.imageViewPager, "field 'imageViewPager'", ImageViewPager.class);
      target.activityImageViewPager = finder.findRequiredViewAsType(source, R.id.activity_image_view_pager, "field 'activityImageViewPager'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null `target` means `unbind` already ran, so a repeat call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewPager = null;
      target.activityImageViewPager = null;

      // Releasing the activity reference arms the repeat-call check above.
      this.target = null;
    }
  }
}
