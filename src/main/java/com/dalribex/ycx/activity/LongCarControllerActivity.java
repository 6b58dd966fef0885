/*
 * Drives one long-rental order's car-control screen. It loads the order's device and car state
 * from the server and repeats that load through a self-rescheduling 60 s timer. Holding the open
 * or lock button animates two clip images, and a hold of at least one second sends a door command
 * by one of three routes. The routes are a BleController once one is created, framed BLE commands
 * when BLE is supported, or otherwise a server command after a charge check. For the BLE route a
 * command waits in pendingQueue while the screen scans for the device matching bleIdc, connects,
 * and flushes it. Replies come back through notifyCallback. Server error codes 199 and 200 lead
 * into these two bluetooth routes.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zaldarix.ble_control.BleController;
import cn.zaldarix.ble_control.event.result.BleResult;
import cn.zaldarix.ble_control.state.BLUETOOTH_ENABLE;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.bluetooth.BleByteUtils;
import com.dalribex.ycx.bluetooth.BleCallback;
import com.dalribex.ycx.bluetooth.BleClient;
import com.dalribex.ycx.bluetooth.BleCommand;
import com.dalribex.ycx.bluetooth.BleConnectCallback;
import com.dalribex.ycx.bluetooth.BleDataUtils;
import com.dalribex.ycx.bluetooth.BleException;
import com.dalribex.ycx.bluetooth.BleFrameParser;
import com.dalribex.ycx.bluetooth.BleMessageFactory;
import com.dalribex.ycx.bluetooth.BleReadCallback;
import com.dalribex.ycx.bluetooth.BleFrameCallback;
import com.dalribex.ycx.bluetooth.BleScanner;
import com.dalribex.ycx.bluetooth.BluetoothLeDevice;
import com.dalribex.ycx.bluetooth.BluetoothSendQueue;
import com.dalribex.ycx.bluetooth.BluetoothUtils;
import com.dalribex.ycx.bluetooth.CarStatusBean;
import com.dalribex.ycx.bluetooth.CommandBleDbBean;
import com.dalribex.ycx.bluetooth.ControlCmd;
import com.dalribex.ycx.bluetooth.GpsBean;
import com.dalribex.ycx.bluetooth.MileRangeBean;
import com.dalribex.ycx.bluetooth.MsgSendType;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.jpush.JPushLogger;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AskForInvoiceRequest;
import com.dalribex.ycx.net.request.BlueToothRequest;
import com.dalribex.ycx.net.request.CheckInReturnAreaRequest;
import com.dalribex.ycx.net.request.GetCarDeviceRequest;
import com.dalribex.ycx.net.request.ReturnCarRequest;
import com.dalribex.ycx.net.request.SendCommandRequest;
import com.dalribex.ycx.net.result.BluetoothBean;
import com.dalribex.ycx.net.result.CheckChargeBean;
import com.dalribex.ycx.net.result.LongDeviceInfo;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.SendCommandResult;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.view.SpreadAnimationView;
import com.garsanex.dependencieslib.entity.LocationResult;
import com.garsanex.dependencieslib.callback.LocationCallback;
import com.garsanex.dependencieslib.helper.LocationClient;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registers itself as the BluetoothSendQueue callback in requestBluetoothInfo. The three
 * BleCallback methods near the end have empty bodies, so command results reach this screen only
 * through notifyCallback.
 */
public class LongCarControllerActivity extends BaseActivity implements BleCallback{
    /**
     * Although bound to the tv_mileage view, this field receives the order's end time in
     * loadDeviceInfo.
     */
    @BindView(R.id.tv_mileage)
    TextView mTextEndTime;
    // 剩余电量、剩余油量
    @BindView(R.id.tv_power_left)
    TextView tv_power_left;
    @BindView(R.id.tv_hint_useOrReturn)
    TextView tv_hint_useOrReturn;
    @BindView(R.id.tv_time_useOrReturn)
    TextView tv_time_useOrReturn;


    @BindView(R.id.iv_car_status)
    ImageView iv_car_status;
    @BindView(R.id.iv_horn)
    ImageView iv_horn;
    @BindView(R.id.iv_unlock)
    ImageView iv_unlock;
    /**
     * Bound to the tv_unlock id, not to an id named after the field.
     */
    @BindView(R.id.tv_unlock)
    TextView tv_lock_or_unlock;
    @BindView(R.id.iv_search_car)
    ImageView iv_search_car;
    @BindView(R.id.iv_return_car)
    ImageView iv_return_car;


    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;

    @BindView(R.id.tv_btn_bottom)
    TextView mTvBtnBottom;//底部按钮

    @BindView(R.id.spread_animation_view)
    SpreadAnimationView spread_animation_view;
    @BindView(R.id.iv_line)
    ImageView iv_line;
    @BindView(R.id.iv_curve)
    ImageView iv_curve;

