/*
 * Runs an express-car booking screen on an AMap map. The start point comes from the map centre,
 * through reverse geocoding, or from a search screen, and the end point comes only from search.
 * With both points set, the server prices the trip and the user places a real-time or an
 * appointment order. After that the screen follows the order through pushed EventBus states
 * (waiting, driver assigned, billing, pay) or through the same states pulled from PULL_PAGE_DATA
 * on resume and once a minute. resetToIdle returns to booking. All of this shares fields:
 * startPoint, endPoint, orderNum, orderType, isAppoint, canRequestPosition, listenCameraChange and
 * two timers.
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

import com.alibaba.fastjson.JSON;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.activity.OrderDetailCustomActivity;
import com.dalribex.ycx.activity.OrderDetailExceptionActivity;
import com.dalribex.ycx.activity.SearchActivity;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.dialog.MessageDialog;
import com.dalribex.ycx.dialog.SelectDateDlalog;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.CalcExpressBean;
import com.dalribex.ycx.net.request.CallExpressBean;
import com.dalribex.ycx.net.request.ExceptionRequestData;
import com.dalribex.ycx.net.request.MarkOrderBean;
import com.dalribex.ycx.net.request.RequestMakeOrder;
import com.dalribex.ycx.net.request.RequestRobOrder;
import com.dalribex.ycx.net.result.FastCallExpressBean;
import com.dalribex.ycx.net.result.FastCarBean;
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
import com.dalribex.ycx.status.CancelOrderEvent;
import com.dalribex.ycx.status.GoBackEvent;
import com.dalribex.ycx.status.ItemState;
import com.dalribex.ycx.status.PageStartEvent;
import com.dalribex.ycx.utils.AnimationUtil;
import com.dalribex.ycx.utils.GaodeLocationUtil;
import com.dalribex.ycx.utils.GlobalData;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.dalribex.ycx.utils.StringUtils;
import com.dalribex.ycx.utils.TimeUtils;
import com.dalribex.ycx.utils.Utils;
import com.dalribex.ycx.view.DriverHeadInfo;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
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
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：快线
 */
