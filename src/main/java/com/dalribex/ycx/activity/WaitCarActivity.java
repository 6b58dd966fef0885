/*
 * Shows a car order's progress on an AMap map and lets the rider cancel, start, end and pay for
 * the trip. initData reads the trip endpoints and order ids from the intent extras, draws pickup
 * and drop-off markers, and starts statusPoller, which requests the order status every 3 seconds.
 * handleStatus switches the panels by status code; for codes 2 and 3 it also asks RouteSearch for
 * a driving route, whose callback draws the route and shows the estimated time. Button taps call
 * server endpoints through netManager, and the pay flows hand off to PayActivity with request code
 * 112. The map's location layer gets fixes through activate and onLocationChanged.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AskForInvoiceRequest;
import com.dalribex.ycx.net.request.CancelNetOrderRequest;
import com.dalribex.ycx.net.request.FinishUseRequest;
import com.dalribex.ycx.net.request.IdRequest;
import com.dalribex.ycx.net.result.CallDetailBean;
import com.dalribex.ycx.net.result.WaitCarParams;
import com.dalribex.ycx.net.result.WaitStatusBean;
import com.dalribex.ycx.view.RouteOverlay;
import com.garsanex.dependencieslib.helper.MapSearchHelper;
import com.garsanex.dependencieslib.callback.CenterCallback;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WaitCarActivity extends BaseActivity implements AMapLocationListener, LocationSource {
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.sdv_waitcar_pay)
    SimpleDraweeView sdvWaitCarPay;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.mv_map)
    MapView mMapView;
    @BindView(R.id.sdv_location)
    SimpleDraweeView sdvLocation;
    @BindView(R.id.tv_status)
    TextView mStatus;
    /**
     * Taken from mMapView once in initData and null before that. Marker, camera and route overlay
     * calls all go through it.
     */
    private AMap aMap;
    @BindView(R.id.ll_wait_waiting)
    LinearLayout llWaitWaiting;
    @BindView(R.id.ll_wait_reply)
    LinearLayout llWaitReply;
    @BindView(R.id.tv_wait_number)
    TextView tvWaitNumber;
    @BindView(R.id.tv_wait_driver)
    TextView tvWaitDriver;
    @BindView(R.id.sdv_wait_call)
    SimpleDraweeView sdvWaitCall;
    @BindView(R.id.tv_wait_start)
    TextView tvWaitStart;
    @BindView(R.id.tv_wait_end)
    TextView tvWaitEnd;
    @BindView(R.id.tv_wait_time)
    TextView tvWaitTime;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_wait_details)
    TextView tvWaitDetails;
    @BindView(R.id.ll_wait_final)
    LinearLayout llWaitFinal;
    private AlertDialog cancelDialog;
    /**
     * The map hands this listener over in activate. It is non-null only between activate and
     * deactivate, and onLocationChanged forwards fixes only while it is set.
     */
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * The last successful location fix. It stays null until one arrives, and the locate button
     * does nothing until then.
     */
    private LatLng currentLatLng;
    private RouteSearch routeSearch;
    /**
     * startParam and endParam come from the intent extras. addMarkers and handleStatus read their
     * location text and coordinates without checking them for null.
     */
    private WaitCarParams startParam;
    private WaitCarParams endParam;
    /**
     * The latest status code from the server, 0 until the first poll succeeds. It drives both the
     * panel switch in handleStatus and the action of the pay button in onClick.
     */
    private int status = 0;
    /**
     * Refreshed from each status poll. The call button acts only when this is non-empty.
     */
    private String driverMobile = "";
    /**
     * The route currently drawn. It is kept so that each new search result can remove the previous
     * overlay before adding its own.
     */
    private RouteOverlay routeOverlay;
    private String orderId;
    private String orderNo;  //订单号
    /**
     * The last status response. Besides the labels, it supplies the minute and money values for
     * the cancel-fee dialog and the fee passed to PayActivity by cancelOrder(true).
     */
    private WaitStatusBean waitStatus;
    private StatusReceiver statusReceiver;
    private boolean paySuccess;
    private AlertDialog cancelFeeDialog;

    /**
     * The activity is constructed on the main thread, so this Handler posts to the main looper.
     * statusPoller therefore always runs there.
     */
    private Handler handler = new Handler();
    private Runnable statusPoller = new Runnable() {


        @Override
        public void run() {
            loadWaitStatus();
            // The next poll is scheduled right after the request is sent, not after its reply.
            // Polls therefore start every 3000 ms until handler.removeCallbacks(statusPoller) is
            // called.
            handler.postDelayed(this, 3000);
        }
    };
    int counter = 0;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because the binder looks the views up in
        // the content view. Every click listener set below is this activity, and onClick
        // dispatches on the view id.
        setContentView(R.layout.activity_waitcar);
        initToolbar(getString(R.string.wc_text_waitreply));
        ButterKnife.bind(this);
        // tvRight is reused as the toolbar's cancel button. Several status branches later hide it
        // once cancelling no longer applies.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextSize(14);
        tvRight.setTextColor(getResources().getColor(R.color.gray));
        tvRight.setText(R.string.wc_tv_quitcall);
        tvRight.setOnClickListener(this);
        sdvWaitCarPay.setOnClickListener(this);
        sdvLocation.setOnClickListener(this);
        sdvWaitCall.setOnClickListener(this);
        tvWaitDetails.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The guard keeps the map setup to a single run even if initData is called again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setupMap();
        }
        // This must come before the poller starts, because status 2 and 3 responses call
        // searchRoute, which uses routeSearch.
        initRouteSearch();

        // The keys read here are startParam, endParam, orderId, orderNo and the optional money. A
        // money value such as "25" is shown as 25元. With no extras, startParam and endParam stay
        // null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            startParam = extras.getParcelable("startParam");
            endParam = extras.getParcelable("endParam");
            orderId = extras.getString("orderId");
            orderNo = extras.getString("orderNo");
            tvStart.setText(startParam.getLocation());
            tvEnd.setText(endParam.getLocation());
            String money = extras.getString("money");
            if (!TextUtils.isEmpty(money)) {
                tvWaitPay.setText(money + "元");
            }


        }

        // Needs both aMap and the two endpoint params set above. Zoom level 12 here matches the
        // zoom used by the locate button and the city-centre move.
        addMarkers();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));//设置缩放比例
        createCancelDialog();

        // Removing first means a repeated initData cannot start a second 3-second polling chain
        // next to the first.
        handler.removeCallbacks(statusPoller);
        handler.post(statusPoller);
        // Registered here and unregistered in onDestroy. The receiver listens only for
        // ACTION_WAIT_CAR_STATUS.
        statusReceiver = new StatusReceiver();
        IntentFilter filter = new IntentFilter();

        filter.addAction(AppConstants.ACTION_WAIT_CAR_STATUS);
        registerReceiver(statusReceiver, filter);

    }


    /**
     * Sends the order id to GET_STATUS. A non-null reply updates waitStatus, status, the driver,
     * plate and address labels and driverMobile, then switches panels on the UI thread. A null
     * reply changes nothing. An error only shows a toast, and the poller keeps running.
     */
    private void loadWaitStatus() {
        IdRequest request = new IdRequest(orderId);

        netManager.getData(ServerApi.Api.GET_STATUS, request, new JsonCallback<WaitStatusBean>(WaitStatusBean.class) {
            @Override
            public void onSuccess(WaitStatusBean data, Call call, Response response) {
                handleStatus(data, call, response);
            }

            public void handleStatus(WaitStatusBean data, Call call, Response response) {
                waitStatus = data;
                if (waitStatus != null) {
                    status = waitStatus.getStatus();
                    tvWaitDriver.setText(waitStatus.getDriverName() + " " + waitStatus.getMobile());
                    tvWaitNumber.setText(waitStatus.getVehNo());
                    tvWaitEnd.setText(endParam.getLocation());
                    tvWaitStart.setText(startParam.getLocation());
                    driverMobile = waitStatus.getMobile();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Status codes not listed here fall to default and leave the screen as
                            // it was.
                            switch (status) {
                                // Waiting for a driver: only the waiting panel is shown, and the
                                // cancel button stays available.
                                case 1:
                                    mStatus.setText(R.string.wc_text_status1);
                                    llWaitWaiting.setVisibility(View.VISIBLE);
                                    llWaitReply.setVisibility(View.GONE);

                                    break;
                                // A driver has been assigned: the reply panel shows and a route is
                                // drawn from the driver's reported position to the pickup. While
                                // the status stays 2, every 3-second poll starts a fresh route
                                // search.
                                case 2:
                                    mStatus.setText(R.string.wc_text_status2);
                                    llWaitWaiting.setVisibility(View.GONE);
                                    llWaitReply.setVisibility(View.VISIBLE);
// 驾驶员的坐标
                                    LatLonPoint driverPoint = new LatLonPoint(Double.valueOf(waitStatus.getLat().trim()), Double.valueOf(waitStatus.getLng().trim()));
                                    LatLonPoint startPoint = new LatLonPoint(startParam.getLat(), startParam.getLng());
                                    searchRoute(driverPoint, startPoint);
                                    break;
                                // On the trip: the cancel button is hidden, the pay button image
                                // changes, and the route now runs from the driver's position to
                                // the drop-off point.
                                case 3:
                                    mStatus.setText(R.string.wc_text_status3);

                                    tvRight.setVisibility(View.GONE);
                                    sdvWaitCarPay.setImageURI("res:///2130903092");
                                    llWaitWaiting.setVisibility(View.GONE);
                                    llWaitReply.setVisibility(View.VISIBLE);
                                    LatLonPoint driverPoint3 = new LatLonPoint(Double.valueOf(waitStatus.getLat().trim()), Double.valueOf(waitStatus.getLng().trim()));
                                    LatLonPoint endPoint3 = new LatLonPoint(endParam.getLat(), endParam.getLng());
                                    searchRoute(driverPoint3, endPoint3);
                                    break;
                                // Same panel state as case 3 but with no route search, so the last
                                // drawn route and time stay on screen.
                                case 4:
                                    mStatus.setText(R.string.wc_text_status4);

                                    tvRight.setVisibility(View.GONE);
                                    sdvWaitCarPay.setImageURI("res:///2130903092");
                                    llWaitWaiting.setVisibility(View.GONE);
                                    llWaitReply.setVisibility(View.VISIBLE);
                                    break;
                                // Codes 5, 8 and 9 end the polling and set paySuccess. They also
                                // show the final panel with the fee-details link and hide the
                                // estimated time and the call button.
                                case 5:
                                case 8:
                                case 9:
                                    handler.removeCallbacks(statusPoller);
                                    paySuccess = true;
                                    tvRight.setVisibility(View.GONE);
                                    mStatus.setText(R.string.wc_text_status5);
                                    llWaitWaiting.setVisibility(View.GONE);
                                    llWaitReply.setVisibility(View.VISIBLE);
                                    tvWaitTime.setVisibility(View.GONE);
                                    llWaitFinal.setVisibility(View.VISIBLE);
                                    sdvWaitCall.setVisibility(View.GONE);
                                    sdvWaitCarPay.setImageURI("res:///2130903092");
                                    break;
                                // Back to the waiting panel, with the cancel button hidden.
                                case 6:
                                    tvRight.setVisibility(View.GONE);
                                    mStatus.setText(R.string.wc_text_status6);
                                    llWaitWaiting.setVisibility(View.VISIBLE);
                                    llWaitReply.setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                ToastUtils.show(WaitCarActivity.this, getString(R.string.wc_text_getfail));
            }
        });
    }


    /**
     * 交通路线规划
     */
    private void searchRoute(LatLonPoint driverPoint, LatLonPoint startPoint) {
        // Builds a driving query from the driver to the target using the default strategy, with no
        // waypoints or avoid areas. The result arrives asynchronously in onDriveRouteSearched.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(driverPoint, startPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                com.amap.api.services.route.RouteSearch.DrivingDefault, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }


    private void initRouteSearch() {
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {//交通路线规划
                // Only result code 1000 is handled. Any other code leaves the previous overlay and
                // time text unchanged.
                if (errorCode == 1000) {
                    LogUtils.debug("-------------------路径规划成功-------------------");
                    // Only the first returned path is drawn.
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);

                    // Repeated polls keep producing results, so the old overlay is removed first
                    // to stop routes stacking on the map.
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                    routeOverlay = new RouteOverlay(WaitCarActivity.this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    // Node icons along the route are turned off, so only the route and its end
                    // points show.
                    routeOverlay.setNodeIconVisibility(false);
                    routeOverlay.addToMap();
                    // The path duration is cast to int and formatted by
                    // CommonUtils2.formatDuration. It is shown as a grey label followed by the
                    // value in blue.
                    tvWaitTime.setText(Html.fromHtml("<font color='#666666'>预计时间 </font><font color='#2faeff'>" + CommonUtils2.formatDuration((int) drivePath.getDuration()) + "</font>"));
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
    }


    /**
     * Built once in initData and reused for every plain cancel. The OK button cancels without
     * paying, and a tap outside does not close the dialog, so the user must pick a button.
     */
    private void createCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = View.inflate(this, R.layout.custom_dialog, null);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tv_dialog_message);
        Button btnCancel = (Button) dialogView.findViewById(R.id.dialog_cancel);

        Button btnOk = (Button) dialogView.findViewById(R.id.dialog_ok);
        ImageView ivTitle = (ImageView) dialogView.findViewById(R.id.iv_dialog_title);
        ivTitle.setImageResource(R.mipmap.ic_cry);
        btnOk.setBackgroundResource(R.color.red);
        tvMessage.setText(R.string.wc_tv_ordercancle);
        btnCancel.setText(R.string.wc_bt_nocancle);
        btnOk.setText(R.string.wc_bt_ascertaincancle);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(false);
                cancelDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        builder.setView(dialogView);
        cancelDialog = builder.create();
        cancelDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Rebuilt on every tap so the message shows the minute and money values of the latest
     * waitStatus. It must only run once waitStatus is non-null, which onClick checks before
     * calling it.
     */
    private void createCancelFeeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = View.inflate(this, R.layout.custom_dialog, null);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tv_dialog_message);
        Button btnCancel = (Button) dialogView.findViewById(R.id.dialog_cancel);
        Button btnOk = (Button) dialogView.findViewById(R.id.dialog_ok);
        ImageView ivTitle = (ImageView) dialogView.findViewById(R.id.iv_dialog_title);
        ivTitle.setImageResource(R.mipmap.ic_cry);
        // Html.fromHtml renders the fee amount in the orange-red font colour.
        tvMessage.setText(Html.fromHtml("司机师傅已经出发" + waitStatus.getMinute() + "分钟,取消订单将需产生<font color='#ff6a49'>" + waitStatus.getMoney() + "元</font>的取消费用,您确定要取消订单?"));
        btnCancel.setText(R.string.wc_bt_nocancle);
        btnOk.setText(R.string.wc_bt_ascertaincancle);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(true);
                cancelFeeDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFeeDialog.dismiss();
            }
        });
        builder.setView(dialogView);
        cancelFeeDialog = builder.create();
        cancelFeeDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Sends the cancel request for orderId. On success it broadcasts ACTION_REFRESH_HOME, hides
     * the cancel button and reloads the status. When toPay is true it also opens PayActivity with
     * the fee from waitStatus and closes this page. Exceptions on the success path are caught and
     * printed, leaving the page as it is.
     */
    private void cancelOrder(final boolean toPay) {
        CancelNetOrderRequest request = new CancelNetOrderRequest(ServerApi.USER_ID, ServerApi.TOKEN, "2", orderId, ServerApi.TRACKID);
        netManager.getData(ServerApi.Api.CANCEL_CALL_CAR, request, new JsonCallback<Object>(Object.class) {

            @Override
            public void onSuccess(Object data, Call call, Response response) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(AppConstants.ACTION_REFRESH_HOME);
                    intent.putExtra("refreshHome", true);
                    sendBroadcast(intent);
                    tvRight.setVisibility(View.GONE);
                    ToastUtils.show(WaitCarActivity.this, getString(R.string.wc_text_successcacle));
                    mStatus.setText("已取消");
                    // Reloading lets the panels follow whatever status the server reports after
                    // the cancel.
                    loadWaitStatus();
                    if (toPay) {
                        Bundle bundle = new Bundle();
                        bundle.putString("payMoney", waitStatus.getMoney() + "");
                        bundle.putString("orderId", orderId);
                        bundle.putBoolean("isWaitCar", true);
                        // Request code 112 is the one onActivityResult checks for payment results.
                        openPageForResultWithExtras(PayActivity.class, bundle, 112);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                ToastUtils.show(WaitCarActivity.this, getString(R.string.wc_text_failcancle));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:
                // A tishi value of "1" means the fee dialog, built fresh with current figures, is
                // shown. Any other value, or no status yet, shows the plain cancel dialog.
                if (waitStatus != null && "1".equals(waitStatus.getTishi())) {
                    createCancelFeeDialog();
                    cancelFeeDialog.show();
                } else {
                    cancelDialog.show();
                }
                break;
            case R.id.sdv_wait_call:
                if (!TextUtils.isEmpty(driverMobile)) {
                    checkCallPermissionAndCall();
                }
                break;
            case R.id.tv_wait_details:
                showCallDetail();  //展示费用详情
                break;
            case R.id.sdv_waitcar_pay:
                // The pay button acts on the last polled status. 2 starts the trip; 3 or 4 ends it
                // and goes to payment; 1, 5 and 6 only show a toast. Any other value, including 0
                // before the first poll, does nothing.
                if (status == 2) {
                    startService();//网约车请求开始行程
                } else if (status == 1) {
                    ToastUtils.show(this, getString(R.string.wc_text_clickstatus1));
                } else if (status == 3) {
                    finishUseAndPay();   //请求结束行程
                } else if (status == 4) {
                    finishUseAndPay();   //请求结束行程
                } else if (status == 5) {
                    ToastUtils.show(this, getString(R.string.wc_text_clickstatus5));

                } else if (status == 6) {
                    ToastUtils.show(this, getString(R.string.wc_text_clickstatus6));
                }
                break;
            case R.id.sdv_location:
                // Re-centres on the last fix at zoom 12. Nothing happens before the first
                // successful fix.
                if (currentLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 12));
                }
                break;
            default:
                break;
        }
    }

    private void callDriver() {
        // ACTION_CALL dials directly and needs CALL_PHONE. It is reached only after
        // checkCallPermissionAndCall or the grant callback.
        Uri phoneUri = Uri.parse("tel:" + driverMobile.trim());
        Intent intent = new Intent(Intent.ACTION_CALL, phoneUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    private void checkCallPermissionAndCall() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // With the permission already granted it calls at once. Otherwise it asks with request
        // code 0, and the result comes back through onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, perms)) {
            callDriver();
        } else {
            EasyPermissions.requestPermissions(this, "联系司机" + getString(R.string.request_call_phone_permission), 0, perms);
        }
    }

    /**
     * requestCode is not checked here. The call permission request above, with code 0, is the one
     * request this activity makes.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        callDriver();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showPermissionSettings(perms, "联系司机" + getString(R.string.request_call_phone_permission));
    }

    /**
     * The settings dialog appears only when some permission is permanently denied. An ordinary
     * denial ends silently, and the negative button does nothing.
     */
    public void showPermissionSettings(List<String> perms, String message) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, message)
                    .setTitle("权限请求")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //取消了也无所谓
                        }
                    })
                    .build()
                    .show();
        }
    }

    private void showCallDetail() {
        // The detail request is keyed by orderNo, unlike the status and pay calls, which use
        // orderId. On error the server's message is shown as a toast.
        AskForInvoiceRequest request = new AskForInvoiceRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo);
        netManager.getData(ServerApi.Api.GET_CALL_DETAIL, request, new JsonCallback<CallDetailBean>(CallDetailBean.class) {
            @Override
            public void onSuccess(CallDetailBean data, Call call, Response response) {
                showCallDetailDialog(data, call, response);
            }

            public void showCallDetailDialog(CallDetailBean calldetail, Call call, Response response) {
                if (calldetail != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WaitCarActivity.this);

                    builder.setTitle("费用详情");
                    String time = "";
                    // getTime is a minute count in a numeric string. 135 gives 135/60 = 2 hours
                    // and 135%60 = 15, so the text reads 2小时15分钟. 45 is under 60 and reads 45分钟.
                    if (Integer.valueOf(calldetail.getTime()) >= 60) {
                        time = Integer.valueOf(calldetail.getTime()) / 60 == 0 ? "" : Integer.valueOf(calldetail.getTime()) / 60 + "小时" + (Integer.valueOf(calldetail.getTime()) % 60 == 0 ? "" : Integer.valueOf(calldetail.getTime()) % 60) + "分钟";
                    } else {
                        time = calldetail.getTime() + "分钟";
                    }
                    String mileage = calldetail.getMileage();
                    String totalFee = calldetail.getPrice();
                    String additionalFee = calldetail.getCarFee();
                    // The message goes through Html.fromHtml so the <br /> tags break lines. The
                    // total is getPrice, shown separately from getUseMoney and getCarFee.
                    builder.setMessage(Html.fromHtml("用车时间：" + time + " <br /> " + "用车里程：" + mileage + "公里 <br />"
                            + "用车费用：" + calldetail.getUseMoney() + "元 <br />"
                            + "额外费用：" + additionalFee + "元 <br />"
                            + "费用总计：" + totalFee + "元"));
                    AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                }
            }

            @Override
            public void onErrors(String code, String msg) {
                ToastUtils.show(WaitCarActivity.this, msg);
            }
        });
    }

    //结束使用，进行统计和支付


    private void finishUseAndPay() {
        // The loading dialog opens before the request. It is dismissed in onSuccess and onError,
        // and onMessage shows the server's message as a toast.
        LoadingDialog.getInstance().show(this);
        final FinishUseRequest request = new FinishUseRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderId);
        netManager.getData(ServerApi.Api.CALCULATION, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss();
                mStatus.setText(R.string.wc_tv_beginpay);
                try {
                    // CALCULATION is expected to return the amount as a Double; for example 23.5
                    // is passed on as "23.5". If the cast fails, the exception is caught and the
                    // page stays open.
                    double money = (Double) data;
                    Bundle b = new Bundle();
                    b.putString("payMoney", money + "");
                    b.putString("orderId", orderId);
                    b.putBoolean("isWaitCar", true);
                    // The page closes straight after starting PayActivity with request code 112.
                    openPageForResultWithExtras(PayActivity.class, b, 112);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onMessage(String code, String msg) {
                super.onMessage(code, msg);
                ToastUtils.show(WaitCarActivity.this, msg);
            }
        });
    }

    private void startService() {
        LoadingDialog.getInstance().show(this);
        // Uses the same request shape as finishUseAndPay, but sends it to CALL_START.
        final FinishUseRequest request = new FinishUseRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderId);
        netManager.getData(ServerApi.Api.CALL_START, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss();
                mStatus.setText(R.string.wc_tv_start);
                tvRight.setVisibility(View.GONE);
                sdvWaitCarPay.setImageURI("res:///2130903092");
                // Reloading picks up the new status, so polling then draws the route toward the
                // drop-off.
                loadWaitStatus();
            }

            @Override
            public void onErrors(String code, String msg) {
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onMessage(String code, String msg) {
                super.onMessage(code, msg);
                ToastUtils.show(WaitCarActivity.this, msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the 112 launches is handled, and data is read only when the result is
        // RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 112) {
            // paySuccess is overwritten by the returned flag, which is false when the extra is
            // missing. The UI changes only when payment succeeded.
            paySuccess = data.getBooleanExtra("isSuccess", false);
            String money = data.getStringExtra("money");
            if (paySuccess) {
                tvRight.setVisibility(View.GONE);
                mStatus.setText(R.string.wc_tv_end);
                tvWaitPay.setText(money + "元");
                loadWaitStatus();
            }
        }
    }

    /**
     * 添加marker
     */
    private void addMarkers() {
        LogUtils.debug("startparam:" + startParam.toString() + "--endParam--" + endParam.toString());
        // An anchor of 0.5, 0.5 centres each icon on its coordinate instead of standing it on the
        // point.
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .position(new LatLng(startParam.getLat(), startParam.getLng()))
                .icon(BitmapDescriptorFactory.fromView(createMarkerView(R.mipmap.ic_pickup_t))));
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .position(new LatLng(endParam.getLat(), endParam.getLng()))
                .icon(BitmapDescriptorFactory.fromView(createMarkerView(R.mipmap.ic_dropoff_t))));

    }

    private View createMarkerView(int markerRes) {
        // The marker icon is a map_marker layout inflated with the given image.
        // BitmapDescriptorFactory.fromView then turns it into a bitmap.
        View view = View.inflate(this, R.layout.map_marker, null);
        SimpleDraweeView sdvMarker = (SimpleDraweeView) view.findViewById(R.id.sdv_map_marker);
        sdvMarker.setImageResource(markerRes);
        return view;
    }

    //设置自定义定位小蓝点
    private void setupMap() {
        // Registering this activity as the location source makes the map call activate and
        // deactivate here to get fixes.
        aMap.setLocationSource(this);
        UiSettings uiSettings = aMap.getUiSettings();
        //设置地图界面控件 缩放按钮(控件):是否显示.默认:true
        uiSettings.setZoomControlsEnabled(false);
        //地图上定位按钮(控件):是否显示
        uiSettings.setMyLocationButtonEnabled(false);
        //显示比例尺(控件):是否显示,默认:true
        uiSettings.setScaleControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(1);
        setupLocationStyle();
    }

    private void setupLocationStyle() {
        // The accuracy circle is hidden by a transparent stroke and fill with zero width. Only the
        // arrow icon, centred on the fix, is drawn.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_arrow));
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be bound here, and only ButterKnife.bind in initView sets it. This
        // call relies on that having run inside super.onCreate. The map's other lifecycle calls
        // are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // deactivate stops and destroys the location client, removing the poller stops further
        // status requests, and the unregister pairs with the register in initData.
        mMapView.onDestroy();
        deactivate();
        handler.removeCallbacks(statusPoller);
        unregisterReceiver(statusReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but the client is built only when none exists.
        // It runs in high-accuracy mode and reports to onLocationChanged.
        locationChangedListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();

        }
    }

    @Override
    public void deactivate() {
        // Nulling the client means the next activate builds and starts a new one.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored until the map has activated this source. An error code of 0 counts as
        // success: the fix is stored and passed to the map's location dot.
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {

                LogUtils.info("AmapErr----------定位成功，精度：" + amapLocation.getLongitude() + "纬度：" + amapLocation.getLatitude());
                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());


                locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                //根据地址更新城市
                String city = amapLocation.getCity();
                handleCity(city);

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtils.info("AmapErr-----------" + errText);
                String city = amapLocation.getCity();
                handleCity(city);
                ToastUtils.show(WaitCarActivity.this, getString(R.string.wc_text_faillocation));
            }
        }
    }

    public void handleCity(String newCity) {
        // The camera moves when the reported city is null or differs from the stored CITY_NAME,
        // which falls back to cc_sp_defaultcity. It moves to the stored city's centre, not the new
        // city's. A fix in the stored city leaves the camera alone.
        if (newCity != null) {
            String olddefault = preferences.getString(AppConstants.CITY_NAME, getString(R.string.cc_sp_defaultcity));
            if (!(newCity).equals(olddefault) && aMap != null) {
                moveToCityCenter();
            }
        } else {

            if (aMap != null) {
                moveToCityCenter();
            }
        }
    }

    public void moveToCityCenter() {
        // The district search is asynchronous, and its centre is applied at zoom 12 when the
        // callback arrives.
        MapSearchHelper.getInstance().searchDistrict(this, preferences.getString(AppConstants.CITY_NAME, getString(R.string.cc_sp_defaultcity)), new CenterCallback() {
            @Override
            public void onCenterReceived(LatLonPoint locat) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locat.getLatitude(), locat.getLongitude()), 12));
            }

        });
    }

    /**
     * Handles ACTION_WAIT_CAR_STATUS broadcasts. A missing isSuccess extra reads as false and
     * still overwrites paySuccess, and only a true value changes the status text.
     */
    private class StatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            paySuccess = intent.getBooleanExtra("isSuccess", false);
            if (paySuccess) {
                mStatus.setText(R.string.wc_tv_end);
            }
        }
    }
}
