/*
 * Shows a driver one passenger order and its driving route on an AMap map, and moves the order
 * through status values read from the launching intent. onCreate binds views, sets up the map and
 * location layer, and then calls loadOrderDetail. loadOrderDetail fetches the order, settles the
 * status, updates the toolbar and action button through refreshViewByStatus, and starts a route
 * search that onDriveRouteSearched draws. Button taps ask the server to accept, cancel or finish
 * the order, and a CountDownTimer sets status 2 when it runs out. The MapView receives the
 * activity's lifecycle calls, and an EventBus subscription lets a pushed cancellation close the
 * screen.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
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
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.bean.RentalOrder;
import com.dalribex.ycx.dialog.MessageDialog;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.dalribex.ycx.utils.AtyContainer;
import com.dalribex.ycx.utils.GaodeLocationUtil;
import com.dalribex.ycx.utils.GlobalData;
import com.dalribex.ycx.utils.Utils;
import com.dalribex.ycx.view.DriveRouteOverlay;
import com.dalribex.ycx.view.HitchRidePassengerHeadeInfo;
import com.garsanex.dependencieslib.overlay.BaseRouteOverlay;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the map as its LocationSource and camera listener, and as the geocode and route
 * search listener. Among those callbacks, only activate and onDriveRouteSearched do any work.
 */
