/*
 * Fills the view fields of a MapDayFragment from a view hierarchy and later clears them. bind
 * creates an InnerUnbinder. Its constructor looks up each of the fifteen views by resource id,
 * casts it and assigns it to the matching field. unbind sets those same fields back to null and
 * drops the target, so the target must be bound again before its views are read.
 */
package com.dalribex.ycx.fragment;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T extends MapDayFragment, so this binder also fills the same fields on any subclass of the
 * fragment; MapDayFragment reaches it through ButterKnife.bind in onCreateView.
 */
public class MapDayFragment$$ViewBinder<T extends MapDayFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The returned unbinder holds the only reference to the target; MapDayFragment keeps it in
        // its unbinder field and calls unbind from onDestroyView.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MapDayFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws, naming the quoted field, when the id is absent from
            // source or the view is not of the given class, so the layout must contain every one
            // of these ids with these types.
            target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
            target.mBtUseCar = finder.findRequiredViewAsType(source, R.id.bt_use_car, "field 'mBtUseCar'", Button.class);
            target.mCbSame = finder.findRequiredViewAsType(source, R.id.cb_same, "field 'mCbSame'", CheckBox.class);
            target.mTvTakeCar = finder.findRequiredViewAsType(source, R.id.tv_take_car, "field 'mTvTakeCar'", TextView.class);
            target.mTvReturnCar = finder.findRequiredViewAsType(source, R.id.tv_return_car, "field 'mTvReturnCar'", TextView.class);
            target.mLlReturnCar = finder.findRequiredViewAsType(source, R.id.ll_return_car, "field 'mLlReturnCar'", LinearLayout.class);
            target.mLlCheckLocation = finder.findRequiredViewAsType(source, R.id.ll_check_location, "field 'mLlCheckLocation'", LinearLayout.class);
            target.mSdvMapLocation = finder.findRequiredViewAsType(source, R.id.sdv_map_location, "field 'mSdvMapLocation'", SimpleDraweeView.class);
            target.mLlTakeCar = finder.findRequiredViewAsType(source, R.id.ll_take_car, "field 'mLlTakeCar'", LinearLayout.class);
            target.mRlRefresh = finder.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mRlRefresh'", RelativeLayout.class);
            target.mIvRefresh = finder.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
            target.mTvScan = finder.findRequiredViewAsType(source, R.id.tv_scan, "field 'mTvScan'", TextView.class);
            target.mBtnToCar = finder.findRequiredViewAsType(source, R.id.btn_to_car, "field 'mBtnToCar'", Button.class);
            target.ivWarn = finder.findRequiredViewAsType(source, R.id.iv_warn, "field 'ivWarn'", ImageView.class);
            target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails loudly instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mMapView = null;
            target.mBtUseCar = null;
            target.mCbSame = null;
            target.mTvTakeCar = null;
            target.mTvReturnCar = null;
            target.mLlReturnCar = null;
            target.mLlCheckLocation = null;
            target.mSdvMapLocation = null;
            target.mLlTakeCar = null;
            target.mRlRefresh = null;
            target.mIvRefresh = null;
            target.mTvScan = null;
            target.mBtnToCar = null;
            target.ivWarn = null;
            target.llBottom = null;

            // Clearing target last makes the check above fire on any later call, and the unbinder
            // stops holding the fragment.
            this.target = null;
        }
    }
}
