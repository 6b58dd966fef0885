/*
 * Screen for applying for, starting and ending an official-use car order on one vehicle. initView
 * binds the views, wires the listeners, reads the vehicle id and calls loadOrder, which asks the
 * server for that vehicle's orders. The first order's audit status goes to applyOrderState, and an
 * empty result goes to setupNewOrderState. The shared fields auditStatus, orderId and orderNo then
 * steer the submit button in onClick: -1 and 2 call submitApplication, and 1 and 3 call
 * submitOperation. The two time pickers run in a chain, start then end, and leave their values in
 * pickedTime, startTime, endTime and the two time labels.
 */
package com.dalribex.ycx.activity;

import android.net.ParseException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.BusinessOperateRequest;
import com.dalribex.ycx.net.request.CreateBusinessRequest;
import com.dalribex.ycx.net.request.SwitchLineRequest;
import com.dalribex.ycx.net.result.BusinessOrderBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.timeselector.TimeSelector;
import com.garsanex.timeselector.utils.DateUtil;
import com.garsanex.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 公务用车申请页面
 */
public class UsecarForBusinessActivity extends BaseActivity {

    @BindView(R.id.ll_image_back)
    LinearLayout llImageBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.str_start)
    TextView strStart;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.str_end)
    TextView strEnd;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.usecar_reason)
    TextView usecarReason;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Start time chosen in the first picker stage; stays empty until that stage is confirmed and
     * is never reset afterwards.
     */
    final String[] pickedTime = {""};
    /**
     * -1 until an order is loaded, and stays -1 when the server returns none; otherwise it holds
     * the order's audit value, which the text watcher and the submit dispatch both read.
     */
    private int auditStatus = -1;
    /**
     * 0 when no order exists; sent with every application, so a resubmission after rejection
     * carries the existing order's id.
     */
    private int orderId = 0;
    private int vehicleId;
    private String orderNo;
    private String startTime, endTime;
    /**
     * Chosen in submitOperation from the action code just before the request is sent.
     */
    private ServerApi.Api api = null;//开始用车和结束用车请求的接口

    @Override
    protected void initView() {
        setContentView(R.layout.activity_usecr_for_business);
        ButterKnife.bind(this);
        initToolbar(getResources().getString(R.string.usecar_for_business));
        setListeners();
        // Must be read before loadOrder, because the query is keyed by this vehicle id.
        vehicleId = getIntent().getExtras().getInt("vehId3");
        loadOrder(); //先查询用车记录
    }

    private void setListeners() {
        llImageBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvStarttime.setOnClickListener(this);
        tvEndtime.setOnClickListener(this);
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only statuses 2 and -1 react to typing: a non-empty reason enables the button in the
            // master color, and an empty one greys it and makes it unclickable. For statuses 0, 1
            // and 3 nothing changes, so the setText calls in applyOrderState leave the button as
            // that method set it.
            @Override
            public void afterTextChanged(Editable s) {
                String toString = s.toString();
                if (toString != null && !TextUtils.isEmpty(toString)) {
                    if (auditStatus == 2) {
                        btnSubmit.setBackgroundResource(R.color.master_color);
                        btnSubmit.setClickable(true);
                        btnSubmit.setText(getResources().getString(R.string.resubmit));
                    } else if (auditStatus == -1) {
                        btnSubmit.setBackgroundResource(R.color.master_color);
                        btnSubmit.setClickable(true);
                        btnSubmit.setText(getResources().getString(R.string.str_submit));
                    }
                } else {
                    if (auditStatus == 2) {
                        btnSubmit.setBackgroundResource(R.color.btn_background);
                        btnSubmit.setClickable(false);
                        btnSubmit.setText(getResources().getString(R.string.resubmit));
                    } else if (auditStatus == -1) {
                        btnSubmit.setBackgroundResource(R.color.btn_background);
                        btnSubmit.setClickable(false);
                        btnSubmit.setText(getResources().getString(R.string.str_submit));
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 时间选择器
     */
    private void showTimePicker(final TextView clickedText, int type) throws ParseException {
        // type 1 is the start stage and type 2 the end stage. The minimum is 00:00 of today for
        // type 1, and of the start day for type 2. The maximum for both is the current year's
        // "-12-30" joined with the current hour and minute, so the latest date selectable is that
        // day at the present clock time.
        String minTime = "";
        String maxTime = "";
        Calendar calendar = Calendar.getInstance();
        if (type == 1) {
            minTime = DateUtil.format(calendar.getTime(), "yyyy-MM-dd ") + "00:00";
            maxTime = calendar.get(Calendar.YEAR)
                    + "-12-30 " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        } else if (type == 2) { //当type == 2 的时候，最小的时间为开始用车的时间
            Date timeDate;
            Calendar timeCalendar = Calendar.getInstance();
            // For the end stage the start comes from the freshly picked value if there is one,
            // else from startTime, which was set by setDefaultTimes or an earlier pick.
            if (TextUtils.isEmpty(pickedTime[0])) { //未重新选择开始时间时，沿用原来的开始时间
                timeDate = DateUtil.parse(startTime, "yyyy-MM-dd HH:mm");
                timeCalendar.setTime(timeDate);
            } else {
                timeDate = DateUtil.parse(pickedTime[0], "yyyy-MM-dd HH:mm");
                timeCalendar.setTime(timeDate);
            }
            // Only the date part of the start is used; the bound begins at that day's midnight.
            minTime = DateUtil.format(timeCalendar.getTime(), "yyyy-MM-dd ") + "00:00";
            maxTime = calendar.get(Calendar.YEAR)
                    + "-12-30 " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        }
        // Confirming the start only stores it and opens the end picker right away. Both labels and
        // both fields are written only when the end is confirmed, so closing the second stage
        // leaves the previous start shown.
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {

            @Override
            public void handle(String time) {
                if (type == 1) {
                    pickedTime[0] = time; //记录取车时间
                    try {
                        showTimePicker(tvEndtime, 2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // When only the end picker was opened, no start was picked, and the existing
                    // startTime is kept.
                    if(!TextUtils.isEmpty(pickedTime[0])){ //针对修改订单时候，必须要去点设置开始时间，否则，还用原来的时间
                        startTime = pickedTime[0];
                    }
                    // Parsing and formatting again puts the label text into the "yyyy-MM-dd HH:mm"
                    // form.
                    tvStarttime.setText(DateUtil.format(DateUtil.parse(startTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));

                    endTime = time;
                    tvEndtime.setText(DateUtil.format(DateUtil.parse(endTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
                }
            }
        }, minTime, maxTime);
        // The start stage confirms with a "next" label because it leads straight into the end
        // stage.
        if (type == 1) {
            timeSelector.setTitle(getString(R.string.os_text_taketime1));
            timeSelector.setConfirmText(getString(R.string.os_text_next));
        } else {
            timeSelector.setTitle(getString(R.string.os_text_returntime1));
            timeSelector.setConfirmText(getString(R.string.os_text_sure));
        }
        timeSelector.setLoop(true);
        timeSelector.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back: //返回
                finish();
                break;
            case R.id.btn_submit://提交审核
                // Status 0 and any unknown value do nothing here, which matches the button being
                // made unclickable for 0.
                switch (auditStatus) {
                    case -1: //从没有申请过的显示---》申请
                        submitApplication(); //申请公务用车
                        break;
                    case 1:
                        submitOperation(1);    //开始用车
                        break;
                    case 2:// 从已审核退回过来的显示,状态=2就应该走 “申请”的接口
                        submitApplication(); //申请公务用车--》重新发起审核等待
                        break;
                    case 3:
                        submitOperation(3); //结束用车
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_starttime: //开始用车时间
                try {
                    showTimePicker(tvStarttime, 1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_endtime://结束用车时间
                try {
                    showTimePicker(tvEndtime, 2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sends orderNo and vehicleId to the start or end endpoint. After a start succeeds, the order
     * is reloaded so the screen moves to whatever status the server now reports. After an end
     * succeeds, the screen closes.
     */
    private void submitOperation(final int action) { //1：开始用车  3：结束用车
        LoadingDialog.getInstance().show(UsecarForBusinessActivity.this);
        BusinessOperateRequest businessOperateRequest = new BusinessOperateRequest(
                ServerApi.USER_ID,
                ServerApi.TOKEN,
                orderNo,
                vehicleId);

        // Any action other than 1 or 3 would leave api as it was; onClick passes only those two.
        switch (action) {
            case 1:
                api = ServerApi.Api.START_BUSINESS;
                break;
            case 3:
                api = ServerApi.Api.EDN_BUSINESS;
                break;
        }

        // The loading dialog is dismissed in both callbacks, so a failed request does not leave it
        // showing.
        netManager.getData(api, businessOperateRequest, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(UsecarForBusinessActivity.this);
                if (action == 1) {
                    ToastUtils.show(UsecarForBusinessActivity.this, "提交订单 成功，开始计费。");
                    //开始用车后重新查询订单状态
                    loadOrder();
                } else if (action == 3) {
                    ToastUtils.show(UsecarForBusinessActivity.this, "计费成功，关闭订单");
                    finish();
                }
            }

            @Override
            public void onErrors(String err_code, String err_msg) {
                LoadingDialog.getInstance().dismiss(UsecarForBusinessActivity.this);
                ToastUtils.show(UsecarForBusinessActivity.this, err_msg);
            }
        });
    }

    /**
     * 提交公务用车申请
     */
    private void submitApplication() {
        LoadingDialog.getInstance().show(UsecarForBusinessActivity.this);
        // Times are taken from the label text, not from startTime and endTime, so what the user
        // sees is what is sent. orderId is 0 on a first application and the loaded id after a
        // rejection. The screen closes on success.
        final CreateBusinessRequest createBusinessRequest = new CreateBusinessRequest(
                vehicleId, ServerApi.USER_ID, ServerApi.TOKEN, "AA",
                tvStarttime.getText().toString().trim(),
                tvEndtime.getText().toString().trim(),
                etReason.getText().toString().trim(), orderId);
        netManager.getData(ServerApi.Api.SUBMIT_BUSINESS, createBusinessRequest, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(UsecarForBusinessActivity.this);
                ToastUtils.show(UsecarForBusinessActivity.this, "公务用车提交成功,等待审核");
                finish();
            }

            @Override
            public void onErrors(String err_code, String err_msg) {
                LoadingDialog.getInstance().dismiss(UsecarForBusinessActivity.this);
                ToastUtils.show(UsecarForBusinessActivity.this, err_msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 根据车Id，查询订单信息
     */
    private void loadOrder() {
        // Only the first order in the returned list is used; an empty list is treated as "never
        // applied".
        LoadingDialog.getInstance().show(UsecarForBusinessActivity.this);
        SwitchLineRequest switchLineRequest = new SwitchLineRequest(ServerApi.USER_ID, ServerApi.TOKEN, vehicleId);
        netManager.getData(ServerApi.Api.QUERY_BUSINESS_BY_ID, switchLineRequest, new JsonCallback<BusinessOrderBean>(BusinessOrderBean.class) {

            @Override
            public void onSuccess(BusinessOrderBean data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(UsecarForBusinessActivity.this);
                if (data != null && data.getVehicleOrderList().size() > 0) {
                    BusinessOrderBean.VehicleOrderListBean vehicleOrderListBean = data.getVehicleOrderList().get(0);
                    // Kept for later calls: orderId goes with a resubmitted application, and
                    // orderNo goes with start and end operations.
                    orderId = vehicleOrderListBean.getId();
                    orderNo = vehicleOrderListBean.getOrderNo();
                    applyOrderState(vehicleOrderListBean);
                } else {
                    //未申请过，首次申请
                    setupNewOrderState(); //如果没有订单
                }
            }

            @Override
            public void onErrors(String err_code, String err_msg) {
                LoadingDialog.getInstance().dismiss(UsecarForBusinessActivity.this);
                ToastUtils.show(UsecarForBusinessActivity.this, err_msg);
            }
        });
    }

    /******************
     * 首次申请：原因和时间可编辑，提交按钮默认不可点击
     */
    private void setupNewOrderState() {
        // auditStatus is still -1 here, so the text watcher enables the button once a reason is
        // typed.
        etReason.setFocusableInTouchMode(true);
        etReason.setFocusable(true);
        etReason.requestFocus();
        tvStarttime.setClickable(true);
        tvEndtime.setClickable(true);
        btnSubmit.setClickable(false);
        btnSubmit.setBackgroundResource(R.color.btn_background);
        btnSubmit.setText(getResources().getString(R.string.str_submit));

        setDefaultTimes();
    }

    /**********************
     * 已申请过（首次或者非首次申请）；根据审核状态设置界面样式
     */
    private void applyOrderState(BusinessOrderBean.VehicleOrderListBean vehicleOrderListBean) {
        // Stored before the switch because the text watcher and onClick read it later.
        auditStatus = vehicleOrderListBean.getAudit();
        switch (auditStatus) {
            case -1:
                /**
                 * 按钮不可点击，填写原因后变为可提交
                 */
                btnSubmit.setClickable(false);
                btnSubmit.setText(getResources().getString(R.string.str_submit));
                btnSubmit.setBackgroundResource(R.color.btn_background);
                break;
            // Pending review: times and reason are shown from the order and locked. Filling the
            // reason fires the watcher, but with status 0 it changes nothing.
            case 0:
                //未审核
                /**
                 * 时间不可以选择
                 * 原因不可以编辑
                 * 按钮状态为不可点击，背景为灰色。按钮的显示为：“审核中”
                 */
                btnSubmit.setClickable(false);
                btnSubmit.setBackgroundResource(R.color.btn_background);
                btnSubmit.setText(getResources().getString(R.string.uncheck));

                etReason.setFocusable(false);
                etReason.setFocusableInTouchMode(false);
                tvStarttime.setClickable(false);
                tvEndtime.setClickable(false);
                tvStarttime.setText(vehicleOrderListBean.getStartTime());
                tvEndtime.setText(vehicleOrderListBean.getEndTime());
                etReason.setText(vehicleOrderListBean.getOfficialCarNote());
                break;
            case 1:
                //审核通过
                /**
                 * 按钮状态：可点击。按钮显示为：开始用车
                 */
                btnSubmit.setClickable(true);
                btnSubmit.setBackgroundResource(R.color.master_color);
                btnSubmit.setText(getResources().getString(R.string.startuse));

                //时间，原因不可以修改。
                etReason.setFocusable(false);
                etReason.setFocusableInTouchMode(false);
                tvStarttime.setClickable(false);
                tvEndtime.setClickable(false);
                tvStarttime.setText(vehicleOrderListBean.getStartTime());
                tvEndtime.setText(vehicleOrderListBean.getEndTime());
                etReason.setText(vehicleOrderListBean.getOfficialCarNote());
                break;
            // Rejected: the form is editable again, and the button is clickable but still on the
            // grey background. Typing a reason turns it to the master color, and clearing the
            // reason makes it unclickable.
            case 2:
                //审核未通过-----退回:走申请公务用车的逻辑
                /**
                 * 状态设置成未申请之前那种状态
                 */
                etReason.setFocusableInTouchMode(true);
                etReason.setFocusable(true);
                etReason.requestFocus();
                tvStarttime.setClickable(true);
                tvEndtime.setClickable(true);
                btnSubmit.setClickable(true);
                btnSubmit.setBackgroundResource(R.color.btn_background);
                btnSubmit.setText(getResources().getString(R.string.resubmit));

                //退回了，要重新选择日期。
                setDefaultTimes();
                break;
            // Car in use: the fields are locked, and the button ends usage through
            // submitOperation(3).
            case 3://公务用车开始
                /**
                 * 不可以编辑时间，也不可以修改原因。
                 * 按钮状态可点击，按钮显示：结束用车
                 */
                btnSubmit.setClickable(true);
                btnSubmit.setBackgroundResource(R.color.master_color);
                btnSubmit.setText(getResources().getString(R.string.stopuse));
                etReason.setFocusable(false);
                etReason.setFocusableInTouchMode(false);
                tvStarttime.setClickable(false);
                tvEndtime.setClickable(false);

                tvStarttime.setText(vehicleOrderListBean.getStartTime());
                tvEndtime.setText(vehicleOrderListBean.getEndTime());
                etReason.setText(vehicleOrderListBean.getOfficialCarNote());
                break;
            // Other audit values leave the views as they were before the call.
            default:
                break;
        }
    }

    /**
     * Resets both times to now, except that the end label shows one day later (24*60*60*1000 =
     * 86,400,000 ms), while the endTime field keeps the current time. submitApplication reads the
     * labels.
     */
    private void setDefaultTimes() {
        startTime = DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm");
        tvStarttime.setText(DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));

        endTime = DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm");
        tvEndtime.setText(DateUtil.format(new Date(System.currentTimeMillis() + (24 * 60 * 60 * 1000)), "yyyy-MM-dd HH:mm"));
    }
}
