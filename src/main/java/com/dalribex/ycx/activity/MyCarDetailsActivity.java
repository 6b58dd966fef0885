/*
 * Shows one owner's car and lets the owner act on it. initData reads the vehicle id from the
 * intent, asks the server for the car's details, and showCarInfo fills the plate, status and
 * income labels and places a car marker on an AMap map. The rent status string is stored in
 * vehRentStatus; it sets the label text and colours and decides whether the car-control page may
 * open. Toggling online or offline sends a request, and the status returned by the server replaces
 * the stored one. Each activity lifecycle callback is forwarded to the MapView.
 */
package com.dalribex.ycx.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.OwnerCarDetailsRequest;
import com.dalribex.ycx.net.request.SwitchLineRequest;
import com.dalribex.ycx.net.result.MyCarDetailsBean;
import com.dalribex.ycx.net.result.SwitchLineResponse;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 车辆控制的界面.
 */
public class MyCarDetailsActivity extends BaseActivity implements AMap.OnMarkerClickListener {
    @BindView(R.id.ll_image_back)
    LinearLayout llImageBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_carnumber)
    TextView tvCarnumber;
    @BindView(R.id.tv_car_status)
    TextView tvCarStatus;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.ll_car_control)
    LinearLayout llCarControl;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_offline)
    TextView tvOffline;
    @BindView(R.id.ll_onoff)
    LinearLayout llOnoff;
    @BindView(R.id.ll_history_order)
    LinearLayout llHistoryOrder;
    @BindView(R.id.map_usecar)
    MapView mMapView;
    @BindView(R.id.ll_usecar)
    LinearLayout ll_usecar;
    /**
     * Vehicle id from the intent extras. It is sent with both server requests and passed to the
     * child pages.
     */
    private int vehId;
    /**
     * Set once in initData from the bound MapView and used by the map setup and by showCarInfo.
     */
    private AMap aMap;
    /**
     * Order list from the details response; only its first entry is read.
     */
    private List<MyCarDetailsBean.VehOrderListBean> vehOrderList;
    private LatLng latLng;
    /**
     * Coordinates arrive as strings and are parsed with Double.valueOf only when both are
     * non-empty.
     */
    private String lat;
    private String lng;
    private double totalRevenue;
    private String vehNo;
    /**
     * Last known rent status. It is written by showCarInfo and by the online/offline result, and
     * onClick reads it.
     */
    private String vehRentStatus;
    /**
     * Forwarded to the history-order page.
     */
    private String vehiclePhotoUrl;
    @Override
    protected void initView() {
        // The layout must be set before binding, and binding must finish before setListeners. The
        // listeners are attached to the bound fields, which would still be null otherwise.
        setContentView(R.layout.activity_own_cardetails);
        ButterKnife.bind(this);
        setListeners();
        initToolbar(getResources().getString(R.string.car_controll));
    }

    /**
     * 处理事件监听
     */
    private void setListeners() {
        // The activity itself handles all five clicks, and onClick tells them apart by view id.
        llImageBack.setOnClickListener(this);
        llCarControl.setOnClickListener(this);
        llOnoff.setOnClickListener(this);
        llHistoryOrder.setOnClickListener(this);
        ll_usecar.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        vehId = extras.getInt("vehId");
        // -1 is treated as "no vehicle": the user sees a toast and the page closes instead of
        // sending a request.
        if (vehId != -1) {
            loadCarDetails(vehId);
        } else {
            ToastUtils.show(MyCarDetailsActivity.this, "未获取车辆信息,请重试");
            finish();
        }
        // The map is taken from the bound MapView once, and its UI and location style are
        // configured only then.
        if (aMap == null) {
            aMap = mMapView.getMap();
            initMap();
        }
    }

    //加载车辆详情
    private void loadCarDetails(int vedId) {
        // Posts the id to the vehicle-details endpoint and parses the reply into MyCarDetailsBean.
        OwnerCarDetailsRequest request = new OwnerCarDetailsRequest(vedId);
        netManager.getData(ServerApi.Api.VEH_BY_ID, request, new JsonCallback<MyCarDetailsBean>(MyCarDetailsBean.class) {
            @Override
            public void onSuccess(MyCarDetailsBean data, Call call, Response response) {
                handleCarDetails(data, call, response);
            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {

            }

            // A null or empty order list shows a failure toast and leaves the labels and map
            // unchanged.
            public void handleCarDetails(MyCarDetailsBean bean, Call call, Response response) {
                vehOrderList = bean.getVehOrderList();
                if (vehOrderList != null && vehOrderList.size() > 0) {
                    showCarInfo();
                } else {
                    ToastUtils.show(MyCarDetailsActivity.this, "获取数据失败");
                }
            }
        });
    }

    /**
     * 展示车辆信息
     */
    private void showCarInfo() {
        // Only the first order entry supplies the plate, status, income, photo URL and position.
        MyCarDetailsBean.VehOrderListBean vehOrderListBean = vehOrderList.get(0);
        lat = vehOrderListBean.getLat();
        lng = vehOrderListBean.getLng();
        totalRevenue = vehOrderListBean.getTotalRevenue();
        vehNo = vehOrderListBean.getVehNo();
        tvCarnumber.setText(vehNo);
        vehRentStatus = vehOrderListBean.getVehRentStatus();
        setCarStatus(vehRentStatus);
        // The revenue is concatenated as a double, so 1234.5 is shown as "1234.5元".
        tvIncome.setText(vehOrderListBean.getTotalRevenue() + "元");
        vehiclePhotoUrl = vehOrderListBean.getVehiclePhotosurl();
        // If either coordinate is missing, no marker is added and the camera stays where it is;
        // only a toast is shown.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || lat == null || lng == null) {
            String string = preferences.getString("map_lng", "") + "," + preferences.getString("map_lat", "");
            ToastUtils.show(MyCarDetailsActivity.this, "无法获取车辆位置");
        } else {
            // For example, "30.5" and "120.1" become LatLng(30.5, 120.1). The camera is centred
            // there, and the car icon is added with its middle (anchor 0.5, 0.5) on that point.
            latLng = new LatLng(Double.valueOf(lat),Double.valueOf(lng));
            CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
            aMap.moveCamera(cameraUpdate);
            aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .position(new LatLng(Double.valueOf(latLng.latitude), Double.valueOf(latLng.longitude)))//设置车辆经纬度
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car)));
        }
    }

    /**
     * 设置车辆状态
     */
    private void setCarStatus(String vehRentStatus) {
        // Maps a server status code to a label and two text colours. READY and RENT grey out the
        // online text and show the offline text in red. The other four codes do the reverse. A
        // code not listed leaves the previous label and colours as they were.
        switch (vehRentStatus) {
            case "READY":
                tvCarStatus.setText("在库待租");
                tvOnline.setTextColor(getResources().getColor(R.color.gray));
                tvOffline.setTextColor(getResources().getColor(R.color.red));
                break;
            case "RENT":
                tvCarStatus.setText("已租出");
                tvOnline.setTextColor(getResources().getColor(R.color.gray));
                tvOffline.setTextColor(getResources().getColor(R.color.red));
                break;
            case "REPAR":
                tvCarStatus.setText("维修保养");
                tvOnline.setTextColor(getResources().getColor(R.color.red));
                tvOffline.setTextColor(getResources().getColor(R.color.gray));
                break;
            case "STOPPUB":
                tvCarStatus.setText("停止发布");
                tvOnline.setTextColor(getResources().getColor(R.color.red));
                tvOffline.setTextColor(getResources().getColor(R.color.gray));
                break;
            case "SELL":
                tvCarStatus.setText("出售报废");
                tvOnline.setTextColor(getResources().getColor(R.color.red));
                tvOffline.setTextColor(getResources().getColor(R.color.gray));
                break;
            case "UNPUB":
                tvCarStatus.setText("未发布");
                tvOnline.setTextColor(getResources().getColor(R.color.red));
                tvOffline.setTextColor(getResources().getColor(R.color.gray));
                break;
        }


    }

    /**
     * Hides the built-in zoom, my-location and scale controls, routes marker clicks to
     * onMarkerClick, and then applies the location marker style.
     */
    private void initMap() {
        UiSettings uiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        uiSettings.setZoomControlsEnabled(false);//设置地图默认的缩放按钮是否显示
        uiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        uiSettings.setScaleControlsEnabled(false);//设置地图默认的比例尺是否显示

        aMap.setOnMarkerClickListener(this); //地图上的标志响应
        // 绑定 Marker 被点击事件
        aMap.setOnMarkerClickListener(this);

        View markerView = View.inflate(this, R.layout.map_marker, null);//自定义地图上点击的Marker
        SimpleDraweeView sdvMapMarker = (SimpleDraweeView) markerView.findViewById(R.id.sdv_map_marker);
        sdvMapMarker.setImageResource(R.mipmap.ic_car);
        initLocationStyle();
}
    /**
     * 初始化定位小蓝点样式
     */
    private void initLocationStyle() {
        // Builds the style for the user's own location: a custom arrow icon centred on the
        // position, with the accuracy circle made invisible by a transparent stroke and fill and a
        // width of zero.
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_arrow));// 设置小蓝点的图标
        myLocationStyle.anchor(0.5f, 0.5f);
        //自定义精度范围的圆形边框颜色，不设置会使用默认的颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.myLocationType(5);
        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // The style is set first, so the location layer uses the arrow icon from the start.
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点
    }

    /**
     * Dispatches clicks from the five views registered in setListeners.
     */
    @Override
    public void onClick(View v) {
        // Car control opens only while the stored status is STOPPUB; in any other status a toast
        // asks the owner to take the car offline first. Each child page receives the id under its
        // own key ("vehId", "vehId2", "vehId3"), which must match the key that page reads.
        switch (v.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
            case R.id.ll_car_control:
                if ("STOPPUB".equals(vehRentStatus)){
                Bundle bundle=new Bundle();
                bundle.putInt("vehId", vehId);
                openPageWithExtras(CMSCarConrollerActivity.class,bundle);
                }else {
                    ToastUtils.show(MyCarDetailsActivity.this, "请先将车辆下线");
                }
                break;
            case R.id.ll_onoff:
                //实现上线下线
                switchOnOffLine();
                break;
            case R.id.ll_history_order:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("vehId2", vehId);
                bundle1.putString("vehiclePhotosurl", vehiclePhotoUrl);
                openPageWithExtras(HistoreOrderActivity.class, bundle1);
                break;
            case R.id.ll_usecar:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("vehId3", vehId);
                openPageWithExtras(UsecarForBusinessActivity.class, bundle2);
                break;
        }
    }

    /**
     * Shows the loading dialog and then posts the vehicle id to the online/offline endpoint. The
     * error path and the result handler both dismiss the dialog.
     */
    private void switchOnOffLine() {
        LoadingDialog.getInstance().show(this);
        SwitchLineRequest request = new SwitchLineRequest(vehId);
        netManager.getData(ServerApi.Api.UPLINE_OR_OFFLINE, request, new JsonCallback<SwitchLineResponse>(SwitchLineResponse.class) {
            @Override
            public void onSuccess(SwitchLineResponse data, Call call, Response response) {
                handleSwitchResult(data, call, response);
            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {
                LoadingDialog.getInstance().dismiss(MyCarDetailsActivity.this);
                ToastUtils.show(MyCarDetailsActivity.this, errorMsg);
            }

            public void handleSwitchResult(SwitchLineResponse switchResponse, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(MyCarDetailsActivity.this);
                // For a null result, only the dialog is dismissed; the status and label stay
                // unchanged.
                if (switchResponse != null) {
                    try {
                        // The toast text is the "message" field of the raw JSON body. A failure to
                        // read or parse it is only printed, and the status update still runs.
                        JSONObject root = new JSONObject(response.body().string());
                        String message = root.optString("message");
                        ToastUtils.show(MyCarDetailsActivity.this, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The new status comes from the first vehicle in the response.
                    SwitchLineResponse.VehicleListBean vehicleListBean = switchResponse.getVehicleList().get(0);
                    // The field keeps the new status, which the car-control check reads.
                    vehRentStatus = vehicleListBean.getVehRentStatus();
                    setCarStatus(vehRentStatus);
                }
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map's own default marker handling
        // still runs.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is used right after super.onCreate, so the views must already be bound at that
        // point. The saved bundle lets the map restore its state.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources along with the activity.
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

    /**
     * 保存地图状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map saves its state into the same bundle that is handed back to onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
