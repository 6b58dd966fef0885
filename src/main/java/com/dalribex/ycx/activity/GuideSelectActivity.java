/*
 * Shows a map with the pickup and return branches of an order, plots a driving route from the
 * user's position to one of them, and hands that trip to an external or in-app navigator. initView
 * binds the views and configures the map, which then starts and stops location through activate
 * and deactivate; initData reads the order from the intent and prepares the route search. The
 * first good location fix fills the current-position fields and searches a route toward the branch
 * chosen by isSend. onDriveRouteSearched redraws markers and route, a marker tap retargets both
 * the route and destLat/destLng, and the navigation button needs a fix before it offers the
 * navigators found on the device.
 */
package com.dalribex.ycx.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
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
import com.amap.api.maps.model.Marker;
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
import com.dalribex.ycx.net.result.OrderBean;
import com.garsanex.dependencieslib.overlay.BaseRouteOverlay;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LatLngConverter;
import com.garsanex.dependencieslib.util.MapNavigator;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click handler, location listener, marker-click listener, map location source and
 * route-search listener; all of these callbacks share the position and destination fields below.
 */
public class GuideSelectActivity extends BaseActivity implements AMapLocationListener, AMap.OnMarkerClickListener, LocationSource, RouteSearch.OnRouteSearchListener {
    @BindView(R.id.guide_map)
    MapView guideMap;
    @BindView(R.id.guide_back)
    ImageView guideBack;
    @BindView(R.id.guide_get_address)
    TextView mTvTakeAddress;
    @BindView(R.id.ll_get_address)
    LinearLayout mLlTakeAddress;
    @BindView(R.id.guide_send_address)
    TextView mTvReturnAddress;
    @BindView(R.id.ll_send_address)
    LinearLayout mLlReturnAddress;
    @BindView(R.id.btn_to_guide)
    Button btnToGuide;
    @BindView(R.id.to_mylocation)
    ImageView toMylocation;

    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * Branch positions as LatLng are used for the markers, while the LatLonPoint copies below feed
     * the route search.
     */
    private LatLng returnLatLng;
    private LatLng pickupLatLng;
    /**
     * Set only by a successful location fix; while it is null, the locate button does nothing and
     * the navigate button only shows a toast.
     */
    private LatLng currentLocation;
    private String currentAddress = "";
    private String returnName;
    private String pickupName;
    private LatLonPoint pickupLatLonPoint;
    private LatLonPoint returnLatLonPoint;
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private LatLonPoint currentLatLonPoint;
    private ProgressDialog progressDialog2 = null;
    /**
     * Plain coordinates behind the LatLng fields. The current position stays zero until the first
     * fix, and destLat/destLng, the navigation target, stays zero until updateDestination or a
     * marker tap sets it.
     */
    private double pickupLat = 0, pickupLng = 0, returnLat = 0, returnLng = 0, currentLat = 0, currentLng = 0, destLat = 0, destLng = 0;
    /**
     * A value of 1 makes the return branch the destination; any other value picks the pickup
     * branch, as decided in updateDestination.
     */
    private int isSend;
    private int isComeTakeCar;
    private final int typeFirst = 1;
    private final int typeSecond = 2;
    private final int typeThird = 3;
    private final int typeFourth = 4;

    @Override
    protected void initView() {
        setStatusBar(this, 0x42, null);
        setContentView(R.layout.activity_guide_select);
        ButterKnife.bind(this);
        // setupMap registers this activity as the map's location source, which leads the map to
        // call activate and start locating.
        if (aMap == null) {
            aMap = guideMap.getMap();
            setupMap();
        }
        setListeners();
    }

