/*
 * Wires the five views of one angel list row into an AngelListAdapter.ViewHolder and clears them
 * again. bind hands the work to InnerUnbinder, whose constructor looks each view up by id in
 * source and casts it to the field's type. unbind nulls those fields and then drops the holder, so
 * a second unbind throws.
 */
package com.dalribex.ycx.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class AngelListAdapter$ViewHolder$$ViewBinder<T extends AngelListAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AngelListAdapter.ViewHolder>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required: a missing id or a view of the wrong class makes
            // findRequiredViewAsType fail, and the quoted field name labels that failure.
            target.mTextName = finder.findRequiredViewAsType(source, R.id.item_name, "field 'mTextName'", TextView.class);
            target.mTextTime = finder.findRequiredViewAsType(source, R.id.item_time, "field 'mTextTime'", TextView.class);
            target.mTextDistance = finder.findRequiredViewAsType(source, R.id.item_distance, "field 'mTextDistance'", TextView.class);
            target.mTextId = finder.findRequiredViewAsType(source, R.id.item_id, "field 'mTextId'", TextView.class);
            target.mRatingBar = finder.findRequiredViewAsType(source, R.id.rb_car, "field 'mRatingBar'", RatingBar.class);
        }

        @Override
        public void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.mTextName = null;
            this.target.mTextTime = null;
            this.target.mTextDistance = null;
            this.target.mTextId = null;
            this.target.mRatingBar = null;
            // Clearing target last is what lets the null check above catch a repeated unbind.
            this.target = null;
        }
    }
}
