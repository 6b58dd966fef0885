/*
 * Runs the car-control screen for an active order. It reloads the car's device data from the
 * server every 60 seconds and turns horn, search, lock and unlock gestures into commands. Lock and
 * unlock need a one-second hold, animated by two ClipDrawables that Timer threads step through
 * main-thread Handlers. Commands go over the network by default. Server error codes 199 and 200
 * switch to a BleController route or a scan-connect-send BLE route, where a command waits in
 * unCompleteCmdQueue until connectCallback reports a connection. Replies arrive through
 * notifyCallback, EventBus and network callbacks, which all drive toasts and the shared
 * LoadingDialog.
 */
package com.dalribex.ycx.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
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
import com.dalribex.ycx.net.request.BlueToothRequest;
import com.dalribex.ycx.net.request.CancelOrderRequest;
import com.dalribex.ycx.net.request.CheckInReturnAreaRequest;
import com.dalribex.ycx.net.request.GetCarDeviceRequest;
import com.dalribex.ycx.net.request.ReturnCarRequest;
import com.dalribex.ycx.net.request.SendCommandRequest;
import com.dalribex.ycx.net.result.BluetoothBean;
import com.dalribex.ycx.net.result.CarDeviceInfo;
import com.dalribex.ycx.net.result.CheckChargeBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.SendCommandResult;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.view.SpreadAnimationView;
import com.garsanex.dependencieslib.entity.LocationResult;
import com.garsanex.dependencieslib.callback.LocationCallback;
import com.garsanex.dependencieslib.helper.LocationClient;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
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
 * Also serves as the BleCallback handed to BluetoothSendQueue in requestBluetoothData. Its three
 * callback methods are empty here, so send progress shows only through notifyCallback and
 * connectCallback.
 */
public class CarControllerActivity extends BaseActivity implements BleCallback {

    @BindView(R.id.tv_mileage)
    TextView tv_mileage;    //里程
    @BindView(R.id.tv_power_left)
    TextView tv_power_left; //电量或油量
    @BindView(R.id.tv_hint_useOrReturn)
    TextView tv_hint_useOrReturn;
    @BindView(R.id.tv_time_useOrReturn)
    TextView tv_time_useOrReturn;   //用车时间
    @BindView(R.id.iv_car_status)
    ImageView iv_car_status;
    @BindView(R.id.iv_horn)
    ImageView iv_horn; //鸣笛
    @BindView(R.id.iv_unlock)
    ImageView iv_unlock; //开锁
    @BindView(R.id.tv_unlock)
    TextView tv_lock_or_unlock;
    @BindView(R.id.iv_search_car)
    ImageView iv_search_car;    //寻车
    @BindView(R.id.iv_return_car)
    ImageView iv_return_car;    //还车或取消订单
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back; //返回
    @BindView(R.id.tv_btn_bottom)
    TextView mTvBtnBottom;  //底部按钮 取消订单/还车
    @BindView(R.id.spread_animation_view)
    SpreadAnimationView spread_animation_view;

    /**
     * Looked up with findViewById at the end of initView rather than bound. loadCarDevice hides it
     * when the car reports no usable power value.
     */
    private RelativeLayout powerLayout; //电量/油量布局
    private TextView powerHintText; //剩余电量/剩余油量

    /**
     * Cached from iv_line and iv_curve. updateClipImages must re-read them after each
     * setImageResource, because the old references then point at drawables no longer on screen. A
     * ClipDrawable's level, from 0 to 10000, sets how much of the image is revealed.
     */
    private ClipDrawable lineClip,curveClip;
    @BindView(R.id.iv_line)
    ImageView iv_line;
    @BindView(R.id.iv_curve)
    ImageView iv_curve;

    @BindView(R.id.tv_hint_mileage)
    TextView tvHintMileage;
    @BindView(R.id.tv_hint_power_left)
    TextView tvHintPowerLeft; //剩余电量/剩余油量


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

    @BindView(R.id.act_car_controller_text_distance_money)
    TextView mTextDistanceMoney;
    @BindView(R.id.act_car_controller_text_sur_distance)
    TextView mTextSurDistance;
    @BindView(R.id.act_car_controller_text_time_money)
    TextView mTextTimeMoney;

    /**
     * The touch handlers set it just before calling updateClipImages. loadCarDevice also sets it,
     * to false only when getLeftFrontDoor() is 1.
     */
    private boolean isUnlockState = true;//是否为解锁状态，决定动画线条颜色

    /**
     * Empty until loadCarDevice or a location fix fills them. The search-car and return-area
     * actions refuse to open a map page while latitude is empty.
     */
    private String latitude = "";
    private String longitude = "";
    private String snId;
    private String snPassword;
    private String orderNo;

    /**
     * downTime comes from ACTION_DOWN and eventTime from ACTION_UP. Their difference, capped at
     * 1000 ms, is pressDuration, which decides whether onPressReleased sends a door command.
     */
    private long downTime;
    private long eventTime;
    private long pressDuration;

    /**
     * True until the first device load returns or the activity stops. While it is true,
     * loadCarDevice wraps the request in the loading dialog and onResume does not start its own
     * refresh timer.
     */
    private boolean firstLoad = true;

    private LocationClient locationHelper;

    /**
     * Cancelled and nulled in onStop and on each lock or unlock press, then replaced by a new
     * Timer, because a cancelled java.util.Timer cannot schedule again. startRefreshTimer does
     * nothing while it is null.
     */
    private Timer refreshTimer;
    private Handler refreshHandler;

    /**
     * Each press creates new animation timers. The up timers are cancelled on release or cancel,
     * while the down timers cancel themselves at their floor level.
     */
    private Timer lineUpTimer,lineDownTimer,curveUpTimer,curveDownTimer;
    private Handler lineUpHandler,lineDownHandler,curveUpHandler,curveDownHandler;

    /**
     * Flips on each horn tap. When true, the next tap starts the ripple and sends a search
     * command; when false, the tap only stops the ripple.
     */
    private boolean isHornOn = true;
    private boolean hornFlag = true;

    /**
     * Passed to the confirm-return page and sent to the server by returnCar. The value -1 means
     * unknown and becomes an empty string in the request.
     */
    private int mIsInArea = -1; // 是否在还车区域

    private int publishVehicleId;
    private int orderType;
    private int orderStatus;
    private String pinCode;
    private String macAddress;
    private String securityCode;

    private int isComeTakeCar;
    private int haveLanya;

    /**
     * Read by the delayed runnable in cancelOrder. A reply that arrives within one second sets it
     * false, so the loading dialog is never shown for that request.
     */
    private boolean cancelEnabled = true;
    /**
     * Created in initHandlers. connectCallback posts sendPendingRunnable on it, and release
     * removes everything queued on it.
     */
    private Handler mainHandler;

    /**
     * 1 when the last command went over Bluetooth, 0 when it went over the network. It is sent as
     * the type of each SEND_COMMAND request, including the follow-up sent in onBLEEvent.
     */
    private int commandTypeValue = 0;


    /**
     * Static, so the one-second guards in isRepeatConnect and isRepeatFound apply across every
     * instance of this activity.
     */
    public static long lastConnectTime;
    public static long lastFoundTime;
    private boolean bleSuccess; // 蓝牙指令发送结果
    private boolean doorResult; // 开关门结果
    private String bleMessage;
    /**
     * Set from the "commond" MessageEvent posted in onPressReleased. onBLEEvent sends it to the
     * server once a BleResult reports success.
     */
    private String pendingCommand; //挂起的操作
    private int scanTimeout = 20000; // 扫描超时时间
    private BleScanner scanCallback; // 扫描回调
    private BleController bleManager; // 蓝牙操作类
    private String sn;
    private String blePassword;
    /**
     * Device identifier from the server. A scanned device matches when its name equals this value
     * or when its scan record, rendered as a string, contains it.
     */
    private String bleIdc;
    /**
     * Set by release; once it is true, mainHandler ignores any message.
     */
    private boolean destroyed = false; // 是否已经被销毁(控制蓝牙和指令发送用)
    protected BluetoothLeDevice bleDevice; // 蓝牙设备信息
    /**
     * Assigned only in initBluetooth, so horn and door commands use the network until the
     * Bluetooth dialog path has run.
     */
    protected boolean bleSupported;
    protected boolean bluetoothEnabled;
    /**
     * Set by createBleManager. Once it is true, onPressReleased sends door commands through
     * bleManager ahead of every other route.
     */
    private boolean hasBleManager = false;


