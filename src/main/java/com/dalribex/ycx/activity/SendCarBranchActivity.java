/*
 * Screen for choosing a delivery or return spot on a map: the map centre is reverse-geocoded into
 * a list of nearby POIs, and a tapped POI is accepted only if it lies inside a fence downloaded
 * from the server. initView sets up the map, starts the fence request and schedules a camera move
 * to the saved position. Every finished camera move calls searchAddress, whose asynchronous result
 * refills the shared poiItems list behind the adapter. As location source, the activity takes one
 * location fix, moves the camera there and stops again. useCarType decides whether an accepted
 * pick opens SelectCarActivity or posts the return address for orderNo.
 */
package com.dalribex.ycx.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dalribex.ycx.R;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.adapter.PoiAddressAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.SaveLongReturnAddressRequest;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.CircleBean;
import com.dalribex.ycx.net.result.LongRentFenceListBean;
import com.dalribex.ycx.net.result.StatusBean;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.timeselector.utils.TextUtil;
import com.garsanex.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SendCarBranchActivity extends BaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.layout_btn_search)
    LinearLayout mLayoutBtnSearch;
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.list_view_address)
    ListView mListViewAddress;
    /**
     * Set once in initView from the map view; the null check there makes setupMap run only once.
     */
    private AMap aMap;
    private AMapLocationClientOption locationOption;
    private LatLng savedCenter;
    /**
     * One point object reused for every reverse-geocode query; onCameraChangeFinish overwrites its
     * coordinates rather than allocating a new point.
     */
    private LatLonPoint centerPoint;
    private double latitude;
    private double longitude;
    /**
     * Non-null only while a location fix is pending: activate creates it, and deactivate stops,
     * destroys and clears it.
     */
    private AMapLocationClient locationClient;
    private OnLocationChangedListener locationListener;
    private PoiAddressAdapter poiAdapter;
    /**
     * Shared list: the adapter shows it, the search button passes it on, and the click handler
     * indexes it by position. onRegeocodeSearched replaces its contents in place, so the adapter
     * keeps the same reference.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    private GeocodeSearch geocodeSearch;
    private int useCarType = 1;//1:提车地址;2:还车
    private String orderNo = "";//订单编号ID
    /**
     * Each inner list holds one polygon's vertices in the order the server sent them.
     */
    private List<List<LatLng>> polygonFences = new ArrayList<>();//可用的电子围栏
    //圆形围栏
    private List<CircleBean> circleFences = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.act_send_car_branch);
        ButterKnife.bind(this);
        initToolbar("送车地点");
        // setupMap must run before loadFences, because the fence callback draws onto aMap.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setupMap();
        }
        //获取起电子围栏
        loadFences();
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        centerPoint = new LatLonPoint(0, 0);
        moveToSavedLocation();
        // use_car_type falls back to 1 (pickup) when absent; any other value sends the click
        // handler down the return-address path.
        useCarType = getIntent().getExtras().getInt("use_car_type", 1);
        orderNo = getIntent().getExtras().getString("orderNo", "");
    }

    /**
     * 获取长租电子围栏
     */
    private void loadFences() {
        // Fences arrive asynchronously, so both fence lists stay empty until onSuccess runs, and a
        // tap before then finds no fence and is rejected.
        UserRequest request = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_LONG_RENT_FENCE_LIST_URL, request, new JsonCallback<LongRentFenceListBean>(LongRentFenceListBean.class) {

            @Override
            public void onSuccess(LongRentFenceListBean longRentFenceListBean, Call call, Response response) {
                for (StatusBean.ReturnLocsBean returnLocsBean : longRentFenceListBean.getData()) {
                    String area = returnLocsBean.getArea();
                    List<LatLng> itemPolygonFence = new ArrayList<>();
                    // area is split on semicolons. For type 1 the first part is "lng,lat" of the
                    // centre and the second part the radius, so "120.1,30.2;500" becomes a circle
                    // at LatLng(30.2, 120.1) with radius 500. For any other type each part is one
                    // "lng,lat" vertex, so "120.1,30.2;120.2,30.2;120.2,30.3" becomes a triangle.
                    if (area != null && !TextUtil.isEmpty(area)) {
                        //圆形围栏
                        if (returnLocsBean.getAreaType() == 1) {
                            String[] cas = area.split(";");
                            String[] center = cas[0].split(",");
                            Double x = Double.valueOf(center[0]);
                            Double y = Double.valueOf(center[1]);//获取圆心的经纬度
                            Double radiu = Double.valueOf(cas[1]);
                            // LatLng takes latitude first, so the second number of each pair goes
                            // first.
                            LatLng circleLatLnge = new LatLng(y, x);
                            CircleBean circleBean = new CircleBean(circleLatLnge, radiu);
                            circleFences.add(circleBean);
                        } else {
                            String[] temp = returnLocsBean.getArea().split(";");
                            for (int i = 0; i < temp.length; i++) {
                                String[] c = temp[i].split(",");
                                Double x = Double.valueOf(c[0]);
                                Double y = Double.valueOf(c[1]);//获取边点的经纬度
                                LatLng latLng = new LatLng(y, x);
                                itemPolygonFence.add(latLng);
                            }
                        }
                    }
                    // Circle entries leave itemPolygonFence empty, so only polygons with at least
                    // one vertex are added.
                    if (itemPolygonFence.size() != 0)
                        polygonFences.add(itemPolygonFence);
                }
                // Drawing is handed the raw server list, which holds both circle and polygon
                // entries, together with aMap, which initView has already set.
                CommonUtils.setFence(longRentFenceListBean.getData(), aMap);
            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {
                ToastUtils.show(SendCarBranchActivity.this, errorMsg);
            }

        });
    }

    @Override
    protected void initData() {
        // The search screen receives whatever poiItems and the two fence lists hold at the moment
        // of the tap, along with the use type and order number.
        mLayoutBtnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("addressList", poiItems);
                bundle.putParcelableArrayList("senceList", (ArrayList) polygonFences);
                bundle.putParcelableArrayList("circleList", (ArrayList<? extends Parcelable>) circleFences);
                bundle.putInt("use_car_type", useCarType);
                bundle.putString("orderNo", orderNo);
                openPageWithExtras(SendCarSearchActivity.class, bundle);
            }
        });

        // Created here unless onRegeocodeSearched already made it; either way it wraps the same
        // poiItems list.
        if (poiAdapter == null) {
            poiAdapter = new PoiAddressAdapter(this, poiItems);
        }
        mListViewAddress.setAdapter(poiAdapter);
        mListViewAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断所选地是否在电子围栏内
                LatLng latng = new LatLng(poiItems.get(position).getLatLonPoint().getLatitude(),
                        poiItems.get(position).getLatLonPoint().getLongitude());
                boolean isPolygonCon = false;
                for (List<LatLng> temple : polygonFences) {
                    isPolygonCon = CommonUtils.polygonCon(aMap, temple, latng);
                    if (isPolygonCon) {
                        // 在多边形内
                        break;
                    }
                }
                if (!isPolygonCon) {
                    // 不在多边形内，再判断是否在圆形围栏内
                    for (CircleBean circleBean : circleFences) {
                        LatLng circleLatLng = circleBean.getLatLng();
                        double radiu = circleBean.getRadiu();
                        float lineDistance = AMapUtils.calculateLineDistance(circleLatLng, latng);
                        // Equality counts as inside, so a point exactly on the radius is accepted.
                        if (lineDistance <= radiu) {
                            // 经纬度所在的坐标点 在圆形的区域内 （在园内）
                            isPolygonCon = true;
                            break;
                        }
                    }
                }
                if (isPolygonCon) {
                    // Pickup opens car selection with the POI title as the send address and the
                    // stored city id, with 3 passed as the default to the preferences lookup. Any
                    // other type saves the POI title as the return address.
                    if (useCarType == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("cityId", String.valueOf(SharedPreferencesUtils.get(SendCarBranchActivity.this, AppConstants.CITY_ID, 3)));
                        bundle.putInt("type", 1);
                        bundle.putString("sendCarAddress", poiItems.get(position).getTitle());
                        bundle.putInt("isSendCar", 1);
                        openPageWithExtras(SelectCarActivity.class, bundle);
                    } else {
                        saveReturnAddress(poiItems.get(position));
                    }
                } else {
                    ToastUtils.show(SendCarBranchActivity.this, "暂不支持电子围栏外地点");
                }
            }
        });
    }

    /**
     * 保存还车地点
     */
    private void saveReturnAddress(PoiItem poiItem) {
        // Only the POI title goes to the server, not its coordinates. On success the server
        // message is shown and the screen closes; on error the screen stays open so another spot
        // can be picked.
        SaveLongReturnAddressRequest returnAddressRequest = new SaveLongReturnAddressRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo, poiItem.getTitle());
        netManager.getData(ServerApi.Api.SAVE_LONG_RETURN_ADDRESS_URL, returnAddressRequest, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                ToastUtils.show(SendCarBranchActivity.this, getMessage());
                finish();
            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {
                ToastUtils.show(SendCarBranchActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must receive onCreate before it renders. mMapView is already bound here
        // because super.onCreate runs initView, which calls ButterKnife.bind.
        mMapView.onCreate(savedInstanceState);
    }

    private void setupMap() {
        // The activity is both the location source, whose activate and deactivate are below, and
        // the camera listener that drives the address search.
        aMap.setLocationSource(this);
        aMap.setOnCameraChangeListener(this);
        loadMapStyle(this);
        UiSettings settings = aMap.getUiSettings();
        // 隐藏缩放按钮、定位按钮和比例尺，禁止旋转手势
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setScaleControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    /**
     * 将assets中的地图样式文件复制到应用目录并设置为自定义地图样式
     */
    private void loadMapStyle(Context context) {

        InputStream inputStream = null;
        OutputStream outputStream = null;
        String filepath = null;
        try {
            // The style asset is copied to the app's files directory on every call, replacing any
            // older copy, because the map loads its custom style from a file path.
            inputStream = context.getAssets().open("style.data");
            byte[] b = new byte[inputStream.available()];

            inputStream.read(b);

            filepath = context.getFilesDir().getAbsolutePath();

            File file = new File(filepath + "/style.data");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            outputStream = new FileOutputStream(file);
            outputStream.write(b);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The path is set only after the finally block has closed both streams, so the written
        // file is complete by then.
        aMap.setCustomMapStylePath(filepath + "/style.data");
    }

    /**
     * 延时将地图移动到已保存的经纬度
     */
    private void moveToSavedLocation() {
        // Runs on the calling thread's looper after 500 ms, moving the camera to the saved map_lat
        // and map_lng at zoom 11. The finished move then reaches onCameraChangeFinish and starts
        // an address search.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                double lat = CommonUtils2.parseDoubleSafe(preferences.getString("map_lat", ""));
                double lng = CommonUtils2.parseDoubleSafe(preferences.getString("map_lng", ""));
                savedCenter = new LatLng(lat, lng);
                aMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(savedCenter, 11));
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its own state into the same bundle that onCreate later passes back
        // to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null)
            mMapView.onDestroy();
    }


    /**
     * Camera moves that are still in progress are ignored; only the finished position below
     * triggers a search, so one gesture yields one query.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng latLng = cameraPosition.target;
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        // The latitude and longitude fields keep the last finished centre, and centerPoint carries
        // that centre into the query.
        centerPoint.setLatitude(latitude);
        centerPoint.setLongitude(longitude);
        searchAddress(centerPoint);
    }

    /**
     * 通过经纬度获取地址
     */
    public void searchAddress(LatLonPoint mPoint) {
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(mPoint, 200, GeocodeSearch.AMAP);
        // The answer arrives in onRegeocodeSearched. When requests overlap, each result replaces
        // the list as it arrives.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int errorCode) {
        // A null result or a missing POI list keeps the previous entries. errorCode is not
        // checked, and an empty POI list still clears the old entries.
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                && regeocodeResult.getRegeocodeAddress().getPois() != null) {
            poiItems.clear();
            poiItems.addAll(regeocodeResult.getRegeocodeAddress().getPois());
            // Covers the case where this callback runs before initData has created the adapter.
            if (poiAdapter == null) {
                poiAdapter = new PoiAddressAdapter(this, poiItems);
                mListViewAddress.setAdapter(poiAdapter);
            }
            poiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int errorCode) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is stored on every call, but a client is built only when none exists, so a
        // repeated activate starts no second fix. A loading dialog is shown when the fix starts.
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度模式
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
            LoadingDialog.getInstance().show(SendCarBranchActivity.this);
        }
    }

    @Override
    public void deactivate() {
        // Stopping and destroying the client and clearing both references restores the state in
        // which the next activate builds a fresh client.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate are dropped because locationListener is null by then.
        // Error code 0 marks a good fix. Both the success and the failure branch end in
        // deactivate, so each activation takes a single fix.
        if (locationListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                locationListener.onLocationChanged(amapLocation);
                // The camera zooms to 15 around the fix just received.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 15));
                deactivate();
            } else {
                deactivate();
                ToastUtils.show(SendCarBranchActivity.this, getString(R.string.map_text_faillocation));
            }
        }
    }
}
