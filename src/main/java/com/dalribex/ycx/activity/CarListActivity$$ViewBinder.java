/*
 * Wires the two views of a CarListActivity to their layout ids and later clears them. bind hands
 * the finder and source to InnerUnbinder, whose constructor looks up each view as a required view
 * of the stated type, and whose unbind sets both fields and its own target to null.
 */
package com.dalribex.ycx.activity;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CarListActivity$$ViewBinder<T extends CarListActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder paramFinder, T paramT, Object paramObject)
  {
    return new InnerUnbinder<>(paramT, paramFinder, paramObject);
  }

  protected static class InnerUnbinder<T extends CarListActivity>
    implements Unbinder
  {
    protected T target;

    protected InnerUnbinder(T paramT, Finder paramFinder, Object paramObject)
    {
      this.target = paramT;
      paramT.mRvList = paramFinder.findRequiredViewAsType(paramObject, R.id.rvList, "field 'mRvList'", LRecyclerView.class);
      paramT.mLlNoCar = paramFinder.findRequiredViewAsType(paramObject, R.id.ll_no_car, "field 'mLlNoCar'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
      T localObject = this.target;
      // A null target marks a finished unbind, so a second call throws instead of passing
      // silently.
      if (localObject == null)
        throw new IllegalStateException("Bindings already cleared.");
      localObject.mRvList = null;
      localObject.mLlNoCar = null;
      this.target = null;
    }
  }
}
