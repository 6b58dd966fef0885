/*
 * Fills the four TextView fields of a VehicleOrderAdapter.ViewHolder by id through ButterKnife's
 * Finder, and returns an Unbinder that nulls them later. bind only creates InnerUnbinder, and its
 * constructor does all the lookups. unbind can run once, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.dalribex.ycx.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class VehicleOrderAdapter$ViewHolder$$ViewBinder<T extends VehicleOrderAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned object holds the binding and is also the way to undo it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends VehicleOrderAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each required lookup fails if adapter_vehorder_list lacks the id or the view is not
            // a TextView.
            target.tv_veh_order_start_time = finder.findRequiredViewAsType(source, R.id.tv_veh_order_start_time, "field 'tv_veh_order_start_time'", TextView.class);
            target.tv_veh_order_end_time = finder.findRequiredViewAsType(source, R.id.tv_veh_order_end_time, "field 'tv_veh_order_end_time'", TextView.class);
            target.tv_veh_order_mileage = finder.findRequiredViewAsType(source, R.id.tv_veh_order_mileage, "field 'tv_veh_order_mileage'", TextView.class);
            target.tv_veh_order_money = finder.findRequiredViewAsType(source, R.id.tv_veh_order_money, "field 'tv_veh_order_money'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                // A null target means the fields were already cleared.
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.tv_veh_order_start_time = null;
            target.tv_veh_order_end_time = null;
            target.tv_veh_order_mileage = null;
            target.tv_veh_order_money = null;
            // Nulling target last lets the check above reject any further unbind.
            this.target = null;
        }
    }
}
