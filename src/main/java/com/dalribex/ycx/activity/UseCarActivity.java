/*
 * Shows the vehicles available for rent on an AMap map and in a paging card list, then leads the
 * user from choosing a vehicle to an order. initData reads the search extras and starts one of
 * three list requests chosen by isNear. Their callbacks fill vehList and the pager and, for rent
 * types 0, 1 and 2, add one marker per vehicle and a walking route to the first one. Page swipes
 * and marker taps both move the highlight, the camera and currentIndex, so vehList, latLngList and
 * markerList must stay index-aligned.
 */
package com.dalribex.ycx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.CarPagerAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.CreateOrderRequest;
import com.dalribex.ycx.net.request.GetCarDetails;
import com.dalribex.ycx.net.request.GetCarDetails2;
import com.dalribex.ycx.net.request.GetNearVehListRequest;
import com.dalribex.ycx.net.request.GetRentMoneyRequest;
import com.dalribex.ycx.net.request.GetRentMoneyRequest2;
import com.dalribex.ycx.net.request.NoCarRequest;
import com.dalribex.ycx.net.request.NoticeUserRequest;
import com.dalribex.ycx.net.request.UseCarRequest;
import com.dalribex.ycx.net.request.UsecarByClickRequest;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.request.UserStatus;
import com.dalribex.ycx.net.result.BranchBean;
import com.dalribex.ycx.net.result.CheckAccidentBean;
import com.dalribex.ycx.net.result.InsertOrderBean;
import com.dalribex.ycx.net.result.MapSelector;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.RentalMoney;
import com.dalribex.ycx.net.result.UseCar;
import com.dalribex.ycx.net.result.VehDetail;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.dalribex.ycx.view.AdaptViewPager;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.overlay.WalkRouteOverlay;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.timeselector.utils.DateUtil;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.PrefsUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可用车辆列表，地图显示用户可选车
 */
