package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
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
import com.garsanex.utils.ToastUtils;

/**
 * 导航: the route from (mStartLat, mStartLng) to (mEndLat, mEndLng), "mode" 0 driving or 1 walking,
 * drawn on the map with its length.
 */
public class GPSNavActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    private MapView mapView;
    private AMap aMap;
    private TextView tvDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_gps_nav);
        initToolbar("导航");
        tvDistance = (TextView) findViewById(R.id.tv_distance);
        mapView = (MapView) findViewById(R.id.map_view);
        aMap = mapView.getMap();
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(extras.getDouble("mStartLat"), extras.getDouble("mStartLng")),
                new LatLonPoint(extras.getDouble("mEndLat"), extras.getDouble("mEndLng")));
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        if (extras.getInt("mode") == 1) {
            routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo, 0));
        } else {
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, ""));
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == 1000 && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
            DrivePath path = result.getPaths().get(0);
            BaseRouteOverlay overlay = new BaseRouteOverlay(this, aMap, path, result.getStartPos(), result.getTargetPos(), null);
            overlay.addToMap();
            overlay.zoomToSpan();
            showDistance(path.getDistance());
        } else {
            ToastUtils.show(this, R.string.no_result);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        if (errorCode == 1000 && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
            WalkPath path = result.getPaths().get(0);
            WalkRouteOverlay overlay = new WalkRouteOverlay(this, aMap, path, result.getStartPos(), result.getTargetPos());
            overlay.addToMap();
            overlay.zoomToSpan();
            showDistance(path.getDistance());
        } else {
            ToastUtils.show(this, R.string.no_result);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    private void showDistance(float metres) {
        tvDistance.setText(String.format("全程%.1f公里", metres / 1000));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
