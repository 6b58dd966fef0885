/*
 * Fills the fragment's view fields from its inflated layout and clears them again when the view
 * goes away. bind creates an InnerUnbinder, and its constructor looks up each layout id in source
 * through the Finder, checks the view's class and stores it on the target. The returned Unbinder's
 * unbind sets every one of those fields back to null and drops its own target reference. Calls
 * must come in the order bind, then unbind once; a second unbind throws.
 */
package com.dalribex.ycx.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.dalribex.ycx.R;
import com.recker.flybanner.FlyBanner;

/**
 * The type parameter lets the same binder serve NewLongFragment and any subclass, because only
 * fields declared on NewLongFragment are written.
 */
public class NewLongFragment$$ViewBinder<T extends NewLongFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The source is the root view handed over by the fragment's onCreateView. All fields are
        // already assigned by the time this returns, because the work happens in the InnerUnbinder
        // constructor.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the fragment between bind and unbind. A null target marks bindings that have already
     * been cleared.
     */
    protected static class InnerUnbinder<T extends NewLongFragment> implements Unbinder {
        /**
         * Non-null from construction until unbind runs; unbind tests it to detect a repeated call.
         */
        protected T target;

        /**
         * Each lookup is done eagerly, in declaration order. findRequiredViewAsType fails with an
         * exception when the id is absent from source or the view is not of the requested class.
         * The quoted "field '…'" text is only used to name the field in that failure message.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Lookups here, the nulling list in unbind and the @BindView fields in NewLongFragment
            // must stay in step. A field added in one place but not the others is either never set
            // or never cleared.
            target.mLayoutNoOrder = finder.findRequiredViewAsType(source, R.id.layout_no_order, "field 'mLayoutNoOrder'", ScrollView.class);
            target.mLayoutHasOrder = finder.findRequiredViewAsType(source, R.id.layout_has_order, "field 'mLayoutHasOrder'", RelativeLayout.class);
            target.mLayoutOpenCity = finder.findRequiredViewAsType(source, R.id.layout_open_city, "field 'mLayoutOpenCity'", LinearLayout.class);
            // The class check also covers library widgets such as FlyBanner and TextureMapView, so
            // the layout must declare those exact types or subclasses for binding to succeed.
            target.mFlyBanner = finder.findRequiredViewAsType(source, R.id.image_banner, "field 'mFlyBanner'", FlyBanner.class);
            target.mTextBtnSendCarBranch = finder.findRequiredViewAsType(source, R.id.text_get_car_dot, "field 'mTextBtnSendCarBranch'", TextView.class);
            target.mImageBtnSendCar = finder.findRequiredViewAsType(source, R.id.image_btn_send_car, "field 'mImageBtnSendCar'", ImageView.class);
            target.mTextBtnReturnCarBranch = finder.findRequiredViewAsType(source, R.id.text_return_car_dot, "field 'mTextBtnReturnCarBranch'", TextView.class);
            target.mImageBtnReturnCar = finder.findRequiredViewAsType(source, R.id.image_btn_return_car, "field 'mImageBtnReturnCar'", ImageView.class);
            target.mImageCar = finder.findRequiredViewAsType(source, R.id.image_car, "field 'mImageCar'", ImageView.class);
            target.mTextVehType = finder.findRequiredViewAsType(source, R.id.text_veh_type, "field 'mTextVehType'", TextView.class);
            target.mTextVehNum = finder.findRequiredViewAsType(source, R.id.text_veh_num, "field 'mTextVehNum'", TextView.class);
            target.mTextStructure = finder.findRequiredViewAsType(source, R.id.text_structure, "field 'mTextStructure'", TextView.class);
            target.mLayoutVeh = finder.findRequiredViewAsType(source, R.id.layout_veh, "field 'mLayoutVeh'", RelativeLayout.class);
            target.mLayoutVehType = finder.findRequiredViewAsType(source, R.id.layout_veh_type, "field 'mLayoutVehType'", LinearLayout.class);
            target.mImageVehTypePic = finder.findRequiredViewAsType(source, R.id.image_veh_type_pic, "field 'mImageVehTypePic'", ImageView.class);
            target.mTextVehTypeType = finder.findRequiredViewAsType(source, R.id.text_veh_type_type, "field 'mTextVehTypeType'", TextView.class);
            target.mImageTimerEnd = finder.findRequiredViewAsType(source, R.id.image_timer_end, "field 'mImageTimerEnd'", ImageView.class);
            target.mTextVehTypeStructure = finder.findRequiredViewAsType(source, R.id.text_veh_type_structure, "field 'mTextVehTypeStructure'", TextView.class);
            target.mTextVehTypeMoney = finder.findRequiredViewAsType(source, R.id.text_veh_type_money, "field 'mTextVehTypeMoney'", TextView.class);
            target.mTextMoney = finder.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
            target.mTextStartDate = finder.findRequiredViewAsType(source, R.id.text_start_date, "field 'mTextStartDate'", TextView.class);
            target.mTextStartTime = finder.findRequiredViewAsType(source, R.id.text_start_time, "field 'mTextStartTime'", TextView.class);
            target.mTextDuration = finder.findRequiredViewAsType(source, R.id.text_duration, "field 'mTextDuration'", TextView.class);
            target.mTextEndDate = finder.findRequiredViewAsType(source, R.id.text_end_date, "field 'mTextEndDate'", TextView.class);
            target.mTextEndTime = finder.findRequiredViewAsType(source, R.id.text_end_time, "field 'mTextEndTime'", TextView.class);
            target.mTextBtnUseCar = finder.findRequiredViewAsType(source, R.id.text_btn_use_car, "field 'mTextBtnUseCar'", TextView.class);
            target.mLayoutBtnStartTime = finder.findRequiredViewAsType(source, R.id.layout_btn_start_time, "field 'mLayoutBtnStartTime'", LinearLayout.class);
            target.mLayoutBtnEndTime = finder.findRequiredViewAsType(source, R.id.layout_btn_end_time, "field 'mLayoutBtnEndTime'", LinearLayout.class);
            target.mTextCountDown = finder.findRequiredViewAsType(source, R.id.text_count_down, "field 'mTextCountDown'", TextView.class);
            target.mTextAddress = finder.findRequiredViewAsType(source, R.id.text_address, "field 'mTextAddress'", TextView.class);
            target.mTextBranchName = finder.findRequiredViewAsType(source, R.id.text_branch_name, "field 'mTextBranchName'", TextView.class);
            target.mTextDistance = finder.findRequiredViewAsType(source, R.id.text_distance, "field 'mTextDistance'", TextView.class);
            target.mTextBtnFindCar = finder.findRequiredViewAsType(source, R.id.text_btn_find_car, "field 'mTextBtnFindCar'", TextView.class);
            target.mImageCarLogo = finder.findRequiredViewAsType(source, R.id.image_car_logo, "field 'mImageCarLogo'", ImageView.class);
            target.mTextCarType = finder.findRequiredViewAsType(source, R.id.text_car_type, "field 'mTextCarType'", TextView.class);
            target.mTextCarNum = finder.findRequiredViewAsType(source, R.id.text_car_num, "field 'mTextCarNum'", TextView.class);
            target.mTextPower = finder.findRequiredViewAsType(source, R.id.text_power, "field 'mTextPower'", TextView.class);
            target.mImagePower = finder.findRequiredViewAsType(source, R.id.image_power, "field 'mImagePower'", ImageView.class);
            target.mTextBtnCarController = finder.findRequiredViewAsType(source, R.id.text_btn_car_controller, "field 'mTextBtnCarController'", TextView.class);
            target.mTextBtnWhistle = finder.findRequiredViewAsType(source, R.id.text_btn_whistle, "field 'mTextBtnWhistle'", TextView.class);
            target.mLayoutCarInfo = finder.findRequiredViewAsType(source, R.id.layout_car_info, "field 'mLayoutCarInfo'", LinearLayout.class);
            target.mTextBtnRenewal = finder.findRequiredViewAsType(source, R.id.text_btn_renewal, "field 'mTextBtnRenewal'", TextView.class);
            // The map view is bound here because the fragment calls mMapView.onCreate right after
            // ButterKnife.bind returns and relies on the field being non-null.
            target.mMapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
        }

        @Override
        public void unbind() {
            // The field is copied into a local so that the guard and the nulling below work on one
            // reference.
            T target = this.target;
            // A second unbind reaches this with target already null and throws instead of silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling releases every reference to the destroyed view hierarchy. The fragment's
            // network callbacks test fields such as mFlyBanner or mLayoutOpenCity for null after
            // this point to detect a view that is gone.
            target.mLayoutNoOrder = null;
            target.mLayoutHasOrder = null;
            target.mLayoutOpenCity = null;
            target.mFlyBanner = null;
            target.mTextBtnSendCarBranch = null;
            target.mImageBtnSendCar = null;
            target.mTextBtnReturnCarBranch = null;
            target.mImageBtnReturnCar = null;
            target.mImageCar = null;
            target.mTextVehType = null;
            target.mTextVehNum = null;
            target.mTextStructure = null;
            target.mLayoutVeh = null;
            target.mLayoutVehType = null;
            target.mImageVehTypePic = null;
            target.mTextVehTypeType = null;
            target.mImageTimerEnd = null;
            target.mTextVehTypeStructure = null;
            target.mTextVehTypeMoney = null;
            target.mTextMoney = null;
            target.mTextStartDate = null;
            target.mTextStartTime = null;
            target.mTextDuration = null;
            target.mTextEndDate = null;
            target.mTextEndTime = null;
            target.mTextBtnUseCar = null;
            target.mLayoutBtnStartTime = null;
            target.mLayoutBtnEndTime = null;
            target.mTextCountDown = null;
            target.mTextAddress = null;
            target.mTextBranchName = null;
            target.mTextDistance = null;
            target.mTextBtnFindCar = null;
            target.mImageCarLogo = null;
            target.mTextCarType = null;
            target.mTextCarNum = null;
            target.mTextPower = null;
            target.mImagePower = null;
            target.mTextBtnCarController = null;
            target.mTextBtnWhistle = null;
            target.mLayoutCarInfo = null;
            target.mTextBtnRenewal = null;
            target.mMapView = null;

            // Clearing the target is what makes any later unbind call fail at the guard above.
            this.target = null;
        }
    }
}
