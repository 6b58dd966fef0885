/*
 * Runs the return of a rented car from a confirmation screen. On load it takes a device location
 * fix, which fills the stored coordinates and shows a reverse-geocoded address. Tapping return
 * takes a fresh fix, asks the server whether the car may be returned, sends a return command to
 * the car, then submits a short ("A") or long ("B") order return and opens the payment or
 * order-detail screen. The locationDone flag lets either the location callback or a 1.5 s fallback
 * start the area check, but only once per tap. tvReturn stays unclickable during this chain, and
 * every onErrors callback here makes it clickable again.
 */
package com.dalribex.ycx.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.CheckInReturnAreaRequest;
import com.dalribex.ycx.net.request.GetCarDeviceRequest;
import com.dalribex.ycx.net.request.ReturnCarRequest;
import com.dalribex.ycx.net.request.SendCommandRequest;
import com.dalribex.ycx.net.result.CarDeviceInfo;
import com.dalribex.ycx.net.result.CheckInReturnAreaBean;
import com.dalribex.ycx.net.result.LongOrderPayStatusBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.SendCommandResult;
import com.dalribex.ycx.utils.CommonUtils;
import com.garsanex.dependencieslib.entity.LocationResult;
import com.garsanex.dependencieslib.callback.LocationCallback;
import com.garsanex.dependencieslib.helper.LocationClient;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 确认还车
 */
