/*
 * Fills TravelRouteActivity's view fields for ButterKnife and clears them again. bind returns an
 * InnerUnbinder whose constructor does every lookup, so all eight fields are set before bind
 * returns. unbind nulls the same eight fields and then drops its target. The lookup list and the
 * clearing list must stay in step with the activity's @BindView fields.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dalribex.ycx.R;
import com.dalribex.ycx.view.HitchRideDriverHeadeInfo;

public class TravelRouteActivity$$ViewBinder<T extends TravelRouteActivity> implements ViewBinder<T> {

    /**
     * The returned unbinder is the only handle that can later clear these fields.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends TravelRouteActivity> implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {

            // The target is stored first so unbind can reach the same activity later; a non-null
            // target also marks the bindings as still live.
            this.target = target;

            // findRequiredViewAsType fails if the id is missing from the source's views or the
            // view is not of the given class; the quoted field text is only used to describe the
            // failure.
            target.back_btn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageButton.class);
            target.right_btn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
            target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
            target.driverHeadInfo = finder.findRequiredViewAsType(source, R.id.driverHeadInfo, "field 'driverHeadInfo'", HitchRideDriverHeadeInfo.class);
            target.ll_msg = finder.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
            target.owner_num = finder.findRequiredViewAsType(source, R.id.owner_num, "field 'owner_num'", TextView.class);
            target.remaining_time = finder.findRequiredViewAsType(source, R.id.remaining_time, "field 'remaining_time'", TextView.class);
            target.pop_box_contents = finder.findRequiredViewAsType(source, R.id.pop_box_contents, "field 'pop_box_contents'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call is treated as an error and is not ignored.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.back_btn = null;
            target.right_btn = null;
            target.mMapView = null;
            target.driverHeadInfo = null;
            target.ll_msg = null;
            target.owner_num = null;
            target.remaining_time = null;
            target.pop_box_contents = null;

            // Nulling target makes the check above throw on any later unbind call.
            this.target = null;
        }
    }
}
