/*
 * Binds the views of a CarListForOwnerAdapter.ViewHolder. bind hands the finder, holder and source
 * to InnerUnbinder, whose constructor looks up each view by resource id and stores it in the
 * matching holder field. unbind later clears those same fields, and it can run only once.
 */
package com.dalribex.ycx.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CarListForOwnerAdapter$ViewHolder$$ViewBinder<T extends CarListForOwnerAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call makes a fresh unbinder, and the views are assigned while it is constructed, so
        // the holder is fully bound before bind returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CarListForOwnerAdapter.ViewHolder> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required: a missing id, or a view of another class, makes the lookup
         * fail, and the quoted field name identifies the field in that failure.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The picture is typed as SimpleDraweeView, so the adapter can hand it an image URI
            // directly.
            target.sdvCarlistPictrue = finder.findRequiredViewAsType(source, R.id.sdv_carlist_pictrue, "field 'sdvCarlistPictrue'", SimpleDraweeView.class);
            target.tvCarlistType = finder.findRequiredViewAsType(source, R.id.tv_carlist_type, "field 'tvCarlistType'", TextView.class);
            target.tvCarlistPlatenumber = finder.findRequiredViewAsType(source, R.id.tv_carlist_platenumber, "field 'tvCarlistPlatenumber'", TextView.class);
            target.tvCarlistCompany = finder.findRequiredViewAsType(source, R.id.tv_carlist_company, "field 'tvCarlistCompany'", TextView.class);
            target.tvCarlistDistance = finder.findRequiredViewAsType(source, R.id.tv_carlist_distance, "field 'tvCarlistDistance'", TextView.class);
            target.tvCarlistLocation = finder.findRequiredViewAsType(source, R.id.tv_carlist_location, "field 'tvCarlistLocation'", TextView.class);
            target.tvCarlistPrice = finder.findRequiredViewAsType(source, R.id.tv_carlist_price, "field 'tvCarlistPrice'", TextView.class);
            target.tvCell = finder.findRequiredViewAsType(source, R.id.tv_cell, "field 'tvCell'", TextView.class);
            target.tvLeftKm = finder.findRequiredViewAsType(source, R.id.tv_left_km, "field 'tvLeftKm'", TextView.class);
            target.mLlCarDetail = finder.findRequiredViewAsType(source, R.id.ll_car_detail, "field 'mLlCarDetail'", LinearLayout.class);

        }

        @Override
        public void unbind() {
            // target doubles as the bound flag: null means unbind already ran, so a second call
            // throws instead of doing nothing.
            T t = this.target;
            if (t == null) {

                throw new IllegalStateException("Bindings already cleared.");
            }
            // Every field assigned in the constructor is cleared here, so the holder drops its
            // references to the row's views; a field added above needs a matching line here.
            t.sdvCarlistPictrue = null;
             t.tvCarlistType = null;
             t.tvCarlistPlatenumber = null;
             t.tvCarlistCompany = null;
             t.tvCarlistDistance = null;
             t.tvCarlistLocation = null;
             t.tvCarlistPrice = null;
             t.tvCell = null;
            t.tvLeftKm = null;
            t.mLlCarDetail = null;


            // Cleared last, which is what the null check above relies on.
            this.target = null;
        }
    }
}
