/*
 * Lets the user move an order's return point to another branch on a map. The map drives the flow:
 * setupMap makes the activity the map's location source, so the map calls activate, which starts
 * an AMap location client. The first good fix is stored in currentLatLng and loads the candidate
 * branches, and showBranchMarkers draws them. A branch is picked by tapping a marker or by a
 * result from FindBranchActivity. Either path sets selectedBranchId, swaps marker icons and slides
 * in the confirm panel, and the OK button submits that id. The marker list, pickupMarker,
 * returnMarker and selectedBranchId are shared by all these paths.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.dalribex.ycx.R;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ChangeReturnRequest;
import com.dalribex.ycx.net.request.GetSearchBrandRequest;
import com.dalribex.ycx.net.result.FindBranchData;
import com.dalribex.ycx.net.result.OrderBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改还车点界面
 */

public class ChangeReturnActivity extends BaseActivity implements AMapLocationListener, AMap.OnMarkerClickListener, LocationSource {

    /**
     * The map view's lifecycle is passed on by hand in onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    @BindView(R.id.change_return)
    MapView mapView;
    @BindView(R.id.img_mylocation)
    ImageView imgMylocation;
    @BindView(R.id.to_change_list)
    TextView toChangeList;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.tv_change_address)
    TextView tvChangeAddress;
    @BindView(R.id.ll_tv_reminder)
    LinearLayout llTvReminder;
    @BindView(R.id.btn_cancel_change)
    Button btnCancelChange;
    @BindView(R.id.btn_ok_change)
    Button btnOkChange;
    @BindView(R.id.ll_is_ok)
    LinearLayout llIsOk;
    @BindView(R.id.rl_complete)
    RelativeLayout rlComplete;
    @BindView(R.id.rl_not_complete)
    RelativeLayout rlNotComplete;

    /* 服务器返回的网点列表 */
    private List<FindBranchData.DataBean> branchList;

    /* 上次选中的还车网点id, 如果没有，就是-1*/
    private String selectedBranchId = "-1";
    /**
     * Fetched once from mapView in onCreate; setupMap sets its listeners at that point.
     */
    private AMap aMap;

    /* 上个界面传递过来的订单数据*/
    private OrderBean orderBean;
    /* 当前高德定位的定位服务*/
    private AMapLocationClient locationClient;
    /* 当前位置*/
    private LatLng currentLatLng;
    /**
     * Given by the map through activate and cleared by deactivate; while it is null,
     * onLocationChanged drops every fix.
     */
    private OnLocationChangedListener locationChangedListener;
    /**
     * Both are found in showBranchMarkers by matching branch ids from orderBean. Later,
     * returnMarker moves to whatever marker the user taps, so it follows the current choice rather
     * than the order's stored return branch.
     */
    private Marker pickupMarker; //取车点的标志
    private Marker returnMarker; //要变更还车点的标志

    /**
     * Holds the markers now on the map; each carries its FindBranchData.DataBean as its object,
     * and the tap and result handlers cast that object back.
     */
    private List<Marker> markers = new ArrayList<>();


