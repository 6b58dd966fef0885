/*
 * Shows one vehicle's orders with a monthly order count, a money total and a map marker at a
 * position returned by the server. initData reads the "vehId" extra, loads page 0 and wires the
 * swipe layout. Pulling down resets pageIndex and reloads, while pulling up advances it and
 * appends. loadOrders' callback replaces or extends the shared orders list depending on pageIndex,
 * refreshes the adapter and sets up the map on the first good response. The lifecycle overrides
 * forward each event to the TextureMapView, so mMapView must already be bound when super.onCreate
 * returns.
 */
package com.dalribex.ycx.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.VehicleOrderAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.VehOrderRequest;
import com.dalribex.ycx.net.result.VehicleOrderBean;
import com.dalribex.ycx.view.ScrollListView;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VehicleOrderActivity extends BaseActivity {

    @BindView(R.id.tv_thisMonth_num)
    TextView mTvThisMonthNum;
    @BindView(R.id.tv_thisMonth_money)
    TextView mTvThisMonthMoney;
    @BindView(R.id.list_view_veh_order)
    ScrollListView mListViewVehOrder;
    @BindView(R.id.refresh_layout1)
    SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.map_carOrder)
    TextureMapView mMapView;

    private VehicleOrderAdapter adapter;
    /**
     * Handed to the adapter once and only ever cleared and refilled in place, never reassigned.
     */
    private List<VehicleOrderBean.DataBean> orders = new ArrayList<>();
    /**
     * Page to request next: TOP sets it to 0, BOTTOM adds one, and a failed request steps it back.
     * For example, from page 2 a pull-up asks for 3; if that fails, it returns to 2 so the next
     * pull-up retries page 3.
     */
    private int pageIndex = 0;//请求的下标
    private int vehicleId;
    private AMap map;
    /**
     * Overwritten by every successful response but only read by initMap, which runs once.
     */
    private LatLng location;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vehicle_order);
        ButterKnife.bind(this);
        initToolbar("车辆订单");
    }

    @Override
    protected void initData() {
        // Reuses an existing adapter so a repeated initData keeps the same list binding.
        if (adapter == null){
            adapter = new VehicleOrderAdapter(VehicleOrderActivity.this,orders);
        }
        mListViewVehOrder.setAdapter(adapter);
        // Bundle.getInt yields 0 when "vehId" is absent.
        vehicleId = getIntent().getExtras().getInt("vehId");
        loadOrders();

        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.master_color));
        mRefreshLayout.setDistanceToTriggerSync(50);
        SwipyRefreshLayout.OnRefreshListener onRefreshListener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                // Only the TOP and BOTTOM directions trigger a load; any other value is ignored.
                switch (swipyRefreshLayoutDirection) {
                    case TOP:
                        pageIndex = 0;
                        loadOrders();
                        break;
                    case BOTTOM:
                        pageIndex += 1;
                        loadOrders();
                        break;
                }
            }
        };
        mRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    /**
     * 获得订单
     */
    private void loadOrders() {
        // The request captures pageIndex at call time, so callers must update the index before
        // calling.
        VehOrderRequest request = new VehOrderRequest(pageIndex,ServerApi.TOKEN,ServerApi.USER_ID,vehicleId);
        netManager.getData(ServerApi.Api.OWNER_VEHICLE_DETAIL, request, new JsonCallback<VehicleOrderBean>(VehicleOrderBean.class) {
            @Override
            public void onSuccess(VehicleOrderBean bean, Call call, Response response) {
                // A null bean or null data only stops the spinner; counters, list and map are left
                // as they were.
                if (bean != null && bean.getData() != null){
                    location = new LatLng(bean.getLatitude(),bean.getLongitude());
                    mTvThisMonthMoney.setText(bean.getVehicleCostSum());
                    mTvThisMonthNum.setText(String.valueOf(bean.getOrderCount()));
                    // Page 0 means a fresh load, so old rows are dropped; later pages are appended
                    // after the rows already shown.
                    if (pageIndex == 0) {
                        orders.clear();
                        orders.addAll(bean.getData());
                    } else {
                        orders.addAll(bean.getData());
                    }

                    adapter.notifyDataSetChanged();
                    mRefreshLayout.setRefreshing(false);
                    // The map is fetched and set up only once, so the marker and camera stay at
                    // the first response's location even after later reloads.
                    if (map == null){
                        map = mMapView.getMap();
                        initMap();
                    }
                }else {
                    mRefreshLayout.setRefreshing(false);
                }
            }
            @Override
            public void onErrors(String errorCode,String errorMsg) {
                ToastUtils.show(VehicleOrderActivity.this, errorMsg);
                // Only a paging request is undone; page 0 never goes negative.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Requires both map and location to be set, which loadOrders does just before calling it.
     * Hides the zoom, my-location and scale controls. Centres the camera on the vehicle at zoom
     * 16. Adds one flat, non-draggable car-icon marker there.
     */
    private void initMap() {
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//设置放大缩小按钮不显示
        uiSettings.setMyLocationButtonEnabled(false);//设置定位按钮不显示
        uiSettings.setScaleControlsEnabled(false);//设置比例尺不显示
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));
        MarkerOptions options = new MarkerOptions();
        options.position(location);
        options.draggable(false);
        options.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_car_small)));
        options.setFlat(true);
        map.addMarker(options);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
}
