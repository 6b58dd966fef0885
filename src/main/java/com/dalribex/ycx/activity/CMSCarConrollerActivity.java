/*
 * Drives a remote car-control screen: it polls the server for the car's status, shows mileage,
 * charge or fuel and the lock-state artwork, and sends door, horn and return commands. Polling is
 * a chain: loadCmsInfo schedules a one-shot 10 s task on touchTimer, and the message that task
 * posts calls loadCmsInfo again. Holding the lock or unlock button pauses the chain, and releasing
 * restarts it. While a press lasts, four timer-and-handler pairs fill or rewind two ClipDrawable
 * levels, and only a hold of at least 1000 ms sends a command. Door commands go to the server, or
 * over Bluetooth once initBle has set bleStage to 1.
 */
package com.dalribex.ycx.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ClipDrawable;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zaldarix.ble_control.BleController;
import cn.zaldarix.ble_control.event.result.BleResult;
import cn.zaldarix.ble_control.state.BLUETOOTH_ENABLE;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.CmsRequest;
import com.dalribex.ycx.net.request.SendCommendRequest;
import com.dalribex.ycx.net.result.CmsBean;
import com.dalribex.ycx.net.result.CommandBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.view.SpreadAnimationView;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered on EventBus in initView and unregistered in onDestroy. The bound view fields are
 * filled by ButterKnife.bind in initView, so nothing may use them before that runs.
 */
