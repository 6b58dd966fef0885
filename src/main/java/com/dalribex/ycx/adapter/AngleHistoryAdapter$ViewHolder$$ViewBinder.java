/*
 * Binds the five views of one angel history row, an ImageView and four TextViews, into an
 * AngleHistoryAdapter.ViewHolder, and clears them on unbind. The InnerUnbinder constructor does
 * the lookups by id from source. unbind nulls every field and then the holder itself.
 */
package com.dalribex.ycx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class AngleHistoryAdapter$ViewHolder$$ViewBinder<T extends AngleHistoryAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AngleHistoryAdapter.ViewHolder>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType both finds the view and checks that it is an ImageView; a
            // missing or mistyped view stops binding with the quoted field name.
            target.itemHead = finder.findRequiredViewAsType(source, R.id.iv_angli_image, "field 'itemHead'", ImageView.class);
            target.itemServiceType = finder.findRequiredViewAsType(source, R.id.tv_service_type_item, "field 'itemServiceType'", TextView.class);
            target.itemTime = finder.findRequiredViewAsType(source, R.id.item_angle_time, "field 'itemTime'", TextView.class);
            target.itemName = finder.findRequiredViewAsType(source, R.id.item_angle_name, "field 'itemName'", TextView.class);
            target.itemStatus = finder.findRequiredViewAsType(source, R.id.item_angle_status, "field 'itemStatus'", TextView.class);
        }

        @Override
        public void unbind() {
            // target is null only after a previous unbind, so this guards against clearing twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.itemHead = null;
            this.target.itemServiceType = null;
            this.target.itemTime = null;
            this.target.itemName = null;
            this.target.itemStatus = null;
            this.target = null;
        }
    }
}
