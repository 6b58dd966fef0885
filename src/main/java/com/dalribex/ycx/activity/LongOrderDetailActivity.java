package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.BasicCostAdapter;
import com.dalribex.ycx.adapter.DiscountAdapter;
import com.dalribex.ycx.adapter.ServiceSelectAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.LongEventAndServiceRequest;
import com.dalribex.ycx.net.request.LongInsertOrderRequest;
import com.dalribex.ycx.net.request.MoneyDetailRequest;
import com.dalribex.ycx.net.result.LongOrderDetailBean;
import com.dalribex.ycx.net.result.LongOrderDetailBean.ListChangeDiscountBean;
import com.dalribex.ycx.net.result.LongOrderDetailBean.ListChangeServiceBean;
import com.dalribex.ycx.net.result.LongOrderDetailMoneyBean;
import com.dalribex.ycx.view.ScrollListView;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 大小客车订单详情：费用、增值服务、优惠活动，提交订单后去支付
 */
public class LongOrderDetailActivity extends BaseActivity {

    private static final int REQUEST_DISCOUNT = 100;

    @BindView(R.id.tv_vehicle_no)
    TextView mTvVehicleNo;
    @BindView(R.id.tv_vehicle_type)
    TextView mTvVehicleType;
    @BindView(R.id.tv_pick_name_and_date)
    TextView mTvPickNameAndDate;
    @BindView(R.id.tv_return_name_and_date)
    TextView mTvReturnNameAndDate;
    @BindView(R.id.list_view_cost)
    ScrollListView mCostListView;
    @BindView(R.id.list_view_service)
    ScrollListView mServiceListView;
    @BindView(R.id.list_view_discount)
    ScrollListView mDiscountListView;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_change_car)
    Button mBtnChangeCar;

    private String orderNo;
    private String longType;        // C 续租
    private List<ListChangeDiscountBean> discounts = new ArrayList<>();
    private List<Integer> serviceIds = new ArrayList<>();
    private int eventId;
    private double totalMoney;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_long_order_detail);
        ButterKnife.bind(this);
        initToolbar("订单详情");
        mBtnSubmit.setOnClickListener(this);
        mBtnChangeCar.setOnClickListener(this);
        mDiscountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", new ArrayList<>(discounts));
                openPageForResultWithExtras(UsableDiscountActivity.class, bundle, REQUEST_DISCOUNT);
            }
        });
        mServiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListChangeServiceBean service = (ListChangeServiceBean) parent.getItemAtPosition(position);
                service.setIsCheck(service.getIsCheck() == 1 ? 0 : 1);
                if (service.getIsCheck() == 1) {
                    serviceIds.add(service.getId());
                } else {
                    serviceIds.remove(Integer.valueOf(service.getId()));
                }
                ((ServiceSelectAdapter) parent.getAdapter()).notifyDataSetChanged();
                updateMoney();
            }
        });
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        longType = getIntent().getStringExtra("longType");
        // 已完成的订单（flag 2）只能查看
        mBtnSubmit.setVisibility(getIntent().getIntExtra("flag", 1) == 2 ? View.GONE : View.VISIBLE);
        // 租赁中（status 4）的订单可以换车
        mBtnChangeCar.setVisibility(getIntent().getIntExtra("status", 0) == 4 ? View.VISIBLE : View.GONE);
        MoneyDetailRequest request = new MoneyDetailRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo, longType);
        netManager.getData(ServerApi.Api.LONG_ORDER_GET_ORDER_DETAIL, request, new JsonCallback<LongOrderDetailBean>(LongOrderDetailBean.class) {
            @Override
            public void onSuccess(LongOrderDetailBean bean, Call call, Response response) {
                mTvVehicleNo.setText(bean.getVehicleNo());
                mTvVehicleType.setText(bean.getVehicleType());
                mTvPickNameAndDate.setText(bean.getPickNameAndDate());
                mTvReturnNameAndDate.setText(bean.getReturnNameAndDate());
                if (bean.getListBasicCost() != null) {
                    mCostListView.setAdapter(new BasicCostAdapter(LongOrderDetailActivity.this, bean.getListBasicCost()));
                }
                if (bean.getListChangeService() != null) {
                    for (ListChangeServiceBean service : bean.getListChangeService()) {
                        if (service.getIsCheck() == 1) {
                            serviceIds.add(service.getId());
                        }
                    }
                    mServiceListView.setAdapter(new ServiceSelectAdapter(LongOrderDetailActivity.this, bean.getListChangeService(), true));
                }
                if (bean.getListChangeDiscount() != null && bean.getListChangeDiscount().size() > 0) {
                    discounts = bean.getListChangeDiscount();
                    eventId = discounts.get(0).getId();
                    mDiscountListView.setAdapter(new DiscountAdapter(LongOrderDetailActivity.this, discounts, false));
                }
                showMoney(bean.getBasicTotalCost());
            }

            @Override
            public void onErrors(String code, String msg) {
                ToastUtils.show(LongOrderDetailActivity.this, msg);
            }
        });
    }

    private void showMoney(double money) {
        totalMoney = money;
        mTvMoney.setText("合计：" + money);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DISCOUNT && resultCode == 1) {
            ListChangeDiscountBean discount = (ListChangeDiscountBean) data.getSerializableExtra("bean");
            eventId = discount.getId();
            mDiscountListView.setAdapter(new DiscountAdapter(this, Collections.singletonList(discount), false));
            updateMoney();
        }
    }

    private void updateMoney() {
        LongEventAndServiceRequest request = new LongEventAndServiceRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo, eventId, serviceIds, longType);
        netManager.getData(ServerApi.Api.UPDATE_MONEY_FOR_LONG_RENT_EVENT_AND_DISCOUNT, request,
                new JsonCallback<LongOrderDetailMoneyBean>(LongOrderDetailMoneyBean.class) {
                    @Override
                    public void onSuccess(LongOrderDetailMoneyBean bean, Call call, Response response) {
                        showMoney(bean.getBasicTotalCost());
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        ToastUtils.show(LongOrderDetailActivity.this, msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_change_car) {
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderNo);
            openPageWithExtras(ChangeCarActivity.class, bundle);
        } else if (v.getId() == R.id.btn_submit) {
            LongInsertOrderRequest request = new LongInsertOrderRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo, eventId, serviceIds, totalMoney, longType);
            netManager.getData(ServerApi.Api.INSERT_LONG_ORDER_URL, request, new JsonCallback<Object>(Object.class) {
                @Override
                public void onSuccess(Object o, Call call, Response response) {
                    Intent intent = new Intent(LongOrderDetailActivity.this, NewRechargePayActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("use_type", "B");
                    startActivity(intent);
                }

                @Override
                public void onErrors(String code, String msg) {
                    ToastUtils.show(LongOrderDetailActivity.this, msg);
                }
            });
        }
    }
}
