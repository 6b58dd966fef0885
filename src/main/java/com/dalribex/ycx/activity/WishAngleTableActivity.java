/*
 * Shows a wish-angel's service dashboard: avatar, id, service count, reward total, star rating, a
 * status title and a start/end button. It is filled from the ANGLE_STATUS_DEITAILS request, sent
 * first without coordinates and later with them. Refreshes travel through EventBus: swiping posts
 * a WISHSERVICE_MSG_PAGE event that this same activity receives and answers by reloading. Pressing
 * the start/end button checks location, storage and phone-state permissions, takes one location
 * fix, then reloads with that position. While the status title is non-empty, a Timer cycles one to
 * three dots in mTextPoint every 500 ms.
 */
package com.dalribex.ycx.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.NomalRequest;
import com.dalribex.ycx.net.result.AngledataBean;
import com.dalribex.ycx.net.result.JpushBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.garsanex.dependencieslib.entity.LocationResult;
import com.garsanex.dependencieslib.callback.LocationCallback;
import com.garsanex.dependencieslib.helper.LocationClient;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 心愿天使(服务状态界面)
 */
public class WishAngleTableActivity extends BaseActivity {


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
    @BindView(R.id.tv_service_times)
    TextView tvServiceTimes;
    @BindView(R.id.tv_total_reawrd)
    TextView tvTotalReawrd;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.tv_angle_status)
    TextView tvAngleStatus;
    @BindView(R.id.btn_start_to_end)
    Button btnStartToEnd;
    @BindView(R.id.img_logo)
    ImageView ivMyImage;
    @BindView(R.id.tv_angle_id)
    TextView tvAngleId;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.text_point)
    TextView mTextPoint;
    private LocationClient locationClient;

    /**
     * Copied from each status response; 1 makes the status label and every load open
     * WishAngelTaskActivity.
     */
    private int waitServiceStatus;
    private Timer pointTimer;
    private TimerTask pointTask;


    /**
     * Kept as strings and empty until a location fix arrives; later reloads reuse the last values.
     */
    String latitude = "";
    String longitude = "";

    @Override
    protected void initView() {
        setContentView(R.layout.act_ruangle_table);
        ButterKnife.bind(this);
        // Registration must happen before any event is posted, including the swipe refresh;
        // onDestroy balances it.
        EventBus.getDefault().register(this);
        initToolbar(getResources().getString(R.string.ruyi_angle));
        setRightTextWithColor(getResources().getString(R.string.service_history), R.color.master_color);
        setListeners();
        // The first load goes out before any fix, so it sends false and the empty coordinates.
        loadAngleStatus(false, latitude, longitude);
    }

    /**
     * 处理各种监听事件
     */
    private void setListeners() {
        tvAngleStatus.setOnClickListener(this);
        btnStartToEnd.setOnClickListener(this);
        //设置参数
        mSrl.setColorSchemeColors(getResources().getColor(R.color.master_color), getResources().getColor(R.color.color_yellow),
                getResources().getColor(R.color.text_map_point_exist_color), getResources().getColor(R.color.limit_red));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh is not loaded here; it is posted as an event with "1" and handled in
                // onRefreshEvent, the same path other senders of this tag use.
                EventBus.getDefault().post(new MessageEvent("WISHSERVICE_MSG_PAGE", "1"));
            }
        });
    }

    //订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MessageEvent event) {
        switch (event.getTag()) {
            // A push message: if its jumpKey names the order service, the task screen opens with
            // the order number and this screen closes. A read receipt for msgId is posted whenever
            // the message object is present, even after finish.
            case "WISHSERVICE_MSG":
                String jumpKey = "";
                String msgId = "";
                String orderNo = "";
                JpushBean msgBean = (JpushBean) event.getT();
                if (null != msgBean) {
                    jumpKey = msgBean.getJumpKey();
                    msgId = msgBean.getMsgId();
                    orderNo = msgBean.getOrderNo();
                    if (jumpKey.equals("wishAngleOrderService")) {
                        Intent intent = new Intent(WishAngleTableActivity.this, WishAngelTaskActivity.class);
                        intent.putExtra("angleServiceOrderNo", orderNo);
                        startActivity(intent);
                        finish();
                    }
                    //发送已读消息的event
                    EventBus.getDefault().post(new MessageEvent("JPUSH_MSG_READ", msgId));
                }
                break;
            case "WISHSERVICE_MSG_PAGE":
                String isRefresh = (String) event.getT();
                // Only the value "1" triggers a reload; it reuses whatever coordinates are stored.
                if (isRefresh.equals("1")) {
                    loadAngleStatus(false, latitude, longitude);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
            case R.id.tv_right:
                openPage(AngelServiceHistoryListActivity.class);
                break;
            case R.id.tv_angle_status:
                if (waitServiceStatus == 1) {
                    openPageWithExtras(WishAngelTaskActivity.class, new Bundle());
                }
                break;
            case R.id.btn_start_to_end:
                //判断所需的权限
                checkPermissions();
                break;
        }
    }
