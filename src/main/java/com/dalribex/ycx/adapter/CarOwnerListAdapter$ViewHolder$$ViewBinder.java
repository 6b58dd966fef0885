/*
 * Binds the sixteen views of a CarOwnerListAdapter.ViewHolder. bind passes the finder, holder and
 * source to InnerUnbinder, whose constructor finds each view by id and stores it in the holder
 * field of the same role. unbind clears those fields and can run only once.
 */
package com.dalribex.ycx.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class CarOwnerListAdapter$ViewHolder$$ViewBinder<T extends CarOwnerListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // A fresh unbinder per call, and the holder is fully bound once it is constructed.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CarOwnerListAdapter.ViewHolder> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required: a missing id, or a view of another class, makes it fail, and
         * the quoted field name says which field.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Layout containers are looked up as LinearLayout and labels as TextView; the class
            // given must match the view type in the layout or the lookup fails.
            target.ll_plate_number_state = finder.findRequiredViewAsType(source, R.id.ll_plate_number_state, "field 'll_plate_number_state'", LinearLayout.class);
            target.ll_plate_number = finder.findRequiredViewAsType(source, R.id.ll_plate_number, "field 'll_plate_number'", LinearLayout.class);
            target.  tv_mileage = finder.findRequiredViewAsType(source, R.id. tv_mileage, "field 'tv_mileage'", TextView.class);
            target.  tv_online_time = finder.findRequiredViewAsType(source, R.id. tv_online_time, "field 'tv_online_time'", TextView.class);
            target.  tv_state = finder.findRequiredViewAsType(source, R.id. tv_state, "field 'tv_state'", TextView.class);
            target.  ll_big_layout = finder.findRequiredViewAsType(source, R.id. ll_big_layout, "field 'll_big_layout'", LinearLayout.class);
            target.  ll_failure_reason = finder.findRequiredViewAsType(source, R.id. ll_failure_reason, "field 'll_failure_reason'", LinearLayout.class);
            target.  tv_refuse_reason = finder.findRequiredViewAsType(source, R.id. tv_refuse_reason, "field 'tv_refuse_reason'", TextView.class);
            target.  tv_car_num = finder.findRequiredViewAsType(source, R.id. tv_car_num, "field 'tv_car_num'", TextView.class);
            target.  tv_car_state = finder.findRequiredViewAsType(source, R.id. tv_car_state, "field 'tv_car_state'", TextView.class);
            target.  tv_car_num_head = finder.findRequiredViewAsType(source, R.id. tv_car_num_head, "field 'tv_car_num_head'", TextView.class);
            target.mLayoutLookInfo = finder.findRequiredViewAsType(source, R.id.layout_look_info, "field 'mLayoutLookInfo'", LinearLayout.class);
            // The four action buttons are TextViews; the adapter styles them only by background
            // and gates their clicks itself.
            target.mTextBtnOnLine = finder.findRequiredViewAsType(source, R.id.text_btn_online, "field 'mTextBtnOnLine'", TextView.class);
            target.mTextBtnOffLine = finder.findRequiredViewAsType(source, R.id.text_btn_offline, "field 'mTextBtnOffLine'", TextView.class);
            target.mTextBtnOpenDoor = finder.findRequiredViewAsType(source, R.id.text_btn_open_door, "field 'mTextBtnOpenDoor'", TextView.class);
            // This id begins with an underscore, the same id the ViewHolder's annotation uses.
            target.mTextBtnCloseDoor = finder.findRequiredViewAsType(source, R.id._text_btn_close_door, "field 'mTextBtnCloseDoor'", TextView.class);

        }

        @Override
        public void unbind() {
            // A null target means bindings were already cleared, so a second unbind throws.
            T t = this.target;
            if (t == null) {

                throw new IllegalStateException("Bindings already cleared.");
            }
            // Each field set in the constructor is cleared, dropping the holder's references to
            // the row's views; a field added above needs a line here too.
            t.ll_plate_number_state = null;
             t.ll_plate_number = null;
             t.  tv_mileage = null;
             t.  tv_online_time = null;
             t.  tv_state = null;
             t.  ll_big_layout = null;
             t.  ll_failure_reason = null;
             t.  tv_refuse_reason = null;
             t.  tv_car_num = null;
             t.  tv_car_state = null;
             t.  tv_car_num_head = null;
             t.mLayoutLookInfo = null;
             t.mTextBtnOnLine = null;
             t.mTextBtnOffLine = null;
             t.mTextBtnOpenDoor = null;
             t.mTextBtnCloseDoor = null;

            // Set last, marking this unbinder spent for the check above.
            this.target = null;
        }
    }
}
