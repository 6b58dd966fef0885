/*
 * Shows the device's position on an AMap map and plans a driving or walking route from it to a
 * destination passed in the launching intent. From there it hands off to an external map app or an
 * in-app guidance screen. Enabling the location layer in initMap leads AMap to call activate,
 * which starts an AMapLocationClient. The first good fix in onLocationChanged sets the start point
 * and sends an asynchronous RouteSearch query. Its drive or walk callback clears the map, redraws
 * the destination marker and draws the first returned path. routeType picks the query, and
 * routeMode goes on to the navigation launchers.
 */
package com.dalribex.ycx.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.garsanex.dependencieslib.overlay.BaseRouteOverlay;
import com.garsanex.dependencieslib.overlay.WalkRouteOverlay;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.dependencieslib.util.LatLngConverter;
import com.garsanex.dependencieslib.util.MapNavigator;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 路由信息
 */

public class RoutePoiActivity extends BaseActivity implements AMapLocationListener, LocationSource,RouteSearch.OnRouteSearchListener {

    /**
     * Filled by ButterKnife.bind in onCreate; these views are null before that call.
     */
    @BindView(R.id.guide_map)
    MapView mGuideMap;
    @BindView(R.id.tv_car)
    TextView mTvCar;
    @BindView(R.id.tv_walk)
    TextView mTvWalk;
    @BindView(R.id.btn_to_guide)
    Button mBtnToGuide;
    /**
     * Taken from mGuideMap once in onCreate; every later map call relies on it being set there.
     */
    private AMap aMap;
    /**
     * Handed in through activate and cleared by deactivate; onLocationChanged ignores fixes while
     * it is null.
     */
    private OnLocationChangedListener locationChangedListener;
    /**
     * Built lazily in activate and set back to null in deactivate, so a later activate creates a
     * fresh client.
     */
    private AMapLocationClient locationClient;
    /**
     * 起点和终点经纬度
     */
    private double startLat, startLng, endLat, endLng;
    // 路线类型
    private final int routeTypeBus = 1;
    /**
     * Only routeTypeDrive and routeTypeWalk lead to a query in planRoute, and switchRouteMode
     * treats every value other than routeTypeDrive as walking.
     */
    private final int routeTypeDrive = 2;
    private final int routeTypeWalk = 3;
    private final int routeTypeRide = 4;
    private RouteSearch routeSearch;
    private DriveRouteResult driveRouteResult;
    private WalkRouteResult walkRouteResult;
    /**
     * Start used for searches until the first successful fix replaces it; startLat and startLng
     * stay 0.0 until then.
     */
    private LatLonPoint startPoint = new LatLonPoint(39.942295, 116.335891);
    private LatLonPoint defaultStartPoint = new LatLonPoint(39.942295, 116.335891);
    private LatLonPoint defaultEndPoint = new LatLonPoint(39.995576, 116.481288);
    /**
     * Set by switchRouteMode: RouteSearch.DrivingDefault for driving and 1 for walking;
     * launchExternalNavigation reads 0 as driving and 1 as walking.
     */
    private int routeMode;
    private LatLonPoint destinationPoint;
    private ProgressDialog progressDialog4 = null;
    private String startAddress = "";
    /**
     * Starts as walking, but initData overwrites it with the intent's int, which is 0 when the
     * extra is absent.
     */
    private int routeType=routeTypeWalk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_poi);
        initToolbar("");
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since mGuideMap is null until then, and must precede
        // getMap.
        mGuideMap.onCreate(savedInstanceState);
        // aMap is null on the first pass, so the map is fetched and configured once; initMap needs
        // aMap already assigned.
        if (aMap == null) {
            aMap = mGuideMap.getMap();
            initMap();
        }
        setListeners();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
         // getExtras() is used directly, so the launching intent must carry extras; the end
         // coordinates arrive as strings and are parsed to doubles.
         String InputLat=getIntent().getExtras().getString("endLat");
         String InputLng=getIntent().getExtras().getString("endLng");
         routeType=getIntent().getExtras().getInt("routeType");
        endLat=CommonUtils2.parseDoubleSafe(InputLat);
        endLng=CommonUtils2.parseDoubleSafe(InputLng);
        destinationPoint = new LatLonPoint(endLat,endLng);
        // The activity is its own search listener, so results return through onDriveRouteSearched
        // and onWalkRouteSearched.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * 设置点击监听
     */
    private void setListeners() {
        mTvCar.setOnClickListener(this);
        mTvWalk.setOnClickListener(this);
        mBtnToGuide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The two tabs only set routeType and let switchRouteMode redo the search; the guide
        // button opens the app chooser.
        switch (id) {
            case R.id.btn_to_guide:
                MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_find_guidance");
                showNavigationDialog();
                break;
            case R.id.tv_car:
                routeType=routeTypeDrive;
                switchRouteMode();
                break;
            case R.id.tv_walk:
                routeType=routeTypeWalk;
                switchRouteMode();
                break;
            default:
                break;
        }
    }

    /**
     * 切换路由模式
     */

    private void switchRouteMode() {
        // Example: tapping tv_car sets routeType 2, which takes this branch and searches with
        // DrivingDefault; any other value, including 0, takes the walking branch.
        if (routeType==routeTypeDrive) {
            routeMode = RouteSearch.DrivingDefault;
            mTvCar.setTextColor(getResources().getColor(R.color.master_color));
            mTvWalk.setTextColor(getResources().getColor(R.color.text_grey));
            // Re-enabled before each search, because an earlier failed search may have disabled
            // it.
            setGuideButtonEnabled(true);
            MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_find_drive");
            planRoute(routeTypeDrive,routeMode);
        } else  {
            routeMode = 1;
            mTvCar.setTextColor(getResources().getColor(R.color.text_grey));
            mTvWalk.setTextColor(getResources().getColor(R.color.master_color));
            setGuideButtonEnabled(true);
            MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_find_walk");
            // The walk query gets mode 0 while routeMode keeps 1 for the launchers.
            planRoute(routeTypeWalk,0);
        }


    }
    /**
     * 弹出引导方式选择框
     */
    private void showNavigationDialog() {
        // Entries are added only for installed apps, so positions shift. With both apps, 0 is
        // AMap, 1 is Baidu and 2 is in-app guidance. With one app, 0 is that app and 1 is in-app.
        // With none, 0 is in-app.
        List<String> list = new ArrayList<>();
        if (MapNavigator.isAmapInstalled()) {
            list.add("");
        }
        if (MapNavigator.isBaiduMapInstalled()) {
            list.add("");
        }
        list.add("");
        String[] item = new String[list.size()];
        final ActionSheetDialog dialog = new ActionSheetDialog(this, list.toArray(item), null);

        dialog.title("")
                .titleBgColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.color_text_content))
                .itemTextColor(getResources().getColor(R.color.color_text_important))
                .lvBgColor(getResources().getColor(R.color.white))
                .cancelTextColor(getResources().getColor(R.color.color_text_important)).itemTextSize(16.0f)
                .layoutAnimation((LayoutAnimationController) null).cancelText("");
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each case re-checks installation to map the shifted position back to an action;
                // for example, with only Baidu installed, position 0 goes to
                // launchExternalNavigation and position 1 to startGpsNavigation.
                switch (position) {
                    case 0:
                        if (MapNavigator.isAmapInstalled()) {
                            openAmapNavigation();
                        } else if (MapNavigator.isBaiduMapInstalled()) {
                            launchExternalNavigation(routeMode);
                        } else {
                            startGpsNavigation();
                        }
                        dialog.dismiss();
                        break;
                    case 1:
                        dialog.dismiss();
                        if (MapNavigator.isAmapInstalled() && MapNavigator.isBaiduMapInstalled()) {
                            launchExternalNavigation(routeMode);
                        } else {
                            startGpsNavigation();
                        }
                        break;
                    // Position 2 exists only when both apps are installed.
                    case 2:
                        dialog.dismiss();
                        startGpsNavigation();
                        break;
                }
            }
        });

    }
    private void openAmapNavigation() {
        // Sends the fix's coordinates and address plus the destination, all as strings; the last
        // argument is "2" when routeMode is 0 and "4" otherwise, since the + "" joins only to "4".
        MapNavigator.startAmapRoute(this,
                getResources().getString(R.string.app_name), startLat + "",
                startLng + "", startAddress, endLat + "", endLng + "", "",
                routeMode == 0 ? "2" : "4" + "");
    }

    private void launchExternalNavigation(int mode) {
        // Both points pass through MapNavigator.gcj02ToBd09 before going to Baidu; elements 0 and
        // 1 of each result are sent as its two coordinates.
        double[] startcoordinate = MapNavigator.gcj02ToBd09(
                Double.parseDouble(startLat + ""),
                Double.parseDouble(startLng + ""));
        double[] endcoordinate = MapNavigator.gcj02ToBd09(
                Double.parseDouble(endLat + ""),
                Double.parseDouble(endLng + ""));
        // Any routeMode other than 0 or 1 launches nothing.
        switch (mode) {
            case 0:
                MapNavigator.startBaiduRoute(this, startcoordinate[0] + "",
                        startcoordinate[1] + "", endcoordinate[0] + "",
                        endcoordinate[1] + "", "driving");
                break;
            case 1:
                MapNavigator.startBaiduRoute(this, startcoordinate[0] + "",
                        startcoordinate[1] + "", endcoordinate[0] + "",
                        endcoordinate[1] + "", "walking");
                break;
        }
    }
    /**
     * 启动引导页面
     */
    private void startGpsNavigation() {
        // Sends both the plain start and end numbers and the two LatLonPoint objects; before the
        // first fix the numbers are 0.0 while startPoint still holds its default.
        Bundle bundle = new Bundle();
        bundle.putDouble("mStartLat", startLat);
        bundle.putDouble("mStartLng", startLng);
        bundle.putDouble("mEndLat",endLat);
        bundle.putDouble("mEndLng",endLng);
        bundle.putInt("mode",routeMode);
        bundle.putParcelable("mStartLatlng",startPoint);
        bundle.putParcelable("destinationPoint", destinationPoint);
        openPageWithExtras(GPSNavActivity.class, bundle);
    }

    /**
     * 开始搜索路径规划方案
     */
    public void planRoute(int routeType,int mode) {
        if (startPoint == null) {
            ToastUtils.showToast(this, "");
            return;
        }
        if (destinationPoint == null) {
            ToastUtils.showToast(this, "");
        }
        // Shown before the query is sent; the drive and walk callbacks dismiss it, and it is
        // cancelable so the user can close it too.
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, destinationPoint);
        // calculate…Asyn returns at once, and the result arrives later on the listener registered
        // in initData.
        if (routeType == routeTypeDrive) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        } else if (routeType== routeTypeWalk) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        }
    }
    private void showProgressDialog() {
        // One dialog is created on first use and reused; its settings are reapplied on each show.
        if (progressDialog4 == null)
            progressDialog4 = new ProgressDialog(this);
        progressDialog4.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog4.setIndeterminate(false);
        progressDialog4.setCancelable(true);
        progressDialog4.setMessage("");
        progressDialog4.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog4 != null) {
            progressDialog4.dismiss();
        }
    }
    // 初始化地图设置
    private void initMap() {
        aMap.setLocationSource(this);// 设置定位监听
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);// 不显示自带缩放按钮
        mUiSettings.setMyLocationButtonEnabled(false);// 不显示定位按钮
        mUiSettings.setScaleControlsEnabled(false);// 设置地图默认的比例尺是否显示
        mUiSettings.setRotateGesturesEnabled(false);// 禁用旋转
        // Enabling the location layer after registering this activity as location source is what
        // leads AMap to call activate and start positioning.
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 定位一次，且将视角移动到地图中心点。
        setLocationStyle();
    }

    /**
     * 设置我的位置样式
     */
    private void setLocationStyle() {
        // Uses a centered arrow icon with a transparent accuracy circle, then enables the layer
        // again with this style applied.
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_arrow));
        locationStyle.anchor(0.5f, 0.5f);
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.radiusFillColor(Color.TRANSPARENT);
        locationStyle.strokeWidth(0f);
        locationStyle.myLocationType(5);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }
    /**
     * 生成地图标记视图
     */

    private View createMarkerView(int resid) {
        // Inflates the marker layout, hides the point image and shows only the given drawable;
        // addDestinationMarker turns the view into a bitmap.
        View markerView = View.inflate(this, R.layout.map_marker, null);
        SimpleDraweeView sdvMarker = (SimpleDraweeView) markerView.findViewById(R.id.sdv_map_marker);
        SimpleDraweeView sdvMarkerPoint = (SimpleDraweeView) markerView.findViewById(R.id.sdv_map_markerpoint);
        sdvMarkerPoint.setVisibility(View.GONE);
        sdvMarker.setImageResource(resid);
        return markerView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle events forwarded, so each of these passes the
        // matching call on.
        mGuideMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mGuideMap.onPause();
        // Stops positioning when the screen leaves the foreground and drops both client and
        // listener.
        deactivate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGuideMap.onDestroy();
        // The client is often already null here because onPause ran deactivate.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mGuideMap.onSaveInstanceState(outState);
    }

    // 激活定位监听
    @Override
    public void activate(OnLocationChangedListener listener) {

        // The listener is replaced on each call, but a client is built and started only when none
        // exists, so repeated calls do not stack clients.
        locationChangedListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption clientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(clientOption);
            locationClient.startLocation();
        }
    }

    // 停止定位监听
    @Override
    public void deactivate() {
        // Clearing the listener makes any late fix a no-op in onLocationChanged.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored while deactivated or null; error code 0 means success.
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                LogUtils.d("AmapErr------amapfragment-----" + "定位成功，" +
                        "精度：" + aMapLocation.getLongitude() + aMapLocation.getLatitude());
                locationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                // The fix becomes the route start. planRoute then searches with the current
                // routeType and routeMode. switchRouteMode recolors the tabs and sends a search
                // for routeType again.
                startLat = aMapLocation.getLatitude();
                startLng = aMapLocation.getLongitude();
                startAddress = aMapLocation.getAddress();
                LogUtils.log("----POI--get--startLat-->" + startLat + startLng);
                startPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                planRoute(routeType, routeMode);
                switchRouteMode();
                if (locationClient != null) {
                    locationClient.onDestroy();
                }
            } else {
                String errText = aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtils.d("AmapErr------amapfragment-----" + errText);
                ToastUtils.showToast(this, "");
                // On failure it shows a toast and asks the same client to locate again.
                locationClient.startLocation();
            }
        }
    }
    private void addDestinationMarker() {
        View view=createMarkerView(R.mipmap.ic_car);
        // anchor(0.5, 1.0) puts the icon's bottom center on the destination; the marker is made
        // unclickable.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        Marker mCarLocat=aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 1.0f)
                        .position(LatLngConverter.toLatLng(destinationPoint))
                        .icon(bitmapDescriptor));
        mCarLocat.setClickable(false);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        dismissProgressDialog();
        // clear(true) wipes earlier routes and markers while keeping the my-location layer, so the
        // destination marker must be redrawn right after.
        aMap.clear(true);
        addDestinationMarker();
        // 1000 is the search success code; only the first returned path is drawn.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    // Draws the path between the result's start and target with colored segments
                    // and node icons hidden.
                    BaseRouteOverlay drivingRouteOverlay = new BaseRouteOverlay(this, aMap, drivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setColorfulLine(true);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Moves the camera so the whole drawn route fits on screen.
                    drivingRouteOverlay.zoomToSpan();
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();

                } else if (result != null && result.getPaths() == null) {
                    ToastUtils.showToast(this, R.string.no_result);
                }

            } else {
                ToastUtils.showToast(this, R.string.no_result);
            }
        } else {
            // A failed search disables the guide button until the next switchRouteMode re-enables
            // it.
            ToastUtils.showToast(this, "");
            setGuideButtonEnabled(false);
        }
    }
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        dismissProgressDialog();
        aMap.clear(true);
        addDestinationMarker();
        // Same flow as the drive callback: success draws the first walking path and zooms to fit
        // it.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    walkRouteResult = result;
                    final WalkPath walkPath = walkRouteResult.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, aMap, walkPath, walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    ToastUtils.showToast(this, R.string.no_result);
                }

            } else {
                ToastUtils.showToast(this, R.string.no_result);
            }
        } else if (errorCode == 3003) {
            ToastUtils.showToast(this, "");
            setGuideButtonEnabled(false);
        } else {
            ToastUtils.showToast(this, "");
            setGuideButtonEnabled(false);
        }
    }
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }
    private void setGuideButtonEnabled(boolean enabled) {
        // Clickability and color change together so the button looks disabled whenever it cannot
        // be pressed.
        mBtnToGuide.setClickable(enabled);
        mBtnToGuide.setBackgroundColor(enabled ? getResources().getColor(R.color.master_color) : getResources().getColor(R.color.btn_background));
    }
}
