/*
 * Wires the views of UseCarActivity's layout into its fields and clears them again, following
 * ButterKnife's binder contract. bind() passes the finder, target and view source to
 * InnerUnbinder, whose constructor looks up each view id, casts it to the field's type and assigns
 * it. The returned Unbinder later sets each of those fields back to null, so a binding lasts from
 * bind() until unbind(), and each Unbinder can be used only once.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dalribex.ycx.R;
import com.dalribex.ycx.view.AdaptViewPager;

/**
 * The type bound lets UseCarActivity or any subclass be the target; the binder itself holds no
 * state, and everything it binds lives in the returned InnerUnbinder.
 */
public class UseCarActivity$$ViewBinder<T extends UseCarActivity> implements ViewBinder<T> {

    /**
     * Holds the target between bind and unbind; a null target means the bindings have already been
     * cleared.
     */
    protected static class InnerUnbinder<T extends UseCarActivity> implements Unbinder {
        protected T target;

        /**
         * Every lookup is required: if an id is missing from source, or the view is not of the
         * named class, the finder fails with the quoted field description instead of leaving the
         * field null. The layout and these ids must therefore stay in step.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mMapView = finder.findRequiredViewAsType(source, R.id.map_usecar, "field 'mMapView'", MapView.class);
            target.ll_image_back = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
            target.tv_take_car = finder.findRequiredViewAsType(source, R.id.tv_take_car, "field 'tv_take_car'", TextView.class);
            target.tv_return_car = finder.findRequiredViewAsType(source, R.id.tv_return_car, "field 'tv_return_car'", TextView.class);
            target.bt_by_car = finder.findRequiredViewAsType(source, R.id.bt_by_car, "field 'bt_by_car'", Button.class);
            target.vpUserCar = finder.findRequiredViewAsType(source, R.id.vp_usercar, "field 'vpUserCar'", AdaptViewPager.class);
            target.mLeft = finder.findRequiredViewAsType(source, R.id.sdv_left, "field 'mLeft'", ImageView.class);
            target.mRight = finder.findRequiredViewAsType(source, R.id.sdv_right, "field 'mRight'", ImageView.class);
            target.ll_no_car = finder.findRequiredViewAsType(source, R.id.ll_no_car, "field 'll_no_car'", LinearLayout.class);
            target.mTextHintText = finder.findRequiredViewAsType(source, R.id.act_use_car_text_hint_text, "field 'mTextHintText'", TextView.class);
            target.rl_get_car_list = finder.findRequiredViewAsType(source, R.id.rl_get_car_list, "field 'rl_get_car_list'", RelativeLayout.class);
            target.mLayoutHourHasCarHint = finder.findRequiredViewAsType(source, R.id.layout_hour_has_car_hint, "field 'mLayoutHourHasCarHint'", LinearLayout.class);
            target.mTextBtnHasCarHint = finder.findRequiredViewAsType(source, R.id.text_btn_has_car_hint, "field 'mTextBtnHasCarHint'", TextView.class);
            target.mTextShortAddress = finder.findRequiredViewAsType(source, R.id.tv_smalladdress, "field 'mTextShortAddress'", TextView.class);
            target.mTextLongAddress = finder.findRequiredViewAsType(source, R.id.tv_car_address, "field 'mTextLongAddress'", TextView.class);
            target.mTextDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTextDistance'", TextView.class);
            target.mTextParkNum = finder.findRequiredViewAsType(source, R.id.tv_stop, "field 'mTextParkNum'", TextView.class);
            target.mTextChargeNum = finder.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTextChargeNum'", TextView.class);
            target.mLayoutBtnPointInfo = finder.findRequiredViewAsType(source, R.id.layout_internet_point, "field 'mLayoutBtnPointInfo'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // Copying the field into a local lets the null check and the clearing below work on
            // the same reference.
            T target = this.target;
            // A second unbind call finds target already null and throws, so each Unbinder is
            // single use.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            target.mMapView = null;
            target.ll_image_back = null;
            target.tv_take_car = null;
            target.tv_return_car = null;
            target.bt_by_car = null;
            target.vpUserCar = null;
            target.mLeft = null;
            target.mRight = null;
            target.ll_no_car = null;
            target.mTextHintText = null;
            target.rl_get_car_list = null;
            target.mLayoutHourHasCarHint = null;
            target.mTextBtnHasCarHint = null;
            target.mTextShortAddress = null;
            target.mTextLongAddress = null;
            target.mTextDistance = null;
            target.mTextParkNum = null;
            target.mTextChargeNum = null;
            target.mLayoutBtnPointInfo = null;

            // Dropping the reference releases the activity and arms the check above for any later
            // call.
            this.target = null;
        }
    }

    /**
     * Called once per bind; the returned Unbinder is the only handle that can undo these field
     * assignments.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }
}
