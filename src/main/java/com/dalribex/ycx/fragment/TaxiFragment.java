/*
 * Runs the passenger's taxi-hailing page on an AMap map. Panning the map reverse-geocodes the
 * centre into the pick-up point, while search screens supply the pick-up or drop-off. callTaxi or
 * callAppointTaxi places an order, and a per-second timer counts the wait and raises a no-driver
 * dialog at the timeout. EventBus messages and the polled queryOrderState move the page through
 * waiting, driver assigned, billing and payment, both calling the same handlers.
 * resetToInitialState returns the page to pick-up selection, and flags such as
 * positionRequestEnabled and cameraNeedsLocate record which of these phases is active.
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
import com.dalribex.ycx.status.ItemState;
import com.dalribex.ycx.status.CancelOrderEvent;
import com.dalribex.ycx.status.GoBackEvent;
import com.dalribex.ycx.status.TaxiPageShownEvent;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class TaxiFragment extends BaseFragment implements AMap.OnCameraChangeListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Per-second wait timer. It is non-null only between startOrderTimer and stopOrderTimer, and
     * syncOrderTime relies on that to avoid starting a second one.
     */
    private Timer orderTimer;
    /**
     * Kept from startBilling so noticeUserToPay can pass the billing data to the order detail
     * screen; while it is null the exception screen is opened instead.
     */
    private StartBillingRsp billingRsp;
    /**
     * Polls queryOrderState every 90 s while the fragment is started.
     */
    private Timer heartbeatTimer;
    /**
     * Order creation time reported by the server, compared with the server's current time in
     * syncOrderTime.
     */
    private long orderTimeMillis;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container,
                savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mMapView.onCreate(savedInstanceState);
        return view;
    }
    /**
     * Result of ButterKnife.bind; its unbind nulls every bound view field and throws if called
     * twice.
     */
    Unbinder unbinder;
    /**
     * Layout that onCreateView inflates; it must contain every id bound below.
     */
    @Override
    public Integer getLayoutId()
    {
        return R.layout.fragment_taxi;

    }
    /**
     * The MapView needs each lifecycle call forwarded, which onResume, onPause,
     * onSaveInstanceState and onDestroy below do.
     */
    @BindView(R.id.map)
    MapView mMapView;
    private AMap aMap;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.tv_start_location)
    TextView tv_start_location;
    @BindView(R.id.tv_end_location)
    TextView tv_end_location;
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
    @BindView(R.id.driverHeadInfo)
    DriverHeadInfo driverHeadInfo;
    @BindView(R.id.btn_call)
    Button btn_call;
    @BindView(R.id.st_tab)
    SegmentTabLayout st_tab;
    @BindView(R.id.tv_appoint_time)
    TextView tv_appoint_time;
    private UiSettings uiSettings;
    private GeocodeSearch geocodeSearch;
    private OnLocationChangedListener locationListener;
    /**
     * Place name chosen in onRegeocodeSearched, shown as the pick-up text.
     */
    private String aoiName;
    private String startAddress;
    private String endAddress;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private double lastLatitude;
    private double lastLongitude;
    private String orderNumber;
    /**
     * Set when the pick-up came from the search screen. The camera move it causes triggers a
     * reverse geocode, and this flag makes that result keep the searched address instead of
     * replacing it, then clears itself.
     */
    private boolean startLocationFixed = false;
    /**
     * Marks a fresh drop-off result whose address still has to be written to tv_end_location.
     */
    private boolean endLocationPending = false;
    /**
     * Numeric user id, -1 until read from GlobalData. callTaxi and callAppointTaxi refuse to run
     * while it is -1.
     */
    private int userId = -1;
    /**
     * Seconds waited for a driver, advanced by timerHandler and reset to 0 by resetToInitialState.
     */
    int elapsedSeconds = 0;
    private View rootView5 = null;
    /**
     * Allows nearby-driver requests only while no order is active. The order handlers set it
     * false, and resetToInitialState sets it back to true.
     */
    private boolean positionRequestEnabled = true;
    /**
     * True while the camera-change listener still has to be attached on the next location fix; see
     * startLocating.
     */
    private boolean cameraNeedsLocate = true;
    /**
     * Driver assigned to the order, taken from robOrderSuccess or startBilling and used as the
     * driver marker title. It is -1 before any assignment.
     */
    private int driverId = -1;
    /**
     * Receives the wait timer's ticks on the handler's thread, so the text view is not updated
     * from the Timer thread.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    elapsedSeconds++;
                    // With timeoutMillis at 2 * 60 * 1000 the dialog shows on tick 120. The test
                    // is for equality, so if syncOrderTime has already set the count past 120 the
                    // handler never raises it again.
                    if (elapsedSeconds == timeoutMillis / 1000) {
                        showNoTaxiDialog();
                    }
                    // Formats the elapsed seconds through TimeUtils and renders the result as
                    // HTML.
                    String string = "" + TimeUtils.secToTime(elapsedSeconds) + "</font>";
                    tv_msg_1.setText(Html.fromHtml(string));
                    break;
            }

        }
    };
    /**
     * Wait allowed before the no-driver dialog: 120000 ms, which is 120 seconds as counted by the
     * handler.
     */
    private long timeoutMillis = 2 * 60 * 1000;
    private String[] tabTitles = {"",""};
    /**
     * True when an order is a scheduled one. It selects the appointment endpoints for placing and
     * cancelling orders, and is also set when the server reports a travel time.
     */
    private boolean appointMode = false;
    /**
     * Scheduled departure time in milliseconds, -1 while none is chosen. callAppointTaxi and
     * cancelUnmatchedAppointOrder refuse to run at -1.
     */
    private long appointTimeMillis = -1;

    @Override
    protected void initViews() {
        // Listeners must be attached and the map set up before any click or camera event can
        // arrive.
        bindListeners(rootView5);
        initMap(rootView5);
    }

    protected void bindListeners(View view) {

        ib_location.setOnClickListener(this);
        tv_start_location.setOnClickListener(this);
        tv_end_location.setOnClickListener(this);
        btn_call.setOnClickListener(this);
        tv_appoint_time.setOnClickListener(this);
    }

    /**
     * The map has to exist before setupLocationStyle, because that call makes this fragment the
     * map's location source, which triggers activate.
     */
    protected void initMap(View view) {
        aMap = mMapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15F));
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);

        setupLocationStyle();

        // Reads the stored user id, which Utils.toInt turns into the int that callTaxi sends.
        userId = Utils.toInt(GlobalData.getInstance().getUserId());

        st_tab.setTabData(tabTitles);
        st_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 is an immediate ride, and any other tab switches to a scheduled ride.
                appointMode = position != 0;
                if (appointMode) {
                    tv_appoint_time.setVisibility(View.VISIBLE);
                    // The scheduled time starts at the current moment until the date dialog
                    // supplies another.
                    appointTimeMillis = System.currentTimeMillis();

                    String timeHM = "";
                    try {
                        // If TimeUtils throws, the label keeps the initial value of timeHM.
                        timeHM = String.format(Locale.CHINA, "", TimeUtils.getTimeHM(appointTimeMillis));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_appoint_time.setText(timeHM);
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
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_call:

                // Without a stored user id the login screen opens under request 103. On return,
                // result code 104 makes onActivityResult reread userId, so the next tap can place
                // the order.
                if (GlobalData.getInstance().getUserId() == null || "".equals(GlobalData.getInstance().getUserId())) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 103);
                    animatePageEnter();
                    return;
                }
                if (appointMode) {
                    callAppointTaxi();
                } else {
                    callTaxi();
                }
                break;
            case R.id.headportrait:
                // Opens the assigned driver's home page with the driverId set by robOrderSuccess
                // or startBilling, which is -1 before a driver is assigned.
                intent = new Intent(getActivity(), DriverHomeActivity.class).putExtra("driverId", driverId).putExtra("role", 4);
                startActivity(intent);
                animatePageEnter();
                break;
            // The two search screens use request codes 100 for the pick-up and 101 for the
            // drop-off, which onActivityResult uses to tell the two results apart.
            case R.id.tv_start_location:
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivityForResult(intent, 100);
                animatePageEnter();
                break;
            case R.id.tv_end_location:
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivityForResult(intent, 101);
                animatePageEnter();
                break;
            case R.id.ib_location:
                startLocating();
                break;
            case R.id.tv_appoint_time:
                // The listener is attached after show, which works because the callback only fires
                // once the user picks a date.
                SelectDateDlalog dateDlalog = new SelectDateDlalog();
                dateDlalog.show(getChildFragmentManager(), "SelectDateDlalog");
                dateDlalog.setListener(new SelectDateDlalog.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateTimeSelected(String dateString, String timeText) {
                        tv_appoint_time.setText(timeText);
                        // The dialog's date string becomes the millisecond time sent with
                        // callAppointTaxi.
                        appointTimeMillis = TimeUtils.parseTimeMillisecond(dateString);
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the order detail screens, which use request code 999, always resets the
        // page, whatever result they set.
        if (requestCode == 999) {
            onOrderFinished();
        }
        // Result code 102 carries a chosen place. A missing coordinate reads as 0, and
        // lastLatitude/lastLongitude keep it for connectSuccessful.
        if (resultCode == 102 && data != null) {

            lastLatitude = data.getDoubleExtra("latitude", 0);
            lastLongitude = data.getDoubleExtra("longitude", 0);
            if (requestCode == 100) {
                startPoint = new LatLonPoint(lastLatitude, lastLongitude);
                startAddress = data.getStringExtra("location");
                // Moving the camera causes onCameraChangeFinish and a reverse geocode. This flag
                // makes that geocode keep the searched address, so the searched text stays.
                startLocationFixed = true;
                moveCameraTo(lastLatitude, lastLongitude);
            } else if (requestCode == 101) {
                endPoint = new LatLonPoint(lastLatitude, lastLongitude);
                endAddress = data.getStringExtra("location");
                endLocationPending = true;
            }
            // The drop-off text is written only once per new result, and the flag is cleared
            // afterwards.
            if (!"".equals(endAddress) && endLocationPending) {
                tv_end_location.setText(endAddress);
                endLocationPending = false;
            }
            // The call button appears once both points exist.
            updateCallButton(startPoint, endPoint);
        } else if (resultCode == 104) {
            userId = Utils.toInt(GlobalData.getInstance().getUserId());
            updateCallButton(startPoint, endPoint);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to onStart/onStop, so the @Subscribe handlers only run while the
        // fragment is started.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new TaxiPageShownEvent());
        // The heartbeat starts and stops with the EventBus registration, so polled state and
        // pushed events cover the same period.
        startHeartbeat();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        stopHeartbeat();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the order timer here keeps its thread from ticking after the page is gone; the
        // heartbeat was already stopped in onStop.
        mMapView.onDestroy();
        stopOrderTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Each resume asks the server for the current order, so the page shows the right phase
        // after returning from another screen.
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

    /**
     * Shows the call button only when both points are non-null. Once both are set it also posts an
     * ItemState, whose meaning is up to its subscribers.
     */
    private void updateCallButton(LatLonPoint startPoint, LatLonPoint endPoint) {
        int visibility = startPoint != null && endPoint != null ? View.VISIBLE : View.GONE;

        btn_call.setVisibility(visibility);
        if (startPoint != null && endPoint != null) {
            EventBus.getDefault().post(new ItemState(false, false, "", true, false));
        }
    }

    private void onOrderFinished() {
        resetToInitialState();
    }

    /**
     * Returns the page to pick-up selection while keeping startPoint. endPoint is cleared, so the
     * call button stays hidden until a new drop-off is chosen.
     */
    private void resetToInitialState() {
        EventBus.getDefault().post(new ItemState(true, true, null, false, false));
        // Clearing the map removes the start, end and driver markers together.
        aMap.clear();
        positionRequestEnabled = true;
        cameraNeedsLocate = true;
        // Removing queued tick messages drops ticks already sent, and stopping the timer stops new
        // ones; both are needed to freeze the count at 0.
        timerHandler.removeMessages(0);
        stopOrderTimer();
        startLocating();
        cameraNeedsLocate = true;
        // Re-enables pan-to-geocode, which the order handlers switch off.
        aMap.setOnCameraChangeListener(this);
        tv_msg_1.setText("");
        tv_msg_2.setVisibility(View.GONE);
        driverHeadInfo.setVisibility(View.GONE);
        ll_location.setVisibility(View.VISIBLE);
        st_tab.setVisibility(View.VISIBLE);
        btn_call.setVisibility(View.GONE);
        ib_location.setVisibility(View.VISIBLE);
        endPoint = null;
        orderNumber = null;
        elapsedSeconds = 0;
        tv_end_location.setText("");
    }

    /**
     * Ticks every 1000 ms with no first delay. The Timer(true) thread is a daemon, and it only
     * sends message 0 to timerHandler.
     */
    private void startOrderTimer() {
        TimerTask task = new TimerTask() {
            public void run() {
                TaxiFragment.this.timerHandler.sendEmptyMessage(0);
            }
        };
        orderTimer = new Timer(true);

        orderTimer.schedule(task, 0, 1000);
    }

    private void callTaxi() {
        // Does nothing without a known user, a pick-up and a drop-off; the button is only visible
        // once both points exist.
        if (userId == -1 || startPoint == null || endPoint == null) {
            return;
        }
        String userPhone = GlobalData.getInstance().getPhone();
        showProgress("");
        ServerApi2.callTaxi(userId, userPhone, startAddress, endAddress,
                startPoint.getLongitude(), startPoint.getLatitude(),
                endPoint.getLongitude(), endPoint.getLatitude(), new HttpUtils.ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleData((ResultData) response);
                    }

                    @Override
                    public void onResult() {
                        super.onResult();
                        dismissProgress();
                    }

                    // On success the camera listener is detached so panning no longer replaces the
                    // pick-up. The start and end markers get no title, so the driver-marker sweeps
                    // leave them in place, and the order number is kept for the cancel calls.
                    public void handleData(ResultData data) {
                        aMap.setOnCameraChangeListener(null);
                        addDriverMarker(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), R.mipmap.location_start, null);
                        addDriverMarker(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()), R.mipmap.location_end, null);
                        JSONObject resultObject = data.getResultJsonObject();
                        orderNumber = resultObject.optString("ordernum");
                        startOrderTimer();
                        ll_location.setVisibility(View.GONE);
                        btn_call.setVisibility(View.GONE);
                        st_tab.setVisibility(View.GONE);
                        ib_location.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new ItemState(false, false, "", false, true));
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        Utils.showToast(context,msg);
                    }
                });
    }
    /**
     * Same flow as callTaxi, but it also requires a chosen time and sends appointTimeMillis with
     * the order.
     */
    private void callAppointTaxi(){
        if (userId == -1 || startPoint == null || endPoint == null || appointTimeMillis == -1) {
            return;
        }
        String userPhone = GlobalData.getInstance().getPhone();
        showProgress("");
        ServerApi2.callAppointTaxi(userId, userPhone, startAddress, endAddress,
                startPoint.getLongitude(), startPoint.getLatitude(),
                endPoint.getLongitude(), endPoint.getLatitude(),appointTimeMillis, new HttpUtils.ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleData((ResultData) response);
                    }

                    @Override
                    public void onResult() {
                        super.onResult();
                        dismissProgress();
                    }

                    public void handleData(ResultData data) {
                        aMap.setOnCameraChangeListener(null);
                        addDriverMarker(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), R.mipmap.location_start, null);
                        addDriverMarker(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()), R.mipmap.location_end, null);
                        JSONObject resultObject = data.getResultJsonObject();
                        orderNumber = resultObject.optString("ordernum");
                        startOrderTimer();
                        ll_location.setVisibility(View.GONE);
                        btn_call.setVisibility(View.GONE);
                        st_tab.setVisibility(View.GONE);
                        ib_location.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new ItemState(false, false, "", false, true));
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        Utils.showToast(context,msg);
                    }
                });
    }
    /**
     * Each fix centres the camera and feeds the map's location dot through the listener given to
     * activate. Only the first fix after a reset attaches the camera listener, so geocoding of the
     * map centre starts once the map is on the user. The pick-up text is set from the fix's POI
     * name.
     */
    private void startLocating() {
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
            @Override
            public void locationResult(AMapLocation aMapLocation) {

                moveCameraTo(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                locationListener.onLocationChanged(aMapLocation);
                if (cameraNeedsLocate) {
                    aMap.setOnCameraChangeListener(TaxiFragment.this);
                    cameraNeedsLocate = false;
                }
                tv_start_location.setText(aMapLocation.getPoiName());
            }
        });
    }

    /**
     * The camera is animated at once and again when the map finishes loading, so it reaches the
     * point even when called before the map is ready.
     */
    private void moveCameraTo(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        final CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0));
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.animateCamera(update);
            }
        });

        aMap.animateCamera(update);
    }

    /**
     * Draws the user's position as an icon centred on the fix, with a transparent accuracy circle.
     * Registering this fragment as the location source makes the map call activate.
     */
    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_point));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.anchor(0.5F, 0.5F);
        myLocationStyle.strokeWidth(1);

        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * The map hands over its listener here, and startLocating needs it before it can draw the
     * user's position.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

        this.locationListener = onLocationChangedListener;
        startLocating();
    }

    @Override
    public void deactivate() {

    }

    /**
     * The address bubble is hidden while the map moves and shown again when the move ends.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        ll_msg.setVisibility(View.GONE);
    }

    /**
     * When a move ends, the pin and bubble get a bounce animation and the new centre is sent to
     * reverse geocoding, which fills in the pick-up.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        ll_msg.setVisibility(View.VISIBLE);

        LatLng target = cameraPosition.target;
        LatLonPoint latLonPoint = new LatLonPoint(target.latitude, target.longitude);
        AnimationUtil.beatingPoint(iv_pin);
        AnimationUtil.beatingPoint(ll_msg);

        reverseGeocode(latLonPoint);

    }

    /**
     * Asks for the address within 100 m of the point in AMap coordinates. The request runs
     * asynchronously, so the text shows a loading message until onRegeocodeSearched replaces it.
     */
    public void reverseGeocode(LatLonPoint latLonPoint) {

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100F, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        tv_start_location.setText("正在获取地址...");

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

        // Only code 1000 with a non-null formatted address is handled; any other result leaves the
        // loading text in place.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                double latitude = 0;
                double longitude = 0;
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                // The name and point are taken from the first AOI if there is one, otherwise from
                // the first POI, otherwise from the formatted address.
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

                // A searched pick-up keeps its own address and point, and the flag is cleared so
                // the next pan geocodes normally. Otherwise the geocoded place becomes the new
                // pick-up.
                if (startLocationFixed) {
                    tv_start_location.setText(startAddress);
                    startLocationFixed = false;
                } else {
                    startAddress = aoiName;
                    startPoint = new LatLonPoint(latitude, longitude);
                    updateCallButton(startPoint, endPoint);
                }
                // Either way nearby drivers are requested around the current startPoint.
                postDriverPositionRequest(startPoint);

            }
        }
    }

    /**
     * Builds a JSON request carrying the point, serialised by Gson, and posts it as a MessageEvent
     * for whichever subscriber sends it. It does nothing while an order is active.
     */
    private void postDriverPositionRequest(LatLonPoint startPoint) {
        if (positionRequestEnabled) {
            DriverPositionListReq driverPositionReq = new DriverPositionListReq();
            driverPositionReq.setMethod("TAXI_UN_DRIVER");
            driverPositionReq.setCode(0);
            driverPositionReq.setMsg("SUCCESS");
            DriverPositionListReq.ConBean conBean = new DriverPositionListReq.ConBean();

            conBean.setLat(startPoint.getLatitude());
            conBean.setLon(startPoint.getLongitude());
            driverPositionReq.setCon(conBean);
            String jsonString = new Gson().toJson(driverPositionReq);
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setMsg(jsonString);
            EventBus.getDefault().post(messageEvent);
        }
    }

    /**
     * Runs on a background thread when the connection succeeds. Both coordinates are 0 until a
     * search result has been received, and then nothing is sent.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void connectSuccessful(ConnectSuccessful connectSuccessful) {
        if (lastLatitude != 0 && lastLongitude != 0) {
            postDriverPositionRequest(new LatLonPoint(lastLatitude, lastLongitude));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageShown(com.dalribex.ycx.net.result.MessageEvent event) {
        // Starts locating only for an event tagged page_index whose value is 6.
        if ("page_index".equals(event.getTag()) && (int) event.getT() == 6) {
            startLocating();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverPosition(DriverPositionListRsp driverPositionRsp) {
        List<DriverPositionListRsp.ConBean> conBeanList = driverPositionRsp.getCon();
        // Driver markers are the only titled ones, so removing titled markers clears the previous
        // driver list while keeping the start and end markers.
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        for (Marker marker : mapScreenMarkers
                ) {
            String title = marker.getTitle();
            if (title == null || "".equals(title)
                    )
                continue;
            marker.remove();
            marker.destroy();
        }

        // A null list means no free drivers, and the warning text is shown instead. Each listed
        // driver gets a taxi marker titled with its id.
        if (conBeanList != null) {
            tv_msg_1.setText("");
            for (int i = 0; i < conBeanList.size(); i++) {
                DriverPositionListRsp.ConBean bean = conBeanList.get(i);
                addDriverMarker(new LatLng(bean.getLat(), bean.getLon()), R.mipmap.taxi, "" + bean.getDriverId());
            }
        } else {
            tv_msg_1.setText("附近暂无空闲司机，不能呼叫出租车");
        }
    }

    /**
     * The title is set only when non-null, and the marker sweeps use it to tell driver markers
     * from start and end markers.
     */
    private void addDriverMarker(LatLng latLng, int iconRes, String title) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(iconRes));
        if (title != null) {
            markerOptions.title(title);
        }
        aMap.addMarker(markerOptions);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void waitForTheReply(WaitForTheReply waitForTheReply) {
        // A waiting order stops driver requests and pan geocoding. Because this runs for both the
        // pushed event and queryOrderState state 0, a resumed page shows the waiting order again.
        positionRequestEnabled = false;
        cameraNeedsLocate = false;
        aMap.setOnCameraChangeListener(null);
         orderTimeMillis = waitForTheReply.getOrdertime();
        orderNumber = waitForTheReply.getOrdernum();
        // Coordinates arrive as strings, and Double.parseDouble throws for null or non-numeric
        // values.
        addDriverMarker(new LatLng(Double.parseDouble(waitForTheReply.getStartlat()), Double.parseDouble(waitForTheReply.getStartlon())), R.mipmap.location_start, null);
        addDriverMarker(new LatLng(Double.parseDouble(waitForTheReply.getEndlat()), Double.parseDouble(waitForTheReply.getEndlon())), R.mipmap.location_end, null);

        // The clock is synchronised only when the server sent both times and an order number.
        if (waitForTheReply.getCurrentTime() != 0 && timeoutMillis != 0 && orderTimeMillis != 0 && !"".equals(orderNumber)) {
            syncOrderTime(waitForTheReply.getCurrentTime());
        }
        // A non-zero travel time marks a scheduled order, so later cancellations use the
        // appointment endpoints.
        if (waitForTheReply.getTralveTime() != 0){
            appointTimeMillis = waitForTheReply.getTralveTime();
            appointMode = true;
        }
    }

    /**
     * Example: an order created 150000 ms before currentTime exceeds 120000, so the dialog shows
     * at once and the count restarts from the TimeUtils interval between the two times. At 30000
     * ms the count resumes from that value and the handler raises the dialog when it reaches 120.
     */
    private void syncOrderTime(long currentTime) {
        if (currentTime - orderTimeMillis > timeoutMillis) {
            showNoTaxiDialog();
        }
        elapsedSeconds = (int) TimeUtils.getTimeSecInterval(orderTimeMillis, currentTime);
        if (orderTimer == null) {

            startOrderTimer();
        }
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        ib_location.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new ItemState(false, false, "", false, true));
    }

    /**
     * The confirm button calls cancelUnmatchedOrder or cancelUnmatchedAppointOrder, whose success
     * handlers leave the page as it is. The other button calls cancelMatchedOrder or
     * cancelMatchedAppointOrder, which reset the page on success.
     */
    private void showNoTaxiDialog() {
        final MessageDialog dlalog = new MessageDialog("", "当前无空闲司机，是否继续等待？", null, "", "", false);
        dlalog.show(getFragmentManager(), "MessageDialog");
        dlalog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void onConfirm() {
                if (appointMode){
                    cancelUnmatchedAppointOrder();
                }else {
                    cancelUnmatchedOrder();
                }
                dlalog.dismiss();
            }

            @Override
            public void onCancel() {

                if (appointMode){
                    cancelMatchedAppointOrder();
                }else {
                    cancelMatchedOrder();
                }
                dlalog.dismiss();
            }
        });
    }

    /**
     * Sends the cancel only when an order number is known; a success changes nothing on the page.
     */
    private void cancelUnmatchedOrder() {
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }

        ServerApi2.cancelUnmatchedOrder(orderNumber, new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleData((ResultData) response);
            }

            public void handleData(ResultData data) {
            }
            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                Utils.showToast(context,msg);
            }
        });

    }

    /**
     * Also needs a scheduled time, which the server request carries along with the order number.
     */
    private void cancelUnmatchedAppointOrder() {
        if (TextUtils.isEmpty(orderNumber)||appointTimeMillis==-1) {
            return;
        }

        ServerApi2.cancelUnmatchedAppointOrder(orderNumber,appointTimeMillis, new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleData((ResultData) response);
            }

            public void handleData(ResultData data) {
            }
            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                Utils.showToast(context,msg);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goBackEvent(GoBackEvent event) {
        // Restores the location panel and clears the drop-off, which also keeps the call button
        // hidden until a new one is chosen.
        ll_location.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        btn_call.setVisibility(View.GONE);
        endPoint = null;
        tv_end_location.setText("");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleOrderEvent(CancelOrderEvent event) {
        // Picks the endpoint by order kind, and appointMode is also set for orders restored
        // through waitForTheReply.
        if (appointMode){
            cancelMatchedAppointOrder();
        }else {
            cancelMatchedOrder();
        }
    }

    private void cancelMatchedOrder() {
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }

        // The request sends cancel type 0.
        int cancelType = 0;
        showProgress("");
        ServerApi2.cancelOrder(cancelType, orderNumber, new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleData((ResultData) response);
            }

            // A successful cancel shows the server message, stops the timer and resets the page.
            public void handleData(ResultData data) {
                Utils.showToast(context,data.getMessage());

                stopOrderTimer();
                resetToInitialState();
                EventBus.getDefault().post(new ItemState(true, true, null, false, false));
            }

            @Override
            public void onResult() {
                super.onResult();
                dismissProgress();
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                Utils.showToast(context, msg);
            }
        });

    }
    /**
     * Same flow as cancelMatchedOrder, using the appointment endpoint.
     */
    private void cancelMatchedAppointOrder() {
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }

        int cancelType = 0;
        showProgress("");
        ServerApi2.cancelAppointOrder(cancelType,orderNumber, new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleData((ResultData) response);
            }

            public void handleData(ResultData data) {
                Utils.showToast(context,data.getMessage());

                stopOrderTimer();
                resetToInitialState();
                EventBus.getDefault().post(new ItemState(true, true, null, false, false));
            }

            @Override
            public void onResult() {
                super.onResult();
                dismissProgress();
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                Utils.showToast(context, msg);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverCancelOrder(DriverCancelOrder driverCancelOrder) {

        final MessageDialog dialog = new MessageDialog("", "司机已取消订单", null, "", null, false);
        // Confirming resets the page to pick-up selection, while the other button only closes the
        // dialog and leaves the page as it is.
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void onConfirm() {
                resetToInitialState();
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
    public void driverLocation(DriverLocation driverLocation) {
        // Location updates only arrive once a driver is on the way, so the wait counter stops. The
        // driver's old marker is removed before the new one is added.
        stopOrderTimer();
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        for (Marker marker : mapScreenMarkers
                ) {
            String title = marker.getTitle();
            if (!"".equals(title) && title != null) {
                marker.remove();
                marker.destroy();
            }

        }
        // Distance is divided by 1000 for kilometres and duration by 60 for minutes.
        String msg_1 = "" + (driverLocation.getDistance() / 1000) + "</font> 公里";
        String msg_2 = "预计行驶" + "<font color='#FEAD16'>" + driverLocation.getDuration() / 60 + "</font> 分钟";
        tv_msg_1.setText(Html.fromHtml(msg_1));
        tv_msg_2.setText(Html.fromHtml(msg_2));
        addDriverMarker(new LatLng(Double.parseDouble(driverLocation.getDlat()), Double.parseDouble(driverLocation.getDlon())), R.mipmap.taxi, "" + driverId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverGrabLocation(DriverGrabLocation driverGrabLocation) {
        stopOrderTimer();
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        for (Marker marker : mapScreenMarkers
                ) {
            String title = marker.getTitle();
            if (!"".equals(title) && title != null) {
                marker.remove();
                marker.destroy();
            }

        }
        if (startPoint != null) {
            // AMapUtils returns the straight-line distance in metres, which is divided by 1000 for
            // kilometres. It is only computed when a pick-up is known.
            float lineDistance = AMapUtils.calculateLineDistance(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()),
                    new LatLng(driverGrabLocation.getLat(), driverGrabLocation.getLon()));
            float distance = lineDistance / 1000;
            String distanceString = StringUtils.getValueWithLengthSuffix(distance, 2);
            String msg_1 = distanceString + "</font> 公里";
            tv_msg_1.setText(Html.fromHtml(msg_1));
        }

        // The marker title is the assigned driverId, so the next sweep replaces it.
        addDriverMarker(new LatLng(driverGrabLocation.getLat(), driverGrabLocation.getLon()), R.mipmap.taxi, "" + driverId);
    }


    /**
     * Runs for the pushed event and for queryOrderState states 1, 2 and 10. It closes any cancel
     * dialog, stops the wait counter and driver requests, switches the panel to the driver card,
     * and marks the start and end from the server's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robOrderSuccess(RobOrderSuccessRsp robOrderSuccessRsp) {
        EventBus.getDefault().post(new CloseCancelDialog());
        EventBus.getDefault().post(new ItemState(false, false, "等待司机到达", false, false));
        positionRequestEnabled = false;
        cameraNeedsLocate = false;
        driverId = robOrderSuccessRsp.getCon().getDriverId();
        stopOrderTimer();
        aMap.setOnCameraChangeListener(null);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        tv_msg_1.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.setStatusText("司机正在赶往预约地点");
        driverHeadInfo.showRobOrderInfo(robOrderSuccessRsp);
        String msg_1 = "" + robOrderSuccessRsp.getCon().getDistance() + "</font> 公里";

        tv_msg_1.setText(Html.fromHtml(msg_1));

        final double startlat = robOrderSuccessRsp.getCon().getStartlat();
        final double startlon = robOrderSuccessRsp.getCon().getStartlon();
        final double endlat = robOrderSuccessRsp.getCon().getEndlat();
        final double endlon = robOrderSuccessRsp.getCon().getEndlon();

        addDriverMarker(new LatLng(startlat, startlon), R.mipmap.location_start, null);
        addDriverMarker(new LatLng(endlat, endlon), R.mipmap.location_end, null);

        // Once the map loads, every titled marker is removed except the one titled with this
        // order's driver id.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
                for (Marker marker : mapScreenMarkers
                        ) {
                    String title = marker.getTitle();
                    if ("".equals(title) || title == null || title.equals("" + robOrderSuccessRsp.getCon().getDriverId())
                            )
                        continue;
                    marker.remove();
                    marker.destroy();
                }
            }
        });


    }

    /**
     * Clearing the field is what lets syncOrderTime see that no timer runs and start one.
     */
    private void stopOrderTimer() {
        if (orderTimer != null) {
            orderTimer.cancel();
            orderTimer = null;
        }
    }

    /**
     * Runs for the pushed event and for queryOrderState states 3 and 4. The response is kept for
     * the later payment screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBilling(StartBillingRsp startBillingRsp) {
        stopOrderTimer();
        billingRsp = startBillingRsp;
        positionRequestEnabled = false;
        cameraNeedsLocate = false;
        driverId = startBillingRsp.getCon().getDriverId();
        EventBus.getDefault().post(new ItemState(false, false, "正在为您服务", false, false));
        aMap.setOnCameraChangeListener(null);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        tv_msg_1.setVisibility(View.VISIBLE);
        tv_msg_2.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.setStatusText("司机正在送您到达目的地");
        driverHeadInfo.showBillingInfo(startBillingRsp);
        // getDur is divided by 1000 for the kilometre text and getTime by 60 for the minute text.
        String msg_1 = "" + (startBillingRsp.getCon().getDur() / 1000) + "</font> 公里";
        String msg_2 = "预计行驶 <font color='#FEAD16'>" + (startBillingRsp.getCon().getTime() / 60) + "</font> 分钟";

        tv_msg_1.setText(Html.fromHtml(msg_1));
        tv_msg_2.setText(Html.fromHtml(msg_2));

        final double startlat = startBillingRsp.getCon().getStartlat();
        final double startlon = startBillingRsp.getCon().getStartlon();
        final double endlat = startBillingRsp.getCon().getEndlat();
        final double endlon = startBillingRsp.getCon().getEndlon();

        addDriverMarker(new LatLng(startlat, startlon), R.mipmap.location_start, null);
        addDriverMarker(new LatLng(endlat, endlon), R.mipmap.location_end, null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeUserToPay(NoticeUserToPay noticeUserToPay) {
        stopOrderTimer();
        // With billing data from startBilling both objects go to the order detail screen, and
        // without it only the payment notice goes to the exception screen. Both use request code
        // 999, so returning resets the page.
        if (billingRsp != null) {
            Intent intent = new Intent(context,OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", noticeUserToPay);
            bundle.putSerializable("startBillingRsp", billingRsp);
            intent.putExtras(bundle).putExtra("orderType", "6");
            startActivityForResult(intent, 999);
            animatePageEnter();
        } else {
            Intent intent = new Intent(context, OrderDetailExceptionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", noticeUserToPay);
            intent.putExtras(bundle).putExtra("orderType", "6");
            startActivityForResult(intent, 999);
            animatePageEnter();
        }
    }


    /**
     * The first poll comes 90 s after start and then every 90 s on a daemon Timer thread. onResume
     * covers the immediate query.
     */
    private void startHeartbeat() {
        TimerTask task = new TimerTask() {
            public void run() {
                queryOrderState();
            }
        };
        heartbeatTimer = new Timer(true);

        heartbeatTimer.schedule(task, 90 * 1000, 90 * 1000);
    }

    private void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    /**
     * Does nothing without a stored user id. The result's state picks the same handler a pushed
     * event would reach: 0 waiting, 1, 2 and 10 driver assigned, 3 and 4 billing, 5 payment. Any
     * other state, or a result without one, changes nothing.
     */
    private void queryOrderState() {
        String userId = GlobalData.getInstance().getUserId();
        if ("".equals(userId) || userId == null) {
            return;
        }
        ServerApi2.queryOrderState(Utils.toInt(userId), 0, new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleData((ResultData) response);
            }

            public void handleData(ResultData data) {
                JSONObject resultJsonObject = data.getResultJsonObject();
                if (resultJsonObject.has("state")) {
                    int state = resultJsonObject.optInt("state");
                    switch (state) {
                        case 0:
                            // The whole result object is deserialised as the event or bean type
                            // that the handler expects.
                            WaitForTheReply waitForTheReply = new Gson().fromJson(resultJsonObject.toString(), new TypeToken<WaitForTheReply>() {
                            }.getType());
                            TaxiFragment.this.waitForTheReply(waitForTheReply);
                            break;
                        case 1:
                        case 2:
                        case 10:
                            RobOrderSuccessRsp robOrderSuccessRsp = new RobOrderSuccessRsp();
                            RobOrderSuccessRsp.ConBean conBean = new Gson().fromJson(resultJsonObject.toString(), new TypeToken<RobOrderSuccessRsp.ConBean>() {
                            }.getType());
                            robOrderSuccessRsp.setCon(conBean);
                            TaxiFragment.this.robOrderSuccess(robOrderSuccessRsp);
                            break;
                        case 3:
                        case 4:
                            StartBillingRsp startBillingRsp = new StartBillingRsp();
                            StartBillingRsp.ConBean startRspconBean = new Gson().fromJson(resultJsonObject.toString(), new TypeToken<StartBillingRsp.ConBean>() {
                            }.getType());
                            startBillingRsp.setCon(startRspconBean);
                            TaxiFragment.this.startBilling(startBillingRsp);
                            break;
                        case 5:
                            NoticeUserToPay noticeUserToPay = new NoticeUserToPay();
                            NoticeUserToPay.ConBean noticeconBean = new Gson().fromJson(resultJsonObject.toString(), new TypeToken<NoticeUserToPay.ConBean>() {
                            }.getType());
                            noticeUserToPay.setCon(noticeconBean);
                            TaxiFragment.this.noticeUserToPay(noticeUserToPay);
                            break;
                    }

                }


            }
            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                Utils.showToast(context, msg);
            }
        });

    }
}