/*
* 获取天使实时状态
* */

    private void loadAngleStatus(boolean isTrue,String latitude,String longitude) {
        // isTrue travels with the user id and token, and is true only when the call comes from a
        // fresh location fix.
        NomalRequest request = new NomalRequest(ServerApi.USER_ID, ServerApi.TOKEN, isTrue,latitude,longitude);
        netManager.getData(ServerApi.Api.ANGLE_STATUS_DEITAILS, request, new JsonCallback(AngledataBean.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                showAngleData((AngledataBean) data, call, response);
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                ToastUtils.showToast(WishAngleTableActivity.this, errMsg);
                // On errors the spinner stops here. On success showAngleData stops it, but only
                // when data is non-null.
                mSrl.setRefreshing(false);
            }
        });
    }

    private void showAngleData(AngledataBean data, Call call, Response response) {
        if (null != data) {
            Glide.with(WishAngleTableActivity.this).load(data.getAvatarFile()).
                    placeholder(R.mipmap.ic_head_sculpture).transform(new GlideCircleTransform(WishAngleTableActivity.this)).into(ivMyImage);
            tvAngleId.setText(String.format(getResources().getString(R.string.angleid), data.getWishUserCode()));
            tvServiceTimes.setText(data.getServiceCount());
            tvTotalReawrd.setText(data.getWishCount());
            tvEvaluation.setText(String.format(getResources().getString(R.string.five_start), data.getStart()));
            tvAngleStatus.setText(data.getTitle());

            // The animation is stopped before starting so that only one timer and task drive the
            // dots after repeated loads.
            if(!TextUtils.isEmpty(data.getTitle())){
                //刷新后先停之前的动画
                stopPointAnimation();
                //开始动画
                startPointAnimation();
            }else{
                stopPointAnimation();
            }


            // Status 0 shows the start label; any other value shows the end label.
            if (data.getStatus() == 0) {
                btnStartToEnd.setText(getResources().getString(R.string.start_service));
            } else {
                btnStartToEnd.setText(getResources().getString(R.string.end_service));
            }
            //判断是否跳转到等待的服务订单界面
            waitServiceStatus = data.getWaitServiceStatus();
            // This runs on every successful load, so each refresh with status 1 opens the task
            // screen again.
            if (waitServiceStatus == 1) {
                openPageWithExtras(WishAngelTaskActivity.class, new Bundle());
            }
            mSrl.setRefreshing(false);
        }
    }

    @Override
    protected void initData() {

    }

    //动态权限---start
    //定位、读写sdcard和读取手机状态权限
    String[] perms = {android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE};

    /**
     * With all four permissions already held, the fix is taken at once. Otherwise they are
     * requested with code 0, and onPermissionsGranted or onPermissionsDenied continue from there.
     */
    private void checkPermissions() {

        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经获取权限 
            startLocation();
        } else {
            //未获取权限，请求权限 
            EasyPermissions.requestPermissions(this, getString(R.string.request_location_permission),
                    0, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        startLocation();
    }

    private void startLocation() {
        // The shared client instance is reactivated and given this callback each time the button
        // passes the permission check.
        locationClient = LocationClient.getInstance(this);
        locationClient.reactivate();
        locationClient.setCallback(new LocationCallback() {
            @Override
            public void onLocationReceived(LocationResult result) {
                LogUtils.debug("----SplashActivity---city----" + result.toString());
                longitude = "" + result.getLongitude();
                latitude = "" + result.getLatitude();
                // Only one fix is wanted, so the client stops before the reload with true and the
                // new coordinates.
                locationClient.stop();
                loadAngleStatus(true, latitude, longitude);
            }

            @Override
            public void onAddressResolved(LocationResult result) {
            }

            @Override
            public void onLocationFailed() {
                //定位失败
                LogUtils.debug("city1----");
            }
        });
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showPermissionDialog(perms, getString(R.string.permission_location));
    }

    public void showPermissionDialog(List<String> perms, String info) {
        // When some permission was permanently denied, only the app settings dialog can grant it.
        // Its negative button closes this activity through ActivityManager2.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //是否已勾选了不再询问 
            new AppSettingsDialog.Builder(this, info)
                    .setTitle("")
                    .setPositiveButton("").setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityManager2.getInstance().finishActivity(WishAngleTableActivity.this);
                }
            }).build().show();
        } else {
            ToastUtils.showToast(this, "");
        }
    }
    //动态权限---end


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The timer thread would otherwise keep posting text updates after the activity is gone.
        stopPointAnimation();
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Counts timer ticks; its value mod 3 picks the dots: 1 gives ".", 2 gives "..", 3 gives 0 and
     * so "...", then 4 starts again with ".".
     */
    private int dotCount=1;

    private void createPointTask(){
        pointTask = new  TimerTask() {
            @Override
            public void run() {
                final String dots;
                switch(dotCount%3){
                    case 1:
                        dots=".";
                        break;
                    case 2:
                        dots="..";
                        break;
                    default:
                        dots="...";
                }

                // The TimerTask runs on the Timer's own thread, so the text change is handed to
                // the application's post method instead of touching the view here.
                RentalApplication.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        mTextPoint.setText(dots);
                    }
                });
                dotCount++;
            }
        };
    }


    private void startPointAnimation(){
        // A cancelled Timer cannot be scheduled again, which is why stopPointAnimation nulls it
        // and a new one is made here.
        if(pointTimer == null)
            pointTimer = new Timer();
        mTextPoint.setVisibility(View.VISIBLE);
        // A TimerTask can be scheduled only once, so a new task is created for every start.
        createPointTask();
        // The first run happens with no delay, then one runs every 500 ms until stopPointAnimation
        // cancels it.
        pointTimer.schedule(pointTask,0 ,500);
    }

    // 关闭提示点动画
    private void stopPointAnimation(){
        if(pointTimer != null){
            pointTimer.cancel();
            pointTimer = null;
        }
        if(pointTask != null){
            pointTask.cancel();
            pointTask = null;
        }
        // The view check lets this run safely from onDestroy even after the fields are unbound.
        if(mTextPoint != null){
            mTextPoint.setVisibility(View.GONE);
        }
    }

}
