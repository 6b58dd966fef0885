/*
 * Lets the user pick a pickup or drop-off point by panning an AMap map, and returns the choice to
 * the caller. initData reads the starting point from the intent and registers this activity as the
 * map's location source and as its camera and reverse-geocode listener. When the map activates
 * location, a high-accuracy fix is requested, location stops after the first reply, and the camera
 * moves to the passed-in point. Each finished camera move writes the map center into latitude and
 * longitude and starts an asynchronous reverse geocode, whose result fills selectedLocation,
 * cityName and the address text. The confirm button hands these back through setResult.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 叫车选点
 */
public class CallCarMapActivity extends BaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {


    @BindView(R.id.callcar_map)
    MapView mMapView;
    @BindView(R.id.item_search)
    LinearLayout itemSearch;
    @BindView(R.id.bt_by_car)
    Button btEnsure;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.sdv_map_location)
    SimpleDraweeView mapLocation;
    @BindView(R.id.tv_address)
    TextView mSearchText;

    /**
     * 传给下个页面的参数
     */
    private String selectedLocation;//选中地址
    /**
     * Filled only by a reverse-geocode result or a returned search result; it stays null until one
     * arrives, and the confirm button passes it on as is.
     */
    private String cityName;//城市名称
    /**
     * latitude and longitude hold the current selection: first the intent values, then each
     * camera-move center and each search result. They are what the confirm button returns.
     */
    private double latitude;//纬度
    private double longitude; //经度
    private String hint;
    /**
     * Picks the hint string and the request code (101 or 102) used when opening the search page.
     */
    private boolean isStart; //是否是开始选择地点，true 是出发地点，false 返回地点
    @Override
    protected void initView() {
        setContentView(R.layout.activity_callcarmap);
        setStatusBar(this, 66, null);
        ButterKnife.bind(this);
        itemSearch.setOnClickListener(this);
        btEnsure.setOnClickListener(this);
        mapLocation.setOnClickListener(this);
        // Not focusable, so a tap on the search field reaches onClick and opens the search page
        // instead of bringing up the keyboard.
        etSearch.setFocusable(false);
        etSearch.setHint(R.string.ccm_et_text_search);
        etSearch.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The bundle is used without a null check, so the caller must start this screen with
        // extras; latitude is read under the key latitue, the same key onClick writes.
        Bundle bundle=getIntent().getExtras();
        selectedLocation=bundle.getString("locationCity");
        latitude=bundle.getDouble("latitue");
        longitude=bundle.getDouble("longitude");
        hint=bundle.getString("hint");
        isStart=bundle.getBoolean("isStart");

        mSearchText.setText(selectedLocation);

        if (aMap == null) {
            aMap = mMapView.getMap();
            initMap();
        }
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // centerPoint is a reusable holder: onCameraChangeFinish overwrites its coordinates before
        // each reverse geocode, so it must exist before the first camera move ends.
        centerPoint = new LatLonPoint(0, 0);


    }


    /**
     * 初始化地图设置
     */
    private void initMap() {
        // Registering this activity as the location source makes the map call activate when it
        // needs positions, which starts the location client below.
        aMap.setLocationSource(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);           // 是否显示缩放按钮
        uiSettings.setMyLocationButtonEnabled(false);       // 是否显示定位按钮
        uiSettings.setScaleControlsEnabled(true);           // 是否显示比例尺
        aMap.setMyLocationEnabled(true);                    // 显示我的位置图标
        aMap.setMyLocationType(1);                          // 设置定位类型
        setLocationStyle();                                 // 设置地图位置图标样式
    }

    // 设置位置图标样式
    private void setLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The icon is a view rendered to a bitmap; anchor 0.5, 0.5 centers it on the position.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(createMarkerView(R.mipmap.ic_location_arrow)));
        myLocationStyle.anchor(0.5f, 0.5f);
        // Zero-alpha colors and a zero stroke width hide the accuracy circle, leaving only the
        // icon.
        int strokeColor = Color.parseColor("#00000000");
        int radiusFillColor = Color.parseColor("#00000000");
        myLocationStyle.strokeColor(strokeColor);
        myLocationStyle.radiusFillColor(radiusFillColor);
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.myLocationType(5); // 设置定位类型
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Inflates the marker layout and shows only its point image, set to res, while hiding the
     * other marker image, so callers get a single-image view.
     */
    private View createMarkerView(int res) {
        View markerView = View.inflate(this, R.layout.map_marker, null);
        SimpleDraweeView mMarker = (SimpleDraweeView) markerView.findViewById(R.id.sdv_map_marker);
        SimpleDraweeView markerpoint = (SimpleDraweeView) markerView.findViewById(R.id.sdv_map_markerpoint);
        markerpoint.setVisibility(View.VISIBLE);
        mMarker.setVisibility(View.GONE);
        markerpoint.setImageResource(res);
        return markerView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_search:
            case R.id.item_search:
                // Passes the current selection under the same keys initData reads.
                Bundle bundle=new Bundle();
                bundle.putString("locationCity",selectedLocation);
                bundle.putDouble("latitue",latitude);
                bundle.putDouble("longitude",longitude);
                if (isStart) {
                    bundle.putString("hint", getResources().getString(R.string.select_location));// 上车点
                    openPageForResultWithExtras(SelectLocationActivity.class, bundle, 101);
                } else {
                    bundle.putString("hint", getResources().getString(R.string.select_location_down));// 下车点
                    openPageForResultWithExtras(SelectLocationActivity.class, bundle, 102);
                }
                break;
            case R.id.bt_by_car: // 用车
                // Returns the current selection. latitude and longitude change as soon as a camera
                // move ends, but the address changes only when the reverse geocode returns, so a
                // result still in flight can leave the address describing an earlier center.
                Intent intent = new Intent();
                intent.putExtra("select_location", selectedLocation);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                intent.putExtra("cityName", cityName);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.sdv_map_location:
                // 回到当前定位的位置
                if (currentLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
                }
                break;
         }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying keyDown true means the search page was left with back, so the current
        // selection is kept. Both request codes are handled alike, and missing coordinates default
        // to -1.
        if (resultCode == RESULT_OK && !data.getBooleanExtra("keyDown", false)) {
            selectedLocation = data.getStringExtra("select_location");
            latitude = data.getDoubleExtra("lat", -1);
            longitude = data.getDoubleExtra("lng", -1);
            cityName = data.getStringExtra("cityName");
            mSearchText.setText(selectedLocation);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports RESULT_OK with keyDown true so the caller can tell a cancel from a
        // confirmed point; super still handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("keyDown", true);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //--------------------------------生命周期----------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be bound here. Each lifecycle call below is forwarded so the map
        // view can create, pause, resume, save and release its own state.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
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
    //--------------------------------声明周期分割线-----------------------------------------


    //--------------------------------- 定位代码 ------------------------------------------
    private AMap aMap;
    /**
     * Set by the map in activate and cleared in deactivate; onLocationChanged ignores fixes while
     * it is null.
     */
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    // 定位源
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationListener = onLocationChangedListener;
        // Creating the client only when none exists keeps repeated activate calls from starting a
        // second client. deactivate clears it, so the next activate starts a fresh one.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
            // The loading dialog stays up until deactivate dismisses it, on the first fix, on a
            // failure, or when the map deactivates.
            LoadingDialog.getInstance().show(this);
        }
    }

    // 销毁定位
    @Override
    public void deactivate() {
        LoadingDialog.getInstance().dismiss();
        this.locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    // 定位反馈
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationListener != null && amapLocation != null) {
            // Error code 0 marks a successful fix; any other code takes the failure branch and
            // shows a toast.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                LogUtils.d("AmapErr--------定位成功，精度：" + amapLocation.getLongitude() + "纬度：" + amapLocation.getLatitude());
                // Forwarding the fix lets the map draw the my-location icon; currentLatLng then
                // backs the locate button.
                locationListener.onLocationChanged(amapLocation);
                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                //移动地图 定位成功，地图移动到中心
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude),15));
                deactivate();
            } else {
                String errorText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtils.log("AmapErr----------" + errorText);
                deactivate();
                ToastUtils.show(this,getString(R.string.map_text_faillocation));
            }
        }
    }

    // 地图加载完成时
    @Override
    public void onMapLoaded() {
    }
    // 地图加载中移动中
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    // 地图移动结束
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng centerLatLng = cameraPosition.target;
        LogUtils.log("屏幕中心点：纬度：" + centerLatLng.latitude + "精度------" + centerLatLng.longitude + "cameraposition:" + cameraPosition.toString());
        latitude = centerLatLng.latitude;
        longitude = centerLatLng.longitude;
        centerPoint.setLatitude(latitude);
        centerPoint.setLongitude(longitude);
        searchAddress(centerPoint); // 逆地址编码
    }
    //--------------------------------定位代码分割线-----------------------------------------
    private LatLonPoint centerPoint;
    private GeocodeSearch geocodeSearch;
    private LatLng currentLatLng;

    public void searchAddress(LatLonPoint latLonPoint) {
        // Asks for the address within a 200-meter radius of the point, with coordinates in the
        // AMap system; the answer arrives in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }
    //-------------------逆地址编码代码分割线--------------------------------------------------------

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // A failed code or an empty result leaves the previous address and city in place.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String address = result.getRegeocodeAddress().getFormatAddress();
                centerPoint = result.getRegeocodeQuery().getPoint();
                // 城市名称
                cityName = TextUtils.isEmpty(result.getRegeocodeAddress().getCity()) ? result.getRegeocodeAddress().getProvince() : result.getRegeocodeAddress().getCity();
                // 选中地址
                selectedLocation = address;
                mSearchText.setText(address);
                LogUtils.log("屏幕中心地址："+selectedLocation+",城市："+cityName);
            }
        }
    }

}