public class FastTrainFragment extends BaseFragment implements AMap.OnCameraChangeListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * These view fields are filled by the binder when ButterKnife.bind runs in onCreateView and
     * set back to null by unbinder.unbind in onDestroy, so they can only be touched between those
     * two calls.
     */
    @BindView(R.id.tv_start_location)
    TextView tv_start_location;
    @BindView(R.id.tv_end_location)
    TextView tv_end_location;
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
    @BindView(R.id.ll_carpooling)
    LinearLayout ll_carpooling;
    @BindView(R.id.tv_carpooling)
    TextView tv_carpooling;
    @BindView(R.id.tv_carpooling_price)
    TextView tv_carpooling_price;
    @BindView(R.id.ll_not_carpool)
    LinearLayout ll_not_carpool;
    @BindView(R.id.tv_not_carpool)
    TextView tv_not_carpool;
    @BindView(R.id.tv_not_carpool_price)
    TextView tv_not_carpool_price;
    @BindView(R.id.tv_vouchers_cost)
    TextView tv_vouchers_cost;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.btn_call)
    Button btn_call;
    @BindView(R.id.st_tab)
    SegmentTabLayout st_tab;
    @BindView(R.id.tv_appoint_price)
    TextView tv_appoint_price;
    @BindView(R.id.tv_appoint_time)
    TextView tv_appoint_time;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;
    private View rootView2 = null;

    /**
     * Taken from mMapView in initMap; every later map call and marker operation goes through it.
     */
    private AMap aMap;
    private UiSettings uiSettings;
    private GeocodeSearch geocodeSearch;
    /**
     * Handed over by the map in activate; the startLocation4 callback passes each fix to it so the
     * my-location icon moves.
     */
    private OnLocationChangedListener locationListener;

    /**
     * calcPrice, callCar and markOrder act only when both points are non-null; resetToIdle and
     * goBackEvent clear endPoint back to null.
     */
    private LatLonPoint startPoint, endPoint;
    /**
     * The voucher and price strings come from the last calcPrice success and are sent with the
     * order; a null or empty orderNum means there is no active order, so cancelling or continuing
     * does nothing.
     */
    private String voucher, ncarpMoney, carpMoney, startAddress, endAddress, orderNum;
    /**
     * Set when a searched address comes back, so the next screen update uses that address, and
     * cleared after one use.
     */
    private boolean startSelected = false, endSelected = false;
    /**
     * orderType is 0 or 7 when chosen from the two price rows; it selects prices and the order API
     * and is overwritten by pushed order state.
     */
    private int deducId, orderType = 0;
    private String discount, aoiName;
    /**
     * Last coordinates returned from the search screen; both stay 0 until a location is picked,
     * and connectSuccessful treats 0,0 as nothing picked.
     */
    private double pickLat, pickLng;
    //定时刷新页面数据
    private Timer pageRefreshTimer;
    /**
     * False while an order is in progress, so nearby-driver requests stop; resetToIdle sets it
     * back to true.
     */
    private boolean canRequestPosition = true;
    /**
     * True until the first location fix attaches the camera listener; set to false while an order
     * runs so that a later fix does not attach it again.
     */
    private boolean listenCameraChange = true;
    /**
     * Kept from startBilling; noticeUserToPay picks the detail screen by whether this is set.
     */
    private StartBillingRsp billingRsp;

    /**
     * waitTime is in milliseconds, since timerHandler compares elapsed seconds with waitTime /
     * 1000; orderTime is when waiting began, used with the server's current time.
     */
    private long waitTime, orderTime;
    /**
     * Null when no wait timer runs; updateWaitingState checks this before starting one, and
     * stopWaitTimer resets it.
     */
    private Timer waitTimer;
    /**
     * Non-null while the keep-waiting dialog is showing, so repeated timeouts do not stack
     * dialogs.
     */
    private MessageDialog continueDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view from the base class is bound first, so no @BindView field can be used before
        // this line.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // MapView needs its lifecycle calls forwarded, starting with onCreate and the saved state,
        // before the map is used; the other callbacks below forward the rest.
        mMapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_fast_train;
    }

    @Override
    protected void initViews() {
        // Listeners are attached before the map is set up; neither call depends on the other's
        // result.
        setListeners(rootView2);
        initMap(rootView2);
    }

    protected void setListeners(View v) {
        // Every click here goes to onClick, which dispatches by view id.
        ib_location.setOnClickListener(this);
        tv_start_location.setOnClickListener(this);
        tv_end_location.setOnClickListener(this);
        ll_carpooling.setOnClickListener(this);
        ll_not_carpool.setOnClickListener(this);
        tv_appoint_time.setOnClickListener(this);
        btn_call.setOnClickListener(this);
    }

    protected void initMap(View view) {
        aMap = mMapView.getMap();
        // Zoom level 15 matches the level that moveCameraTo uses later.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        uiSettings = aMap.getUiSettings();
        // The built-in zoom and locate buttons are hidden; ib_location acts as the locate button
        // instead.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        // Reverse geocode results come back to onRegeocodeSearched through this listener.
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Turns on the my-location layer with this fragment as the location source, which leads
        // the map to call activate and start locating.
        setupLocationStyle();
        // Tab 0 is a real-time order and any other tab an appointment order; isAppoint records
        // which one is selected.
        st_tab.setTabData(tabTitles);
        st_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                isAppoint = position == 0 ? false : true;
                if (isAppoint) {
                    //预约单
                    tv_appoint_time.setVisibility(View.VISIBLE);
                    // An appointment starts out at the current time until the user picks one in
                    // the date dialog.
                    appointTime = System.currentTimeMillis();
                    String timeText = "";
                    try {
                        timeText = String.format(Locale.CHINA, "", TimeUtils.getTimeHM(appointTime));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_appoint_time.setText(timeText);
                    // The price area depends on whether an end point exists: with one, an
                    // appointment shows the single appointment price and a real-time order shows
                    // both price rows; without one, neither is shown.
                    if (null != endPoint) {
                        tv_appoint_price.setVisibility(View.VISIBLE);
                        ll_price.setVisibility(View.GONE);
                    } else {
                        tv_appoint_price.setVisibility(View.GONE);
                        ll_price.setVisibility(View.GONE);
                    }
                } else {
                    //实时单
                    tv_appoint_time.setVisibility(View.GONE);
                    if (null != endPoint) {
                        tv_appoint_price.setVisibility(View.GONE);
                        ll_price.setVisibility(View.VISIBLE);
                    } else {
                        tv_appoint_price.setVisibility(View.GONE);
                        ll_price.setVisibility(View.GONE);
                    }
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
            case R.id.btn_call:
                // With no stored user id, the login screen opens with request code 103 and no
                // order is placed.
                if (TextUtils.isEmpty((String) SharedPreferencesUtils.get(getContext(), AppConstants.USER_ID, ""))) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, 103);
                    animatePageEnter();
                    break;
                }
                // isAppoint, set by the tab, decides which order request is sent.
                if (isAppoint) {
                    //预约下单
                    markOrder();
                } else {
                    //实时下单
                    callCar();
                }
                break;
            case R.id.tv_start_location:
                // Request codes 100 (start) and 101 (end) tell onActivityResult which point the
                // searched place replaces.
                Intent startLocationIntent = new Intent(getActivity(), SearchActivity.class);
                startActivityForResult(startLocationIntent, 100);
                animatePageEnter();
                break;
            case R.id.tv_end_location:
                Intent endLocationIntent = new Intent(getActivity(), SearchActivity.class);
                startActivityForResult(endLocationIntent, 101);
                animatePageEnter();
                break;
            case R.id.ib_location:
                // Starts a new location request, which moves the camera back to the user.
                startLocation4();
                break;
            case R.id.tv_appoint_time:
                SelectDateDlalog dlalog = new SelectDateDlalog();
                dlalog.show(getChildFragmentManager(), "SelectDateDlalog");
                // The chosen date string is parsed to milliseconds and becomes appointTime, which
                // later sends and waiting logic use.
                dlalog.setListener(new SelectDateDlalog.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateTimeSelected(String dateTime, String displayName) {
                        tv_appoint_time.setText(displayName);
                        appointTime = TimeUtils.parseTimeMillisecond(dateTime);
                    }
                });
                break;
            case R.id.ll_not_carpool:
                // Type 0 highlights the non-carpool row in orange and greys the carpool row; type
                // 7 below does the opposite.
                orderType = 0;
                tv_carpooling.setText("");
                tv_not_carpool.setText("");
                tv_carpooling.setTextColor(getResources().getColor(R.color.color_txt_9));
                tv_carpooling_price.setTextColor(getResources().getColor(R.color.color_txt_9));
                tv_not_carpool.setTextColor(getResources().getColor(R.color.color_txt_orange));
                tv_not_carpool_price.setTextColor(getResources().getColor(R.color.color_txt_orange));
                String carPriceText = "" + this.ncarpMoney + "";
                String priceText = "约<big><font color='#FE4F02'>" + this.carpMoney + "";
                tv_carpooling_price.setText(Html.fromHtml(carPriceText));
                tv_not_carpool_price.setText(Html.fromHtml(priceText));
                break;
            case R.id.ll_carpooling:
                orderType = 7;
                tv_carpooling.setText("");
                tv_not_carpool.setText("");
                tv_carpooling.setTextColor(getResources().getColor(R.color.color_txt_orange));
                tv_carpooling_price.setTextColor(getResources().getColor(R.color.color_txt_orange));
                tv_not_carpool.setTextColor(getResources().getColor(R.color.color_txt_9));
                tv_not_carpool_price.setTextColor(getResources().getColor(R.color.color_txt_9));
                String carPriceText2 = "" + this.ncarpMoney + "";
                String priceText2 = "约<big><font color='#666666'>" + this.carpMoney + "";
                tv_carpooling_price.setText(Html.fromHtml(carPriceText2));
                tv_not_carpool_price.setText(Html.fromHtml(priceText2));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 comes back from the order-detail screens opened by noticeUserToPay; coming back from
        // them always resets to idle, whatever the result code.
        if (requestCode == 999) {
            reloadPage();
        }
        // Result code 102 with data means a place was picked; missing coordinates default to 0.
        if (resultCode == 102 && null != data) {
            pickLat = data.getDoubleExtra("latitude", 0);
            pickLng = data.getDoubleExtra("longitude", 0);
            if (requestCode == 100) {
                startPoint = new LatLonPoint(pickLat, pickLng);
                startAddress = data.getStringExtra("location");
                startSelected = true;
                // Only a new start moves the camera; the camera-finish callback then reverse
                // geocodes, and startSelected makes that keep the searched address.
                moveCameraTo(pickLat, pickLng);
            } else if (requestCode == 101) {
                endPoint = new LatLonPoint(pickLat, pickLng);
                endAddress = data.getStringExtra("location");
                endSelected = true;
            }
            // The end label changes only when a new end was just chosen, and the flag is cleared
            // so later results do not rewrite it.
            if (!"".equals(endAddress) && endSelected) {
                tv_end_location.setText(endAddress);
                endSelected = false;
            }
            //endPoint修改后要比较一下start
            calcPrice(startPoint, endPoint);
        } else if (resultCode == 104) {
            // Result 104 reprices with the current points; calcPrice does nothing if either point
            // is null.
            calcPrice(startPoint, endPoint);
        }
    }

    private void reloadPage() {
        resetToIdle();
    }

    private void setupLocationStyle() {
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_point));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        // Centres the custom icon on the fix rather than on its bottom edge.
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts, and EventBus rejects registering the same
        // subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(new PageStartEvent());
        // The 60-second refresh runs only between onStart and onStop.
        startPageRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPageRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers stop and view fields are cleared before unregistering, after which no more bus
        // events arrive here.
        mMapView.onDestroy();
        stopWaitTimer();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Each resume pulls the order state from the server, so the screen reflects an order that
        // changed while it was hidden.
        pullPageData();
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
        // The listener is stored before locating starts, because the location callback forwards
        // fixes to it.
        locationListener = onLocationChangedListener;
        startLocation4();
    }

    private void startLocation4() {
        // On each fix: the city code is saved, the camera moves there, the fix is passed to the
        // map, the camera listener is attached once, and the start label shows the POI name.
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
            @Override
            public void locationResult(AMapLocation amapLocation) {
                GlobalData.getInstance().saveCityCode(amapLocation.getCityCode());
                moveCameraTo(amapLocation.getLatitude(), amapLocation.getLongitude());
                locationListener.onLocationChanged(amapLocation);
                // The camera listener is attached only after the first fix, so panning starts
                // driving reverse geocoding only once the map has been centred on the user.
                if (listenCameraChange) {
                    aMap.setOnCameraChangeListener(FastTrainFragment.this);
                    listenCameraChange = false;
                }
                // A provisional label; the reverse geocode started by the camera move replaces it
                // with a place name.
                tv_start_location.setText(amapLocation.getPoiName());
            }
        });
    }

    private void moveCameraTo(double latitude, double longitude) {
        final LatLng latLng = new LatLng(latitude, longitude);
        // Zoom 15 with tilt and bearing 0, the same view that initMap sets.
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0));
        // The move is animated now and again once the map finishes loading, so it still takes
        // effect if the map was not loaded yet; this also replaces any earlier map-loaded
        // listener.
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
        // The info bubble hides while the map is being dragged and comes back when the move ends.
        ll_msg.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // When panning stops, the pin and bubble bounce and the new map centre is reverse geocoded
        // as the possible start.
        ll_msg.setVisibility(View.VISIBLE);
        if (cameraPosition != null) {
            LatLng markerLocation = cameraPosition.target;
            LatLonPoint searchLatlonPoint = new LatLonPoint(markerLocation.latitude, markerLocation.longitude);
            AnimationUtil.beatingPoint(iv_pin);
            AnimationUtil.beatingPoint(ll_msg);
            searchAddressAt(searchLatlonPoint);
        }
    }

    public void searchAddressAt(LatLonPoint latLonPoint) {
        // Searches within 100 metres using AMap's own coordinate type; the result comes back
        // asynchronously, and the label shows a placeholder until then.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
        tv_start_location.setText("正在获取地址...");
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is AMap's success code; other codes and empty results leave the label and start
        // point as they were.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                double latitude, longitude;
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                // The name and point are chosen in order: the first area of interest and its
                // centre, else the first POI and its point, else the formatted address with the
                // street-number point.
                if (regeocodeAddress.getAois().size() > 0) {
                    aoiName = regeocodeAddress.getAois().get(0).getAoiName();
                    latitude = regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLatitude();
                    longitude = regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLongitude();
                } else if (regeocodeAddress.getPois().size() > 0) {
                    aoiName = "" + regeocodeAddress.getPois().get(0);
                    latitude = regeocodeAddress.getPois().get(0).getLatLonPoint().getLatitude();
                    longitude = regeocodeAddress.getPois().get(0).getLatLonPoint().getLongitude();
                } else {
                    aoiName = regeocodeAddress.getFormatAddress();
                    // a place with no street number gives no point: the point asked about stands for it
                    LatLonPoint streetPoint = regeocodeAddress.getStreetNumber().getLatLonPoint() != null
                            ? regeocodeAddress.getStreetNumber().getLatLonPoint() : regeocodeResult.getRegeocodeQuery().getPoint();
                    latitude = streetPoint.getLatitude();
                    longitude = streetPoint.getLongitude();
                }

                tv_start_location.setText(aoiName);
                // After a searched start, the camera move triggers this lookup; the searched text
                // and point are kept and the flag is cleared. Otherwise the looked-up place
                // becomes the start and the price is recalculated.
                if (startSelected) {
                    tv_start_location.setText(startAddress);
                    startSelected = false;
                } else {
                    startAddress = aoiName;
                    startPoint = new LatLonPoint(latitude, longitude);
                    //startPoint修改后要比较一下end
                    calcPrice(startPoint, endPoint);
                }
                //请求周边司机位置数据
                sendDriverPositionRequest(startPoint);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void waitForTheReply(WaitForTheReply event) {
        canRequestPosition = false;
        listenCameraChange = false;
        aMap.setOnCameraChangeListener(null);
        waitTime = event.getWaitTime();
        //状态已由0推送，则使用状态推送的时间作为等待时间的起点
        orderTime = event.getOrdertime();
        //订单号状态推送里附带的
        orderNum = event.getOrdernum();
        //正确返回之后把ordertype保存
        orderType = event.getOrderType();

        // Coordinates arrive as strings; Double.parseDouble throws on text that is not a number.
        addDriverMarker(new LatLng(Double.parseDouble(event.getStartlat()), Double.parseDouble(event.getStartlon())), R.mipmap.location_start, null);
        addDriverMarker(new LatLng(Double.parseDouble(event.getEndlat()), Double.parseDouble(event.getEndlon())), R.mipmap.location_end, null);

        // Catching up the wait counter needs the server's current time plus a wait time, an order
        // time and an order number.
        if (event.getCurrentTime() != 0) {
            if (waitTime != 0 && orderTime != 0 && !"".equals(orderNum)) {
                updateWaitingState(event.getCurrentTime());
            }
        }

        // A non-zero travel time marks the order as an appointment, so the dialog's continue and
        // cancel choices and CancelOrderEvent use the appointment calls.
        if (event.getTralveTime() != 0) {
            appointTime = event.getTralveTime();
            isAppoint = true;
        }
    }

    private void updateWaitingState(long time) {
        // Example: orderTime 1,000,000, waitTime 60,000 and time 1,070,000 give 70,000 > 60,000,
        // so the dialog shows at once; the counter below then starts from the real elapsed seconds
        // instead of 0.
        if (time - orderTime > waitTime) {
            showNoDriverDialog();
        }
        elapsedSeconds = (int) TimeUtils.getTimeSecInterval(orderTime,time);
        // A running timer is kept, so repeated pulls do not start a second ticking timer.
        if (waitTimer == null) {
            startWaitTimer();
        }
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        ib_location.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new ItemState(false, false, "", false, true));
    }

    private void showNoDriverDialog() {
        // Only one dialog at a time; the field is cleared when a button is pressed, so a later
        // timeout can show it again.
        if (continueDialog == null) {
            continueDialog = new MessageDialog("", "当前无空闲司机，是否继续等待？"
                    , null, "", "", true);
            continueDialog.show(getFragmentManager(), "MessageDialog");
            continueDialog.setListener(new MessageDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    // Confirming either re-sends the appointment with appointTime or asks the
                    // server to re-dispatch the real-time order; cancelling cancels the order of
                    // the matching kind.
                    if (isAppoint) {
                        makeAppointOrder();
                    } else {
                        continueWaiting();
                    }
                    continueDialog.dismiss();
                    continueDialog = null;
                }

                @Override
                public void onCancel() {
                    if (isAppoint) {
                        cancelMarkedOrder();
                    } else {
                        cancelOrder(orderType);
                    }
                    continueDialog.dismiss();
                    continueDialog = null;
                }
            });
        }
    }

    private void continueWaiting() {
        // Without an order number there is nothing to repeat, so no request is sent.
        if (null != orderNum && !"".equals(orderNum)) {
            ServerApi2.repeatExpressCall(orderNum, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData response) {
                }

                @Override
                public void onError(Call call, String msg) {
                    super.onError(call, msg);
                    Utils.showToast(context, msg);
                }
            });
        }
    }

    private void makeAppointOrder() {
        // appointTime of -1 means no time was ever set, so no appointment request is sent.
        if (!TextUtils.isEmpty(orderNum) && appointTime != -1) {
            ServerApi2.markNodaOrder(orderNum, appointTime, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData response) {

                }

                @Override
                public void onError(Call call, String msg) {
                    super.onError(call, msg);
                    Utils.showToast(context, msg);
                }
            });
        }
    }

    /**
     * Runs on a background thread and only reads the last picked coordinates; 0,0 means nothing
     * was picked, so no request is sent.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void connectSuccessful(ConnectSuccessful event) {
        if (pickLat != 0 && pickLng != 0) {
            sendDriverPositionRequest(new LatLonPoint(pickLat, pickLng));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageShown(com.dalribex.ycx.net.result.MessageEvent event) {
        // Only the page_index message with value 8 triggers relocation; other tags and values are
        // ignored.
        if ("page_index".equals(event.getTag()) && (int) event.getT() == 8) {
            startLocation4();
        }
    }

    private void sendDriverPositionRequest(LatLonPoint point) {
        // While an order runs this flag is false and no request is sent.
        if (canRequestPosition) {
            DriverPositionListReq driverPositionListReq = new DriverPositionListReq();
            driverPositionListReq.setMethod("EXP_UN_DRIVER");
            driverPositionListReq.setCode(0);
            driverPositionListReq.setMsg("SUCCESS");
            DriverPositionListReq.ConBean conBean = new DriverPositionListReq.ConBean();
            conBean.setLat(point.getLatitude());
            conBean.setLon(point.getLongitude());
            driverPositionListReq.setCon(conBean);
            // The request is serialised with Gson and posted on the bus as a MessageEvent rather
            // than sent directly.
            String json = new Gson().toJson(driverPositionListReq);
            MessageEvent eventx = new MessageEvent();
            eventx.setMsg(json);
            EventBus.getDefault().post(eventx);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverPosition(DriverPositionListRsp event) {
        List<DriverPositionListRsp.ConBean> list = event.getCon();
        // Driver markers are the only ones with a title (the driver id); start and end markers
        // have none. Removing titled markers clears the old drivers and keeps start and end.
        List<Marker> markers = aMap.getMapScreenMarkers();
        for (Marker marker : markers) {
            String markerTitle = marker.getTitle();
            if (!"".equals(markerTitle) && null != markerTitle) {
                marker.remove();
                marker.destroy();
            }
        }
        // A null list shows the no-driver message; an empty list clears the message and adds no
        // markers.
        if (null != list) {
            tv_msg_1.setText("");
            for (int i = 0; i < list.size(); i++) {
                DriverPositionListRsp.ConBean conBean = list.get(i);
                addDriverMarker(new LatLng(conBean.getLat(), conBean.getLon()), R.mipmap.icon_express_car, "" + conBean.getDriverId());
            }
        } else {
            tv_msg_1.setText("附近暂无空闲司机，不能呼叫快车");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robOrderSuccess(RobOrderSuccessRsp event) {
        //抢单成功,去掉取消弹出的框
        EventBus.getDefault().post(new CloseCancelDialog());
        EventBus.getDefault().post(new ItemState(false, false, "等待司机到达", false, false));
        canRequestPosition = false;
        listenCameraChange = false;
        // Kept as the title of the driver marker in later location updates.
        driverId = event.getCon().getDriverId();
        stopWaitTimer();
        aMap.setOnCameraChangeListener(null);
        ll_bottom.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        tv_appoint_price.setVisibility(View.GONE);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        tv_msg_1.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.setStatusText("司机正在赶往预约地点");
        driverHeadInfo.setRobOrderInfo(event);
        String dist = "" + event.getCon().getKilometre() + "</font> 公里";
        tv_msg_1.setText(Html.fromHtml(dist));
        double startLat = event.getCon().getStartlat();
        double startLon = event.getCon().getStartlon();
        double endLat = event.getCon().getEndlat();
        double endLon = event.getCon().getEndlon();
        addDriverMarker(new LatLng(startLat, startLon), R.mipmap.location_start, null);
        addDriverMarker(new LatLng(endLat, endLon), R.mipmap.location_end, null);
        final RobOrderSuccessRsp rsp = event;
        // Once the map has loaded, every titled marker except this order's driver is removed; a
        // later moveCameraTo replaces this listener.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                List<Marker> markers = aMap.getMapScreenMarkers();
                for (Marker marker : markers) {
                    String markerTitle = marker.getTitle();
                    // Untitled start and end markers and the assigned driver's marker are kept.
                    if ("".equals(markerTitle) || null == markerTitle || markerTitle.equals("" + rsp.getCon().getDriverId())) {
                        continue;
                    } else {
                        marker.remove();
                        marker.destroy();
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBilling(StartBillingRsp event) {
        //去掉取消弹出的框
        EventBus.getDefault().post(new CloseCancelDialog());
        stopWaitTimer();
        // Stored so that noticeUserToPay opens the normal detail screen instead of the exception
        // one.
        billingRsp = event;
        canRequestPosition = false;
        listenCameraChange = false;
        driverId = event.getCon().getDriverId();
        EventBus.getDefault().post(new ItemState(false, false, "正在为您服务", false, false));
        aMap.setOnCameraChangeListener(null);
        ll_bottom.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        tv_appoint_price.setVisibility(View.GONE);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        tv_msg_1.setVisibility(View.VISIBLE);
        tv_msg_2.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.setStatusText("司机正在送您到达目的地");
        driverHeadInfo.setBillingInfo(event);
        // Distance and time are divided by 1000 and by 60 for the kilometre and minute labels.
        String dist = "" + event.getCon().getDur() / 1000 + "</font> 公里";
        String time = "预计行驶" + "<font color='#FE4F02'>" + event.getCon().getTime() / 60 + "</font> 分钟";
        tv_msg_1.setText(Html.fromHtml(dist));
        tv_msg_2.setText(Html.fromHtml(time));
        double startLat = event.getCon().getStartlat();
        double startLon = event.getCon().getStartlon();
        double endLat = event.getCon().getEndlat();
        double endLon = event.getCon().getEndlon();
        addDriverMarker(new LatLng(startLat, startLon), R.mipmap.location_start, null);
        addDriverMarker(new LatLng(endLat, endLon), R.mipmap.location_end, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeUserToPay(NoticeUserToPay event) {
        //司机推送计费结束准备跳转结算界面
        stopWaitTimer();
        // With a stored billing response, the normal detail screen gets both objects; without one,
        // the exception screen gets only the pay notice. Both use request 999, so returning resets
        // to idle.
        if (null != billingRsp) {
            Intent intent = new Intent(context, OrderDetailCustomActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", event);
            bundle.putSerializable("startBillingRsp", (StartBillingRsp) billingRsp);
            intent.putExtras(bundle).putExtra("orderType", "0");
            startActivityForResult(intent, 999);
            animatePageEnter();
        } else {
            //发布异常账单
            Intent intent = new Intent(context, OrderDetailExceptionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", event);
            intent.putExtras(bundle).putExtra("orderType", "0");
            startActivityForResult(intent, 999);
            animatePageEnter();
        }
        // The minute refresh stops here; onStart starts it again when the fragment returns.
        stopPageRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverCancelOrder(DriverCancelOrder event) {
        // Only confirming resets to idle; cancelling just closes the dialog and leaves the current
        // order display as it is.
        final MessageDialog dialog = new MessageDialog("", "司机已取消订单", null, "", null, true);
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void onConfirm() {
                resetToIdle();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "MessageDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverLocation(DriverLocation event) {
        stopWaitTimer();
        List<Marker> markers = aMap.getMapScreenMarkers();
        for (Marker marker : markers) {
            String markerTitle = marker.getTitle();
            if (!"".equals(markerTitle) && null != markerTitle) {
                marker.remove();
                marker.destroy();
            }
        }
        String dist = "" + event.getDistance() / 1000 + "</font> 公里";
        String time = "预计行驶" + "<font color='#FE4F02'>" + event.getDuration() / 60 + "</font> 分钟";
        tv_msg_1.setText(Html.fromHtml(dist));
        tv_msg_2.setText(Html.fromHtml(time));
        addDriverMarker(new LatLng(Double.parseDouble(event.getDlat()), Double.parseDouble(event.getDlon())), R.mipmap.icon_express_car, "" + driverId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverGrabLocation(DriverGrabLocation event) {
        stopWaitTimer();
        List<Marker> markers = aMap.getMapScreenMarkers();
        for (Marker marker : markers) {
            String markerTitle = marker.getTitle();
            if (!"".equals(markerTitle) && null != markerTitle) {
                marker.remove();
                marker.destroy();
            }
        }
        if (null != startPoint) {
            float dist1 = AMapUtils.calculateLineDistance(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), new LatLng(event.getLat(), event.getLon())) / 1000f;
            String dist = "" + StringUtils.getValueWithLengthSuffix(dist1, 2) + "</font> 公里";
            tv_msg_1.setText(Html.fromHtml(dist));
        }
        addDriverMarker(new LatLng(event.getLat(), event.getLon()), R.mipmap.icon_express_car, "" + driverId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleOrderEvent(CancelOrderEvent event) {
        if (isAppoint) {
            cancelMarkedOrder();
        } else {
            cancelOrder(orderType);
        }
    }

    private void cancelOrder(int orderType) {
        // With no order number nothing is sent and no progress is shown.
        if (null != orderNum && !"".equals(orderNum)) {
            showProgress("");
            RequestRobOrder requestRobOrder = new RequestRobOrder((String) SharedPreferencesUtils.get(getContext(), AppConstants.TOKEN, ""), (String) SharedPreferencesUtils.get(getContext(), AppConstants.USER_ID, ""), orderNum);
            netManager.getData(ServerApi.Api.CANCEL, requestRobOrder, new JsonCallback<FastCallExpressBean>(FastCallExpressBean.class) {

                @Override
                public void onSuccess(FastCallExpressBean data, Call call, Response response) {
                    stopWaitTimer();
                    // On success the screen resets to idle; on error the order display stays and
                    // only the button is re-enabled.
                    resetToIdle();
                    EventBus.getDefault().post(new ItemState(true, true, null, false, false));
                    dismissProgress();
                    btn_call.setEnabled(true);
                }

                @Override
                public void onErrors(String errCode, String message) {
                    Utils.showToast(context, message);
                    dismissProgress();
                    btn_call.setEnabled(true);
                }
            });
        }
    }

    private void cancelMarkedOrder() {
        // Same guard and success handling as cancelOrder, but through the appointment cancel API.
        if (null != orderNum && !"".equals(orderNum)) {
            showProgress("");
            RequestMakeOrder requestMakeOrder = new RequestMakeOrder((String) SharedPreferencesUtils.get(getContext(), AppConstants.TOKEN, ""), (String) SharedPreferencesUtils.get(getContext(), AppConstants.USER_ID, ""), orderNum);
            netManager.getData(ServerApi.Api.CANL_MARK_ORDER, requestMakeOrder, new JsonCallback<FastCallExpressBean>(FastCallExpressBean.class) {
                @Override
                public void onSuccess(FastCallExpressBean result, Call call, Response response) {
                    stopWaitTimer();
                    resetToIdle();
                    EventBus.getDefault().post(new ItemState(true, true, null, false, false));
                    dismissProgress();
                }

                @Override
                public void onErrors(String errCode, String message) {
                    Utils.showToast(context, message);
                    dismissProgress();
                }
            });
        }
    }

    /**
     * The common way back to booking. It clears every map overlay, re-enables driver requests and
     * camera tracking, locates again and shows the booking controls. It also drops the end point,
     * order number and elapsed seconds; the call button stays hidden until a new price is loaded.
     */
    private void resetToIdle() {
        EventBus.getDefault().post(new ItemState(true, true, null, false, false));
        // Removes all markers, titled or not, including start and end.
        aMap.clear();
        canRequestPosition = true;
        listenCameraChange = true;
        startLocation4();
        aMap.setOnCameraChangeListener(this);
        tv_msg_1.setText("");
        ib_location.setVisibility(View.VISIBLE);
        ll_location.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
        st_tab.setVisibility(View.VISIBLE);
        // Pushed order state may have set isAppoint, so it is synced again from the tab the user
        // can see.
        isAppoint = st_tab.getCurrentTab() != 0;
        ll_price.setVisibility(View.GONE);
        driverHeadInfo.setVisibility(View.GONE);
        tv_msg_2.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        endPoint = null;
        orderNum = null;
        elapsedSeconds = 0;
        tv_end_location.setText("");
        tv_appoint_price.setVisibility(View.GONE);
    }

    private void calcPrice(LatLonPoint startPoint, LatLonPoint endPoint) {
        // With either point missing, nothing happens and no progress dialog is shown.
        if (null != startPoint && null != endPoint) {
            /*
            使用起止点计算价格
             */
            showProgress("");
            String userId = (String) SharedPreferencesUtils.get(getContext(), AppConstants.USER_ID, "");
            // Points are sent as "longitude,latitude".
            String start = startPoint.getLongitude() + "," + startPoint.getLatitude();
            String end = endPoint.getLongitude() + "," + endPoint.getLatitude();
            CalcExpressBean calcExpressBean = new CalcExpressBean(Utils.toInt(userId), start, end);
            netManager.getData(ServerApi.Api.CALC_EXPRESS, calcExpressBean, new JsonCallback<FastCarBean>(FastCarBean.class) {
                @Override
                public void onSuccess(FastCarBean data, Call call, Response response) {
                    String cPriceText = null, pPriceText = null;
                    EventBus.getDefault().post(new ItemState(false, false, "", true, false));
                    voucher = data.getVoucher();
                    ncarpMoney = data.getNcarpMoney();
                    carpMoney = data.getCarpMoney();
                    deducId = data.getDeducId();
                    discount = data.getDiscount();
                    // Only types 0 and 7 produce price text.
                    if (orderType == 0) {
                        cPriceText = "" + ncarpMoney + "";
                        pPriceText = "约<big><font color='#FE4F02'>" + carpMoney + "";
                    } else if (orderType == 7) {
                        cPriceText = "" + ncarpMoney + "";
                        pPriceText = "约<big><font color='#666666'>" + carpMoney + "";
                    }
                    tv_carpooling_price.setText(Html.fromHtml(cPriceText));
                    tv_not_carpool_price.setText(Html.fromHtml(pPriceText));
                    // The voucher amount is shown only when a user id is stored.
                    if (!TextUtils.isEmpty((String) SharedPreferencesUtils.get(getContext(), AppConstants.USER_ID, ""))) {
                        tv_vouchers_cost.setText("" + voucher + "");
                    } else {
                        tv_vouchers_cost.setText("登录后优惠券可见");
                    }
                    // Once a price is known, the call button appears and the locate button hides.
                    ll_bottom.setVisibility(View.VISIBLE);
                    btn_call.setVisibility(View.VISIBLE);
                    ib_location.setVisibility(View.GONE);
                    tv_appoint_price.setText(carpMoney);
                    // Same price visibility rule as the tab listener.
                    if (isAppoint) {
                        tv_appoint_price.setVisibility(View.VISIBLE);
                        ll_price.setVisibility(View.GONE);
                    } else {
                        tv_appoint_price.setVisibility(View.GONE);
                        ll_price.setVisibility(View.VISIBLE);
                    }
                    dismissProgress();
                }

                @Override
                public void onErrors(String errCode, String message) {
                    Utils.showToast(context, message);
                    dismissProgress();
                }
            });
        }
    }

    /**
     * Timer ticks arrive on the timer thread; this Handler uses the looper of the thread that
     * created the fragment, so the counter and label are updated there.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    elapsedSeconds++;
                    // Example: waitTime 180,000 ms gives 180, so the dialog appears on the tick
                    // where elapsedSeconds reaches 180.
                    if (elapsedSeconds == waitTime / 1000) {
                        showNoDriverDialog();
                    }
                    String time = "" + TimeUtils.secToTime(elapsedSeconds) + "</font>";
                    tv_msg_1.setText(Html.fromHtml(time));
                    break;
            }
        }
    };
    /**
     * 已等待了多少秒
     */
    int elapsedSeconds = 0;
    /**
     * -1 until a driver is assigned by robOrderSuccess or startBilling.
     */
    private int driverId = -1;

    /*
     启动计时,每秒刷新界面+1s
     */
    private void startWaitTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(0);
            }
        };
        // A daemon timer whose first tick is immediate, then one every 1000 ms; each call creates
        // a new Timer.
        waitTimer = new Timer(true);
        waitTimer.schedule(task, 0, 1000);
    }

    /**
     * 停止计时
     */
    private void stopWaitTimer() {
        if (null != waitTimer) {
            // Cancelled and set to null, so updateWaitingState can start a fresh timer later.
            waitTimer.cancel();
            waitTimer = null;
        }
    }

    private void callCar() {
        // Both points are required; without them the click does nothing.
        if (null != startPoint && null != endPoint) {
            showProgress("");
            // The button stays disabled until the request succeeds or fails.
            btn_call.setEnabled(false);
            String userId = (String) SharedPreferencesUtils.get(getContext(), AppConstants.USER_ID, "");
            String petMoney = "";
            // Type 0 sends carpMoney and type 7 sends ncarpMoney as the order price.
            if (orderType == 0) {
                petMoney = carpMoney;
            } else if (orderType == 7) {
                petMoney = ncarpMoney;
            }
            CallExpressBean callExpressBean = new CallExpressBean(orderType, userId, startPoint.getLongitude() + "", startPoint.getLatitude() + "", endPoint.getLongitude() + "", endPoint.getLatitude() + "", voucher, petMoney, startAddress, endAddress, deducId + "", discount, Utils.getCurMilli() + "", (String) SharedPreferencesUtils.get(getContext(), AppConstants.TOKEN, ""));
            // Type 0 goes to CALL_EXPRESS and any other type to CALL_CAR.
            netManager.getData(orderType == 0 ? ServerApi.Api.CALL_EXPRESS : ServerApi.Api.CALL_CAR, callExpressBean, new JsonCallback<FastCallExpressBean>(FastCallExpressBean.class) {
                @Override
                public void onSuccess(FastCallExpressBean data, Call call, Response response) {
                    // Camera tracking stops, so panning no longer changes the start of the placed
                    // order.
                    aMap.setOnCameraChangeListener(null);
                    addDriverMarker(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), R.mipmap.location_start, null);
                    addDriverMarker(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()), R.mipmap.location_end, null);
                    orderNum = data.getOrdernum();
                    waitTime = data.getWaitTime();
                    int state = data.getState();
                    ll_bottom.setVisibility(View.GONE);
                    ll_location.setVisibility(View.GONE);
                    ll_price.setVisibility(View.GONE);
                    btn_call.setVisibility(View.GONE);
                    st_tab.setVisibility(View.GONE);
                    ib_location.setVisibility(View.VISIBLE);
                    tv_appoint_price.setVisibility(View.GONE);
                    // State 0 means waiting for a driver: the seconds counter starts and the
                    // waiting ItemState is posted.
                    if (state == 0) {
                        startWaitTimer();
                        EventBus.getDefault().post(new ItemState(false, false, "", false, true));
                    }
                    btn_call.setEnabled(true);
                    dismissProgress();
                }

                @Override
                public void onErrors(String errCode, String message) {
                    Utils.showToast(context, message);
                    dismissProgress();
                    btn_call.setEnabled(true);
                }
            });
        }
    }

    /**
     * 预约下单
     */
    private void markOrder() {
        // Places an appointment order with type 0 and carpMoney; the success handling matches
        // callCar.
        if (null != startPoint && null != endPoint) {
            showProgress("");
            btn_call.setEnabled(false);
            String userId = (String) SharedPreferencesUtils.get(getContext(), AppConstants.USER_ID, "");
            MarkOrderBean callExpressBean = new MarkOrderBean((String) SharedPreferencesUtils.get(getContext(), AppConstants.TOKEN, ""), 0, userId, startPoint.getLongitude() + "", startPoint.getLatitude() + "", endPoint.getLongitude() + "", endPoint.getLatitude() + "", carpMoney, startAddress, endAddress, Utils.getCurMilli() + "");
            netManager.getData(ServerApi.Api.MARK_ORDER, callExpressBean, new JsonCallback<FastCallExpressBean>(FastCallExpressBean.class) {
                @Override
                public void onSuccess(FastCallExpressBean result, Call call, Response response) {
                    aMap.setOnCameraChangeListener(null);
                    addDriverMarker(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), R.mipmap.location_start, null);
                    addDriverMarker(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()), R.mipmap.location_end, null);
                    orderNum = result.getOrdernum();
                    waitTime = result.getWaitTime();
                    int state = result.getState();
                    ll_bottom.setVisibility(View.GONE);
                    ll_location.setVisibility(View.GONE);
                    ll_price.setVisibility(View.GONE);
                    btn_call.setVisibility(View.GONE);
                    st_tab.setVisibility(View.GONE);
                    ib_location.setVisibility(View.VISIBLE);
                    tv_appoint_price.setVisibility(View.GONE);
                    if (null == result) {
                        btn_call.setEnabled(true);
                        dismissProgress();
                    } else {
                        if (result.getState() == 0) {
                            startWaitTimer();
                            EventBus.getDefault().post(new ItemState(false, false, "", false, true));
                        }
                        btn_call.setEnabled(true);
                        dismissProgress();
                    }
                }

                @Override
                public void onErrors(String errCode, String message) {
                    Utils.showToast(context, message);
                    dismissProgress();
                    btn_call.setEnabled(true);
                }
            });
        }
    }

    /**
     * A title is set only when one is given; the cleanup loops treat titled markers as driver
     * markers and remove them.
     */
    private void addDriverMarker(LatLng latLng, int resId, String title) {
        MarkerOptions driverOptions = new MarkerOptions();
        driverOptions.position(latLng);
        driverOptions.icon(BitmapDescriptorFactory.fromResource(resId));
        if (null != title) {
            driverOptions.title(title);
        }
        aMap.addMarker(driverOptions);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goBackEvent(GoBackEvent event) {
        ll_bottom.setVisibility(View.VISIBLE);
        ll_location.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        ll_price.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        endPoint = null;
        tv_end_location.setText("");
        tv_appoint_price.setVisibility(View.GONE);
    }

    private void startPageRefresh() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                pullPageData();
            }
        };
        pageRefreshTimer = new Timer(true);
        // First run after 60 s, then every 60 s; pullPageData runs on the Timer's thread.
        pageRefreshTimer.schedule(task, 60 * 1000, 60 * 1000);
    }

    private void stopPageRefresh() {
        if (null != pageRefreshTimer) {
            pageRefreshTimer.cancel();
            pageRefreshTimer = null;
        }
    }

    /**
     * 拉取页面数据
     */
    private void pullPageData() {
        String userId = (String) SharedPreferencesUtils.get(getContext(), AppConstants.USER_ID, "");
        String token = (String) SharedPreferencesUtils.get(getContext(), AppConstants.TOKEN, "");
        // Nothing is pulled when no user is logged in.
        if (!"".equals(userId) && null != userId) {
            ExceptionRequestData exceptionRequestData = new ExceptionRequestData(userId, token);
            netManager.getData(ServerApi.Api.PULL_PAGE_DATA, exceptionRequestData, new JsonCallback<Object>(Object.class) {
                @Override
                public void onSuccess(Object data, Call call, Response response) {
                    JSONObject jsonObject = null;
                    if (null != data) {
                        try {
                            // The result object is turned back into JSON through fastjson and
                            // re-read as an org.json object, so fields can be checked and passed
                            // to Gson.
                            String json = ((com.alibaba.fastjson.JSONObject) JSON.toJSON(data)).toString();
                            jsonObject = new JSONObject(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Each server state builds the same event a push would send and calls its
                        // handler directly: 0 waiting, 1/2/10 driver assigned, 3/4 billing, 5 pay
                        // unless orderType is 1; other states change nothing.
                        if (jsonObject.has("state")) {
                            int state = jsonObject.optInt("state");
                            int orderType = jsonObject.optInt("orderType");
                            switch (state) {
                                case 0:
                                    WaitForTheReply event0 = new Gson().fromJson(jsonObject.toString(), new TypeToken<WaitForTheReply>() {
                                    }.getType());
                                    waitForTheReply(event0);
                                    break;
                                case 1:
                                case 2:
                                case 10:
                                    RobOrderSuccessRsp rsp0 = new RobOrderSuccessRsp();
                                    rsp0.setCon(new Gson().fromJson(jsonObject.toString(), new TypeToken<RobOrderSuccessRsp.ConBean>() {
                                    }.getType()));
                                    robOrderSuccess(rsp0);
                                    break;
                                case 3:
                                case 4:
                                    StartBillingRsp rsp = new StartBillingRsp();
                                    rsp.setCon(new Gson().fromJson(jsonObject.toString(), new TypeToken<StartBillingRsp.ConBean>() {
                                    }.getType()));
                                    startBilling(rsp);
                                    break;
                                case 5:
                                    if (orderType != 1) {
                                        NoticeUserToPay toPay = new NoticeUserToPay();
                                        toPay.setCon(new Gson().fromJson(jsonObject.toString(), new TypeToken<NoticeUserToPay.ConBean>() {
                                        }.getType()));
                                        noticeUserToPay(toPay);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            dismissProgress();
                        }
                    }
                }

                @Override
                public void onErrors(String errCode, String message) {
                    Utils.showToast(context, message);
                    dismissProgress();
                    btn_call.setEnabled(true);
                }
            });
        }
    }

    /**
     * 预约时间
     */
    private long appointTime = -1L;
    /**
     * 是否是预约单
     */
    private boolean isAppoint = false;
    /**
     * Two entries give the tab layout two tabs; index 0 is the real-time order.
     */
    private String[] tabTitles = new String[]{"", ""};
}
