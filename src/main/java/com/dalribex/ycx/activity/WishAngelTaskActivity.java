/*
 * Service order detail screen: it loads one order from the server by its order number, fills the
 * views with the result and drives a single action button whose meaning depends on the order
 * status. initView binds views, registers with EventBus, reads angleServiceOrderNo from the extras
 * and starts the first request; pull-to-refresh and several bus events repeat that request. The
 * button claims the order, urges it or closes this screen, and a successful claim posts an event
 * that this same activity receives to reload itself. orderStatus and serviceNo are copied from the
 * last loaded detail and read by the click and request methods.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AngleReceivingRequest;
import com.dalribex.ycx.net.request.UserServiceRequest;
import com.dalribex.ycx.net.result.AngleServiceBean;
import com.dalribex.ycx.net.result.JpushBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.ToastMsgBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述：服务单详情页面
 */

public class WishAngelTaskActivity extends BaseActivity {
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
    @BindView(R.id.tv_service_num)
    TextView tvServiceNum;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_service_status)
    TextView tvServiceStatus;
    @BindView(R.id.tv_isverfied)
    TextView tvIsverfied;
    @BindView(R.id.tv_rewards)
    TextView tvRewards;
    @BindView(R.id.ll_service_data)
    LinearLayout llServiceData;
    @BindView(R.id.iv_my_portrait)
    SimpleDraweeView ivMyPortrait;
    @BindView(R.id.btn_response)
    Button btnResponse;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.ll_reawad)
    LinearLayout llMyReward;
    @BindView(R.id.act_wish_angel_task_text_tip)
    TextView mTextTip;
    /**
     * Order number sent with every detail request; set from the intent and replaced by the history
     * refresh event.
     */
    private String orderNo;
    /**
     * Status from the last loaded detail, which onClick reads to pick the button action; it stays
     * 0 until the first detail arrives.
     */
    private int orderStatus;
    /**
     * Service number from the last loaded detail; claim and urge requests send it, unlike the
     * detail request, which sends orderNo.
     */
    private String serviceNo;

    @Override
    protected void initView() {
        setContentView(R.layout.act_angle_task);
        ButterKnife.bind(this);
        // From here until onDestroy, MessageEvent posts reach onRefreshEvent on the main thread.
        EventBus.getDefault().register(WishAngelTaskActivity.this);
        initToolbar(getResources().getString(R.string.my_service));
        setRightTextWithColor(getResources().getString(R.string.service_history), R.color.master_color);
        // getExtras() is used without a null check, so this screen expects to be started with an
        // extras bundle holding angleServiceOrderNo.
        orderNo = getIntent().getExtras().getString("angleServiceOrderNo");
        requestServiceDetail();
        setListeners();
    }



    private void setListeners() {
        // Routes taps on the action button to this activity's onClick.
        btnResponse.setOnClickListener(this);
        // Four colours for the refresh spinner, cycled while it spins.
        mSrl.setColorSchemeColors(getResources().getColor(R.color.master_color),
                getResources().getColor(R.color.color_yellow),
                getResources().getColor(R.color.text_map_point_exist_color),
                getResources().getColor(R.color.limit_red));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the same order; the request's callbacks stop the spinner.
                requestServiceDetail();
            }
        });
    }

    // 获取详情
    private void requestServiceDetail() {
        // The loading dialog is shown for every call, pull-to-refresh included, and each callback
        // below dismisses it.
        LoadingDialog.getInstance().show(this);
        UserServiceRequest request = new UserServiceRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo);
        netManager.getData(ServerApi.Api.ANGLE_GET_SERVICE_DETAILS, request, new JsonCallback<AngleServiceBean>(AngleServiceBean.class) {

            // Plain helper, not an override; onSuccess delegates to it. A null body only closes
            // the dialog and leaves the views as they were.
            public void handleSuccess(AngleServiceBean data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(WishAngelTaskActivity.this);
                if (data != null) {
                    // Status and service number are stored before the views update, so later
                    // button taps act on this order.
                    orderStatus = data.getOrderStatus();
                    updateButtonState(orderStatus);
                    serviceNo = data.getServiceNo();
                    tvRewards.setText(data.getWishCount());
                    ivMyPortrait.setImageURI(data.getAvatarUrl());
                    tvServiceNum.setText(data.getServiceNo());
                    // The button text comes from the server, while updateButtonState sets only its
                    // colour, clickability and the reward row.
                    btnResponse.setText(data.getButtonStatusString());
                    tvServiceStatus.setText(data.getServiceStatus());
                    tvServiceType.setText(data.getTypeString());
                    tvIsverfied.setText(data.getVerfiedString());
                    tvUserName.setText(data.getUserName());
                    mSrl.setRefreshing(false);
                    // INVISIBLE rather than GONE keeps the tip's space in the layout when there is
                    // no tip text.
                    if (TextUtils.isEmpty(data.getTip())) {
                        mTextTip.setVisibility(View.INVISIBLE);
                    } else {
                        mTextTip.setVisibility(View.VISIBLE);
                        mTextTip.setText(data.getTip());
                    }
                }
            }

            @Override
            public void onSuccess(AngleServiceBean data, Call call, Response response) {
                handleSuccess(data, call, response);
            }

            @Override
            public void onErrors(String code, String msg) {
                LoadingDialog.getInstance().dismiss(WishAngelTaskActivity.this);
                super.onErrors(code, msg);
                // The spinner is stopped here too, so a failed pull does not keep spinning.
                mSrl.setRefreshing(false);
            }
        });
    }

    /**
     * 更新状态按钮
     */
    private void updateButtonState(int status) {
        // Example: status 3 makes the button grey and unclickable with the reward row shown.
        // Statuses 0 and 1 hide the row, 2 and 4 show it, and all four keep a blue, clickable
        // button. Any other value leaves the previous state unchanged.
        switch (status) {
            case 0:
                btnResponse.setClickable(true);
                llMyReward.setVisibility(View.GONE);
                btnResponse.setBackgroundResource(R.drawable.btn_radiu_bg_blue);
                break;
            case 1:
                btnResponse.setClickable(true);
                llMyReward.setVisibility(View.GONE);
                btnResponse.setBackgroundResource(R.drawable.btn_radiu_bg_blue);
                break;
            case 2:
                btnResponse.setClickable(true);
                llMyReward.setVisibility(View.VISIBLE);
                btnResponse.setBackgroundResource(R.drawable.btn_radiu_bg_blue);
                break;
            case 3:
                btnResponse.setClickable(false);
                llMyReward.setVisibility(View.VISIBLE);
                btnResponse.setBackgroundResource(R.drawable.btn_radiu_bg_grey);
                break;
            case 4:
                btnResponse.setClickable(true);
                llMyReward.setVisibility(View.VISIBLE);
                btnResponse.setBackgroundResource(R.drawable.btn_radiu_bg_blue);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                openPage(AngelServiceHistoryListActivity.class);
                break;
            case R.id.btn_response:
                // Same status codes as updateButtonState: 0 claims the order, 1 and 4 urge it, 2
                // closes this screen and the table screen, and 3 does nothing, matching its
                // unclickable button.
                switch (orderStatus){
                    case 0:
                        receiveService();//领取服务单
                        break;
                    case 1:
                        requestUrge();//催单
                        break;
                    case 2:
                        // Asks ActivityManager2 to finish both screens by class, rather than
                        // calling finish on this one alone.
                        ActivityManager2.getInstance().finishActivity(WishAngleTableActivity.class);
                        ActivityManager2.getInstance().finishActivity(WishAngelTaskActivity.class);
                        break;
                    case 3:
                        break;
                    case 4:
                        requestUrge();//催单
                        break;                }

                break;
            case R.id.ll_image_back:
                finish();
                break;
        }
    }

    /**
     * 催单
     * */
    private void requestUrge() {
        LoadingDialog.getInstance().show(this);
        // Urging is keyed by serviceNo from the last detail load, not by orderNo.
        AngleReceivingRequest request = new AngleReceivingRequest(ServerApi.USER_ID, ServerApi.TOKEN,serviceNo);
        netManager.getData(ServerApi.Api.ANGEL_URGE_URL, request, new JsonCallback<ToastMsgBean>(ToastMsgBean.class) {
            @Override
            public void onSuccess(ToastMsgBean data, Call call, Response response) {
                handleSuccess(data, call, response);
            }

            public void handleSuccess(ToastMsgBean data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(WishAngelTaskActivity.this);
                // Shows the message the server returned for the urge.
                ToastUtils.showToast(WishAngelTaskActivity.this, data.getMessage());
            }

            @Override
            public void onErrors(String code, String msg) {
                ToastUtils.showToast(WishAngelTaskActivity.this, msg);
                LoadingDialog.getInstance().dismiss(WishAngelTaskActivity.this);
            }
        });
    }

    /**
     * 领取服务单
     */
    private void receiveService() {
        LoadingDialog.getInstance().show(this);
        AngleReceivingRequest request = new AngleReceivingRequest(ServerApi.USER_ID, ServerApi.TOKEN,serviceNo);
        // The response body is not used, so it is parsed only as Object.
        netManager.getData(ServerApi.Api.ANGLE_RECEIVING_SERVICE, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(WishAngelTaskActivity.this);
                // Posting WISHSERVICE_MSG_PAGE with "1" also reaches onRefreshEvent in this
                // activity, which reloads the detail so the new status and button appear.
                EventBus.getDefault().post(new MessageEvent("WISHSERVICE_MSG_PAGE", "1"));
            }

            @Override
            public void onErrors(String code, String msg) {
             // Failures only close the dialog; no message is shown and the stored status is
             // unchanged.
             LoadingDialog.getInstance().dismiss(WishAngelTaskActivity.this);
            }
        });
    }


    @Override
    protected void initData() {
    }


    /**
     * Runs on the main thread, so it can touch views directly; it dispatches on the event tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MessageEvent mMessageEvent) {
        switch (mMessageEvent.getTag()) {
            case "WISHSERVICE_MSG_PAGE":
                // Only payload "1" triggers a reload; other values on this tag are ignored.
                if (mMessageEvent.getT().equals("1")) {
                    requestServiceDetail();
                }
                break;
            case "wishservice_history_refresh":
                // The payload is cast to String and becomes the order to show, so the screen
                // switches to another order without restarting.
                orderNo = (String) mMessageEvent.getT();
                requestServiceDetail();
                break;
            case "WISHSERVICE_MSG":

                JpushBean mJpushBean = (JpushBean) mMessageEvent.getT();
                if (mJpushBean != null) {
                    String jumpKey = mJpushBean.getJumpKey();
                    String msgId = mJpushBean.getMsgId();
                    // The push jump key is first mapped to a small code: "A" to 0,
                    // "freezeWishService" to 1 and "cancelService" to 2. Any other key keeps -1,
                    // so no case below runs.
                    int type = -1;
                    switch (jumpKey) {
                        case "A":
                            type = 0;
                            break;
                        case "freezeWishService":
                            type = 1;
                            break;
                        case "cancelService":
                            type = 2;
                            break;
                    }
                    switch (type) {
                        case 0:

                            Bundle bundle = new Bundle();
                            bundle.putString("type","A");
                            // Passes type A to WishesListActivity, then closes this screen and the
                            // table screen.
                            openPageWithExtras(WishesListActivity.class, bundle);
                            ActivityManager2.getInstance().finishActivity(WishAngelTaskActivity.class);
                            ActivityManager2.getInstance().finishActivity(WishAngleTableActivity.class);
                            break;
                        case 1:
                            requestServiceDetail();
                            break;
                        case 2:
                            // A local that shadows the field; the field orderNo is not changed.
                            String orderNo = mJpushBean.getOrderNo();
                            Bundle bdle = new Bundle();
                            bdle.putString("ServiceOrderNo",orderNo);
                            // The pushed order's number goes to the history detail page under the
                            // key ServiceOrderNo.
                            openPageWithExtras(AngelHistoryDetailsActivity.class, bdle);
                            ActivityManager2.getInstance().finishActivity(WishAngelTaskActivity.class);
                            ActivityManager2.getInstance().finishActivity(WishAngleTableActivity.class);
                            break;

                    }
                    // Posted with the message id for every non-null push payload, whatever its
                    // key, including unmapped ones.
                    EventBus.getDefault().post(new MessageEvent("JPUSH_MSG_READ", msgId));
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(WishAngelTaskActivity.this);
    }
}
