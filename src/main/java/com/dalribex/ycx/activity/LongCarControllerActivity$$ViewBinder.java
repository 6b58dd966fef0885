/*
 * Copies each view that the activity's fields need out of a view source into those fields, and
 * clears them again. bind builds an InnerUnbinder, and its constructor does every lookup at once,
 * so the activity's fields are filled as soon as bind returns. unbind later sets the same fields
 * to null and drops the activity reference. Calling unbind a second time throws.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.SpreadAnimationView;

public class LongCarControllerActivity$$ViewBinder<T extends LongCarControllerActivity> implements ViewBinder<T> {
    /**
     * Holds no state of its own. The Finder decides how ids are resolved against source, and the
     * returned Unbinder is the only handle for clearing the fields later.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the bound activity until unbind runs. A null target marks the bindings as already
     * cleared.
     */
    protected static class InnerUnbinder<T extends LongCarControllerActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            // The target is stored before the lookups so that unbind can reach the same instance
            // later.
            this.target = target;

            // Each findRequiredViewAsType call throws if the id is absent from source or its view
            // is not of the given class. All 28 ids must therefore be present in the layout. The
            // quoted field name is only used in that error message. Note that mTextEndTime is read
            // from tv_mileage and tv_lock_or_unlock from tv_unlock.
            target.mTextEndTime = finder.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTextEndTime'", TextView.class);
            target.tv_power_left = finder.findRequiredViewAsType(source, R.id.tv_power_left, "field 'tv_power_left'", TextView.class);
            target.tv_hint_useOrReturn = finder.findRequiredViewAsType(source,R.id.tv_hint_useOrReturn,"field 'tv_hint_useOrReturn'", TextView.class);
            target.tv_time_useOrReturn = finder.findRequiredViewAsType(source,R.id.tv_time_useOrReturn,"field 'tv_time_useOrReturn'", TextView.class);
            target.iv_car_status = finder.findRequiredViewAsType(source, R.id.iv_car_status, "field 'iv_car_status'", ImageView.class);
            target.iv_horn = finder.findRequiredViewAsType(source, R.id.iv_horn, "field 'iv_horn'", ImageView.class);
            target.iv_unlock = finder.findRequiredViewAsType(source, R.id.iv_unlock, "field 'iv_unlock'", ImageView.class);
            target.tv_lock_or_unlock = finder.findRequiredViewAsType(source, R.id.tv_unlock, "field 'tv_lock_or_unlock'", TextView.class);
            target.iv_search_car = finder.findRequiredViewAsType(source, R.id.iv_search_car, "field 'iv_search_car'", ImageView.class);
            target.iv_return_car = finder.findRequiredViewAsType(source, R.id.iv_return_car, "field 'iv_return_car'", ImageView.class);
            target.ll_image_back = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
            target.mTvBtnBottom = finder.findRequiredViewAsType(source, R.id.tv_btn_bottom, "field 'mTvBtnBottom'", TextView.class);
            target.spread_animation_view = finder.findRequiredViewAsType(source, R.id.spread_animation_view, "field 'spread_animation_view'", SpreadAnimationView.class);
            target.iv_line = finder.findRequiredViewAsType(source, R.id.iv_line, "field 'iv_line'", ImageView.class);
            target.iv_curve = finder.findRequiredViewAsType(source, R.id.iv_curve, "field 'iv_curve'", ImageView.class);
            target.tvHintMileage = finder.findRequiredViewAsType(source, R.id.tv_hint_mileage, "field 'tvHintMileage'", TextView.class);
            target.tvHintPowerLeft = finder.findRequiredViewAsType(source, R.id.tv_hint_power_left, "field 'tvHintPowerLeft'", TextView.class);
            target.llHorn = finder.findRequiredViewAsType(source, R.id.ll_horn, "field 'llHorn'", LinearLayout.class);
            target.llOpen = finder.findRequiredViewAsType(source, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
            target.ivLock = finder.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
            target.tvLock = finder.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
            target.llLock = finder.findRequiredViewAsType(source, R.id.ll_lock, "field 'llLock'", LinearLayout.class);
            target.llFind = finder.findRequiredViewAsType(source, R.id.ll_find, "field 'llFind'", LinearLayout.class);
            target.ivBluetooth = finder.findRequiredViewAsType(source, R.id.iv_bluetooth, "field 'ivBluetooth'", ImageView.class);
            target.llBluetooth = finder.findRequiredViewAsType(source, R.id.ll_bluetooth, "field 'llBluetooth'", LinearLayout.class);
            target.ll_parking = finder.findRequiredViewAsType(source,R.id.ll_parking,"field 'll_parking'", LinearLayout.class);
            target.tvCallLicence = finder.findRequiredViewAsType(source, R.id.tv_call_licence, "field 'tvCallLicence'", TextView.class);
            target.mTextBtnRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTextBtnRight'", TextView.class);
        }

        @Override
        public void unbind() {
            // The field is read into a local so the null check and the clearing below act on one
            // reference.
            T target = this.target;
            // A second unbind finds target already null and fails at this check instead of
            // silently doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Clears the same 28 fields the constructor set, so the activity keeps no view
            // references once unbound.
            target.mTextEndTime = null;
            target.tv_power_left = null;
            target.tv_hint_useOrReturn = null;
            target.tv_time_useOrReturn = null;
            target.iv_car_status = null;
            target.iv_horn = null;
            target.iv_unlock = null;
            target.tv_lock_or_unlock = null;
            target.iv_search_car =null;
            target.iv_return_car = null;
            target.ll_image_back = null;
            target.mTvBtnBottom = null;
            target.spread_animation_view = null;
            target.iv_line = null;
            target.iv_curve = null;
            target.tvHintMileage = null;
            target.tvHintPowerLeft = null;
            target.llHorn = null;
            target.llOpen = null;
            target.ivLock = null;
            target.tvLock = null;
            target.llLock = null;
            target.llFind = null;
            target.ivBluetooth = null;
            target.llBluetooth = null;
            target.ll_parking = null;
            target.tvCallLicence = null;
            target.mTextBtnRight = null;

            // Dropping the reference here is what makes the guard above fire on any later call.
            this.target = null;
        }
    }

}
