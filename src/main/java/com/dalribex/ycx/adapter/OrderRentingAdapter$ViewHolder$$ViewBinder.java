/*
 * Wires the views of one OrderRentingAdapter row onto a ViewHolder and later clears them. bind
 * hands the finder, holder and source view to InnerUnbinder, whose constructor looks up each
 * layout id in the source and stores the typed view in the matching holder field. unbind then sets
 * every one of those fields back to null. The two must run in that order, and unbind works only
 * once per InnerUnbinder.
 */
package com.dalribex.ycx.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderRentingAdapter$ViewHolder$$ViewBinder<T extends OrderRentingAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens inside the InnerUnbinder constructor, so the returned object both
        // performs the lookups and later undoes them.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the holder so unbind can reach the same fields, and is generic over T so it also
     * accepts subclasses of ViewHolder.
     */
    protected static class InnerUnbinder<T extends OrderRentingAdapter.ViewHolder> implements Unbinder {
        /**
         * Non-null from construction until unbind runs; null afterwards marks the bindings as
         * cleared.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required: findRequiredViewAsType fails with an exception naming the
            // quoted field when the id is absent from the source or the view is not of the given
            // class. The layout must therefore contain all of these ids with these widget types.
            target.orderListLogo = finder.findRequiredViewAsType(source, R.id.order_list_logo, "field 'orderListLogo'", SimpleDraweeView.class);
            target.orderListType = finder.findRequiredViewAsType(source, R.id.order_list_type, "field 'orderListType'", TextView.class);
            target.orderListCarno = finder.findRequiredViewAsType(source, R.id.order_list_carno, "field 'orderListCarno'", TextView.class);
            target.orderListShop = finder.findRequiredViewAsType(source, R.id.order_list_shop, "field 'orderListShop'", TextView.class);
            target.orderListStatus = finder.findRequiredViewAsType(source, R.id.order_list_status, "field 'orderListStatus'", TextView.class);
            target.orderListGet = finder.findRequiredViewAsType(source, R.id.order_list_get, "field 'orderListGet'", TextView.class);
            target.orderListReturn = finder.findRequiredViewAsType(source, R.id.order_list_return, "field 'orderListReturn'", TextView.class);
            target.orderListChange = finder.findRequiredViewAsType(source, R.id.order_list_change, "field 'orderListChange'", TextView.class);
            target.orderListGuidance = finder.findRequiredViewAsType(source, R.id.order_list_guidance, "field 'orderListGuidance'", TextView.class);
            // Both row variants, itemType1 here and itemType2 below, are looked up in the same
            // source, so both must exist in one layout even though the adapter shows only one of
            // them per row.
            target.itemType1 = finder.findRequiredViewAsType(source, R.id.item_type1, "field 'itemType1'", LinearLayout.class);
            target.orderCallCarno = finder.findRequiredViewAsType(source, R.id.order_call_carno, "field 'orderCallCarno'", TextView.class);
            target.orderCallTime = finder.findRequiredViewAsType(source, R.id.order_call_time, "field 'orderCallTime'", TextView.class);
            target.orderCallType = finder.findRequiredViewAsType(source, R.id.order_call_type, "field 'orderCallType'", TextView.class);
            target.orderCallStart = finder.findRequiredViewAsType(source, R.id.order_call_start, "field 'orderCallStart'", TextView.class);
            target.orderCallEnd = finder.findRequiredViewAsType(source, R.id.order_call_end, "field 'orderCallEnd'", TextView.class);
            target.itemType2 = finder.findRequiredViewAsType(source, R.id.item_type2, "field 'itemType2'", RelativeLayout.class);
            target.lineChangeGuide = finder.findRequiredViewAsType(source, R.id.line_change_guide, "field 'lineChangeGuide'", TextView.class);
            target.changeGuide = finder.findRequiredViewAsType(source, R.id.change_guide, "field 'changeGuide'", LinearLayout.class);
            target.itemtype1Btn = finder.findRequiredViewAsType(source, R.id.itemtype1_btn, "field 'itemtype1Btn'", LinearLayout.class);
            target.itemType2Btn = finder.findRequiredViewAsType(source, R.id.item_type2_btn, "field 'itemType2Btn'", LinearLayout.class);
            target.ll_start_end = finder.findRequiredViewAsType(source, R.id.ll_start_end, "field 'll_start_end'", LinearLayout.class);
            target.orderCallOrderId = finder.findRequiredViewAsType(source, R.id.order_call_id, "field 'orderCallOrderId'", TextView.class);
            target.orderCallStatus = finder.findRequiredViewAsType(source, R.id.order_call_status, "field 'orderCallStatus'", TextView.class);
            target.tv_envlate = finder.findRequiredViewAsType(source, R.id.tv_envlate, "field 'tv_envlate'", TextView.class);
        }

        @Override
        public void unbind() {
            // Copies the field to a local so the null check and the clearing below work on the
            // same reference.
            T target = this.target;
            // A second unbind call lands here and throws, because the first call nulled the field.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Each view reference is dropped so the holder no longer keeps these views reachable
            // through its fields.
            target.orderListLogo = null;
            target.orderListType = null;
            target.orderListCarno = null;
            target.orderListShop = null;
            target.orderListStatus = null;
            target.orderListGet = null;
            target.orderListReturn = null;
            target.orderListChange = null;
            target.orderListGuidance = null;
            target.itemType1 = null;
            target.orderCallCarno = null;
            target.orderCallTime = null;
            target.orderCallType = null;
            target.orderCallStart = null;
            target.orderCallEnd = null;
            target.itemType2 = null;
            target.lineChangeGuide = null;
            target.changeGuide = null;
            target.itemtype1Btn = null;
            target.itemType2Btn = null;
            target.ll_start_end = null;
            target.orderCallOrderId = null;
            target.orderCallStatus = null;
            target.tv_envlate = null;
            // Cleared last, after the holder fields, so a later unbind hits the guard above.
            this.target = null;
        }
    }
}