public class TravelDriverRouteActivity extends BaseActivity implements AMap.OnCameraChangeListener,
        LocationSource, GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener {

    @BindView(R.id.back_btn)
    ImageButton back_btn;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.driverHeadInfo)
    HitchRidePassengerHeadeInfo driverHeadInfo;
    @BindView(R.id.tv_action)
    TextView tv_action;
    private AMap aMap;
    /**
     * Set in activate before startLocation2 runs, so each location fix can be handed back to the
     * map.
     */
    private OnLocationChangedListener locationChangedListener = null;
    private UiSettings uiSettings;
    private MyLocationStyle myLocationStyle;
    private GeocodeSearch geocodeSearch;
    private RouteSearch routeSearch;
    /**
     * Keeps the last drawn route so clearRoute can take it off the map before a new one is added.
     */
    private BaseRouteOverlay routeOverlay;
    private MessageDialog messageDialog;
    /**
     * Non-null only between startCountDown and cancelCountDown, which cancels it and sets it back
     * to null, so repeated cancels do nothing.
     */
    private CountDownTimer countDownTimer;
    /**
     * Parsed from the server reply in loadOrderDetail and null until that reply arrives.
     * refreshViewByStatus hands it to driverHeadInfo as it is.
     */
    private RentalOrder orderInfo;

    /**
     * -1 marks a missing value. loadOrderDetail, confirmCarpool, cancelOrder and confirmArrival
     * each return early while a value they need is still -1.
     */
    private int userId = -1;
    private int status = -1;//0:去接单    1:待出行    2:已出行
    private int orderId = -1;
    /**
     * Comes from the "priId" extra (-1 when absent) and is sent with userId and orderId when
     * accepting the order.
     */
    private int primaryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_driver_route);
        ButterKnife.bind(this);
        // The MapView has to receive onCreate before the map is used, since initScreen
        // calls getMap and loadOrderDetail. Moving the map setup means keeping this
        // lifecycle order.
        mMapView.onCreate(savedInstanceState);
        initScreen();
        // Listeners are attached after initScreen, and onClick dispatches on the view id.
        bindListeners();
    }

    protected void initScreen() {
        // Registered here and unregistered in onDestroy. While registered, messageComming receives
        // String events on the main thread.
        EventBus.getDefault().register(this);
        setToolbarWithText("乘客行程", R.mipmap.back_btn, null);
        aMap = mMapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // confirmCarpool skips its request while this stays -1.
        userId = Utils.toInt(GlobalData.getInstance().getUserId());
        initLocationStyle();
        // The order id, status and primary id come from the "id", "type" and "priId" extras, each
        // defaulting to -1.
        orderId = getIntent().getIntExtra("id", -1);
        status = getIntent().getIntExtra("type", -1);
        primaryId = getIntent().getIntExtra("priId", -1);
        // Must run after the extras are read, because it returns at once while status or orderId
        // is -1.
        loadOrderDetail();
        AtyContainer.getInstance().addActivity(this);
    }

    /**
     * Skips all setup when aMap is null. Setting this activity as location source and enabling
     * my-location makes the map call activate, which starts locating.
     */
    private void initLocationStyle() {
        if (aMap != null) {
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_locate_point));
            // Colour 0 is fully transparent, so the accuracy circle's fill and border are hidden
            // and only the icon shows.
            myLocationStyle.strokeColor(0);
            myLocationStyle.radiusFillColor(0);
            myLocationStyle.anchor(0.5f, 0.5f);
            myLocationStyle.strokeWidth(1.0f);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);
        }
    }

    protected void bindListeners() {
        back_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        tv_action.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                // Closes the activities tracked by AtyContainer and then this page, which is close
                // to what the back key does in onKeyDown.
                AtyContainer.getInstance().finishAllActivity();
                finishPage();
                break;
            case R.id.right_btn:
                //status == 1 就预约取消  status==2，就乘客行程投诉
                if (status == 1) {
                    // "Yes" calls cancelOrder. Its success handler dismisses this dialog, so the
                    // dialog stays up while the request runs.
                    messageDialog = new MessageDialog("提示", "您是否确定要取消？", null, "是", "否", false);
                    messageDialog.show(getSupportFragmentManager(), "MessageDialog");
                    messageDialog.setListener(new MessageDialog.ActionListener() {
                        @Override
                        public void onConfirm() {
                            cancelOrder();
                        }

                        @Override
                        public void onCancel() {
                            messageDialog.dismiss();
                        }
                    });
                } else if (status == 2) {
                    if (orderId != -1 && orderInfo != null) {
                        // orderInfo is set only after loadOrderDetail returns. A tap here before
                        // the response arrives does nothing.
                        int  coverId = orderInfo.getOrderType();
                        // The order type goes out as coverId, with orderType fixed at 1 and
                        // isIdentity set to true.
                        startActivity(new Intent(context, ComplaintsActivity.class)
                                .putExtra("coverId", coverId)
                                .putExtra("orderType", 1)
                                .putExtra("orderId", orderId)
                                .putExtra("isIdentity", true));
                        animatePageEnter();

                    }
                }
                break;
            case R.id.tv_action:
                // Status 0 accepts the order. Status 1 only shows a notice and sends no request.
                // Status 2 asks for confirmation before reporting arrival.
                if (status == 0) {
                    confirmCarpool();
                } else if (status == 1) {
                    messageDialog = new MessageDialog("提示", "还未到达出发时间，不能完成送达", null, "确定", "取消", false);
                    messageDialog.show(getSupportFragmentManager(), "MessageDialog");
                    messageDialog.setListener(new MessageDialog.ActionListener() {
                        @Override
                        public void onConfirm() {
                            messageDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            messageDialog.dismiss();
                        }
                    });
                } else if (status == 2) {
                    messageDialog = new MessageDialog("提示", "是否确认已将乘客送达到预定目的地", null, "确定", "取消", false);
                    messageDialog.show(getSupportFragmentManager(), "MessageDialog");
                    messageDialog.setListener(new MessageDialog.ActionListener() {
                        @Override
                        public void onConfirm() {
                            // On success, confirmArrival opens the order info page and closes this
                            // one.
                            confirmArrival();
                            messageDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            messageDialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageComming(String data) {
        try {
            JSONObject all = new JSONObject(data);
            String method = all.optString("method");
            JSONObject con = all.optJSONObject("con");
            if (method.equals("USER_CANCEL_RIDE__PLUSH")) {
                String msg = con.optString("msg");
                // The message shown is the "msg" field from con. Confirming closes the tracked
                // activities and this page.
                final MessageDialog dialog = new MessageDialog("提示", msg, null, "确定", null, true);
                dialog.show(getSupportFragmentManager(), "MessageDialog");
                dialog.setListener(new MessageDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        AtyContainer.getInstance().finishAllActivity();
                        TravelDriverRouteActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        } catch (JSONException e) {
            // Text that is not valid JSON only prints the stack trace and leaves the screen as it
            // is.
            e.printStackTrace();
        }
    }

    private void drawRoute(LatLonPoint startPoint, LatLonPoint endPoint) {
        // A new RouteSearch is made on each call, with this activity as listener, so the result
        // comes back asynchronously in onDriveRouteSearched.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Keeps the map's listener so each fix in startLocation2 can be forwarded to it.
        this.locationChangedListener = listener;
        startLocation2();
    }

    @Override
    public void deactivate() {

    }

    private void startLocation2() {
        // On each fix, the camera is moved to the fix at zoom 15 twice: once through moveCameraTo
        // and once more with an identical update here.
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
            @Override
            public void locationResult(AMapLocation aMapLocation) {
                moveCameraTo(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Forwarding the fix to the map's listener is what lets the map draw the
                // my-location icon in the style set in initLocationStyle.
                locationChangedListener.onLocationChanged(aMapLocation);
                // The camera listener is attached only after the first fix, and its two callbacks
                // are empty.
                aMap.setOnCameraChangeListener(TravelDriverRouteActivity.this);
                LatLng centerPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(centerPoint, 15, 0, 0));
                // Repeats the same camera move when the map finishes loading, on top of the
                // immediate animateCamera below.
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

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView keeps its own state in the bundle, so the activity has to pass the bundle
        // on.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Stops any running countdown so its onFinish cannot update views after the page is
        // destroyed.
        cancelCountDown();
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
     * Centres the camera on the point at zoom 15 with zero tilt and bearing. It also runs the same
     * move once the map has loaded.
     */
    private void moveCameraTo(double lat, double lng) {
        LatLng centerPoint = new LatLng(lat, lng);
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(centerPoint, 15, 0, 0));
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.animateCamera(cameraUpdate);
            }
        });
        aMap.animateCamera(cameraUpdate);
    }

    /**
     * Runs for endTime minus startTime milliseconds and ticks each second with no per-tick work.
     * When it finishes, it sets status 2 and refreshes the view. Example: endTime 1,060,000 and
     * startTime 1,000,000 give a 60,000 ms timer. A duration of zero or less finishes at once.
     */
    private void startCountDown(long endTime, long startTime) {
        long duration = endTime - startTime;
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                status = 2;
                refreshViewByStatus();
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void loadOrderDetail() {
        // Without both intent values the request is skipped, so orderInfo stays null and no route
        // is drawn.
        if (status == -1 || orderId == -1) return;
        ServerApi2.getUserAndOrder(status, orderId, new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResult((ResultData) response);
            }

            public void handleResult(ResultData rd) {
                // The whole result object is parsed into a RentalOrder through Gson, and the
                // TypeToken supplies the target type.
                JSONObject hitchData = rd.getResultJsonObject();//车主行程的所有数据
                Gson gson = new Gson();
                orderInfo = gson.fromJson(hitchData.toString(), new TypeToken<RentalOrder>() {
                }.getType());
                // A positive updateTime minus createTime sets status 2. Otherwise status 1 starts
                // a countdown, and status 0 stays as it is. Example: createTime 5000 and
                // updateTime 9000 give 4000, so status becomes 2.
                long endTime = orderInfo.getUpdateTime();
                long startTime = orderInfo.getCreateTime();
                long duration = endTime - startTime;
                if (duration > 0) {
                    status = 2;
                } else if (status == 1) {
                    // The arguments are passed as (startTime, endTime), so the duration is
                    // createTime minus updateTime. Here that value is 0 or more: the time left until createTime.
                    TravelDriverRouteActivity.this.startCountDown(startTime, endTime);
                }
                // Runs only after the status is final, so the toolbar and button match it.
                refreshViewByStatus();
                // The route goes from the order's start point to its end point and is drawn when
                // the asynchronous search returns.
                LatLonPoint startPoint = new LatLonPoint(orderInfo.getStartLng(), orderInfo.getStartLat());
                LatLonPoint endPoint = new LatLonPoint(orderInfo.getEndLng(), orderInfo.getEndLat());
                drawRoute(startPoint, endPoint);
            }
        });
    }

    /**
     * For status 0 to 2, sets the action button text, the toolbar title and right-hand text, and
     * rebinds the passenger header. Status 3 or any other value changes nothing. Status 2 also
     * stops any countdown, since its finish would only repeat this switch.
     */
    private void refreshViewByStatus() {
        if (status == 0) {
            tv_action.setText("确认同行");
            setToolbarWithText("乘客行程", R.mipmap.back_btn, null);
            driverHeadInfo.bindData(orderInfo);
        } else if (status == 1) {
            tv_action.setText("送达乘客");
            setToolbarWithText("待出行", R.mipmap.back_btn, "取消订单");
            driverHeadInfo.bindData(orderInfo);
        } else if (status == 2) {
            cancelCountDown();
            tv_action.setText("送达乘客");
            setToolbarWithText("出行中", R.mipmap.back_btn, "投诉");
            driverHeadInfo.bindData(orderInfo);
        } else if (status == 3) {
        }
    }

    private void confirmCarpool() {
        // Needs both the primary id from the intent and the logged-in user id.
        if (primaryId == -1 || userId == -1) return;
        showProgress("加载中...");
        ServerApi2.takeInOrder(userId, primaryId, orderId, new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResult((ResultData) response);
            }

            public void handleResult(ResultData rd) {
                JSONObject object = rd.getResultJsonObject();
                // The server's startTime is passed as the end and curmilli as the start, so the
                // timer runs from the server's current time to the start time. Example: startTime
                // 1,800,000 and curmilli 1,200,000 give 600,000 ms.
                long endTime = object.optLong("startTime");
                long startTime = object.optLong("curmilli");
                TravelDriverRouteActivity.this.startCountDown(endTime, startTime);
                Utils.showToast(context,rd.getMessage());
                // Set after the timer is started, and the view then shows the status-1 controls.
                status = 1;
                refreshViewByStatus();
            }

            @Override
            public void onResult() {
                super.onResult();
                // Hides the progress indicator that was shown before the request.
                dismissProgress();
            }

            @Override
            public void onError(Call call, String message) {
                super.onError(call, message);
                Utils.showToast(context, message);
            }
        });
    }

    private void confirmArrival() {
        if (orderId == -1) return;
        showProgress("加载中...");
        ServerApi2.endProvidePath(orderId, new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResult((ResultData) response);
            }

            public void handleResult(ResultData rd) {
                Utils.showToast(context,rd.getMessage());
                // On success, opens the order info page for this order with type 1 and closes this
                // page.
                startActivity(new Intent(context, HitchDriverOrderInfoActivity.class)
                        .putExtra("orderId", orderId)
                        .putExtra("type", 1));
                finishPage();
            }

            @Override
            public void onResult() {
                super.onResult();
                dismissProgress();
            }

            @Override
            public void onError(Call call, String message) {
                super.onError(call, message);
                Utils.showToast(context,message);
            }
        });
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    private void clearRoute() {
        // Clears the map and then takes the previous route overlay off it, so only the new route
        // stays.
        aMap.clear();
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only a successful search with at least one path is drawn. Errors and empty results leave
        // the map unchanged.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    clearRoute();
                    // Only the first returned path is drawn.
                    final DrivePath drivePath = result.getPaths().get(0);
                    routeOverlay = new DriveRouteOverlay(this, aMap, drivePath, result.getStartPos(), result.getTargetPos(), null);
                    routeOverlay.removeFromMap();
                    routeOverlay.setTrafficEnabled(false);
                    // The new overlay is removed first, drawn without traffic colouring, and the
                    // camera is fitted to the route's span before the overlay is added.
                    routeOverlay.zoomToSpan();
                    routeOverlay.addToMap();
                } else if (result.getPaths() == null) {
                }
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    //重写父类返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Closes the tracked activities, then lets super handle the back key for this
                // page.
                AtyContainer.getInstance().finishAllActivity();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Cancels the order as the driver. On success it shows the server message, dismisses the
     * confirm dialog, and closes the tracked activities and this page. On failure it only shows
     * the error, and the dialog stays open.
     */
    private void cancelOrder() {
        if (orderId == -1) return;
        showProgress("加载中...");
        ServerApi2.cancelRideOrderByDriver(orderId, new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResult((ResultData) response);
            }

            public void handleResult(ResultData rd) {
                Utils.showToast(context,rd.getMessage());
                // messageDialog here is the cancel dialog that onClick stored in the field.
                messageDialog.dismiss();
                AtyContainer.getInstance().finishAllActivity();
                TravelDriverRouteActivity.this.finish();
            }

            @Override
            public void onError(Call call, String message) {
                super.onError(call, message);
                Utils.showToast(context,message);
            }

            @Override
            public void onResult() {
                super.onResult();
                dismissProgress();
            }
        });
    }
}