    @Override
    protected void initData() {

        // Without an order extra every branch field stays null or zero, yet the route search is
        // still created.
        OrderBean orderBean = getIntent().getParcelableExtra("orderBean");
        if (null != orderBean) {
            // Null branch names become empty text, so the TextViews and marker titles never
            // receive null.
            pickupName = orderBean.getPickupBranchName() != null ? orderBean.getPickupBranchName() : "";
            returnName = orderBean.getReturnBranchName() != null ? orderBean.getReturnBranchName() : "";
            mTvTakeAddress.setText(pickupName);
            mTvReturnAddress.setText(returnName);
            pickupLatLng = new LatLng(orderBean.getPickBranchLat(), orderBean.getPickBranchLng());
            returnLatLng = new LatLng(orderBean.getReturnBranchLat(), orderBean.getReturnBranchLng());
            pickupLatLonPoint = new LatLonPoint(orderBean.getPickBranchLat(), orderBean.getPickBranchLng());
            returnLatLonPoint = new LatLonPoint(orderBean.getReturnBranchLat(), orderBean.getReturnBranchLng());
            pickupLat = orderBean.getPickBranchLat();
            pickupLng = orderBean.getPickBranchLng();
            returnLat = orderBean.getReturnBranchLat();
            returnLng = orderBean.getReturnBranchLng();
            isSend = orderBean.getIsSend();
            isComeTakeCar = orderBean.getIsComeTakeCar();
        }
        // Results of calculateDriveRouteAsyn arrive in onDriveRouteSearched because this activity
        // is registered as the listener.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    private void setListeners() {
        guideBack.setOnClickListener(this);
        btnToGuide.setOnClickListener(this);
        toMylocation.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.guide_back:
                ActivityManager2.getInstance().finishActivity(this);
                break;
            case R.id.to_mylocation:
                // Two separate camera moves: first center on the last fix, then set zoom level 16.
                if (currentLocation != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLocation));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                }
                break;
            case R.id.btn_to_guide:

                // Navigation needs a start point, so without a fix only a toast is shown.
                if (currentLocation != null) {

                    showNavChooser();

                } else {
                    ToastUtils.show(this, getString(R.string.locate_failed));
                }
                break;

        }
    }

    /**
     * Builds the option list in a fixed order: the AMap app entry if that app is installed, the
     * driving entry if that navigator is available, and always the in-app GPS entry. The clicked
     * index is mapped back by checking the same conditions again.
     */
    private void showNavChooser() {
        List<String> menus = new ArrayList<>();
        if (MapNavigator.isAmapInstalled()) {
            menus.add("");
        }


        if (MapNavigator.isDrivingNavAvailable()) {
            menus.add("");
        }
        menus.add("");
        String[] menusArray = new String[menus.size()];
        final ActionSheetDialog sheetDialog = new ActionSheetDialog(this, menus.toArray(menusArray), null);
        int swipecolor = getResources().getColor(R.color.white);
        int titlecolor = getResources().getColor(R.color.color_text_content);
        sheetDialog.title("").titleBgColor(swipecolor).titleTextColor(titlecolor).
                itemTextColor(getResources().getColor(R.color.color_text_important))
                .lvBgColor(getResources().getColor(R.color.white)).cancelTextColor(getResources().getColor(R.color.color_text_important))
                .itemTextSize(16.0f).layoutAnimation((LayoutAnimationController) null)
                .cancelText("").show();

        // Tapping outside closes the sheet without starting any navigation.
        sheetDialog.setCanceledOnTouchOutside(true);
        sheetDialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Example: with both navigators available the list has three items, so 0 is AMap,
                // 1 driving and 2 GPS; with only the driving navigator, 0 is driving and 1 is GPS;
                // with neither, the single item 0 is GPS.
                switch (i) {
                    case 0:
                        if (MapNavigator.isAmapInstalled()) {
                            navigateByAmap();
                        } else if (MapNavigator.isDrivingNavAvailable()) {
                            navigateDriving();
                        } else {
                            navigateByGpsNav();
                        }
                        sheetDialog.dismiss();
                        break;
                    case 1:
                        sheetDialog.dismiss();
                        if (MapNavigator.isAmapInstalled() && MapNavigator.isDrivingNavAvailable()) {
                            navigateDriving();
                        } else {
                            navigateByGpsNav();
                        }
                        break;
                    case 2:
                        sheetDialog.dismiss();
                        navigateByGpsNav();
                        break;
                }
            }
        });

    }


    /**
     * Passes the current fix and destLat/destLng to the AMap app as strings, with the address
     * reported alongside the fix as the start name.
     */
    private void navigateByAmap() {
        MapNavigator.startAmapNavigation(this, getResources().getString(R.string.app_name),
                currentLat + "", currentLng + "", currentAddress, destLat + "", destLng + "", "", "2");
    }


    private void navigateDriving() {
        // Start and destination both go through MapNavigator.convertLatLng; index 0 of each result
        // is passed as latitude and index 1 as longitude.
        double[] gcjLatLng = MapNavigator.convertLatLng(Double.parseDouble(currentLat + ""), Double.parseDouble(currentLng + ""));
        double[] gcjLatLng1 = MapNavigator.convertLatLng(Double.parseDouble(destLat + ""), Double.parseDouble(destLng + ""));

        MapNavigator.startDrivingNavigation(this, gcjLatLng[0] + "", gcjLatLng[1] + "", gcjLatLng1[0] + "", gcjLatLng1[1]
                + "", "driving");

    }

    /**
     * Opens GPSNavActivity with the current fix as start and destLat/destLng as end, packed in a
     * Bundle together with mode 0.
     */
    private void navigateByGpsNav() {
        Bundle bundle = new Bundle();
        bundle.putDouble("mStartLat", currentLat);
        bundle.putDouble("mStartLng", currentLng);
        bundle.putDouble("mEndLat", destLat);
        bundle.putDouble("mEndLng", destLng);
        bundle.putInt("mode", 0);
        LogUtils.debug("----POI--mStartLat>" + currentLat + "---" + currentLng);
        LogUtils.debug("----POI--mReturnLat>" + destLat + "---" + destLng);
        openPageWithExtras(GPSNavActivity.class, bundle);

    }

    /**
     * Hides the map's built-in zoom, locate and scale controls, leaving recentering to the
     * layout's to_mylocation button, and enables the location layer that triggers activate.
     */
    private void setupMap() {
        aMap.setLocationSource(this);
        aMap.setOnMarkerClickListener(this);
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        mUiSettings.setScaleControlsEnabled(false);//控制比例尺控件是否显示
        aMap.setMyLocationEnabled(true);//显示定位层并且可以触发定位，默认是flase
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        setupLocationStyle();
    }

    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_arrow));
        // Anchoring at the icon center and making the accuracy circle transparent with zero stroke
        // leaves only the arrow icon on the map.
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                LogUtils.error("AmapErr------amapfragment-----定位成功，精度："
                        + aMapLocation.getLongitude() + "" + aMapLocation.getLatitude());
                locationChangedListener.onLocationChanged(aMapLocation);// 显示系统箭头
                currentLat = aMapLocation.getLatitude();
                currentLng = aMapLocation.getLongitude();
                currentAddress = aMapLocation.getAddress();
                currentLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                currentLatLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // 获取到第一次成功的定位后，后面就没必要再定位了
                updateDestination();
                if (locationClient != null) {
                    locationClient.onDestroy();
                }
            } else {
                String errText = "" + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtils.error("AmapErr------amapfragment-----" + errText);
                ToastUtils.show(this, "");
                locationClient.startLocation();

            }

        }
    }

    /**
     * The route search starts before destLat/destLng are assigned, but it reads only the
     * LatLonPoint argument, so this order does not affect the route.
     */
    private void updateDestination() {
        if (isSend == 1) {
            searchDriveRoute(returnLatLonPoint);
            destLat = returnLat;
            destLng = returnLng;
        } else {
            searchDriveRoute(pickupLatLonPoint);
            destLat = pickupLat;
            destLng = pickupLng;
        }
    }


    /**
     * Shows the spinner and requests a default driving route from the last fix to endPoint; the
     * spinner is hidden again in onDriveRouteSearched.
     */
    public void searchDriveRoute(LatLonPoint endPoint) {
        showProgress();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(currentLatLonPoint, endPoint);
        RouteSearch.DriveRouteQuery drivingQuery = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
        routeSearch.calculateDriveRouteAsyn(drivingQuery);
    }

    /**
     * 显示进度框
     */
    private void showProgress() {
        // The dialog is created once and reused, so every search shows the same instance.
        if (progressDialog2 == null) {
            progressDialog2 = new ProgressDialog(this);
        }
        progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog2.setIndeterminate(false);
        progressDialog2.setCancelable(true);
        progressDialog2.setMessage("");
        progressDialog2.show();
    }

    /**
     * 隐藏进度框
     */
    private void hideProgress() {
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }

    /**
     * Both markers use the same icon and differ only in title; their positions come from the order
     * read in initData.
     */
    private void addMarkers(LatLng pickupLatLng, LatLng returnLatLng) {
        View pickupMarkerView = createMarkerView(R.mipmap.ic_point);
        Marker pickupMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 1.0f)
                .position(pickupLatLng)
                .icon(BitmapDescriptorFactory.fromView(pickupMarkerView)));
        pickupMarker.setTitle(pickupName);

        View returnMarkerView = createMarkerView(R.mipmap.ic_point);
        Marker returnMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 1.0f)
                .position(returnLatLng)
                .icon(BitmapDescriptorFactory.fromView(returnMarkerView)));
        returnMarker.setTitle(returnName);
    }

    /**
     * 自定义Marker样式
     */
    private View createMarkerView(int imgID) {
        View markerView = View.inflate(this, R.layout.map_marker, null);
        SimpleDraweeView sdv = (SimpleDraweeView) markerView.findViewById(R.id.sdv_map_marker);
        sdv.setImageResource(imgID);
        return markerView;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng position = marker.getPosition();
        destLat = position.latitude;
        destLng = position.longitude;
        searchDriveRoute(LatLngConverter.toLatLonPoint(position));
        return true;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Every result, success or failure, first hides the spinner, clears the map and re-adds
        // the two branch markers, so routes from earlier searches do not stack. Only error code
        // 1000 with at least one path draws a route, and only the first path is drawn.
        hideProgress();
        aMap.clear(true);
        addMarkers(pickupLatLng, returnLatLng);
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    DrivePath drivePath = result.getPaths().get(0);
                    BaseRouteOverlay drivingRouteOverlay = new BaseRouteOverlay(this, aMap, drivePath,
                            result.getStartPos(), result.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisible(false);
                    drivingRouteOverlay.setColorfulLine(true);
                    // Removing before adding keeps this overlay from being drawn twice; zoomToSpan
                    // then fits the camera to the route.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();

                } else if (result != null && result.getPaths() == null) {
                    ToastUtils.showResource(this, R.string.no_result);
                }

            } else {
                ToastUtils.showResource(this, R.string.no_result);
            }
        } else {
            ToastUtils.show(this, "");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guideMap.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        guideMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        guideMap.onPause();
        // Deactivating here stops location updates while the screen is not in the foreground.
        deactivate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        guideMap.onDestroy();
        // The location client is destroyed here as well when the field still holds one.
        if (null != locationClient) {
            locationClient.onDestroy();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView saves its own state into the same Bundle as the activity.
        guideMap.onSaveInstanceState(outState);
    }

}