    // 发送成功的次数
    private int sendSuccessCount = 0;
    // 每条指令发送重试次数
    private int retryCount = 0;
    // 是否可以发送数据
    private volatile boolean canSendData = false;
    // 该蓝牙连接周期内需要发送的指令
    private LinkedBlockingDeque<BleCommand> unCompleteCmdQueue = new LinkedBlockingDeque<>();

    /**
     * Receives notification bytes from the connected device and passes them to the shared
     * BleFrameParser, which reports each frame as one of the three kinds handled below.
     */
    private BleReadCallback notifyCallback = new BleReadCallback() {
        @Override
        public void onNotify(byte[] data) {
            BleFrameParser.getInstance().parse(data, new BleFrameCallback() {
                @Override
                public void onSequence(int code) {
                    // A sequence frame is answered at once with a reply built from its code, sent
                    // as an active MSG_NORMAL command with an empty remark and tag.
                    JPushLogger.d("CarControllerActivity", "发送6001");
                    BluetoothSendQueue.getInstance().send(CarControllerActivity.this.fillCommand("", "", true,
                            MsgSendType.MSG_NORMAL, BleMessageFactory.getInstance().createReply(code)));
                }

                @Override
                public void onStatus(int code, int reason) {
                    // Any status frame stops the send queue from resending; code 2 also shows a
                    // bus-busy toast.
                    JPushLogger.d("CarControllerActivity", "取消重复发送");
                    BluetoothSendQueue.getInstance().cancelResend();
                    if (code == 2) {
                        Toast.makeText(CarControllerActivity.this.getApplicationContext(), "总线忙",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResult(CommandBleDbBean bean, String command, int code) {
                    // Marks the outstanding command as received before routing the decoded frame
                    // to handleBleResult.
                    JPushLogger.d("CarControllerActivity", "回复指令解析成功");
                    BluetoothSendQueue.getInstance().confirmReceived();
                    CarControllerActivity.this.handleBleResult(bean, command, code);
                }
            });
        }

        @Override
        public void onFailure(BleException exception) {
            if (exception != null) {
                JPushLogger.d("CarControllerActivity", "notify fail:" + exception.getDescription());
            }
        }
    };

    /**
     * Handles the outcome of BleClient.connect. On success it sends the first queued command after
     * the delay the client supplies. Failure, timeout and disconnect each close the loading dialog
     * and set canSendData.
     */
    private BleConnectCallback connectCallback = new BleConnectCallback() {
        @Override
        public void onConnectSuccess(BluetoothGatt gatt, int status, int delay) {
            JPushLogger.d("CarControllerActivity", "Connect Success!");
            // Posting on mainHandler lets release drop this runnable if the screen closes before
            // the delay ends.
            mainHandler.postDelayed(sendPendingRunnable, delay);
        }

        @Override
        public void onConnectFailure(BleException exception) {
            JPushLogger.d("CarControllerActivity", "Connect Failure!");
            LoadingDialog.getInstance().dismiss(CarControllerActivity.this);
            Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
            JPushLogger.d("onConnectFailure", "canSendData = true");
            canSendData = true;
        }

        @Override
        public void onDisconnect() {
            JPushLogger.d("CarControllerActivity", "Disconnect!");
            JPushLogger.d("onDisconnect", "canSendData = true");
            canSendData = true;
            LoadingDialog.getInstance().dismiss(CarControllerActivity.this);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "断开连接", Toast.LENGTH_SHORT).show();
                }
            }, 1000L);
        }

        @Override
        public void onConnectTimeout() {
            JPushLogger.d("CarControllerActivity", "Connect timeout!");
            LoadingDialog.getInstance().dismiss(CarControllerActivity.this);
            Toast.makeText(getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
            JPushLogger.d("onConnectTimeout", "canSendData = true");
            canSendData = true;
        }
    };

