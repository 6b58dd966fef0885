/*
 * Shows one service order's details, fetched by the order number passed in the intent, and lets
 * the user accept it or leave once it is done. initView binds the views, subscribes to the event
 * bus and then calls loadData. That load, which pull-to-refresh and incoming events also trigger,
 * fills the shared orderStatus and serviceNo fields that onClick and receiveService rely on.
 * Accepting a service posts a page-refresh event that this same screen receives, which reloads the
 * details. Push events delivered on the bus can reload the screen, or open another screen and
 * close this one; the screen unsubscribes in onDestroy.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WishAngleTaskActivity extends BaseActivity {

    @BindView(R.id.ll_image_back)
    LinearLayout llImageBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_service_data)
    LinearLayout llServiceData;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_service_num)
    TextView tvServiceNum;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;


    @BindView(R.id.iv_my_portrait)
    SimpleDraweeView ivMyPortrait;
    @BindView(R.id.tv_service_status)
    TextView tvServiceStatus;
    @BindView(R.id.btn_response)
    Button btnResponse;
    @BindView(R.id.tv_rewards)
    TextView tvRewards;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.tv_isverfied)
    TextView tvIsverfied;


    /**
     * Order number read from the intent extra "angleServiceOrderNo"; every details request sends
     * it.
     */
    private String serviceOrderNo;
    /**
     * Taken from the last successful details response and sent when the service is accepted; it
     * stays null until a load succeeds.
     */
    private String serviceNo;
    /**
     * Last status from the server. Its default of 0 holds until the first load succeeds, and it
     * picks both the button style and what a button tap does.
     */
    private int orderStatus;

    @BindView(R.id.ll_reawad)
    LinearLayout llMyReward;


    @Override
    protected void initView() {
        setContentView(R.layout.act_angle_task);
        ButterKnife.bind(this);
        // Registration has to come before any request, so that the refresh event posted after
        // accepting a service reaches this screen; onDestroy undoes it.
        EventBus.getDefault().register(this);//订阅
        initToolbar(getResources().getString(R.string.my_service));
        setRightTextWithColor(getResources().getString(R.string.service_history), R.color.master_color);

        // getIntent().getExtras() is dereferenced directly, so the starting intent must carry
        // extras.
        serviceOrderNo = getIntent().getExtras().getString("angleServiceOrderNo");
        loadData();
        //事件处理
        setListeners();
    }
    /**
     * 事件处理
     */
    private void setListeners() {
        // Button taps go to onClick below. That method also handles ll_image_back and tv_right,
        // but those views get no listener here.
        btnResponse.setOnClickListener(this);
        //SwipeRefreshLayout初始化
        mSrl.setColorSchemeColors(getResources().getColor(R.color.master_color),
                getResources().getColor(R.color.color_yellow),
                getResources().getColor(R.color.text_map_point_exist_color),
                getResources().getColor(R.color.limit_red));
        //设置下拉刷新
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gag reruns the same full load, which clears the spinner when the response
                // arrives.
                loadData();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Each load shows the loading dialog, and both callbacks dismiss it.
        LoadingDialog.getInstance().show(this);
        UserServiceRequest request = new UserServiceRequest(ServerApi.USER_ID, ServerApi.TOKEN, serviceOrderNo);
        netManager.getData(ServerApi.Api.ANGLE_GET_SERVICE_DETAILS, request, new JsonCallback<AngleServiceBean>(AngleServiceBean.class) {
            @Override
            public void onSuccess(AngleServiceBean data, Call call, Response response) {
                showServiceDetails(data, call, response);
            }

            public void showServiceDetails(AngleServiceBean data, Call call, Response response) {
                // The dialog is dismissed before the null check, so it closes even when the
                // response has no body.
                LoadingDialog.getInstance().dismiss(WishAngleTaskActivity.this);
                // With null data nothing is updated, and the refresh spinner is not stopped.
                if (data != null) {
                    // The status is stored in the field before the button is restyled, so a later
                    // tap in onClick acts on this same value.
                    orderStatus = data.getOrderStatus();
                    //判断按钮的状态
                    updateButtonState(orderStatus);
                    serviceNo = data.getServiceNo();
                    tvRewards.setText(data.getWishCount());
                    ivMyPortrait.setImageURI(data.getAvatarUrl());
                    tvServiceNum.setText(data.getServiceNo());
                    btnResponse.setText(data.getButtonStatusString());
                    tvServiceStatus.setText(data.getServiceStatus());
                    tvServiceType.setText(data.getTypeString());
                    tvIsverfied.setText(data.getVerfiedString());
                    tvUserName.setText(data.getUserName());
                    mSrl.setRefreshing(false);  //刷新完成

                }

            }

            @Override
            public void onErrors(String code, String message) {
                LoadingDialog.getInstance().dismiss(WishAngleTaskActivity.this);
                // Default error handling from the base callback still runs after the dialog is
                // dismissed.
                super.onErrors(code, message);
                mSrl.setRefreshing(false);
            }
        });


    }

    /**
     * 根据状态更新按钮显示
     */

    private void updateButtonState(int orderStatus) {
        // Status 0 gives a clickable blue button with the reward row hidden; 1 gives a grey,
        // unclickable button with it hidden; 2 gives clickable blue with the reward shown; 3 and 4
        // give grey, unclickable with it shown. Any other value leaves the previous state
        // unchanged.
        switch (orderStatus) {
            case 0:
                btnResponse.setClickable(true);
                llMyReward.setVisibility(View.GONE);
                btnResponse.setBackgroundResource(R.drawable.btn_radiu_bg_blue);
                break;
            case 1:
                btnResponse.setClickable(false);
                llMyReward.setVisibility(View.GONE);
                btnResponse.setBackgroundResource(R.drawable.btn_radiu_bg_grey);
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
                btnResponse.setClickable(false);
                llMyReward.setVisibility(View.VISIBLE);
                btnResponse.setBackgroundResource(R.drawable.btn_radiu_bg_grey);
                break;
        }

    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                finish();

                break;
            case R.id.tv_right:
                openPage(AngliServiceHistoryListActivity.class);
                break;
            case R.id.btn_response:
                // Only statuses 0 and 2 act on a tap; for example, status 0 starts receiveService,
                // while 1, 3 and 4 do nothing here.
                switch (orderStatus) {
                    case 0:
                        receiveService();
                        break;
                    case 2:
                        // Status 2 closes the table screen and then this one through
                        // ActivityManager2, rather than just finishing this screen.
                        ActivityManager2.getInstance().finishActivity(WishAngleTableActivity.class);
                        ActivityManager2.getInstance().finishActivity(WishAngleTaskActivity.class);//关闭自己Activity
                        break;
                }
                break;

        }
    }

    /**
     * Accepts the service for the serviceNo from the last successful load.
     */
    private void receiveService() {
        LoadingDialog.getInstance().show(this);
        AngleReceivingRequest request = new AngleReceivingRequest(ServerApi.USER_ID, ServerApi.TOKEN, serviceNo);
        netManager.getData(ServerApi.Api.ANGLE_RECEIVING_SERVICE, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(WishAngleTaskActivity.this);
                // Success does not reload directly: it posts this event, which onRefreshEvent
                // below receives and answers by calling loadData. So tapping at status 0 leads to
                // receiveService, then the post, then onRefreshEvent, then loadData, and the new
                // status restyles the button.
                EventBus.getDefault().post(new MessageEvent("WISHSERVICE_MSG_PAGE", "1"));//发消息通知页面刷新
            }

            @Override
            public void onErrors(String code, String message) {
                // On failure only the dialog closes; the screen keeps its current state.
                LoadingDialog.getInstance().dismiss(WishAngleTaskActivity.this);
            }
        });

    }

    /**
     * 接受消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MessageEvent event) {
        // Events arrive on the main thread, as the annotation requires, so the views can be
        // touched directly.
        switch (event.getTag()) {
            case "WISHSERVICE_MSG_PAGE":
                // For this tag, the payload is compared as the string "1".
                if (event.getT().equals("1")) {
                    loadData();
                }

                break;
            case "WISHSERVICE_MSG":
                // For this tag, the payload is cast to JpushBean.
                JpushBean bean = (JpushBean) event.getT();
                if (bean != null) {
                    String type = bean.getJumpKey();
                    String msgId = bean.getMsgId();
                    // Maps the push jump key to an action: "A" gives 0, "freezeWishService" gives
                    // 1 and "cancelService" gives 2. Any other key keeps -1, which matches no case
                    // below.
                    int t = -1;
                            switch (type) {
                                case "A":
                                    t = 0;
                                    break;
                                case "cancelService":
                                    t = 2;
                                    break;
                                case "freezeWishService":
                                    t = 1;
                                    break;

                            }
                    // Case 0 opens the wish list with type "A", and case 2 opens the history
                    // details for the pushed order number; both then close this screen and the
                    // table screen. Case 1 only reloads. Whichever case runs, including none, the
                    // message id is posted afterwards with the "JPUSH_MSG_READ" tag.
                    switch (t) {
                        case 0:
                            //跳转许愿列表
                            Bundle b = new Bundle();
                            b.putString("type", "A");
                            openPageWithExtras(WishesListActivity.class,b);
                            //关闭指定的Activity
                            ActivityManager2.getInstance().finishActivity(WishAngleTaskActivity.class);//关闭自己Activity
                            ActivityManager2.getInstance().finishActivity(WishAngleTableActivity.class);
                            break;
                        case 1:
                            //刷新界面
                            loadData();
                            break;
                        case 2:
                            //跳转服务历史详情
                            String orderNO = bean.getOrderNo();
                            Bundle bb = new Bundle();
                            bb.putString("ServiceOrderNo", orderNO);
                            openPageWithExtras(AngleHistoryDetailsActivity.class, bb);
                            //关闭指定的Activity
                            ActivityManager2.getInstance().finishActivity(WishAngleTaskActivity.class);//关闭自己Activity
                            ActivityManager2.getInstance().finishActivity(WishAngleTableActivity.class);

                            break;
                    }

                    //极光推送消息已读
                    EventBus.getDefault().post(new MessageEvent("JPUSH_MSG_READ", msgId));
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this activity and delivering events to it after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
