/*
 * Butter Knife binding for ChargeStationDetailActivity: the InnerUnbinder made by bind finds
 * eleven TextViews in the source by id and assigns them to the activity's fields. It keeps the
 * activity so that unbind can null the same fields. The field name passed with each lookup names
 * the missing view if the bind fails, and unbind throws once the bindings are already cleared.
 */
package com.dalribex.ycx.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class ChargeStationDetailActivity$$ViewBinder<T extends ChargeStationDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChargeStationDetailActivity> implements Unbinder {
        protected T target;

        /**
         * Fields are assigned in lookup order, so if one required view is absent, the ones before
         * it are already set when the bind fails.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mTvStakeStatus = finder.findRequiredViewAsType(source, R.id.tv_stake_status, "field 'mTvStakeStatus'", TextView.class);
            target.mTvNumQuick = finder.findRequiredViewAsType(source, R.id.tv_num_quick, "field 'mTvNumQuick'", TextView.class);
            target.mTvNumSlow = finder.findRequiredViewAsType(source, R.id.tv_num_slow, "field 'mTvNumSlow'", TextView.class);
            target.mTvPayInfo = finder.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'mTvPayInfo'", TextView.class);
            target.mTvPriceElectricity = finder.findRequiredViewAsType(source, R.id.tv_price_electricity, "field 'mTvPriceElectricity'", TextView.class);
            target.mTvMoneyPark = finder.findRequiredViewAsType(source, R.id.tv_money_park, "field 'mTvMoneyPark'", TextView.class);
            target.mTvMoneyService = finder.findRequiredViewAsType(source, R.id.tv_money_service, "field 'mTvMoneyService'", TextView.class);
            target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
            target.mTvStakeLocation = finder.findRequiredViewAsType(source, R.id.tv_stake_location, "field 'mTvStakeLocation'", TextView.class);
            target.mTvChargeStationName = finder.findRequiredViewAsType(source, R.id.tv_charge_station_name, "field 'mTvChargeStationName'", TextView.class);
            target.mTvOpenTime = finder.findRequiredViewAsType(source, R.id.tv_open_time, "field 'mTvOpenTime'", TextView.class);
        }

        @Override
        public void unbind() {
            // Reading the field into a local first lets the null check and the clearing act on the
            // same target; once cleared, this unbinder cannot be reused.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mTvStakeStatus = null;
                target.mTvNumQuick = null;
                target.mTvNumSlow = null;
                target.mTvPayInfo = null;
                target.mTvPriceElectricity = null;
                target.mTvMoneyPark = null;
                target.mTvMoneyService = null;
                target.mTvPhone = null;
                target.mTvStakeLocation = null;
                target.mTvChargeStationName = null;
                target.mTvOpenTime = null;
                // Dropping the target last is what makes a later unbind call throw instead of
                // quietly succeeding.
                this.target = null;
            }
        }
    }
}