    /**
     * Empty because the layout is set and bound in onCreate instead.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_return);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.change_return_point));
        setToolbarColor(getResources().getColor(R.color.white));
        // The map view gets the saved state before its map is fetched and set up.
        mapView.onCreate(savedInstanceState);
        // The null check keeps the map setup and its listeners to a single pass for this activity
        // instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMap();
        }
        bindClickListeners();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // May be null if the extra is missing; then no branches are loaded and the OK button only
        // shows a toast.
        orderBean = intent.getParcelableExtra("orderBean");
    }


    /**
     * Called only from a successful location fix, after currentLatLng is set, so the coordinates
     * read here are present. It resets selectedBranchId to the order's current return branch and
     * asks for branches of type "2" near the user, keyed by the pickup branch and the vehicle.
     */
    private void loadReturnBranches() {
        if (orderBean != null) {
            selectedBranchId = String.valueOf(orderBean.getReturnBranchId());
            loadBranchList(String.valueOf(orderBean.getPickupBranchId()),
                    String.valueOf(currentLatLng.latitude),
                    String.valueOf(currentLatLng.longitude), "", "2", "",
                    orderBean.getPublishVehicleId());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Cancel closes the confirm panel, brings back the search row and location button, and
            // slides rlNotComplete.
            case R.id.btn_cancel_change: {
                toChangeList.setText(R.string.str_chenge_text);
                llTvReminder.setVisibility(View.GONE);
                llIsOk.setVisibility(View.GONE);
                imgMylocation.setVisibility(View.VISIBLE);
                llChange.setVisibility(View.VISIBLE);

                slideView(rlNotComplete, -0.002f);

                // Redrawing from the cached list rebuilds every icon from orderBean's ids, which
                // undoes the icon swaps made by a tap or a list pick.
                if (branchList != null && branchList.size() > 0) {
                    showBranchMarkers(branchList);
                }
            }
            break;
            case R.id.btn_ok_change: {
                // "-1" means no branch has been chosen, and then the button does nothing.
                if (!"-1".equals(selectedBranchId)) {
                    //修改网点
                    if (orderBean != null) {
                        submitChangeStation();
                    } else {
                        ToastUtils.show(this, "");
                    }
                }
            }
            break;
            case R.id.img_mylocation: {
                if (currentLatLng != null) {
                    //先移动位置切换到当前位置，再进行聚焦
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                }
            }
            break;
            // Opens FindBranchActivity with request code 0x68; onActivityResult handles the
            // answer. Both the order and a location fix are needed first.
            case R.id.to_change_list: {
                Bundle bundle = new Bundle();
                bundle.putString("branchType", "2"); //2代表还车点
                if (orderBean != null && currentLatLng != null) {
                    bundle.putString("", "" + orderBean.getPickupBranchId());//取车点
                    bundle.putString("branchLat", "" + currentLatLng.latitude);//当前位置纬度
                    bundle.putString("branchLng", "" + currentLatLng.longitude);//当前位置经度
                    bundle.putString("branchCityId", "");//还车城市
                    bundle.putString("", "" + orderBean.getPublishVehicleId());//车辆ID
                    openPageForResultWithExtras(FindBranchActivity.class, bundle, 0x68);
                } else {
                    ToastUtils.show(this, "");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 修改还车网点的网络请求
     */
    private void submitChangeStation() {
        // The loading dialog shown here is closed in both onSuccess and onErrors.
        LoadingDialog.getInstance().show(this);
        // The request carries the order number and the chosen branch id as a string.
        ChangeReturnRequest request = new ChangeReturnRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderBean.getOrderNo(), selectedBranchId);
        netManager.getData(ServerApi.Api.CHANGE_STATION, request, new JsonCallback<Object>(Object.class) {

            @Override
            public void onSuccess(Object obj, Call call, Response response1) {
                LoadingDialog.getInstance().dismiss();
                // On success the screen closes without setting a result.
                ActivityManager2.getInstance().finishActivity(ChangeReturnActivity.this);
            }

            @Override
            public void onErrors(String code, String msg) {
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onMessage(String code, String msg) {
                // Any server message is shown to the user as a toast.
                super.onMessage(code, msg);
                ToastUtils.show(ChangeReturnActivity.this, msg);
            }
        });
    }

    /**
     * 网络加载可以切换的还车点
     *
     * @param branchId          取车网点id
     * @param lat               当前位置纬度
     * @param lng               当前位置经度
     * @param currentItemCityId 当前所在城市id
     * @param branchType        网点类型
     * @param publishVehicleId  车辆的id
     */
    private void loadBranchList(final String branchId, String lat, String lng, String currentItemCityId, String branchType, String serviceCityId, String publishVehicleId) {
        // The request constructor takes branchType before the two city ids, so its argument order
        // differs from this method's parameter order.
        GetSearchBrandRequest request = new GetSearchBrandRequest(branchId, lat
                , lng, branchType, currentItemCityId, serviceCityId, publishVehicleId);
        netManager.getData(ServerApi.Api.COMPANY_GET_BRANCH_LIST, request, new JsonCallback<FindBranchData>(FindBranchData.class) {
            @Override
            public void onSuccess(FindBranchData resultData, Call call, Response response) {
                // A null result leaves the map as it is. An empty list replaces branchList and
                // shows a toast, but keeps any markers already drawn.
                if (resultData != null) {
                    branchList = resultData.getData();
                    if (branchList.size() == 0) {
                        ToastUtils.show(ChangeReturnActivity.this, "");
                    } else {
                        showBranchMarkers(branchList);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                ToastUtils.show(ChangeReturnActivity.this, msg);
            }
        });
    }

    /**
     * 显示网点
     */
    private void showBranchMarkers(final List<FindBranchData.DataBean> branchList) {
        // One scale animation, growing from half to full size over 300 ms, is shared by every
        // marker drawn in this pass.
        Animation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(300);

        //接下来清除地图上面的点
        for (Marker m : markers) {
            // Old markers are removed first so that redrawing, for example after cancel, does not
            // stack a second set on the map.
            m.remove();
        }
        markers.clear();

        for (FindBranchData.DataBean b : branchList) {
            BitmapDescriptor pointBitmap = null;
            // Icon rule: the pickup branch gets ic_point only when it differs from the return
            // branch, the return branch gets ic_point, and every other branch gets ic_car. For
            // example, with pickup 5 and return 7, branches 5 and 7 show ic_point; with pickup 5
            // and return 5, branch 5 takes the second case and still shows ic_point.
            if (orderBean.getPickupBranchId() == b.getVehBranchId() && orderBean.getPickupBranchId() != orderBean.getReturnBranchId()) {
                //取车点
                pointBitmap = BitmapDescriptorFactory
                        .fromView(createMarkerView(R.mipmap.ic_point));
            } else if (orderBean.getReturnBranchId() == b.getVehBranchId()) {
                //还车点
                pointBitmap = BitmapDescriptorFactory
                        .fromView(createMarkerView(R.mipmap.ic_point));
            } else {
                //其他点
                pointBitmap = BitmapDescriptorFactory.
                        fromView(createMarkerView(R.mipmap.ic_car));
            }
            // Centre-anchored and draggable. The latitude and longitude come as strings and are
            // parsed with Double.valueOf, which throws NumberFormatException if a value does not
            // parse.
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .draggable(true)
                    .position(new LatLng(Double.valueOf(b.getBranchLat()), Double.valueOf(b.getBranchLng())))
                    .icon(pointBitmap);
            Marker marker = aMap.addMarker(options);
            marker.setAnimation(scaleAnimation);
            // The branch is attached so later handlers can read its id and name back from the
            // marker.
            marker.setObject(b);
            markers.add(marker);
        }

        //接下来确定pickupMarker和returnMarker
        for (Marker m : markers) {
            if (orderBean.getPickupBranchId() == ((FindBranchData.DataBean) m.getObject()).getVehBranchId()) {
                pickupMarker = m;
            }
            if (orderBean.getReturnBranchId() == ((FindBranchData.DataBean) m.getObject()).getVehBranchId()) {
                returnMarker = m;
            }
        }


        // Both callers pass a non-empty list, so the bounds always hold at least one point; the
        // camera fits them all with 150 px of padding.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : markers) {
            builder.include(marker.getPosition());
        }

        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        //先创建图标的view
        View lastSelectedView = createMarkerView(R.mipmap.ic_point);
        View currentSelectedView = createMarkerView(R.mipmap.ic_point);

        // Tapping a marker other than the current return marker sets the old one back to a plain
        // ic_car resource image and gives the tapped one the ic_point view.
        if (!marker.equals(returnMarker)) {
            //选中的不是还车点，才进行替换
            if (returnMarker != null) returnMarker.setIcon(BitmapDescriptorFactory.
                    fromResource(R.mipmap.ic_car));
            marker.setIcon(BitmapDescriptorFactory.fromView(lastSelectedView));
        }
        // The pickup marker is given the ic_point view again unless it is the one tapped.
        if (pickupMarker != null && !marker.equals(pickupMarker)) {
            //设置取出点
            pickupMarker.setIcon(BitmapDescriptorFactory.fromView(currentSelectedView));
        }
        // The tapped marker becomes the return marker even when it is the pickup marker, and is
        // drawn above the others.
        returnMarker = marker;
        returnMarker.setToTop();
        FindBranchData.DataBean obj = (FindBranchData.DataBean) marker.getObject();
        toChangeList.setText(obj.getBranchName());
        // This id is what the OK button later submits.
        selectedBranchId = String.valueOf(obj.getVehBranchId());
        tvChangeAddress.setText(obj.getBranchName());
        imgMylocation.setVisibility(View.GONE);
        llChange.setVisibility(View.GONE);
        llTvReminder.setVisibility(View.VISIBLE);
        llIsOk.setVisibility(View.VISIBLE);

        slideView(rlComplete, -0.03f);
        // Returning true marks the tap as handled by this listener.
        return true;
    }

    /**
     * 选择了还车网点后更新地图标记
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one with no data leaves the current choice unchanged.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0x68) {
            String addressName = data.getStringExtra(AppConstants.NAME);
            selectedBranchId = data.getStringExtra("branchId");
            toChangeList.setText(addressName);
            FindBranchData.DataBean pickupBranch = pickupMarker == null ? null : (FindBranchData.DataBean) pickupMarker.getObject(); //取出取车点的对象
            FindBranchData.DataBean retBranch = returnMarker == null ? null : (FindBranchData.DataBean) returnMarker.getObject();
            View currentSelectedView = createMarkerView(R.mipmap.ic_point);
            View otherSelectedView = createMarkerView(R.mipmap.ic_point);
            // Ids are compared as strings because the extra is a string and the bean id is not;
            // for example, bean id 12 becomes "12" and matches the extra "12".
            if (retBranch == null || !String.valueOf(retBranch.getVehBranchId()).equals(selectedBranchId)) {
                //选中的不是还车点，才进行替换
                if (returnMarker != null) returnMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car));
                //查出要替换的还车点
                for (int i = 0; i < markers.size(); i++) {
                    FindBranchData.DataBean tmp = (FindBranchData.DataBean) markers.get(i).getObject();
                    if (String.valueOf(tmp.getVehBranchId()).equals(selectedBranchId)) {
                        // A chosen branch that is also the pickup branch keeps its current icon
                        // here.
                        if (pickupBranch == null || tmp.getVehBranchId() != pickupBranch.getVehBranchId())
                            markers.get(i).setIcon(BitmapDescriptorFactory.fromView(currentSelectedView));
                    }
                }
            }
            //选中的不是取车点，重设取车点图标
            if (pickupBranch != null && !String.valueOf(pickupBranch.getVehBranchId()).equals(selectedBranchId)) {
                //设置取出点
                pickupMarker.setIcon(BitmapDescriptorFactory.fromView(otherSelectedView));
            }
            tvChangeAddress.setText(addressName);
            imgMylocation.setVisibility(View.GONE);
            llChange.setVisibility(View.GONE);
            llTvReminder.setVisibility(View.VISIBLE);
            llIsOk.setVisibility(View.VISIBLE);
            // Ends in the same confirm state as a marker tap: the search row is hidden and the
            // rlComplete panel slides in.
            slideView(rlComplete, -0.03f);
        }
    }

    /**
     * Only these four views route taps into onClick; the map handles marker taps through
     * onMarkerClick.
     */
    private void bindClickListeners() {
        imgMylocation.setOnClickListener(this);
        toChangeList.setOnClickListener(this);
        btnCancelChange.setOnClickListener(this);
        btnOkChange.setOnClickListener(this);
    }

    /**
     * 初始化地图的设置，找到各项监听
     */
    private void setupMap() {
        // As the location source, this activity receives the map's activate and deactivate calls.
        aMap.setLocationSource(this);
        aMap.setOnMarkerClickListener(this);
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false); // 不显示默认的定位按钮
        mUiSettings.setScaleControlsEnabled(false);// 控制比例尺控件是否显示
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 定位一次，且将视角移动到地图中心点。
        setupLocationStyle();
    }

    /**
     * 定义一个UI样式对象
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_arrow));// 设置小蓝点的图标
        // Centring the anchor keeps the arrow icon over the exact fix.
        myLocationStyle.anchor(0.5f, 0.5f);
        // 设置圆形的边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        // 设置圆形的边框粗细
        myLocationStyle.strokeWidth(0.0f);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
        // The transparent stroke and fill with zero width leave only the arrow icon and no
        // accuracy circle.
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on every call, but a client is built only while none exists;
        // deactivate clears it, so the next activate builds a new one in high-accuracy mode.
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption option_city = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            option_city.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(option_city);
            locationClient.startLocation(); // 开始定位
        }
    }

    @Override
    public void deactivate() {
        // onPause also calls this, so the client is stopped, destroyed and dropped whenever the
        // screen leaves the foreground.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 定位的结果
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive after deactivate are ignored here because the listener is null.
        if (locationChangedListener == null || aMapLocation == null) {
            return;
        }

        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            //可在其中解析amapLocation获取相应内容。
            LogUtils.d("AmapErr------amapfragment-----" + "定位成功，精度：" + aMapLocation.getLongitude() + "" + aMapLocation.getLatitude());
            locationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            // currentLatLng must be set before loadReturnBranches, which reads it without a null
            // check.
            currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            if (locationClient != null) {
                // Locating stops after the first good fix, so each activation loads the branch
                // list once.
                locationClient.stopLocation();
            }
            loadReturnBranches();
        } else {
            //定位失败:
            String errText = aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();//错误信息
            LogUtils.d("AmapErr------amapfragment-----" + errText);
            ToastUtils.show(this, "");
            // On failure the client starts again, so it keeps retrying until a fix succeeds or
            // deactivate runs.
            locationClient.startLocation();
        }

    }


    private View createMarkerView(int resid) {
        // A new view is inflated on every call, because each marker icon is rendered from its own
        // view instance.
        View view = View.inflate(this, R.layout.map_marker, null);
        SimpleDraweeView sdvMapMarker = (SimpleDraweeView) view.findViewById(R.id.sdv_map_marker);

        sdvMapMarker.setImageResource(resid);

        return view;
    }


    /**
     * 动画上移出现
     */
    private void slideView(View view, float toY) {
        // Both y values are fractions of the view's own height. With toY -0.03 on a 200 px view,
        // it starts 40 px below its place and ends 6 px above it, over 800 ms.
        TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0.2f,
                TranslateAnimation.RELATIVE_TO_SELF, toY);
        anim.setDuration(800);

        // fillAfter keeps the view at its end position once the animation is over.
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    //以下是生命周期的捕捉

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (null != locationClient) {
            // The client is usually already gone by this point, because onPause calls deactivate,
            // which nulls it.
            locationClient.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stopping location here means a paused screen does not keep receiving location fixes.
        deactivate();
    }
}
