/*
 * Shows the details of one renewal order fetched from the server. initView sets the layout and
 * binds the views. initData then reads the "orderNo" extra and starts the request, so binding has
 * to happen first. On success, each of the two money lists gets an adapter only when it has
 * entries; otherwise its whole section is hidden. The vehicle number is hidden when empty, the
 * text fields are filled, and the car image is loaded. On an error, the server's message is shown
 * as a toast.
 */
package com.dalribex.ycx.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.RenewalContinuedAdapter;
import com.dalribex.ycx.adapter.RenewalLongOrderAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AskForInvoiceRequest;
import com.dalribex.ycx.net.result.RenewalInfoBean;
import com.dalribex.ycx.view.ScrollListView;
import com.bumptech.glide.Glide;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class RenewalOrderDetailActivity extends BaseActivity {
    @BindView(R.id.image_car)
    ImageView mImageCar;
    @BindView(R.id.tv_vehicle_no)
    TextView mTvVehicleNo;
    @BindView(R.id.tv_vehicle_type)
    TextView mTvVehicleType;
    @BindView(R.id.tv_vehicle_configure)
    TextView mTvVehicleConfigure;

    @BindView(R.id.tv_day_rent_string)
    TextView mTvDayRentString;
    @BindView(R.id.tv_pic_model_and_aate)
    TextView mTvPicModelAndAate;
    @BindView(R.id.tv_pick_name_and_date)
    TextView mTvPickNameAndDate;
    @BindView(R.id.tv_return_model_and_date)
    TextView mTvReturnModelAndDate;
    @BindView(R.id.tv_return_name_and_date)
    TextView mTvReturnNameAndDate;

    @BindView(R.id.order_list_view)
    ScrollListView mOrderListView;
    @BindView(R.id.layout_order_money)
    LinearLayout mLayoutOrderMoney;

    @BindView(R.id.renewal_list_view)
    ScrollListView mRenewalListView;
    @BindView(R.id.layout_renewal_money)
    LinearLayout mLayoutRenewalMoney;


    private RenewalLongOrderAdapter longOrderAdapter;
    private RenewalContinuedAdapter renewalAdapter;

    private String orderNo;

    @Override
    protected void initView() {
        // The layout and bindings are set up here in initView rather than in onCreate, so the
        // views must exist before initData starts the request.
        setContentView(R.layout.activity_renewal_order_detail);
        ButterKnife.bind(this);
        initToolbar("订单详情");

    }

    @Override
    protected void initData() {
        // A missing "orderNo" key gives "" and not null.
        orderNo = getIntent().getExtras().getString("orderNo", "");


        loadRenewalInfo();
    }

    /**
     * 加载续租订单详情
     */

    private void loadRenewalInfo() {
        // The request carries the stored user id, the token and the order number.
        AskForInvoiceRequest request = new AskForInvoiceRequest(ServerApi.USER_ID,
                ServerApi.TOKEN, orderNo);

        netManager.getData(ServerApi.Api.GET_RENEWAL_INFO_URL, request, new JsonCallback<RenewalInfoBean>(RenewalInfoBean.class) {
            @Override
            public void onSuccess(RenewalInfoBean renewalInfoBean, Call call, Response response) {
                showRenewalInfo(renewalInfoBean, call, response);
            }

            public void showRenewalInfo(RenewalInfoBean renewalInfoBean, Call call, Response response) {
                // A null result leaves every view as the layout defined it.
                if (renewalInfoBean == null) return;
                // An empty or null list hides its section's layout, so no blank list is shown.
                if (renewalInfoBean.getListMoneyLongOrder() != null && renewalInfoBean.getListMoneyLongOrder().size() > 0) {
                    longOrderAdapter = new RenewalLongOrderAdapter(RenewalOrderDetailActivity.this, renewalInfoBean.getListMoneyLongOrder());
                    mOrderListView.setAdapter(longOrderAdapter);
                } else {
                    mLayoutOrderMoney.setVisibility(View.GONE);
                }

                if (renewalInfoBean.getListMoneyContinued() != null && renewalInfoBean.getListMoneyContinued().size() > 0) {
                    renewalAdapter = new RenewalContinuedAdapter(RenewalOrderDetailActivity.this, renewalInfoBean.getListMoneyContinued());
                    mRenewalListView.setAdapter(renewalAdapter);
                } else {
                    mLayoutRenewalMoney.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(renewalInfoBean.getVehicleNo())) {
                    mTvVehicleNo.setText(renewalInfoBean.getVehicleNo());
                    mTvVehicleNo.setVisibility(View.VISIBLE);
                } else {
                    mTvVehicleNo.setVisibility(View.GONE);
                }
                // The day-rent text is parsed as HTML so that its markup is rendered and not shown
                // literally.
                mTvDayRentString.setText(Html.fromHtml(renewalInfoBean.getDayRentString()));
                mTvVehicleType.setText(renewalInfoBean.getVehicleType());
                mTvVehicleConfigure.setText(renewalInfoBean.getVehicleConfigure());
                mTvPicModelAndAate.setText(renewalInfoBean.getPickModelAndDate());
                mTvPickNameAndDate.setText(renewalInfoBean.getPickNameAndDate());
                mTvReturnModelAndDate.setText(renewalInfoBean.getReturnModelAndDate());
                mTvReturnNameAndDate.setText(renewalInfoBean.getReturnNameAndDate());

                // The placeholder image is shown until the vehicle image loads.
                Glide.with(RenewalOrderDetailActivity.this)
                        .load(renewalInfoBean.getVehicleUrl())
                        .placeholder(R.mipmap.bg_default_210)
                        .into(mImageCar);
            }

            @Override
            public void onErrors(String code, String mess) {
                super.onErrors(code, mess);
                // Only the message is shown; the error code is passed to the parent handler and
                // not used here.
                ToastUtils.showToast(RenewalOrderDetailActivity.this, mess);
            }
        });
    }
}
