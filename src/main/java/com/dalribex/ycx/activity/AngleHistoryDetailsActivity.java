/*
 * Shows the details of one service order, fetched from the server by the order number passed in
 * the launching intent. Pull-to-refresh fetches them again. initView inflates and binds the views,
 * reads the order number into serviceOrderNo and starts the first request. initData styles the
 * SwipeRefreshLayout and makes each pull call loadDetail with the same number. The success
 * callback fills the text and image views, and both callbacks stop the refresh spinner.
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

/**
 * 服务详情
 */
public class AngleHistoryDetailsActivity extends BaseActivity {
    @BindView(R.id.act_angel_service_name)
    TextView actAngelServiceName;//服务名称
    @BindView(R.id.act_angel_service_order)
    TextView actAngelServiceOrder;//服务编号
    @BindView(R.id.act_angel_service_time)
    TextView actAngelServiceTime;//服务时间
    @BindView(R.id.tv_name_type)
    TextView tvNameType;//姓名/组织名称
    @BindView(R.id.act_angel_angel_name)
    TextView actAngelAngelName;//天使/组织姓名
    @BindView(R.id.act_angel_reward_num)
    TextView actAngelRewardNum;//许愿币
    @BindView(R.id.act_angel_service_status)
    TextView actAngelServiceStatus;
    @BindView(R.id.act_help_person_image)
    ImageView actHelpPersonImage;
    @BindView(R.id.act_help_person_image_type)
    ImageView actHelpPersonImageType;//个人组织图标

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

    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl; //下拉刷新

    /**
     * Set once in initView from the intent extra and reused by every refresh.
     */
    private String serviceOrderNo;

    @Override
    protected void initView() {
        setContentView(R.layout.act_help_person_info);
        ButterKnife.bind(this);
        initToolbar(getResources().getString(R.string.service_details));
        // The key "ServiceOrderNo" has to match the one the launching screen puts in the intent.
        serviceOrderNo = getIntent().getExtras().getString("ServiceOrderNo");
        // The label beside the name is fixed here, before any data arrives.
        tvNameType.setText(getResources().getString(R.string.member_name));
        // Fetches the details once on open. Later fetches come only from the refresh listener.
        loadDetail(serviceOrderNo);

    }

    private void loadDetail(String orderNo) {

        AngleServiceDetailRequest request = new AngleServiceDetailRequest(orderNo, ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.ANGLE_SERVICE_HISTORY_DETAILS, request, new JsonCallback<AnglieDetailsBean>(AnglieDetailsBean.class) {
            @Override
            public void onSuccess(AnglieDetailsBean data, Call call, Response response) {
                handleDetail(data, call, response);
            }

            public void handleDetail(AnglieDetailsBean bean, Call call, Response response) {

                // The placeholder image shows until Glide delivers the picture from
                // getServicePic().
                Glide.with(AngleHistoryDetailsActivity.this).load(bean.getServicePic()).placeholder(R.mipmap.bg_title_image).into(actHelpPersonImage);
                actAngelServiceOrder.setText(bean.getServiceOrderNo());
                actAngelAngelName.setText(bean.getUserName());
                actAngelServiceTime.setText(bean.getCreateTime());
                // Appending an empty string turns the wish count into text. If the count is an
                // int, passing it straight to setText would be read as a string resource id.
                actAngelRewardNum.setText(bean.getPayWishCount() + "");
                actAngelServiceStatus.setText(bean.getStatusString());
                // Colours the status text according to the status value.
                CommonUtils.setTextHighColor(AngleHistoryDetailsActivity.this, actAngelServiceStatus, bean.getStatus());

                // Stops the spinner started by a pull. When the load came from initView, no
                // spinner is running and this call changes nothing.
                mSrl.setRefreshing(false);
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                // Keeps the base callback's error handling, then stops the spinner so a failed
                // pull does not leave it running.
                super.onErrors(errorCode, errorMessage);
                mSrl.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initData() {
        mSrl.setColorSchemeColors(getResources().getColor(R.color.master_color),
                getResources().getColor(R.color.color_yellow),
                getResources().getColor(R.color.text_map_point_exist_color),
                getResources().getColor(R.color.limit_red));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetail(serviceOrderNo);
            }
        });

    }
}