    @BindView(R.id.tv_hint_mileage)
    TextView tvHintMileage;
    /**
     * Same view as powerLabel, which initView looks up again by this id.
     */
    @BindView(R.id.tv_hint_power_left)
    TextView tvHintPowerLeft;
    @BindView(R.id.ll_horn)
    LinearLayout llHorn;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.ll_lock)
    LinearLayout llLock;
    @BindView(R.id.ll_find)
    LinearLayout llFind;
    @BindView(R.id.iv_bluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.ll_bluetooth)
    LinearLayout llBluetooth;
    @BindView(R.id.ll_parking)
    LinearLayout ll_parking;
    @BindView(R.id.tv_call_licence)
    TextView tvCallLicence;
    @BindView(R.id.tv_right)
    TextView mTextBtnRight;

    /**
     * Selects the image set in updateLineCurveImages: true gives the green line and curve, false
     * the plain ones. Each press sets it (open gives true, lock gives false), and each device-info
     * load sets it from the left front door value.
     */
    private boolean isUnlockMode = true;
    private boolean hornActive = true;
    /**
     * Flips on every horn click. When true, the next click starts the spread animation and sends
     * the find-car command; when false, the click only stops the animation.
     */
    private boolean hornOn = true;
    private boolean endTimeActive = true;

    /**
     * Stays true until the first device-info response or error, or until onStop. It decides
     * whether loadDeviceInfo shows and dismisses the loading dialog, and whether onResume restarts
     * the refresh timer.
     */
    private boolean firstLoad = true;

    /**
     * Runs one-shot 60 s refresh tasks. It is null while a control button is held and after
     * onStop, and a null timer makes scheduleRefreshTimer do nothing, which halts the refresh
     * loop.
     */
    private Timer refreshTimer;

    private String orderNo;
    private String endLatitude = "", endLongitude = "";
    private String deviceSnId;
    /**
     * Set from device info. 2 makes the bottom button read return car and opens the return flow;
     * 11 makes it read cancel order and opens the cancel dialog.
     */
    private int orderStatus = 0;

    private String snId, snPassword;
    private int orderType, isComeTakeCar;
    /**
     * -1 means no value. returnCarRequest sends it as an empty string in that case and as its
     * decimal text otherwise.
     */
    private int inAreaState = -1;
    private int publishVehicleId;


    private TextView powerLabel;
    private RelativeLayout powerLayout;

    /**
     * These must be fetched again after every setImageResource, because the view then holds a new
     * drawable object.
     */
    private ClipDrawable lineDrawable, curveDrawable;
    /**
     * A new Timer is created on each start. Each one cancels itself once its drawable passes its
     * bound.
     */
    private Timer curveGrowTimer, lineGrowTimer;
    private Timer curveShrinkTimer, lineShrinkTimer;
    /**
     * All of these are created with the no-argument Handler constructor in initView, so they run
     * on the main thread. Timer threads post to them, which keeps drawable changes and reloads off
     * the timer threads.
     */
    private Handler curveGrowHandler, lineGrowHandler, curveShrinkHandler, lineShrinkHandler, refreshHandler;
    private Handler bleHandler;

    private LocationClient locationClient;

    /**
     * BLE停车具属性
     */
    private boolean bleCreated = false;//bleManager是否已创建
    /**
     * Built in createBleManager and used by updateBleState. Once built, bleCreated routes door
     * presses through it.
     */
    private BleController bleManager;
    private boolean bleCommandResult;
    private boolean bleResponseSuccess;
    private String bleResponseMessage;
    /**
     * Filled from the "commond" MessageEvent in locationChange, then sent to the server by
     * onBLEEvent when a BleResult succeeds.
     */
    private String pendingDoorCommand;
    /**
     * Sent as the model of SendCommandRequest: 1 on the bluetooth routes, 0 on the server-only
     * route.
     */
    private int commandMode = 0;
    /**
     * BLE属性
     */
    public static long lastConnectTime;
    /**
     * This and lastConnectTime are static, so the one-second throttles are shared by every
     * instance of this screen.
     */
    public static long lastScanTime;
    protected boolean bluetoothEnabled;
    protected BluetoothLeDevice bleDevice;
    /**
     * Stays false until checkBluetoothEnabled runs after the bluetooth-info request. While false,
     * the horn and door presses use the server route and sendBleCommand builds nothing.
     */
    protected boolean bleSupported;
    /**
     * Passed to BleClient each time a scan starts. A scan that ends without a match reports
     * onScanTimeout after 20 s.
     */
    private int scanTimeoutMs = 20 * 1000;
    private BleScanner scanCallback;
    private String bleAppKey, bleProductId, bleSecret;
    /**
     * bleIdc is matched against a scanned device's name or hex scan record. blePassword is the
     * value carried by control commands. Both come from requestBluetoothInfo.
     */
    private String bleIdc, blePassword;

    /**
     * time属性
     */
    private long touchDownTime;
    private long touchUpTime;
    /**
     * Clamped to 1000 in the touch handlers. onTouchReleased sends a command only when it reached
     * 1000, which means a hold of at least one second.
     */
    private long pressDuration;

    /**
     * Set in releaseResources so that bleHandler ignores any messages handled afterwards.
     */
    private boolean destroyed = false;
    private int successCount = 0;

    private int retryCount = 0;


    /**
     * 记录在没有连接好的时候是否能发送数据
     */
    private volatile boolean canSendData = false;
    /**
     * 用来存放命令的队列
     */
    private LinkedBlockingDeque<BleCommand> pendingQueue = new LinkedBlockingDeque<>();

    /**
     * Hands each BLE notification to the shared frame parser. The parser reports one of three
     * outcomes: a sequence number to acknowledge, a status frame, or a parsed command result.
     */
    private BleReadCallback notifyCallback = new BleReadCallback() {
        @Override
        public void onNotify(byte[] data) {
            BleFrameParser.getInstance().parse(data, new BleFrameCallback() {
                @Override
                public void onSequence(int serialNumber) {
                    JPushLogger.d("CarControllerActivity", "发送6001");
                    // Acknowledges the device's frame with a reply built from its serial number.
                    // The reply is sent as MSG_NORMAL with empty tag and remark and is marked
                    // active.
                    BluetoothSendQueue.getInstance().send(buildCommandMessage("", "", true, MsgSendType.MSG_NORMAL,
                            BleMessageFactory.getInstance().createReply(serialNumber)));
                }

                @Override
                public void onStatus(int reason, int code) {
                    JPushLogger.d("CarControllerActivity", "取消重复发送");
                    // A status frame stops the queue from resending the last command. Reason 2
                    // additionally shows a bus-busy toast; other reasons only cancel the resend.
                    BluetoothSendQueue.getInstance().cancelResend();
                    if (reason == 2) {
                        Toast.makeText(getApplicationContext(), "总线忙", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResult(CommandBleDbBean commandBean, String receiveControl, int result) {
                    JPushLogger.d("CarControllerActivity", "回复指令解析成功");
                    // Confirming before handling tells the send queue the command was answered, so
                    // it stops waiting even if handling the response throws.
                    BluetoothSendQueue.getInstance().confirmReceived();
                    handleCommandResponse(commandBean, receiveControl, result);
                }
            });
        }

        @Override
        public void onFailure(BleException exception) {
            // The failure may carry no exception, so only a non-null one is logged.
            if (exception != null) {
                JPushLogger.d("CarControllerActivity", "notify fail:" + exception.getDescription());
            }
        }
    };

    private BleConnectCallback connectCallback = new BleConnectCallback() {
        @Override
        public void onConnectSuccess(BluetoothGatt gatt, int status, int delay) {
            JPushLogger.d("CarControllerActivity", "Connect Success!");
            // Waits for the delay the connection reports, then flushes the pending command. The
            // delay is posted on bleHandler, so releaseResources' removeCallbacksAndMessages also
            // drops it if the screen closes first.
            bleHandler.postDelayed(sendPendingRunnable, delay);
        }

        @Override
        public void onConnectFailure(BleException exception) {
            JPushLogger.d("CarControllerActivity", "Connect Failure!");
            // A failed connect ends the wait started by startScanDevice. Any command left in
            // pendingQueue stays there until the next sendBleCommand clears it.
            LoadingDialog.getInstance().dismiss(LongCarControllerActivity.this);
            Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
            JPushLogger.d("onConnectFailure", "canSendData = true");
            canSendData = true;
        }

        @Override
        public void onDisconnect() {
            JPushLogger.d("CarControllerActivity", "Disconnect!");
            JPushLogger.d("onDisconnect", "canSendData = true");
            canSendData = true;
            LoadingDialog.getInstance().dismiss(LongCarControllerActivity.this);
            // The disconnect toast is delayed one second through bleHandler, so it is dropped if
            // the screen is destroyed first.
            bleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "断开连接", Toast.LENGTH_SHORT).show();
                }
            }, 1000);
        }

        @Override
        public void onConnectTimeout() {
            JPushLogger.d("CarControllerActivity", "Connect timeout!");
            LoadingDialog.getInstance().dismiss(LongCarControllerActivity.this);
            Toast.makeText(getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
            JPushLogger.d("onConnectTimeout", "canSendData = true");
            canSendData = true;
        }
    };

    /**
     * 连接成功后发送队列中暂存的命令
     */
    private Runnable sendPendingRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends only the head of the queue. sendBleCommand clears the queue before offering,
            // so it normally holds at most one command. An empty queue ends the loading dialog
            // with a no-data toast.
            if (!pendingQueue.isEmpty()) {
                JPushLogger.d("CarControllerActivity", "unCompleteCmd.poll()___size:" + pendingQueue.size());
                BluetoothSendQueue.getInstance().send(pendingQueue.poll());
            } else {
                LoadingDialog.getInstance().dismiss(LongCarControllerActivity.this);
                Toast.makeText(getApplicationContext(), "没有数据发送", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void initView() {
        // EventBus registration comes first so BleResult and MessageEvent posts are received from
        // the start. It is undone in releaseResources.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_long_car_controller);
        setStatusBarColor(getResources().getColor(R.color.background), 66);
        // The bind must come before the casts below, because the bound fields are null until it
        // runs. The casts assume the layout gives both images clip drawables.
        ButterKnife.bind(this);
        lineDrawable = (ClipDrawable) iv_line.getDrawable();
        curveDrawable = (ClipDrawable) iv_curve.getDrawable();
        // Created here so that the first loadDeviceInfo call in initData can schedule the refresh
        // loop.
        refreshTimer = new Timer();
        mTextBtnRight.setText("查看还车区域");
        bindClickListeners();
        initHandlers();
        powerLayout = (RelativeLayout) findViewById(R.id.rl_power);
        powerLabel = (TextView) findViewById(R.id.tv_hint_power_left);
    }

    @Override
    protected void initData() {
        // Without extras, orderNo stays null and the device-info request is sent with it as it is.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString(AppConstants.ORDER_NO, "");
        }

        loadDeviceInfo();
    }

    private void updateBleState(byte cmdId) {
        // Called from onTouchReleased with 1 for open door and 2 for lock door. The boolean result
        // is only stored in bleCommandResult.
        bleManager.prepare();
        bleCommandResult = bleManager.sendCommand(cmdId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("CarControllerActivity", "onActivityResult");

        // Only request code 111 is handled here. If the user does not grant it, the BleController
        // is told that bluetooth is unavailable.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtils.show(this, "蓝牙开启成功");
            } else {
                ToastUtils.show(this, "蓝牙开启失败");
                bleManager.setBluetoothEnable(BLUETOOTH_ENABLE.UNABLE);
            }
        }
    }



    /**
     * 重新创建BleManager
     */
    private void createBleManager() {
        // Any earlier controller is destroyed first, so only one instance is ever started.
        if (bleManager != null) {
            Log.i("CarControllerActivity", "createInstance destory instance");
            bleManager.destroy();
            bleManager = null;
        }

        bleManager =
                BleController.create(true, "2.0", bleProductId, bleAppKey, bleSecret,  this);
        bleManager.start();
        // From now on, door presses go through updateBleState and the BleResult event path instead
        // of BLE frames or the server.
        bleCreated = true;
    }

    public void reportBluetoothUnavailable() {
        // Does nothing when no BleController has been created.
        if (bleManager != null) {
            bleManager.setBluetoothEnable(BLUETOOTH_ENABLE.UNABLE);
        }
    }

    /**
     * 更新底部按钮显示
     */
    private void updateBottomButton() {
        // Statuses other than 2 and 11 leave the bottom button's text as it was.
        switch (orderStatus) {
            case 2:
                mTvBtnBottom.setText("还车");
                break;
            case 11:
                mTvBtnBottom.setText("取消订单");
                break;
        }
    }

    private void bindClickListeners() {
        iv_horn.setOnClickListener(this);
        iv_search_car.setOnClickListener(this);
        iv_return_car.setOnClickListener(this);
        ll_image_back.setOnClickListener(this);
        ll_parking.setOnClickListener(this);
        mTextBtnRight.setOnClickListener(this);
        // Open and lock use touch listeners instead of clicks because the length of the hold
        // decides whether a command is sent.
        ivLock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onLockTouch(event);
            }
        });
        iv_unlock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onOpenTouch(event);
            }
        });
    }

    private void scheduleRefreshTimer() {
        if (refreshTimer != null) {
            // Schedules a single run 60 s out, which posts what=200 to refreshHandler. That calls
            // loadDeviceInfo, which schedules again, giving a reload roughly every minute. The hop
            // through the handler keeps view updates off the Timer thread.
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 200;
                    refreshHandler.sendMessage(message);
                }
            }, 60000); // 60s后刷新一次
        }
    }

    /**
     * 加载设备信息和车辆状态等信息
     */
    private void loadDeviceInfo() {
        if (firstLoad) {
            LoadingDialog.getInstance().show(this);
        }
        // Scheduling happens before the request, so the loop continues even when the request
        // fails.
        scheduleRefreshTimer();
        GetCarDeviceRequest carDeviceRequest = new GetCarDeviceRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo);
        netManager.getData(ServerApi.Api.GET_LONG_DEVICE_INFO_URL, carDeviceRequest, new JsonCallback<LongDeviceInfo>(LongDeviceInfo.class) {
            @Override
            public void onSuccess(final LongDeviceInfo bean, Call call, Response response) {
                if (firstLoad) {
                    LoadingDialog.getInstance().dismiss();
                }
                // Cleared on both success and error, so later periodic reloads run without the
                // loading dialog.
                firstLoad = false;
                if (bean != null) {
                    deviceSnId = bean.getSnId();
                    orderStatus = bean.getStatus();
                    updateBottomButton();
                    endLatitude = bean.getLatitude();
                    endLongitude = bean.getLongitude();
                    mTextEndTime.setText(bean.getEndTime());
                    int isElectric = bean.getIsElectric();
                    bean.getDeviceType();

                    // isElectric 1 labels the value as remaining charge; any other value labels it
                    // as remaining fuel.
                    if (isElectric == 1) {
                        powerLabel.setText("剩余电量");
                    } else {
                        powerLabel.setText("剩余油量");
                    }
                    tv_power_left.setText(bean.getElectricity() != null ? bean.getElectricity() : "0");
                    // Hides the charge row when the value is null, "0", or contains the word for
                    // unknown. Nothing in this method makes the row visible again on a later load.
                    if (bean.getElectricity() == null || bean.getElectricity().equals("0")
                            || bean.getElectricity().contains("未知")) {
                        powerLayout.setVisibility(View.GONE);
                    }
                    tv_time_useOrReturn.setText(bean.getRemainingDay());
                    // Null SN values become empty strings before they are sent in command and
                    // charge-check requests.
                    snId = bean.getSnId() != null ? bean.getSnId() : "";
                    snPassword = bean.getSnPassword() != null ? bean.getSnPassword() : "";
                    
                    // A left front door value of 1 selects lock mode (plain images) for the next
                    // redraw; any other value selects unlock mode.
                    if(bean.getLeftFrontDoor()==1){
                        isUnlockMode =false;
                    }else{
                        isUnlockMode =true;
                    }
                    tvCallLicence.setText(bean.getVehNo());
                }
            }

            @Override
            public void onErrors(String errCode, String message) {
                if (firstLoad) {
                    LoadingDialog.getInstance().dismiss();
                }
                firstLoad = false;
                ToastUtils.show(LongCarControllerActivity.this, message);
            }
        });
    }

    private void requestLocationForReturn() {
        LoadingDialog.getInstance().show(this);
        // Takes one location fix and then stops the client. The fix overwrites endLatitude and
        // endLongitude, which the search-car and return flows also read.
        locationClient = LocationClient.getInstance(this);
        locationClient.reactivate();
        locationClient.setCallback(new LocationCallback() {
            @Override
            public void onLocationReceived(LocationResult locationResult) {
                LoadingDialog.getInstance().dismiss();
                endLatitude = "" + locationResult.getLatitude();
                endLongitude = "" + locationResult.getLongitude();
                locationClient.stop();
                Bundle bundle = new Bundle();
                bundle.putString("endLat", endLatitude);
                bundle.putString("endLng", endLongitude);
                if (!TextUtils.isEmpty(endLatitude)) {
                    LogUtils.print("----put--endLat-->" + endLatitude);
                    openPageWithExtras(ReturnCarAreaActivity.class, bundle);
                } else {
                    ToastUtils.show(LongCarControllerActivity.this, getString(R.string.no_latlng));
                }
            }

            @Override
            public void onAddressResolved(LocationResult locationResult) {

            }

            @Override
            public void onLocationFailed() {
                LoadingDialog.getInstance().dismiss();
                ToastUtils.show(LongCarControllerActivity.this, "定位失败，请检查网络连接");
            }
        });
    }

    /**
     * Picks the image pair for the current isUnlockMode.
     */
    private void updateLineCurveImages() {
        if (isUnlockMode==false) {
            iv_line.setImageResource(R.drawable.clip_line);
            iv_curve.setImageResource(R.drawable.clip_curve);
        } else {
            iv_line.setImageResource(R.drawable.clip_line_green);
            iv_curve.setImageResource(R.drawable.clip_curve_green);
        }
        // The newly loaded drawables start at level 0, which a ClipDrawable draws as empty.
        // Callers therefore set a level afterwards, as the touch handlers do.
        lineDrawable = (ClipDrawable) iv_line.getDrawable();
        curveDrawable = (ClipDrawable) iv_curve.getDrawable();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_image_back:
                ActivityManager2.getInstance().finishActivity(this); // 关闭当前页面
                break;
            case R.id.tv_right:
                //查看还车区域
                requestLocationForReturn();
                break;
            case R.id.iv_horn:
                MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_whistle");

                spread_animation_view.setBackgroundColor(getResources().getColor(R.color.horn));
                // Example: the first click starts the animation and sends the find-car command,
                // and the second only stops the animation. hornOn flips after either branch.
                if (hornOn) {
                    spread_animation_view.start();
                    // bleSupported is true only after the bluetooth-info flow has run. Before
                    // that, the horn goes to the server as SEARCH_CAR with mode 0.
                    if (bleSupported) { // 只有在BLE支持的条件下才允许这样的操作
                        commandMode = 1;
                        sendControlCmd(ControlCmd.CONTROL_REMOTE_LOOK_FOR_CAR);
                    } else {
                        commandMode = 0;
                        sendControlCommand("SEARCH_CAR", commandMode);
                    }
                } else {
                    spread_animation_view.stop();
                }
                hornActive = true;
                hornOn = !hornOn;
                break;
            case R.id.iv_search_car:
                // 查询车辆
            {
                CommonUtils.UmengMap(this, "findVeh_useVeh_vehManage_find", "tag", "CarControllerActivity");
                Bundle bundlePoi = new Bundle();
                bundlePoi.putString("endLat", endLatitude);
                bundlePoi.putString("endLng", endLongitude);
                // routeType 3 is passed to RoutePoiActivity together with the coordinates from the
                // last device-info load or location fix. An empty latitude shows a toast instead.
                bundlePoi.putInt("routeType", 3);
                if (!TextUtils.isEmpty(endLatitude)) {
                    LogUtils.print("----put--endLat-->" + endLatitude);
                    openPageWithExtras(RoutePoiActivity.class, bundlePoi);
                } else {
                    ToastUtils.show(LongCarControllerActivity.this, getString(R.string.no_latlng));
                }
            }

            break;
            case R.id.iv_return_car:
                // 还车
                switch (orderStatus) {
                    case 2:
                        CommonUtils.UmengMap(this, "order_cancle", "tag", "CarController");
                        Bundle bundle = new Bundle();
                        bundle.putString("endLat", endLatitude);
                        bundle.putString("endLng", endLongitude);
                        bundle.putString("snId", snId);
                        bundle.putString("snPassword", snPassword);
                        bundle.putInt("orderType", orderType);
                        bundle.putString("orderNo", orderNo);
                        bundle.putInt("isComeTakeCar", isComeTakeCar);
                        bundle.putInt("orderStatus", orderStatus);
                        bundle.putInt("publishVehicleId", publishVehicleId);
                        bundle.putInt("mIsInArea", inAreaState);
                        bundle.putString("use_type", "B");
                        openPageWithExtras(ConfirmReturnCarActivity.class, bundle);
                        break;
                    case 11:
                        MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_cancel");
                        showCancelOrderDialog();
                        break;
                }
                break;
        }
    }

    /**
     * 发送控制命令给服务器
     */
    private void sendControlCommand(final String cmdType, int model) {
        // Only door commands show a loading dialog here. model is commandMode, which tells the
        // server which route produced the command.
        if ("OPEN_DOOR".equals(cmdType) || "LOCK_DOOR".equals(cmdType)) {
            LoadingDialog.getInstance().show(LongCarControllerActivity.this);
        }
        SendCommandRequest request =
                new SendCommandRequest(ServerApi.USER_ID, snId, snPassword, cmdType, orderNo, model, ServerApi.TRACKID, "B");
        netManager.getData(ServerApi.Api.SEND_COMMAND, request, new JsonCallback<SendCommandResult>(SendCommandResult.class) {
            @Override
            public void onSuccess(SendCommandResult bean, Call call, Response response) {
                // Re-enables the unlock image on every server response.
                iv_unlock.setClickable(true);
                if ("OPEN_DOOR".equals(cmdType) || "LOCK_DOOR".equals(cmdType)) {
                    LoadingDialog.getInstance().dismiss();
                }
                // Only a result of "1" counts as success. Every other result reloads device info
                // and shows a network-busy toast.
                if ("1".equals(bean.getResult())) {
                    switch (cmdType) {
                        case "OPEN_DOOR":
                            // A successful open reloads device info so the door state and image
                            // mode follow the server.
                            loadDeviceInfo();
                            ToastUtils.show(LongCarControllerActivity.this, "车门已开");
                            break;
                        case "LOCK_DOOR":
                            ToastUtils.show(LongCarControllerActivity.this, "车门已锁");
                            break;
                        case "RETURN_CAR":
                        case "RETURN_CAR_NEW":
                            //还车
                            returnCarRequest();
                            break;
                        case "SEARCH_CAR":
                            ToastUtils.show(LongCarControllerActivity.this, "鸣笛指令发送成功");
                            break;
                    }
                } else {
                    switch (cmdType) {
                        case "RETURN_CAR":
                        case "RETURN_CAR_NEW":
                            LoadingDialog.getInstance().dismiss();
                            break;
                    }

                    loadDeviceInfo();
                    ToastUtils.show(LongCarControllerActivity.this, "网络繁忙");
                }
            }

            @Override
            public void onErrors(String errCode, String message) {
                // Reloads device info before handling the error, so the door state shown matches
                // the server again.
                loadDeviceInfo();
                if ("OPEN_DOOR".equals(cmdType) || "LOCK_DOOR".equals(cmdType)) {
                    LoadingDialog.getInstance().dismiss();
                }

                iv_unlock.setClickable(true);
                switch (cmdType) {
                    case "OPEN_DOOR":
                        // Door commands redraw the images for the current mode. The new drawables
                        // are at level 0, so the animation disappears.
                        updateLineCurveImages();
                        break;
                    case "LOCK_DOOR":
                        updateLineCurveImages();
                        break;
                    case "RETURN_CAR":
                    case "RETURN_CAR_NEW":
                        LoadingDialog.getInstance().dismiss();
                        break;
                }

                // Error code 199 offers to recreate the BleController, 200 offers the BLE frame
                // path via requestBluetoothInfo, and any other code just shows the message. errCode
                // must not be null.
                if (errCode.equals("199")) {
                    showReconnectDialog();
                } else if (errCode.equals("200")) {
                    showBluetoothPrompt();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LongCarControllerActivity.this);
                    builder.setTitle("提示");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            LoadingDialog.getInstance().dismiss();
                        }
                    });
                    builder.setMessage(message);
                    builder.show();
                }
            }
        });
    }

    private void showBluetoothPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LongCarControllerActivity.this);
        builder.setMessage(getResources().getString(R.string.please_use_bluetooth));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming starts the BLE frame route by fetching the device's bluetooth
                // credentials. Cancelling tells any BleController that bluetooth is unavailable.
                requestBluetoothInfo();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LoadingDialog.getInstance().dismiss();
                reportBluetoothUnavailable();
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    private void requestBluetoothInfo() {
        LoadingDialog.getInstance().show(this);
        // Looks up bluetooth data using deviceSnId from the last device-info load.
        BlueToothRequest request = new BlueToothRequest(ServerApi.USER_ID, ServerApi.TOKEN, deviceSnId);
        netManager.getData(ServerApi.Api.GET_ZXT_BLUETOOTH_DATA, request, new JsonCallback<BluetoothBean>(BluetoothBean.class) {
            @Override
            public void onSuccess(BluetoothBean bean, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(LongCarControllerActivity.this);
                blePassword = bean.getPassword();
                bleIdc = bean.getIdc();

                LoadingDialog.getInstance().show(LongCarControllerActivity.this);
                // Registers the send callback, builds the scan callback, then checks permissions
                // and adapter state. No scan starts here; scanning begins when sendBleCommand
                // finds no connection.
                BluetoothSendQueue.getInstance().setCallback(LongCarControllerActivity.this);
                createScanCallback();
                checkBluetoothPermission();
            }

            @Override
            public void onErrors(String code, String message) {
                LoadingDialog.getInstance().dismiss(LongCarControllerActivity.this);
                ToastUtils.show(LongCarControllerActivity.this, message);
            }
        });
    }

    /**
     * 检查蓝牙权限
     */
    private void checkBluetoothPermission() {
        // With both permissions already held, the adapter check runs at once. Otherwise
        // EasyPermissions asks and reports back through onPermissionsGranted or
        // onPermissionsDenied.
        String[] perms = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH };
        if (EasyPermissions.hasPermissions(this, perms)) {
            checkBluetoothEnabled();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_use_bluetooth), 0, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        checkBluetoothEnabled();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A denial ends the loading dialog. The settings dialog appears only for permissions that
        // were permanently denied.
        LoadingDialog.getInstance().dismiss(this);
        showPermissionSettings(list, getString(R.string.permission_bluetooth));
    }

    private void checkBluetoothEnabled() {
        // Sets bleSupported for all later presses. If the adapter is off, the user is asked to
        // turn it on with request code 1. The dialog is dismissed whatever the outcome.
        bleSupported = BluetoothUtils.isBleSupported(this);
        if (bleSupported) {
            bluetoothEnabled = BluetoothUtils.isBluetoothEnabled(this);
            if (!bluetoothEnabled) {
                BluetoothUtils.enableBluetooth(this, 1);
            }
        }
        LoadingDialog.getInstance().dismiss(this);
    }

    /**
     * 开始BLE扫描
     */
    private void startBleScan() {
        // Every scan uses scanTimeoutMs and reports to scanCallback, so createScanCallback must
        // have run first.
        BleClient.getInstance().setScanTimeout(scanTimeoutMs).startScan(scanCallback);
    }

    /**
     * 停止BLE扫描
     */
    private void stopBleScan() {
        // Stopping the scan also dismisses the loading dialog before any connection attempt.
        LoadingDialog.getInstance().dismiss(this);
        BleClient.getInstance().stopScan(scanCallback);
    }

    /**
     * 创建扫描回调接口，低功耗蓝牙需要 API 18 及以上，
     * 低于 18 时不创建回调。
     */
    private void createScanCallback() {
        // Below API 18 scanCallback stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            scanCallback = new BleScanner() {
                @Override
                public void onScanTimeout() {
                    JPushLogger.d("scanTimeout", "canSendData = true");
                    canSendData = true;
                    LoadingDialog.getInstance().dismiss(LongCarControllerActivity.this);
                    JPushLogger.d("CarControllerActivity", "BLE scan timeout!");
                    Toast.makeText(getApplicationContext(), "扫描超时", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
                    // A device matches in three ways: it has no name and its hex scan record
                    // contains bleIdc; its name equals bleIdc; or its name differs but its scan
                    // record contains bleIdc. Each match stops the scan, passes the throttle,
                    // stores the device and connects.
                    if (bluetoothLeDevice != null) {
                        if ("10000000001".equals(bluetoothLeDevice.getName())) {
                            System.out.println("--------");
                        }
                        LogUtils.d("-----------------------bluetoothLeDevice:" + bluetoothLeDevice.getName());
                        if (TextUtils.isEmpty(bluetoothLeDevice.getName())) {
                            if (bluetoothLeDevice.getScanRecord() != null) {
                                String blueDevice = BleByteUtils.toHexString(bluetoothLeDevice.getScanRecord());
                                if (blueDevice.contains(bleIdc)) {
                                    JPushLogger.d("CarControllerActivity", "BLE has found1");
                                    stopBleScan();


                                    // Found events arriving within one second of the previous one
                                    // are dropped. This keeps a second match from the same scan
                                    // from connecting twice.
                                    if (isFoundThrottled()) {
                                        LogUtils.d("----------禁止重复连接1");
                                    } else {
                                        bleDevice = bluetoothLeDevice;
                                        connectBleDevice();
                                    }
                                }
                            }
                        } else {
                            if (bleIdc.equals(bluetoothLeDevice.getName())) {
                                JPushLogger.d("CarControllerActivity", "BLE has found2");
                                stopBleScan();
                                if (isFoundThrottled()) {
                                    LogUtils.d("----------禁止重复连接2");
                                } else {
                                    bleDevice = bluetoothLeDevice;
                                    connectBleDevice();
                                }
                            } else if (bluetoothLeDevice.getScanRecord() != null
                                    && BleByteUtils.toHexString(bluetoothLeDevice.getScanRecord()).contains(bleIdc)) {
                                JPushLogger.d("CarControllerActivity", "BLE has found3");
                                stopBleScan();


                                if (isFoundThrottled()) {
                                    LogUtils.d("----------禁止重复连接3");
                                } else {
                                    bleDevice = bluetoothLeDevice;
                                    connectBleDevice();
                                }
                            } else {
                                // Devices that do not match are logged with their scan record in
                                // hex, or null when they have none.
                                LogUtils.d("----------blueDevice:" + (bluetoothLeDevice.getScanRecord() != null ? BleByteUtils.toHexString(bluetoothLeDevice.getScanRecord()) : null));
                            }
                        }
                    } else {
                        LogUtils.d("-----------------------bluetoothLeDevice:null");
                    }
                }
            };
        }
    }

    /**
     * 连接BLE设备
     */

    private void connectBleDevice() {
        // The throttle is checked first, and every call updates its timestamp. Connecting is
        // skipped when there is no device or one is already connected. If bluetooth is off, the
        // user is asked to enable it instead of connecting.
        if (isConnectThrottled()) {
            LoadingDialog.getInstance().dismiss(this);
            LogUtils.d("----------禁止重复连接");
        } else if (bleDevice != null && !BleClient.getInstance().isConnected()) {

            // 如果蓝牙是关闭状态，强行开启蓝牙
            if (BluetoothUtils.isBluetoothEnabled(this)) {
                JPushLogger.d("CarControllerActivity", "开始连接");
                // connectCallback flushes pendingQueue on success. notifyCallback receives every
                // frame the device then sends.
                BleClient.getInstance().connect(bleDevice, connectCallback, notifyCallback);
            } else {
                JPushLogger.d("CarControllerActivity", "打开蓝牙");
                BluetoothUtils.enableBluetooth(this, 1);
            }

        }
    }

    /**
     * @return true - 连接过于频繁（1秒内），不能连接
     * false - 连接有效
     */
    public static synchronized boolean isConnectThrottled() {
        // Example: if the previous call was at t=0, a call at t=600 returns true, and a call at
        // t=1700 returns false because 1100 ms passed since the 600 call. The timestamp is updated
        // even when the call returns true, so calls spaced under one second apart keep returning
        // true.
        long nowTime = System.currentTimeMillis();
        long timeInterval = 1000;

        boolean result = nowTime - lastConnectTime < timeInterval;
        lastConnectTime = System.currentTimeMillis();
        return result;
    }

    private void handleCommandResponse(CommandBleDbBean commandBean, String receiveControl, int result) {
        // Type 4 is a control result and is shown as a toast. Types 1, 2 and 3 are parsed into
        // GpsBean, CarStatusBean and MileRangeBean and only logged. Other types reach only the
        // final log line.
        if (commandBean.getType() == 4) {
            showControlResult(result, receiveControl);
        } else if (commandBean.getType() == 1) {
            Toast.makeText(getApplicationContext(), "接收到GPS消息", Toast.LENGTH_SHORT).show();
            GpsBean gpsBean = GpsBean.parse(commandBean.getDeviceId(),
                    System.currentTimeMillis(), BleDataUtils.toBytes(commandBean.getData()), 9);
            LogUtils.d(gpsBean.toString());
        } else if (commandBean.getType() == 2) {
            Toast.makeText(getApplicationContext(), "接收到状态信息", Toast.LENGTH_SHORT).show();
            // Only the status parse is wrapped, so a failure there is printed and ignored. The
            // other parses are not wrapped.
            try {
                CarStatusBean statusBean = CarStatusBean.parse(commandBean.getDeviceId(),
                        System.currentTimeMillis(), BleDataUtils.toBytes(commandBean.getData()), 8);
                if (statusBean != null) {
                    LogUtils.d(statusBean.toString());
                    LogUtils.d(CarStatusBean.parseStatusFlags(statusBean.lightState, statusBean.doorState, statusBean.otherState).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (commandBean.getType() == 3) {
                Toast.makeText(getApplicationContext(), "接收到车辆信息", Toast.LENGTH_SHORT).show();
                MileRangeBean rangeBean = MileRangeBean.parse(commandBean.getDeviceId(),
                        System.currentTimeMillis(), BleDataUtils.toBytes(commandBean.getData()), 8);
                LogUtils.d(rangeBean.toString());
            }
        }
        LogUtils.d("成功：" + successCount);
    }

    private void showControlResult(int errorCode, String receiveControl) {

        // For code 0, the toast depends on which ControlCmd code receiveControl matches, and a
        // code that matches none shows nothing. Listed failure codes show fixed texts, and any
        // other code shows a generic failure with the number. The loading dialog is dismissed in
        // every case.
        switch (errorCode) {
            case 0: // 成功
                if (ControlCmd.CONTROL_CLOSE_DOOR.getCode().equals(receiveControl)) {
                    Toast.makeText(getApplicationContext(), "关门成功", Toast.LENGTH_SHORT).show();
                } else if (ControlCmd.CONTROL_CLOSE_DOOR_OUTAGE.getCode().equals(receiveControl)) {
                    Toast.makeText(getApplicationContext(), "关门+断点 成功", Toast.LENGTH_SHORT).show();
                } else if (ControlCmd.CONTROL_OPEN_DOOR.getCode().equals(receiveControl)) {
                    Toast.makeText(getApplicationContext(), "开门成功", Toast.LENGTH_SHORT).show();
                } else if (ControlCmd.CONTROL_OPEN_DOOR_POWER.getCode().equals(receiveControl)) {
                    Toast.makeText(getApplicationContext(), "开门+上电 成功", Toast.LENGTH_SHORT).show();
                } else if (ControlCmd.CONTROL_REMOTE_LOOK_FOR_CAR.getCode().equals(receiveControl)) {
                    Toast.makeText(getApplicationContext(), "鸣笛成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                Toast.makeText(getApplicationContext(), "设备正忙，请稍后在试!", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(getApplicationContext(), "设备不支持当前指令，请联系客服!", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(getApplicationContext(), "手机时间与设备时间不一致，请查看手机时间是否正确!", Toast.LENGTH_SHORT).show();
                break;
            case 6: // 权限不足
                Toast.makeText(getApplicationContext(), "无效授权", Toast.LENGTH_SHORT).show();
                break;
            case 25: //发动机还在运转
                Toast.makeText(getApplicationContext(), "请关闭发动机后重试!", Toast.LENGTH_SHORT).show();
                break;
            case 26:
                Toast.makeText(getApplicationContext(), "车辆已被原车接管,请拨掉钥匙重试!", Toast.LENGTH_SHORT).show();
                break;
            case 27:
                Toast.makeText(getApplicationContext(), "控制失败，请检查车门或后备箱是否关好!", Toast.LENGTH_SHORT).show();
                break;
            case 28:
                Toast.makeText(getApplicationContext(), "控制失败，请重试!", Toast.LENGTH_SHORT).show();
                break;
            case 29: //关锁失败
                Toast.makeText(getApplicationContext(), "锁门失败!", Toast.LENGTH_SHORT).show();
                break;
            case 30:
                Toast.makeText(getApplicationContext(), "控制失败，请重试!", Toast.LENGTH_SHORT).show();
                break;
            case 56:
                Toast.makeText(getApplicationContext(), "控制失败，请关闭车灯和ACC!", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(getApplicationContext(), "控制失败(代码:" + errorCode + "),请重试!", Toast.LENGTH_SHORT).show();
                break;
        }
        LoadingDialog.getInstance().dismiss(LongCarControllerActivity.this);
    }

    private BleCommand buildCommandMessage(String receiveControl, String value, boolean isResponse,
                                           MsgSendType sendType, BleCommand commandMessage) {
        // Changes and returns the same command object: value becomes the tag, receiveControl the
        // remark, and isResponse the active flag.
        commandMessage.setSendType(sendType);
        commandMessage.setTag(value);
        commandMessage.setRemark(receiveControl);
        commandMessage.setActive(isResponse);
        return commandMessage;
    }

    public static synchronized boolean isFoundThrottled() {
        // Works like isConnectThrottled but with its own timestamp, so found events and connects
        // are throttled separately.
        long nowTime = System.currentTimeMillis();
        long timeInterval = 1000;

        boolean result = nowTime - lastScanTime < timeInterval;
        lastScanTime = System.currentTimeMillis();
        return result;
    }

    private BleCommand createMessageByType(String receiveControl, String value, MsgSendType sendType) {
        BleCommand commandMessage = null;
        // Control messages carry value, normally blePassword, and the parser's current token. GPS,
        // state and car queries take no payload but are still tagged. Any other send type gives
        // null, so sendBleCommand sends nothing.
        if (sendType == MsgSendType.MSG_CONTROL) {
            commandMessage = buildCommandMessage(receiveControl, value, false, sendType, BleMessageFactory.getInstance().createControl(receiveControl, value, BleFrameParser.getInstance().getToken()));
        } else if (sendType == MsgSendType.MSG_GPS) {
            commandMessage = buildCommandMessage(receiveControl, value, false, sendType, BleMessageFactory.getInstance().createGpsQuery());
        }

        else if (sendType == MsgSendType.MSG_STATE) {
            commandMessage = buildCommandMessage(receiveControl, value, false, sendType, BleMessageFactory.getInstance().createStateQuery());
        } else if (sendType == MsgSendType.MSG_CAR) {
            commandMessage = buildCommandMessage(receiveControl, value, false, sendType, BleMessageFactory.getInstance().createCarQuery());
        }
        return commandMessage;
    }

    /**
     * 发送数据到蓝牙
     * synchronized这个关键字用于方法上的时候表示每次只能有一个线程访问该方法（即上锁操作），只有等
     * 获取锁的线程将该方法执行完毕后其他线程才能对该方法进行访问；
     */
    protected synchronized void sendBleCommand(String receiveControl, String value, MsgSendType sendType) {
        JPushLogger.d("CarControllerActivity", "sendBle:" + receiveControl);

        BleCommand commandMessage = null;
        // When BLE is unsupported, commandMessage stays null and the call does nothing. Otherwise
        // every earlier pending or queued command and the parser session are discarded, so only
        // the newest command can be sent.
        if (bleSupported) {
            JPushLogger.d("CarControllerActivity", "是否支持ble:" + bleSupported);
            if (!pendingQueue.isEmpty()) {
                pendingQueue.clear();
            }
            clearCommandQueue();
            resetBleSession();
            commandMessage = createMessageByType(receiveControl, value, sendType);
        }
        if (commandMessage != null) {
            if (!BleClient.getInstance().isConnected()) {
                JPushLogger.d("CarControllerActivity", "BLE未连接");
                //暂存到队列中，连接成功后发送
                pendingQueue.offer(copyCommand(commandMessage));
                JPushLogger.d("CarControllerActivity", "重新扫描");
                //开始重新连接
                startScanDevice();
            } else {
                JPushLogger.d("CarControllerActivity", "BLE已连接");
                //放置到列队中
                BluetoothSendQueue.getInstance().send(commandMessage, true);
            }
        }
    }

    /**
     * 清空命令队列
     */
    private void clearCommandQueue() {
        BluetoothSendQueue.getInstance().clear();
    }

    /**
     * 重置BLE Session
     */
    private void resetBleSession() {
        BleFrameParser.getInstance().reset();
    }

    /**
     * 复制成新的command防止项目被修改
     *
     * @return BleCommand
     */
    private BleCommand copyCommand(BleCommand commandMessage) {
        // Builds a new command from the same data, tag, remark, send type and active flag.
        return new BleCommand(commandMessage.getData(), commandMessage.getTag(), commandMessage.getRemark(), commandMessage.getSendType(),
                commandMessage.isActive());
    }

    /**
     * 请求扫描附近蓝牙设备
     */

    protected void startScanDevice() {
        // Nothing happens unless BLE is supported. If the adapter is off, the user is asked to
        // enable it and no scan starts; the command stays queued until the next sendBleCommand
        // clears it.
        if (bleSupported) {
            // 如果蓝牙是关闭状态，强行开启蓝牙
            if (BluetoothUtils.isBluetoothEnabled(this)) {
                LoadingDialog.getInstance().show(this);
                JPushLogger.d("CarControllerActivity", "开始扫描");

                startBleScan();
            } else {
                BluetoothUtils.enableBluetooth(this, 1);
            }
        }
    }

    /**
     * 有权限被永久拒绝时，弹出提示框，可前往设置界面打开权限
     */
    public void showPermissionSettings(List<String> deniedPermissions, String settingsMsg) {
        // When no permission was permanently denied, nothing is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, deniedPermissions)) {
            new AppSettingsDialog.Builder(this, settingsMsg).setTitle("权限请求").setPositiveButton("设置")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ToastUtils.show(LongCarControllerActivity.this, "拒绝了权限");
                            dialogInterface.dismiss();
                        }
                    })
                    .build().show();
        }
    }

    private void showReconnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LongCarControllerActivity.this);
        builder.setMessage(getResources().getString(R.string.please_use_bluetooth));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming creates and starts a new BleController, which makes later door
                // presses use updateBleState.
                createBleManager();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LoadingDialog.getInstance().dismiss();
                reportBluetoothUnavailable();
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 取消订单确认框
     */
    private void showCancelOrderDialog() {

        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        // show() is called before the window's content is replaced with the custom layout. The
        // buttons are then looked up inside that layout.
        ad.show();
        ad.getWindow().setContentView(relativeLayout);
        TextView tv_sure = (TextView) relativeLayout.findViewById(R.id.tv_dialog_message);
        Button bt_cancel = (Button) relativeLayout.findViewById(R.id.dialog_cancel);
        Button bt_sure = (Button) relativeLayout.findViewById(R.id.dialog_ok);
        bt_sure.setBackgroundResource(R.color.assist_color);
        String sure = "您确定要取消订单吗？";
        tv_sure.setText(sure);
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                cancelOrderRequest();
                ad.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrderRequest() {
        LoadingDialog.getInstance().show(this);
        AskForInvoiceRequest request = new AskForInvoiceRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo);
        netManager.getData(ServerApi.Api.CANCEL_LONG_ORDER, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object baseBean, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(LongCarControllerActivity.this);
                // Posts the same event tag and value as a successful return, then closes this
                // screen.
                EventBus.getDefault().post(new MessageEvent("CarControllerActivity_return_car", "1"));
                ActivityManager2.getInstance().finishActivity(LongCarControllerActivity.this);
            }

            @Override
            public void onErrors(String errCode, String message) {
                LoadingDialog.getInstance().dismiss(LongCarControllerActivity.this);
            }

            // Server messages reach the user as toasts here; onErrors only dismisses the dialog.
            @Override
            public void onMessage(String errorCode, String message) {
                super.onMessage(errorCode, message);
                ToastUtils.show(LongCarControllerActivity.this, message);
            }
        });
    }

    /**
     * 还车
     */
    private void returnCarRequest() {
        String map_lng = preferences.getString("map_lng", "");
        String map_lat = preferences.getString("map_lat", "");
        // Includes the map coordinates saved in preferences. An inAreaState of -1 is sent as an
        // empty string.
        ReturnCarRequest returnCarRequest = new ReturnCarRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo,
                inAreaState != -1 ? inAreaState + "" : "", "",
                ServerApi.TRACKID, map_lat, map_lng);
        ServerApi.Api urlHead = null;
        // Order type 0 uses RETURN_CAR; types 1 and 2 use the day-or-month return URL.
        switch (orderType) {
            case 0:
                urlHead = ServerApi.Api.RETURN_CAR;
                break;
            case 1:
                urlHead = ServerApi.Api.RETURN_FOR_DAY_OR_MONTH;
                break;
            case 2:
                urlHead = ServerApi.Api.RETURN_FOR_DAY_OR_MONTH;
                break;
        }
        netManager.getData(urlHead, returnCarRequest, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object baseBean, Call call, Response response) {
                response.body().toString();
                LoadingDialog.getInstance().dismiss();
                EventBus.getDefault().post(new MessageEvent("CarControllerActivity_return_car", "1"));
                //还车成功
                try {
                    // The response body is read as a Double status. Status 6 sets flag 2 and any
                    // other status sets 1. Any earlier OrderDetailActivity is closed before a new
                    // one opens. If the cast fails, the exception is printed and this screen stays
                    // open.
                    int orderStatus = ((Double) baseBean).intValue();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    bundle.putInt("flag", orderStatus == 6 ? 2 : 1);
                    bundle.putInt("status", orderStatus);
                    bundle.putInt("orderType", orderType);
                    ActivityManager2.getInstance().finishActivityClass(OrderDetailActivity.class);
                    openPageWithExtras(OrderDetailActivity.class, bundle);

                    ActivityManager2.getInstance().finishActivity(LongCarControllerActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrors(String errCode, String message) {
                LoadingDialog.getInstance().dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(LongCarControllerActivity.this);

                builder.setTitle("提示");
                builder.setPositiveButton("确定", null);
                builder.setMessage(message);
                builder.show();
            }

            @Override
            public void onMessage(String errCode, String message) {
                super.onMessage(errCode, message);
                LoadingDialog.getInstance().dismiss();
                // Only error code "0" reaches the user as a toast.
                if ("0".equals(errCode)) {
                    ToastUtils.show(LongCarControllerActivity.this, message);
                }
            }
        });
    }

    private void startLineGrowTimer() {
        lineGrowTimer = new Timer();
        // Every 5 ms, posts what=1, and lineGrowHandler adds 43. Starting from 3230, about 101
        // steps reach 7573 (at least 7560), roughly 505 ms, and then the curve starts growing. The
        // level is read on the timer thread while the main thread applies steps, so it can stop a
        // step or more past the bound.
        lineGrowTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                lineGrowHandler.sendMessage(message);
                if (lineDrawable.getLevel() >= 7560) {
                    startCurveGrowTimer();
                    lineGrowTimer.cancel();
                }
            }
        }, 0, 5);
    }

    private void startLineShrinkTimer() {
        lineShrinkTimer = new Timer();
        // Takes 43 per 5 ms until the level is at most 3233. From a full 7573, 101 steps end at
        // 3230, the level set on press.
        lineShrinkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                lineShrinkHandler.sendMessage(message);
                if (lineDrawable.getLevel() <= 3233) {
                    lineShrinkTimer.cancel();
                }
            }
        }, 0, 5);
    }

    private void startCurveGrowTimer() {
        curveGrowTimer = new Timer();
        // Grows from 2433 by 43 per 5 ms until at least 6770. 101 steps give 6776 in about 505 ms,
        // so line and curve together take about one second, the same as the send threshold.
        curveGrowTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 3;
                curveGrowHandler.sendMessage(message);
                if (curveDrawable.getLevel() >= 6770) {
                    curveGrowTimer.cancel();
                }
            }
        }, 0, 5);
    }

    private void startCurveShrinkTimer() {
        curveShrinkTimer = new Timer();
        // From 6776, 101 steps bring the curve back to 2433. Shrinking the line then follows, so
        // the whole drawing retracts in reverse order.
        curveShrinkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 4;
                curveShrinkHandler.sendMessage(message);
                if (curveDrawable.getLevel() <= 2440) {
                    startLineShrinkTimer();
                    curveShrinkTimer.cancel();
                }
            }
        }, 0, 5);
    }

    /**
     * 按钮按下效果
     */
    private void playFadeOutAnimation(LinearLayout linearLayout) {
        // Shrinks and fades the button about its centre over 1000 ms. setFillAfter keeps it hidden
        // until onTouchReleased starts the reverse animation.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f,
                0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(1000);
        animationSet.setFillAfter(true);

        linearLayout.startAnimation(animationSet);
    }

    /**
     * MotionEvent.ACTION_UP触发
     */
    private void onTouchReleased(float scaleTime, LinearLayout linearLayout, String command) {
        // pressDuration is clamped to 1000 in the touch handlers, so this holds only for holds of
        // at least one second.
        if (pressDuration >= 1000) {//按下时间大于一秒认为有效 才会去发送命令
            updateLineCurveImages();
            // Route priority: a created BleController first, then BLE frames if BLE is supported,
            // and otherwise the server after a charge check.
            if (bleCreated) {
                commandMode = 1;
                if (command.equals("OPEN_DOOR")) {
                    updateBleState((byte) 1);
                    LoadingDialog.getInstance().show(LongCarControllerActivity.this);
                } else if (command.equals("LOCK_DOOR")) {
                    updateBleState((byte) 2);
                    LoadingDialog.getInstance().show(LongCarControllerActivity.this);
                }
                // Posting the command name sets pendingDoorCommand through locationChange.
                // EventBus calls MAIN subscribers at once when posting from the main thread, so it
                // is set before onBLEEvent needs it.
                EventBus.getDefault().post(new MessageEvent("commond", command));
            } else if (bleSupported) {
                commandMode = 1; // 蓝牙
                if (command.equals("OPEN_DOOR")) {
                    sendControlCmd(ControlCmd.CONTROL_OPEN_DOOR);
                } else if (command.equals("LOCK_DOOR")) {
                    sendControlCmd(ControlCmd.CONTROL_CLOSE_DOOR);
                }
            } else { // 远控
                commandMode = 0;
                checkChargeState(command, commandMode);
            }
        }
        // Example: a 300 ms hold gives scaleTime 0.7, so the button grows back from 0.7 to 1 over
        // 300 ms. A hold of one second or more gives scaleTime 0 and a 1000 ms restore.
        long timeRemoved = (long) ((1.0f - scaleTime) * 1000);
        ScaleAnimation scaleAnimation = new ScaleAnimation(scaleTime, 1.0f, scaleTime,
                1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setDuration(timeRemoved);
        scaleAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(scaleTime, 1.0f);
        alphaAnimation.setDuration(timeRemoved);
        alphaAnimation.setFillAfter(true);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(timeRemoved);
        animationSet.setFillAfter(true);

        linearLayout.startAnimation(animationSet);
    }

    /**
     * 判断电量
     */
    private void checkChargeState(final String command, final int mode) {
        BlueToothRequest bleRequest = new BlueToothRequest(ServerApi.USER_ID, ServerApi.TOKEN, snId);
        netManager.getData(ServerApi.Api.CHECK_CAR_CHARGE_STATE_URL, bleRequest, new JsonCallback<CheckChargeBean>(CheckChargeBean.class) {
            @Override
            public void onSuccess(CheckChargeBean bean, Call call, Response response) {
                // State 0 sends at once. Any other state first shows the server's reminder text
                // and waits for confirmation.
                if (bean.getState() == 0) {
                    sendControlCommand(command, mode);
                } else {
                    showChargeDialog(bean.getRemind(), command, mode);
                }
            }

            @Override
            public void onErrors(String errCode, String message) {
                // A failed charge check still sends the command before showing the error.
                sendControlCommand(command, mode);
                LoadingDialog.getInstance().dismiss();
                ToastUtils.show(LongCarControllerActivity.this, message);
            }
        });
    }

    /**
     * 显示提示电量tip的dialog
     */
    private void showChargeDialog(String msg, final String command, final int mode) {

        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.show();
        ad.getWindow().setContentView(relativeLayout);
        TextView tv_sure = (TextView) relativeLayout.findViewById(R.id.tv_dialog_message);
        Button bt_cancel = (Button) relativeLayout.findViewById(R.id.dialog_cancel);
        Button bt_sure = (Button) relativeLayout.findViewById(R.id.dialog_ok);
        ImageView iv_dialog_hint = (ImageView) relativeLayout.findViewById(R.id.iv_dialog_title);
        iv_dialog_hint.setImageResource(R.mipmap.ic_laugh_d);
        tv_sure.setText(msg);
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the held command and also reports first use of the car.
                sendControlCommand(command, mode);
                requestFirstUseCar();
                ad.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    private void requestFirstUseCar() {
        CheckInReturnAreaRequest request = new CheckInReturnAreaRequest(snId, orderNo, ServerApi.USER_ID, ServerApi.TOKEN, "B");
        netManager.getData(ServerApi.Api.FIRST_USE_CAR_URL, request, new JsonCallback<Object>(Object.class) {
            // The response body is ignored; only errors reach the user.
            @Override
            public void onSuccess(Object bean, Call call, Response response) {
            }

            @Override
            public void onErrors(String errCode, String message) {
                ToastUtils.show(LongCarControllerActivity.this, message);
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    private void sendControlCmd(ControlCmd controlCmd) {
        // Control commands always carry blePassword as their value.
        LoadingDialog.getInstance().show(this);
        sendBleCommand(controlCmd.getCode(), blePassword, MsgSendType.MSG_CONTROL);
    }

    /**
     * On success, sends pendingDoorCommand to the server with the current commandMode. A failure
     * message containing "请关闭" is replaced by the refuse_for_door text; any other failure message
     * is shown as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEEvent(BleResult bleResult) {
        Log.e("CarControllerActivity", "response : " + bleResult.isSuccess() + ", " + bleResult.getMessage());
        bleResponseSuccess = bleResult.isSuccess();
        bleResponseMessage = bleResult.getMessage();

        if (bleResponseSuccess) {//服务返回true 就可以调用后台的命令了
            sendControlCommand(pendingDoorCommand, commandMode);
        } else {
            if (bleResponseMessage.contains("请关闭")) {
                ToastUtils.show(LongCarControllerActivity.this, getResources().getString(R.string.refuse_for_door));
            } else {
                ToastUtils.show(LongCarControllerActivity.this, bleResponseMessage);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationChange(MessageEvent messageEvent) {
        // Only the "commond" tag is handled. Other tags, including the return-car event this
        // screen posts, are ignored.
        switch (messageEvent.getTag()) {
        	case "commond":
                pendingDoorCommand = (String) messageEvent.getT();
        		break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first load is started from initData. Later resumes start a new refresh loop.
        if (!firstLoad) {
            refreshTimer = new Timer();
            LogUtils.print("---initTimer111->");
            scheduleRefreshTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the loop and marks the first load as done, so the next onResume starts the loop
        // again.
        firstLoad = false;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Resources are released before the superclass's onDestroy runs.
        releaseResources();
        super.onDestroy();
    }

    public void releaseResources() {
        EventBus.getDefault().unregister(this);
        Log.i("CarControllerActivity", "destroy");
        if (bleManager != null) {
            bleManager.destroy();
        }
        // Set before the queue and parser are cleared, so bleHandler ignores any message handled
        // after this point.
        destroyed = true;
        clearCommandQueue();
        resetBleSession();
        //取消所有消息的处理
        bleHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSendError(BleCommand command, int nextCommandId) {

    }


    @Override
    public void onSendStart() {

    }

    @Override
    public void onSendComplete() {

    }

    private boolean onOpenTouch(MotionEvent event) {
        MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_open");
        // The analytics event fires for every touch event the button receives, not once per press.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 手指按下开门键
                // refreshTimer is cancelled and nulled on press so a periodic reload cannot change
                // isUnlockMode or the images mid-gesture. It may be null after a down event with no
                // matching up; it is recreated in onResume and on each ACTION_UP or ACTION_CANCEL.
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                }
                refreshTimer = null;
                // Forces unlock mode and green images. The new drawables are then set to the start
                // levels 3230 and 2433.
                isUnlockMode = true;
                updateLineCurveImages();
                if (!spread_animation_view.isStopped()) {
                    spread_animation_view.stop();
                }
                iv_line.setVisibility(View.VISIBLE);
                iv_curve.setVisibility(View.VISIBLE);
                lineDrawable.setLevel(3230);
                curveDrawable.setLevel(2433);
                // Down time here and event time on release give the length of the hold.
                touchDownTime = event.getDownTime();
                playFadeOutAnimation(llOpen);
                startLineGrowTimer();
                break;
            case MotionEvent.ACTION_UP: // 手指松开开门键
                //开启定时器
                refreshTimer = new Timer();
                LogUtils.print("---initTimer222->");
                // Releasing restarts the refresh loop that the press had stopped.
                scheduleRefreshTimer();
                // Cancelling both grow timers freezes the drawing where it reached.
                lineGrowTimer.cancel();
                if (curveGrowTimer != null) {
                    curveGrowTimer.cancel();
                }
                iv_unlock.clearAnimation();
                touchUpTime = event.getEventTime();
                pressDuration = touchUpTime - touchDownTime;
                // Example: a 1500 ms hold is clamped to 1000, nothing shrinks and the command is
                // sent. At 700 ms the curve shrinks and then the line. At 300 ms only the line
                // shrinks.
                if (pressDuration > 1000) { // 大于1s按最大显示
                    pressDuration = 1000;
                } else if (pressDuration > 500) {
                    startCurveShrinkTimer();
                } else {
                    startLineShrinkTimer();
                }
                onTouchReleased(1 - pressDuration / 1000f, llOpen, "OPEN_DOOR");
                break;
            case MotionEvent.ACTION_CANCEL: // 手势被系统取消
                // A cancelled gesture stops growth and the fade but sends nothing and starts no
                // shrink, so the drawing stays where it stopped. The refresh loop restarts if the
                // press had stopped it.
                lineGrowTimer.cancel();
                if (curveGrowTimer != null) {
                    curveGrowTimer.cancel();
                }
                llOpen.clearAnimation();
                if (refreshTimer == null) {
                    refreshTimer = new Timer();
                    scheduleRefreshTimer();
                }
                break;
        }
        // Returning true consumes the down event, so this view receives the rest of the gesture.
        return true;
    }

    private boolean onLockTouch(MotionEvent event) {
        MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_close");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 手指按下锁车门
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                }
                refreshTimer = null;
                // Same flow as onOpenTouch, but it forces lock mode with the plain images, fades
                // llLock and sends LOCK_DOOR.
                isUnlockMode = false;
                updateLineCurveImages();
                if (!spread_animation_view.isStopped()) {
                    spread_animation_view.stop();
                }
                iv_line.setVisibility(View.VISIBLE);
                iv_curve.setVisibility(View.VISIBLE);
                lineDrawable.setLevel(3230);
                curveDrawable.setLevel(2433);
                touchDownTime = event.getDownTime();
                playFadeOutAnimation(llLock);
                startLineGrowTimer();
                break;
            case MotionEvent.ACTION_UP: // 手指松开锁车门
                //开启定时器
                refreshTimer = new Timer();
                LogUtils.print("---initTimer222->");
                scheduleRefreshTimer();
                lineGrowTimer.cancel();
                if (curveGrowTimer != null) {
                    curveGrowTimer.cancel();
                }
                iv_unlock.clearAnimation();
                touchUpTime = event.getEventTime();
                pressDuration = touchUpTime - touchDownTime;
                if (pressDuration > 1000) { // 大于1s按最大显示
                    pressDuration = 1000;
                } else if (pressDuration > 500) {
                    // Holds between 500 and 1000 ms shrink the curve and then the line; shorter
                    // holds shrink only the line.
                    startCurveShrinkTimer();
                } else {
                    startLineShrinkTimer();
                }
                onTouchReleased(1 - pressDuration / 1000f, llLock, "LOCK_DOOR");
                break;
            case MotionEvent.ACTION_CANCEL: // 手势被系统取消
                lineGrowTimer.cancel();
                if (curveGrowTimer != null) {
                    curveGrowTimer.cancel();
                }
                llLock.clearAnimation();
                if (refreshTimer == null) {
                    refreshTimer = new Timer();
                    scheduleRefreshTimer();
                }
                break;
        }
        return true;
    }

    private void initHandlers() {
        // Only what=200 from scheduleRefreshTimer triggers a reload.
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 200) {
                    loadDeviceInfo();
                }
            }
        };

        lineGrowHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Each message moves the level by 43 out of the ClipDrawable range of 0 to
                    // 10000. Each of the four drawing handlers acts only on its own what code.
                    lineDrawable.setLevel(lineDrawable.getLevel() + 43);
                }
            }
        };

        lineShrinkHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    lineDrawable.setLevel(lineDrawable.getLevel() - 43);
                }
            }
        };

        curveGrowHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 3) {
                    curveDrawable.setLevel(curveDrawable.getLevel() + 43);
                }
            }
        };

        curveShrinkHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 4) {
                    curveDrawable.setLevel(curveDrawable.getLevel() - 43);
                }
            }
        };
        bleHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message that reaches handleMessage sends a close-door control command with
                // the password in upper case, unless the screen is destroyed. Runnables posted
                // with postDelayed run directly and never reach this method.
                if (!destroyed) {
                    LogUtils.d(String.valueOf(msg.what));
                    LoadingDialog.getInstance().show(LongCarControllerActivity.this);
                    sendBleCommand(ControlCmd.CONTROL_CLOSE_DOOR.getCode(), blePassword.toUpperCase(), MsgSendType.MSG_CONTROL);
                }
            }
        };

    }
}
