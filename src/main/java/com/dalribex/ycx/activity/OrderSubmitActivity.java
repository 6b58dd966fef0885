/*
 * Shows a rental order before it is placed, prices it through server calls and submits it.
 * initData reads the intent extras and starts loadCarDetail. Only when the vehicle detail arrives
 * does initRentTimes set default times, request a quote through loadRentMoney and register
 * listeners through initListeners. Rent types "0", "1" and "2" work on one published vehicle;
 * every other type works on a company vehicle type. Money is kept as formatted text in TextViews,
 * which refreshTotalMoney and submitOrder parse back into numbers. The delivery and pickup
 * switches round-trip through a map page and loadServiceMoney, and times change through a two-step
 * picker in showTimePicker.
 */
package com.dalribex.ycx.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.CreateOrderRequest;
import com.dalribex.ycx.net.request.GetCarDetails;
import com.dalribex.ycx.net.request.GetCarDetails2;
import com.dalribex.ycx.net.request.GetRentMoneyRequest;
import com.dalribex.ycx.net.request.GetRentMoneyRequest2;
import com.dalribex.ycx.net.request.GetServiceMoneyRequest;
import com.dalribex.ycx.net.result.InsertOrderBean;
import com.dalribex.ycx.net.result.RentalMoney;
import com.dalribex.ycx.net.result.ServiceMoneyBean;
import com.dalribex.ycx.net.result.VehDetail;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.dalribex.ycx.view.ExpandableLayout;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.timeselector.TimeSelector;
import com.garsanex.timeselector.util.RxTool;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

public class OrderSubmitActivity extends BaseActivity {

    @BindView(R.id.tv_order_takecar)
    TextView tvOrderTakecar;
    @BindView(R.id.tv_order_returncar)
    TextView tvOrderReturncar;
    @BindView(R.id.tv_order_returntime)
    TextView tvOrderReturnTime;
    @BindView(R.id.tv_order_taketime)
    TextView tvOrderTakeTime;
    @BindView(R.id.rl_order_returntime)
    RelativeLayout rlOrderReturnTime;
    @BindView(R.id.rl_order_taketime)
    RelativeLayout rlOrderTakeTime;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Branch display names. returnCarName is rewritten by showVehDetail and by the branch picker,
     * and it is the text the pickup switch restores when turned off.
     */
    private String takeCarName, returnCarName;
    /**
     * Branch ids from the extras. When no return branch was passed, showVehDetail copies
     * takeBranchId into returnBranchId; long rent types use the pick-up branch for return in every
     * case.
     */
    private String takeBranchId, returnBranchId;

    /**
     * Times in "yyyy-MM-dd HH:mm" form, to which requests append ":00". The time views show the
     * same instants in a separate display format, so the server receives these fields, not the
     * view text.
     */
    private String takeTime, returnTime;

    /**
     * Set only from a successful, non-null detail response. loadServiceMoney, the deposit switch
     * listener and submitOrder read it, and submitOrder stops while it is null.
     */
    private VehDetail vehDetail;
    @BindView(R.id.ll_order_return)
    LinearLayout llOrderReturn;

    /**
     * These ids default to -1 when their extra is absent. Types "0" to "2" send vehId and
     * publishVehId; other types send companyVehTypeId, companyId and shopId.
     */
    private int vehId;
    private int publishVehId;
    private int companyVehTypeId;
    private int companyId;
    private int shopId;
    /**
     * Must be present in the extras, because initData and isLongRent call equals on it directly.
     */
    private String rentType;

    @BindView(R.id.sdv_order_pic)
    SimpleDraweeView orderPic;

    @BindView(R.id.ll_confirm)
    LinearLayout ll_confirm;
    @BindView(R.id.rl_privilege_confirm)
    LinearLayout rl_privilege_confirm;
    @BindView(R.id.tv_order_total)
    TextView tvOrderToatal;
    @BindView(R.id.tv_paytotal)
    TextView tvPayTotal;
    @BindView(R.id.tv_order_paid)
    TextView tvOrderPaid;
    @BindView(R.id.tv_order_debt)
    TextView tvOrderDebt;
    @BindView(R.id.tv_order_rental)
    TextView tvOrderRental;
    @BindView(R.id.tv_order_service)
    TextView tvOrderService;
    @BindView(R.id.tv_order_assurance)
    TextView tvOrderAssurance;
    @BindView(R.id.tv_order_deposit)
    TextView tvOrderDeposit;
    @BindView(R.id.tv_order_free)
    TextView tvOrderFree;
    @BindView(R.id.tv_order_give)
    TextView tvOrderGive;
    @BindView(R.id.tv_order_take)
    TextView tvOrderTake;
    @BindView(R.id.rl_order_take)
    RelativeLayout rlOrderTake;
    @BindView(R.id.rl_order_give)
    RelativeLayout rlOrderGive;
    @BindView(R.id.rl_order_debt)
    RelativeLayout rlOrderDebt;
    @BindView(R.id.rl_order_paid)
    RelativeLayout rlOrderPaid;


