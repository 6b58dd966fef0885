/*
 * Binds nine view fields of a CarOwnerOccupancyActivity to views found by id, and later clears
 * them. bind hands the work to InnerUnbinder, whose constructor looks up each view and writes it
 * straight into the activity's package-visible fields. unbind sets those same fields back to null
 * and drops the target, so unbind must follow a bind and can run only once.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ScrollListView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Each call returns a new unbinder, so every bind needs its own matching unbind.
 */
public class CarOwnerOccupancyActivity$$ViewBinder<T extends com.dalribex.ycx.activity.CarOwnerOccupancyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.CarOwnerOccupancyActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so it fails if the id is missing or the view is of
      // another class. The layout must therefore hold all nine ids.
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout2, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
      target.mLayoutBtnAddCar1 = finder.findRequiredViewAsType(source, R.id.layout_btn_add_car1, "field 'mLayoutBtnAddCar1'", LinearLayout.class);
      target.mLlOwnerCar = finder.findRequiredViewAsType(source, R.id.ll_owner_car, "field 'mLlOwnerCar'", LinearLayout.class);
      target.mTvCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
      target.mTvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
      target.mTvCarIncome = finder.findRequiredViewAsType(source, R.id.tv_car_income, "field 'mTvCarIncome'", TextView.class);
      target.mImageNoCar = finder.findRequiredViewAsType(source, R.id.image_no_car, "field 'mImageNoCar'", ImageView.class);
      target.mListViewOwnerCar = finder.findRequiredViewAsType(source, R.id.list_view_owner_car, "field 'mListViewOwnerCar'", ScrollListView.class);
      target.mTextDivide = finder.findRequiredViewAsType(source, R.id.tv_car_divide, "field 'mTextDivide'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws rather than doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRefreshLayout = null;
      target.mLayoutBtnAddCar1 = null;
      target.mLlOwnerCar = null;
      target.mTvCarNum = null;
      target.mTvOrderNum = null;
      target.mTvCarIncome = null;
      target.mImageNoCar = null;
      target.mListViewOwnerCar = null;
      target.mTextDivide = null;

      // Dropping the target is what makes any later unbind call hit the check above.
      this.target = null;
    }
  }
}
