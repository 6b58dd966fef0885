/*
 * Shows the details of one service order. It reads the order number from the starting Intent,
 * requests that order's details from the server, and fills the bound views with the reply.
 * initView sets the layout, binds the views and starts the first load, while initData sets up
 * pull-to-refresh so each swipe repeats the same request with the stored orderNo. Both the success
 * and the error callbacks stop the refresh spinner, so a swipe ends whatever the server answers.
 */
package com.dalribex.ycx.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AngleServiceDetailRequest;
import com.dalribex.ycx.net.result.AnglieDetailsBean;
import com.dalribex.ycx.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.garsanex.dependencieslib.net.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

public class AngelHistoryDetailsActivity extends BaseActivity {

    @BindView(R.id.act_help_person_image)
    ImageView            actHelpPersonImage;
    @BindView(R.id.act_help_person_image_type)
    ImageView            actHelpPersonImageType;
    @BindView(R.id.act_angel_service_name)
    TextView             actAngelServiceName;
    @BindView(R.id.act_angel_service_order)
    TextView             actAngelServiceOrder;
    @BindView(R.id.act_angel_service_time)
    TextView             actAngelServiceTime;
    @BindView(R.id.tv_name_type)
    TextView             tvNameType;
    @BindView(R.id.act_angel_angel_name)
    TextView             actAngelAngelName;
    @BindView(R.id.act_angel_reward_num)
    TextView             actAngelRewardNum;
    @BindView(R.id.act_angel_service_status)
    TextView             actAngelServiceStatus;


    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * Order number read once from the Intent in initView and reused by every refresh.
     */
    private String              orderNo;
    @BindView(R.id.ll_image_back)
    LinearLayout         llImageBack;
    @BindView(R.id.tv_title)
    TextView             tvTitle;
    @BindView(R.id.iv_right)
    ImageView            ivRight;
    @BindView(R.id.tv_right)
    TextView             tvRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout       rlToolbar;

    @Override
    protected void initView() {
        setContentView(R.layout.act_help_person_info);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set; tvNameType is used two lines later through this binding.
        ButterKnife.bind(this);
        initToolbar(getResources().getString(R.string.service_details));
        // getExtras() returns null when the Intent has no extras, so this screen must be opened
        // with a Bundle holding ServiceOrderNo.
        orderNo = getIntent().getExtras().getString("ServiceOrderNo");
        tvNameType.setText(getResources().getString(R.string.member_name));
        loadDetails(orderNo);
    }

    private void loadDetails(String ServiceOrderNo) {
        // The request carries the order number plus the current user's id and token held in
        // ServerApi.
        AngleServiceDetailRequest request = new AngleServiceDetailRequest(ServiceOrderNo, ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.ANGLE_SERVICE_HISTORY_DETAILS, request, new JsonCallback<AnglieDetailsBean>(AnglieDetailsBean.class) {


            @Override
            public void onSuccess(AnglieDetailsBean data, Call call, Response response) {
                showDetails(data, call, response);
            }

            // Runs inside the callback object, so Glide and the color helper are given
            // AngelHistoryDetailsActivity.this as their context.
            public void showDetails(AnglieDetailsBean data, Call call, Response response) {
                // The placeholder image stays in view until the service picture has loaded.
                Glide.with(AngelHistoryDetailsActivity.this).load(data.getServicePic()).placeholder(R.mipmap.bg_title_image).into(actHelpPersonImage);
                actAngelServiceOrder.setText(data.getServiceOrderNo());
                actAngelAngelName.setText(data.getUserName());
                actAngelServiceTime.setText(data.getCreateTime());
                // Appending an empty string turns the count into a String before it reaches
                // setText.
                actAngelRewardNum.setText(data.getPayWishCount() + "");
                actAngelServiceStatus.setText(data.getStatusString());
                // The status text is recolored by CommonUtils according to data.getStatus().
                CommonUtils.setTextHighColor(AngelHistoryDetailsActivity.this, actAngelServiceStatus, data.getStatus());
                mSrl.setRefreshing(false);

            }

            @Override
            public void onErrors(String code, String message) {
                // The base error handling runs first; then the spinner is stopped so a failed
                // refresh does not keep spinning.
                super.onErrors(code, message);
                mSrl.setRefreshing(false);

            }
        });

    }

    @Override
    protected void initData() {
        //设置下拉刷新图标颜色
        mSrl.setColorSchemeColors(getResources().getColor(R.color.master_color), getResources().getColor(R.color.color_yellow), getResources().getColor(R.color.text_map_point_exist_color), getResources().getColor(R.color.limit_red));
        // Each pull reloads the same order; the callbacks in loadDetails call setRefreshing(false)
        // to end it.
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetails(orderNo);

            }
        });

    }
}
