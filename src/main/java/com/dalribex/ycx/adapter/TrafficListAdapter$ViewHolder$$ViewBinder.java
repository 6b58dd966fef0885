/*
 * Fills the eight view fields of a TrafficListAdapter.ViewHolder from a source through
 * ButterKnife's Finder, and returns an Unbinder that clears them again. bind only constructs
 * InnerUnbinder, and its constructor does all the lookups. unbind may run once: it nulls the
 * fields and then target, and a later call throws IllegalStateException.
 */
package com.dalribex.ycx.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class TrafficListAdapter$ViewHolder$$ViewBinder<T extends TrafficListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned InnerUnbinder is both the result of binding and the handle for undoing it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends TrafficListAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each required lookup fails if the id is not in the source view or the view is not of
            // the expected class, so item_traffic_list must contain every id below.
            target.trafficCarNo = finder.findRequiredViewAsType(source, R.id.traffic_car_no, "field 'trafficCarNo'", TextView.class);
            target.trafficCarStatu = finder.findRequiredViewAsType(source, R.id.traffic_car_statu, "field 'trafficCarStatu'", TextView.class);
            target.trafficCarType = finder.findRequiredViewAsType(source, R.id.traffic_car_type, "field 'trafficCarType'", TextView.class);
            target.trafficOrderNo = finder.findRequiredViewAsType(source, R.id.traffic_order_no, "field 'trafficOrderNo'", TextView.class);
            target.trafficOrderTime = finder.findRequiredViewAsType(source, R.id.traffic_order_time, "field 'trafficOrderTime'", TextView.class);
            target.trafficOrderScore = finder.findRequiredViewAsType(source, R.id.traffic_order_score, "field 'trafficOrderScore'", TextView.class);
            target.trafficOrderFine = finder.findRequiredViewAsType(source, R.id.traffic_order_fine, "field 'trafficOrderFine'", TextView.class);
            // trafficItem must be bound before the holder's constructor attaches its click
            // listener.
            target.trafficItem = finder.findRequiredViewAsType(source, R.id.traffic_item, "field 'trafficItem'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so repeating it is rejected rather than
            // ignored.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.trafficCarNo = null;
            target.trafficCarStatu = null;
            target.trafficCarType = null;
            target.trafficOrderNo = null;
            target.trafficOrderTime = null;
            target.trafficOrderScore = null;
            target.trafficOrderFine = null;
            target.trafficItem = null;
            // Nulling target last lets the check above catch any second call.
            this.target = null;
        }
    }
}
