/*
 * Shows the parking branches for a published vehicle as markers on an AMap map, and opens a branch
 * detail screen when one is tapped. initData reads the extras, sets up the map once and starts the
 * fetch. Markers are drawn only when both the branch list and the loaded map are ready: the fetch
 * callback and onMapLoaded each call addMarkers, and the mapLoaded flag decides which one does it.
 * Each marker carries a comma-joined string of its branch's fields, which onMarkerClick splits to
 * find the branch id. The map view's lifecycle calls are forwarded from the activity's own.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ParkingRequest;
import com.dalribex.ycx.net.result.ParkingBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.utils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Project Name：ycx
 * Description：  取车地图网点
 */

public class ParkingBranchActivity extends BaseActivity implements AMap.OnMapLoadedListener,AMap.OnMarkerClickListener{

    /**
     * Set only by onMapLoaded. It tells the fetch callback whether it can draw now or must leave
     * drawing to onMapLoaded.
     */
    private boolean mapLoaded = false;
    @BindView(R.id.map)
    TextureMapView mMapView;
    private AMap aMap;
    private String publishVehicleId;
    /**
     * Holds the last marker added in addMarkers, not a marker the user picked.
     */
    private Marker selectedMarker;
    private int routeType;
    /**
     * Starts empty, so if the map loads before the fetch returns, onMapLoaded draws nothing and
     * the callback draws later.
     */
    private List<ParkingBean.DataBean> branches = new ArrayList<>();
    private List<Marker> markers = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_parkingbranch);
        initToolbar("停车场" );
        ButterKnife.bind( this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            publishVehicleId = bundle.getString("publishVehicleId");
            // routeType is 0 when the extra is absent. It is passed on unchanged to the branch
            // detail screen.
            routeType = bundle.getInt("routeType");
        }
        // Reads the same extra again, which gives the value read above, or null when there are no
        // extras.
        publishVehicleId = getIntent().getStringExtra("publishVehicleId");

        // The null check makes map setup, listener registration and the camera move happen only
        // once, even if initData runs again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setupMap();
            aMap.setOnMarkerClickListener(this);
            moveCameraToLastLocation();
        }

        loadParkingBranches();
    }

    private void loadParkingBranches() {
        ParkingRequest request = new ParkingRequest(ServerApi.USER_ID, ServerApi.TOKEN, publishVehicleId);
        netManager.getData(ServerApi.Api.GET_PARKING, request, new JsonCallback<ParkingBean>(ParkingBean.class) {

            @Override
            public void onSuccess(ParkingBean bean, Call call, Response response) {
                LogUtils.d("---ParkingBranchActivity---地图数据："+response.body().toString());
                if (bean != null && bean.getData() != null) {
                    // The field is pointed at the new list. If the map has not loaded yet,
                    // onMapLoaded draws it later. Errors and null data leave the previous branches
                    // in place.
                    branches.clear();
                    branches = bean.getData();
                    if (mapLoaded){
                        addMarkers(branches);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
            }
        });
    }

    /**
     * 添加地图点标
     * @param branches
     */
    private void addMarkers(List<ParkingBean.DataBean> branches){
        // Clearing the map and destroying the old markers first means repeated calls replace the
        // markers instead of stacking duplicates.
        aMap.clear(true);
        for (Marker marker : markers) {
            marker.destroy();
        }
        markers.clear();

        for (ParkingBean.DataBean branch:branches){
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(createMarkerView(R.mipmap.ic_point));
            selectedMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(new LatLng(Double.valueOf(branch.getBranchLat()), Double.valueOf(branch.getBranchLng())))
                    .icon(descriptor));
            // Holds six comma-joined fields: name, branch id, address, branch id again, lat and
            // lng. For example, "North Lot,12,Main St,12,30.1,120.2" gives pointName[1] = "12" in
            // onMarkerClick. A comma inside the name or address shifts every later field.
            selectedMarker.setObject(branch.getBranchName()+","+branch.getVehBranchId()+","+branch.getBranchAddress()+","+branch.getVehBranchId()+","+branch.getBranchLat()+","+branch.getBranchLng());
            markers.add(selectedMarker);
        }
    }

    /**
     * 监听点标
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        String[]  pointName = ((String)marker.getObject()).split(",");

        if (marker != null) {
            Intent intent = new Intent(ParkingBranchActivity.this, BranchDetalsActivity.class);
            //网点Id
            intent.putExtra("pickBranchId",pointName[1]);
            //路线类型
            intent.putExtra("routeType",routeType);
            startActivity(intent);
        }
        // Returning true marks the click as handled by this listener.
        return true;
    }

    /**
     * Inflates the marker layout with the given image. addMarkers turns the resulting view into
     * the marker's icon.
     */
    private  View createMarkerView( int res) {
        View view = View.inflate(this,R.layout.map_marker,null);
        final SimpleDraweeView sdv = view.findViewById(R.id.sdv_map_marker);
        TextView tv_num  = view.findViewById(R.id.tv_num);
        sdv.setImageResource(res);
        return view;
    }
    private void moveCameraToLastLocation() {
        //显示上次位置
        double lastLat = CommonUtils2.parseDoubleSafe(preferences.getString("map_lat", ""));
        double lastLng = CommonUtils2.parseDoubleSafe(preferences.getString("map_lng", ""));
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLat, lastLng), 16));
    }

    private void setupMap() {
        // Registers the same listener that initData also sets after this call. Both point at this
        // activity.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapLoadedListener(this);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(false);

        aMap.setMyLocationType(1); //设置定位蓝点类型为定位，而非跟踪
        setupLocationStyle();
    }

    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_arrow));
        myLocationStyle.anchor(.5f, .5f);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void onMapLoaded() {
        // The flag is set before drawing, so any fetch that finishes later draws its own markers
        // in the callback.
        mapLoaded = true;
        addMarkers( branches );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be bound by the time super.onCreate returns, or this call fails.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle call is forwarded only when the map view is bound.
        if (mMapView != null )
        mMapView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null )
        mMapView.onPause();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (mMapView != null )
        mMapView.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case  R.id.ll_image_back:
                finish();
                break;
                default:
                    break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state goes into the same bundle that onCreate later hands to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
