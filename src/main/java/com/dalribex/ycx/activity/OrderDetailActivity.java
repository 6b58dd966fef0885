package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.fragment.EvaluateFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.MoneyDetailRequest;
import com.dalribex.ycx.net.request.OrderEvaluateRequest;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.CommonDetailsBean;
import com.dalribex.ycx.net.result.EvaluationGrid;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.OrderDetails;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 租车订单详情：状态、用车、支付、评价。叫车订单（带 noticeUserToPay）交给 OrderDetailCustomActivity
 */
public class OrderDetailActivity extends BaseActivity {

    private static final int[] STATUS_TEXT = {R.string.status_nopay, R.string.status_order, R.string.status_use,
            R.string.status_debt, R.string.status_search, R.string.status_dealwith, R.string.status_finish, R.string.status_cancel};

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_order_take)
    TextView tvOrderTake;
    @BindView(R.id.tv_order_returncar)
    TextView tvOrderReturncar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_use_car)
    Button btnUseCar;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;
    @BindView(R.id.btn_look_contract)
    Button btnLookContract;
    @BindView(R.id.btn_route_detail)
    Button btnRouteDetail;

    private String orderNo;
    private OrderDetails details;
    private EvaluateFragment evaluateFragment;

    @Override
    protected void initView() {
        if (getIntent().hasExtra("noticeUserToPay")) {
            //出租车、专车的订单，结果（请求码999）直接回到叫车页
            startActivity(new Intent(getIntent()).setClass(this, OrderDetailCustomActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
            return;
        }
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initToolbar("订单详情");
        EventBus.getDefault().register(this);
        btnUseCar.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnEvaluate.setOnClickListener(this);
        btnLookContract.setOnClickListener(this);
        btnRouteDetail.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (isFinishing()) {
            return;
        }
        orderNo = getIntent().getStringExtra("orderNo");
        loadDetail();
    }

    private void loadDetail() {
        MoneyDetailRequest request = new MoneyDetailRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo);
        netManager.getData(ServerApi.Api.GET_ORDER_DETAILS, request, new JsonCallback<OrderDetails>(OrderDetails.class) {
            @Override
            public void onSuccess(OrderDetails orderDetails, Call call, Response response) {
                details = orderDetails;
                int status = orderDetails.getStatus();
                tvOrderNo.setText("订单编号：" + orderDetails.getOrderNo());
                tvOrderState.setText(status >= 0 && status < STATUS_TEXT.length ? getString(STATUS_TEXT[status]) : "");
                tvCar.setText(orderDetails.getVehicleBrand() + orderDetails.getVehicleTypeName() + " " + orderDetails.getVehNo());
                tvOrderTake.setText("取车：" + orderDetails.getPickupBranchName() + " " + orderDetails.getUseBeginTime());
                tvOrderReturncar.setText("还车：" + orderDetails.getReturnBranchName() + " " + orderDetails.getUseEndTime());
                tvMoney.setText("需支付：" + orderDetails.getNeedPay());
                // 0 未付款、3 待还款：支付；1 已提交、2 使用中：用车；6 已完成且未评价：评价
                btnPay.setVisibility(status == 0 || status == 3 ? View.VISIBLE : View.GONE);
                btnUseCar.setVisibility(status == 1 || status == 2 ? View.VISIBLE : View.GONE);
                btnEvaluate.setVisibility(status == 6 && orderDetails.getIsEvaluation() == 0 ? View.VISIBLE : View.GONE);
                // 合同：已下单的订单；行程：已完成的订单
                btnLookContract.setVisibility(status >= 1 && status != 7 ? View.VISIBLE : View.GONE);
                btnRouteDetail.setVisibility(status == 6 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErrors(String code, String msg) {
                ToastUtils.show(OrderDetailActivity.this, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_use_car:
                CarControllerActivity.start(this, details.getPublishVehicleId(), orderNo, details.getOrderType(),
                        details.getStatus(), details.getIsComeTakeCar());
                break;
            case R.id.btn_pay:
                if (details.getStatus() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("payMoney", details.getNeedPay());
                    bundle.putString("orderId", orderNo);
                    bundle.putString("orderType", String.valueOf(details.getOrderType()));
                    openPageWithExtras(PayActivity.class, bundle);
                } else {
                    Intent intent = new Intent(this, NewRechargePayActivity.class);
                    intent.putExtra("castType", "3");
                    intent.putExtra("use_type", "A");
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                }
                break;
            case R.id.btn_look_contract:
                startActivity(new Intent(this, LookContractActivity.class).putExtra("orderNo", orderNo));
                break;
            case R.id.btn_route_detail:
                startActivity(new Intent(this, RouteDetailActivity.class).putExtra("OrderNo", orderNo));
                break;
            case R.id.btn_evaluate:
                netManager.getData(ServerApi.Api.GET_EVALUATION_GRID_URL, new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN),
                        new JsonCallback<EvaluationGrid>(EvaluationGrid.class) {
                            @Override
                            public void onSuccess(EvaluationGrid grid, Call call, Response response) {
                                evaluateFragment = EvaluateFragment.newInstance();
                                evaluateFragment.setData(grid);
                                evaluateFragment.show(getSupportFragmentManager().beginTransaction(), "EvaluateFragment");
                            }

                            @Override
                            public void onErrors(String code, String msg) {
                                ToastUtils.show(OrderDetailActivity.this, msg);
                            }
                        });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evaluateEvent(MessageEvent event) {
        switch (event.getTag()) {
            case "COMMIT_EVALUATE":
                CommonDetailsBean bean = (CommonDetailsBean) event.getT();
                OrderEvaluateRequest request = new OrderEvaluateRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo,
                        bean.getSoftStar(), bean.getCarStar(), bean.getServiceStar(), bean.getDescription(), bean.getSelectOptions());
                netManager.getData(ServerApi.Api.ORDER_EVALUATE_COMMIT, request, new JsonCallback<Object>(Object.class) {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        ToastUtils.show(OrderDetailActivity.this, getMessage());
                        evaluateFragment.dismiss();
                        loadDetail();
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        ToastUtils.show(OrderDetailActivity.this, msg);
                    }
                });
                break;
            case "DISMISS_EVALUATE":
                evaluateFragment.dismiss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
