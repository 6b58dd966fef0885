/*
 * Shows a passenger's ride order on a map while it moves through waiting, accepted, travelling and
 * completed states. onCreate binds the views, and initScreen sets up the map, location layer and
 * EventBus registration. initScreen then reads the order id and status from the intent and calls
 * loadOrderDetail. The detail response and pushed EventBus messages both overwrite orderInfo and
 * orderStatus and then call refreshOrderStatus, which switches the toolbar text, the driver panel
 * and the timers. One CountDownTimer updates the remaining-time label while the order waits; the
 * other sets the status to travelling when it runs out. onDestroy cancels both timers and
 * unregisters from EventBus.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.bean.OrderDetailInfo;
import com.dalribex.ycx.dialog.MessageDialog;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.dalribex.ycx.utils.AtyContainer;
import com.dalribex.ycx.utils.GaodeLocationUtil;
import com.dalribex.ycx.utils.GlobalData;
import com.dalribex.ycx.utils.StringUtils;
import com.dalribex.ycx.utils.TimeUtils;
import com.dalribex.ycx.utils.Utils;
import com.dalribex.ycx.view.HitchRideDriverHeadeInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台单：乘客出行路线
 */
public class TravelRouteActivity extends BaseActivity implements AMap.OnCameraChangeListener,
        LocationSource, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.back_btn)
    ImageButton back_btn; // 返回

    @BindView(R.id.driverHeadInfo)
    HitchRideDriverHeadeInfo driverHeadInfo;

    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;

    @BindView(R.id.map)
    MapView mMapView;

    @BindView(R.id.right_btn)
    TextView right_btn;

    @BindView(R.id.owner_num)
    TextView owner_num;

    @BindView(R.id.remaining_time)
    TextView remaining_time;

    @BindView(R.id.pop_box_contents)
    LinearLayout pop_box_contents;
    private AMap aMap;
    private MyLocationStyle locationStyle;
    private UiSettings uiSettings;
    /**
     * Stays null until the map calls activate; startLocation3's callback passes each location fix
     * to it.
     */
    private OnLocationChangedListener locationListener = null;
    private GeocodeSearch geocodeSearch;

    private CountDownTimer orderCountdown;// 订单倒计时
    private CountDownTimer cancelCountdown;
    private MessageDialog dialog;
    private String userId;

    /**
     * -1 means the intent had no "id" extra, and then loadOrderDetail and cancelOrder return at
     * once.
     */
    private int orderId = -1;

    /**
     * Codes as refreshOrderStatus reads them: 0 waiting for a driver, 1 accepted, 2 travelling, 3
     * completed. -1 means no "type" extra was given.
     */
    private int orderStatus = -1;

    /**
     * Replaced as a whole by the detail response and by each order push, and null until the first
     * of those arrives.
     */
    private OrderDetailInfo orderInfo;

    /**
     * Setup order matters: the layout must be set before initScreen reads the bound views and
     * the map, and the MapView must get onCreate before it draws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_route);
        ButterKnife.bind(this);

        initScreen();

        mMapView.onCreate(savedInstanceState);
        // 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。

        bindClickListeners();
    }

    /**
     * Left empty; the layout, binding and setup all run from onCreate.
     */
    @Override
    protected void initView() {

    }

    /**
     * Does the whole screen setup: toolbar, map, geocoder, location style, reading the intent
     * extras and the first order load.
     */
    protected void initScreen() {
        // 注册EventBus监听
        EventBus.getDefault().register(this);

        // The toolbar starts in the waiting state, and refreshOrderStatus rewrites the title and
        // the right-button text on each status change.
        setToolbarWithText("等待应答", R.mipmap.back_btn,
                "取消订单");
        // Placeholder until the first countdown tick. The span from index 4 to the end colours
        // only the time, after the four-character label.
        remaining_time.setText(StringUtils.getSpannableString(context,
                "剩余时间 00:00", 4, "剩余时间 00:00".length(), R.color.color_txt_orange));
        // 获取地图
        aMap = mMapView.getMap();

        // 设置缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

        // 初始化UI控件
        uiSettings = aMap.getUiSettings();
        // Hides the map's built-in zoom and my-location buttons.
        uiSettings.setZoomControlsEnabled(false);/**设置缩放按钮是否显示*/
        uiSettings.setMyLocationButtonEnabled(false);

        // 逆地址编码
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // userId is read here but nothing below in this class uses it.
        userId = GlobalData.getInstance().getUserId();

        // 初始化定位
        initLocationStyle();

        // Starts in the waiting layout: the pop box is hidden, while the owner count and remaining
        // time are shown.
        pop_box_contents.setVisibility(View.GONE);
        owner_num.setVisibility(View.VISIBLE);
        remaining_time.setVisibility(View.VISIBLE);

        // Both extras default to -1, which makes loadOrderDetail return without sending a request.
        orderId = getIntent().getIntExtra("id", -1);
        orderStatus = getIntent().getIntExtra("type", -1);

        loadOrderDetail();

        // Adds this screen to AtyContainer, whose finishAllActivity is called on the exit paths
        // below.
        AtyContainer.getInstance().addActivity(this);
    }

    protected void bindClickListeners() {
        back_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back and right buttons are handled here; other ids reach only super.onClick.
        switch (v.getId()) {
            case R.id.back_btn: // 返回
                AtyContainer.getInstance().finishAllActivity();
                finish();
                break;
            case R.id.right_btn:
                // The right button does two jobs. In statuses 0 and 1 its text is "取消订单" and it
                // asks to cancel the order; in any other status it opens the complaint screen.
                if (orderStatus == 0 || orderStatus == 1) {
                    dialog = new MessageDialog("提示", "您是否确定要取消？", null,
                            "是", "否", false);
                    dialog.show(getSupportFragmentManager(), "MessageDialog");
                    dialog.setListener(new MessageDialog.ActionListener() {

                        @Override
                        public void onConfirm() {
                            // cancelOrder dismisses the dialog field only after the server answers
                            // successfully, so the dialog stays open while the request runs.
                            cancelOrder();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });

                } else {
                    // The complaint screen needs a loaded order, so a tap before the detail
                    // response arrives does nothing.
                    if (orderId != -1 && orderInfo != null) {
                        // The value passed as "coverId" comes from getSeatCount.
                        int coverId = orderInfo.getSeatCount();
                        startActivity(new Intent(context, ComplaintsActivity.class)
                                .putExtra("coverId", coverId)
                                .putExtra("orderType", 1)
                                .putExtra("orderId", orderId)
                                .putExtra("isIdentity", false));
                        animatePageEnter();
                    }
                }

                break;
        }
    }

    @Override
    protected void initData() {

    }

    private void startOrderCountdown() {
        // The duration is getStartTime minus getEndTime, with one tick per second. For example,
        // start 600000 and end 0 give a ten-minute countdown. A difference of zero or less makes
        // Android's CountDownTimer call onFinish straight away.
        orderCountdown = new CountDownTimer(orderInfo.getStartTime()
                - orderInfo.getEndTime(), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // When finished is true, the tick leaves the label untouched.
                if (finished) {
                    return;
                }
                // Example: 125000 ms left becomes 125 seconds for TimeUtils.secToTime; the integer
                // division drops any part of a second.
                String target = String.format(Locale.CHINA, "剩余时间 %s",
                        TimeUtils.secToTime((int) (millisUntilFinished / 1000)));
                remaining_time.setText(StringUtils.getSpannableString(context,
                        target, 4, target.length(), R.color.color_txt_orange));
            }

            @Override
            public void onFinish() {
                // When the timer expires, no driver has answered. The dialog's only button closes
                // the whole AtyContainer stack.
                dialog = new MessageDialog("提示", "您发布的顺风车需求无车主应答", null,
                        "确定", null, true);
                dialog.show(getSupportFragmentManager(), "MessageDialog");
                dialog.setListener(new MessageDialog.ActionListener() {

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        // 跳转至首页
                        AtyContainer.getInstance().finishAllActivity();
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        };

        orderCountdown.start();
    }

    private void startCancelCountdown(long startTime, long endTime) {
        // Uses the same start-minus-end duration. When it ends, the order is treated as travelling
        // (status 2), and the refresh also stops both timers.
        cancelCountdown = new CountDownTimer(startTime - endTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                orderStatus = 2;
                refreshOrderStatus();
            }
        };

        cancelCountdown.start();
    }

    private void stopCancelCountdown() {
        // The null checks let both stop methods be called repeatedly or before any timer exists;
        // nulling the field lets the check pass after a cancel.
        if (cancelCountdown != null) {
            cancelCountdown.cancel();
            cancelCountdown = null;
        }
    }

    private void stopOrderCountdown() {
        if (orderCountdown != null) {
            orderCountdown.cancel();
            orderCountdown = null;
        }
    }

    private void initLocationStyle() {
        // Without a map there is nothing to style, so the location layer is not set up.
        if (aMap == null) {
            return;
        }

        locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.iv_locate_point));
        // The transparent stroke and fill hide the accuracy circle, and the 0.5/0.5 anchor centres
        // the icon on the fix.
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.radiusFillColor(Color.TRANSPARENT);
        locationStyle.anchor(0.5f, 0.5f);
        locationStyle.strokeWidth(1.0f);
        aMap.setMyLocationStyle(locationStyle);
        // Making this activity the map's LocationSource means the map calls activate when the
        // location layer is enabled on the next line.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 逆地址编码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    /**
     * 地址编码
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        // Kept so startLocation3's callback can forward each fix to the map's location layer.
        this.locationListener = listener;

        startLocation3();
    }

    private void startLocation3() {
        // Each result recentres the camera at zoom 15 and moves the map's location icon through
        // locationListener.
        GaodeLocationUtil.getInstance().startLocation(
                new GaodeLocationUtil.AMapLocationSuccessListener() {

                    @Override
                    public void locationResult(AMapLocation aMapLocation) {
                        moveCameraTo(aMapLocation.getLatitude(),
                                aMapLocation.getLongitude());

                        // Depends on activate having stored the listener before any fix arrives.
                        locationListener.onLocationChanged(aMapLocation);

                        LatLng locationLatlng = new LatLng(aMapLocation.getLatitude(),
                                aMapLocation.getLongitude());
                        final CameraUpdate cameraUpdate = CameraUpdateFactory
                                .newCameraPosition(new CameraPosition(locationLatlng, 15, 0, 0));
                        // Replaces the map-loaded listener that moveCameraTo just set. The same
                        // update also runs at once, so the camera moves whether or not the map has
                        // finished loading.
                        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                            @Override
                            public void onMapLoaded() {
                                aMap.animateCamera(cameraUpdate);
                            }
                        });
                        aMap.animateCamera(cameraUpdate);
                    }
                });
    }

    private void moveCameraTo(double latitude, double longitude) {
        // The camera is placed at this point with zoom 15 and no tilt or bearing.
        final LatLng locationLatlng = new LatLng(latitude, longitude);

        final CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(locationLatlng, 15, 0, 0));

        // The update is queued for map load and also run now, so a call made before the map has
        // loaded still takes effect.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.animateCamera(cameraUpdate);
            }
        });

        aMap.animateCamera(cameraUpdate);
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The message panel is hidden while the camera moves and shown again in
        // onCameraChangeFinish once it stops.
        ll_msg.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        ll_msg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state, so each lifecycle step must be forwarded to it.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timers are cancelled here so their callbacks do not update views after the screen is
        // gone.
        mMapView.onDestroy();

        // 结束倒计时
        stopOrderCountdown();
        stopCancelCountdown();

        // 取消EventBus监听
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        // The request needs both the status and the id, so if either extra was missing no request
        // is sent.
        if (orderId == -1 || orderStatus == -1) {
            return;
        }

        // The progress view is dismissed in the callback's onResult.
        showProgress("加载中...");

        ServerApi2.getDriverAndOrder(orderStatus, orderId,
                new HttpUtils.ResultCallback() {

                    @Override
                    public void onResult() {
                        super.onResult();
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(Object object) {
                        ResultData resultData = (ResultData) object;
                        JSONObject jsonObject = resultData.getResultJsonObject();

                        // The result JSON is parsed into a fresh OrderDetailInfo, replacing any
                        // earlier one.
                        orderInfo = new Gson().fromJson(jsonObject.toString(),
                                new TypeToken<OrderDetailInfo>() {
                                }.getType());

                        long endTime = orderInfo.getEndTime();
                        long startTime = orderInfo.getStartTime();

                        // A positive end-minus-start makes the order count as travelling.
                        // Otherwise an accepted order (status 1) starts the cancel countdown over
                        // start minus end. For example, start 300000 and end 0 give a 300-second
                        // countdown.
                        if (endTime - startTime > 0) {
                            orderStatus = 2;
                        } else {
                            if (orderStatus == 1) {
                                startCancelCountdown(startTime, endTime);
                            }
                        }

                        // For status 0 this starts the remaining-time countdown, which can only
                        // run now that orderInfo is set.
                        refreshOrderStatus();

                        LatLng startPoint, endPoint;
                        // The start marker takes its latitude from getBasePrice and its longitude
                        // from getTotalPrice; the end marker uses getTimePrice and
                        // getMileagePrice.
                        startPoint = new LatLng(orderInfo.getBasePrice(),
                                orderInfo.getTotalPrice());
                        endPoint = new LatLng(orderInfo.getTimePrice(),
                                orderInfo.getMileagePrice());
                        addMarker(startPoint, R.mipmap.location_start, null);
                        addMarker(endPoint, R.mipmap.location_end, null);
                    }

                    @Override
                    public void onError(Call call, String errMsg) {
                        super.onError(call, errMsg);

                        Utils.showToast(context, errMsg);
                    }
                });
    }

    /**
     * 添加地图标记
     */
    private void addMarker(LatLng position, int resourceID, String snippet) {
        // A null snippet means the marker gets no title bubble; both callers pass null.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(position);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(resourceID));
        if (snippet != null) {
            markerOptions.title(snippet); // 气泡内容
        }

        aMap.addMarker(markerOptions);
    }


    /**
     * 处理订单出行状态变化
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageComming(String json) {
        // Pushed messages are JSON strings with a "method" name and a "con" object.
        // ThreadMode.MAIN delivers them on the main thread, so views can be updated here directly.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string when "method" is missing, so such a message
            // matches no branch.
            String method = jsonObject.optString("method");
            JSONObject content = jsonObject.optJSONObject("con");

            if (method.equals("RIDEORDER_USER_PLUSH")) // 等待应答中（有车主接单）
            {
                orderInfo = new Gson().fromJson(content.toString(),
                        new TypeToken<OrderDetailInfo>() {
                        }.getType());

                // Pushes for other orders are skipped. The order is matched on getOrderType, and
                // the new status is read from getPassengerCount.
                if (this.orderId == orderInfo.getOrderType()) {
                    orderStatus = orderInfo.getPassengerCount();
                    refreshOrderStatus();

                    // The accepted push also starts the cancel countdown, which moves the order to
                    // status 2 when it runs out.
                    startCancelCountdown(orderInfo.getStartTime(),
                            orderInfo.getEndTime());
                }

            } else if (method.equals("ENDPOINT_USER_PLUSH")) {
                orderInfo = new Gson().fromJson(content.toString(),
                        new TypeToken<OrderDetailInfo>() {
                        }.getType());

                if (this.orderId == orderInfo.getOrderType()) {
                    // This push only updates the status and refreshes the screen; no timer is
                    // started.
                    orderStatus = orderInfo.getPassengerCount();
                    refreshOrderStatus();
                }

            } else if (method.equals("DRIVER_CANCEL_RIDE__PLUSH")) // 车主取消订单
            {
                String msg = content.optString("msg");
                // This local dialog hides the field of the same name, so the field and
                // cancelOrder's dismiss are unaffected.
                final MessageDialog dialog = new MessageDialog("提示", msg, null, "确定", null, true);
                dialog.show(getSupportFragmentManager(), "MessageDialog");
                dialog.setListener(new MessageDialog.ActionListener() {

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        AtyContainer.getInstance().finishAllActivity();
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged, and the screen stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * 刷新订单状态
     */
    private void refreshOrderStatus() {
        // Statuses other than 0 to 3 leave the screen unchanged.
        if (orderStatus == 0) // 等待应答中
        {
            // The countdown reads its start and end times from orderInfo, so nothing starts
            // without it.
            if (orderInfo != null) {
                startOrderCountdown();
            }

        } else if (orderStatus == 1) // 已接单（等待出行）
        {
            // Accepted: the waiting countdown stops, the message panel hides and the driver panel
            // shows orderInfo.
            stopOrderCountdown(); // 结束倒计时
            ll_msg.setVisibility(View.GONE);

            setToolbarWithText("待出行", R.mipmap.back_btn,
                    "取消订单");

            driverHeadInfo.setVisibility(View.VISIBLE);
            driverHeadInfo.bindData(orderInfo);

        } else if (orderStatus == 2) // 出行中
        {
            // Travelling: both timers stop and the right button becomes the complaint button.
            stopOrderCountdown(); // 结束倒计时
            stopCancelCountdown(); // 结束倒计时
            ll_msg.setVisibility(View.GONE);

            setToolbarWithText("出行中", R.mipmap.back_btn,
                    "投诉");

            driverHeadInfo.setVisibility(View.VISIBLE);
            driverHeadInfo.bindData(orderInfo);

        } else if (orderStatus == 3) // 已完成
        {
            // Completed: opens the detail screen with getOrderType as the order id and the string
            // "1" as the order type, then closes the whole stack.
            startActivity(new Intent(context, OrderDetail2Activity.class)
                    .putExtra("orderId", orderInfo.getOrderType()).putExtra(
                            "orderType", "1"));

            AtyContainer.getInstance().finishAllActivity();
            finish();
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // With no order id there is nothing to cancel, so no request is sent.
        if (orderId == -1) {
            return;
        }

        showProgress("加载中...");

        ServerApi2.cancelRideOrder(orderId, new HttpUtils.ResultCallback() {

            @Override
            public void onResult() {
                super.onResult();
                dismissProgress();
            }

            @Override
            public void onResponse(Object object) {
                ResultData result = (ResultData) object;

                Utils.showToast(TravelRouteActivity.this.context, result.getMessage());
                // This closes the confirmation dialog held in the dialog field before the stack is
                // closed.
                dialog.dismiss();
                AtyContainer.getInstance().finishAllActivity();
                finish();
            }

            @Override
            public void onError(Call call, String errMsg) {
                // On failure only a toast is shown; the confirmation dialog and the screen stay
                // open.
                super.onError(call, errMsg);

                Utils.showToast(TravelRouteActivity.this.context, errMsg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 返回
                // The back key also clears the AtyContainer stack, then passes the key on to super
                // for normal handling.
                AtyContainer.getInstance().finishAllActivity();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

}