    // 连接成功后发送挂起的指令
    private Runnable sendPendingRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends only the head of the queue. sendBle clears the queue before each offer, so it
            // holds at most one pending command. If nothing is queued, the dialog closes with a
            // no-data toast.
            if (!unCompleteCmdQueue.isEmpty()) {
                JPushLogger.d("CarControllerActivity",
                        "unCompleteCmd.poll()___size:" + unCompleteCmdQueue.size());
                BluetoothSendQueue.getInstance().send(unCompleteCmdQueue.poll());
            } else {
                LoadingDialog.getInstance().dismiss(CarControllerActivity.this);
                Toast.makeText(getApplicationContext(), "没有数据发送", Toast.LENGTH_SHORT).show();
            }
        }
    };


    @Override
    protected void initView() {
        // Registers with EventBus first so onBLEEvent and locationChange can receive events;
        // release unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_car_controller);
        setStatusBarColor(getResources().getColor(R.color.background), 66);
        // Must run before the next two lines, because iv_line and iv_curve stay null until the
        // binder fills them.
        ButterKnife.bind(this);
        lineClip = (ClipDrawable) iv_line.getDrawable();
        curveClip = (ClipDrawable) iv_curve.getDrawable();
        // Created here so the first loadCarDevice, run from initData, can schedule the 60-second
        // refresh.
        refreshTimer = new Timer();
        mTextBtnRight.setText("查看还车区域");
        initListeners();
        // The Handlers are created on this thread and deliver their messages on it, so the timer
        // threads reach the views only through them.
        initHandlers();
        powerLayout = (RelativeLayout) findViewById(R.id.rl_power);
        powerHintText = (TextView) findViewById(R.id.tv_hint_power_left);
    }

    /**
     * Packs the order identifiers into extras under AppConstants keys. initData reads them back,
     * with -1, 0 or empty defaults when an extra is absent.
     */
    public static void start(Context context, int publishVehicleId, String orderNo, int orderType, int orderStatus,
            int isComeTakeCar) {
        Intent intent = new Intent(context, CarControllerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstants.PUBLISH_VEHICLE_ID, publishVehicleId);
        bundle.putString(AppConstants.ORDER_NO, orderNo);
        bundle.putInt(AppConstants.ORDER_TYPE, orderType);
        bundle.putInt(AppConstants.ORDER_STATUS, orderStatus);
        bundle.putInt(AppConstants.IS_COME_TAKE_CAR, isComeTakeCar);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            publishVehicleId = extras.getInt(AppConstants.PUBLISH_VEHICLE_ID, -1);
            // publishVehicleId is -1 when the extra is missing. The parking row appears only for a
            // real id, so both 0 and -1 hide it.
            if (publishVehicleId != 0 && publishVehicleId != -1) {
                ll_parking.setVisibility(View.VISIBLE);
            } else {
                ll_parking.setVisibility(View.GONE);
            }
            orderType = extras.getInt(AppConstants.ORDER_TYPE, -1);
            orderNo = extras.getString(AppConstants.ORDER_NO, "");
            orderStatus = extras.getInt(AppConstants.ORDER_STATUS, -1);
            isComeTakeCar = extras.getInt(AppConstants.IS_COME_TAKE_CAR, 0);
            // Sets the bottom label from the passed status before server data arrives;
            // loadCarDevice sets it again from the server's status.
            updateBottomButton();
        }
        // Runs even when there are no extras, which starts the load-and-refresh cycle.
        loadCarDevice();
    }

    /**
     * Usable only after createBleManager has run; prepare is called before every send.
     * onPressReleased passes 1 for OPEN_DOOR and 2 for LOCK_DOOR.
     */
    private void sendFeezuCommand(byte command) {
        bleManager.prepare();
        bleSuccess = bleManager.sendCommand(command);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("CarControllerActivity", "onActivityResult");
        // 111 is the request code checked for the enable-Bluetooth prompt. A refusal also tells
        // bleManager that Bluetooth is unavailable.
        if (requestCode == 111) {   //蓝牙开启请求
            if (resultCode == RESULT_OK) {
                ToastUtils.show(this, "蓝牙开启成功");
            } else {
                ToastUtils.show(this, "蓝牙开启失败");
                bleManager.setBluetoothEnable(BLUETOOTH_ENABLE.UNABLE);
            }
        }
    }

    private void createBleManager() {
        // Any earlier controller is destroyed first, so only one BleController is active at a
        // time.
        if (bleManager != null) {
            Log.i("CarControllerActivity", "createInstance destory instance");
            bleManager.destroy();
            bleManager = null;
        }
        // Uses the MAC address, PIN and security code from the last loadCarDevice reply, so a
        // device load must have succeeded for them to be set.
        bleManager = BleController.create(true, "2.0", macAddress, pinCode, securityCode, this);
        bleManager.start();
        hasBleManager = true;
    }

    /**
     * Called when the user declines either Bluetooth dialog; does nothing while no controller
     * exists.
     */
    public void setBluetoothUnable() {
        if (bleManager != null) {
            bleManager.setBluetoothEnable(BLUETOOTH_ENABLE.UNABLE);
        }
    }

    private void updateBottomButton() {
        // 1 labels the button as cancel order and 2 as return car; any other status keeps the
        // previous text. onClick uses the same two values to choose its action.
        switch (orderStatus) {
            case 1:
                mTvBtnBottom.setText("取消订单");
                break;
            case 2:
                mTvBtnBottom.setText("还车");
                break;
            default:
                break;
        }
    }

    private void initListeners() {
        iv_horn.setOnClickListener(this);
        iv_search_car.setOnClickListener(this);
        iv_return_car.setOnClickListener(this);
        ll_image_back.setOnClickListener(this);
        ll_parking.setOnClickListener(this);
        mTextBtnRight.setOnClickListener(this);
        // Lock and unlock use raw touch events instead of clicks, because the command depends on
        // how long the press lasts. Returning true keeps the rest of the gesture's events coming
        // to the handler.
        ivLock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onLockTouch(event);
            }
        });
        iv_unlock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onUnlockTouch(event);
            }
        });
    }

    // 60秒后刷新车辆信息
    private void startRefreshTimer() {
        // Schedules a single load 60 s ahead. loadCarDevice calls this again, so each load
        // schedules the next, giving a refresh every minute until refreshTimer is cancelled or
        // nulled.
        if (refreshTimer != null) {
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 200;
                    refreshHandler.sendMessage(message);
                }
            }, 60000L);
        }
    }

    private void loadCarDevice() {
        // The loading dialog covers only the first load; later background refreshes show only
        // error toasts.
        if (firstLoad) {
            LoadingDialog.getInstance().show(this);
        }
        // Scheduled before the request is made, so the next refresh comes 60 s after this call
        // whatever the reply.
        startRefreshTimer();
        GetCarDeviceRequest request = new GetCarDeviceRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo,
                String.valueOf(publishVehicleId));
        netManager.getData(ServerApi.Api.GET_DEVICE, request, new JsonCallback<CarDeviceInfo>(CarDeviceInfo.class) {
            @Override
            public void onSuccess(CarDeviceInfo info, Call call, Response response) {
                if (firstLoad) {
                    LoadingDialog.getInstance().dismiss();
                }
                firstLoad = false;
                if (info != null) {
                    mTextSurDistance.setText(info.getSurplseMileage() + "公里");
                    mTextDistanceMoney.setText(info.getUseMileageMoney());
                    mTextTimeMoney.setText(info.getUseTimeMoney());
                    // Later steps read these Bluetooth credentials and the car position: the BLE
                    // routes and the map pages. Each refresh overwrites them.
                    sn = info.getSn();
                    orderStatus = info.getStatus();
                    updateBottomButton();
                    haveLanya = info.getHavaLanya();
                    pinCode = info.getPinCode();
                    macAddress = info.getMacAddress();
                    securityCode = info.getSecurityCode();
                    latitude = info.getLatitude();
                    longitude = info.getLongitude();
                    // Mileage under 1000 is shown in metres, so 850 shows as 850米. A value of 1000
                    // or more is divided by 1000 and shown in kilometres.
                    if (info.getMileage() < 1000) {
                        tv_mileage.setText(info.getMileage() + "米");
                    } else {
                        tv_mileage.setText(info.getMileage() / 1000 + "公里");
                    }
                    // A value of 1 labels the power figure as battery; any other value labels it
                    // as fuel.
                    int isElectric = info.getIsElectric();
                    info.getDeviceType();
                    if (isElectric == 1) {
                        powerHintText.setText("剩余电量");
                    } else {
                        powerHintText.setText("剩余油量");
                    }
                    // A null value shows as 0. Null, "0" or a value containing 未知 also hide the
                    // whole power block.
                    tv_power_left.setText(info.getElectricity() != null ? info.getElectricity() : "0");
                    if (info.getElectricity() == null || info.getElectricity().equals("0")
                            || info.getElectricity().contains("未知")) {
                        powerLayout.setVisibility(View.GONE);
                    }
                    tv_time_useOrReturn.setText(info.getUseTime());
                    // Null server values become empty strings, because snId and snPassword go
                    // straight into network requests and page extras.
                    snId = info.getSnId() != null ? info.getSnId() : "";
                    snPassword = info.getSnPassword() != null ? info.getSnPassword() : "";
                    // A left-front-door value of 1 selects the lock colouring; any other value
                    // selects the unlock colouring.
                    if (info.getLeftFrontDoor() == 1) {
                        isUnlockState = false;
                    } else {
                        isUnlockState = true;
                    }
                    tvCallLicence.setText(info.getVehNo());
                }
            }

            @Override
            public void onErrors(String code, String message) {
                // An error also ends the first-load state, so later refreshes do not show the
                // dialog.
                if (firstLoad) {
                    LoadingDialog.getInstance().dismiss();
                }
                firstLoad = false;
                ToastUtils.show(CarControllerActivity.this, message);
            }
        });
    }

    // 定位后打开还车区域页面
    private void showReturnArea() {
        // LocationClient is a shared instance. reactivate starts location updates, and stop is
        // called as soon as the first fix arrives.
        LoadingDialog.getInstance().show(this);
        locationHelper = LocationClient.getInstance(this);
        locationHelper.reactivate();
        locationHelper.setCallback(new LocationCallback() {
            @Override
            public void onLocationReceived(LocationResult result) {
                LoadingDialog.getInstance().dismiss();
                // The new fix replaces the car position held in latitude and longitude, which
                // iv_search_car also reads afterwards.
                latitude = "" + result.getLatitude();
                longitude = "" + result.getLongitude();
                locationHelper.stop();
                Bundle bundle = new Bundle();
                bundle.putString("endLat", latitude);
                bundle.putString("endLng", longitude);
                if (!TextUtils.isEmpty(latitude)) {
                    LogUtils.i("----put--endLat-->" + latitude);
                    openPageWithExtras(ReturnCarAreaActivity.class, bundle);
                } else {
                    ToastUtils.show(CarControllerActivity.this, getString(R.string.no_latlng));
                }
            }

            @Override
            public void onAddressResolved(LocationResult result) {}

            @Override
            public void onLocationFailed() {
                LoadingDialog.getInstance().dismiss();
                ToastUtils.show(CarControllerActivity.this, "定位失败，请检查网络连接");
            }
        });
    }

    private void updateClipImages() {
        // Unlocking selects the *_green images and locking the plain ones. The ClipDrawables are
        // re-read because setImageResource replaces the drawable; the touch handlers set their
        // levels right after this call.
        if (!isUnlockState) {
            iv_line.setImageResource(R.drawable.clip_line);
            iv_curve.setImageResource(R.drawable.clip_curve);
        } else {
            iv_line.setImageResource(R.drawable.clip_line_green);
            iv_curve.setImageResource(R.drawable.clip_curve_green);
        }
        lineClip = (ClipDrawable) iv_line.getDrawable();
        curveClip = (ClipDrawable) iv_curve.getDrawable();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_image_back:
                ActivityManager2.getInstance().finishActivity(this);
                break;
            case R.id.tv_right:
                showReturnArea();
                break;
            case R.id.iv_horn:
                MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_whistle");
                spread_animation_view.setBackgroundColor(getResources().getColor(R.color.horn));
                // The BLE route is used only after initBluetooth has found BLE support; otherwise
                // the network SEARCH_CAR command is sent.
                if (isHornOn) {
                    spread_animation_view.start();
                    if (bleSupported) {
                        commandTypeValue = 1;
                        sendControlCmd(ControlCmd.CONTROL_REMOTE_LOOK_FOR_CAR);
                    } else {
                        commandTypeValue = 0;
                        sendCommand("SEARCH_CAR", commandTypeValue);
                    }
                } else {
                    spread_animation_view.stop();
                }
                hornFlag = true;
                isHornOn = !isHornOn;
                break;
            case R.id.ll_parking: {
                Bundle bundle = new Bundle();
                bundle.putString("publishVehicleId", String.valueOf(publishVehicleId));
                bundle.putInt("routeType", 2);
                openPageWithExtras(ParkingBranchActivity.class, bundle);
                break;
            }
            case R.id.iv_search_car: {
                CommonUtils.UmengMap(this, "findVeh_useVeh_vehManage_find", "tag", "CarControllerActivity");
                Bundle bundle = new Bundle();
                bundle.putString("endLat", latitude);
                bundle.putString("endLng", longitude);
                bundle.putInt("routeType", 3);
                // Without a known car position the route page does not open, and a toast explains
                // why.
                if (!TextUtils.isEmpty(latitude)) {
                    LogUtils.i("----put--endLat-->" + latitude);
                    openPageWithExtras(RoutePoiActivity.class, bundle);
                    break;
                }
                ToastUtils.show(this, getString(R.string.no_latlng));
                break;
            }
            case R.id.iv_return_car:
                // Status 1 opens the cancel confirmation. Status 2 passes the order, credentials,
                // position and area flag to the confirm-return page. Any other status does
                // nothing.
                switch (orderStatus) {
                    case 1:
                        MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_cancel");
                        showCancelOrderDialog();
                        return;
                    case 2: {
                        CommonUtils.UmengMap(this, "order_cancle", "tag", "CarController");
                        Bundle bundle = new Bundle();
                        bundle.putString("endLat", latitude);
                        bundle.putString("endLng", longitude);
                        bundle.putString("snId", snId);
                        bundle.putString("snPassword", snPassword);
                        bundle.putInt("orderType", orderType);
                        bundle.putString("orderNo", orderNo);
                        bundle.putInt("isComeTakeCar", isComeTakeCar);
                        bundle.putInt("orderStatus", orderStatus);
                        bundle.putInt("publishVehicleId", publishVehicleId);
                        bundle.putInt("mIsInArea", mIsInArea);
                        bundle.putString("use_type", "A");
                        openPageWithExtras(ConfirmReturnCarActivity.class, bundle);
                        return;
                    }
                    default:
                        return;
                }
            default:
                break;
        }
    }

    // 通过网络发送控车指令
    private void sendCommand(final String command, final int type) {
        // Only door commands block the screen with the loading dialog; horn and return commands
        // run in the background.
        if ("OPEN_DOOR".equals(command) || "LOCK_DOOR".equals(command)) {
            LoadingDialog.getInstance().show(this);
        }
        SendCommandRequest request = new SendCommandRequest(ServerApi.USER_ID, snId, snPassword, command, orderNo,
                type, ServerApi.TRACKID);
        netManager.getData(ServerApi.Api.SEND_COMMAND, request,
                new JsonCallback<SendCommandResult>(SendCommandResult.class) {
            @Override
            public void onSuccess(SendCommandResult result, Call call, Response response) {
                iv_unlock.setClickable(true);
                if ("OPEN_DOOR".equals(command) || "LOCK_DOOR".equals(command)) {
                    LoadingDialog.getInstance().dismiss();
                }
                // Only a result of "1" counts as success. OPEN_DOOR success reloads the device
                // data at once. RETURN_CAR or RETURN_CAR_NEW success continues in returnCar, which
                // handles the loading dialog from then on.
                if ("1".equals(result.getResult())) {
                    switch (command) {
                        case "LOCK_DOOR":
                            ToastUtils.show(CarControllerActivity.this, "车门已锁");
                            break;
                        case "OPEN_DOOR":
                            loadCarDevice();
                            ToastUtils.show(CarControllerActivity.this, "车门已开");
                            break;
                        case "SEARCH_CAR":
                            ToastUtils.show(CarControllerActivity.this, "鸣笛指令发送成功");
                            break;
                        case "RETURN_CAR":
                        case "RETURN_CAR_NEW":
                            returnCar();
                            break;
                        default:
                            break;
                    }
                } else {
                    // Any other result reloads the device data and shows a busy toast. Return
                    // commands close the dialog here, because returnCar will not run.
                    switch (command) {
                        case "RETURN_CAR":
                        case "RETURN_CAR_NEW":
                            LoadingDialog.getInstance().dismiss();
                            break;
                        default:
                            break;
                    }
                    loadCarDevice();
                    ToastUtils.show(CarControllerActivity.this, "网络繁忙");
                }
            }

            @Override
            public void onErrors(String code, String message) {
                // Every error triggers a reload, and door commands reset the animation images to
                // match isUnlockState.
                loadCarDevice();
                if ("OPEN_DOOR".equals(command) || "LOCK_DOOR".equals(command)) {
                    LoadingDialog.getInstance().dismiss();
                }
                iv_unlock.setClickable(true);
                switch (command) {
                    case "LOCK_DOOR":
                        updateClipImages();
                        break;
                    case "OPEN_DOOR":
                        updateClipImages();
                        break;
                    case "RETURN_CAR":
                    case "RETURN_CAR_NEW":
                        LoadingDialog.getInstance().dismiss();
                        break;
                    default:
                        break;
                }
                // The server code selects a Bluetooth fallback: 199 offers the BleController route
                // and 200 offers the scan-and-connect route. Any other code is shown in a dialog
                // whose OK button also closes the loading dialog.
                if (code.equals("199")) {
                    showFeezuBluetoothDialog();
                } else if (code.equals("200")) {
                    showBluetoothDialog();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CarControllerActivity.this);
                    builder.setTitle("提示");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoadingDialog.getInstance().dismiss();
                        }
                    });
                    builder.setMessage(message);
                    builder.show();
                }
            }
        });
    }

    /**
     * Accepting starts the scan-and-connect setup in requestBluetoothData. Declining closes the
     * loading dialog and marks Bluetooth unavailable.
     */
    private void showBluetoothDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.please_use_bluetooth));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestBluetoothData();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoadingDialog.getInstance().dismiss();
                setBluetoothUnable();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Fetches the device password and idc for sn, then prepares BLE in this order: send-queue
     * callback, scan callback, permission check, initBluetooth. The dialog is shown again after
     * the fetch and closed by initBluetooth or by a permission denial.
     */
    private void requestBluetoothData() {
        LoadingDialog.getInstance().show(this);
        BlueToothRequest request = new BlueToothRequest(ServerApi.USER_ID, ServerApi.TOKEN, sn);
        netManager.getData(ServerApi.Api.GET_ZXT_BLUETOOTH_DATA, request,
                new JsonCallback<BluetoothBean>(BluetoothBean.class) {
            @Override
            public void onSuccess(BluetoothBean bean, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(CarControllerActivity.this);
                // blePassword becomes the key of every BLE control command built through
                // sendControlCmd. bleIdc is the value the scan callback matches devices against.
                blePassword = bean.getPassword();
                bleIdc = bean.getIdc();
                LoadingDialog.getInstance().show(CarControllerActivity.this);
                BluetoothSendQueue.getInstance().setCallback(CarControllerActivity.this);
                initScanCallback();
                checkBluetoothPermission();
            }

            @Override
            public void onErrors(String code, String message) {
                LoadingDialog.getInstance().dismiss(CarControllerActivity.this);
                ToastUtils.show(CarControllerActivity.this, message);
            }
        });
    }

    private void checkBluetoothPermission() {
        // Coarse location is requested along with BLUETOOTH because Android requires location
        // permission for BLE scans.
        String[] perms = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            initBluetooth();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_use_bluetooth), 0, perms);
        }
    }

    /**
     * Both the immediate check and this callback lead to initBluetooth, which sets bleSupported.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        initBluetooth();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LoadingDialog.getInstance().dismiss(this);
        showPermissionDeniedDialog(perms, getString(R.string.permission_bluetooth));
    }

    private void initBluetooth() {
        // On devices without BLE, bleSupported stays false, which keeps every command on the
        // network route. With BLE present but Bluetooth off, the system is asked to turn it on.
        bleSupported = BluetoothUtils.isSupportBle(this);
        if (bleSupported) {
            bluetoothEnabled = BluetoothUtils.isBluetoothEnabled(this);
            if (!bluetoothEnabled) {
                BluetoothUtils.enableBluetooth(this, 1);
            }
        }
        LoadingDialog.getInstance().dismiss(this);
    }

    private void scanDevice() {
        // Scans for up to scanTimeout, which is 20000 ms, and reports results through
        // scanCallback.
        BleClient.getInstance().setScanTimeout(scanTimeout).startScan(scanCallback);
    }

    private void stopScan() {
        // Called as soon as a matching device is found, so scanning stops before the connect
        // attempt.
        LoadingDialog.getInstance().dismiss(this);
        BleClient.getInstance().stopScan(scanCallback);
    }

    private void initScanCallback() {
        // The Bluetooth LE APIs start at API 18, so on older releases scanCallback stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            scanCallback = new BleScanner() {
                @Override
                public void onScanTimeout() {
                    JPushLogger.d("scanTimeout", "canSendData = true");
                    canSendData = true;
                    LoadingDialog.getInstance().dismiss(CarControllerActivity.this);
                    JPushLogger.d("CarControllerActivity", "BLE scan timeout!");
                    Toast.makeText(getApplicationContext(), "扫描超时", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDeviceFound(BluetoothLeDevice device) {
                    // Three checks run in order. A nameless device matches if its scan record text
                    // contains bleIdc; a named device matches if its name equals bleIdc, or else
                    // if its scan record contains bleIdc. Each match stops the scan first, then
                    // isRepeatFound drops repeat reports within a second, so a burst of reports
                    // leads to one connect.
                    if (device != null) {
                        if ("19900000000".equals(device.getName())) {
                            System.out.println("--------");
                        }
                        LogUtils.d("-----------------------bluetoothLeDevice:" + device.getName());
                        // 设备名为空时从广播数据中匹配idc
                        if (TextUtils.isEmpty(device.getName())) {
                            if (device.getScanRecord() != null
                                    && BleByteUtils.bytesToString(device.getScanRecord()).contains(bleIdc)) {
                                JPushLogger.d("CarControllerActivity", "BLE has found1");
                                stopScan();
                                if (isRepeatFound()) {
                                    LogUtils.d("----------禁止重复连接1");
                                } else {
                                    bleDevice = device;
                                    connectDevice();
                                }
                            }
                        } else if (bleIdc.equals(device.getName())) {
                            JPushLogger.d("CarControllerActivity", "BLE has found2");
                            stopScan();
                            if (isRepeatFound()) {
                                LogUtils.d("----------禁止重复连接2");
                            } else {
                                bleDevice = device;
                                connectDevice();
                            }
                        } else if (device.getScanRecord() != null
                                && BleByteUtils.bytesToString(device.getScanRecord()).contains(bleIdc)) {
                            JPushLogger.d("CarControllerActivity", "BLE has found3");
                            stopScan();
                            if (isRepeatFound()) {
                                LogUtils.d("----------禁止重复连接3");
                            } else {
                                bleDevice = device;
                                connectDevice();
                            }
                        } else {
                            LogUtils.d("----------blueDevice:" + (device.getScanRecord() != null
                                    ? BleByteUtils.bytesToString(device.getScanRecord()) : null));
                        }
                    } else {
                        LogUtils.d("-----------------------bluetoothLeDevice:null");
                    }
                }
            };
        }
    }

    private void connectDevice() {
        // isRepeatConnect updates the shared timestamp on every call, so attempts less than a
        // second apart are dropped. An attempt is also skipped while BleClient already holds a
        // connection.
        if (isRepeatConnect()) {
            LoadingDialog.getInstance().dismiss(this);
            LogUtils.d("----------禁止重复连接");
        } else if (bleDevice != null && !BleClient.getInstance().isConnected()) {
            if (BluetoothUtils.isBluetoothEnabled(this)) {
                JPushLogger.d("CarControllerActivity", "开始连接");
                // Connect outcomes arrive in connectCallback and incoming data in notifyCallback.
                BleClient.getInstance().connect(bleDevice, connectCallback, notifyCallback);
            } else {
                JPushLogger.d("CarControllerActivity", "打开蓝牙");
                BluetoothUtils.enableBluetooth(this, 1);
            }
        }
    }

    // 1秒内重复调用时返回true
    public static synchronized boolean isRepeatConnect() {
        // Every call moves the timestamp, even one that returns true. For calls at 0, 800 and 1700
        // ms, the second and third both return true, since each gap is under 1000 ms. Because
        // lastConnectTime starts at 0, the first call returns false.
        boolean repeated = System.currentTimeMillis() - lastConnectTime < 1000L;
        lastConnectTime = System.currentTimeMillis();
        return repeated;
    }

    private void handleBleResult(CommandBleDbBean bean, String command, int code) {
        // Type 4 is a control reply. Types 1, 2 and 3 carry GPS, status and car data, which are
        // decoded, logged and announced with a toast. Any other type only logs the success count.
        if (bean.getType() == 4) {
            handleControlResult(code, command);
        } else if (bean.getType() == 1) {
            Toast.makeText(getApplicationContext(), "接收到GPS消息", Toast.LENGTH_SHORT).show();
            LogUtils.d(GpsBean.parse(bean.getDeviceId(), System.currentTimeMillis(),
                    BleDataUtils.decode(bean.getData()), 9).toString());
        } else if (bean.getType() == 2) {
            Toast.makeText(getApplicationContext(), "接收到状态信息", Toast.LENGTH_SHORT).show();
            // The status decode sits in a try/catch, so a bad frame is logged instead of breaking
            // the notify path.
            try {
                CarStatusBean status = CarStatusBean.parse(bean.getDeviceId(), System.currentTimeMillis(),
                        BleDataUtils.decode(bean.getData()), 8);
                if (status != null) {
                    LogUtils.d(status.toString());
                    LogUtils.d(CarStatusBean.parseStatusFlags(status.lightState, status.doorState, status.otherState)
                            .toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bean.getType() == 3) {
            Toast.makeText(getApplicationContext(), "接收到车辆信息", Toast.LENGTH_SHORT).show();
            LogUtils.d(MileRangeBean.parse(bean.getDeviceId(), System.currentTimeMillis(),
                    BleDataUtils.decode(bean.getData()), 8).toString());
        }
        LogUtils.d("成功：" + sendSuccessCount);
    }

    private void handleControlResult(int code, String command) {
        // Code 0 means success, and the toast names the command that succeeded. Each other listed
        // code maps to a fixed message, and unknown codes show their number. Every path ends by
        // closing the loading dialog opened in sendControlCmd.
        switch (code) {
            case 0:
                if (ControlCmd.CONTROL_CLOSE_DOOR.getCode().equals(command)) {
                    Toast.makeText(getApplicationContext(), "关门成功", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (ControlCmd.CONTROL_CLOSE_DOOR_OUTAGE.getCode().equals(command)) {
                    Toast.makeText(getApplicationContext(), "关门+断点 成功", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (ControlCmd.CONTROL_OPEN_DOOR.getCode().equals(command)) {
                    Toast.makeText(getApplicationContext(), "开门成功", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (ControlCmd.CONTROL_OPEN_DOOR_POWER.getCode().equals(command)) {
                    Toast.makeText(getApplicationContext(), "开门+上电 成功", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (ControlCmd.CONTROL_REMOTE_LOOK_FOR_CAR.getCode().equals(command)) {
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
                Toast.makeText(getApplicationContext(), "手机时间与设备时间不一致，请查看手机时间是否正确!",
                        Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(getApplicationContext(), "无效授权", Toast.LENGTH_SHORT).show();
                break;
            case 25:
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
            case 29:
                Toast.makeText(getApplicationContext(), "锁门失败!", Toast.LENGTH_SHORT).show();
                break;
            case 30:
                Toast.makeText(getApplicationContext(), "控制失败，请重试!", Toast.LENGTH_SHORT).show();
                break;
            case 56:
                Toast.makeText(getApplicationContext(), "控制失败，请关闭车灯和ACC!", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(getApplicationContext(), "控制失败(代码:" + code + "),请重试!", Toast.LENGTH_SHORT).show();
                break;
        }
        LoadingDialog.getInstance().dismiss(this);
    }

    private BleCommand fillCommand(String command, String key, boolean reply, MsgSendType type,
            BleCommand bleCommand) {
        // Fills the given command in place and returns the same object: command goes into the
        // remark, key into the tag, and reply into the active flag.
        bleCommand.setSendType(type);
        bleCommand.setTag(key);
        bleCommand.setRemark(command);
        bleCommand.setActive(reply);
        return bleCommand;
    }

    // 1秒内重复调用时返回true
    public static synchronized boolean isRepeatFound() {
        // Same rule as isRepeatConnect but with its own timestamp; used to drop repeated scan
        // reports of a device.
        boolean repeated = System.currentTimeMillis() - lastFoundTime < 1000L;
        lastFoundTime = System.currentTimeMillis();
        return repeated;
    }

    private BleCommand createCommand(String command, String key, MsgSendType type) {
        BleCommand bleCommand = null;
        // Only control commands carry the key and the parser's current token. Any type other than
        // the four handled here gives null, which sendBle then ignores.
        if (type == MsgSendType.MSG_CONTROL) {
            bleCommand = fillCommand(command, key, false, type, BleMessageFactory.getInstance()
                    .createControl(command, key, BleFrameParser.getInstance().getToken()));
        } else if (type == MsgSendType.MSG_GPS) {
            bleCommand = fillCommand(command, key, false, type, BleMessageFactory.getInstance().createGpsQuery());
        } else if (type == MsgSendType.MSG_STATE) {
            bleCommand = fillCommand(command, key, false, type, BleMessageFactory.getInstance().createStateQuery());
        } else if (type == MsgSendType.MSG_CAR) {
            bleCommand = fillCommand(command, key, false, type, BleMessageFactory.getInstance().createCarQuery());
        }
        return bleCommand;
    }

    /**
     * Synchronized, so two sends cannot interleave their queue clearing and enqueueing.
     */
    protected synchronized void sendBle(String command, String key, MsgSendType type) {
        BleCommand bleCommand = null;
        JPushLogger.d("CarControllerActivity", "sendBle:" + command);
        // Each send drops any pending command, the send queue and the parser state, so only the
        // newest command is outstanding. Without BLE support nothing is built and the call has no
        // effect.
        if (bleSupported) {
            JPushLogger.d("CarControllerActivity", "是否支持ble:" + bleSupported);
            if (!unCompleteCmdQueue.isEmpty()) {
                unCompleteCmdQueue.clear();
            }
            clearSendQueue();
            resetParser();
            bleCommand = createCommand(command, key, type);
        }
        if (bleCommand != null) {
            if (!BleClient.getInstance().isConnected()) {
                // 未连接时先挂起指令，连接成功后再发送
                JPushLogger.d("CarControllerActivity", "BLE未连接");
                // A copy goes into the pending queue. startScan then leads, through scanCallback,
                // connectDevice and onConnectSuccess, to sendPendingRunnable sending it.
                unCompleteCmdQueue.offer(copyCommand(bleCommand));
                JPushLogger.d("CarControllerActivity", "重新扫描");
                startScan();
            } else {
                JPushLogger.d("CarControllerActivity", "BLE已连接");
                BluetoothSendQueue.getInstance().send(bleCommand, true);
            }
        }
    }

    private void clearSendQueue() {
        BluetoothSendQueue.getInstance().clear();
    }

    private void resetParser() {
        BleFrameParser.getInstance().reset();
    }

    /**
     * Builds a new BleCommand from the original's data, tag, remark, type and active flag, instead
     * of queuing the original object.
     */
    private BleCommand copyCommand(BleCommand bleCommand) {
        return new BleCommand(bleCommand.getData(), bleCommand.getTag(), bleCommand.getRemark(),
                bleCommand.getSendType(), bleCommand.isActive());
    }

    protected void startScan() {
        // Shows the loading dialog for the scan. If Bluetooth is off, it asks the system to enable
        // it, and the pending command stays queued.
        if (bleSupported) {
            if (BluetoothUtils.isBluetoothEnabled(this)) {
                LoadingDialog.getInstance().show(this);
                JPushLogger.d("CarControllerActivity", "开始扫描");
                scanDevice();
            } else {
                BluetoothUtils.enableBluetooth(this, 1);
            }
        }
    }

    public void showPermissionDeniedDialog(List<String> perms, String rationale) {
        // The settings dialog appears only when a permission was permanently denied; otherwise the
        // denial ends with the loading dialog already closed.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, rationale).setTitle("权限请求").setPositiveButton("设置")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ToastUtils.show(CarControllerActivity.this, "拒绝了权限");
                    dialog.dismiss();
                }
            }).build().show();
        }
    }

    /**
     * Accepting creates the BleController from the stored MAC, PIN and security code; after that,
     * lock and unlock presses go through it.
     */
    private void showFeezuBluetoothDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.please_use_bluetooth));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                createBleManager();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoadingDialog.getInstance().dismiss();
                setBluetoothUnable();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showCancelOrderDialog() {
        // The dialog window's content is replaced after show(), once the dialog has installed its
        // own layout.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView messageView = (TextView) layout.findViewById(R.id.tv_dialog_message);
        Button cancelButton = (Button) layout.findViewById(R.id.dialog_cancel);
        Button okButton = (Button) layout.findViewById(R.id.dialog_ok);
        okButton.setBackgroundResource(R.color.assist_color);
        messageView.setText("您确定要取消订单吗？");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void cancelOrder() {
        // startTime lets the callbacks tell whether the one-second dialog delay has already
        // passed.
        final long startTime = System.currentTimeMillis();
        // 请求超过1秒仍未返回时才显示加载框
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, a reply after 400 ms sets cancelEnabled false, so this check skips
                // the dialog. A reply after 1500 ms finds the dialog already shown and dismisses
                // it.
                if (cancelEnabled) {
                    LoadingDialog.getInstance().show(CarControllerActivity.this);
                }
            }
        }, 1000L);
        // orderType 6 sends cancel type "2" with orderNo in the first order slot; any other type
        // sends "1" with orderNo in the second slot.
        CancelOrderRequest request = orderType == 6
                ? new CancelOrderRequest(ServerApi.USER_ID, ServerApi.TOKEN, "2", orderNo, "", ServerApi.TRACKID)
                : new CancelOrderRequest(ServerApi.USER_ID, ServerApi.TOKEN, "1", "", orderNo, ServerApi.TRACKID);
        netManager.getData(ServerApi.Api.CANCEL_CALL_CAR, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                if (System.currentTimeMillis() - startTime < 1000L) {
                    cancelEnabled = false;
                } else {
                    LoadingDialog.getInstance().dismiss(CarControllerActivity.this);
                }
                // Posts the same return-car event as returnCar before closing this screen.
                EventBus.getDefault().post(new MessageEvent("CarControllerActivity_return_car", "1"));
                ActivityManager2.getInstance().finishActivity(CarControllerActivity.this);
            }

            @Override
            public void onErrors(String code, String message) {
                if (System.currentTimeMillis() - startTime < 1000L) {
                    cancelEnabled = false;
                } else {
                    LoadingDialog.getInstance().dismiss(CarControllerActivity.this);
                }
            }

            @Override
            public void onMessage(String code, String message) {
                super.onMessage(code, message);
                ToastUtils.show(CarControllerActivity.this, message);
            }
        });
    }

    private void returnCar() {
        // The position comes from the stored map_lat and map_lng preferences, not from this
        // screen's latitude and longitude.
        String lng = preferences.getString("map_lng", "");
        String lat = preferences.getString("map_lat", "");
        ReturnCarRequest request = new ReturnCarRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo,
                mIsInArea != -1 ? "" + mIsInArea : "", "", ServerApi.TRACKID, lat, lng);
        ServerApi.Api api = null;
        // orderType 0 uses RETURN_CAR, and 1 or 2 use RETURN_FOR_DAY_OR_MONTH. Any other type
        // leaves api null.
        switch (orderType) {
            case 0:
                api = ServerApi.Api.RETURN_CAR;
                break;
            case 1:
                api = ServerApi.Api.RETURN_FOR_DAY_OR_MONTH;
                break;
            case 2:
                api = ServerApi.Api.RETURN_FOR_DAY_OR_MONTH;
                break;
            default:
                break;
        }
        netManager.getData(api, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                response.body().toString();
                LoadingDialog.getInstance().dismiss();
                EventBus.getDefault().post(new MessageEvent("CarControllerActivity_return_car", "1"));
                try {
                    // The reply body is read as a Double status; anything else raises inside the
                    // try and is only logged. Status 6 sets flag 2 and any other status sets flag
                    // 1. An existing OrderDetailActivity is finished before a fresh one opens, and
                    // then this screen closes.
                    int status = ((Double) o).intValue();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    bundle.putInt("flag", status == 6 ? 2 : 1);
                    bundle.putInt("status", status);
                    bundle.putInt("orderType", orderType);
                    ActivityManager2.getInstance().finishActivity(OrderDetailActivity.class);
                    openPageWithExtras(OrderDetailActivity.class, bundle);
                    ActivityManager2.getInstance().finishActivity(CarControllerActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrors(String code, String message) {
                LoadingDialog.getInstance().dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(CarControllerActivity.this);
                builder.setTitle("提示");
                builder.setPositiveButton("确定", null);
                builder.setMessage(message);
                builder.show();
            }

            @Override
            public void onMessage(String code, String message) {
                super.onMessage(code, message);
                LoadingDialog.getInstance().dismiss();
                // Only message code "0" is shown as a toast.
                if ("0".equals(code)) {
                    ToastUtils.show(CarControllerActivity.this, message);
                }
            }
        });
    }

    /**
     * Every 5 ms a message raises the line level by 43 on the main thread, and at 7560 the timer
     * hands over to startCurveUp. From the start level of 3230 that takes about 101 steps, roughly
     * half a second. The curve's climb from 2433 to 6770 takes about as long, so the whole drawing
     * spans roughly the 1000 ms a press needs to send a command.
     */
    private void startLineUp() {
        lineUpTimer = new Timer();
        lineUpTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                lineUpHandler.sendMessage(message);
                if (lineClip.getLevel() >= 7560) {
                    startCurveUp();
                    lineUpTimer.cancel();
                }
            }
        }, 0L, 5L);
    }

    /**
     * Started on a short release. Lowers the line by 43 every 5 ms until it is at or below 3233,
     * just above the start level of 3230.
     */
    private void startLineDown() {
        lineDownTimer = new Timer();
        lineDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                lineDownHandler.sendMessage(message);
                if (lineClip.getLevel() <= 3233) {
                    lineDownTimer.cancel();
                }
            }
        }, 0L, 5L);
    }

    /**
     * Raises the curve by 43 every 5 ms until its level reaches 6770.
     */
    private void startCurveUp() {
        curveUpTimer = new Timer();
        curveUpTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 3;
                curveUpHandler.sendMessage(message);
                if (curveClip.getLevel() >= 6770) {
                    curveUpTimer.cancel();
                }
            }
        }, 0L, 5L);
    }

    /**
     * Started on a release between 500 and 1000 ms. Lowers the curve to 2440 or less, then hands
     * over to startLineDown so the line retracts after the curve.
     */
    private void startCurveDown() {
        curveDownTimer = new Timer();
        curveDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 4;
                curveDownHandler.sendMessage(message);
                if (curveClip.getLevel() <= 2440) {
                    startLineDown();
                    curveDownTimer.cancel();
                }
            }
        }, 0L, 5L);
    }

    /**
     * Shrinks and fades the button from full size to nothing around its centre over one second.
     * fillAfter keeps it shrunk until onPressReleased starts the reverse animation.
     */
    private void startShrinkAnimation(LinearLayout layout) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(1000L);
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(1000L);
        alphaAnimation.setFillAfter(true);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(1000L);
        set.setFillAfter(true);
        layout.startAnimation(set);
    }

    // 松手后恢复按钮，长按满1秒时发送指令
    private void onPressReleased(float scale, LinearLayout layout, String command) {
        // Only a press that reached 1000 ms sends a command. The route follows a fixed priority:
        // BleController if it exists, then direct BLE if supported, else the network after a
        // charge-state check. commandTypeValue records 1 for the Bluetooth routes and 0 for the
        // network.
        if (pressDuration >= 1000L) {
            updateClipImages();
            if (hasBleManager) {
                commandTypeValue = 1;
                if (command.equals("OPEN_DOOR")) {
                    sendFeezuCommand((byte) 1);
                    LoadingDialog.getInstance().show(this);
                } else if (command.equals("LOCK_DOOR")) {
                    sendFeezuCommand((byte) 2);
                    LoadingDialog.getInstance().show(this);
                }
                // The command name is posted so that locationChange stores it in pendingCommand.
                // onBLEEvent reports it to the server once the controller confirms.
                EventBus.getDefault().post(new MessageEvent("commond", command));
            } else if (bleSupported) {
                commandTypeValue = 1;
                if (command.equals("OPEN_DOOR")) {
                    sendControlCmd(ControlCmd.CONTROL_OPEN_DOOR);
                } else if (command.equals("LOCK_DOOR")) {
                    sendControlCmd(ControlCmd.CONTROL_CLOSE_DOOR);
                }
            } else {
                commandTypeValue = 0;
                checkChargeState(command, commandTypeValue);
            }
        }
        // The reverse animation starts from the size the press reached and lasts the same time. A
        // 700 ms hold gives scale 0.3 and a 700 ms restore with no command. A 1400 ms hold is
        // capped to 1000, giving scale 0 and a 1000 ms restore after the command is sent.
        long duration = (long) ((1.0F - scale) * 1000.0F);
        ScaleAnimation scaleAnimation = new ScaleAnimation(scale, 1.0F, scale, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(scale, 1.0F);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(duration);
        set.setFillAfter(true);
        layout.startAnimation(set);
    }

    /**
     * Uses snId as the device id. State 0 sends the command at once; any other state shows the
     * server's reminder and waits for confirmation. A failed check still sends the command.
     */
    private void checkChargeState(final String command, final int type) {
        BlueToothRequest request = new BlueToothRequest(ServerApi.USER_ID, ServerApi.TOKEN, snId);
        netManager.getData(ServerApi.Api.CHECK_CAR_CHARGE_STATE_URL, request,
                new JsonCallback<CheckChargeBean>(CheckChargeBean.class) {
            @Override
            public void onSuccess(CheckChargeBean bean, Call call, Response response) {
                if (bean.getState() == 0) {
                    sendCommand(command, type);
                } else {
                    showChargeDialog(bean.getRemind(), command, type);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                sendCommand(command, type);
                LoadingDialog.getInstance().dismiss();
                ToastUtils.show(CarControllerActivity.this, message);
            }
        });
    }

    private void showChargeDialog(String remind, final String command, final int type) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView messageView = (TextView) layout.findViewById(R.id.tv_dialog_message);
        Button cancelButton = (Button) layout.findViewById(R.id.dialog_cancel);
        Button okButton = (Button) layout.findViewById(R.id.dialog_ok);
        ((ImageView) layout.findViewById(R.id.iv_dialog_title)).setImageResource(R.mipmap.ic_laugh_d);
        messageView.setText(remind);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the command and reports the car's first use through
                // reportFirstUse.
                sendCommand(command, type);
                reportFirstUse();
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A successful reply needs no action; only errors are shown, as a toast.
     */
    private void reportFirstUse() {
        CheckInReturnAreaRequest request = new CheckInReturnAreaRequest(snId, orderNo, ServerApi.USER_ID,
                ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.FIRST_USE_CAR_URL, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {}

            @Override
            public void onErrors(String code, String message) {
                ToastUtils.show(CarControllerActivity.this, message);
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    private void sendControlCmd(ControlCmd cmd) {
        // The dialog stays up until handleControlResult, a connect or scan failure, or an empty
        // sendPendingRunnable closes it.
        LoadingDialog.getInstance().show(this);
        // blePassword is passed as the key argument to createCommand.
        sendBle(cmd.getCode(), blePassword, MsgSendType.MSG_CONTROL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEEvent(BleResult result) {
        Log.e("CarControllerActivity", "response : " + result.isSuccess() + ", " + result.getMessage());
        doorResult = result.isSuccess();
        bleMessage = result.getMessage();
        if (doorResult) {
            sendCommand(pendingCommand, commandTypeValue);
        } else if (bleMessage.contains("请关闭")) {
            ToastUtils.show(this, getResources().getString(R.string.refuse_for_door));
        } else {
            ToastUtils.show(this, bleMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationChange(MessageEvent event) {
        // Handles only the "commond" tag, storing the command about to go through the controller;
        // any other tag is ignored.
        switch (event.getTag()) {
            case "commond":
                pendingCommand = (String) event.getT();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop cancels the refresh timer, and a cancelled Timer cannot schedule again, so a new
        // one is created here once the first load is over.
        if (!firstLoad) {
            refreshTimer = new Timer();
            LogUtils.i("---initTimer111->");
            startRefreshTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing firstLoad here makes the next onResume restart the refresh and keeps the
        // loading dialog off later loads.
        firstLoad = false;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases resources before the base class teardown runs.
        release();
        super.onDestroy();
    }

    public void release() {
        // Undoes initView's EventBus registration, destroys any controller, and sets destroyed so
        // mainHandler stops sending. Clearing mainHandler also drops a sendPendingRunnable still
        // waiting out its delay.
        EventBus.getDefault().unregister(this);
        Log.i("CarControllerActivity", "destroy");
        if (bleManager != null) {
            bleManager.destroy();
        }
        destroyed = true;
        clearSendQueue();
        resetParser();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSendError(BleCommand command, int code) {}

    @Override
    public void onSendStart() {}

    @Override
    public void onSendComplete() {}

    /**
     * Press-and-hold handler for unlock. onLockTouch follows the same sequence using llLock, the
     * lock colouring and LOCK_DOOR.
     */
    private boolean onUnlockTouch(MotionEvent event) {
        MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_open");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // refreshTimer may be null after onStop until onResume, or after a down event
                // with no matching up.
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                }
                refreshTimer = null;
                // On down, the refresh pauses, the images switch to the unlock colouring and the
                // ripple stops. The line and curve then restart from levels 3230 and 2433 while
                // the button shrinks.
                isUnlockState = true;
                updateClipImages();
                if (!spread_animation_view.isStopped()) {
                    spread_animation_view.stop();
                }
                iv_line.setVisibility(View.VISIBLE);
                iv_curve.setVisibility(View.VISIBLE);
                lineClip.setLevel(3230);
                curveClip.setLevel(2433);
                // getDownTime and getEventTime use the same uptime clock, so their difference is
                // the length of the hold.
                downTime = event.getDownTime();
                startShrinkAnimation(llOpen);
                startLineUp();
                break;
            }
            case MotionEvent.ACTION_UP:
                // On release, the refresh restarts and the climbing animations stop. The hold
                // length picks the retract animation: 500 ms or less retracts the line only, 501
                // to 1000 ms retracts the curve and then the line, and anything over 1000 ms is
                // capped to 1000 with no retraction.
                refreshTimer = new Timer();
                LogUtils.i("---initTimer222->");
                startRefreshTimer();
                lineUpTimer.cancel();
                if (curveUpTimer != null) {
                    curveUpTimer.cancel();
                }
                iv_unlock.clearAnimation();
                eventTime = event.getEventTime();
                pressDuration = eventTime - downTime;
                if (pressDuration > 1000L) {
                    pressDuration = 1000L;
                } else if (pressDuration > 500L) {
                    startCurveDown();
                } else {
                    startLineDown();
                }
                onPressReleased(1.0F - pressDuration / 1000.0F, llOpen, "OPEN_DOOR");
                break;
            case MotionEvent.ACTION_CANCEL: // 手势被系统取消
                lineUpTimer.cancel();
                if (curveUpTimer != null) {
                    curveUpTimer.cancel();
                }
                // A cancelled gesture sends nothing. It stops the climb, drops the shrink
                // animation and restarts the refresh if the down event had cleared it.
                llOpen.clearAnimation();
                if (refreshTimer == null) {
                    refreshTimer = new Timer();
                    startRefreshTimer();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean onLockTouch(MotionEvent event) {
        MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_close");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                }
                refreshTimer = null;
                // false selects the lock colouring in updateClipImages.
                isUnlockState = false;
                updateClipImages();
                if (!spread_animation_view.isStopped()) {
                    spread_animation_view.stop();
                }
                iv_line.setVisibility(View.VISIBLE);
                iv_curve.setVisibility(View.VISIBLE);
                lineClip.setLevel(3230);
                curveClip.setLevel(2433);
                downTime = event.getDownTime();
                startShrinkAnimation(llLock);
                startLineUp();
                break;
            }
            case MotionEvent.ACTION_UP:
                refreshTimer = new Timer();
                LogUtils.i("---initTimer222->");
                startRefreshTimer();
                lineUpTimer.cancel();
                if (curveUpTimer != null) {
                    curveUpTimer.cancel();
                }
                iv_unlock.clearAnimation();
                eventTime = event.getEventTime();
                pressDuration = eventTime - downTime;
                if (pressDuration > 1000L) {
                    pressDuration = 1000L;
                } else if (pressDuration > 500L) {
                    startCurveDown();
                } else {
                    startLineDown();
                }
                // Follows the same hold rules as unlock but sends LOCK_DOOR.
                onPressReleased(1.0F - pressDuration / 1000.0F, llLock, "LOCK_DOOR");
                break;
            case MotionEvent.ACTION_CANCEL: // 手势被系统取消
                lineUpTimer.cancel();
                if (curveUpTimer != null) {
                    curveUpTimer.cancel();
                }
                llLock.clearAnimation();
                if (refreshTimer == null) {
                    refreshTimer = new Timer();
                    startRefreshTimer();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void initHandlers() {
        // Every handler is created on the thread that runs initView, and each applies the timer
        // threads' messages there, checking for its own what value.
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 200) {
                    loadCarDevice();
                }
            }
        };
        lineUpHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    // One 43-unit step per 5 ms timer tick.
                    lineClip.setLevel(lineClip.getLevel() + 43);
                }
            }
        };
        lineDownHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 2) {
                    lineClip.setLevel(lineClip.getLevel() - 43);
                }
            }
        };
        curveUpHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 3) {
                    curveClip.setLevel(curveClip.getLevel() + 43);
                }
            }
        };
        curveDownHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 4) {
                    curveClip.setLevel(curveClip.getLevel() - 43);
                }
            }
        };
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // A message that arrives before release shows the dialog and sends a door-close
                // control command, with the upper-cased blePassword as the key. release sets
                // destroyed to stop this.
                if (!destroyed) {
                    LogUtils.d(String.valueOf(message.what));
                    LoadingDialog.getInstance().show(CarControllerActivity.this);
                    sendBle(ControlCmd.CONTROL_CLOSE_DOOR.getCode(), blePassword.toUpperCase(),
                            MsgSendType.MSG_CONTROL);
                }
            }
        };
    }
}
