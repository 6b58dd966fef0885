/*
 * Binds the single panorama view of WatchFullPicActivity: bind creates an InnerUnbinder whose
 * constructor looks the view up in source and stores it on the activity, and unbind later clears
 * that field.
 */
package com.dalribex.ycx.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.zph.glpanorama.GLPanorama;

public class WatchFullPicActivity$$ViewBinder<T extends WatchFullPicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WatchFullPicActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mGLPanorama = finder.findRequiredViewAsType(source, R.id.mGLPanorama, "field 'mGLPanorama'", GLPanorama.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already cleared and fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mGLPanorama = null;

      this.target = null;
    }
  }
}
