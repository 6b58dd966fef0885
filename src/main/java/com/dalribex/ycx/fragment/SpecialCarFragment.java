/*
 * Drives the passenger's special-car screen on a map: choosing start and end points, picking one
 * of three car types, getting a price, placing an immediate or scheduled order, then following
 * that order through waiting, driver accepted, in service and payment. Location results and camera
 * stops feed reverse geocoding, whose result sets the start point and triggers both the price
 * request and a nearby-driver query posted over EventBus. Driver lists and order-status events
 * come back as EventBus subscriptions, mostly on the main thread. A one-second poll timer counts
 * waiting seconds through a Handler, while a one-minute refresh timer and onResume ask the server
 * for the current order state and replay it through the same event handlers. The flags
 * isFindingDriver and isCameraListening gate driver queries and camera tracking, and resetUi
 * returns all of this state to the idle screen.
 */
package com.dalribex.ycx.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.DriverHomeActivity;
import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.activity.OrderDetailActivity;
import com.dalribex.ycx.activity.OrderDetailExceptionActivity;
import com.dalribex.ycx.activity.SearchActivity;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.status.CancelOrderEvent;
import com.dalribex.ycx.status.FragmentStartEvent;
import com.dalribex.ycx.status.GoBackEvent;
import com.dalribex.ycx.status.ItemState;
import com.dalribex.ycx.dialog.MessageDialog;
import com.dalribex.ycx.dialog.SelectDateDlalog;
import com.dalribex.ycx.netty.nettybean.CloseCancelDialog;
import com.dalribex.ycx.netty.nettybean.ConnectSuccessful;
import com.dalribex.ycx.netty.nettybean.DriverCancelOrder;
import com.dalribex.ycx.netty.nettybean.DriverGrabLocation;
import com.dalribex.ycx.netty.nettybean.DriverLocation;
import com.dalribex.ycx.netty.nettybean.DriverPositionListReq;
import com.dalribex.ycx.netty.nettybean.DriverPositionListRsp;
import com.dalribex.ycx.netty.nettybean.MessageEvent;
import com.dalribex.ycx.netty.nettybean.NoticeUserToPay;
import com.dalribex.ycx.netty.nettybean.RobOrderSuccessRsp;
import com.dalribex.ycx.netty.nettybean.StartBillingRsp;
import com.dalribex.ycx.netty.nettybean.WaitForTheReply;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.dalribex.ycx.utils.AnimationUtil;
import com.dalribex.ycx.utils.GaodeLocationUtil;
import com.dalribex.ycx.utils.GlobalData;
import com.dalribex.ycx.utils.StringUtils;
import com.dalribex.ycx.utils.TimeUtils;
import com.dalribex.ycx.utils.Utils;
import com.dalribex.ycx.view.DriverHeadInfo;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 专车Fragment页面
 */

