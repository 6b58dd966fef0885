/*
 * Binds the activity's view fields to views looked up in a source object, and later clears them.
 * bind hands the work to InnerUnbinder: its constructor finds each required view by resource id
 * and casts it to the field's type, and its unbind sets each of those same fields back to null.
 * The unbinder keeps the activity it filled until unbind runs, so unbind works once per bind and a
 * second call throws.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

/**
 * The bound T extends CheckEvaluationActivity lets the binder write the activity's package-private
 * view fields directly, without reflection.
 */
public class CheckEvaluationActivity$$ViewBinder<T extends CheckEvaluationActivity> implements ViewBinder<T> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, T source, Object obj) {
        // The arguments are reordered here: the activity named source becomes the unbinder's
        // target, and obj becomes the object the views are looked up in.
        return new InnerUnbinder<>(source, finder, obj);
    }

    protected static class InnerUnbinder<T extends CheckEvaluationActivity> implements Unbinder {
        /**
         * Holds the activity whose fields were filled; unbind sets it to null, and that null is
         * how a repeated unbind is detected.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Every lookup is required, and the quoted text names the field so a failure from the
            // Finder can say which binding was missing or had the wrong type.
            target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
            target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
            target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
            target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
            target.tvVehNo = finder.findRequiredViewAsType(source, R.id.tv_veh_no, "field 'tvVehNo'", TextView.class);
            target.tvReturnArea = finder.findRequiredViewAsType(source, R.id.tv_return_area, "field 'tvReturnArea'", TextView.class);
            target.tvReturnTime = finder.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
            target.tvEvaluateTime = finder.findRequiredViewAsType(source, R.id.tv_evaluate_time, "field 'tvEvaluateTime'", TextView.class);
            target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img1_check, "field 'ivImg1'", ImageView.class);
            target.ivImg2 = finder.findRequiredViewAsType(source, R.id.iv_img2_check, "field 'ivImg2'", ImageView.class);
            target.ivImg3 = finder.findRequiredViewAsType(source, R.id.iv_img3_check, "field 'ivImg3'", ImageView.class);
            target.rbCar = finder.findRequiredViewAsType(source, R.id.rb_car_check, "field 'rbCar'", RatingBar.class);
            target.tvCar = finder.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
            target.rbHealth = finder.findRequiredViewAsType(source, R.id.rb_health_check, "field 'rbHealth'", RatingBar.class);
            target.tvHealth = finder.findRequiredViewAsType(source, R.id.tv_health, "field 'tvHealth'", TextView.class);
            // The view comes from R.id.rv_regu_check, and the id alone decides which view is
            // bound, whatever the field is called.
            target.rbRegu = finder.findRequiredViewAsType(source, R.id.rv_regu_check, "field 'rbRegu'", RatingBar.class);
            target.tvRegu = finder.findRequiredViewAsType(source, R.id.tv_regu, "field 'tvRegu'", TextView.class);
            target.tvEvluDesc = finder.findRequiredViewAsType(source, R.id.tv_evlu_desc, "field 'tvEvluDesc'", TextView.class);
            target.tvFeedbackTime = finder.findRequiredViewAsType(source, R.id.tv_feedback_time, "field 'tvFeedbackTime'", TextView.class);
            target.btnCallService = finder.findRequiredViewAsType(source, R.id.btn_call_service, "field 'btnCallService'", Button.class);
            target.tvNote = finder.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        }

        @Override // butterknife.Unbinder
        public void unbind() {
            // Reading the field into a local makes the null check and all the clearing below act
            // on the same reference.
            T target = this.target;
            if (target == null) {
                // A second unbind fails loudly here instead of quietly doing nothing.
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.llImageBack = null;
            target.tvTitle = null;
            target.ivRight = null;
            target.tvRight = null;
            target.rlToolbar = null;
            target.tvOrderNo = null;
            target.tvVehNo = null;
            target.tvReturnArea = null;
            target.tvReturnTime = null;
            target.tvEvaluateTime = null;
            target.ivImg1 = null;
            target.ivImg2 = null;
            target.ivImg3 = null;
            target.rbCar = null;
            target.tvCar = null;
            target.rbHealth = null;
            target.tvHealth = null;
            target.rbRegu = null;
            target.tvRegu = null;
            target.tvEvluDesc = null;
            target.tvFeedbackTime = null;
            target.btnCallService = null;
            target.tvNote = null;
            // Clearing the reference last releases the activity and makes any later unbind hit the
            // check above.
            this.target = null;
        }
    }
}