public class ConfirmReturnCarActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Read only by scheduleDeviceTimeout; while it is null, no timeout message is scheduled.
     */
    private Timer timer;
    /**
     * Receives the what=200 message that the timer task sends from the Timer thread.
     */
    private Handler handler;
    /**
     * Last known point, taken either from the device fix or from the car's reported coordinates,
     * and passed to reverseGeocode.
     */
    private LatLng location;
    private String remindText;
    private GeocodeSearch geocodeSearch;
    private TextView addressView;
    /**
     * Makes fetchCarDevice show and dismiss the loading dialog only on its first call; it is
     * cleared after the first success or error.
     */
    private boolean firstLoad = true;
    /**
     * Kept as strings from the latest fix and sent unchanged in ReturnCarRequest, so a return made
     * before any fix sends empty coordinates.
     */
    private String latitude = "", longitude = "";
    private String vehicleCode, orderNo, snPassword;//编号
    @BindView(R.id.ll_image_back)
    LinearLayout llImageBack;
    /**
     * Holds the same view as llImageBack, looked up a second time by id.
     */
    private LinearLayout imageBackLayout;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.et_remind)
    EditText etRemind;
    @BindView(R.id.tv_return)
    Button tvReturn;
    /**
     * Integer extras default to -1 when the intent does not carry them.
     */
    private int orderStatus;
    private int isComeTakeCar;
    private int publishVehicleId;
    /**
     * A value of -1 is sent as an empty string in the return requests; any other value is sent as
     * its decimal text.
     */
    private int extraVehicleId;
    /**
     * Shared by the location callback and the delayed runnable in onClick, so that whichever runs
     * first triggers checkAreaAndReturnCar and the other skips it.
     */
    private boolean locationDone = false;
    private int orderType;
    /**
     * After a successful command, "A" leads to returnShortOrder and "B" to returnLongOrder; any
     * other value stops the chain there.
     */
    private String useType = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_confirm_returncar);
        // Must follow setContentView, because the bound ids are looked up in the layout that call
        // inflates.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.confirm_return));
        // Routes the return button to this activity's onClick, where its id selects the return
        // branch.
        tvReturn.setOnClickListener(this);
        addressView = (TextView) findViewById(R.id.tv_textaddress);
        imageBackLayout = (LinearLayout) findViewById(R.id.ll_image_back);
        imageBackLayout.setOnClickListener(this);
        imageBackLayout.setOnClickListener(this);
        CommonUtils.LimitExpression(etRemind, this);
    }

    @Override
    protected void initData() {
        vehicleCode = getIntent().getStringExtra("");
        orderNo = getIntent().getStringExtra("orderNo");
        snPassword = getIntent().getStringExtra("snPassword");
        orderType = getIntent().getIntExtra("orderType", -1);
        isComeTakeCar = getIntent().getIntExtra("isComeTakeCar", -1);
        orderStatus = getIntent().getIntExtra("orderStatus", -1);
        publishVehicleId = getIntent().getIntExtra("publishVehicleId", -1);
        extraVehicleId = getIntent().getIntExtra("", -1);
        useType = getIntent().getStringExtra("use_type");
        // A false flag means this first fix only fills the coordinates and the address; it never
        // starts the return chain.
        requestLocation(false);
    }

    /**
     * 坐标转地址
     */
    private void reverseGeocode(LatLng point) {
        // The query uses a 500 m search radius around the point in AMap coordinates.
        LatLonPoint point1 = new LatLonPoint(point.latitude, point.longitude);
        // A new GeocodeSearch is created for each call; its single asynchronous answer arrives in
        // onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(point1, 500, GeocodeSearch.AMAP);
        // 查询，需要实现：OnGeocodeSearchListener.onRegeocodeSearched() 回调
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Only reverse queries are issued here, so forward results need no handling; the listener
     * interface requires this method.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the AMap success code; any other code, or a missing address, leaves the address
        // view unchanged.
        if (rCode != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null
                || regeocodeResult.getRegeocodeAddress().getFormatAddress() == null) {
            return;
        }
        // substring(0) returns the same text, so the formatted address is shown exactly as
        // received.
        String address = regeocodeResult.getRegeocodeAddress().getFormatAddress().substring(0);
        addressView.setText(address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                ActivityManager2.getInstance().finishActivity(this);
                break;
            case R.id.tv_return:
                MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_return_confirm");
                // Blocks repeat taps while the chain runs; only failure branches make the button
                // clickable again.
                tvReturn.setClickable(false);
                // Reset before requesting, so that both the new fix and the fallback below can
                // start the check for this tap.
                locationDone = false;
                requestLocation(true);
                // If no fix has arrived within 1500 ms, the check runs with whatever coordinates
                // are already stored. Example: a fix at 800 ms runs the check and sets the flag,
                // so at 1500 ms this does nothing; a fix at 2000 ms finds the flag already set by
                // this runnable and skips.
                RentalApplication.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!locationDone) {
                            locationDone = true;
                            checkAreaAndReturnCar();
                        }
                    }
                }, 1500L);
                break;
        }
    }

    /**
     * isCurrentRequest is true only for the return-button path; the call from initData passes
     * false.
     */
    private void requestLocation(final boolean isCurrentRequest) {
        LoadingDialog.getInstance().show(this);
        // The location client is shared; replacing its callback means only the latest request's
        // handler reacts to fixes.
        final LocationClient client = LocationClient.getInstance(this);
        client.reactivate();
        client.setCallback(new LocationCallback() {
            @Override
            public void onLocationReceived(LocationResult locationInfo) {
                latitude = "" + locationInfo.getLatitude();
                longitude = "" + locationInfo.getLongitude();
                // Stopped after the first fix, so each request yields a single location.
                client.stop();
                location = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
                reverseGeocode(location);
                LoadingDialog.getInstance().dismiss();
                // The check is called before the flag is set; the delayed runnable reads the same
                // flag.
                if (isCurrentRequest && !locationDone) {
                    ConfirmReturnCarActivity.this.checkAreaAndReturnCar();
                    locationDone = true;
                }
            }

            @Override
            public void onAddressResolved(LocationResult mapLocationInfo) {
            }

            @Override
            public void onLocationFailed() {
                LoadingDialog.getInstance().dismiss();
                // A failed fix during a tap still proceeds to the area check, using the previously
                // stored coordinates.
                if (isCurrentRequest && !locationDone) {
                    ConfirmReturnCarActivity.this.checkAreaAndReturnCar();
                }
                tvReturn.setClickable(true);
                ToastUtils.show(ConfirmReturnCarActivity.this, "");
                client.stop();
                locationDone = true;
            }
        });
    }

    private void checkAreaAndReturnCar() {
        LoadingDialog.getInstance().show(this);
        // useType is sent along with the vehicle, order and user credentials so the server can
        // apply the matching return rules.
        CheckInReturnAreaRequest request = new CheckInReturnAreaRequest(vehicleCode, orderNo, ServerApi.USER_ID, ServerApi.TOKEN, useType);
        netManager.getData(ServerApi.Api.IS_IN_RETURN_AREA, request, new JsonCallback(CheckInReturnAreaBean.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleCheckResult((CheckInReturnAreaBean) o, call, response);
            }

            public void handleCheckResult(CheckInReturnAreaBean checkInReturnAreaBean, Call call, Response response) {
                LoadingDialog.getInstance().dismissFor(ConfirmReturnCarActivity.this);
                // With a null result, only the loading dialog is closed and no branch below runs.
                if (checkInReturnAreaBean != null) {
                    int allowOutReturn = checkInReturnAreaBean.getAllowOutReturn();
                    // An isHave of 1 goes straight to the RETURN_CAR command; otherwise
                    // allowOutReturn decides: 0 shows the refusal dialog, 1 checks the extra fee,
                    // and any other value does nothing further.
                    if (checkInReturnAreaBean.getIsHave() == 1) {
                        sendReturnCommand("RETURN_CAR");
                    } else {
                        switch (allowOutReturn) {
                            case 0:
                                showCannotReturnDialog();
                                tvReturn.setClickable(true);
                                break;
                            case 1:
                                String addedPay = checkInReturnAreaBean.getAddedPay();
                                String payPrompt = checkInReturnAreaBean.getPayPrompt();
                                // The fee counts as zero when it is null, empty, "0", "0.0" or
                                // "0.00". Example: "12.50" shows payPrompt and waits for OK, while
                                // "0.00" sends RETURN_CAR_NEW at once.
                                if (addedPay != null && !TextUtils.isEmpty(addedPay) && !addedPay.equals("0.0") && !addedPay.equals("0.00")&&!addedPay.equals("0")) {
                                    showReturnDialog(payPrompt); //提示费用
                                    tvReturn.setClickable(true);
                                } else {
                                    sendReturnCommand("RETURN_CAR_NEW");
                                }
                                break;
                        }

                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                // Re-enabling the button lets the user retry the whole chain, starting again from
                // the location request.
                tvReturn.setClickable(true);
                ToastUtils.show(ConfirmReturnCarActivity.this, message);
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    private void showCannotReturnDialog() {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(
                ConfirmReturnCarActivity.this).inflate(
                R.layout.item_dialog_cant_return, null);
        final Dialog dialog = new AlertDialog.Builder(ConfirmReturnCarActivity.this).create();
        dialog.show();
        // The custom layout replaces the window content after show(), so it takes the place of the
        // alert's default content.
        dialog.getWindow().setContentView(relativeLayout);
        ImageView iv_title = (ImageView) relativeLayout.findViewById(R.id.iv_title);
        Button ok = (Button) relativeLayout.findViewById(R.id.dialog_ok);
        Button cancel = (Button) relativeLayout.findViewById(R.id.dialog_cancel);
        TextView message = (TextView) relativeLayout.findViewById(R.id.tv_dialog_message);
        message.setText(getResources().getString(R.string.notallowreturn));
        iv_title.setImageResource(R.mipmap.w_carcity);
        // OK closes both this dialog and any loading dialog still showing.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    private void showReturnDialog(String msg) {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(
                ConfirmReturnCarActivity.this).inflate(
                R.layout.item_dialog_return_car, null);
        final Dialog dialog = new AlertDialog.Builder(ConfirmReturnCarActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(relativeLayout);
        ImageView iv_title = (ImageView) relativeLayout.findViewById(R.id.iv_title);
        Button ok = (Button) relativeLayout.findViewById(R.id.dialog_ok);
        Button cancel = (Button) relativeLayout.findViewById(R.id.dialog_cancel);
        TextView message = (TextView) relativeLayout.findViewById(R.id.tv_dialog_message);
        message.setText(msg);
        iv_title.setImageResource(R.mipmap.w_carcity);
        // Dismissal by any means has no side effect; the button was already re-enabled by the
        // caller.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirming the fee prompt sends the same RETURN_CAR_NEW command that a zero fee sends
        // directly.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendReturnCommand("RETURN_CAR_NEW");
            }
        });
    }

    private void sendReturnCommand(final String action) {
        LoadingDialog.getInstance().show(ConfirmReturnCarActivity.this);
        // Carries the action string, snPassword and useType; the loading dialog shown just above
        // stays open into the return call when the command succeeds.
        SendCommandRequest request = new SendCommandRequest(ServerApi.USER_ID, vehicleCode, snPassword, action, orderNo, 0, ServerApi.TRACKID, useType);
        netManager.getData(ServerApi.Api.SEND_COMMAND, request, new JsonCallback(SendCommandResult.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleSendResult((SendCommandResult) o, call, response);
            }

            public void handleSendResult(SendCommandResult messageBean, Call call, Response response) {
                // A result of "1" counts as success; any other value goes to the failure branch.
                if ("1".equals(messageBean.getResult())) {
                    switch (action) {
                        case "RETURN_CAR":
                        case "RETURN_CAR_NEW":
                            switch (useType) {
                                case "A":
                                    returnShortOrder();
                                    break;
                                case "B":
                                    returnLongOrder();
                                    break;
                            }
                            break;
                    }
                } else {
                    LoadingDialog.getInstance().dismissFor(ConfirmReturnCarActivity.this);
                    // After a failed command, the address is refreshed from the car's own reported
                    // position.
                    fetchCarDevice();
                    tvReturn.setClickable(true);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                LoadingDialog.getInstance().dismissFor(ConfirmReturnCarActivity.this);
                fetchCarDevice();
                tvReturn.setClickable(true);
                Intent resolveIntent = new Intent();
                // An explicit intent naming this activity's class is resolved through the package
                // manager, and the error alert is shown only if that resolves.
                resolveIntent.setClassName(getPackageName(), getClass().getName());
                PackageManager packageManager = getPackageManager();
                ResolveInfo resolveInfo = packageManager.resolveActivity(resolveIntent, 0);
                if (resolveInfo != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmReturnCarActivity.this);
                    builder.setTitle("");
                    builder.setPositiveButton("", null);
                    builder.setMessage(message);
                    builder.show();
                }
            }
        });
    }

    private void returnLongOrder() {
        // The trimmed remark text is sent with the return request.
        remindText = etRemind.getText().toString().trim();
        // Example: an extraVehicleId of 37 is sent as "37", while -1 is sent as "".
        ReturnCarRequest request = new ReturnCarRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo, extraVehicleId != -1 ? extraVehicleId + "" : "", remindText != null ? remindText : "", ServerApi.TRACKID, latitude, longitude);
        netManager.getData(ServerApi.Api.LONG_RETURN_CAR, request, new JsonCallback(LongOrderPayStatusBean.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleReturnResult((LongOrderPayStatusBean) o, call, response);
            }

            public void handleReturnResult(LongOrderPayStatusBean bean, Call call, Response responese) {
                // The return event is posted before the status check, so listeners receive it even
                // if the navigation below throws.
                EventBus.getDefault().post(new MessageEvent("CarControllerActivity_return_car", "1"));
                try {
                    // Status 4 opens LongOrderDetailActivity; any other status opens
                    // NewRechargePayActivity with castType 1 and closes the order and controller
                    // screens.
                    if (bean.getStatus() == 4) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", orderNo);
                        openPageWithExtras(LongOrderDetailActivity.class, bundle);
                        ActivityManager2.getInstance().finishByClass(ConfirmReturnCarActivity.class);
                        ActivityManager2.getInstance().finishByClass(LongCarControllerActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", orderNo);
                        bundle.putInt("castType", 1);
                        bundle.putString("use_type", useType);
                        openPageWithExtras(NewRechargePayActivity.class, bundle);
                        ActivityManager2.getInstance().finishByClass(OrderDetailActivity.class);
                        ActivityManager2.getInstance().finishActivity(ConfirmReturnCarActivity.this);
                        ActivityManager2.getInstance().finishByClass(CarControllerActivity.class);
                        ActivityManager2.getInstance().finishByClass(LongCarControllerActivity.class);
                        ActivityManager2.getInstance().finishByClass(LongOrderDetailActivity.class);
                        LoadingDialog.getInstance().dismissFor(ConfirmReturnCarActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrors(String code, String message) {
                tvReturn.setClickable(true);
                LoadingDialog.getInstance().dismissFor(ConfirmReturnCarActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmReturnCarActivity.this);
                builder.setTitle("");
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setMessage(message);
                builder.show();
            }

            @Override
            public void onMessage(String code, String message) {
                // The base handling runs first, then the loading dialog closes; a toast appears
                // only when the code is "0".
                super.onMessage(code, message);
                LoadingDialog.getInstance().dismiss();
                if ("0".equals(code)) {
                    ToastUtils.show(ConfirmReturnCarActivity.this, message);
                }
            }
        });
    }

    private void returnShortOrder() {
        remindText = etRemind.getText().toString().trim();
        ReturnCarRequest request = new ReturnCarRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo, extraVehicleId != -1 ? extraVehicleId + "" : "", remindText != null ? remindText : "", ServerApi.TRACKID, latitude, longitude);
        ServerApi.Api api;
        // Every orderType value, including the -1 default, selects the same RETURN_CAR endpoint.
        switch (orderType) {
            case 0:
                api = ServerApi.Api.RETURN_CAR;
                break;
            case 1:
                api = ServerApi.Api.RETURN_CAR;
                break;
            case 2:
                api = ServerApi.Api.RETURN_CAR;
                break;
            default:
                api = ServerApi.Api.RETURN_CAR;
                break;
        }
        netManager.getData(api, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                EventBus.getDefault().post(new MessageEvent("CarControllerActivity_return_car", "1"));
                try {
                    // Navigation continues only when the parsed body is a non-null Double;
                    // otherwise the cast or the unboxing throws, and the catch keeps this screen
                    // open.
                    double aDouble = (Double) o;
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    bundle.putInt("castType", 1);
                    bundle.putString("use_type", useType);
                    openPageWithExtras(NewRechargePayActivity.class, bundle);
                    ActivityManager2.getInstance().finishByClass(OrderDetailActivity.class);
                    ActivityManager2.getInstance().finishActivity(ConfirmReturnCarActivity.this);
                    ActivityManager2.getInstance().finishByClass(CarControllerActivity.class);
                    LoadingDialog.getInstance().dismissFor(ConfirmReturnCarActivity.this);
                    ActivityManager2.getInstance().finishByClass(LongCarControllerActivity.class);
                    ActivityManager2.getInstance().finishByClass(LongOrderDetailActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrors(String code, String message) {
                tvReturn.setClickable(true);
                LoadingDialog.getInstance().dismissFor(ConfirmReturnCarActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmReturnCarActivity.this);
                builder.setTitle("");
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setMessage(message);
                builder.show();
            }

            @Override
            public void onMessage(String code, String message) {
                super.onMessage(code, message);
                LoadingDialog.getInstance().dismiss();
                if ("0".equals(code)) {
                    ToastUtils.show(ConfirmReturnCarActivity.this, message);
                }
            }
        });
    }

    /**
     * Called after a failed return command. It asks the server for the car's device data by order
     * number and publishVehicleId.
     */
    private void fetchCarDevice() {
        if (firstLoad) {
            LoadingDialog.getInstance().show(ConfirmReturnCarActivity.this);
        }
        // Arms the optional 10 s timeout before the request is sent.
        scheduleDeviceTimeout();
        GetCarDeviceRequest request = new GetCarDeviceRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo, String.valueOf(publishVehicleId));
        netManager.getData(ServerApi.Api.GET_DEVICE, request, new JsonCallback(CarDeviceInfo.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleDeviceInfo((CarDeviceInfo) o, call, response);
            }

            public void handleDeviceInfo(CarDeviceInfo carDeviceInfo, Call call, Response response) {
                if (firstLoad) {
                    LoadingDialog.getInstance().dismiss();
                }
                firstLoad = false;
                carDeviceInfo.getHavaLanya();//蓝牙
                // The coordinates arrive as strings; Double.valueOf throws on text that is not
                // numeric, and that happens before the address is refreshed.
                location = new LatLng(Double.valueOf(carDeviceInfo.getLatitude()), Double.valueOf(carDeviceInfo.getLongitude()));
                reverseGeocode(location);
            }

            @Override
            public void onErrors(String code, String message) {
                // Errors re-enable the button and show the server's message; firstLoad is cleared
                // here as well.
                tvReturn.setClickable(true);
                if (firstLoad) {
                    LoadingDialog.getInstance().dismiss();
                }
                firstLoad = false;
                ToastUtils.show(ConfirmReturnCarActivity.this, message);
            }
        });
    }

    private void scheduleDeviceTimeout() {
        if (timer != null) {
            // TimerTask runs on the Timer thread, so the result is delivered as a message with
            // what=200 to handler after 10000 ms instead of touching the UI directly.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 200;
                    handler.sendMessage(msg);
                }
            }, 10000);
        }
    }
}