public class SpecialCarFragment extends BaseFragment implements AMap.OnCameraChangeListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Not assigned anywhere in this class; initViews passes it to bindListeners and initMap, and
     * neither of them reads its parameter.
     */
    private View view = null;
    /**
     * Taken from mMapView in initMap; almost every handler below dereferences it, so they all rely
     * on initViews having run first.
     */
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Supplied by the map in activate; the location callback in startLocation6 forwards each
     * result to it so the map can draw the location dot.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Asynchronous reverse geocoder; its results arrive in onRegeocodeSearched because this
     * fragment is registered as its listener.
     */
    private GeocodeSearch geocodeSearch;

    /**
     * Set when the start is chosen on the search page and consumed once by onRegeocodeSearched,
     * which then keeps the searched address and point instead of the geocoded ones.
     */
    private boolean startFromSearch = false;    // 标志是否从地址搜索页面点击确定，控制UI是否移动
    /**
     * Set when an end point comes back from the search page and cleared in the same
     * onActivityResult call once the end text is shown.
     */
    private boolean endFromSearch = false;

    /**
     * -1 means no type chosen; the three car buttons set 1, 2 or 3, and the value is sent both as
     * the id in the driver query and to the price and order requests.
     */
    private int carType = -1;            // 车型选择
    // 用于获取起点
    private LatLonPoint startPoint;
    // 用于获取终点
    private LatLonPoint endPoint;
    // 起点描述地址
    private String startAddress;
    // 终点描述地址
    private String endAddress;
    /**
     * Holds the latest search-page result, start or end alike; connectSuccessful treats 0 in
     * either coordinate as not set.
     */
    private double currentLat;  // 从地址搜索页面返回的纬度
    private double currentLng;  // 从地址搜索页面返回的经度

    /**
     * uploadDriverPosition does nothing while this is false; waitForTheReply, robOrderSuccess and
     * startBilling set it false, and resetUi sets it true again.
     */
    private boolean isFindingDriver = true;     // 是否是查找司机的状态（一下单，马上改变这个状态，所有与获取司机位置、状态相关的都要判断）
    /**
     * True means the camera listener still has to be attached on the next location result;
     * startLocation6 attaches it once and clears the flag, and resetUi sets it back to true.
     */
    private boolean isCameraListening = true;   // 用来设置当前地图是否监听位置变化（默认是监听的）
    /**
     * Stays null unless billing has started; noticeUserToPay uses its presence to pick between the
     * two order pages.
     */
    private StartBillingRsp startBillingRsp;    // 开始计费，用来保存代入订单详情页面
    /**
     * Null whenever no waiting count is running; onOrderWaiting checks for null so repeated state
     * queries do not start a second timer.
     */
    private Timer pollTimer;                    // 等待司机接单的计时器
    /**
     * Started in onStart and stopped in onStop or when payment is requested; it drives the
     * periodic queryOrderState.
     */
    private Timer refreshTimer;                 // 定时刷新订单状态的计时器

    // 用来设置获取的地址
    private String regeocodeAddress;
    /**
     * Voucher amount from the last price response; it is shown to the user and sent back unchanged
     * when an order is placed.
     */
    private double voucher;
    private double orderMoney;      // 订单报价，下单需要用到
    /**
     * waitTime is in milliseconds, as the division by 1000 in timerHandler and the comparison with
     * currentTime - orderTime in onOrderWaiting both show.
     */
    private long waitTime, orderTime;       // 等待时长，订单生成的时间戳
    /**
     * Null or empty means there is no active order, and both the cancel and continue-wait calls
     * then do nothing.
     */
    private String orderNum;        // 下单的订单号
    /**
     * Taken from the price response with optInt, so it is 0 when the key is missing; it is passed
     * through to the order submission.
     */
    private int deducId;

    /**
     * Incremented once per poll tick, restored from server timestamps in onOrderWaiting, and reset
     * to 0 in resetUi.
     */
    int elapsedSeconds = 0;         // 等待的秒数
    /**
     * The no-argument Handler is tied to the Looper of the thread that creates the fragment; the
     * poll timer's background thread sends message 0 here so that the text view is updated on that
     * thread.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    elapsedSeconds++;
                    // Uses equality, so the dialog appears at exactly one tick: with waitTime
                    // 60000 it shows when the count reaches 60. A count restored above that value
                    // never matches here, which is why onOrderWaiting shows the dialog itself in
                    // that case.
                    if (elapsedSeconds == (waitTime / 1000)) {
                        showNoDriverDialog();
                    }
                    String text = "" + TimeUtils.secToTime(elapsedSeconds) + "</font>";
                    tv_msg_1.setText(Html.fromHtml(text));
                    break;
            }
        }
    };
    /**
     * Null, or no longer added to its manager, means no no-driver dialog is showing;
     * showNoDriverDialog relies on this to avoid stacking copies.
     */
    private MessageDialog waitDialog;
    /**
     * 首页状态
     */

    @BindView(R.id.st_tab)
    SegmentTabLayout st_tab;
    /**
     * Two tabs: position 0 is immediate, and any other position is treated as scheduled by the tab
     * listener in initMap.
     */
    private String[] tabTitles = new String[]{"", ""};
    /**
     * Picks the scheduled or immediate API for submitting, continuing to wait and cancelling; it
     * is also set from the server's travel time and from the current tab in resetUi.
     */
    private boolean isAppointment = false;         // 是否是预约，默认是 即时，即时就是false
    /**
     * Milliseconds; submitAppointOrder and continueAppointWait both refuse to send while it is
     * still -1.
     */
    private long appointTime = -1;                 // 预约时间，  -1代表未设置
    /**
     * Filled when a driver accepts or billing starts; it also serves as the marker title that
     * identifies that driver's car on the map.
     */
    private int driverId = -1;                     // 司机id

    /**
     * 地图部分
     */
    @BindView(R.id.map)
    MapView mMapView;

    @BindView(R.id.driverHeadInfo)
    DriverHeadInfo driverHeadInfo;

    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;

    @BindView(R.id.tv_msg_1)
    TextView tv_msg_1;

    @BindView(R.id.tv_msg_2)
    TextView tv_msg_2;

    @BindView(R.id.iv_pin)
    ImageView iv_pin;

    @BindView(R.id.ib_location)
    ImageButton ib_location;

    /**
     * 选择车型 UI
     */
    @BindView(R.id.iv_comfortable_car)
    ImageView iv_comfortable_car;

    @BindView(R.id.iv_business_car)
    ImageView iv_business_car;

    @BindView(R.id.iv_luxury_car)
    ImageView iv_luxury_car;

    @BindView(R.id.tv_generation_cost)
    TextView tv_generation_cost;

    @BindView(R.id.tv_vouchers_cost)
    TextView tv_vouchers_cost;

    /**
     * 底部UI
     */
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.tv_start_location)
    TextView tv_start_location;
    @BindView(R.id.tv_end_location)
    TextView tv_end_location;
    @BindView(R.id.tv_appoint_time)
    TextView tv_appoint_time;


    @BindView(R.id.btn_call)
    Button btn_call;

    /**
     * Holds the binder's result; calling unbind on it nulls every bound view field.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view; binding must happen before mMapView is touched,
        // because mMapView is one of the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // MapView needs onCreate with the saved state before its other lifecycle calls; onResume,
        // onPause, onDestroy and onSaveInstanceState below forward the rest.
        mMapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_special_car;
    }

    @Override
    protected void initViews() {
        bindListeners(view);
        // Runs after the listeners are set; initMap enables the map's location layer, which leads
        // the map to call activate and start the first location request.
        initMap(view);
    }

    protected void bindListeners(View view) {
        // The fragment is the click listener for all of these views, and onClick dispatches on
        // their ids.
        ib_location.setOnClickListener(this);
        tv_start_location.setOnClickListener(this);
        tv_end_location.setOnClickListener(this);
        btn_call.setOnClickListener(this);
        iv_comfortable_car.setOnClickListener(this);
        iv_business_car.setOnClickListener(this);
        iv_luxury_car.setOnClickListener(this);
        tv_appoint_time.setOnClickListener(this);
    }


    protected void initMap(View view) {
        aMap = mMapView.getMap();
        // Matches the zoom level 15 used by moveCameraTo, so re-centring does not change the zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // The built-in location button is turned off; ib_location re-centres through
        // startLocation6 instead.
        uiSettings.setMyLocationButtonEnabled(false);

        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);

        // Needs aMap, so it has to run after getMap above.
        initLocationStyle();

        st_tab.setTabData(tabTitles);
        st_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Choosing the scheduled tab resets appointTime to the current time and shows the
                // time row; going back to immediate only hides that row and leaves appointTime as
                // it was, which submitOrder does not use.
                isAppointment = position != 0;
                if (isAppointment) {
                    tv_appoint_time.setVisibility(View.VISIBLE);
                    appointTime = System.currentTimeMillis();
                    String timeText = "";
                    // A ParseException from TimeUtils is only logged, and the time text is then
                    // left empty.
                    try {
                        timeText = String.format(Locale.CHINA, "", TimeUtils.getTimeHM(appointTime));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_appoint_time.setText(timeText);
                } else {
                    tv_appoint_time.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_call: //呼叫
                // A null or empty user id means not logged in, so the login screen opens instead
                // of an order being placed; request code 103 has no branch of its own in
                // onActivityResult.
                if (GlobalData.getInstance().getUserId() == null || "".equals(GlobalData.getInstance().getUserId())) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 103);
                    animatePageEnter();
                } else {
                    // isAppointment, set by the tabs or by a restored order, decides which submit
                    // call runs.
                    if (isAppointment) {
                        // 预约专车
                        submitAppointOrder();
                    } else {
                        // 实时专车
                        submitOrder();
                    }

                }
                break;

            case R.id.headportrait:
                // Opens the driver page with driverId, which is still -1 until a driver has
                // accepted or billing has started.
                startActivity(new Intent(getActivity(), DriverHomeActivity.class)
                        .putExtra("driverId", driverId)
                        .putExtra("role", 0));
                animatePageEnter();
                break;
            case R.id.tv_start_location:
                // Request code 100 marks a start-point search; onActivityResult handles it when
                // the result code is 102.
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 100);
                animatePageEnter();
                break;
            case R.id.tv_end_location:
                // Request code 101 marks a destination search.
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 101);
                animatePageEnter();
                break;
            case R.id.ib_location:
                // Starts a new location request; its callback re-centres the map on the result.
                startLocation6();
                break;
            case R.id.tv_appoint_time: //预约时间选择按钮
                // The listener is set after show; a chosen value replaces both the shown time and
                // appointTime, which is parsed from the date string.
                SelectDateDlalog dlalog = new SelectDateDlalog();
                dlalog.show(getChildFragmentManager(), "SelectDateDlalog");
                dlalog.setListener(new SelectDateDlalog.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateTimeSelected(String selectDate, String selectTime) {
                        tv_appoint_time.setText(selectTime);
                        // appointTime comes from selectDate alone, while the label shows
                        // selectTime.
                        appointTime = TimeUtils.parseTimeMillisecond(selectDate);
                    }
                });
                break;

            // 下面三个是选择车型的按钮
            case R.id.iv_comfortable_car:
                // Each of the three car buttons sets carType, swaps the icons so only the chosen
                // type shows as selected, then asks for nearby drivers of that type and a new
                // price. requestPrice does nothing until both start and end points exist.
                carType = 1;
                iv_comfortable_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_selected_1));
                iv_business_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_normal_2));
                iv_luxury_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_normal_3));
                uploadDriverPosition(startPoint);
                requestPrice(startPoint, endPoint);
                break;
            case R.id.iv_business_car:
                carType = 2;
                iv_comfortable_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_normal_1));
                iv_business_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_selected_2));
                iv_luxury_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_normal_3));
                uploadDriverPosition(startPoint);
                requestPrice(startPoint, endPoint);
                break;
            case R.id.iv_luxury_car:
                carType = 3;
                iv_comfortable_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_normal_1));
                iv_business_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_normal_2));
                iv_luxury_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_selected_3));
                uploadDriverPosition(startPoint);
                requestPrice(startPoint, endPoint);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 999 comes from the order pages opened in noticeUserToPay; the reset runs before,
        // and independently of, the result-code checks below.
        if (requestCode == 999) {      // 从订单页面返回
            onReturnFromOrder();
        }
        // The search page returns 102 with coordinates in the extras, which default to 0 if
        // absent.
        if (resultCode == 102 && data != null) {    // 输入地点的返回
            currentLat = data.getDoubleExtra("latitude", 0);
            currentLng = data.getDoubleExtra("longitude", 0);

            // 起始点
            if (requestCode == 100) {
                // For a start point the camera also moves there; once the camera listener is
                // attached, the stop triggers a reverse geocode, and startFromSearch makes that
                // callback keep this address.
                startPoint = new LatLonPoint(currentLat, currentLng);
                startAddress = data.getStringExtra("location");
                startFromSearch = true;
                moveCameraTo(currentLat, currentLng);
            } else if (requestCode == 101) {    // 目的地
                // The end point only sets state here; the text and the default car type are
                // handled just below.
                endPoint = new LatLonPoint(currentLat, currentLng);
                endAddress = data.getStringExtra("location");
                endFromSearch = true;
            }

            // Runs only right after an end point was picked; if no type was chosen yet, type 1 is
            // selected and its drivers are requested, matching what the first car button does.
            if (!"".equals(endAddress) && endFromSearch) {
                tv_end_location.setText(endAddress);
                endFromSearch = false;
                if (carType == -1) {
                    //  默认选中第一种车型
                    carType = 1;
                    iv_comfortable_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_selected_1));
                    uploadDriverPosition(startPoint);
                }
            }
            // Called after every search result; it is a no-op until both points are known.
            requestPrice(startPoint, endPoint);

        } else if (resultCode == 104) {
            requestPrice(startPoint, endPoint);
        }

    }


    /**
     * 从订单支付页或订单详情页返回
     */
    private void onReturnFromOrder() {
        // All reset work is in resetUi, shared with cancellation and the driver-cancel dialog.
        resetUi();
    }

    /**
     * 初始化蓝点定位样式
     */
    private void initLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Replaces the default location icon; the accuracy circle is made transparent and the icon
        // is centred on the position.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // 自定义精度范围的圆形填充颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        // 设置定位图标的锚点
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeWidth(1);
        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // The source is set before the layer is enabled, so that enabling it makes the map call
        // activate on this fragment.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions exist only between onStart and onStop, so order events sent while the
        // fragment is stopped are missed here; the queryOrderState call in onResume resynchronises
        // the screen.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new FragmentStartEvent());
        // Its first query runs 60 seconds after start; onResume already covers the immediate
        // query.
        startRefreshTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Stopping here ends periodic polling while the fragment is not visible; onStart creates a
        // new timer.
        stopRefreshTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The waiting timer outlives onStop and is cancelled here, or earlier when the order moves
        // on.
        stopPollTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Each return to the screen asks the server for the order state, which can restore
        // waiting, accepted, in-service or payment views.
        queryOrderState();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Stored before the location request starts, because the location callback forwards its
        // result to this listener.
        locationChangedListener = onLocationChangedListener;
        startLocation6();
    }

    private void startLocation6() {
        // Each result re-centres the map, updates the location dot, attaches the camera listener
        // if the flag asks for it, and shows the place name as the start text.
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
            @Override
            public void locationResult(AMapLocation location) {
                moveCameraTo(location.getLatitude(), location.getLongitude());
                locationChangedListener.onLocationChanged(location);
                // The flag makes the attachment happen once per idle period; once an order exists
                // the flag is false, so later location results do not bring camera tracking back.
                if (isCameraListening) {
                    aMap.setOnCameraChangeListener(SpecialCarFragment.this);
                    isCameraListening = false;
                }
                tv_start_location.setText(location.getPoiName());
            }
        });
    }

    /**
     * 动画移动地图
     *
     * @param latitude
     * @param longitude
     */
    private void moveCameraTo(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // Zoom 15 with zero tilt and zero bearing, so every re-centre also resets the tilt and
        // rotation.
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0));
        // Animating both now and when the map finishes loading means a location that arrives
        // before loading still centres the map. As a setter, this replaces any earlier load
        // listener, including the marker-cleanup listener robOrderSuccess sets.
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


    /**
     * 地图移动时隐藏提示信息
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Hides the tip while the map is being dragged; onCameraChangeFinish shows it again.
        ll_msg.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // On each stop the tip reappears, the pin and the tip pulse, and the new centre is
        // reverse-geocoded to become the start.
        ll_msg.setVisibility(View.VISIBLE);

        LatLng latLng = cameraPosition.target;
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        AnimationUtil.beatingPoint(iv_pin);
        AnimationUtil.beatingPoint(ll_msg);

        searchAddress(latLonPoint);

    }


    public void searchAddress(LatLonPoint latLonPoint) {
        // Asks for addresses within 100 metres of the point, in the AMAP coordinate system; the
        // answer arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        // Placeholder text, replaced only on a successful result; after a failure it stays on
        // screen.
        tv_start_location.setText("正在获取地址...");
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Any non-success code, or a result without a formatted address, is ignored without
        // further action.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                double lat, lng;
                // The start label and point come from the first area of interest if there is one,
                // else from the first point of interest, else from the formatted address with the
                // street-number point.
                if (regeocodeAddress.getAois().size() > 0) {  //优先取兴趣面
                    SpecialCarFragment.this.regeocodeAddress = regeocodeAddress.getAois().get(0).getAoiName();
                    lat = regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLatitude();
                    lng = regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLongitude();
                } else if (regeocodeAddress.getPois().size() > 0) {  //其次取兴趣点
                    SpecialCarFragment.this.regeocodeAddress = "" + regeocodeAddress.getPois().get(0);
                    lat = regeocodeAddress.getPois().get(0).getLatLonPoint().getLatitude();
                    lng = regeocodeAddress.getPois().get(0).getLatLonPoint().getLongitude();
                } else {    //默认用格式化地址
                    SpecialCarFragment.this.regeocodeAddress = regeocodeAddress.getFormatAddress();
                    // a place with no street number gives no point: the point asked about stands for it
                    LatLonPoint streetPoint = regeocodeAddress.getStreetNumber().getLatLonPoint() != null
                            ? regeocodeAddress.getStreetNumber().getLatLonPoint() : regeocodeResult.getRegeocodeQuery().getPoint();
                    lat = streetPoint.getLatitude();
                    lng = streetPoint.getLongitude();
                }
                // Shown first, then overwritten below when the start came from the search page.
                tv_start_location.setText(SpecialCarFragment.this.regeocodeAddress);

                // 判断返回的地址是否是从地址搜索页面点击确定控制UI是否移动
                if (startFromSearch) {
                    // A search-chosen start keeps its own text and point, and only camera-driven
                    // starts replace startPoint and re-price. In both cases nearby drivers are
                    // then requested for startPoint, which uploadDriverPosition skips once an
                    // order is waiting.
                    tv_start_location.setText(startAddress);
                    startFromSearch = false;
                } else {
                    startAddress = SpecialCarFragment.this.regeocodeAddress;
                    startPoint = new LatLonPoint(lat, lng);
                    requestPrice(startPoint, endPoint);
                }
                // 地图停留后，获取附近的司机位置
                uploadDriverPosition(startPoint);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // UI do not change in geography coding result
    }

    //-----------------返回结果后        -----------------//
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void waitForTheReply(WaitForTheReply etherEntity) {
        // 首页地图不再监听
        isFindingDriver = false;
        // Called both by EventBus and directly from queryOrderState for state 0; it turns off
        // finding drivers and camera tracking so reverse geocoding stops while an order waits.
        isCameraListening = false;
        aMap.setOnCameraChangeListener(null);

        // waitTime and orderTime are milliseconds; onOrderWaiting uses them to rebuild the count,
        // but only when the current time, waitTime, orderTime and order number are all set.
        waitTime = etherEntity.getWaitTime();
        orderTime = etherEntity.getOrdertime();
        orderNum = etherEntity.getOrdernum();

        // The coordinates arrive as strings; Double.parseDouble throws on text that is not a
        // number.
        addMarker(new LatLng(Double.parseDouble(etherEntity.getStartlat()), Double.parseDouble(etherEntity.getStartlon())), R.mipmap.location_start, null);
        addMarker(new LatLng(Double.parseDouble(etherEntity.getEndlat()), Double.parseDouble(etherEntity.getEndlon())), R.mipmap.location_end, null);

        // 根据返回的时间接着等待司机接单
        if (etherEntity.getCurrentTime() != 0 && waitTime != 0 && orderTime != 0 && !"".equals(orderNum)) {
            // 计算之前耗费的时间，恢复等待状态
            onOrderWaiting(etherEntity.getCurrentTime());
        }

        // 预约时间
        if (etherEntity.getTralveTime() != 0) {
            // A non-zero travel time marks the order as scheduled, so the dialog and cancel choose
            // the scheduled APIs.
            appointTime = etherEntity.getTralveTime();
            isAppointment = true;
        }
    }

    /**
     * 恢复订单等待状态
     *
     * @param currentTime
     */
    private void onOrderWaiting(long currentTime) {
        // Example: orderTime 1,000,000 and currentTime 1,090,000 give an offset of 90,000, which
        // exceeds a waitTime of 60,000, so the dialog shows at once instead of waiting for the
        // tick equality.
        long timeOffset = currentTime - orderTime;
        if (timeOffset > waitTime) {
            //已等待的时间超过等待时长，显示继续等待弹窗
            showNoDriverDialog();
        }
        // The count restarts from the server's elapsed interval, so the waiting text carries on
        // rather than restarting at zero.
        elapsedSeconds = (int) TimeUtils.getTimeSecInterval(orderTime, currentTime);
        // The refresh timer calls this every minute while waiting; the null check keeps only one
        // poll timer running.
        if (pollTimer == null) {
            startPollTimer();
        }

        ll_location.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        ib_location.setVisibility(View.VISIBLE);
        // The same ItemState that a successful submit posts, so a restored order and a fresh one
        // put the other screens into the same state.
        ItemState itemState = new ItemState(false, false, "", false, true);
        EventBus.getDefault().post(itemState);
    }

    /**
     * 弹出无空闲司机弹窗
     */
    private void showNoDriverDialog() {
        // A dialog dismissed without pressing a button is no longer added, so the next timeout can
        // show a new one.
        if (waitDialog == null || !waitDialog.isAdded()) { // or closed with back
            waitDialog = new MessageDialog("", "当前无空闲司机，是否继续等待？", null, "", "", false);
            waitDialog.show(getFragmentManager(), "MessageDialog");
            waitDialog.setListener(new MessageDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    // Confirm continues waiting and cancel cancels the order, both routed by
                    // isAppointment; each clears waitDialog so a later timeout can show the dialog
                    // again.
                    if (isAppointment) {
                        continueAppointWait();
                    } else {
                        continueWait();
                    }
                    waitDialog.dismiss();
                    waitDialog = null;
                }

                @Override
                public void onCancel() {
                    if (isAppointment) {
                        cancelAppointOrder();
                    } else {
                        cancelOrder();
                    }
                    waitDialog.dismiss();
                    waitDialog = null;
                }
            });
        }
    }

    /**
     * 继续等待
     */
    private void continueAppointWait() {
        // Sends nothing without an order number and a set scheduled time; on success the response
        // is not used, and only errors show a toast.
        if (!TextUtils.isEmpty(orderNum) && appointTime != -1) {
            ServerApi2.continueWaitAppointOrder(orderNum, appointTime, new HttpUtils.ResultCallback() {
                @Override
                public void onResponse(Object response) {
                    handleResult((ResultData) response);
                }

                public void handleResult(ResultData result) {
                }

                @Override
                public void onError(Call call, String errorMessage) {
                    super.onError(call, errorMessage);
                    Utils.showToast(context, errorMessage);
                }
            });
        }
    }

    /**
     * 继续等待
     */
    private void continueWait() {
        // 调用接口，继续等待
        if (orderNum != null && !"".equals(orderNum)) {
            // Same as the scheduled variant but needs only the order number.
            ServerApi2.continueWaitOrder(orderNum, new HttpUtils.ResultCallback() {
                @Override
                public void onResponse(Object response) {
                    handleResult((ResultData) response);
                }

                public void handleResult(ResultData result) {
                }

                @Override
                public void onError(Call call, String errorMessage) {
                    super.onError(call, errorMessage);
                    Utils.showToast(context, errorMessage);
                }
            });
        }
    }

    /**
     * Runs on a background thread; it repeats the nearby-driver query for the last searched point,
     * and is skipped while either coordinate is 0.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void connectSuccessful(ConnectSuccessful connectSuccessful) {
        if (currentLat != 0.0 && currentLng != 0.0) {
            uploadDriverPosition(new LatLonPoint(currentLat, currentLng));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageShown(com.dalribex.ycx.net.result.MessageEvent event) {
        // Only the page_index tag carrying the value 7 restarts location; other page events are
        // ignored.
        if ("page_index".equals(event.getTag()) && (int) event.getT() == 7) {
            startLocation6();
        }
    }

    /**
     * 在地图上添加标记
     *
     * @param x           标记位置
     * @param y           标记图标资源
     * @param marketTitle 标记标题，可为空
     */
    private void addMarker(LatLng x, int y, String marketTitle) {
        // The title is what later loops use to tell car markers, which have titles, from the start
        // and end markers, which have none and so survive every cleanup.
        MarkerOptions driverMarker = new MarkerOptions();
        driverMarker.position(x);
        driverMarker.icon(BitmapDescriptorFactory.fromResource(y));
        if (marketTitle != null) {
            driverMarker.title(marketTitle);
        }
        aMap.addMarker(driverMarker);
    }


    /**
     * 上传专车司机位置（正在呼叫中就没必要获取司机）
     *
     * @param latLonPoint
     */
    public void uploadDriverPosition(LatLonPoint latLonPoint) {
        // Only while idle; the request is serialised with Gson and posted on EventBus as a
        // MessageEvent, and the answer comes back in driverPosition.
        if (isFindingDriver) {
            DriverPositionListReq req = new DriverPositionListReq();
            req.setMethod("SPE_UN_DRIVER");
            req.setCode(0);
            req.setMsg("SUCCESS");
            DriverPositionListReq.ConBean conBean = new DriverPositionListReq.ConBean();
            // Without a chosen type the id is sent as null rather than -1.
            if (carType != -1) {
                conBean.setId(carType);
            } else {
                conBean.setId(null);
            }
            // A null latLonPoint throws here whenever isFindingDriver is true.
            conBean.setLat(latLonPoint.getLatitude());
            conBean.setLon(latLonPoint.getLongitude());
            req.setCon(conBean);

            String driverPosition = new Gson().toJson(req);
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setMsg(driverPosition);
            EventBus.getDefault().post(messageEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverPosition(DriverPositionListRsp carLatLon) {
        // Every titled marker currently on screen is removed first, then one marker per driver is
        // added with the driver id as its title; a null list shows the no-driver message instead.
        List<DriverPositionListRsp.ConBean> con = carLatLon.getCon();
        // 司机列表

        List<Marker> aMapMarkers = aMap.getMapScreenMarkers();
        // getMapScreenMarkers returns only markers within the current screen, so titled markers
        // outside the view are not removed.
        for (Marker object : aMapMarkers) {
            String marketTitle = object.getTitle();
            if ("".equals(marketTitle) || marketTitle == null) {
            } else {
                //可以移除地图上的覆盖物了
                object.remove();
                object.destroy();
            }
        }
        if (con != null) {
            tv_msg_1.setText("");
            for (int i = 0; i < con.size(); i++) {
                DriverPositionListRsp.ConBean driverPositionInfo = con.get(i);
                addMarker(new LatLng(driverPositionInfo.getLat(), driverPositionInfo.getLon()), R.mipmap.icon_special_car, "" + driverPositionInfo.getDriverId());

            }
        } else {
            tv_msg_1.setText("附近暂无空闲司机，不能呼叫专车");
        }


    }

    /**
     * Needs both points; carType is sent as it is, so -1 goes out when no type has been chosen.
     */
    private void requestPrice(LatLonPoint startPoint, LatLonPoint endPoint) {
        // 请求后台获取报价
        if (startPoint != null && endPoint != null) {
            showProgress("");
            String userId = GlobalData.getInstance().getUserId();
            // Written longitude first: longitude 116.4 and latitude 39.9 become "116.4,39.9".
            String startLatLon = startPoint.getLongitude() + "," + startPoint.getLatitude();
            String endLatLon = endPoint.getLongitude() + "," + endPoint.getLatitude();
            ServerApi2.getSpecialCarPrice(Utils.toInt(userId), startLatLon, endLatLon, carType, new HttpUtils.ResultCallback() {
                @Override
                public void onResponse(Object response) {
                    handleResult((ResultData) response);
                }

                public void handleResult(ResultData mResultdata) {
                    // On success the quote, voucher and deduction id are stored for the order
                    // request, and the price row and call button replace the location button.
                    EventBus.getDefault().post(new ItemState(false, false, "", true, false));
                    JSONObject obj = mResultdata.getResultJsonObject();
                    // optDouble gives NaN and optInt gives 0 when a key is missing from the
                    // response.
                    orderMoney = obj.optDouble("orderMoney");
                    voucher = obj.optDouble("voucher");
                    deducId = obj.optInt("deducId");
                    String text = "" + StringUtils.getValueWithLengthSuffix(orderMoney, 2) + "</font>元";
                    tv_generation_cost.setText(Html.fromHtml(text));

                    // Without a user id the voucher amount is hidden behind a login hint, although
                    // it is still stored.
                    if ("".equals(GlobalData.getInstance().getUserId()) || GlobalData.getInstance().getUserId() == null) {
                        tv_vouchers_cost.setText("登录后优惠券可见");
                    } else {
                        tv_vouchers_cost.setText("" + voucher + "");
                    }

                    ll_bottom.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.VISIBLE);
                    btn_call.setVisibility(View.VISIBLE);
                    ib_location.setVisibility(View.GONE);
                }

                @Override
                public void onResult() {
                    super.onResult();
                    // The progress shown at the start of requestPrice is dismissed here rather
                    // than in handleResult.
                    dismissProgress();
                }

                @Override
                public void onError(Call call, String errorMessage) {
                    super.onError(call, errorMessage);
                    Utils.showToast(context, errorMessage);
                }
            });

        }
    }

    /**
     * 开启等待司机接单的计时器
     */
    private void startPollTimer() {

        // The task runs on the timer's own thread and only sends message 0; the count and the text
        // change in timerHandler.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(0);
            }
        };
        // A daemon timer, so its thread does not keep the process alive.
        pollTimer = new Timer(true);
        // The first tick runs at once, so a count starting at 0 reads 1 immediately.
        pollTimer.schedule(task, 0, 1000);       //立即执行，1000ms执行一次
    }

    /**
     * 停止等待司机接单的计时器
     */
    private void stopPollTimer() {
        // Cancelled and nulled so that startPollTimer can be called again later; calling this with
        // no timer does nothing.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }


    /**
     * 调用后台接口，提交订单
     */
    private void submitOrder() {
        // Nothing is sent until both points are set.
        if (startPoint != null && endPoint != null) {

            showProgress("");
            // Disabled against a double submit, and re-enabled in onResult.
            btn_call.setEnabled(false);
            String userId = GlobalData.getInstance().getUserId();
            // The phone comes from the login data and is cast to String.
            String phone = (String) GlobalData.getInstance().getLoginMessage().get("phone");

            ServerApi2.submitSpecialCarOrder(Utils.toInt(userId), phone, startPoint.getLongitude(), startPoint.getLatitude(), endPoint.getLongitude(),
                    endPoint.getLatitude(), voucher, orderMoney, startAddress, endAddress, carType, deducId, new HttpUtils.ResultCallback() {

                        @Override
                        public void onResponse(Object response) {
                            handleResult((ResultData) response);
                        }

                        public void handleResult(ResultData mResultdata) {

                            // Removing the camera listener stops reverse geocoding once the order
                            // exists; isFindingDriver is not changed here.
                            aMap.setOnCameraChangeListener(null);
                            addMarker(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), R.mipmap.location_start, null);
                            addMarker(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()), R.mipmap.location_end, null);

                            // The order number and waitTime in milliseconds from the response
                            // drive the poll timer and the no-driver dialog.
                            JSONObject json = mResultdata.getResultJsonObject();
                            orderNum = json.optString("ordernum");
                            waitTime = json.optLong("waitTime");

                            // Unlike onOrderWaiting, this starts a timer without first checking
                            // whether one is already running.
                            startPollTimer();
                            ll_bottom.setVisibility(View.GONE);
                            ll_location.setVisibility(View.GONE);
                            ll_price.setVisibility(View.GONE);
                            btn_call.setVisibility(View.GONE);
                            st_tab.setVisibility(View.GONE);
                            ib_location.setVisibility(View.VISIBLE);

                            // Sends the same ItemState that a restored waiting order sends in
                            // onOrderWaiting.
                            ItemState itemState = new ItemState(false, false, "", false, true);
                            EventBus.getDefault().post(itemState);
                        }

                        @Override
                        public void onResult() {
                            super.onResult();
                            dismissProgress();
                            btn_call.setEnabled(true);
                        }

                        @Override
                        public void onError(Call call, String errorMessage) {
                            super.onError(call, errorMessage);
                            Utils.showToast(context, errorMessage);
                        }
                    });
        }
    }

    /**
     * 调用后台接口，提交预约专车订单
     */
    private void submitAppointOrder() {
        // Same as submitOrder, but also needs a scheduled time to be set.
        if (startPoint != null && endPoint != null && appointTime != -1) {

            showProgress("");
            btn_call.setEnabled(false);
            String userId = GlobalData.getInstance().getUserId();
            String phone = (String) GlobalData.getInstance().getLoginMessage().get("phone");

            // Same arguments as the immediate order plus appointTime; the success handling below
            // mirrors submitOrder.
            ServerApi2.submitAppointSpecialCarOrder(Utils.toInt(userId), phone, startPoint.getLongitude(), startPoint.getLatitude(), endPoint.getLongitude(),
                    endPoint.getLatitude(), voucher, orderMoney, startAddress, endAddress, carType, deducId, appointTime, new HttpUtils.ResultCallback() {

                        @Override
                        public void onResponse(Object response) {
                            handleResult((ResultData) response);
                        }

                        public void handleResult(ResultData mResultdata) {

                            aMap.setOnCameraChangeListener(null);
                            addMarker(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), R.mipmap.location_start, null);
                            addMarker(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()), R.mipmap.location_end, null);

                            JSONObject json = mResultdata.getResultJsonObject();
                            orderNum = json.optString("ordernum");
                            waitTime = json.optLong("waitTime");

                            startPollTimer();
                            ll_bottom.setVisibility(View.GONE);
                            ll_location.setVisibility(View.GONE);
                            ll_price.setVisibility(View.GONE);
                            btn_call.setVisibility(View.GONE);
                            st_tab.setVisibility(View.GONE);
                            ib_location.setVisibility(View.VISIBLE);

                            ItemState itemState = new ItemState(false, false, "", false, true);
                            EventBus.getDefault().post(itemState);
                        }

                        @Override
                        public void onResult() {
                            super.onResult();
                            dismissProgress();
                            btn_call.setEnabled(true);
                        }

                        @Override
                        public void onError(Call call, String errorMessage) {
                            super.onError(call, errorMessage);
                            Utils.showToast(context, errorMessage);
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goBackEvent(GoBackEvent event) {
        // Returns to the editing state: the destination and car type are cleared and the price and
        // call button are hidden, while the start point is kept.
        ll_bottom.setVisibility(View.VISIBLE);
        ll_location.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        ll_price.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        endPoint = null;
        tv_end_location.setText("");
        carType = -1;
        iv_comfortable_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_normal_1));
        iv_business_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_normal_2));
        iv_luxury_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_normal_3));
    }


    /**
     * 抢单成功，司机接单
     *
     * @param robOrderSuccessRsp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robOrderSuccess(RobOrderSuccessRsp robOrderSuccessRsp) {
        // 订单状态为已接单，派单中，则无需再继续寻找司机，取消弹窗，刷新UI状态
        EventBus.getDefault().post(new CloseCancelDialog());
        // Called both by EventBus and by queryOrderState for states 1, 2 and 10; it stops the
        // waiting count and camera tracking and switches to the driver panel.
        EventBus.getDefault().post(new ItemState(false, false, "等待司机到达", false, false));

        // Stored for the driver page and as the title of this driver's marker in later location
        // updates.
        driverId = robOrderSuccessRsp.getCon().getDriverId();
        isFindingDriver = false;
        isCameraListening = false;
        stopPollTimer();
        aMap.setOnCameraChangeListener(null);
        ll_bottom.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        tv_msg_1.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);

        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.titleChanger("司机正在赶往预约地点");
        driverHeadInfo.setDriverInfo(robOrderSuccessRsp);

        String text = "" + robOrderSuccessRsp.getCon().getDistance() + "</font> 公里";
        tv_msg_1.setText(Html.fromHtml(text));

        double startLat = robOrderSuccessRsp.getCon().getStartlat();
        double startLon = robOrderSuccessRsp.getCon().getStartlon();
        double endLat = robOrderSuccessRsp.getCon().getEndlat();
        double endLon = robOrderSuccessRsp.getCon().getEndlon();
        addMarker(new LatLng(startLat, startLon), R.mipmap.location_start, null);
        addMarker(new LatLng(endLat, endLon), R.mipmap.location_end, null);
        // When the map finishes loading, every titled marker except the accepted driver's is
        // removed: with driver id 42, a marker titled "42" stays and all other car markers go.
        // moveCameraTo can replace this listener.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

            @Override
            public void onMapLoaded() {
                List<Marker> aMapMarkers = aMap.getMapScreenMarkers();
                for (Marker object : aMapMarkers) {
                    String marketTitle = object.getTitle();
                    if ("".equals(marketTitle) || marketTitle == null) {
                    } else if (marketTitle.equals(robOrderSuccessRsp.getCon().getDriverId() + "")) {
                    } else {
                        //可以移除地图上的覆盖物了
                        object.remove();
                        object.destroy();
                    }
                }
            }
        });

    }

    /**
     * 开始计费，司机服务中
     *
     * @param startBilling 司机服务中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBilling(StartBillingRsp startBilling) {
        // 订单状态为进行中，调用 ItemState，代入变成服务中，取消弹窗
        EventBus.getDefault().post(new CloseCancelDialog());

        // Stops the waiting count before switching to the in-service view; called both by EventBus
        // and by queryOrderState for states 3 and 4.
        stopPollTimer();

        // Kept so that noticeUserToPay can open the full order page instead of the exception page.
        this.startBillingRsp = startBilling;

        isFindingDriver = false;
        isCameraListening = false;
        driverId = startBilling.getCon().getDriverId();
        EventBus.getDefault().post(new ItemState(false, false, "正在为您服务", false, false));
        aMap.setOnCameraChangeListener(null);
        ll_bottom.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        tv_msg_1.setVisibility(View.VISIBLE);
        tv_msg_2.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);

        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.titleChanger("司机正在送您到达目的地");
        driverHeadInfo.setBillingDriverInfo(startBilling);

        // The raw values are divided by 1000 and by 60 before being shown with the kilometre and
        // minute labels.
        String dur = "" + (startBilling.getCon().getDur() / 1000) + "</font> 公里";
        String time = "" + (startBilling.getCon().getTime() / 60) + "</font> 分钟";
        tv_msg_1.setText(Html.fromHtml(dur));
        tv_msg_2.setText(Html.fromHtml(time));

        double startLat = startBilling.getCon().getStartlat();
        double startLon = startBilling.getCon().getStartlon();
        double endLat = startBilling.getCon().getEndlat();
        double endLon = startBilling.getCon().getEndlon();
        addMarker(new LatLng(startLat, startLon), R.mipmap.location_start, null);
        addMarker(new LatLng(endLat, endLon), R.mipmap.location_end, null);
    }

    /**
     * 订单完成通知用户支付
     *
     * @param finishOrder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeUserToPay(NoticeUserToPay finishOrder) {

        // Called by EventBus or by queryOrderState for state 5; both pages use request code 999,
        // so returning from them runs resetUi.
        stopPollTimer();
        // Without billing data the exception page opens and receives only the payment notice.
        if (startBillingRsp != null) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", finishOrder);
            bundle.putSerializable("startBillingRsp", startBillingRsp);
            intent.putExtras(bundle).putExtra("orderType", "2");
            startActivityForResult(intent, 999);
            animatePageEnter();
        } else {
            Intent intent = new Intent(context, OrderDetailExceptionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", finishOrder);
            intent.putExtras(bundle).putExtra("orderType", "2");
            startActivityForResult(intent, 999);
            animatePageEnter();
        }
        // Stops periodic queries so that state 5 does not reopen the page every minute; the
        // onResume query still runs on return.
        stopRefreshTimer();
    }

    /**
     * 司机取消了订单，则乘客页面要重置到相应状态
     *
     * @param driverCancelOrder 司机取消订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverCancelOrder(DriverCancelOrder driverCancelOrder) {
        // Uses the child fragment manager; confirm resets the screen, while cancel only closes the
        // dialog and leaves the current view as it is.
        MessageDialog dialog = new MessageDialog("", "司机已取消订单", null, "", null, true);
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void onConfirm() {
                resetUi();
                dialog.dismiss();

            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "MessageDialog");
    }

    private void resetUi() {
        EventBus.getDefault().post(new ItemState(true, true, null, false, false));
        // Clears every overlay, start and end markers included, before location restarts and the
        // camera listener is attached again.
        aMap.clear();

        isFindingDriver = true;
        isCameraListening = true;
        // Runs after isCameraListening is set to true, so the location callback will attach the
        // camera listener as well.
        startLocation6();
        aMap.setOnCameraChangeListener(this);

        tv_msg_1.setText("");
        ib_location.setVisibility(View.VISIBLE);
        ll_location.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
        st_tab.setVisibility(View.VISIBLE);
        // Recomputed from the visible tab, since a restored order may have set it from the server.
        isAppointment = st_tab.getCurrentTab() != 0;
        ll_price.setVisibility(View.GONE);
        driverHeadInfo.setVisibility(View.GONE);
        tv_msg_2.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);

        // startPoint is kept here; the next reverse geocode after re-centring replaces it.
        endPoint = null;
        orderNum = null;
        elapsedSeconds = 0;
        carType = -1;
        iv_comfortable_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_normal_1));
        iv_business_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_normal_2));
        iv_luxury_car.setImageDrawable(getResources().getDrawable(R.mipmap.special_car_type_normal_3));
        tv_end_location.setText("");
    }

    /**
     * 司机状态接单（还未到）
     *
     * @param driverLocation
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverLocation(DriverLocation driverLocation) {
        // Replaces any titled car markers with a single marker for the accepted driver, titled
        // with driverId.
        stopPollTimer();
        List<Marker> aMapMarkers = aMap.getMapScreenMarkers();
        for (Marker object : aMapMarkers) {
            String marketTitle = object.getTitle();
            if ("".equals(marketTitle) || marketTitle == null) {
            } else {
                //可以移除地图上的覆盖物了
                object.remove();
                object.destroy();
            }
        }

        // Distance and duration are divided by 1000 and 60 before display.
        String dur = "" + (driverLocation.getDistance() / 1000) + "</font> 公里";
        String time = "" + (driverLocation.getDuration() / 60) + "</font> 分钟";
        tv_msg_1.setText(Html.fromHtml(dur));
        tv_msg_2.setText(Html.fromHtml(time));

        // The driver coordinates are strings; parseDouble throws if they are not numeric.
        addMarker(new LatLng(Double.parseDouble(driverLocation.getDlat()), Double.parseDouble(driverLocation.getDlon())), R.mipmap.icon_special_car, "" + driverId);

    }

    /**
     * 司机接到订单后的实时定位
     *
     * @param driverGrabLocation 司机的位置信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverGrabLocation(DriverGrabLocation driverGrabLocation) {
        // Same cleanup as driverLocation, but the distance shown is computed on the device.
        stopPollTimer();
        List<Marker> aMapMarkers = aMap.getMapScreenMarkers();
        for (Marker object : aMapMarkers) {
            String marketTitle = object.getTitle();
            if ("".equals(marketTitle) || marketTitle == null) {
            } else {
                //可以移除地图上的覆盖物了
                object.remove();
                object.destroy();
            }
        }
        if (startPoint != null) {
            // calculateLineDistance returns a straight-line distance in metres, so 2500 m becomes
            // 2.5 before formatting.
            float distance = AMapUtils.calculateLineDistance(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()),
                    new LatLng(driverGrabLocation.getLat(), driverGrabLocation.getLon())) / 1000;
            String dis = "" + StringUtils.getValueWithLengthSuffix(distance, 2) + "</font> 公里";
            tv_msg_1.setText(Html.fromHtml(dis));
        }

        addMarker(new LatLng(driverGrabLocation.getLat(), driverGrabLocation.getLon()), R.mipmap.icon_special_car, "" + driverId);
    }


    /**
     * 取消订单事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleOrderEvent(CancelOrderEvent event) {
        // 取消订单，还原UI
        if (isAppointment) {
            // Routes to the scheduled or immediate cancel API according to isAppointment.
            cancelAppointOrder();
        } else {
            cancelOrder();
        }
    }

    private void cancelOrder() {
        // With no order number nothing is sent and no progress is shown.
        if (orderNum == null || "".equals(orderNum)) {
        } else {
            showProgress("");
            ServerApi2.cancelSpecialCarOrder(0, orderNum, new HttpUtils.ResultCallback() {
                @Override
                public void onResponse(Object response) {
                    handleResult((ResultData) response);
                }

                // On success the server message is shown, the count stops and the screen resets;
                // resetUi has already posted the same ItemState, so it goes out twice.
                public void handleResult(ResultData result) {
                    Utils.showToast(context, result.getMessage());
                    stopPollTimer();
                    resetUi();
                    EventBus.getDefault().post(new ItemState(true, true, null, false, false));
                }

                @Override
                public void onResult() {
                    super.onResult();
                    dismissProgress();
                }

                @Override
                public void onError(Call call, String errorMessage) {
                    super.onError(call, errorMessage);
                    Utils.showToast(context, errorMessage);
                }
            });
        }

    }

    private void cancelAppointOrder() {
        if (!TextUtils.isEmpty(orderNum)) {
            showProgress("");
            ServerApi2.cancelAppointSpecialCarOrder(0, orderNum, new HttpUtils.ResultCallback() {
                @Override
                public void onResponse(Object response) {
                    handleResult((ResultData) response);
                }

                // Same success handling as cancelOrder, only through the scheduled cancel API.
                public void handleResult(ResultData result) {
                    Utils.showToast(context, result.getMessage());
                    stopPollTimer();
                    resetUi();
                    EventBus.getDefault().post(new ItemState(true, true, null, false, false));
                }

                @Override
                public void onResult() {
                    super.onResult();
                    dismissProgress();
                }

                @Override
                public void onError(Call call, String errorMessage) {
                    super.onError(call, errorMessage);
                    Utils.showToast(context, errorMessage);
                }
            });
        }
    }

    /**
     * 开始定时刷新计时任务
     */
    private void startRefreshTimer() {
        // The task calls queryOrderState on the timer's own thread rather than on the main thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                queryOrderState();
            }
        };
        refreshTimer = new Timer(true);
        // First run after 60 s, then once every 60 s until stopRefreshTimer.
        refreshTimer.schedule(task, (long) 60 * 1000, (long) 60 * 1000);
    }

    /**
     * 停止定时刷新计时任务
     */
    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * 查询专车订单，状态同步
     */
    private void queryOrderState() {
        // Without a logged-in user there is no order to query.
        String userId = GlobalData.getInstance().getUserId();
        if ("".equals(userId) || userId == null) {
            return;
        }
        ServerApi2.getOrderState(Utils.toInt(userId), 0, new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResult((ResultData) response);
            }

            public void handleResult(ResultData mResultdata) {

                Gson gson = new Gson();
                JSONObject obj = mResultdata.getResultJsonObject();
                // A response without a state key changes nothing.
                if (obj.has("state")) {
                    int state = obj.optInt("state");
                    int orderType = obj.optInt("orderType");
                    // Each state is replayed through the same handler that the matching EventBus
                    // event would reach: 0 goes to waitForTheReply, 1, 2 and 10 to
                    // robOrderSuccess, 3 and 4 to startBilling, and 5 to noticeUserToPay. Any
                    // other state is ignored.
                    switch (state) {
                        case 0:         //等待司机接单

                            // The whole response object is parsed as the event, so its fields must
                            // match the event's field names.
                            String json = obj.toString();
                            WaitForTheReply etherEntity = gson.fromJson(json, new TypeToken<WaitForTheReply>() {
                            }.getType());
                            waitForTheReply(etherEntity);
                            break;
                        case 1:         //司机已接单
                        case 2:
                        case 10:
                            // The response is parsed into the inner con bean and then wrapped,
                            // because the handlers read their data through getCon.
                            RobOrderSuccessRsp robOrderSuccessRsp = new RobOrderSuccessRsp();
                            RobOrderSuccessRsp.ConBean robOrderSuccessConBean = gson.fromJson(obj.toString(), new TypeToken<RobOrderSuccessRsp.ConBean>() {
                            }.getType());
                            robOrderSuccessRsp.setCon(robOrderSuccessConBean);

                            robOrderSuccess(robOrderSuccessRsp);
                            break;
                        case 3:         //服务中
                        case 4:
                            // Same wrapping as the accepted case, for the in-service handler.
                            StartBillingRsp startBillingRsp = new StartBillingRsp();
                            StartBillingRsp.ConBean startBillingConBean = gson.fromJson(obj.toString(), new TypeToken<StartBillingRsp.ConBean>() {
                            }.getType());
                            startBillingRsp.setCon(startBillingConBean);

                            startBilling(startBillingRsp);
                            break;
                        case 5:
                            // State 5 with orderType 1 is skipped, so no payment page opens for
                            // it.
                            if (orderType != 1) {
                                NoticeUserToPay finishOrder = new NoticeUserToPay();
                                NoticeUserToPay.ConBean finishOrderConBean = gson.fromJson(obj.toString(), new TypeToken<NoticeUserToPay.ConBean>() {
                                }.getType());
                                finishOrder.setCon(finishOrderConBean);

                                SpecialCarFragment.this.noticeUserToPay(finishOrder);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(Call call, String errorMessage) {
                super.onError(call, errorMessage);
                Utils.showToast(context, errorMessage);
            }
        });
    }
}