    /**
     * The checked state of these switches decides which rows count toward the total and which
     * flags submitOrder sends; their listeners are attached only in initListeners.
     */
    @BindView(R.id.sw_deposit)
    Switch swDeposit;
    @BindView(R.id.sw_take)
    Switch swTake;
    @BindView(R.id.sw_free)
    Switch swFree;
    @BindView(R.id.sw_give)
    Switch swGive;
    @BindView(R.id.rl_order_free)
    RelativeLayout rlOrderFree;
    @BindView(R.id.rl_order_deposit)
    RelativeLayout rlOrderDeposit;
    @BindView(R.id.rl_deposit)
    RelativeLayout rlDepositSwitch;
    @BindView(R.id.tv_order_modern)
    TextView tvOrderModern;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;

    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.rl_number)
    RelativeLayout rlCarNumber;
    @BindView(R.id.rl_cartype)
    RelativeLayout rl_cartype;
    @BindView(R.id.rl_seatnum)
    RelativeLayout rl_seatnum;
    @BindView(R.id.rl_carelectric)
    RelativeLayout rl_carelectric;
    @BindView(R.id.rl_carmile)
    RelativeLayout rl_carmile;
    @BindView(R.id.rl_carmode)
    RelativeLayout rl_carmode;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;

    @BindView(R.id.iv_question_car_rental)
    ImageView mIvQuestionCarRental;
    @BindView(R.id.iv_question_service_fee)
    ImageView mIvQuestionServiceFee;
    @BindView(R.id.iv_question_base_insurance)
    ImageView mIvQuestionBaseInsurance;
    @BindView(R.id.iv_question_no_deposit)
    ImageView mIvQuestionNoDeposit;
    @BindView(R.id.iv_question_no_makeup)
    ImageView mIvQuestionNoMakeup;
    @BindView(R.id.iv_question_send_car)
    ImageView mIvQuestionSendCar;
    @BindView(R.id.iv_question_take_car)
    ImageView mIvQuestionTakeCar;


    private TextView tvBattery, tvKilometer, tvSeatNum;

    @BindView(R.id.el_car)
    ExpandableLayout el_car;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.el_company)
    ExpandableLayout el_company;
    @BindView(R.id.rl_detailsdata)
    LinearLayout rl_detailsdata;
    @BindView(R.id.layout_level_discount)
    LinearLayout mLayoutLevelDiscount;
    @BindView(R.id.text_level_discount_num)
    TextView mTextLevelNum;

    @BindView(R.id.ll_give_get)
    LinearLayout ll_give_get;

    /**
     * Price text for the insurance row behind swFree. It starts at ¥0.00, each rent quote replaces
     * it, and the swFree listener copies it into tvOrderFree when checked.
     */
    private String freeAmountText;
    /**
     * Reloaded from the SharedPreferences key "DepositType" on every updateDepositView call; for
     * short rent types only the values 0, 1 and 2 change the deposit row.
     */
    private int depositType;
    /**
     * Latest rent quote, which may be null. The rental help dialog needs it, and submitOrder
     * refuses to run without it.
     */
    private RentalMoney rentalMoney;

    @Override
    protected void initView() {
        // Defaults in place before any quote, so switching on swFree early shows ¥0.00 rather than
        // nothing.
        freeAmountText = "¥0.00";
        depositType = 0;
        setContentView(R.layout.order_submit_layout);
        initToolbar("" + getString(R.string.os_text_orderdetail));
        // Binding must follow setContentView, because the binder looks the views up in the layout
        // that was just set.
        ButterKnife.bind(this);
        tvBattery = (TextView) findViewById(R.id.tv_bettery);
        tvSeatNum = (TextView) findViewById(R.id.tv_seat_num);
        tvKilometer = (TextView) findViewById(R.id.tv_killometer);
        // The activity itself is the click listener, so every view registered here is routed
        // through onClick's switch on the view id.
        rlOrderTakeTime.setOnClickListener(this);
        // The deposit switch starts non-clickable; updateDepositView later decides whether the
        // user may toggle it.
        swDeposit.setClickable(false);
        tvPay.setOnClickListener(this);

        mIvQuestionCarRental.setOnClickListener(this);
        mIvQuestionServiceFee.setOnClickListener(this);
        mIvQuestionBaseInsurance.setOnClickListener(this);
        mIvQuestionNoDeposit.setOnClickListener(this);
        mIvQuestionNoMakeup.setOnClickListener(this);
        mIvQuestionSendCar.setOnClickListener(this);
        mIvQuestionTakeCar.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Requires extras on the intent. getString returns null for keys that are absent, and the
        // int ids fall back to -1.
        Bundle bundleExtra = getIntent().getExtras();
        takeCarName = bundleExtra.getString("takeCar");
        tvOrderTakecar.setText(takeCarName);
        returnCarName = bundleExtra.getString("returnCar");
        takeBranchId = bundleExtra.getString("takeBranchId");
        returnBranchId = bundleExtra.getString("retBranchId");
        vehId = bundleExtra.getInt("vehId", -1);
        publishVehId = bundleExtra.getInt("publishVehId", -1);
        companyVehTypeId = bundleExtra.getInt("companyVehTypeId", -1);
        companyId = bundleExtra.getInt("companyId", -1);
        shopId = bundleExtra.getInt("shopId", -1);
        rentType = bundleExtra.getString("rentType");
        // Short types hide the time row. Long types hide the plate and detail rows and show the
        // company block and the time row instead.
        if (rentType.equals("0") || rentType.equals("1") || rentType.equals("2")) {
            //小时/日/月
            ll_time.setVisibility(View.GONE);
        } else {
            rlCarNumber.setVisibility(View.GONE);
            rl_detailsdata.setVisibility(View.GONE);
            el_company.setVisibility(View.VISIBLE);
            ll_time.setVisibility(View.VISIBLE);
        }
        // Every other step of the screen waits on this request.
        loadCarDetail();
    }

    private void loadCarDetail() {
        // Each callback path below dismisses this dialog again, including the onFailed9001 path on
        // the UI thread.
        LoadingDialog.getInstance().show(this);
        Object object;
        ServerApi.Api api;

        // Short types request one vehicle by vehId and publishVehId. Long types request a vehicle
        // type by company, shop and type ids on a second endpoint. Ids are sent as strings, so a
        // missing extra goes out as "-1".
        if ("0".equals(rentType) || "1".equals(rentType) || "2".equals(rentType)) {
            object = new GetCarDetails("" + vehId, "" + publishVehId, rentType, ServerApi.USER_ID, ServerApi.TOKEN);
            api = ServerApi.Api.GET_VEHDETAIL;
        } else {
            object = new GetCarDetails2("" + companyVehTypeId, "" + companyId, "" + shopId, rentType, ServerApi.USER_ID, ServerApi.TOKEN);
            api = ServerApi.Api.LONG_GETRENTDETAIL;
        }
        netManager.getData(api, object, new JsonCallback<VehDetail>(VehDetail.class) {
            @Override
            public void onSuccess(VehDetail vehDetail, Call call, Response response) {
                // On a null body the code shows a toast and leaves vehDetail unset. initRentTimes
                // then does not run and no listeners are registered, and submitOrder stops at its
                // vehDetail check.
                if (vehDetail != null) {
                    OrderSubmitActivity.this.vehDetail = vehDetail;
                    showVehDetail(OrderSubmitActivity.this.vehDetail);

                    // Called after showVehDetail, so default times and the first quote are
                    // requested only once the vehicle and branch fields are filled.
                    initRentTimes();
                } else {
                    ToastUtils.show(OrderSubmitActivity.this, "获取车辆详情数据失败");
                }
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onErrors(String code, String errorString) {
                ToastUtils.show(OrderSubmitActivity.this, "获取车辆详情数据失败:" + errorString);
                LoadingDialog.getInstance().dismiss();
            }


            @Override
            public void onFailed9001(final String message) {
                super.onFailed9001(message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRechargeDialog(message);
                        LoadingDialog.getInstance().dismiss();
                    }
                });
            }
        });

    }

    /**
     * Fills the vehicle summary and the return-branch row. When getHourRentPrepay is zero, the
     * button gets the confirm text and ll_confirm is hidden. In every branch a missing return
     * branch defaults to the pick-up branch. Long types are also forced back to the pick-up branch
     * and their row is made unclickable. Short types keep the row clickable so that onClick can
     * open FindBranchActivity.
     */
    private void showVehDetail(final VehDetail vehDetail) {
        if (vehDetail.getHourRentPrepay() == 0) {//判断是否需要预支付
            if (TextUtils.isEmpty(returnBranchId)) {
                if ("0".equals(rentType) || "1".equals(rentType) || "2".equals(rentType)) {
                    llOrderReturn.setOnClickListener(this);
                } else {
                    llOrderReturn.setClickable(false);
                }
                // No return branch was supplied, so the pick-up name is shown and its id copied,
                // and the order still carries a return branch.
                tvOrderReturncar.setText(takeCarName);
                returnBranchId = takeBranchId;
            } else {
                if ("0".equals(rentType) || "1".equals(rentType) || "2".equals(rentType)) {
                    llOrderReturn.setOnClickListener(this);
                    tvOrderReturncar.setText(returnCarName);
                } else {
                    // Long rent types ignore a passed return branch and return to the pick-up
                    // branch.
                    llOrderReturn.setClickable(false);
                    tvOrderReturncar.setText(takeCarName);
                    returnBranchId = takeBranchId;
                }
            }
            tvPay.setText(R.string.os_text_sure);
            ll_confirm.setVisibility(View.GONE);

            tvPayTotal.setText("预计费用");

        } else {
            // With prepay, only the long-type branches below change the button text and hide
            // ll_confirm; short types keep both as the layout set them.
            tvPayTotal.setText("费用总计");


            if (TextUtils.isEmpty(returnBranchId)) {
                //返回地点默认就是取车地点
                if ("0".equals(rentType) || "1".equals(rentType) || "2".equals(rentType)) {
                    llOrderReturn.setOnClickListener(this);
                    tvOrderReturncar.setText(takeCarName);
                    returnBranchId = takeBranchId;
                } else {
                    llOrderReturn.setClickable(false);
                    tvPay.setText(R.string.os_text_sure);
                    ll_confirm.setVisibility(View.GONE);
                    tvOrderReturncar.setText(takeCarName);
                    returnBranchId = takeBranchId;
                }
            } else {
                //已指定还车网点
                if ("0".equals(rentType) || "1".equals(rentType) || "2".equals(rentType)) {
                    llOrderReturn.setOnClickListener(this);
                    tvOrderReturncar.setText(returnCarName);
                } else {
                    llOrderReturn.setClickable(false);
                    tvPay.setText(R.string.os_text_sure);
                    ll_confirm.setVisibility(View.GONE);
                    tvOrderReturncar.setText(takeCarName);
                    returnBranchId = takeBranchId;
                }
            }
        }

        // Re-read from the view so that returnCarName matches the branch name just shown; the
        // swTake listener puts this text back when pickup is turned off.
        returnCarName = tvOrderReturncar.getText().toString();
        tvOrderName.setText(vehDetail.getCompanyName());
        // Brand and type name are joined with no separator, then two spaces come before the
        // vehicle type.
        tvOrderType.setText(vehDetail.getBrandName() + vehDetail.getTypeName() + "  " + vehDetail.getVehicleType());
        tvBattery.setText(vehDetail.getElectric());
        tvKilometer.setText(vehDetail.getMileage() + "公里");
        tvSeatNum.setText(vehDetail.getSeatNum() + "座");
        if ("0".equals(rentType) || "1".equals(rentType) || "2".equals(rentType)) {
            rlCarNumber.setVisibility(View.VISIBLE);
            tvOrderNumber.setText(vehDetail.getVehNo());
        } else {
            rlCarNumber.setVisibility(View.GONE);
        }
        tvOrderModern.setText(vehDetail.getGearBox());
        orderPic.setImageURI(vehDetail.getPicUrl());

        // Deposit first, so that refreshTotalMoney sees the deposit text that updateDepositView
        // writes.
        updateDepositView(vehDetail);

        // The rent rows are not priced yet; loadRentMoney recomputes this total when its quote
        // arrives.
        refreshTotalMoney();

        // These four rows start hidden. The give and take rows are shown again when their switches
        // are checked.
        rlOrderPaid.setVisibility(View.GONE);
        rlOrderDebt.setVisibility(View.GONE);
        rlOrderGive.setVisibility(View.GONE);
        rlOrderTake.setVisibility(View.GONE);
    }

    /**
     * 更新是否需要显示免押金信息
     */
    private void updateDepositView(VehDetail vehDetail) {
        // Read again on each call, including after every quote; the default is 0 when nothing is
        // stored.
        depositType = (int) SharedPreferencesUtils.get(this,"DepositType",0);

        // A long type with deposit status 2 shows the formatted amount and locks the switch on
        // with its row hidden. Other long-type statuses hide the amount row and leave the switch
        // off but clickable.
        if (vehDetail.getDepositStatus()==2 && isLongRent(rentType)) {
            tvOrderDeposit.setText(CommonUtils2.formatPriceString(vehDetail.getDeposit()));
            rlOrderDeposit.setVisibility(View.VISIBLE);
            swDeposit.setClickable(false);
            swDeposit.setChecked(true);
            rlDepositSwitch.setVisibility(View.GONE);
        } else if (isLongRent(rentType)) {
            LogUtils.debug("押金：" + vehDetail.getDepositStatus());
            if (vehDetail.getDepositStatus() == 2) {
                tvOrderDeposit.setText(CommonUtils2.formatPriceString(vehDetail.getDeposit()));
                swDeposit.setChecked(true);
                swDeposit.setClickable(false);
                rlDepositSwitch.setVisibility(View.GONE);
                rlOrderDeposit.setVisibility(View.VISIBLE);
            } else {
                swDeposit.setChecked(false);
                rlDepositSwitch.setVisibility(View.GONE);
                rlOrderDeposit.setVisibility(View.GONE);
                swDeposit.setClickable(true);
            }

        } else {
            // Short types follow the stored deposit type. Values 0 and 2 write money_no, lock the
            // switch on and hide both rows. Value 1 defers to the vehicle's deposit status. Any
            // other value leaves the views as they were.
            switch (depositType) {
                case 0:
                    tvOrderDeposit.setText(getString(R.string.money_no));
                    swDeposit.setChecked(true);
                    rlDepositSwitch.setVisibility(View.GONE);
                    rlOrderDeposit.setVisibility(View.GONE);
                    swDeposit.setClickable(false);
                    break;
                case 1:
                    // For stored type 1: status 0 shows the amount and the switch row so the user
                    // can toggle. Status 1 shows money_no with the switch off and clickable.
                    // Status 2 shows the amount with the switch locked on.
                    switch (vehDetail.getDepositStatus()) {
                        case 0:
                            tvOrderDeposit.setText(CommonUtils2.formatPriceString(vehDetail.getDeposit()));
                            swDeposit.setChecked(false);
                            rlDepositSwitch.setVisibility(View.VISIBLE);
                            rlOrderDeposit.setVisibility(View.VISIBLE);
                            swDeposit.setClickable(true);
                            break;
                        case 1:
                            tvOrderDeposit.setText(getString(R.string.money_no));
                            swDeposit.setChecked(false);
                            swDeposit.setClickable(true);
                            rlDepositSwitch.setVisibility(View.GONE);
                            rlOrderDeposit.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            tvOrderDeposit.setText(CommonUtils2.formatPriceString(vehDetail.getDeposit()));
                            swDeposit.setChecked(true);
                            swDeposit.setClickable(false);
                            rlDepositSwitch.setVisibility(View.GONE);
                            rlOrderDeposit.setVisibility(View.VISIBLE);
                            break;
                    }

                    break;
                case 2:
                    tvOrderDeposit.setText(getString(R.string.money_no));
                    swDeposit.setChecked(true);
                    rlDepositSwitch.setVisibility(View.GONE);
                    rlOrderDeposit.setVisibility(View.GONE);
                    swDeposit.setClickable(false);
                    break;
            }
        }
    }

    /**
     * Any type other than "0", "1" or "2" counts as long rent, including types that initRentTimes
     * has no branch for; rentType must be non-null.
     */
    private boolean isLongRent(String rentType) {
        return !rentType.equals("0") && !rentType.equals("1") && !rentType.equals("2");
    }


    /**
     * Runs once per successful detail load, after the default times are set. The location bundle
     * is built once here and reused for both map pages, so it carries the city and coordinates
     * stored in preferences at that moment.
     */
    private void initListeners() {
        final Bundle bundle = new Bundle();
        bundle.putString("locationCity", preferences.getString("map_location", getString(R.string.os_sp_defaultcity)));
        bundle.putString("latitue", preferences.getString("map_lat", ""));
        bundle.putString("longitude", preferences.getString("map_lng", ""));
        // Registered after initRentTimes wrote the default return time, so only later changes,
        // such as a time picked by the user, request a quote; blank text is ignored.
        tvOrderReturnTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim()))
                    loadRentMoney();
            }
        });

        // When checked, the deposit row shows money_no. When unchecked, it shows ¥ plus the raw
        // deposit value, without the price formatting used in updateDepositView. Either way the
        // total is recomputed from the view text.
        swDeposit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvOrderDeposit.setText(getString(R.string.money_no));
                } else {
                    tvOrderDeposit.setText("¥" + vehDetail.getDeposit());
                    rlOrderDeposit.setVisibility(View.VISIBLE);
                }
                refreshTotalMoney();
            }
        });

        // The checked amount comes from the last quote through freeAmountText. Unchecking writes
        // money_no back and hides the row, so the total drops that amount.
        swFree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvOrderFree.setText(freeAmountText);
                    rlOrderFree.setVisibility(View.VISIBLE);
                } else {
                    tvOrderFree.setText(getString(R.string.money_no));
                    rlOrderFree.setVisibility(View.GONE);
                }
                refreshTotalMoney();
            }
        });

        // Checking opens the map page and waits for onActivityResult; the fee and the total change
        // only once loadServiceMoney answers. Unchecking restores the pick-up name and clears the
        // fee. This includes an uncheck made by loadServiceMoney or onActivityResult.
        swGive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rlOrderGive.setVisibility(View.VISIBLE);
                    openPageForResultWithExtras(SendGetCarMapActivity.class, bundle, AppConstants.REQUEST_CODE_SEND_CAR);
                } else {
                    rlOrderGive.setVisibility(View.GONE);
                    tvOrderGive.setText(getString(R.string.money_no));
                    tvOrderTakecar.setText(takeCarName);
                    refreshTotalMoney();
                }
            }
        });
        // Same flow for pickup on the return side. The chosen address replaces tvOrderReturncar
        // until the switch is unchecked, and then returnCarName is restored.
        swTake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rlOrderTake.setVisibility(View.VISIBLE);
                    openPageForResultWithExtras(SendGetCarMapActivity.class, bundle, AppConstants.REQUEST_CODE_PICK_UP_CAR);
                } else {
                    rlOrderTake.setVisibility(View.GONE);
                    tvOrderTake.setText(getString(R.string.money_no));
                    tvOrderReturncar.setText(returnCarName);
                    refreshTotalMoney();
                }
            }
        });
    }

    /**
     * Sets the default times per rent type and requests the first quote. Short types start 10
     * minutes from now; long types start at the current minute. Each branch writes both the
     * request form into the fields and the display form into the views. A type that matches no
     * branch gets no times and no quote, but its listeners are still registered.
     */
    private void initRentTimes() {

        if ("0".equals(rentType)) {
            // At 14:00, for example, the hour type gets 14:10 to 14:40, a 30-minute rental.
            takeTime = RxTool.formatDate(new Date(System.currentTimeMillis() + 10 * 60 * 1000), "yyyy-MM-dd HH:mm");
            tvOrderTakeTime.setText(RxTool.formatDate(new Date(System.currentTimeMillis() + 10 * 60 * 1000), "yyyy年MM月dd日 HH:mm"));
            returnTime = RxTool.formatDate(new Date(System.currentTimeMillis() + 40 * 60 * 1000), "yyyy-MM-dd HH:mm");
            tvOrderReturnTime.setText(RxTool.formatDate(new Date(System.currentTimeMillis() + 40 * 60 * 1000), "yyyy年MM月dd日 HH:mm"));
            loadRentMoney();
        } else if ("1".equals(rentType)) {
            takeTime = RxTool.formatDate(new Date(System.currentTimeMillis() + 10 * 60 * 1000), "yyyy-MM-dd HH:mm");
            tvOrderTakeTime.setText(RxTool.formatDate(new Date(System.currentTimeMillis() + 10 * 60 * 1000), "yyyy年MM月dd日 HH:mm"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis() + 10 * 60 * 1000));
            // This Date constructor takes the year minus 1900 and a zero-based month. A day past
            // the end of the month rolls over, so a take time on a month's last day returns at
            // 05:00 on the first of the next month.
            Date date = new Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + 1,
                    5, 0, 0);
            returnTime = RxTool.formatDate(date, "yyyy-MM-dd HH:mm");
            tvOrderReturnTime.setText(RxTool.formatDate(date, "yyyy年MM月dd日 HH:mm"));
            loadRentMoney();
        } else if ("2".equals(rentType)) {
            takeTime = RxTool.formatDate(new Date(System.currentTimeMillis() + 10 * 60 * 1000), "yyyy-MM-dd HH:mm");
            tvOrderTakeTime.setText(RxTool.formatDate(new Date(System.currentTimeMillis() + 10 * 60 * 1000), "yyyy年MM月dd日 HH:mm"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis() + 10 * 60 * 1000));
            // The return is the same clock time 30 days after pick-up, with the same day rollover.
            Date date = new Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + 30, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            returnTime = RxTool.formatDate(date, "yyyy-MM-dd HH:mm");
            tvOrderReturnTime.setText(RxTool.formatDate(date, "yyyy年MM月dd日 HH:mm"));
            loadRentMoney();
        }

        else if (rentType.equals("13")) {
            // Long types have no lead time: the pick-up is the current minute, and the return is
            // counted in whole days from it.
            takeTime = RxTool.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm");
            tvOrderTakeTime.setText(RxTool.formatDate(new Date(System.currentTimeMillis()), "yyyy年MM月dd日 HH:mm"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            Date date = new Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + 1, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            returnTime = RxTool.formatDate(date, "yyyy-MM-dd HH:mm");
            tvOrderReturnTime.setText(RxTool.formatDate(date, "yyyy年MM月dd日 HH:mm"));
            loadRentMoney();
        }
        else if (rentType.equals("14")) {
            takeTime = RxTool.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm");
            tvOrderTakeTime.setText(RxTool.formatDate(new Date(System.currentTimeMillis()), "yyyy年MM月dd日 HH:mm"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            Date date = new Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + 30, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            returnTime = RxTool.formatDate(date, "yyyy-MM-dd HH:mm");
            tvOrderReturnTime.setText(RxTool.formatDate(date, "yyyy年MM月dd日 HH:mm"));
            loadRentMoney();
        }
        else if (rentType.equals("3")) {
            takeTime = RxTool.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm");
            tvOrderTakeTime.setText(RxTool.formatDate(new Date(System.currentTimeMillis()), "yyyy年MM月dd日 HH:mm"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            // Types "3", "4" and "5" add 90, 180 and 365 days. These are day counts, not calendar
            // months, so the end date follows month lengths.
            Date date = new Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + 90, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            returnTime = RxTool.formatDate(date, "yyyy-MM-dd HH:mm");
            tvOrderReturnTime.setText(RxTool.formatDate(date, "yyyy年MM月dd日 HH:mm"));
            loadRentMoney();
        } else if (rentType.equals("4")) {
            takeTime = RxTool.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm");
            tvOrderTakeTime.setText(RxTool.formatDate(new Date(System.currentTimeMillis()), "yyyy年MM月dd日 HH:mm"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            Date date = new Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + 180, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            returnTime = RxTool.formatDate(date, "yyyy-MM-dd HH:mm");
            tvOrderReturnTime.setText(RxTool.formatDate(date, "yyyy年MM月dd日 HH:mm"));
            loadRentMoney();
        } else if (rentType.equals("5")) {
            takeTime = RxTool.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm");
            tvOrderTakeTime.setText(RxTool.formatDate(new Date(System.currentTimeMillis()), "yyyy年MM月dd日 HH:mm"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            Date date = new Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + 365, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            returnTime = RxTool.formatDate(date, "yyyy-MM-dd HH:mm");
            tvOrderReturnTime.setText(RxTool.formatDate(date, "yyyy年MM月dd日 HH:mm"));
            loadRentMoney();
        }

        // Listeners go on last, so the default texts set above do not fire the return-time watcher
        // and send a second quote request.
        initListeners();

    }

    /**
     * Requests the rent quote for takeTime to returnTime. Short types send publishVehId to one of
     * three per-type endpoints; long types send companyVehTypeId to GET_RENT_MONEY. Seconds are
     * appended because the fields hold minutes only.
     */
    private void loadRentMoney() {
        Object object;
        ServerApi.Api api;

        if ("0".equals(rentType)) {
            //小时
            object = new GetRentMoneyRequest(takeTime + ":00", returnTime + ":00", "" + publishVehId, rentType, ServerApi.USER_ID, ServerApi.TOKEN);
            api = ServerApi.Api.GET_RENT_MONEY;
        } else if ("1".equals(rentType)) {
            //日
            object = new GetRentMoneyRequest(takeTime + ":00", returnTime + ":00", "" + publishVehId, rentType, ServerApi.USER_ID, ServerApi.TOKEN);
            api = ServerApi.Api.GET_RENT_MONEY_DAY;
        } else if ("2".equals(rentType)) {
            //月
            object = new GetRentMoneyRequest(takeTime + ":00", returnTime + ":00", "" + publishVehId, rentType, ServerApi.USER_ID, ServerApi.TOKEN);
            api = ServerApi.Api.GET_RENT_MONEY_MONTH;
        } else {
            //按车型id
            object = new GetRentMoneyRequest2(takeTime + ":00", returnTime + ":00", companyVehTypeId + "", rentType, ServerApi.USER_ID, ServerApi.TOKEN);
            api = ServerApi.Api.GET_RENT_MONEY;
        }
        netManager.getData(api, object, new JsonCallback<RentalMoney>(RentalMoney.class) {
            @Override
            public void onSuccess(RentalMoney rentalMoney, Call call, Response response) {
                try {
                    // The result is stored even when it is null. The rent help dialog and
                    // submitOrder both check it for null.
                    OrderSubmitActivity.this.rentalMoney = rentalMoney;
                    if (rentalMoney != null) {

                        // Deposit state is re-applied from vehDetail and the stored deposit type
                        // on each quote, and this overrides the switch's current position.
                        updateDepositView(vehDetail);


                        // Both parts are parsed with parseDoubleSafe and summed; for example, a
                        // time fee of 80 and a mileage fee of 20 show as a rental of 100.
                        double totalMoney = CommonUtils2.parseDoubleSafe(rentalMoney.getMileageMoney()) +
                                CommonUtils2.parseDoubleSafe(rentalMoney.getTimeRentMoney());
                        tvOrderRental.setText(CommonUtils2.formatPrice(totalMoney));


                        tvOrderService.setText(CommonUtils2.formatPriceString(rentalMoney.getServiceCharge()));
                        tvOrderAssurance.setText(CommonUtils2.formatPriceString(rentalMoney.getInsurance()));
                        freeAmountText = CommonUtils2.formatPriceString(rentalMoney.getBjmp());

                        //等级优惠
                        if (rentalMoney.getLevelDiscountMoney() < 0) {
                            //优惠金额小于0时隐藏优惠额度
                            mLayoutLevelDiscount.setVisibility(View.GONE);
                        } else {
                            // The discount row shows for zero and positive amounts, and
                            // refreshTotalMoney subtracts the text held in mTextLevelNum.
                            mLayoutLevelDiscount.setVisibility(View.VISIBLE);
                            mTextLevelNum.setText(CommonUtils2.formatPrice(rentalMoney.getLevelDiscountMoney()));
                        }


                        // Keeps a checked insurance row in step with the new quote; an unchecked
                        // row keeps its money_no text.
                        if (swFree.isChecked())
                            tvOrderFree.setText(freeAmountText);

                        refreshTotalMoney();
                    }
                } catch (Exception e) {
                    // Any exception during the update is printed and swallowed, which can leave
                    // some rows from the previous quote on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrors(String code, String errorString) {
                ToastUtils.show(OrderSubmitActivity.this, "获取订单租金数据失败:" + errorString);
            }
        });
    }

    /**
     * 提示充值的Dialog
     */
    private void showRechargeDialog(String message) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() runs before setContentView, so the dialog has installed its own content by the
        // time the custom layout replaces it.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView tv_message = (TextView) layout.findViewById(R.id.tv_dialog_message);
        Button dialog_cancel = (Button) layout.findViewById(R.id.dialog_cancel);
        Button dialog_ok = (Button) layout.findViewById(R.id.dialog_ok);
        dialog_ok.setBackgroundResource(R.color.assist_color);
        tv_message.setText(message);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons close this screen; OK opens WalletActivity first. The loading
                // dialog is dismissed again here as well.
                openPage(WalletActivity.class);
                ActivityManager2.getInstance().finishActivity(OrderSubmitActivity.this);
                LoadingDialog.getInstance().dismiss();
                dialog.dismiss();
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.getInstance().dismiss();
                ActivityManager2.getInstance().finishActivity(OrderSubmitActivity.this);
                dialog.dismiss();
            }
        });
    }

    /**
     * @param tvLocation 送取车地点
     * @param tvMonery   送取车费用
     * @param type       类型
     * @param branchId   网点ID
     * @param location   位置
     */
    private void loadServiceMoney(TextView tvLocation, final TextView tvMonery, final String type, String branchId, String location, double lat, double lng) {
        // The address is shown before the fee request. If the request fails, the switch is
        // unchecked and its listener restores the branch name. Type "1" is delivery (swGive and
        // tvOrderGive) and type "2" is pickup (swTake and tvOrderTake), matching the two calls in
        // onActivityResult.
        tvLocation.setText(location);
        // The company id comes from vehDetail, so this needs a loaded detail. Coordinates go as
        // strings and are -1 when the map page returned none.
        GetServiceMoneyRequest request = new GetServiceMoneyRequest(type, vehDetail.getCompanyId() + "", branchId, ServerApi.USER_ID, ServerApi.TOKEN, lat + "", lng + "");
        netManager.getData(ServerApi.Api.GET_SERVICE_MESSAGE, request, new JsonCallback<ServiceMoneyBean>(ServiceMoneyBean.class) {
            @Override
            public void onSuccess(ServiceMoneyBean serviceMoneyBean, Call call, Response response) {
                LogUtils.debug("送车上门或上门取车：" + serviceMoneyBean.toString());
                try {
                    // Status 0 unchecks the matching switch and shows the out-of-range message
                    // before any fee is written.
                    if (serviceMoneyBean.getStatus() == 0) {
                        if ("1".equals(type)) {
                            swGive.setChecked(false);
                        } else if ("2".equals(type)) {
                            swTake.setChecked(false);
                        }
                        ToastUtils.show(OrderSubmitActivity.this, getString(R.string.os_text_exceedsupport));
                        return;
                    }
                    String money = serviceMoneyBean.getMoney();
                    // tvMonery is tvOrderGive or tvOrderTake, and refreshTotalMoney includes both
                    // in its sum.
                    tvMonery.setText(CommonUtils2.formatPriceString(money));
                    refreshTotalMoney();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrors(String code, String errorString) {
                if ("1".equals(type)) {
                    swGive.setChecked(false);
                } else if ("2".equals(type)) {
                    swTake.setChecked(false);
                }
                ToastUtils.show(OrderSubmitActivity.this, "获取送车上门或上门取车数据失败:" + errorString);
            }
        });
    }

    /**
     * 刷新总费用
     */
    private void refreshTotalMoney() {
        // Each row is parsed back from its text: '¥' becomes '\n', which trim then removes, so
        // "¥12.50" parses as 12.5. Every row read here must hold text that parses, or
        // Float.valueOf throws NumberFormatException out of this method.
        Float paid = Float.valueOf(tvOrderPaid.getText().toString().trim().replace('¥', '\n').trim());
        Float depact = Float.valueOf(tvOrderDebt.getText().toString().trim().replace('¥', '\n').trim());
        Float rental = Float.valueOf(tvOrderRental.getText().toString().trim().replace('¥', '\n').trim());
        Float servicemoney = Float.valueOf(tvOrderService.getText().toString().trim().replace('¥', '\n').trim());
        Float insurance = Float.valueOf(tvOrderAssurance.getText().toString().trim().replace('¥', '\n').trim());
        Float deposit = Float.valueOf(tvOrderDeposit.getText().toString().trim().replace('¥', '\n').trim());
        Float free = Float.valueOf(tvOrderFree.getText().toString().trim().replace('¥', '\n').trim());
        Float give = Float.valueOf(tvOrderGive.getText().toString().trim().replace('¥', '\n').trim());
        Float take = Float.valueOf(tvOrderTake.getText().toString().trim().replace('¥', '\n').trim());

        //等级优惠金额
        float level_discount = TextUtils.isEmpty(mTextLevelNum.getText()) ? 0 : Float.valueOf(mTextLevelNum.getText().toString().trim().replace('¥', '\n').trim());

        // Float sum of all rows minus the level discount. For example, rental 100, service 10,
        // insurance 20, deposit 0, swFree row 15, no give or take, and a discount of 5 give 140.0,
        // which is then passed to formatTwoDecimals with a ¥ prefix. The paid and debt rows are
        // added even though showVehDetail hides them.
        String total1total =  (paid + depact + rental + servicemoney + insurance + deposit + free + give + take - level_discount)+"";
        String totalPrice = "¥" + CommonUtils2.formatTwoDecimals(total1total);

        LogUtils.debug("费用总计：" + totalPrice);
        // Both total views get the same text, and submitOrder sends the value from tvAll.
        tvOrderToatal.setText(totalPrice);
        tvAll.setText(totalPrice);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch below dispatches on the view id.
        super.onClick(v);
        try {
            switch (v.getId()) {
                case R.id.iv_question_car_rental:
                    // The rental help needs a loaded quote; without one, the tap does nothing.
                    if (rentalMoney != null) {
                        showQuestionDialog("车辆租金", "时长费（预付）：", CommonUtils2.formatPriceString(rentalMoney.getTimeRentMoney()), "里程费（预付）：", CommonUtils2.formatPriceString(rentalMoney.getMileageMoney()), true);
                    }
                    break;
                case R.id.iv_question_service_fee:
                    // The help dialogs read their amounts from the current row text, so they match
                    // what the total uses.
                    showQuestionDialog("服务费", "单次订单：", tvOrderService.getText().toString(), "", "", true);
                    break;
                case R.id.iv_question_base_insurance:
                    showQuestionDialog("基本保险", "必选，只需承担一定金额以内的车辆损失费，当前收费：", tvOrderAssurance.getText().toString(), "", "", false);
                    break;
                case R.id.iv_question_no_makeup:
                    showQuestionDialog("不计免赔险","客户不必承担保险范围内的任何赔偿", "", "单次订单：", tvOrderFree.getText().toString(), false);
                    break;
                case R.id.iv_question_no_deposit:
                    showQuestionDialog("免押金", "  用户可使用保证金来抵扣每次的租车押金。保证金一直有效，在最后一次租车完成15天后，用户可以直接通过APP申请退回保证金，申请后15个工作日内，保证金原路退回至用户。", "", "", "", false);
                    break;
                case R.id.iv_question_send_car:
                    showQuestionDialog("送车上门", "指定范围内，可有偿送车上门，超出范围，不提供该服务", "", "", "", false);
                    break;
                case R.id.iv_question_take_car:
                    showQuestionDialog("上门取车", "指定范围内，可有偿上门取车，超出范围，不提供该服务", "", "", "", false);
                    break;

                case R.id.tv_pay:
                    // Submitting needs both times and a return location on screen; each missing
                    // one shows its own message and stops.
                    if (TextUtils.isEmpty(tvOrderTakeTime.getText().toString().trim())) {
                        ToastUtils.show(this, getString(R.string.os_text_taketime));
                        return;
                    } else if (TextUtils.isEmpty(tvOrderReturnTime.getText().toString().trim())) {
                        ToastUtils.show(this, getString(R.string.os_text_returntime));
                        return;
                    } else if (TextUtils.isEmpty(tvOrderReturncar.getText().toString().trim())) {
                        ToastUtils.show(this, getString(R.string.os_text_returnlocation));
                        return;
                    }

                    // Hour rentals submit at once. Other types wait 500 ms on a Handler built on
                    // the UI thread, then submit.
                    if (rentType.equals("0")) {
                        //小时版不延迟
                        submitOrder();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                submitOrder();
                            }
                        }, 500);
                    }

                    break;
                case R.id.rl_order_taketime:
                    showTimePicker(tvOrderTakeTime, 1);
                    break;
                case R.id.rl_order_returntime:
                    // A return time can be picked only once a take time is shown.
                    if (TextUtils.isEmpty(tvOrderTakeTime.getText().toString().trim())) {
                        ToastUtils.show(this, getString(R.string.os_text_firsttake));
                        return;
                    } else {
                        showTimePicker(tvOrderReturnTime, 2);
                    }
                    break;
                case R.id.ll_order_return:
                    // Opens the branch finder with request code 103, which onActivityResult
                    // handles. Only short types register a click listener on this row.
                    Bundle bundle = new Bundle();
                    bundle.putString("vehBranchId", takeBranchId);
                    bundle.putString("branchLat", preferences.getString("map_lat", ""));
                    bundle.putString("branchLng", preferences.getString("map_lng", ""));
                    bundle.putString("branchType", "2");
                    bundle.putString("branchCityId", "");
                    bundle.putString("publishVehId", publishVehId + "");
                    openPageForResultWithExtras(FindBranchActivity.class, bundle, 103);
                    break;
            }
        } catch (ParseException e) {
            // A ParseException from showTimePicker is printed here, and no picker opens.
            e.printStackTrace();
        }

    }

    private void showQuestionDialog(String questionTitle, String explain1, String money1, String explain2, String money2, final boolean isOneLine) {
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog_question_explain, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(inflate);
        TextView tv_dialog_title = (TextView) inflate.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_message1 = (TextView) inflate.findViewById(R.id.tv_dialog_message1);
        TextView tv_dialog_message2 = (TextView) inflate.findViewById(R.id.tv_dialog_message2);
        LinearLayout ll_dialog_content = (LinearLayout) inflate.findViewById(R.id.ll_dialog_content);
        TextView tv_ok = (TextView) inflate.findViewById(R.id.tv_ok);

        tv_dialog_title.setText(questionTitle);
        // Colours the money part red. For example, a 5-character explain1 with money1 "¥10.00"
        // colours indices 5 to 11.
        SpannableStringBuilder builder = new SpannableStringBuilder(explain1 + money1);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.red));
        builder.setSpan(redSpan, explain1.length(), explain1.length() + money1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_dialog_message1.setText(builder);

        // The second line appears only when explain2 is non-empty. The no-makeup dialog passes an
        // empty money1 and puts its amount in this line.
        if (!TextUtils.isEmpty(explain2)) {
            SpannableStringBuilder builder2 = new SpannableStringBuilder(explain2 + money2);
            ForegroundColorSpan redSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.red));
            builder2.setSpan(redSpan2, explain2.length(), explain2.length() + money2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_dialog_message2.setText(builder2);
        } else {
            tv_dialog_message2.setVisibility(View.GONE);
        }


        // isOneLine gives horizontal centring for the short fee dialogs and vertical centring for
        // the longer text ones.
        if (isOneLine) {
            ll_dialog_content.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            ll_dialog_content.setGravity(Gravity.CENTER_VERTICAL);
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Both the vehicle detail and a quote must be loaded, because the request below reads from
        // each.
        if (vehDetail == null) {
            ToastUtils.show(this, "当前车辆已出租，请选择其他车辆");
            return;
        }
        if (rentalMoney == null) {
            ToastUtils.show(this, "获取订单租金数据失败");
            return;
        }
        LoadingDialog.getInstance().show(this);
        // takeTime holds the committed pick-up time; the picker changes it only after a return
        // time is confirmed.
        final String takeTime1 = takeTime + ":00";
        final String returnTime1 = returnTime + ":00";
        String vehId = null;
        // vehId is sent only for short types. Long types send null and are identified by the
        // company, shop and type ids below.
        if ("0".equals(rentType) || "1".equals(rentType) || "2".equals(rentType)) {
            vehId = publishVehId + "";
        }
        final String orderType = rentType;
        String userId = ServerApi.USER_ID;
        String token = ServerApi.TOKEN;

        // The total comes from tvAll, as refreshTotalMoney wrote it, with the ¥ sign stripped the
        // same way.
        String totalMoney = tvAll.getText().toString().trim().replace('¥', '\n').trim();
        final String takeBranchId1 = takeBranchId;
        final String returnBranchId1 = returnBranchId;

        String needTake, takeBranch, takeMoney;
        if (swTake.isChecked()) {
            needTake = "1";
            // The pickup address is read from tvOrderReturncar, where loadServiceMoney wrote it.
            // The delivery address is read from tvOrderTakecar in the same way.
            takeBranch = tvOrderReturncar.getText().toString().trim();
            takeMoney = tvOrderTake.getText().toString().trim().replace('¥', '\n').trim();
        } else {
            needTake = "0";
            takeBranch = "";
            takeMoney = "0";
        }

        String needGive, giveBranch, giveMoney;
        if (swGive.isChecked()) {
            needGive = "1";
            giveBranch = tvOrderTakecar.getText().toString().trim();
            giveMoney = tvOrderGive.getText().toString().trim().replace('¥', '\n').trim();
        } else {
            needGive = "0";
            giveBranch = "";
            giveMoney = "0";
        }

        String needInsurance, insuranceMoney;
        if (swFree.isChecked()) {
            needInsurance = "1";
            insuranceMoney = tvOrderFree.getText().toString().trim().replace('¥', '\n').trim();
        } else {
            needInsurance = "0";
            insuranceMoney = "0";
        }
        String needDeposit, depositMoney;
        // The deposit amount is sent from the deposit row in both cases; only needDeposit differs.
        if (swDeposit.isChecked()) {
            needDeposit = "1";
            depositMoney = tvOrderDeposit.getText().toString().trim().replace('¥', '\n').trim();
        } else {
            needDeposit = "0";
            depositMoney = tvOrderDeposit.getText().toString().trim().replace('¥', '\n').trim();
        }

        String insuranceCharges = tvOrderAssurance.getText().toString().trim().replace('¥', '\n').trim();
        String serviceCharge = tvOrderService.getText().toString().trim().replace('¥', '\n').trim();

        // rentalMoney is checked above, so a rent quote is loaded here.
        String timeRentMoney = rentalMoney.getTimeRentMoney() + "";
        String mileageMoney = rentalMoney.getMileageMoney() + "";

        String mCompanyId = vehDetail.getCompanyId() + "";
        String shopId = vehDetail.getShopId() + "";
        String companyTypeId = vehDetail.getCompanyTypeId() + "";
        String payId = "AA";


        // The last map position stored in preferences, or empty strings when none is stored.
        String longitude = preferences.getString("map_lng", "");
        String latitude = preferences.getString("map_lat", "");
        int trackId = ServerApi.TRACKID;

        // The level discount is sent as "0.00" when its view is empty; otherwise its text is sent
        // with ¥ stripped.
        String levelDiscountPrice = TextUtils.isEmpty(mTextLevelNum.getText()) ? "0.00" : mTextLevelNum.getText().toString().trim().replace('¥', '\n').trim();

        CreateOrderRequest request = new CreateOrderRequest(takeTime1, returnTime1, vehId, orderType, userId, token, totalMoney,
                takeBranchId1, returnBranchId1, needTake, takeBranch, takeMoney, needGive, giveBranch, giveMoney, needInsurance,
                insuranceMoney, needDeposit, depositMoney, insuranceCharges, serviceCharge, timeRentMoney, mileageMoney,
                mCompanyId, shopId, companyTypeId, payId, longitude, latitude, trackId, levelDiscountPrice);
        netManager.getData(ServerApi.Api.INSERT_ORDER, request, new JsonCallback<InsertOrderBean>(InsertOrderBean.class) {
            @Override
            public void onSuccess(InsertOrderBean response, Call call, okhttp3.Response response1) {
                try {
                    // Prepay vehicles go to PayActivity with the order number and the displayed
                    // total, which still includes its ¥ sign. Other vehicles broadcast
                    // ACTION_REFRESH_HOME and open OrderDetailActivity. Both paths finish
                    // UseCarActivity and this screen.
                    if (vehDetail.getHourRentPrepay() != 0) {
                        //需要预支付
                        Bundle bundle = new Bundle();
                        String orderNo = response.getOrderNo();
                        bundle.putString("payMoney", tvAll.getText().toString().trim());
                        bundle.putString("orderId", orderNo);
                        bundle.putString("orderType", OrderSubmitActivity.this.rentType);

                        LogUtils.debug("----OrderSubmitActivity--bundle"+tvAll.getText().toString().trim()+"--orderId--"+orderNo+"--orderType--rentType");
                        openPageWithExtras(PayActivity.class, bundle);
                        ActivityManager2.getInstance().finishActivity(UseCarActivity.class);
                        ActivityManager2.getInstance().finishActivity(OrderSubmitActivity.class);
                    } else {
                        //不需要预支付

                        // 通知首页刷新页面
                        Intent intent = new Intent();
                        intent.setAction(AppConstants.ACTION_REFRESH_HOME);
                        intent.putExtra("refreshHome", true);
                        sendBroadcast(intent);


                        Intent intent2 = new Intent(OrderSubmitActivity.this, OrderDetailActivity.class);
                        intent2.putExtra("orderNo", response.getOrderNo());
                        intent2.putExtra("flag", 1);
                        intent2.putExtra("status", 1);
                        // Integer.valueOf needs rentType to be a numeric string, or it throws into
                        // the catch below.
                        intent2.putExtra("orderType", Integer.valueOf(rentType));
                        startActivity(intent2);
                        ActivityManager2.getInstance().finishActivity(UseCarActivity.class);
                        ActivityManager2.getInstance().finishActivity(OrderSubmitActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try, so the loading dialog closes even when navigation throws.
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onErrors(String code, String errorString) {
                // On error only the loading dialog is cleared; onMessage below shows server
                // messages as a toast.
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onMessage(String code, String message) {
                super.onMessage(code, message);
                ToastUtils.show(OrderSubmitActivity.this, message);
            }
        });
    }

    //选择的取车时间
    final String[] selectedTimes = {""};

    /**
     * 选择时间
     */
    private void showTimePicker(final TextView timeView, final int type) throws ParseException {
        // Builds min and max bound strings for TimeSelector. Type 1 edits the take time and then
        // opens a type 2 picker; type 2 edits the return time. The take time picked in step one
        // waits in selectedTimes and is copied into takeTime only when a return time is confirmed,
        // so closing step two leaves the order's times unchanged.
        final Calendar calendar = Calendar.getInstance();
        String min = "";
        String max = "";
        if (type == 1) {
            //修改取车时间
            switch (rentType) {
                case "0":
                    min = takeTime;
                    // Take-time bounds: min is the current takeTime, and max adds 30 to today's
                    // day-of-month field, written as unpadded text from the current calendar
                    // fields.
                    max = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) + 30) +
                            " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    break;
                case "1":
                    min = takeTime;
                    max = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) + 30) +
                            " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    break;
                case "2":
                    min = takeTime;
                    max = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) + 30) +
                            " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    break;

                case "13":
                    min = takeTime;
                    // Type "13" sets the take-time maximum at 00:00 instead of the current clock
                    // time.
                    max = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) + 30) +
                            " " + "00:00";
                    break;
                case "14":
                    min = takeTime;
                    max = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) + 30) +
                            " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    break;
                case "3":
                case "4":
                case "5":
                    min = takeTime;
                    max = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) + 30) +
                            " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    break;
            }
        } else if (type == 2) {
            //修改还车时间
            switch (rentType) {
                case "0":
                    Calendar calendar1 = Calendar.getInstance();
                    // The return-time minimum counts from the take time picked in step one, or
                    // else from the committed takeTime. For type "0" it is 30 minutes later, so a
                    // 09:20 take gives 09:50. The maximum is 23:59 three days from today.
                    calendar1.setTime(RxTool.parseDate(TextUtils.isEmpty(selectedTimes[0]) ? takeTime : selectedTimes[0], "yyyy-MM-dd HH:mm"));
                    calendar1.add(Calendar.MINUTE, 30);
                    min = RxTool.formatDate(calendar1.getTime(), "yyyy-MM-dd HH:mm");
                    max = Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + (Calendar.getInstance().get(Calendar.DATE) + 3) + " 23:59";
                    break;
                case "1":
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(RxTool.parseDate(TextUtils.isEmpty(selectedTimes[0]) ? takeTime : selectedTimes[0], "yyyy-MM-dd HH:mm"));
                    calendar2.add(Calendar.DAY_OF_MONTH, 1);
                    // Day type: the minimum is 05:00 on the day after the take date. Month type
                    // "2" uses 05:00 one calendar month later. Both allow up to 50 years ahead.
                    min = RxTool.formatDate(calendar2.getTime(), "yyyy-MM-dd ") + "05:00";
                    max = Calendar.getInstance().get(Calendar.YEAR) + 50 + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DATE) + " 23:59";
                    break;
                case "2":
                    Calendar calendar3 = Calendar.getInstance();
                    calendar3.setTime(RxTool.parseDate(TextUtils.isEmpty(selectedTimes[0]) ? takeTime : selectedTimes[0], "yyyy-MM-dd HH:mm"));
                    calendar3.add(Calendar.MONTH, 1);
                    min = RxTool.formatDate(calendar3.getTime(), "yyyy-MM-dd ") + "05:00";
                    max = Calendar.getInstance().get(Calendar.YEAR) + 50 + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DATE) + " 23:59";
                    break;

                case "13":
                    Calendar calendar4 = Calendar.getInstance();
                    calendar4.setTime(RxTool.parseDate(TextUtils.isEmpty(selectedTimes[0]) ? takeTime : selectedTimes[0], "yyyy-MM-dd HH:mm"));
                    calendar4.add(Calendar.DAY_OF_MONTH, 1);
                    min = RxTool.formatDate(calendar4.getTime(), "yyyy-MM-dd HH:mm");
                    // Long types set the minimum one day, one month, three months, six months or
                    // one year after the take time, for "13", "14", "3", "4" and "5"; the maximum
                    // is 50 years ahead.
                    max = Calendar.getInstance().get(Calendar.YEAR) + 50 + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DATE) + " 23:59";

                    break;
                case "14":
                    Calendar calendar5 = Calendar.getInstance();
                    calendar5.setTime(RxTool.parseDate(TextUtils.isEmpty(selectedTimes[0]) ? takeTime : selectedTimes[0], "yyyy-MM-dd HH:mm"));
                    calendar5.add(Calendar.MONTH, 1);
                    min = RxTool.formatDate(calendar5.getTime(), "yyyy-MM-dd HH:mm");
                    max = Calendar.getInstance().get(Calendar.YEAR) + 50 + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DATE) + " 23:59";

                    break;
                case "3":
                    Calendar calendar6 = Calendar.getInstance();
                    calendar6.setTime(RxTool.parseDate(TextUtils.isEmpty(selectedTimes[0]) ? takeTime : selectedTimes[0], "yyyy-MM-dd HH:mm"));
                    calendar6.add(Calendar.MONTH, 3);
                    min = RxTool.formatDate(calendar6.getTime(), "yyyy-MM-dd HH:mm");
                    max = Calendar.getInstance().get(Calendar.YEAR) + 50 + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DATE) + " 23:59";
                    break;
                case "4":
                    Calendar calendar7 = Calendar.getInstance();
                    calendar7.setTime(RxTool.parseDate(TextUtils.isEmpty(selectedTimes[0]) ? takeTime : selectedTimes[0], "yyyy-MM-dd HH:mm"));
                    calendar7.add(Calendar.MONTH, 6);
                    min = RxTool.formatDate(calendar7.getTime(), "yyyy-MM-dd HH:mm");
                    max = Calendar.getInstance().get(Calendar.YEAR) + 50 + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DATE) + " 23:59";
                    break;
                case "5":
                    Calendar calendar8 = Calendar.getInstance();
                    calendar8.setTime(RxTool.parseDate(TextUtils.isEmpty(selectedTimes[0]) ? takeTime : selectedTimes[0], "yyyy-MM-dd HH:mm"));
                    calendar8.add(Calendar.YEAR, 1);
                    min = RxTool.formatDate(calendar8.getTime(), "yyyy-MM-dd HH:mm");
                    max = Calendar.getInstance().get(Calendar.YEAR) + 50 + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DATE) + " 23:59";
                    break;
            }
        }
        TimeSelector timeSelector = new TimeSelector(OrderSubmitActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                if (type == 1) {
                    // Step one only records the pick and opens the return picker.
                    selectedTimes[0] = time;

                    try {
                        showTimePicker(tvOrderReturnTime, 2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else if (type == 2) {
                    if (!TextUtils.isEmpty(selectedTimes[0])) {
                        // Commits both times. Setting the return text fires the TextWatcher from
                        // initListeners, which requests a new quote.
                        takeTime = selectedTimes[0];
                    }
                    tvOrderTakeTime.setText(RxTool.formatDate(RxTool.parseDate(takeTime, "yyyy-MM-dd HH:mm"), "yyyy年MM月dd日 HH:mm"));
                    returnTime = time;
                    tvOrderReturnTime.setText(RxTool.formatDate(RxTool.parseDate(time, "yyyy-MM-dd HH:mm"), "yyyy年MM月dd日 HH:mm"));
                }
            }
        }, min, max);
        if (type == 1) {
            timeSelector.setTitle(getString(R.string.os_text_taketime1));
            timeSelector.setButtonText(getString(R.string.os_text_next));
        } else {
            timeSelector.setTitle(getString(R.string.os_text_returntime1));
            timeSelector.setButtonText(getString(R.string.os_text_sure));
            // Every type except "0" disables the hour and minute wheels on the return picker.
            if (!"0".equals(rentType)) {
                timeSelector.disableScrollUnits(TimeSelector.SCROLLTYPE.HOUR, TimeSelector.SCROLLTYPE.MINUTE);
            }
        }
        timeSelector.setLoop(true);
        timeSelector.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_CODE_SEND_CAR) {
                //获取送车上门地点数据
                String location = data.getStringExtra("select_location");
                double lat = data.getDoubleExtra("lat", -1);
                double lng = data.getDoubleExtra("lng", -1);
                // If the page returns "keyDown" as true, the switch is unchecked and its listener
                // resets the row. Otherwise the address and coordinates, -1 when absent, go to
                // loadServiceMoney.
                if (!data.getBooleanExtra("keyDown", false)) {
                    loadServiceMoney(tvOrderTakecar, tvOrderGive, "1", takeBranchId, location, lat, lng);
                } else {
                    swGive.setChecked(false);
                }
            } else if (requestCode == AppConstants.REQUEST_CODE_PICK_UP_CAR) {
                //获取上门取车地点数据
                String location = data.getStringExtra("select_location");
                double lat = data.getDoubleExtra("lat", -1);
                double lng = data.getDoubleExtra("lng", -1);
                if (!data.getBooleanExtra("keyDown", false)) {
                    // The pickup fee is priced against returnBranchId, and the delivery fee
                    // against takeBranchId.
                    loadServiceMoney(tvOrderReturncar, tvOrderTake, "2", returnBranchId, location, lat, lng);
                } else {
                    swTake.setChecked(false);
                }
            } else if (requestCode == 103) {
                //获取门店数据
                String branchName = data.getStringExtra(AppConstants.EXTRA_BRANCH_NAME);
                // A new return branch updates the id, the label and returnCarName; the pickup
                // switch restores returnCarName when turned off.
                returnBranchId = data.getStringExtra("branchId");
                tvOrderReturncar.setText(branchName);
                returnCarName = branchName;
            }
        }
    }

}
