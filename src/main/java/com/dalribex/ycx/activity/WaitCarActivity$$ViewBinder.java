/*
 * Connects the views of WaitCarActivity's layout to its fields and releases them again. bind
 * creates an InnerUnbinder, and its constructor looks up each of eighteen view ids in the source
 * and stores the cast view in the matching target field. unbind sets those same eighteen fields,
 * and its own target reference, back to null. Calls are expected in the order bind, then unbind
 * once.
 */
package com.dalribex.ycx.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * bind only creates the InnerUnbinder, whose constructor does every lookup. The returned Unbinder
 * is what the caller keeps so it can release the views later.
 */
public class WaitCarActivity$$ViewBinder<T extends WaitCarActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WaitCarActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            // The target is kept so unbind can clear the same fields. A null target later marks
            // the bindings as already cleared.
            this.target = target;

            // findRequiredViewAsType finds the id in source and casts the view to the given class.
            // If the view is missing or of another type it throws, and the quoted description
            // names the field in that error. So every id here must exist in the layout being
            // bound.
            target.tvStart = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
            target.tvEnd = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
            target.sdvWaitCarPay = finder.findRequiredViewAsType(source, R.id.sdv_waitcar_pay, "field 'sdvWaitCarPay'", SimpleDraweeView.class);
            target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
            target.mMapView = finder.findRequiredViewAsType(source, R.id.mv_map, "field 'mMapView'", MapView.class);
            target.sdvLocation = finder.findRequiredViewAsType(source, R.id.sdv_location, "field 'sdvLocation'", SimpleDraweeView.class);
            target.mStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
            target.llWaitWaiting = finder.findRequiredViewAsType(source, R.id.ll_wait_waiting, "field 'llWaitWaiting'", LinearLayout.class);
            target.llWaitReply = finder.findRequiredViewAsType(source, R.id.ll_wait_reply, "field 'llWaitReply'", LinearLayout.class);
            target.tvWaitNumber = finder.findRequiredViewAsType(source, R.id.tv_wait_number, "field 'tvWaitNumber'", TextView.class);
            target.tvWaitDriver = finder.findRequiredViewAsType(source, R.id.tv_wait_driver, "field 'tvWaitDriver'", TextView.class);
            target.sdvWaitCall = finder.findRequiredViewAsType(source, R.id.sdv_wait_call, "field 'sdvWaitCall'", SimpleDraweeView.class);
            target.tvWaitStart = finder.findRequiredViewAsType(source, R.id.tv_wait_start, "field 'tvWaitStart'", TextView.class);
            target.tvWaitEnd = finder.findRequiredViewAsType(source, R.id.tv_wait_end, "field 'tvWaitEnd'", TextView.class);
            target.tvWaitTime = finder.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvWaitTime'", TextView.class);
            target.tvWaitPay = finder.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
            target.tvWaitDetails = finder.findRequiredViewAsType(source, R.id.tv_wait_details, "field 'tvWaitDetails'", TextView.class);
            target.llWaitFinal = finder.findRequiredViewAsType(source, R.id.ll_wait_final, "field 'llWaitFinal'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind nulls the target, so a second call fails here instead of silently
            // clearing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvStart = null;
            target.tvEnd = null;
            target.sdvWaitCarPay = null;
            target.tvRight = null;
            target.mMapView = null;
            target.sdvLocation = null;
            target.mStatus = null;
            target.llWaitWaiting = null;
            target.llWaitReply = null;
            target.tvWaitNumber = null;
            target.tvWaitDriver = null;
            target.sdvWaitCall = null;
            target.tvWaitStart = null;
            target.tvWaitEnd = null;
            target.tvWaitTime = null;
            target.tvWaitPay = null;
            target.tvWaitDetails = null;
            target.llWaitFinal = null;

            // Dropping the reference makes unbind one-shot and stops this object holding the
            // activity.
            this.target = null;
        }
    }
}
