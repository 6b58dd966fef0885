package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
            target.tvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
            target.tvCar = finder.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
            target.tvOrderTake = finder.findRequiredViewAsType(source, R.id.tv_order_take, "field 'tvOrderTake'", TextView.class);
            target.tvOrderReturncar = finder.findRequiredViewAsType(source, R.id.tv_order_returncar, "field 'tvOrderReturncar'", TextView.class);
            target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
            target.btnUseCar = finder.findRequiredViewAsType(source, R.id.btn_use_car, "field 'btnUseCar'", Button.class);
            target.btnPay = finder.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
            target.btnEvaluate = finder.findRequiredViewAsType(source, R.id.btn_evaluate, "field 'btnEvaluate'", Button.class);
            target.btnLookContract = finder.findRequiredViewAsType(source, R.id.btn_look_contract, "field 'btnLookContract'", Button.class);
            target.btnRouteDetail = finder.findRequiredViewAsType(source, R.id.btn_route_detail, "field 'btnRouteDetail'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.tvOrderNo = null;
            target.tvOrderState = null;
            target.tvCar = null;
            target.tvOrderTake = null;
            target.tvOrderReturncar = null;
            target.tvMoney = null;
            target.btnUseCar = null;
            target.btnPay = null;
            target.btnEvaluate = null;
            target.btnLookContract = null;
            target.btnRouteDetail = null;
            this.target = null;
        }
    }
}
