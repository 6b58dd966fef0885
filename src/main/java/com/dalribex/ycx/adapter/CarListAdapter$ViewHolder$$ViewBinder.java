/*
 * Binds the ten views of one car list row into a CarListAdapter.ViewHolder: a SimpleDraweeView for
 * the photo, eight TextViews and the LinearLayout holding the car details. bind delegates to
 * InnerUnbinder, whose constructor looks each view up by id in source and checks its class. unbind
 * nulls every field, then the holder, so a repeated unbind throws IllegalStateException.
 */
package com.dalribex.ycx.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CarListAdapter$ViewHolder$$ViewBinder<T extends CarListAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CarListAdapter.ViewHolder>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // This has to be a SimpleDraweeView because the adapter sets the photo with
            // setImageURI; any other class fails the typed lookup.
            target.sdvCarlistPictrue = finder.findRequiredViewAsType(source, R.id.sdv_carlist_pictrue, "field 'sdvCarlistPictrue'", SimpleDraweeView.class);
            target.tvCarlistType = finder.findRequiredViewAsType(source, R.id.tv_carlist_type, "field 'tvCarlistType'", TextView.class);
            target.tvCarlistPlatenumber = finder.findRequiredViewAsType(source, R.id.tv_carlist_platenumber, "field 'tvCarlistPlatenumber'", TextView.class);
            target.tvCarlistCompany = finder.findRequiredViewAsType(source, R.id.tv_carlist_company, "field 'tvCarlistCompany'", TextView.class);
            target.tvCarlistDistance = finder.findRequiredViewAsType(source, R.id.tv_carlist_distance, "field 'tvCarlistDistance'", TextView.class);
            target.tvCarlistLocation = finder.findRequiredViewAsType(source, R.id.tv_carlist_location, "field 'tvCarlistLocation'", TextView.class);
            target.tvCarlistPrice = finder.findRequiredViewAsType(source, R.id.tv_carlist_price, "field 'tvCarlistPrice'", TextView.class);
            // tvCell holds the unit text shown after the price, and tvLeftKm the range text. The
            // adapter hides tvLeftKm for any rent cycle other than "0".
            target.tvCell = finder.findRequiredViewAsType(source, R.id.tv_cell, "field 'tvCell'", TextView.class);
            target.tvLeftKm = finder.findRequiredViewAsType(source, R.id.tv_left_km, "field 'tvLeftKm'", TextView.class);
            // Bound as a LinearLayout so the adapter can show or hide the whole detail block with
            // one visibility call.
            target.mLlCarDetail = finder.findRequiredViewAsType(source, R.id.ll_car_detail, "field 'mLlCarDetail'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.sdvCarlistPictrue = null;
            this.target.tvCarlistType = null;
            this.target.tvCarlistPlatenumber = null;
            this.target.tvCarlistCompany = null;
            this.target.tvCarlistDistance = null;
            this.target.tvCarlistLocation = null;
            this.target.tvCarlistPrice = null;
            this.target.tvCell = null;
            this.target.tvLeftKm = null;
            this.target.mLlCarDetail = null;
            // Cleared last so the null check at the top can tell a second unbind from the first.
            this.target = null;
        }
    }
}
