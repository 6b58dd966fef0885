package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ScrollListView;

public class LongOrderDetailActivity$$ViewBinder<T extends LongOrderDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LongOrderDetailActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mTvVehicleNo = finder.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'mTvVehicleNo'", TextView.class);
            target.mTvVehicleType = finder.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'mTvVehicleType'", TextView.class);
            target.mTvPickNameAndDate = finder.findRequiredViewAsType(source, R.id.tv_pick_name_and_date, "field 'mTvPickNameAndDate'", TextView.class);
            target.mTvReturnNameAndDate = finder.findRequiredViewAsType(source, R.id.tv_return_name_and_date, "field 'mTvReturnNameAndDate'", TextView.class);
            target.mCostListView = finder.findRequiredViewAsType(source, R.id.list_view_cost, "field 'mCostListView'", ScrollListView.class);
            target.mServiceListView = finder.findRequiredViewAsType(source, R.id.list_view_service, "field 'mServiceListView'", ScrollListView.class);
            target.mDiscountListView = finder.findRequiredViewAsType(source, R.id.list_view_discount, "field 'mDiscountListView'", ScrollListView.class);
            target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
            target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
            target.mBtnChangeCar = finder.findRequiredViewAsType(source, R.id.btn_change_car, "field 'mBtnChangeCar'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.mTvVehicleNo = null;
            target.mTvVehicleType = null;
            target.mTvPickNameAndDate = null;
            target.mTvReturnNameAndDate = null;
            target.mCostListView = null;
            target.mServiceListView = null;
            target.mDiscountListView = null;
            target.mTvMoney = null;
            target.mBtnSubmit = null;
            target.mBtnChangeCar = null;
            this.target = null;
        }
    }
}
