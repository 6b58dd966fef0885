/*
 * Shows a map on which the user picks a car pickup point and returns that choice to the calling
 * page as a result. Setting this as the location source makes the map call activate, which starts
 * a high-accuracy location request. The first fix moves the camera there, and deactivate then
 * stops the client. Each time the camera stops, its center is reverse-geocoded and the address and
 * city are shown and stored. The search entry opens SelectLocationActivity, whose result moves the
 * camera. The confirm button returns the address, latitude, longitude and city name, while the
 * back key returns RESULT_OK with a keyDown flag.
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
 * 预约取车 点击地图
 */
public class SendGetCarMapActivity
        extends BaseActivity
        implements AMapLocationListener,
        AMap.OnCameraChangeListener,
        AMap.OnMapLoadedListener,
        LocationSource,
        GeocodeSearch.OnGeocodeSearchListener {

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
    @BindView(R.id.callcar_map)
    MapView mMapView;

    /**
     * These four fields are what the confirm button returns; a location fix, a camera stop, a
     * geocode result or a search result can each overwrite them.
     */
    private String selectLocation;//页面显示地址
    private String cityName;//城市名称
    private double latitude;//纬度
    private double longitude;//经度

    private AMap aMap;

    private AMapLocationClient locationClient;
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClientOption locationOption;
    private GeocodeSearch geocodeSearch;
    private LatLng currentLatLng;
    /**
     * Created in initData and reused: each camera stop writes the new center into it before the
     * query, and a geocode result replaces it with the query's point.
     */
    private LatLonPoint regeocodePoint;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_send_get_car_map);
        setStatusBar(this, 66, null);
        ButterKnife.bind(this);
        itemSearch.setOnClickListener(this);
        btEnsure.setOnClickListener(this);
        mapLocation.setOnClickListener(this);
        // Not focusable, so tapping the field opens the search page instead of the keyboard.
        etSearch.setFocusable(false);
        etSearch.setHint(R.string.ccm_et_text_search);
        etSearch.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        selectLocation = bundle.getString("locationCity");
        // The extra key is spelled "latitue" and must match the sender exactly; the search click
        // forwards it under the same key.
        latitude = bundle.getDouble("latitue");
        longitude = bundle.getDouble("longitude");
        // Shows the address stored under map_location in preferences, or a prompt text when
        // nothing is stored.
        mSearchText.setText(preferences.getString("map_location", "请点击选择地址"));
        // Guards against fetching the map and registering listeners more than once.
        if (aMap == null) {
            aMap = mMapView.getMap();
            initMap();
        }
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        regeocodePoint = new LatLonPoint(0, 0);
    }

    /**
     * 初始化地图监听和控件设置
     */
    private void initMap() {
//添加地图监听事件，监听是否加载完毕（定位成功或定位失败)
        aMap.setLocationSource(this);
        aMap.setOnMapLoadedListener(this);
        // Camera-finish events drive the reverse geocoding in onCameraChangeFinish.
        aMap.setOnCameraChangeListener(this);//位置变化，经纬度发生改变
        UiSettings uiSettings = aMap.getUiSettings();//获取地图小部件
        uiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
        uiSettings.setMyLocationButtonEnabled(false);//隐藏定位按钮
        uiSettings.setScaleControlsEnabled(true);
        // 设置定位的类型为定位模式
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // 自定义定位蓝点图标
        setLocationStyle();
    }

    /**
     * 定位设置
     */
    private void setLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_location_arrow));
        // 设置小蓝点的锚点
        myLocationStyle.anchor(0.5f, 0.5f);
        // 设置圆形的边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        // 设置圆形的边框粗细
        myLocationStyle.strokeWidth(0);
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        // Enables the location layer again after the style is applied.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);switch (v.getId()) {
            // Returns whatever the last fix, camera stop or search produced; cityName stays null
            // until a geocode or search result sets it.
            case R.id.bt_by_car:
                Intent data = new Intent();
                data.putExtra("select_location", selectLocation);
                data.putExtra("lat", latitude);
                data.putExtra("lng", longitude);
                data.putExtra("cityName", cityName);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.item_search://搜索地址
            case R.id.et_search:
                Bundle bundle = new Bundle();
                bundle.putString("locationCity", selectLocation);
                bundle.putDouble("latitue", latitude);
                bundle.putDouble("longitude", longitude);
                bundle.putString("hint", "请输入地址");
                // Uses request code 101, but onActivityResult accepts any RESULT_OK result
                // regardless of request code.
                openPageForResultWithExtras(SelectLocationActivity.class, bundle, 101);
                break;
            case R.id.sdv_map_location://地图定位中心
                // The centering button does nothing until a successful fix has set currentLatLng.
                if (currentLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A result carrying keyDown=true is ignored, leaving the current selection unchanged.
            if (!data.getBooleanExtra("keyDown", false)) {//非系统返回键作用在当前Activity，则可以进行后续操作
                selectLocation = data.getStringExtra("select_location");//页面显示地址
                // Missing coordinates fall back to -1, and the camera is then moved to that point.
                latitude = data.getDoubleExtra("lat", -1);//经纬度
                longitude = data.getDoubleExtra("lng", -1);
                cityName = data.getStringExtra("cityName");//当前选择的城市名称
                mSearchText.setText(selectLocation);
                // Like any camera move, this ends in onCameraChangeFinish, which reverse-geocodes
                // the new center and may replace selectLocation and cityName.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK with a keyDown flag so the caller can tell it apart from a
        // confirmed choice; super.onKeyDown still runs afterward.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent data = new Intent();
            data.putExtra("keyDown", true);//系统返回键按下，标记
            setResult(RESULT_OK, data);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // A client is created only when none exists, so a repeat activate while locating just
        // swaps the listener.
        if (locationClient == null) {
            // 初始化定位
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
            // The loading dialog stays up until deactivate dismisses it, on success or failure.
            LoadingDialog.getInstance().show(this);
        }
    }

    @Override
    public void deactivate() {
        LoadingDialog.getInstance().dismiss();
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the client lets a later activate start a fresh location request.
        locationClient = null;
    }

//    AMapLocationListener接口，定位成功后的回调函数

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate, or null fixes, are ignored.
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                LogUtils.debug("AmapErr--------定位成功，精度：" + amapLocation.getLongitude() + "纬度：" + amapLocation.getLatitude());
                // 显示系统小蓝点
                locationChangedListener.onLocationChanged(amapLocation);
                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                // The camera move triggers reverse geocoding, so the shown address follows the
                // fix.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
                // 停止定位
                deactivate();

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtils.info("AmapErr----------" + errText);
                deactivate();//停止定位
                // On failure location is stopped and a toast is shown; the map keeps its current
                // position.
                ToastUtils.show(this, getString(R.string.map_text_faillocation));
            }
        }
    }

    /**
     * 地图加载成功回调
     */
    @Override
    public void onMapLoaded() {

    }

    /**
     * 位置变化回调
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 位置拖动完毕后回调
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng target = cameraPosition.target;
        LogUtils.info("屏幕中心点：纬度：" + target.latitude + "精度------" + target.longitude + "cameraposition:"
                + cameraPosition.toString());
        // The camera center becomes the selected coordinates before the geocode finishes, so
        // confirming early returns the new point with the previous address.
        latitude = target.latitude;
        longitude = target.longitude;
        regeocodePoint.setLatitude(latitude);
        regeocodePoint.setLongitude(longitude);
        // 将经纬度转化为地址
        reverseGeocode(regeocodePoint);
    }

    /**
     * 响应逆地理编码
     */
    public void reverseGeocode(LatLonPoint latLonPoint) {
        // The query looks for an address within 200 meters of the point.
        float radius = 200f;
        String poiType = "autonavi";//poi类型
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, radius, poiType);// 第一个参数表示经纬度，第二参数表示范围多少米，第三个参数表示poi类型
        // The call is asynchronous, and its answer arrives in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 逆地理编码回调方法
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Results with any other code, or with a missing address, are dropped without changing the
        // shown text.
        if (rCode == 1000) {
            if (result == null || result.getRegeocodeAddress() == null
                    || result.getRegeocodeAddress().getFormatAddress() == null) {
                return;
            }
            String formatAddress = result.getRegeocodeAddress().getFormatAddress();
            regeocodePoint = result.getRegeocodeQuery().getPoint();
            // Falls back to the province when the city is empty; for example, city "" and province
            // "P" give cityName "P".
            cityName = TextUtils.isEmpty(result.getRegeocodeAddress().getCity()) ? result.getRegeocodeAddress().getProvince() : result.getRegeocodeAddress().getCity();
            selectLocation = formatAddress;
            mSearchText.setText(formatAddress);
            LogUtils.info("屏幕中心地址：" + selectLocation + ",城市：" + cityName);
        }
    }


    /**
     * 地理编码回调方法
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be bound once super.onCreate returns, or this call fails.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the map view, which releases the map.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is forwarded to the MapView after super, so the map view follows
        // the activity's state.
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
        // Lets the map view save its own state into the same bundle that is later passed to
        // onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