public class UseCarActivity extends BaseActivity
        implements AMap.OnMarkerClickListener, RouteSearch.OnRouteSearchListener {

    /**
     * AMap's MapView needs the activity lifecycle forwarded to it; onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy below each pass the call on.
     */
    @BindView(R.id.map_usecar)
    MapView mMapView;
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.tv_take_car)
    TextView tv_take_car;
    @BindView(R.id.tv_return_car)
    TextView tv_return_car;
    @BindView(R.id.bt_by_car)
    Button bt_by_car;
    /**
     * One page per entry of vehList; the page index doubles as the index into vehList and
     * markerList.
     */
    @BindView(R.id.vp_usercar)
    AdaptViewPager vpUserCar;
    /**
     * Previous-page arrow. It is hidden on the first page and shown elsewhere, set by
     * onPageSelected and showVehicleList; with a single vehicle showVehicleList hides it
     * completely.
     */
    @BindView(R.id.sdv_left)
    ImageView mLeft;
    /**
     * Next-page arrow, the mirror of mLeft: hidden on the last page.
     */
    @BindView(R.id.sdv_right)
    ImageView mRight;
    /**
     * Shown instead of rl_get_car_list when a non-hourly search comes back empty or when any list
     * request fails.
     */
    @BindView(R.id.ll_no_car)
    LinearLayout ll_no_car;
    /**
     * Receives the server's error message in the error callbacks of the three list requests.
     */
    @BindView(R.id.act_use_car_text_hint_text)
    TextView mTextHintText;
    @BindView(R.id.rl_get_car_list)
    RelativeLayout rl_get_car_list;
    /**
     * Shown, with bt_by_car hidden, when an hourly-type search (rent type 0, 1 or 2) comes back
     * empty; its button opens the has-car reminder dialog.
     */
    @BindView(R.id.layout_hour_has_car_hint)
    LinearLayout mLayoutHourHasCarHint;
    @BindView(R.id.text_btn_has_car_hint)
    TextView mTextBtnHasCarHint;
    /**
     * Along with the address, distance, parking and charging fields below, filled from the branch
     * info loaded by loadNoCarInfo.
     */
    @BindView(R.id.tv_smalladdress)
    TextView mTextShortAddress;
    @BindView(R.id.tv_car_address)
    TextView mTextLongAddress;
    @BindView(R.id.tv_distance)
    TextView mTextDistance;
    @BindView(R.id.tv_stop)
    TextView mTextParkNum;
    @BindView(R.id.tv_charge)
    TextView mTextChargeNum;
    /**
     * Gets its click listener only after branch info has arrived.
     */
    @BindView(R.id.layout_internet_point)
    LinearLayout mLayoutBtnPointInfo;

    //网点id
    private String branchId, rentType, takeCar, returnCar, startTime, endTime, branchLngLat, returnBranchId, branchLng, branchLat;
    /**
     * Copied from the user-status response and forwarded to the deposit page.
     */
    private String wishPayPrompt;
    /**
     * isNear selects the list request in loadVehicles: 1 for nearby, 2 for a map click, anything
     * else for immediate use, and -1 when the extra is absent. verifyStatus and isClickWish come
     * from checkUserStatus. isRepay is read from preferences in onConfirmVehicle, and publishVehId
     * ends up holding the chosen vehicle's publish id.
     */
    private int isNear, isRepay, verifyStatus, isClickWish, publishVehId;

    /**
     * Obtained from mMapView once in initData; every marker, camera and overlay call goes through
     * it.
     */
    private AMap aMap;
    /**
     * Initial camera centre, built from the clickLat and clickLng extras.
     */
    private LatLng centerLatLng;
    //进入此界面后选择的车辆列表
    private List<UseCar.DataBean> vehList = new ArrayList<>();
    //地图上显示marker的列表
    private List<LatLng> latLngList = new ArrayList<>();
    // 初始显示第一张车辆
    private CarPagerAdapter adapter;
    /**
     * Index of the vehicle on the current pager page. goToOrder, loadVehDetail, loadRentMoney and
     * createOrder all read vehList at this index.
     */
    private int currentIndex = 0;
    //地图上的marker列表，用来作为移动视角的条件
    private List<Marker> markerList = new ArrayList<>();
    private int pendingIndex = 0;
    /**
     * Search filters from the previous screen; its rent type decides which endpoints and request
     * classes are used.
     */
    private MapSelector mapSelector;
    /**
     * Price breakdown saved by loadRentMoney and read again by createOrder.
     */
    private RentalMoney rentalMoney;
    /**
     * Set by loadVehDetail; createOrder refuses to send an order while it is null.
     */
    private VehDetail vehDetail;
    /**
     * totalMoney is the sum computed in loadRentMoney; clickLat and clickLng are the map-centre
     * extras, parsed to 0-safe doubles.
     */
    private double totalMoney, clickLat, clickLng;
    /**
     * Marker currently drawn with the large icon. Its normal icon is restored from its
     * "car,<flag>" tag before another marker is highlighted.
     */
    private Marker selectedMarker;
    private RouteSearch routeSearch;
    private WalkRouteResult walkRouteResult;
    /**
     * Start of the walking route, built from the branch coordinate extras; it stays null when
     * either extra is missing.
     */
    private LatLonPoint startPoint;
    /**
     * End of the walking route, always the vehicle currently shown: the first vehicle after
     * loading, then the page picked by the user.
     */
    private LatLonPoint endPoint;
    /**
     * Last drawn walk route. It is removed before a new one is added, so the map shows at most one
     * route.
     */
    private WalkRouteOverlay walkOverlay;
    /**
     * Starts true and is set by each list callback; when false, the main button closes the page
     * instead of ordering.
     */
    private boolean hasVehicles = true;
    /**
     * Set true in goToOrder for rent types 0, 1 and 2 and never reset in this class.
     */
    private boolean isHourRent = false;
    //用来记录是否勾选保险金，默认勾选
    private boolean bjmpChecked = true;
    //记录勾选保险金的车辆位置
    private int bjmpPosition = 0;
    private LinearLayout stationLayout;

    /**
     * Binding has to follow setContentView so the ids exist, and precede initViews, which uses the
     * bound fields. Route results come back to this activity in onWalkRouteSearched.
     */
    @Override
    protected void initView() {
        setStatusBar(this, 66, null);
        setContentView(R.layout.activity_usecar);
        ButterKnife.bind(this);
        initViews();
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

    }

    /**
     * 初始化View
     */
    private void initViews() {
        // Not bound through ButterKnife, so it is looked up here; initData then shows or hides it
        // by rent type.
        stationLayout = (LinearLayout) findViewById(R.id.ll_station);
        mTextBtnHasCarHint.setOnClickListener(this);
        ll_image_back.setVisibility(View.VISIBLE);
        ll_image_back.setOnClickListener(this);
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
        bt_by_car.setOnClickListener(this);
        // initViews also runs at the end of computeTimes, which replaces this listener with an
        // identical one.
        vpUserCar.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Keeps the map in step with the pager: the shown vehicle gets the highlighted marker,
            // the camera and the walk route, and currentIndex follows the page.
            @Override
            public void onPageSelected(int position) {
                //获取经纬度，进行移动
                if (vehList != null && vehList.size() > 0) {

                    // Map following applies only to rent types 0, 1 and 2, the only types for
                    // which markers are created.
                    if ("0".equals(rentType) || "1".equals(rentType) || "2".equals(rentType)) {
                        UseCar.DataBean vehList1 = vehList.get(position);

                        LogUtils.d("车牌：" + vehList1.getVehNo() + "    " + vehList1.isCheckBjmp());
                        String lat = vehList1.getLatitude();
                        String lon = vehList1.getLongitude();
                        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                            double lonD = CommonUtils2.parseDoubleSafe(lon);
                            double latD = CommonUtils2.parseDoubleSafe(lat);
                            LatLng latLng = new LatLng(latD, lonD);

                            // Changing endPoint before planWalkRoute redraws the route to the
                            // newly shown vehicle.
                            endPoint = new LatLonPoint(CommonUtils2.parseDoubleSafe(lat), CommonUtils2.parseDoubleSafe(lon));
                            planWalkRoute();
                            //将以前的点归位
                            if (selectedMarker != null) {
                                // The tag's second field is the red-bag flag: "0" restores the
                                // plain car icon, any other value the red one.
                                if (getMarkerType(selectedMarker).equals("0")) {
                                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car));
                                } else {
                                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_red));
                                }
                            }
                            // markerList.get(position) relies on markers having been added in
                            // vehList order on a freshly cleared list, which is how every list
                            // callback calls addMarkers.
                            if (vehList.get(position).getIsRedBag() == 0) {
                                markerList.get(position).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_checked));
                            } else {
                                markerList.get(position).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_red_big));
                            }

                            markerList.get(position).setToTop();
                            selectedMarker = markerList.get(position);
                            // Zoom level 16 is the same one used everywhere else in this class, so
                            // switching vehicles does not change the scale.
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                        }
                    }
                }
                //当前currentIndex,修改currentIndex
                currentIndex = position;
                //控制左右两边按钮
                if (position == vehList.size() - 1) {
                    // The last-page test runs before the first-page test, so a single vehicle
                    // (size 1, position 0) lands here: left arrow shown, right hidden.
                    mLeft.setVisibility(View.VISIBLE);
                    mRight.setVisibility(View.INVISIBLE);
                } else if (position == 0) {
                    mLeft.setVisibility(View.INVISIBLE);
                    mRight.setVisibility(View.VISIBLE);
                } else {
                    mLeft.setVisibility(View.VISIBLE);
                    mRight.setVisibility(View.VISIBLE);
                }
                LogUtils.d("viewpager变化：");
                // Rebinds the pager pages after every page change.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads the tag set by addMarker, "car," plus the red-bag flag: "car,0" yields "0" and "car,1"
     * yields "1". The marker's object must be such a string with a comma; onMarkerClick returns
     * early for markers with no object.
     */
    private String getMarkerType(Marker marker) {
        String[] typeAndColor = ((String) marker.getObject()).split(",");
        return typeAndColor[1];
    }

    /**
     * 开始搜索路径规划方案
     */
    public void planWalkRoute() {
        // No query is sent without a start point, and the start point exists only when the branch
        // coordinates came with the intent.
        if (startPoint == null) {
            ToastUtils.show(this, "起点未设置");
        } else {
            // A missing end point only produces this toast; the query below is still built and
            // sent.
            if (endPoint == null) {
                ToastUtils.show(this, "终点未设置");
            }
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            // 第一个参数表示路径规划的起点和终点，第二个参数表示步行查询模式
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
            // The search is asynchronous: the result arrives later in onWalkRouteSearched, which
            // draws the overlay.
            routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        }
    }

    @Override
    protected void initData() {
        // getExtras() and the mapSelector extra must both be present, since every later step reads
        // them.
        Bundle extras = getIntent().getExtras();
        //租车时间、还车时间
        takeCar = extras.getString("takeCar");
        returnCar = extras.getString("returnCar");
        //上一界面选择的网点id
        branchId = extras.getString("branchId");
        //还车网点id
        returnBranchId = extras.getString("retBranchId");
        //接收到的IntentExtra
        mapSelector = extras.getParcelable("mapSelector");
        //地图选点，网点的经纬度
        branchLng = extras.getString("branchLng");
        branchLat = extras.getString("branchLat");
        // Double.parseDouble throws on text that is not a number. If either coordinate is empty,
        // startPoint stays null and planWalkRoute then only shows a toast.
        if (!TextUtils.isEmpty(branchLng) && !TextUtils.isEmpty(branchLat))
            startPoint = new LatLonPoint(Double.parseDouble(branchLat), Double.parseDouble(branchLng));
        //上一界面是否为就近找车，1为是
        isNear = extras.getInt("isNear", -1);
        // Rent types 0, 1 and 2 hide the station panel; every other value shows it.
        rentType = mapSelector.getRentType();
        if (rentType.equals("0") || rentType.equals("1") || rentType.equals("2")) {
            stationLayout.setVisibility(View.GONE);
        } else {
            stationLayout.setVisibility(View.VISIBLE);
        }
        //地图中心的纬度
        clickLat = CommonUtils2.parseDoubleSafe(extras.getString("clickLat"));
        //中心经度
        clickLng = CommonUtils2.parseDoubleSafe(extras.getString("clickLng"));
        //网点经纬度
        branchLngLat = extras.getString("branchLng") + "," + extras.getString("branchLat");
        //地图中心点
        centerLatLng = new LatLng(clickLat, clickLng);
        //初始化高德地图
        if (aMap == null) {
            // Guarded by the null check so the map is set up once; initMap needs centerLatLng,
            // which is assigned just above.
            aMap = mMapView.getMap();
            initMap();
        }
        // Runs after the map exists because the list callbacks add markers and move the camera.
        loadVehicles();

        // The times are shown only when both are present, so a half-filled pair leaves both fields
        // as the layout set them.
        if (!TextUtils.isEmpty(takeCar) && !TextUtils.isEmpty(returnCar)) {
            tv_return_car.setText(returnCar);
            tv_take_car.setText(takeCar);
        }
    }

    /**
     * 初始化地图配置
     */
    private void initMap() {
        // Turns off the zoom, locate and scale controls and rotation, registers the marker click
        // handler, centres the camera and enables the location dot.
        UiSettings uiSettings = aMap.getUiSettings();
        //隐藏缩放控件
        uiSettings.setZoomControlsEnabled(false);
        //隐藏定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
        //隐藏比例尺
        uiSettings.setScaleControlsEnabled(false);
        //旋转角度
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMarkerClickListener(this);
        // Puts the camera on the search centre; the list callbacks later move it to the first
        // vehicle or to the branch.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerLatLng));//设定地图中心
        SimpleDraweeView markerImage = (SimpleDraweeView) View.inflate(this, R.layout.map_marker, null).findViewById(R.id.sdv_map_marker);
        markerImage.setImageResource(R.mipmap.ic_car_checked);
        setMyLocation();
    }

    /**
     * 点击marker时的处理
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        // Markers with no object return false and are left to the map's default handling; vehicle
        // markers always carry a tag. Returning true at the end consumes the click.
        if (null == marker.getObject()) {
            return false;
        } else {

            //将以前的点归位
            if (getMarkerType(selectedMarker).equals("0")) {
                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car));
            } else {
                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_red));
            }

            // The previous selection was restored just above, so at most one marker carries a
            // large icon at a time.
            if (getMarkerType(marker).equals("0")) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_checked));
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_red_big));

            }

            marker.setToTop();
            selectedMarker = marker;
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 16));
            // indexOf gives -1 for a marker not in the list, and that maps to page 0, as does
            // index 0 itself. If the page changes, onPageSelected then repeats the highlighting
            // for it.
            vpUserCar.setCurrentItem(markerList.indexOf(marker) > 0 ? markerList.indexOf(marker) : 0, false);
        }

        return true;
    }

    /**
     * 设置自己的位置
     */
    private void setMyLocation() {
        // The transparent stroke and fill with zero width leave only the arrow icon, centred on
        // the user's position.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_arrow));// 设置小蓝点的图标
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 加载车辆
     * 显示车辆marker，默认选中第一个
     *
     * @param list
     */
    private void addMarkers(List<UseCar.DataBean> vehicleList, List<LatLng> list) {
        // vehicleList must have at least as many entries as list. Marker i gets vehicle i's
        // red-bag flag, so marker and pager indices match.
        for (int i = 0; i < list.size(); i++) {
            addMarker(vehicleList.get(i).getIsRedBag(), list.get(i), i);
        }

        if (list.size() > 0) {
            //缩放到地图正中心
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(list.get(0), 16));
            // markerList.get(0) is this batch's first marker only because every caller clears
            // markerList before calling; the first vehicle becomes the selected marker to match
            // page 0.
            markerList.get(0).setToTop();
            selectedMarker = markerList.get(0);
        }
    }

    /**
     * 添加地图marker
     *
     * @param latLng
     * @param position 位置，0为默认选中的第一辆
     */
    private void addMarker(int isRedBag, LatLng latLng, int position) {
        Marker marker;
        SimpleDraweeView markerHere = (SimpleDraweeView) View.inflate(this, R.layout.map_marker, null).findViewById(R.id.sdv_map_marker);
        // Position 0 starts highlighted (checked or big red icon) to match the first pager page;
        // the others start with the normal icons.
        if (position == 0) {
            if (isRedBag == 0) {
                markerHere.setImageResource(R.mipmap.ic_car_checked);
                marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_checked)));
            } else {
                markerHere.setImageResource(R.mipmap.ic_car_red_big);
                marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_red_big)));
            }
            marker.setToTop();
        } else {
            if (isRedBag == 0) {
                markerHere.setImageResource(R.mipmap.ic_car);
                marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car)));
            } else {
                markerHere.setImageResource(R.mipmap.ic_car_red);
                marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_red)));
            }
        }
        // The tag carries the red-bag flag that getMarkerType reads back when an icon is restored.
        marker.setObject("car," + isRedBag);
        // Appended in call order, which keeps markerList aligned with vehList.
        markerList.add(marker);
    }

    private void loadVehicles() {
        LoadingDialog.getInstance().show(this);
        // Dispatches on isNear: 1 is the nearby search, 2 the search around a tapped point, and
        // anything else, including the default -1, the immediate-use search with mapSelector's
        // filters.
        if (isNear == 1) {
            loadNearVehicles();
        } else if (isNear == 2) {
            loadNearVehicleByClick();
        } else {
            loadImmediateVehicles();
        }
    }

    /**
     * 获取车辆列表（点击地图取车/还车切换车辆时请求）
     */
    private void loadNearVehicleByClick() {
        LoadingDialog.getInstance().show(this);
        ServerApi.Api API;
        // Hourly types (0, 1, 2) use the out-of-area endpoint; every other rent type uses the
        // long-rent endpoint.
        if ("0".equals(mapSelector.getRentType()) || "1".equals(mapSelector.getRentType()) || "2".equals(mapSelector.getRentType())) {
            API = ServerApi.Api.GET_CAR_OUT_AREA;
        } else {
            API = ServerApi.Api.LONG_USERCAR;
        }
        UsecarByClickRequest request = new UsecarByClickRequest(ServerApi.USER_ID, ServerApi.TOKEN,
                branchLat, branchLng, branchId, ServerApi.TRACKID, rentType);
        netManager.getData(API, request, new JsonCallback<UseCar>(UseCar.class) {
            @Override
            public void onSuccess(UseCar result, Call call, Response response) {
                handleCarResult(result, call, response);
            }

            // A non-empty list makes the list panel visible and fills the pager. For hourly types
            // the map is then rebuilt from scratch.
            public void handleCarResult(UseCar attr, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                if (attr != null && attr.getData() != null && attr.getData().size() > 0) {
                    ll_no_car.setVisibility(View.GONE);
                    rl_get_car_list.setVisibility(View.VISIBLE);
                    vehList = attr.getData();
                    showVehicleList(vehList);
                    if ("0".equals(rentType) || "1".equals(rentType) || "2".equals(rentType)) {
                        // The three lists and the map are cleared together, so old markers, the
                        // old walk overlay and stale indices are gone before new markers are
                        // added.
                        latLngList.clear();
                        markerList.clear();
                        aMap.clear();
                        for (int i = 0; i < vehList.size(); i++) {
                            LatLng marker1 = new LatLng(CommonUtils2.parseDoubleSafe(vehList.get(i).getLatitude()), CommonUtils2.parseDoubleSafe(vehList.get(i).getLongitude()));
                            latLngList.add(marker1);
                            // Overwritten on each pass, so after the loop it holds the last
                            // vehicle's publish id; goToOrder later replaces it with the chosen
                            // vehicle's.
                            publishVehId = vehList.get(i).getPublishVehId();
                        }
                        //添加定位点和目标点，用来计算步行路线用
                        endPoint = new LatLonPoint(CommonUtils2.parseDoubleSafe(vehList.get(0).getLatitude()), CommonUtils2.parseDoubleSafe(vehList.get(0).getLongitude()));
                        // The first vehicle is the initial page, so the route is planned to it
                        // before the markers are drawn.
                        planWalkRoute();
                        addMarkers(vehList, latLngList);
                    }
                    hasVehicles = true;
                } else {
                    //没有车展示
                    LatLng netWork = new LatLng(CommonUtils2.parseDoubleSafe(branchLat),
                            CommonUtils2.parseDoubleSafe(branchLng));
                    // With no vehicles, the camera goes to the branch coordinates instead.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(netWork, 16));
                    // Non-hourly types get the no-car panel and a change-branch button; hourly
                    // types get the has-car reminder and no button at all.
                    if (!rentType.equals("0") && !("1".equals(rentType)) && !rentType.equals("2")) {
                        ll_no_car.setVisibility(View.VISIBLE);
                        rl_get_car_list.setVisibility(View.GONE);
                        bt_by_car.setText("更换网点");

                    } else {
                        mLayoutHourHasCarHint.setVisibility(View.VISIBLE);
                        bt_by_car.setVisibility(View.GONE);
                    }
                    hasVehicles = false;
                }
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
            }


            // An error is handled like an empty result: the branch is in view, the no-car panel
            // shows the server message, and the button is set to change branch.
            public void onErrors(String errCode, String errMsg) {
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                ToastUtils.show(UseCarActivity.this, errMsg);
                LatLng netWork = new LatLng(CommonUtils2.parseDoubleSafe(branchLat),
                        CommonUtils2.parseDoubleSafe(branchLng));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(netWork, 16));
                ll_no_car.setVisibility(View.VISIBLE);
                mTextHintText.setText(errMsg);
                bt_by_car.setText(getString(R.string.uc_bt_changebranch));
                rl_get_car_list.setVisibility(View.GONE);
                hasVehicles = false;


            }

            @Override
            public void onFailed9001(final String msg) {
                super.onFailed9001(msg);
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                // The recharge dialog is created inside runOnUiThread, so it is built on the main
                // thread whichever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                        showRechargeDialog(msg);
                    }
                });
            }
        });
    }

    /**
     * 就近找车辆
     */
    private void loadNearVehicles() {
        LoadingDialog.getInstance().show(this);
        ServerApi.Api API;
        if ("0".equals(mapSelector.getRentType()) || "1".equals(mapSelector.getRentType()) || "2".equals(mapSelector.getRentType())) {
            API = ServerApi.Api.GET_NEAEVEH_LIST;
        } else {
            API = ServerApi.Api.LONG_USERCAR;
        }
        // Unlike the click search, no branch id is sent, only the branch coordinates.
        GetNearVehListRequest request = new GetNearVehListRequest(ServerApi.USER_ID, ServerApi.TOKEN,
                branchLat, branchLng, ServerApi.TRACKID, rentType);
        netManager.getData(API, request, new JsonCallback<UseCar>(UseCar.class) {

            @Override
            public void onSuccess(UseCar result, Call call, Response response) {
                handleCarResult(result, call, response);
            }

            public void handleCarResult(UseCar result, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    ll_no_car.setVisibility(View.GONE);
                    rl_get_car_list.setVisibility(View.VISIBLE);
                    vehList = result.getData();
                    showVehicleList(vehList);
                    if ("0".equals(rentType) || "1".equals(rentType) || "2".equals(rentType)) {
                        latLngList.clear();
                        markerList.clear();
                        aMap.clear();
                        for (int i = 0; i < vehList.size(); i++) {
                            LatLng marker1 = new LatLng(CommonUtils2.parseDoubleSafe(vehList.get(i).getLatitude()), CommonUtils2.parseDoubleSafe(vehList.get(i).getLongitude()));
                            latLngList.add(marker1);
                        }
                        //添加定位点和目标点，用来计算步行路线用
                        endPoint = new LatLonPoint(CommonUtils2.parseDoubleSafe(vehList.get(0).getLatitude()), CommonUtils2.parseDoubleSafe(vehList.get(0).getLongitude()));
                        planWalkRoute();
                        addMarkers(vehList, latLngList);
                    }
                    hasVehicles = true;

                } else {
                    // This method is reached only with isNear 1 from loadVehicles, so the test
                    // reduces to a rent type other than "0". For example, type "1" loads the
                    // branch info and type "0" does not.
                    if (!rentType.equals("0") || isNear != 1) {
                        loadNoCarInfo();
                    }
                    //没有车展示
                    LatLng netWork = new LatLng(CommonUtils2.parseDoubleSafe(branchLat),
                            CommonUtils2.parseDoubleSafe(branchLng));
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(netWork, 16));
                    // && binds before ||, so the hint shows for type "0" only when isNear is not
                    // 1, and always for "1" and "2". With isNear 1, type "0" and all non-hourly
                    // types get the no-car panel.
                    if ("0".equals(rentType) && isNear != 1 || "1".equals(rentType) || rentType.equals("2")) {
                        mLayoutHourHasCarHint.setVisibility(View.VISIBLE);
                        bt_by_car.setVisibility(View.GONE);
                    } else {
                        ll_no_car.setVisibility(View.VISIBLE);
                        bt_by_car.setText("更换网点");
                    }
                    rl_get_car_list.setVisibility(View.GONE);
                    hasVehicles = false;
                }
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
            }


            @Override
            public void onErrors(String errCode, String errMsg) {
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                LatLng netWork = new LatLng(CommonUtils2.parseDoubleSafe(branchLat),
                        CommonUtils2.parseDoubleSafe(branchLng));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(netWork, 16));
                ll_no_car.setVisibility(View.VISIBLE);
                mTextHintText.setText(errMsg);
                bt_by_car.setText(getString(R.string.uc_bt_changebranch));
                rl_get_car_list.setVisibility(View.GONE);
                hasVehicles = false;
                ToastUtils.show(UseCarActivity.this, errMsg);
            }

            @Override
            public void onFailed9001(final String msg) {
                super.onFailed9001(msg);
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                        showRechargeDialog(msg);
                    }
                });

            }
        });
    }

    /**
     * 获取立即使用的车辆列表
     */
    private void loadImmediateVehicles() {
        LoadingDialog.getInstance().show(this);
        ServerApi.Api API;
        if ("0".equals(mapSelector.getRentType()) || "1".equals(mapSelector.getRentType()) || "2".equals(mapSelector.getRentType())) {
            API = ServerApi.Api.IMMEDIATELY_USE;
        } else {
            API = ServerApi.Api.LONG_USERCAR;
        }
        // The request carries the price range, gearbox and vehicle-type filters from mapSelector,
        // plus the pick-up and return branch ids and the "lng,lat" string.
        UseCarRequest request = new UseCarRequest(mapSelector.getRentType(), returnBranchId, branchId, ServerApi.USER_ID, ServerApi.TOKEN,
                mapSelector.getPriceStart(), mapSelector.getPriceEnd(), mapSelector.getGearBox(), mapSelector.getVehType(), branchLngLat, ServerApi.TRACKID);
        netManager.getData(API, request, new JsonCallback<UseCar>(UseCar.class) {
            @Override
            public void onSuccess(UseCar result, Call call, Response response) {
                handleCarResult(result, call, response);
            }

            public void handleCarResult(UseCar result, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                if (result != null && result.getData() != null && result.getData().size() > 0) {

                    ll_no_car.setVisibility(View.GONE);
                    rl_get_car_list.setVisibility(View.VISIBLE);
                    vehList = result.getData();
                    showVehicleList(vehList);
                    if ("0".equals(rentType) || "1".equals(rentType) || "2".equals(rentType)) {
                        latLngList.clear();
                        markerList.clear();
                        aMap.clear();
                        for (int i = 0; i < vehList.size(); i++) {
                            LatLng marker1 = new LatLng(CommonUtils2.parseDoubleSafe(vehList.get(i).getLatitude()), CommonUtils2.parseDoubleSafe(vehList.get(i).getLongitude()));
                            latLngList.add(marker1);
                        }
                        //添加定位点和目标点，用来计算步行路线用
                        endPoint = new LatLonPoint(CommonUtils2.parseDoubleSafe(vehList.get(0).getLatitude()), CommonUtils2.parseDoubleSafe(vehList.get(0).getLongitude()));
                        planWalkRoute();
                        addMarkers(vehList, latLngList);
                    }
                    hasVehicles = true;
                } else {
                    // Unlike the nearby search, every empty result here also loads the branch
                    // info.
                    loadNoCarInfo();
                    //没有车展示
                    LatLng netWork = new LatLng(CommonUtils2.parseDoubleSafe(branchLat),
                            CommonUtils2.parseDoubleSafe(branchLng));
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(netWork, 16));
                    // Any hourly type shows the reminder hint; all other rent types show the
                    // no-car panel with a change-branch button.
                    if ("0".equals(rentType) || "1".equals(rentType) || rentType.equals("2")) {
                        mLayoutHourHasCarHint.setVisibility(View.VISIBLE);
                        bt_by_car.setVisibility(View.GONE);
                    } else {
                        ll_no_car.setVisibility(View.VISIBLE);
                        bt_by_car.setText("更换网点");
                    }
                    rl_get_car_list.setVisibility(View.GONE);
                    hasVehicles = false;
                }
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                ToastUtils.show(UseCarActivity.this, errMsg);
                LatLng netWork = new LatLng(CommonUtils2.parseDoubleSafe(branchLat),
                        CommonUtils2.parseDoubleSafe(branchLng));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(netWork, 16));
                ll_no_car.setVisibility(View.VISIBLE);
                mTextHintText.setText(errMsg);
                bt_by_car.setText(getString(R.string.uc_bt_changebranch));
                rl_get_car_list.setVisibility(View.GONE);
                hasVehicles = false;
            }

            @Override
            public void onFailed9001(final String msg) {
                super.onFailed9001(msg);
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                        showRechargeDialog(msg);
                    }
                });
            }
        });
    }

    /**
     * 无车信息
     */
    private void loadNoCarInfo() {
        // Fetches the branch's location and details for the no-car case and fills the branch
        // panel; it runs alongside the empty-result handling that already moved the camera.
        LoadingDialog.getInstance().show(this);
        NoCarRequest request = new NoCarRequest(ServerApi.USER_ID, ServerApi.TOKEN, branchId, branchLngLat);
        netManager.getData(ServerApi.Api.GET_BRANCH_INFO, request,
                new JsonCallback<BranchBean>(BranchBean.class) {

                    @Override
                    public void onSuccess(BranchBean result, Call call, Response response) {
                        handleBranchInfo(result, call, response);
                    }

                    @SuppressLint("StringFormatInvalid")
                    public void handleBranchInfo(BranchBean data, Call call, Response response) {
                        LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                        // A null response leaves the branch fields and camera as they were.
                        if (data != null) {
                            String latitude = data.getLatitude();
                            String longitude = data.getLongitude();
                            //设置地图中心点
                            LatLng latLng = new LatLng(CommonUtils2.parseDoubleSafe(latitude),
                                    CommonUtils2.parseDoubleSafe(longitude));
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                            //设置网点基本信息
                            mTextShortAddress.setText(data.getVehBrandName());
                            mTextLongAddress.setText(data.getAddress());
                            String distance = data.getDistance();
                            // The distance is parsed as a whole number of metres: "3200" shows
                            // "3200米" and "6000" shows the over-5-km text. Integer.valueOf throws
                            // on a non-numeric value, and a null distance is shown as "null米".
                            if (distance != null && Integer.valueOf(distance) > 5000) {
                                mTextDistance.setText("距离>5千米");
                            } else {
                                mTextDistance.setText(data.getDistance() + "米");
                            }
                            mTextParkNum.setText(String.valueOf(data.getBranchParkingNo()));
                            mTextChargeNum.setText(String.valueOf(data.getChargingPileNum()));
                            //查看网点详情的点击事件
                            mLayoutBtnPointInfo.setOnClickListener(new View.OnClickListener() {
                                // Opens the branch details page for the branch from the search
                                // extras.
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(UseCarActivity.this, BranchDetalsActivity.class);
                                    intent.putExtra("pickBranchId", branchId);
                                    intent.putExtra("routeType", 3);
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrors(String errCode, String errMsg) {
                        LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                        ToastUtils.show(UseCarActivity.this, errMsg);
                    }
                });
    }

    /**
     * 确认用车的提示框
     *
     * @param message
     */
    private void showConfirmDialog(String message) {
        // The same custom dialog layout is inflated by all five dialog builders in this class;
        // only the message and the button handlers differ.
        @SuppressLint("InflateParams") RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(rl);// 在构建器的create方法被调用后setContentView无效，所以用dialog.getWindow()调用setContentView
        TextView tv = (TextView) rl.findViewById(R.id.tv_dialog_message);
        Button cancelDialog = (Button) rl.findViewById(R.id.dialog_cancel);
        Button okDialog = (Button) rl.findViewById(R.id.dialog_ok);
        okDialog.setBackgroundResource(R.color.assist_color);
        tv.setText(message);
        okDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Continues the order flow with the vehicle on the current page.
                onConfirmVehicle();
                dialog.dismiss();
            }
        });
        cancelDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling re-enables the main button so the user can start again.
                LoadingDialog.getInstance().dismiss();
                bt_by_car.setClickable(true);
                dialog.dismiss();
            }
        });
    }

    /**
     * 展示车辆列表
     *
     * @param list
     */
    private void showVehicleList(List<UseCar.DataBean> list) {
        //判断是否有车，有车文案变为确定用车
        if (list.size() != 0) {
            // With more than one vehicle the pager starts on page 0, so only the right arrow is
            // shown; a single vehicle needs neither arrow.
            bt_by_car.setText(R.string.uc_bt_determineuse);
            if (list.size() > 1) {
                mLeft.setVisibility(View.INVISIBLE);
                mRight.setVisibility(View.VISIBLE);
            } else {
                mLeft.setVisibility(View.GONE);
                mRight.setVisibility(View.GONE);
            }
        } else {
            //没车，文案变为切换网点
            bt_by_car.setText(R.string.uc_bt_changebranch);
            mLeft.setVisibility(View.GONE);
            mRight.setVisibility(View.GONE);
        }

        // A new adapter is built for every result list instead of updating the old one, and it
        // receives rentType so cards can differ by rent type.
        adapter = new CarPagerAdapter(UseCarActivity.this, list, rentType);
        vpUserCar.setAdapter(adapter);//为viewPager加载适配器
        // The offscreen limit equals the vehicle count, so every page stays in memory.
        vpUserCar.setOffscreenPageLimit(adapter.getCount());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first; the ids below are the ones registered in initViews.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_image_back:
                ActivityManager2.getInstance().finishActivity(this);
                break;
            case R.id.sdv_left:
                //展示车辆列表 上一个
                int currentItem = vpUserCar.getCurrentItem();
                // The bounds checks keep the page within 0 to vehList.size()-1.
                if (currentItem - 1 >= 0) {
                    vpUserCar.setCurrentItem(currentItem - 1);
                }
                break;
            case R.id.sdv_right:
                //展示车辆列表 下一个
                int currentItem1 = vpUserCar.getCurrentItem();
                if (currentItem1 + 1 <= vehList.size() - 1) {
                    vpUserCar.setCurrentItem(currentItem1 + 1);
                }
                break;
            case R.id.bt_by_car:
                //网点无车或车辆列表为空时 点击文案为更换网点,销毁当前页面
                if (!hasVehicles) {
                    // Without vehicles the button reads "change branch" and just closes this page.
                    finish();
                } else if (TextUtils.isEmpty(ServerApi.USER_ID)) {
                    // Before login, the pick-up branch and two flags are stored under these keys
                    // before the login page opens.
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putBoolean("remindUser", true);
                    edit.putBoolean("isMapFindCar", false);
                    edit.putString("pickupBranchid", branchId);
                    PrefsUtils.apply(edit);
                    openPage(LoginActivity.class);
                } else {
                    //是否符合用车条件
                    checkUserStatus();
                }
                break;

            case R.id.text_btn_has_car_hint:
                //有车提醒
                if (TextUtils.isEmpty(ServerApi.USER_ID)) {
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putBoolean("remindUser", true);
                    edit.putBoolean("isMapFindCar", false);
                    edit.putString("pickupBranchid", branchId);
                    PrefsUtils.apply(edit);
                    openPage(LoginActivity.class);
                } else {
                    // The reminder text is read from preferences under "youchetixing" and is empty
                    // if absent.
                    String youcheTishi = (String) SharedPreferencesUtils.get(this, "youchetixing", "");
                    showHasCarHintDialog(youcheTishi);
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param message
     * @param type    0-实名认证，1-充值保证金，2-支付欠费
     */
    private void showStatusDialog(String message, final int type, final String value) {
        // value depends on type: the examine tip for 0, the deposit amount for 1, and the order
        // number for 2.
        @SuppressLint("InflateParams") RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(rl);// 在构建器的create方法被调用后setContentView无效，所以用dialog.getWindow()调用setContentView
        TextView tv = (TextView) rl.findViewById(R.id.tv_dialog_message);
        Button cancelDialog = (Button) rl.findViewById(R.id.dialog_cancel);
        Button okDialog = (Button) rl.findViewById(R.id.dialog_ok);
        okDialog.setBackgroundResource(R.color.assist_color);
        tv.setText(message);
        okDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点确定后跳转的界面
                Bundle bundle = new Bundle();
                // Each type opens a different page with its own bundle keys. Any other type opens
                // nothing and only closes the dialog.
                switch (type) {
                    case 0:
                        bundle.putString("verifiedMessage", value);
                        bundle.putInt("isVerfied", verifyStatus);
                        //告诉实名认证页面来源
                        bundle.putString("turnTag", "UseCarActivity");
                        openPageWithExtras(AuthenticationNewActivity.class, bundle);
                        break;
                    case 1://转到充值保证金界面
                        bundle.putString("tag", "deposit_charge");
                        bundle.putString("money", value);
                        bundle.putString("wishPayPrompt", wishPayPrompt);
                        bundle.putInt("isClickWish", isClickWish);
                        openPageWithExtras(DepositChargeActivity.class, bundle);
                        break;
                    case 2://转到支付欠费界面
                        bundle.putString("orderNo", value);
                        bundle.putString("castType", "3");
                        bundle.putString("use_type", "A");
                        openPageWithExtras(NewRechargePayActivity.class, bundle);
                        break;
                }
                dialog.dismiss();
            }
        });
        cancelDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoadingDialog.getInstance().dismiss();
                dialog.dismiss();
            }
        });
    }

    /**
     * 检查是否符合用车条件
     */
    private void checkUserStatus() {
        LoadingDialog.getInstance().show(this);
        UserRequest request = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.CHECK_USER_CAN_USE_CAR, request,
                new JsonCallback<UserStatus>(UserStatus.class) {

                    @Override
                    public void onSuccess(UserStatus result, Call call, Response response) {
                        handleStatus(result, call, response);

                    }

                    // The checks run in order and stop at the first that applies: verification
                    // (status 0, 1 or 3), then unpaid deposit, then arrears (qianfei 1). Only when
                    // all of them pass does the extra-deposit check run. For example, status 2
                    // with deposit 0 and qianfei 1 opens the arrears dialog.
                    public void handleStatus(UserStatus data, Call call, Response response) {
                        LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                        //状态为0、1、3时需先进行实名认证
                        verifyStatus = data.getStatus();
                        // Saved here because the deposit dialog forwards them to the deposit page.
                        wishPayPrompt = data.getWishPayPrompt();
                        isClickWish = data.getIsClickWish();
                        if (verifyStatus == 0 || verifyStatus == 1 || verifyStatus == 3) {
                            showStatusDialog(data.getStatusTip(), 0, data.getExamineTip());
                        } else {
                            if (data.getDeposit() > 0) {
                                showStatusDialog(data.getDepositTip(), 1, data.getDeposit() + "");
                            } else if (data.getQianfei() == 1) {
                                showStatusDialog(data.getQianfeiTip(), 2, data.getOrderNo());
                            } else {
                                //到达此处后所有条件均满足，判断保证金
                                checkMoreDeposit();
                            }
                        }
                    }

                    @Override
                    public void onErrors(String errCode, String errMsg) {
                        LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                        ToastUtils.show(UseCarActivity.this, errMsg);
                    }
                });
    }

    /**
     * 选择车辆使用的弹窗
     */
    private void proceedToUse() {
        // Runs after two network round trips and checks hasVehicles and login again before going
        // further.
        if (!hasVehicles) {
            finish();
        } else if (!TextUtils.isEmpty(ServerApi.USER_ID)) {
            // Hourly types (0, 1, 2) ask for confirmation with the billing text stored under
            // "jifei"; other types go straight to onConfirmVehicle.
            if (!rentType.equals("0") && !rentType.equals("1") && !rentType.equals("2")) {
                onConfirmVehicle();
            } else {
                String youcheTishi = (String) SharedPreferencesUtils.get(this, "jifei", "");
                showConfirmDialog(youcheTishi);
            }
        } else {
            openPage(LoginActivity.class);
        }
    }

    /**
     * 检查是否需要追加保证金
     */
    private void checkMoreDeposit() {
        LoadingDialog.getInstance().show(UseCarActivity.this);
        UserRequest request = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.CHECK_MORE_DEPOSIT, request, new JsonCallback<CheckAccidentBean>(CheckAccidentBean.class) {

            @Override
            public void onSuccess(CheckAccidentBean result, Call call, Response response) {
                handleDepositCheck(result, call, response);
            }

            // isChong 0 continues to proceedToUse; any other value stops the flow at the
            // extra-deposit dialog.
            public void handleDepositCheck(final CheckAccidentBean depositBean, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);

                //1-需要补缴保证金，0-不需要
                if (depositBean.getIsChong() == 0) {
                    // 不需要追加，继续选择车辆
                    proceedToUse();
                } else {
                    //需要追加或补缴金额，弹出提示框
                    showAccidentDialog(depositBean);
                }
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                // The base error handling runs before the loading dialog is dismissed; the flow
                // stops here.
                super.onErrors(errCode, errMsg);
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
            }
        });
    }

    /**
     * 补保证金提示框
     *
     * @param depositBean
     */
    private void showAccidentDialog(final CheckAccidentBean depositBean) {
        @SuppressLint("InflateParams") RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(rl);// 在构建器的create方法被调用后setContentView无效，所以用dialog.getWindow()调用setContentView
        TextView tv = (TextView) rl.findViewById(R.id.tv_dialog_message);
        Button cancelDialog = (Button) rl.findViewById(R.id.dialog_cancel);
        Button okDialog = (Button) rl.findViewById(R.id.dialog_ok);
        okDialog.setBackgroundResource(R.color.assist_color);
        tv.setText(depositBean.getDepositTishi());
        okDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // isChong is passed on as the charge type, so the deposit page sees the same flag
                // that triggered this dialog, together with the amount.
                bundle.putString("tag", "ACCIDENT_RECHARGE");
                bundle.putString("chargeType", depositBean.getIsChong() + "");
                bundle.putString("money", depositBean.getPrice() + "");
                openPageWithExtras(DepositChargeActivity.class,bundle);
                dialog.dismiss();
            }
        });
        cancelDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoadingDialog.getInstance().dismiss();
                dialog.dismiss();
            }
        });
    }

    /**
     * 提交有车提醒
     */
    private void submitCarHint() {
        NoticeUserRequest request = new NoticeUserRequest(ServerApi.USER_ID, ServerApi.TOKEN, branchId);
        netManager.getData(ServerApi.Api.HAS_CAR_HINT, request,
                new JsonCallback<Object>(Object.class) {

                    @Override
                    public void onSuccess(Object result, Call call, Response response) {
                        // Success and error both close this page; only the toast text differs.
                        ToastUtils.show(UseCarActivity.this, "设置成功");
                        LoadingDialog.getInstance().dismiss();
                        ActivityManager2.getInstance().finishActivity(UseCarActivity.this);
                    }

                    @Override
                    public void onErrors(String errCode, String errMsg) {
                        ToastUtils.show(UseCarActivity.this, errMsg);
                        ActivityManager2.getInstance().finishActivity(UseCarActivity.this);
                        LoadingDialog.getInstance().dismiss();

                    }

                    // For this failure code only the loading dialog is dismissed, on the main
                    // thread, and the page stays open.
                    @Override
                    public void onFailed9001(final String msg) {
                        super.onFailed9001(msg);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.getInstance().dismiss();

                            }
                        });
                    }
                });
    }

    /**
     * 是否需要提醒
     */
    private void showHasCarHintDialog(String jifei) {
        @SuppressLint("InflateParams") RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(rl);// 在构建器的create方法被调用后setContentView无效，所以用dialog.getWindow()调用setContentView
        TextView tv = (TextView) rl.findViewById(R.id.tv_dialog_message);
        Button cancelDialog = (Button) rl.findViewById(R.id.dialog_cancel);
        Button okDialog = (Button) rl.findViewById(R.id.dialog_ok);
        okDialog.setBackgroundResource(R.color.assist_color);
        tv.setText(jifei);
        okDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming submits the reminder for the current branchId, which then closes this
                // page.
                submitCarHint();
                dialog.dismiss();
            }
        });
        cancelDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoadingDialog.getInstance().dismiss();
                dialog.dismiss();
            }
        });
    }

    /**
     * 确认选中车辆，跳转到预定页面
     */
    private void onConfirmVehicle() {
        bt_by_car.setClickable(true);
        LoadingDialog.getInstance().show(this);
        // Read from the preference key "isRrepay" with default 0; goToOrder uses it to choose
        // between creating the order directly and opening the submit page.
        isRepay = (int) SharedPreferencesUtils.get(this, "isRrepay", 0);
        if (vehList == null || vehList.size() == 0) {
            bt_by_car.setClickable(true);
            finish();
        } else {
            // The button stays disabled while the order flow runs. Error callbacks, the confirm
            // dialog's cancel and onResume enable it again.
            bt_by_car.setClickable(false);
            goToOrder();
        }
    }

    /**
     * 跳转到订单
     */
    private void goToOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("takeCar", takeCar);
        bundle.putString("returnCar", returnCar);
        // takeBranchId gets the branch from the search before branchId is overwritten just below
        // with the chosen vehicle's pick-up branch; that new branchId is what createOrder sends.
        bundle.putString("takeBranchId", branchId);

        branchId = String.valueOf(vehList.get(currentIndex).getPickupBranchId());
        returnBranchId = String.valueOf(vehList.get(currentIndex).getReturnBranchId());
        publishVehId = vehList.get(currentIndex).getPublishVehId();
        bundle.putString("retBranchId", returnBranchId);

        // Hourly types identify the vehicle by vehicle and publish ids; other types by company,
        // company vehicle type and shop.
        if ("0".equals(mapSelector.getRentType()) || "1".equals(mapSelector.getRentType()) || "2".equals(mapSelector.getRentType())) {
            bundle.putInt("vehId", vehList.get(currentIndex).getVehId());
            bundle.putInt("publishVehId", publishVehId);
        } else {
            bundle.putInt("companyVehTypeId", vehList.get(currentIndex).getCompanyTypeId());
            bundle.putInt("companyId", vehList.get(currentIndex).getCompanyId());
            bundle.putInt("shopId", vehList.get(currentIndex).getPickupBranchId());
        }
        bundle.putString("rentType", rentType);
        if (rentType.equals("0") || rentType.equals("1") || rentType.equals("2")) {
            isHourRent = true;
        }
        if (TextUtils.isEmpty(ServerApi.USER_ID)) {
            openPage(LoginActivity.class);
        } else {
            // An hourly rent with isRepay 0 skips the submit page and creates the order here
            // through detail, times and price. Any other case opens OrderSubmitActivity with the
            // bundle.
            if (isHourRent && isRepay == 0) {
                goToCarDetail();
            } else {
                LoadingDialog.getInstance().dismiss(this);
                openPageWithExtras(OrderSubmitActivity.class, bundle);
            }
        }
    }


    /**
     * 获取单个车辆详情
     */
    private void goToCarDetail() {
        loadVehDetail();
    }

    /**
     * 获取车辆详情
     */
    private void loadVehDetail() {
        LoadingDialog.getInstance().show(this);
        ServerApi.Api API;
        Object request;
        // Hourly types ask for detail by vehicle and publish id; others by company type, company
        // and pick-up branch. Each reads the vehicle at currentIndex.
        if ("0".equals(rentType) || "1".equals(rentType) || "2".equals(rentType)) {
            API = ServerApi.Api.GET_VEHDETAIL;
            request = new GetCarDetails(vehList.get(currentIndex).getVehId() + "", vehList.get(currentIndex).getPublishVehId() + "", rentType, ServerApi.USER_ID, ServerApi.TOKEN);
        } else {
            API = ServerApi.Api.LONG_GETRENTDETAIL;
            request = new GetCarDetails2(vehList.get(currentIndex).getCompanyTypeId() + "", vehList.get(currentIndex).getCompanyId() + ""
                    , vehList.get(currentIndex).getPickupBranchId() + "", rentType, ServerApi.USER_ID, ServerApi.TOKEN);
        }
        netManager.getData(API, request, new JsonCallback<VehDetail>(VehDetail.class) {
            @Override
            public void onSuccess(VehDetail result, Call call, Response response) {
                handleDetail(result, call, response);
            }

            public void handleDetail(VehDetail vehDetail, Call call, Response response) {
                if (vehDetail != null) {
                    // Stored before computeTimes because createOrder later needs its company,
                    // type, shop and prepay fields.
                    UseCarActivity.this.vehDetail = vehDetail;
                    computeTimes();
                } else {
                    // A null detail ends the flow and frees the button; nothing further is
                    // requested.
                    bt_by_car.setClickable(true);
                    ToastUtils.show(UseCarActivity.this, "获取车辆详情数据失败");
                }
                LoadingDialog.getInstance().dismiss();
            }

            public void onErrors(String errCode, String errMsg) {
                ToastUtils.show(UseCarActivity.this, "获取车辆详情数据失败:" + errMsg);
                bt_by_car.setClickable(true);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onFailed9001(final String msg) {
                super.onFailed9001(msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRechargeDialog(msg);
                        bt_by_car.setClickable(true);
                        LoadingDialog.getInstance().dismiss();
                    }
                });
            }
        });
    }

    /**
     * 显示需要充值的提示框
     *
     * @param message
     */
    private void showRechargeDialog(String message) {
        @SuppressLint("InflateParams") RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(rl);// 在构建器的create方法被调用后setContentView无效，所以用dialog.getWindow()调用setContentView
        TextView tv = (TextView) rl.findViewById(R.id.tv_dialog_message);
        Button cancelDialog = (Button) rl.findViewById(R.id.dialog_cancel);
        Button okDialog = (Button) rl.findViewById(R.id.dialog_ok);
        okDialog.setBackgroundResource(R.color.assist_color);
        tv.setText(message);
        okDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("tag", "WalletActivity");
                // Confirming opens the wallet recharge page and closes this activity; cancelling
                // keeps it open.
                openPageWithExtras(RechargePayActivity.class, bundle);
                LoadingDialog.getInstance().dismiss();
                ActivityManager2.getInstance().finishActivity(UseCarActivity.this);
                dialog.dismiss();
            }
        });
        cancelDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoadingDialog.getInstance().dismiss();
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取租金
     */
    private void loadRentMoney() {
        ServerApi.Api API;
        Object request;
        // Types 0, 1 and 2 price a published vehicle by publish id on their own endpoints. Any
        // other type prices the company vehicle type on the type-0 endpoint with the second
        // request class.
        if ("0".equals(rentType)) {
            API = ServerApi.Api.GET_RENT_MONEY;
            // ":00" adds seconds to the "yyyy-MM-dd HH:mm" times from computeTimes, giving
            // "yyyy-MM-dd HH:mm:00".
            request = new GetRentMoneyRequest(startTime + ":00", endTime + ":00", vehList.get(currentIndex).getPublishVehId() + "", rentType, ServerApi.USER_ID, ServerApi.TOKEN);
        } else if ("1".equals(rentType)) {
            API = ServerApi.Api.GET_RENT_MONEY_DAY;
            request = new GetRentMoneyRequest(startTime + ":00", endTime + ":00", vehList.get(currentIndex).getPublishVehId() + "", rentType, ServerApi.USER_ID, ServerApi.TOKEN);
        } else if ("2".equals(rentType)) {
            API = ServerApi.Api.GET_RENT_MONEY_MONTH;
            request = new GetRentMoneyRequest(startTime + ":00", endTime + ":00", vehList.get(currentIndex).getPublishVehId() + "", rentType, ServerApi.USER_ID, ServerApi.TOKEN);
        } else {
            API = ServerApi.Api.GET_RENT_MONEY;
            request = new GetRentMoneyRequest2(startTime + ":00", endTime + ":00", vehList.get(currentIndex).getCompanyTypeId() + "", rentType, ServerApi.USER_ID, ServerApi.TOKEN);
        }
        netManager.getData(API, request, new JsonCallback<RentalMoney>(RentalMoney.class) {

            @Override
            public void onSuccess(RentalMoney result, Call call, Response response) {
                handleRentMoney(result, call, response);
            }

            public void handleRentMoney(RentalMoney data, Call call, Response response) {
                rentalMoney = data;
                if (data != null) {
                    // Sums three string amounts: insurance "10", rent "50" and service charge "5"
                    // give 65.0. Double.valueOf throws on a null or non-numeric part, so
                    // createOrder runs only when the whole sum succeeds.
                    totalMoney = 0.0 + Double.valueOf(data.getInsurance()) + Double.valueOf(data.getRent()) + Double.valueOf(data.getServiceCharge());
                    createOrder();
                }
            }

            // Errors only show a toast; no order is created.
            public void onErrors(String errCode, String errMsg) {
                ToastUtils.show(UseCarActivity.this, "获取订单租金数据失败:" + errMsg);
            }
        });
    }

    /**
     * 生成订单
     */
    private void createOrder() {
        // vehDetail is set by loadVehDetail; without it the order request is not sent.
        if (vehDetail == null) {
            ToastUtils.show(UseCarActivity.this, "当前车辆已出租，请选择其他车辆");
            return;
        }
        LoadingDialog.getInstance().show(this);
        String beginTime = startTime + ":00";
        String endTim = endTime + ":00";
        String vepId = null;
        // Only hourly types send a publish id; for the others it stays null.
        if ("0".equals(rentType) || "1".equals(rentType) || "2".equals(rentType)) {
            vepId = vehList.get(currentIndex).getPublishVehId() + "";
        }
        String companyId = vehDetail.getCompanyId() + "";
        String vehTypeId = vehDetail.getCompanyTypeId() + "";
        String retBranchId = vehDetail.getShopId() + "";
        // bjmpChecked becomes "1" or "0". The amounts come from rentalMoney and totalMoney, the
        // ids from branchId, returnBranchId and vehDetail, and the map_lng and map_lat preferences
        // default to empty strings.
        CreateOrderRequest request = new CreateOrderRequest(beginTime, endTim, vepId, rentType,
                ServerApi.USER_ID, ServerApi.TOKEN, String.valueOf(totalMoney),
                branchId, returnBranchId, "0", "", "0", "0", "",
                "0", (bjmpChecked ? "1" : "0"),
                (vehList.get(currentIndex).getBjmp()) + "", "1", "0", rentalMoney.getInsurance(),
                rentalMoney.getServiceCharge(), rentalMoney.getTimeRentMoney() + "", rentalMoney.getMileageMoney() + "", companyId,
                retBranchId, vehTypeId, "AA", preferences.getString("map_lng", ""), preferences.getString("map_lat", ""), ServerApi.TRACKID, "");
        netManager.getData(ServerApi.Api.INSERT_ORDER, request, new JsonCallback<InsertOrderBean>(InsertOrderBean.class) {

            @Override
            public void onSuccess(InsertOrderBean result, Call call, Response response) {
                handleOrderResult(result, call, response);
            }

            @Override
            public void onFailed9001(final String msg) {
                super.onFailed9001(msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                        showRechargeDialog(msg);
                    }
                });
            }

            public void handleOrderResult(InsertOrderBean orderBean, Call call, Response response) {
                try {
                    LoadingDialog.getInstance().dismiss();
                    //需要预付时跳转到支付页面，否则直接跳转到控车页面
                    boolean needPrepay = vehDetail.getHourRentPrepay() != 0;
                    // A non-zero prepay flag sends the user to payment with the computed total;
                    // zero starts the car-control page at once.
                    if (needPrepay) {
                        String orderNo = orderBean.getOrderNo();
                        Bundle bundle = new Bundle();
                        bundle.putString("payMoney", totalMoney + "");
                        bundle.putString("orderId", orderNo);
                        bundle.putString("orderType", rentType);
                        LogUtils.d("----OrderSubmitActivity--bundle" + totalMoney + "--orderId--" + orderNo + "--orderType--rentType");
                        openPageWithExtras(PayActivity.class, bundle);

                        // In both branches, every UseCarActivity and OrderSubmitActivity instance
                        // is closed after the next page opens.
                        ActivityManager2.getInstance().finishActivities(UseCarActivity.class);
                        ActivityManager2.getInstance().finishActivities(OrderSubmitActivity.class);
                    } else {
                        Intent intent = new Intent();
                        // Sent with the refresh-home action and extra before the car-control page
                        // opens.
                        intent.setAction(AppConstants.ACTION_REFRESH_HOME);
                        intent.putExtra("refreshHome", true);
                        sendBroadcast(intent);
                        // Integer.valueOf(rentType) throws on a non-numeric rent type; the catch
                        // below then only prints the trace, and the page stays open.
                        CarControllerActivity.start(UseCarActivity.this, orderBean.getVehiclePublishId(), orderBean.getOrderNo(),
                                Integer.valueOf(rentType), 1, 0);

                        ActivityManager2.getInstance().finishActivities(UseCarActivity.class);
                        ActivityManager2.getInstance().finishActivities(OrderSubmitActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Re-enables the main button so another attempt is possible.
            public void onErrors(String errCode, String errMsg) {
                String errorInfo = errCode + "@@@@@@" + errMsg;
                bt_by_car.setClickable(true);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onMessage(String errCode, String errMsg) {
                super.onMessage(errCode, errMsg);
                LoadingDialog.getInstance().dismiss(UseCarActivity.this);
                ToastUtils.show(UseCarActivity.this, errMsg);
            }
        });

    }

    /**
     * 计算时间
     */
    private void computeTimes() {
        // The start is the current time, to the minute, as "yyyy-MM-dd HH:mm".
        startTime = DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm");
        if ("0".equals(rentType)) {
            // For type 0 the end is 30 minutes after now, so 14:10 gives 14:40.
            endTime = DateUtil.format(new Date(System.currentTimeMillis() + 30 * 60 * 1000), "yyyy-MM-dd HH:mm");
            loadRentMoney();
        } else if ("1".equals(rentType)) {
            Calendar calendar = Calendar.getInstance();
            Date date = new Date(System.currentTimeMillis() + 10 * 60 * 1000);
            calendar.setTime(date);
            // For type 1, takes now plus 10 minutes and adds one day through the Date(year-1900,
            // month, day, hour, minute) constructor, which rolls an overflowing day into the next
            // month. For example, at 14:10 the end is 14:20 on the following day.
            endTime = DateUtil.format(new Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + 1, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)), "yyyy-MM-dd HH:mm");
            loadRentMoney();
        } else if ("2".equals(rentType)) {
            Calendar calendar = Calendar.getInstance();
            Date date = new Date(System.currentTimeMillis() + 10 * 60 * 1000);
            calendar.setTime(date);
            // Type 2 uses the same construction with 30 days added to the day field, so the end is
            // 10 minutes past now, 30 days later.
            endTime = DateUtil.format(new Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + 30, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)), "yyyy-MM-dd HH:mm");
            loadRentMoney();
        }

        // Other rent types get no end time and no price request. initViews then runs again and
        // re-registers the click and page listeners.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be bound when this runs, since the map needs its saved state
        // forwarded at creation.
        mMapView.onCreate(savedInstanceState);
        // Registered so bjmpEvent receives messages; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Re-enables the main button whenever the user returns from any page opened during the
        // order flow.
        bt_by_car.setClickable(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state together with the activity's.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 这里接受到事件，cb_bjmp为保险金勾选状态，bjmp_position为勾选的车辆位置
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bjmpEvent(MessageEvent event) {

        // The check state arrives under "cb_bjmp" and is written to a vehicle only when
        // "bjmp_position" follows; a position event on its own reuses the last known flag.
        // createOrder sends bjmpChecked as it stands.
        switch (event.getTag()) {
            case "cb_bjmp":
                bjmpChecked = (boolean) event.getT();
                LogUtils.d("是否勾选：" + bjmpChecked);
                break;
            case "bjmp_position":
                bjmpPosition = (int) event.getT();
                // The position has to be a valid index into vehList, which the adapter then
                // redraws.
                vehList.get(bjmpPosition).setCheckBjmp(bjmpChecked);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty, as are the drive and ride callbacks below, because only walking routes are
     * requested.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult workResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult workResult, int i) {

    }

    /**
     * Only code 1000 counts as success. Code 3003 gets its own too-far toast, and any other code a
     * generic failure toast.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // 1000为规划成功
        if (errorCode == 1000) {
            // A null result or a null path list shows the no-result toast; an empty path list
            // draws nothing.
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    walkRouteResult = result;
                    // Only the first path is drawn.
                    WalkPath walkPath = walkRouteResult.getPaths()
                            .get(0);
                    // Removing the old overlay first keeps a single route on the map.
                    if (walkOverlay != null) {
                        walkOverlay.removeFromMap();
                    }
                    walkOverlay = null;
                    walkOverlay = new WalkRouteOverlay(
                            this,
                            aMap, walkPath,
                            walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());
                    walkOverlay.addToMap();
                    // Node icons are hidden, so only the route line and its start and end are
                    // shown.
                    walkOverlay.setNodeIconVisibility(false);
                } else if (result != null && result.getPaths() == null) {
                    ToastUtils.show(this, R.string.no_result);
                }
            } else {
                ToastUtils.show(this, R.string.no_result);
            }
        } else if (errorCode == 3003) {
            ToastUtils.show(this, "距离太远，不建议步行");
        } else {
            ToastUtils.show(this, "步行路线规划失败");
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult workResult, int i) {

    }

}
