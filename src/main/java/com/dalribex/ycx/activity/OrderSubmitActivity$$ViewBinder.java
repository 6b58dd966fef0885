/*
 * Binds the order-submit screen's views into the fields of an OrderSubmitActivity and clears them
 * again. bind passes the finder, the activity and the view source to InnerUnbinder. Its
 * constructor looks up each view by layout id, casts it to the field's type and writes it straight
 * into the activity's package-visible field. The returned Unbinder keeps the activity until unbind
 * runs. unbind nulls the same fields and then drops its own reference, so a second unbind fails at
 * once. Lookup happens only once, at bind time, so the layout must already be set on the source.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.ExpandableLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Generic over the activity type, so a subclass of OrderSubmitActivity can be bound by the same
 * code; only the fields declared in OrderSubmitActivity are written.
 */
public class OrderSubmitActivity$$ViewBinder<T extends com.dalribex.ycx.activity.OrderSubmitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run inside the InnerUnbinder constructor. When bind returns, every field is set.
    // If a lookup throws part-way, the earlier fields stay set and the later ones are untouched.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Carries the bound activity between bind and unbind. It is static, so it holds no reference to
   * the outer binder instance.
   */
  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.OrderSubmitActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * source is what the finder searches for the ids. For ButterKnife.bind(this) in the activity,
     * that is the activity after setContentView has run.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is not found in the source. The quoted text
      // names the field in that error, so keep it in step with the field name when either changes.
      target.tvOrderTakecar = finder.findRequiredViewAsType(source, R.id.tv_order_takecar, "field 'tvOrderTakecar'", TextView.class);
      target.tvOrderReturncar = finder.findRequiredViewAsType(source, R.id.tv_order_returncar, "field 'tvOrderReturncar'", TextView.class);
      target.tvOrderReturnTime = finder.findRequiredViewAsType(source, R.id.tv_order_returntime, "field 'tvOrderReturnTime'", TextView.class);
      target.tvOrderTakeTime = finder.findRequiredViewAsType(source, R.id.tv_order_taketime, "field 'tvOrderTakeTime'", TextView.class);
      target.rlOrderReturnTime = finder.findRequiredViewAsType(source, R.id.rl_order_returntime, "field 'rlOrderReturnTime'", RelativeLayout.class);
      target.rlOrderTakeTime = finder.findRequiredViewAsType(source, R.id.rl_order_taketime, "field 'rlOrderTakeTime'", RelativeLayout.class);
      target.tvAll = finder.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
      target.tvPay = finder.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
      target.llOrderReturn = finder.findRequiredViewAsType(source, R.id.ll_order_return, "field 'llOrderReturn'", LinearLayout.class);
      // The class argument must match the field's declared type, because the found view is cast to
      // it; the layout must therefore declare a SimpleDraweeView for this id.
      target.orderPic = finder.findRequiredViewAsType(source, R.id.sdv_order_pic, "field 'orderPic'", SimpleDraweeView.class);
      target.ll_confirm = finder.findRequiredViewAsType(source, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
      // The cast type here must equal the activity field's type, which is LinearLayout for
      // rl_privilege_confirm and also for rl_detailsdata below; changing one side without the
      // other makes the cast fail at bind time.
      target.rl_privilege_confirm = finder.findRequiredViewAsType(source, R.id.rl_privilege_confirm, "field 'rl_privilege_confirm'", LinearLayout.class);
      target.tvOrderToatal = finder.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderToatal'", TextView.class);
      target.tvPayTotal = finder.findRequiredViewAsType(source, R.id.tv_paytotal, "field 'tvPayTotal'", TextView.class);
      target.tvOrderPaid = finder.findRequiredViewAsType(source, R.id.tv_order_paid, "field 'tvOrderPaid'", TextView.class);
      target.tvOrderDebt = finder.findRequiredViewAsType(source, R.id.tv_order_debt, "field 'tvOrderDebt'", TextView.class);
      target.tvOrderRental = finder.findRequiredViewAsType(source, R.id.tv_order_rental, "field 'tvOrderRental'", TextView.class);
      target.tvOrderService = finder.findRequiredViewAsType(source, R.id.tv_order_service, "field 'tvOrderService'", TextView.class);
      target.tvOrderAssurance = finder.findRequiredViewAsType(source, R.id.tv_order_assurance, "field 'tvOrderAssurance'", TextView.class);
      target.tvOrderDeposit = finder.findRequiredViewAsType(source, R.id.tv_order_deposit, "field 'tvOrderDeposit'", TextView.class);
      target.tvOrderFree = finder.findRequiredViewAsType(source, R.id.tv_order_free, "field 'tvOrderFree'", TextView.class);
      target.tvOrderGive = finder.findRequiredViewAsType(source, R.id.tv_order_give, "field 'tvOrderGive'", TextView.class);
      target.tvOrderTake = finder.findRequiredViewAsType(source, R.id.tv_order_take, "field 'tvOrderTake'", TextView.class);
      target.rlOrderTake = finder.findRequiredViewAsType(source, R.id.rl_order_take, "field 'rlOrderTake'", RelativeLayout.class);
      target.rlOrderGive = finder.findRequiredViewAsType(source, R.id.rl_order_give, "field 'rlOrderGive'", RelativeLayout.class);
      target.rlOrderDebt = finder.findRequiredViewAsType(source, R.id.rl_order_debt, "field 'rlOrderDebt'", RelativeLayout.class);
      target.rlOrderPaid = finder.findRequiredViewAsType(source, R.id.rl_order_paid, "field 'rlOrderPaid'", RelativeLayout.class);
      // The Switch fields are only stored here; their checked-change listeners are attached later
      // by the activity, so binding fires no switch callbacks.
      target.swDeposit = finder.findRequiredViewAsType(source, R.id.sw_deposit, "field 'swDeposit'", Switch.class);
      target.swTake = finder.findRequiredViewAsType(source, R.id.sw_take, "field 'swTake'", Switch.class);
      target.swFree = finder.findRequiredViewAsType(source, R.id.sw_free, "field 'swFree'", Switch.class);
      target.swGive = finder.findRequiredViewAsType(source, R.id.sw_give, "field 'swGive'", Switch.class);
      target.rlOrderFree = finder.findRequiredViewAsType(source, R.id.rl_order_free, "field 'rlOrderFree'", RelativeLayout.class);
      target.rlOrderDeposit = finder.findRequiredViewAsType(source, R.id.rl_order_deposit, "field 'rlOrderDeposit'", RelativeLayout.class);
      target.rlDepositSwitch = finder.findRequiredViewAsType(source, R.id.rl_deposit, "field 'rlDepositSwitch'", RelativeLayout.class);
      target.tvOrderModern = finder.findRequiredViewAsType(source, R.id.tv_order_modern, "field 'tvOrderModern'", TextView.class);
      target.tvOrderNumber = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
      target.tvOrderType = finder.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
      target.rlCarNumber = finder.findRequiredViewAsType(source, R.id.rl_number, "field 'rlCarNumber'", RelativeLayout.class);
      target.rl_cartype = finder.findRequiredViewAsType(source, R.id.rl_cartype, "field 'rl_cartype'", RelativeLayout.class);
      target.rl_seatnum = finder.findRequiredViewAsType(source, R.id.rl_seatnum, "field 'rl_seatnum'", RelativeLayout.class);
      target.rl_carelectric = finder.findRequiredViewAsType(source, R.id.rl_carelectric, "field 'rl_carelectric'", RelativeLayout.class);
      target.rl_carmile = finder.findRequiredViewAsType(source, R.id.rl_carmile, "field 'rl_carmile'", RelativeLayout.class);
      target.rl_carmode = finder.findRequiredViewAsType(source, R.id.rl_carmode, "field 'rl_carmode'", RelativeLayout.class);
      target.tvOrderName = finder.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
      target.mIvQuestionCarRental = finder.findRequiredViewAsType(source, R.id.iv_question_car_rental, "field 'mIvQuestionCarRental'", ImageView.class);
      target.mIvQuestionServiceFee = finder.findRequiredViewAsType(source, R.id.iv_question_service_fee, "field 'mIvQuestionServiceFee'", ImageView.class);
      target.mIvQuestionBaseInsurance = finder.findRequiredViewAsType(source, R.id.iv_question_base_insurance, "field 'mIvQuestionBaseInsurance'", ImageView.class);
      target.mIvQuestionNoDeposit = finder.findRequiredViewAsType(source, R.id.iv_question_no_deposit, "field 'mIvQuestionNoDeposit'", ImageView.class);
      target.mIvQuestionNoMakeup = finder.findRequiredViewAsType(source, R.id.iv_question_no_makeup, "field 'mIvQuestionNoMakeup'", ImageView.class);
      target.mIvQuestionSendCar = finder.findRequiredViewAsType(source, R.id.iv_question_send_car, "field 'mIvQuestionSendCar'", ImageView.class);
      target.mIvQuestionTakeCar = finder.findRequiredViewAsType(source, R.id.iv_question_take_car, "field 'mIvQuestionTakeCar'", ImageView.class);
      // ExpandableLayout is an app view class; the layout must use that class, or a subclass, for
      // el_car and el_company, or this cast fails.
      target.el_car = finder.findRequiredViewAsType(source, R.id.el_car, "field 'el_car'", ExpandableLayout.class);
      target.ll_time = finder.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
      target.el_company = finder.findRequiredViewAsType(source, R.id.el_company, "field 'el_company'", ExpandableLayout.class);
      target.rl_detailsdata = finder.findRequiredViewAsType(source, R.id.rl_detailsdata, "field 'rl_detailsdata'", LinearLayout.class);
      target.mLayoutLevelDiscount = finder.findRequiredViewAsType(source, R.id.layout_level_discount, "field 'mLayoutLevelDiscount'", LinearLayout.class);
      target.mTextLevelNum = finder.findRequiredViewAsType(source, R.id.text_level_discount_num, "field 'mTextLevelNum'", TextView.class);
      target.ll_give_get = finder.findRequiredViewAsType(source, R.id.ll_give_get, "field 'll_give_get'", LinearLayout.class);
    }

    /**
     * Releases the activity's view references so that they do not outlive the screen; it is valid
     * only once per bind.
     */
    @Override
    public void unbind() {
      // Copied to a local first, so the null check and all the clearing below work on one
      // reference.
      T target = this.target;
      // A second call finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears the same fields the constructor set, in the same order; a field added to the
      // constructor needs a matching line here.
      target.tvOrderTakecar = null;
      target.tvOrderReturncar = null;
      target.tvOrderReturnTime = null;
      target.tvOrderTakeTime = null;
      target.rlOrderReturnTime = null;
      target.rlOrderTakeTime = null;
      target.tvAll = null;
      target.tvPay = null;
      target.llOrderReturn = null;
      target.orderPic = null;
      target.ll_confirm = null;
      target.rl_privilege_confirm = null;
      target.tvOrderToatal = null;
      target.tvPayTotal = null;
      target.tvOrderPaid = null;
      target.tvOrderDebt = null;
      target.tvOrderRental = null;
      target.tvOrderService = null;
      target.tvOrderAssurance = null;
      target.tvOrderDeposit = null;
      target.tvOrderFree = null;
      target.tvOrderGive = null;
      target.tvOrderTake = null;
      target.rlOrderTake = null;
      target.rlOrderGive = null;
      target.rlOrderDebt = null;
      target.rlOrderPaid = null;
      target.swDeposit = null;
      target.swTake = null;
      target.swFree = null;
      target.swGive = null;
      target.rlOrderFree = null;
      target.rlOrderDeposit = null;
      target.rlDepositSwitch = null;
      target.tvOrderModern = null;
      target.tvOrderNumber = null;
      target.tvOrderType = null;
      target.rlCarNumber = null;
      target.rl_cartype = null;
      target.rl_seatnum = null;
      target.rl_carelectric = null;
      target.rl_carmile = null;
      target.rl_carmode = null;
      target.tvOrderName = null;
      target.mIvQuestionCarRental = null;
      target.mIvQuestionServiceFee = null;
      target.mIvQuestionBaseInsurance = null;
      target.mIvQuestionNoDeposit = null;
      target.mIvQuestionNoMakeup = null;
      target.mIvQuestionSendCar = null;
      target.mIvQuestionTakeCar = null;
      target.el_car = null;
      target.ll_time = null;
      target.el_company = null;
      target.rl_detailsdata = null;
      target.mLayoutLevelDiscount = null;
      target.mTextLevelNum = null;
      target.ll_give_get = null;

      // Dropping the reference last releases the activity and sets up the double-unbind check
      // above.
      this.target = null;
    }

  }
}