public class CMSCarConrollerActivity extends BaseActivity {
    @BindView(R.id.spread_animation_view)
    SpreadAnimationView spreadAnimationView;
    @BindView(R.id.iv_search_car)
    ImageView ivSearchCar;
    @BindView(R.id.iv_return_car)
    ImageView ivReturnCar;
    @BindView(R.id.tv_call_licence)
    TextView tvCallLicence;
    @BindView(R.id.ll_parking)
    LinearLayout llParking;
    @BindView(R.id.tv_hint_mileage)
    TextView tvHintMileage;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_hint_power_left)
    TextView tvHintPowerLeft;
    @BindView(R.id.tv_power_left)
    TextView tvPowerLeft;
    @BindView(R.id.tv_hint_useOrReturn)
    TextView tvHintUseOrReturn;
    @BindView(R.id.tv_time_useOrReturn)
    TextView tvTimeUseOrReturn;
    @BindView(R.id.iv_car_status)
    ImageView ivCarStatus;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.iv_curve)
    ImageView ivCurve;
    @BindView(R.id.iv_horn)
    ImageView ivHorn;
    @BindView(R.id.iv_unlock)
    ImageView ivUnlock;
    @BindView(R.id.tv_unlock)
    TextView tvUnlock;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.ll_lock)
    LinearLayout llLock;
    @BindView(R.id.ll_horn)
    LinearLayout llHorn;
    @BindView(R.id.ll_find)
    LinearLayout llFind;
    @BindView(R.id.iv_bluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.ll_bluetooth)
    LinearLayout llBluetooth;
    @BindView(R.id.ll_image_back)
    LinearLayout llImageBack;
    @BindView(R.id.tv_btn_bottom)
    TextView tvBtnBottom;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rl_power)
    RelativeLayout rlPower;
    @BindView(R.id.ll_taketime)
    RelativeLayout ll_taketime;
    /**
     * Car id read from the launching intent's extras and sent with every status request.
     */
    private int carId;

    /**
     * True until the first status request succeeds with data or fails, or until onStop runs. While
     * it is true, status requests show and dismiss the loading dialog, and onResume does not start
     * its own polling.
     */
    private boolean loading = true;
    /**
     * Timer for the 10 s status refresh. It is null while a lock or unlock button is held. A
     * cancelled Timer rejects new tasks, so every restart creates a fresh one before calling
     * scheduleTimeout.
     */
    private Timer touchTimer;
    //加载动画效果计时器
    private Timer lineFillTimer;
    /**
     * Each fill or rewind timer fires every 5 ms on its own thread and only posts a message. The
     * level change itself runs in the matching handler.
     */
    private Timer lineRewindTimer;
    private Timer curveFillTimer;
    private Timer curveRewindTimer;
    /**
     * The clip drawables currently shown by ivLine and ivCurve. refreshLineImages must reassign
     * them after any image change, or setLevel would act on the old drawables.
     */
    private ClipDrawable lineDrawable;
    private ClipDrawable curveDrawable;
    /**
     * All five handlers are created in initHandlers on the thread running initView, so messages
     * from the timer threads are applied on that thread.
     */
    private Handler timeoutHandler;
    private Handler lineFillHandler;
    private Handler lineRewindHandler;
    private Handler curveFillHandler;
    private Handler curveRewindHandler;
    /**
     * downTime and eventTime are MotionEvent timestamps in milliseconds. pressDuration is their
     * difference, capped at 1000.
     */
    private long downTime;
    private long eventTime;
    private long pressDuration;

    //经纬度
    private String latitude = "";
    /**
     * Both come from the status response. An empty latitude blocks opening the route page.
     */
    private String longitude = "";

    //绿图/非绿图
    private boolean greenMode = true;
    // 喇叭开关
    private boolean hornActive = true;
    private boolean hornPressed = true;

    //蓝牙指令结果
    private boolean bleOpened;
    /**
     * Becomes 1 in initBle. From then on, long presses send door commands over Bluetooth instead
     * of to the server.
     */
    private int bleStage = 0;//初始化状态

    /*需要打开的车辆参数*/
    private String snId;
    /**
     * Device details from the status response. snId identifies the device in server commands, and
     * macAddress, pinCode and securityCode are passed to BleController.create by initBle.
     */
    private String sn;
    private String macAddress;
    private String securityCode;//安全码（蓝牙开关门使用）
    private String snPassword;
    private String pinCode;
    /**
     * Created by initBle, and destroyed both before a replacement is built and in onDestroy.
     */
    private BleController bleController;
    /**
     * Set from the "commond" events posted after each Bluetooth door command.
     */
    private String lastCommand;


    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_car_controller);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        tv_right.setVisibility(View.GONE);
        tvBtnBottom.setText(getResources().getString(R.string.return_car));
        ll_taketime.setVisibility(View.GONE);
        carId = getIntent().getExtras().getInt("");
        // Order matters: setListeners creates the first touchTimer and initHandlers creates
        // timeoutHandler, and loadCmsInfo's call to scheduleTimeout needs both.
        setListeners();
        initHandlers();
        loadCmsInfo();

    }

    @Override
    protected void initData() {

    }

    private void setListeners() {
        // The first polling timer; loadCmsInfo schedules on it right after this method returns.
        touchTimer = new Timer();
        ivHorn.setOnClickListener(this);
        ivSearchCar.setOnClickListener(this);
        ivReturnCar.setOnClickListener(this);
        llImageBack.setOnClickListener(this);
        // Lock and unlock use touch listeners rather than clicks because the command depends on
        // how long the finger stays down. Returning true keeps the gesture's later events
        // arriving.
        ivLock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onLockTouch(event);
            }
        });
        ivUnlock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onUnlockTouch(event);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_image_back:
                ActivityManager2.getInstance().finishActivity(CMSCarConrollerActivity.this);
                break;
            case R.id.iv_horn:
                spreadAnimationView.setBackgroundColor(getResources().getColor(R.color.horn));
                // When true, the tap starts the spread and sends SEARCH_CAR; when false, it only
                // stops the spread. The flag flips either way.
                if (hornActive) {
                    spreadAnimationView.startSpread();
                    sendCommand("SEARCH_CAR");
                } else {
                    spreadAnimationView.stopSpread();
                }
                hornPressed = true;
                hornActive = !hornActive;
                break;
            case R.id.iv_search_car:
                Bundle bundle = new Bundle();
                bundle.putString("endLat", latitude);
                bundle.putString("endLng", longitude);
                // The route page opens only when the last status response supplied a latitude.
                if (!TextUtils.isEmpty(latitude)) {
                    LogUtils.debug("----put--endLat-->" + latitude);
                    openPageWithExtras(RoutePoiActivity.class, bundle);
                } else {
                    ToastUtils.show(CMSCarConrollerActivity.this, "");
                }
                break;
            case R.id.iv_return_car:
                showReturnCarDialog();
                // Re-enabled by the dialog's cancel paths or by sendCommand's error callback. A
                // successful return closes the screen instead.
                ivReturnCar.setClickable(false);
                break;
        }
    }

    /**
     * 还车
     */
    private void showReturnCarDialog() {
        if (!spreadAnimationView.isStopped())
            spreadAnimationView.stopSpread();//全景停止
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout returnLayout = (RelativeLayout) inflater.inflate(
                R.layout.item_dialog_return_car, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The custom layout is applied to the window after show(), replacing the alert's default
        // content.
        dialog.show();
        dialog.getWindow().setContentView(returnLayout);

        ImageView ivTitle = (ImageView) returnLayout.findViewById(R.id.iv_title);
        Button dialogOk = (Button) returnLayout.findViewById(R.id.dialog_ok);
        Button dialogCancel = (Button) returnLayout.findViewById(R.id.dialog_cancel);
        ivTitle.setImageResource(R.mipmap.w_carcity);

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ivReturnCar.setClickable(true);
            }
        });
        // Back or an outside tap cancels without pressing the cancel button, so the return button
        // must be re-enabled here too.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                ivReturnCar.setClickable(true);
            }
        });
        // Shows the loading dialog and sends RETURN_CAR. The success callback, or the error
        // dialog's button, dismisses it.
        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LoadingDialog.getInstance().show(CMSCarConrollerActivity.this);
                sendCommand("RETURN_CAR");
            }
        });
    }

    private void initHandlers() {
        timeoutHandler = new Handler() {
            public void handleMessage(final Message msg) {
                // Message 200 comes from scheduleTimeout. Reloading also schedules the next
                // timeout, which keeps the 10 s chain going.
                if (msg.what == 200) {
                    loadCmsInfo();
                }
            }
        };
        lineFillHandler = new Handler() {
            public void handleMessage(final Message msg) {
                if (msg.what == 1) {
                    // Each tick moves the clip level by 43 within ClipDrawable's 0–10000 range.
                    // From 3230 the line needs about 101 ticks (4330 / 43) to reach 7560, roughly
                    // 0.5 s at 5 ms per tick.
                    lineDrawable.setLevel(lineDrawable.getLevel() + 43);
                }
            }
        };

        lineRewindHandler = new Handler() {
            public void handleMessage(final Message msg) {
                if (msg.what == 2) {
                    lineDrawable.setLevel(lineDrawable.getLevel() - 43);
                }
            }
        };

        curveFillHandler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                if (msg.what == 3) {
                    // The curve goes from 2433 to 6770 in about 101 ticks, or 0.5 s. Line and
                    // curve together fill in roughly the 1000 ms that counts as a full press.
                    curveDrawable.setLevel(curveDrawable.getLevel() + 43);
                }
            }
        };

        curveRewindHandler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                if (msg.what == 4) {
                    curveDrawable.setLevel(curveDrawable.getLevel() - 43);
                }
            }
        };
    }

    private boolean onUnlockTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pauses status polling while the finger is down. touchTimer stays null until
                // release.
                touchTimer.cancel();
                touchTimer = null;
                //重置绿图
                greenMode = true;
                // Loads the green images and re-reads the clip drawables before their levels are
                // set below.
                refreshLineImages();
                if (!spreadAnimationView.isStopped())
                    spreadAnimationView.stopSpread();//全景停止

                ivLine.setVisibility(View.VISIBLE);
                ivCurve.setVisibility(View.VISIBLE);
                lineDrawable.setLevel(3230);
                curveDrawable.setLevel(2433);
                downTime = event.getDownTime();
                // Shrinks and fades the unlock group over 1000 ms, the same time a full press
                // takes.
                playFadeScaleAnimation(llOpen);
                startLineFill();
                break;
            case MotionEvent.ACTION_UP:
                // Release restarts the 10 s refresh on a new Timer, since the cancelled one cannot
                // be reused.
                touchTimer = new Timer();
                LogUtils.debug("---initTimer222->");
                scheduleTimeout();
                // lineFillTimer exists because ACTION_DOWN started it. curveFillTimer stays null
                // until the line has finished filling at least once.
                lineFillTimer.cancel();
                if (curveFillTimer != null) {
                    curveFillTimer.cancel();
                }
                ivUnlock.clearAnimation();
                eventTime = event.getEventTime();
                // Example: released after 700 ms, the curve rewinds and then the line, and the
                // group grows back from scale 0.3 with no command sent. Released after 300 ms,
                // only the line rewinds. Holds over 1000 ms are capped to 1000 and nothing
                // rewinds. A hold of exactly 1000 ms takes the rewind branch but still sends.
                pressDuration = eventTime - downTime;
                if (pressDuration > 1000) {
                    pressDuration = 1000;
                } else if (pressDuration > 500) {
                    startCurveRewind();
                } else {
                    startLineRewind();
                }
                // The start scale, 1 − pressDuration/1000, matches the scale the shrink animation
                // had reached at release.
                animateAndExecute(1 - (float) pressDuration / 1000, llOpen, "OPEN_DOOR");
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only restarts polling and sends no command.
                touchTimer = new Timer();
                scheduleTimeout();
                break;
        }

        return true;
    }

    private void startLineFill() {
        lineFillTimer = new Timer();
        lineFillTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                final Message message = new Message();
                message.what = 1;
                lineFillHandler.sendMessage(message);
                // Once the line is full, the curve fill takes over, so line and curve sweep as one
                // chain.
                if (lineDrawable.getLevel() >= 7560) {
                    startCurveFill();
                    lineFillTimer.cancel();
                }
            }
        }, 0, 5);
    }

    private void startLineRewind() {
        lineRewindTimer = new Timer();
        lineRewindTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                lineRewindHandler.sendMessage(message);
                // The rewind stops once the line is back within a few units of its 3230 start
                // level.
                if (lineDrawable.getLevel() <= 3233) {
                    lineRewindTimer.cancel();
                }
            }
        }, 0, 5);
    }

    private void startCurveFill() {
        curveFillTimer = new Timer();
        curveFillTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 3;
                curveFillHandler.sendMessage(message);
                if (curveDrawable.getLevel() >= 6770) {
                    curveFillTimer.cancel();
                }
            }
        }, 0, 5);
    }

    private void startCurveRewind() {
        curveRewindTimer = new Timer();
        curveRewindTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 4;
                curveRewindHandler.sendMessage(message);
                // The curve rewinds to near its 2433 start, then hands over to the line rewind,
                // reversing the fill order.
                if (curveDrawable.getLevel() <= 2440) {
                    startLineRewind();
                    curveRewindTimer.cancel();
                }
            }
        }, 0, 5);
    }

    /**
     * Shrinks the layout to nothing about its centre while fading it out over 1000 ms. Fill-after
     * keeps it hidden until animateAndExecute plays the reverse.
     */
    private void playFadeScaleAnimation(LinearLayout linearLayout) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.0f,
                1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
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
     * Shows the loading dialog, which onBLEEvent dismisses when a BleResult event arrives. prepare
     * is called before every command.
     */
    private void sendBleCommand(byte command) {
        LoadingDialog.getInstance().show(CMSCarConrollerActivity.this);
        bleController.prepare();
        bleOpened = bleController.sendCommand(command);
    }

    /**
     * 伸缩
     */
    private void animateAndExecute(float startScale, LinearLayout linearLayout, final String command) {
        // duration equals pressDuration in milliseconds, so the layout grows back as fast as it
        // shrank; for example, startScale 0.3 gives 700 ms.
        long duration = (long) ((1 - startScale) * 1000);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                startScale, 1.0f,
                startScale, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(startScale, 1.0f);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(duration);
        animationSet.setFillAfter(true);
        linearLayout.startAnimation(animationSet);
        // Only a press of at least 1000 ms sends anything. Shorter presses just play the
        // grow-back.
        if (pressDuration >= 1000) {
            refreshLineImages();
            // bleStage 1 means initBle has run, so door commands go over Bluetooth. Otherwise the
            // command is sent to the server.
            if (bleStage == 1) {
                if (command.equals("OPEN_DOOR")) {
                    sendBleCommand((byte) 0x01);
                    // A second byte follows 20 s after the open command, posted on this thread's
                    // looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) { // none once the screen is left, as its controller is released
                                sendBleCommand((byte) 0x04);
                            }
                        }
                    }, 20000);
                } else if (command.equals("LOCK_DOOR")) {
                    sendBleCommand((byte) 0x02);
                }
                // Each Bluetooth command is also posted as a "commond" event, which locationChange
                // records in lastCommand.
                EventBus.getDefault().post(new MessageEvent("commond", command));
            } else {
                sendCommand(command);
            }
        }
    }

    private void sendCommand(final String command) {
        LoadingDialog.getInstance().show(CMSCarConrollerActivity.this);
        // The request carries the device snId from the last status response plus the static token
        // and user id.
        SendCommendRequest sendCommendRequest = new SendCommendRequest(snId, command, ServerApi.TOKEN, ServerApi.USER_ID);
        netManager.getData(ServerApi.Api.SEND_CMS_COMMAND, sendCommendRequest, new JsonCallback<CommandBean>(CommandBean.class) {
            @Override
            public void onSuccess(CommandBean commandBean, Call call, Response response) {
                ivUnlock.setClickable(true);
                LoadingDialog.getInstance().dismiss();
                // RETURN_CAR closes the screen after its toast. SEARCH_CAR shows nothing.
                switch (command) {
                    case "OPEN_DOOR":
                        ToastUtils.show(CMSCarConrollerActivity.this, "");
                        break;
                    case "LOCK_DOOR":
                        ToastUtils.show(CMSCarConrollerActivity.this, "");
                        break;
                    case "RETURN_CAR":
                        ToastUtils.show(CMSCarConrollerActivity.this, "");
                        ActivityManager2.getInstance().finishActivity(CMSCarConrollerActivity.this);
                        break;
                    case "SEARCH_CAR":
                        break;
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                ivReturnCar.setClickable(true);
                // Runs only while polling is active, that is, when no lock or unlock press has
                // left touchTimer null. A failed command then reloads the status at once.
                if (touchTimer != null) {
                    // a new timer replaces the running refresh, so the reload starts no second chain
                    touchTimer.cancel();
                    touchTimer = new Timer();
                    loadCmsInfo();
                }
                boolean isDoor = false;
                if ("OPEN_DOOR".equals(command) || "LOCK_DOOR".equals(command)) {
                    isDoor = true;
                }
                // Code "199" on a door command offers the Bluetooth path. Every other failure
                // shows the server's message.
                if (code.equals("199") && isDoor == true) {
                    //提示是否开启蓝牙
                    showBleEnableDialog();
                } else {
                    showErrorDialog(msg);
                }
            }
        });
    }

    /**
     * The positive button dismisses the loading dialog that sendCommand left showing.
     */
    private void showErrorDialog(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("");
        dialog.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoadingDialog.getInstance().dismiss();
            }
        });
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * Accepting creates the Bluetooth controller. Declining dismisses the loading dialog and marks
     * Bluetooth unusable on an existing controller.
     */
    private void showBleEnableDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("信号不佳可使用蓝牙进行极速开关门,是否开启蓝牙");
        dialog.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //初始化蓝牙
                initBle();
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoadingDialog.getInstance().dismiss();
                reportBluetoothUnavailable();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void reportBluetoothUnavailable() {
        // Has effect only when a controller exists from an earlier initBle call.
        if (bleController != null)
            bleController.setBluetoothEnable(BLUETOOTH_ENABLE.UNABLE);
    }

    private void initBle() {
        // Any earlier controller is destroyed first, so at most one is kept. The new one uses the
        // MAC, PIN and security code from the latest status response, so initBle needs a
        // successful loadCmsInfo first.
        if (bleController != null) {
            Log.i("CarControllerActivity", "createInstance destory instance");
            bleController.destroy();
            bleController = null;
        }
        bleController = BleController.create(true, "2.0", macAddress, pinCode, securityCode, this);
        bleController.start();
        // From here on, animateAndExecute sends door commands over Bluetooth.
        bleStage = 1;
        LoadingDialog.getInstance().dismiss();
    }

    private void refreshLineImages() {
        // When greenMode is true the green images are used, otherwise the plain ones. The
        // drawables are read back and cast to ClipDrawable, so all four resources must be clip
        // drawables.
        if (!greenMode) {
            ivLine.setImageResource(R.drawable.clip_line);
            ivCurve.setImageResource(R.drawable.clip_curve);
        } else {
            ivLine.setImageResource(R.drawable.clip_line_green);
            ivCurve.setImageResource(R.drawable.clip_curve_green);
        }
        lineDrawable = (ClipDrawable) ivLine.getDrawable();
        curveDrawable = (ClipDrawable) ivCurve.getDrawable();
    }

    /**
     * Same gesture handling as onUnlockTouch, but with the plain images, the llLock group and
     * LOCK_DOOR.
     */
    private boolean onLockTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchTimer.cancel();
                touchTimer = null;
                //重置为非绿图
                greenMode = false;
                refreshLineImages();
                if (!spreadAnimationView.isStopped())
                    spreadAnimationView.stopSpread();//全景停止

                ivLine.setVisibility(View.VISIBLE);
                ivCurve.setVisibility(View.VISIBLE);
                lineDrawable.setLevel(3230);
                curveDrawable.setLevel(2433);
                downTime = event.getDownTime();
                playFadeScaleAnimation(llLock);
                startLineFill();
                break;
            case MotionEvent.ACTION_UP:
                touchTimer = new Timer();
                LogUtils.debug("---initTimer222->");
                scheduleTimeout();
                lineFillTimer.cancel();

                if (curveFillTimer != null) {
                    curveFillTimer.cancel();
                }

                ivUnlock.clearAnimation();
                eventTime = event.getEventTime();
                pressDuration = eventTime - downTime;
                if (pressDuration > 1000) {
                    pressDuration = 1000;
                } else if (pressDuration > 500) {
                    startCurveRewind();
                } else {
                    startLineRewind();
                }
                animateAndExecute(1 - (float) pressDuration / 1000, llLock, "LOCK_DOOR");
                break;
            case MotionEvent.ACTION_CANCEL:
                touchTimer = new Timer();
                scheduleTimeout();
                break;
        }

        return true;
    }

    private void scheduleTimeout() {
        // One-shot 10 s task. The caller must have set touchTimer to a live Timer, because a null
        // or cancelled one throws. The task only posts message 200, so the reload runs on the
        // handler's thread.
        touchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                final Message message = new Message();
                message.what = 200;
                timeoutHandler.sendMessage(message);
            }
        }, 10000);
    }

    private void loadCmsInfo() {
        if (loading) {
            LoadingDialog.getInstance().show(this);
        }
        // The next refresh is scheduled before the request, so polling continues even when this
        // request fails.
        scheduleTimeout();
        CmsRequest getDeviceRequest = new CmsRequest(carId);
        netManager.getData(ServerApi.Api.GET_CMS_CONTROL, getDeviceRequest, new JsonCallback<CmsBean>(CmsBean.class) {
            @Override
            public void onSuccess(CmsBean getDeviceBean, Call call, Response response) {
                LogUtils.debug("===getDevice-onSuccess===");
                if (loading) {
                    LoadingDialog.getInstance().dismiss();
                }
                // A null body leaves the earlier device details and the loading flag unchanged.
                if (getDeviceBean != null) {
                    snId = getDeviceBean.getSnId();
                    sn = getDeviceBean.getSn();
                    macAddress = getDeviceBean.getMacAddress();
                    pinCode = getDeviceBean.getPinCode();
                    securityCode = getDeviceBean.getSecurityCode();
                    // Once this is false, later requests run silently without the loading dialog.
                    loading = false;
                    latitude = getDeviceBean.getLatitude();
                    longitude = getDeviceBean.getLongitude();
                    tvCallLicence.setText(getDeviceBean.getVehNo());
                    //显示相关设备信息
                    tvMileage.setText(getDeviceBean.getMileage() + "");
                    // isElectric 1 labels the value as charge left; any other value labels it as
                    // fuel. Both show the same getElectricity value.
                    if (getDeviceBean.getIsElectric() == 1) {
                        tvHintPowerLeft.setText(getResources().getString(R.string.elec_left));
                        tvPowerLeft.setText(getDeviceBean.getElectricity() + "");
                    } else {
                        tvHintPowerLeft.setText(getResources().getString(R.string.oil_left));
                        tvPowerLeft.setText(getDeviceBean.getElectricity() + "");//油量
                    }
                    // Sets snId again, this time with null turned into an empty string; snPassword
                    // is handled the same way.
                    snId = (getDeviceBean.getSnId() != null) ? getDeviceBean.getSnId() : "";
                    snPassword = (getDeviceBean.getSnPassword() != null) ? getDeviceBean.getSnPassword() : "";
                    // leftFrontDoor 1 selects the plain images, and any other value the green
                    // ones. Lock presses use the plain images and unlock presses the green ones.
                    if (getDeviceBean.getLeftFrontDoor() == 1) {
                        greenMode = false;
                    } else {
                        greenMode = true;
                    }
                    refreshLineImages();
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // On failure the server's message is shown, and loading is cleared so later polls
                // stay silent.
                ToastUtils.show(CMSCarConrollerActivity.this, msg);
                if (loading) {
                    LoadingDialog.getInstance().dismiss();
                }
                loading = false;
            }
        });
    }

    // 蓝牙指令结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEEvent(BleResult result) {
        // Delivered on the main thread. Every Bluetooth result closes the loading dialog and shows
        // its message.
        LoadingDialog.getInstance().dismiss(this);
        ToastUtils.show(this, result.getMessage());
    }

    // 指令事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationChange(MessageEvent event) {
        // Only the "commond" tag is handled; other MessageEvents are ignored.
        switch (event.getTag()) {
            case "commond":
                lastCommand = ((String) event.getT());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
        if (bleController != null)
            bleController.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume, when initView's loadCmsInfo has already started the chain, so a
        // second chain does not start. After onStop, touchTimer is null and needs the new Timer
        // created here.
        if (!loading) {
            touchTimer = new Timer();
            scheduleTimeout();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling while the screen is hidden. Setting loading to false ensures onResume
        // restarts it.
        loading = false;
        touchTimer.cancel();
        touchTimer = null;
    }
}
