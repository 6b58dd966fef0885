/*
 * Shows day-rental branch markers on an AMap view and collects the take and return branches a user
 * picks before opening the booking screen. initViews builds a MapSelector filter from saved
 * location and city preferences, sets up the map and click handlers and moves the camera.
 * loadBranches fetches branches with that filter into branchList, and addMarkersToMap draws them
 * only once onMapLoaded has set mapLoaded, so markers appear whichever of the two finishes last.
 * Branch picks come back through onActivityResult and are passed on by openUseCarPage together
 * with the filter. EventBus messages switch the city, record the current page and trigger
 * refreshes between the register in bindViews and the unregister in onDestroy.
 */
package com.dalribex.ycx.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.amap.api.services.core.LatLonPoint;
import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.CarControllerActivity;
import com.dalribex.ycx.activity.FindBranchActivity;
import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.activity.MalfunctionActivity;
import com.dalribex.ycx.activity.ScanActivity;
import com.dalribex.ycx.activity.UseCarActivity;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.HourRentRequest;
import com.dalribex.ycx.net.result.MapData;
import com.dalribex.ycx.net.result.MapSelector;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.utils.CommonUtils;
import com.garsanex.dependencieslib.callback.CenterCallback;
import com.garsanex.dependencieslib.helper.MapSearchHelper;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页地图界面
 */
public class MapDayFragment extends BaseFragment implements AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener {
    @BindView(R.id.map)
    TextureMapView mMapView;          //显示的地图
    @BindView(R.id.bt_use_car)
    Button mBtUseCar;                 //用车按钮
    @BindView(R.id.cb_same)
    CheckBox mCbSame;                 //和取车一致
    @BindView(R.id.tv_take_car)
    TextView mTvTakeCar;//取车网点
    @BindView(R.id.tv_return_car)
    TextView mTvReturnCar;//还车网点
    @BindView(R.id.ll_return_car)
    LinearLayout mLlReturnCar;             //还车网点的整个布局
    @BindView(R.id.ll_check_location)
    LinearLayout mLlCheckLocation;             //定位到当前的方框
    @BindView(R.id.sdv_map_location)
    SimpleDraweeView mSdvMapLocation;         //定位到当前的图标
    @BindView(R.id.ll_take_car)
    LinearLayout mLlTakeCar; //取车网点布局
    @BindView(R.id.rl_refresh)
    RelativeLayout mRlRefresh;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.tv_scan)
    TextView mTvScan;
    @BindView(R.id.btn_to_car)
    Button mBtnToCar;
    @BindView(R.id.iv_warn)
    ImageView ivWarn;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Filter shared by loadBranches and openUseCarPage; the city-change event updates its city
     * before the next load.
     */
    private MapSelector mapSelector;


    /**
     * Page number from the "page_index" event; it stays 0 until that event arrives, and toasts,
     * refreshes and the location-icon camera move happen only when it is 1.
     */
    private int pageIndex;
    Unbinder unbinder;
    private AMap aMap;// 地图对象
    private Marker marker;
    /**
     * Set only by onMarkerClick from the tapped marker's tag; it starts null, and the use-car
     * button sends whatever the last tap stored.
     */
    private String branchId;//用车按钮，选中的对象id
    private MapData.DataBean selectedBranch;// 选取的点bean
    /**
     * Coordinates of the picked take branch, copied from the picker result and forwarded to
     * UseCarActivity; empty until a take branch is chosen.
     */
    private String clickLat = "";
    private String clickLng = "";

    /**
     * "-1" marks that no branch is chosen; resetFilters restores it, and the same-branch checkbox
     * skips its marker redraw while the return id is "-1".
     */
    private String returnBranchId = "-1";//还车网点id
    private String takeBranchId = "-1";//取车网点id
    /**
     * The list is replaced wholesale by each successful server reply, so beans appended in
     * onActivityResult last only until the next load.
     */
    private List<MapData.DataBean> branchList = new ArrayList<>();     //删选的网点列表
    /**
     * Checked before a picked branch bean is appended to branchList; an id found here is not
     * appended.
     */
    private List<String> branchIds = new ArrayList<>();      //网点删选

    /**
     * Set by onMapLoaded; until then handleMapData stores branches without drawing them.
     */
    private boolean mapLoaded = false;
    /**
     * Markers drawn by addMarkersToMap, kept so the next redraw or refresh can destroy or remove
     * them before drawing new ones.
     */
    private List<Marker> markers = new ArrayList<>();  //点的列表
    private String returnBranchName = "";//还车网点名称
    private String takeBranchName = "";//取车网点名称
    /**
     * Sent as isNear: 0 from the use-car button or from a marker whose type is not "0", 2 from a
     * type "0" marker, and -1 until either happens.
     */
    private int nearType = -1;//附近找车标识，默认-1

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_map_day;
    }

    @Override
    protected void initViews() {
        // The center string is lng then lat joined by a comma, e.g. map_lng "120.1" and map_lat
        // "30.2" give "120.1,30.2"; with no saved location it is just ",", and a missing city id
        // becomes "-1".
        mapSelector = new MapSelector("1", "0", "500", preferences.getString("map_lng", "") + "," + preferences.getString("map_lat", ""),
                String.valueOf(preferences.getInt(AppConstants.cityIdKey, -1)), "ECON", "AUTO");
        // The map is set up again whenever the map view returns a different AMap object, so the
        // listeners and location style are attached to the map actually shown.
        if (aMap == null || aMap != mMapView.getMap()) {// 初始化地图
            aMap = mMapView.getMap();
            setupMap();
        }
        setupListeners();
        moveCameraToCity();

    }


    @Override
    protected void bindViews() {
        super.bindViews();
        // Pairs with the unregister in onDestroy; locationChange receives events only between the
        // two.
        EventBus.getDefault().register(this);
    }

    /**
     * Routes marker taps to onMarkerClick and the load callback to onMapLoaded, hides the built-in
     * zoom, locate and scale controls, and turns on the location layer with a custom arrow.
     */
    private void setupMap() {
        aMap.setOnMarkerClickListener(this);// 标记点击事件
        aMap.setOnMapLoadedListener(this);
        UiSettings settings = aMap.getUiSettings();// 地图设置
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);// 定位按钮
        settings.setScaleControlsEnabled(false);// 地图对比尺
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        setupLocationStyle();
    }

    // 构造MyLocationStyle对象定义我的位置风格
    private void setupLocationStyle() {
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_location_arrow));
        // Anchor 0.5,0.5 centres the arrow on the user's position; a transparent stroke and fill
        // with width 0 make the accuracy circle invisible.
        locationStyle.anchor(0.5f, 0.5f);
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.radiusFillColor(Color.TRANSPARENT);
        locationStyle.strokeWidth(0);
        locationStyle.myLocationType(5);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
    }

    private void setupListeners() {
        ivWarn.setOnClickListener(this);
        mBtnToCar.setOnClickListener(this);
        mTvScan.setOnClickListener(this);            //领取车钥匙
        mLlReturnCar.setOnClickListener(this);      //还车网点
        mCbSame.setText(R.string.map_cb_samebranch);
        mCbSame.setFocusable(true);
        mCbSame.setClickable(true);
        mBtUseCar.setOnClickListener(this);         //用车
        mSdvMapLocation.setOnClickListener(this);   //回到当前位置
        mRlRefresh.setOnClickListener(this);        //刷新
        mLlTakeCar.setOnClickListener(this);        //取车网点

        // Checking copies the take branch text and id to the return side and redraws the markers
        // when an id is set; unchecking only clears the return text and leaves returnBranchId as
        // it was. setChecked fires this only when the state actually changes.
        mCbSame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LogUtils.info("--------------------ischecked----------------");
                    mTvReturnCar.setText(mTvTakeCar.getText().toString().trim());
                    returnBranchId = takeBranchId;
                    if (!"-1".equals(returnBranchId)) {
                        addMarkersToMap(branchList);
                    }
                } else {
                    mTvReturnCar.setText("");
                }

            }
        });

        //勾选一致时，还车网点跟随取车网点
        mTvTakeCar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every text change, including setText from onActivityResult and
                // resetFilters, so while the box is checked the return side mirrors the take side.
                if (mCbSame.isChecked()) {
                    mTvReturnCar.setText(s.toString());
                    returnBranchId = takeBranchId;
                }
            }
        });
    }

    /**
     * 切换城市
     */
    private void moveCameraToCity() {
        // Compares the chosen city name with the city name saved from location; both fall back to
        // the same default string, so when neither is saved they match.
        String spCity = preferences.getString(AppConstants.cityNameKey, getString(R.string.cc_sp_defaultcity));
        String llCity = preferences.getString("map_city_name", getString(R.string.cc_sp_defaultcity));
        //所选城市与定位城市不一致时，定位到所选城市
        if (!spCity.equals(llCity)) {
            // Different cities: the district search finds the chosen city's center, and the
            // callback flies the camera there at zoom 11.
            MapSearchHelper.getInstance().searchDistrict(getActivity(), preferences.getString(AppConstants.cityNameKey, activity.getString(R.string.map_sp_defaultcity)), new CenterCallback() {
                @Override
                public void onCenterReceived(LatLonPoint latLonPoint) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 11.0f));
                }
            });
        } else {
            // Same city: after 500 ms on a Handler bound to the calling thread, the camera flies
            // to the saved coordinates at zoom 11.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CommonUtils2.parseDoubleSafe(preferences.getString("map_lat", "")),
                            CommonUtils2.parseDoubleSafe(preferences.getString("map_lng", ""))), 11.0f));
                }
            }, 500);
        }


    }

    private void refreshMapData() {
        // When HOUR_TO_KEY is 1, the map switches to the to-car state, where branch markers are
        // cleared and only the fence list is drawn; any other value hides that button and reloads
        // branches.
        mTvScan.setVisibility(View.GONE);
        LogUtils.debug("----MapHourFragment---sp.getInt(Constant.HOUR_TO_KEY, 0)---" + preferences.getInt("DAY_TO_KEY", 0));
        if (preferences.getInt("HOUR_TO_KEY", 0) == 1) {
            mBtnToCar.setVisibility(View.VISIBLE);
            mTvScan.setVisibility(View.GONE);
            // Old markers are removed one by one and the list is emptied, so a later
            // addMarkersToMap does not destroy them a second time.
            aMap.clear(true);
            for (Marker m : markers) {
                m.remove();
            }
            markers.clear();
            CommonUtils.setFenceList(netManager, preferences, aMap);
        } else {
            mBtnToCar.setVisibility(View.GONE);
            loadBranches();
        }
    }

    @Override
    public void onClick(View v) {
        // The parent handler runs first; each case below matches a view registered in
        // setupListeners.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_use_car: // 用车
                CommonUtils.UmengMap(getActivity(), "findVeh", "type", "day");
                // nearType 0 and the branchId kept from the last marker tap go to UseCarActivity.
                nearType = 0;
                openUseCarPage();
                break;
            case R.id.sdv_map_location: // 回到当前位置
                CommonUtils.UmengMap(getActivity(), "location", "userid", ServerApi.USER_ID);
                // Only on page 1 does the location icon move the camera, to the saved coordinates
                // at zoom 16, closer than the city view at zoom 11.
                if (pageIndex == 1) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CommonUtils2.parseDoubleSafe(preferences.getString("map_lat", "")),
                            CommonUtils2.parseDoubleSafe(preferences.getString("map_lng", ""))), 16.0f));
                }
                break;
            case R.id.ll_return_car: // 选择网店
                // A return branch can be picked only after a take branch name is shown; otherwise
                // a toast asks for the take branch first.
                if (TextUtils.isEmpty(mTvTakeCar.getText().toString().trim())) {
                    ToastUtils.show(getActivity(), activity.getString(R.string.map_text_firsttake));
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("vehBranchId", takeBranchId); //用来标记选中的是哪一个
                bundle.putString("branchLat", preferences.getString("map_lat", ""));
                bundle.putString("branchLng", preferences.getString("map_lng", ""));
                bundle.putString("branchType", "2");//取车网点1，还车网点2
                bundle.putString("branchCityId", "");
                bundle.putString("publishVehId", "");
                // Request code 103 is the code onActivityResult treats as the return-branch
                // result.
                openPageForResultWithExtras(FindBranchActivity.class, bundle, 103);
                break;

            case R.id.tv_scan://领取车钥匙
                // An empty user id is treated as not logged in, so the login page opens instead of
                // the scanner.
                if (TextUtils.isEmpty(ServerApi.USER_ID)) { //判断是否登录
                    openPage(LoginActivity.class);
                } else {
                    openScanPage();
                }
                break;
            case R.id.btn_to_car: //前往取车

                // Any nonzero HOUR_TO_KEY opens the car controller with the vehicle id, order
                // number and status values saved in preferences; 0 does nothing.
                if (preferences.getInt("HOUR_TO_KEY", 0) != 0) {
                    int publishVehId = preferences.getInt("publishHourVehId", 0);
                    String orderNO = preferences.getString("hourOrderNo", "");
                    CarControllerActivity.start(getActivity(), publishVehId, orderNO, 0, preferences.getInt("hourStatus", 0), preferences.getInt("isComeTakeCar", 0));
                }
                break;
            case R.id.iv_warn: //故障上报

                if (TextUtils.isEmpty(ServerApi.USER_ID)) {
                    openPage(LoginActivity.class);
                    // This return has the same effect as break, since nothing follows the switch.
                    return;
                } else {
                    MobclickAgent.onEvent(getActivity(), "breakdown");
                    openPage(MalfunctionActivity.class);
                }
                break;

            case R.id.rl_refresh://刷新
                MobclickAgent.onEvent(getActivity(), "refresh");
                // The spin and the filter reset run side by side; resetFilters ends in
                // refreshMapData, which either reloads branches or draws fences.
                startRefreshAnimation(); //开始刷新动画
                resetFilters(); // 重置筛选条件
                break;

            case R.id.ll_take_car: // 选择网店
                Bundle bundle1 = new Bundle();

                bundle1.putString("vehBranchId", "");
                bundle1.putString("branchLat", preferences.getString("map_lat", ""));
                bundle1.putString("branchLng", preferences.getString("map_lng", ""));
                bundle1.putString("branchType", "1");//取车网点1，还车网点2
                // The city id falls back to 3 when none is saved.
                bundle1.putString("branchCityId", String.valueOf(preferences.getInt(AppConstants.cityIdKey, 3)));
                bundle1.putString("publishVehId", "");
                // The picker's answer comes back to onActivityResult under
                // AppConstants.requestCodeTakeCar.
                openPageForResultWithExtras(FindBranchActivity.class, bundle1, AppConstants.requestCodeTakeCar);
                break;
        }
    }

    /**
     * branchId may be null, retBranchId is "-1" when no return branch is set, clickLat and
     * clickLng stay empty until a take branch is picked, and branchLat and branchLng are the saved
     * current coordinates.
     */
    private void openUseCarPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("isNear", nearType);
        bundle.putString("branchId", branchId);
        bundle.putString("retBranchId", returnBranchId);
        bundle.putParcelable("mapSelector", mapSelector);
        bundle.putString("clickLat", clickLat);
        bundle.putString("clickLng", clickLng);
        bundle.putString("branchLat", preferences.getString("map_lat", ""));
        bundle.putString("branchLng", preferences.getString("map_lng", ""));
        openPageWithExtras(UseCarActivity.class, bundle);
    }

    private void startRefreshAnimation() {
        mRlRefresh.setVisibility(View.VISIBLE);
        // The icon turns from 0 to 360 degrees in 500 ms; repeat count 1 plays this twice, so two
        // full turns take about one second before the end listener runs.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(mIvRefresh, "rotation", 0f, 360f);
        rotation.setDuration(500);
        rotation.setRepeatCount(1);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clearRefreshAnimation();
            }
        });
        rotation.start();
    }

    private void clearRefreshAnimation() {
        mIvRefresh.clearAnimation();
    }

    /**
     * Clears both branch picks and their labels, re-checks the same-branch box, drops the appended
     * return-branch bean, and then refreshes the map.
     */
    private void resetFilters() {
        // 取车、还车网点重置为默认值
        returnBranchId = "-1";
        takeBranchId = "-1";
        returnBranchName = "";
        takeBranchName = "";
        mTvTakeCar.setText("");
        mTvReturnCar.setText("");

        // If the box was unchecked, this fires the check listener, which copies the now-empty take
        // text and the "-1" id and skips the redraw.
        mCbSame.setChecked(true);//重置为默认勾选
        // 删除之前添加的selectedBranch，然后重新加载地图数据
        if (!branchIds.contains(returnBranchId) && selectedBranch != null) {
            branchList.remove(selectedBranch);
        }
        refreshMapData();
    }

    // 重新请求列表接口
    public void loadBranches() {
        // The first argument is fixed at "1" and the rest come from mapSelector, so a city set
        // through setCity applies to the next request.
        HourRentRequest latRequest = new HourRentRequest(
                "1",
                mapSelector.getPriceStart(),
                mapSelector.getPriceEnd(),
                mapSelector.getCenter(), mapSelector.getCity(),
                mapSelector.getGearBox(),
                mapSelector.getVehType());

        netManager.getData(ServerApi.Api.GET_BRANCH_LIST, latRequest, new JsonCallback<MapData>(MapData.class) {
            @Override
            public void onSuccess(MapData mapData, Call call, Response response) {
                handleMapData(mapData, call, response);
            }

            public void handleMapData(MapData data, Call call, Response response) {
                LogUtils.debug("---MapHourFragment---地图数据：" + response.body().toString());

                // A null reply or a null list returns early and keeps the previous branchList and
                // markers.
                if (null == data || data.getData() == null)
                    return;
                branchList.clear(); //网点列表
                branchList = data.getData();
                // An empty list still goes on to the redraw, which clears the old markers; the
                // no-data toast shows only on page 1.
                if (branchList.size() == 0) {
                    if (pageIndex == 1) {
                        ToastUtils.show(getActivity(), getActivity().getString(R.string.map_text_nodata));
                    }

                }


                // Before the map has loaded the list is only stored, and onMapLoaded draws it
                // later.
                if (mapLoaded) {
                    addMarkersToMap(branchList);
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {
                // Errors are shown only while pageIndex is 1.
                if (pageIndex == 1) {
                    ToastUtils.show(getActivity(), errorMsg);
                }
            }
        });

    }

    @Override
    public void onMapLoaded() {
        // Draws whatever branchList holds now, which is empty if the branch reply has not arrived;
        // a later reply draws again because mapLoaded is now true.
        mapLoaded = true;
        addMarkersToMap(branchList);
    }

    /**
     * Each call redraws everything: it clears the map, destroys the old markers, redraws the
     * fences, and then adds one marker per non-null bean, tagged for onMarkerClick.
     */
    private void addMarkersToMap(List<MapData.DataBean> markerList) { //在地图上添加标记
        BitmapDescriptor bitmapDescriptor;

        LogUtils.debug("---MapHourFragment--addMarkersToMap---markerList" + markerList.size() +
                "--take:" + takeBranchId + "---return:" + returnBranchId);

        // 切换标记同时需要清除围栏,防止出现重叠
        aMap.clear();
        for (Marker marker : markers) { // 移除当前地图标记
            marker.destroy();
        }
        markers.clear();
        CommonUtils.setFenceList(netManager, preferences, aMap);

        for (MapData.DataBean bean : markerList) { // 加载取还车网点
            // The default point icon is used only for beans whose type is not "0", "BRAN" or
            // "ELEC". Such beans get a marker with this default icon.
            bitmapDescriptor = BitmapDescriptorFactory.fromView(createMarkerView(R.mipmap.ic_point));
            if (bean != null) {
                // getBranchType must be non-null and lat and lng must parse as decimals; otherwise
                // equals or Double.valueOf throws and the rest of the list is not drawn.
                if (bean.getBranchType().equals("0")) {
                    // Type "0" gets a centred car icon without a count, because
                    // createCountMarkerView hides the number for this type.
                    bitmapDescriptor = BitmapDescriptorFactory.fromView(createCountMarkerView(R.mipmap.ic_car, bean.getVehCount(), bean.getBranchType()));
                    marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)//定义标注锚点
                            .position(new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng())))//设置新的图片位置
                            .icon(bitmapDescriptor));
                    marker.setZIndex(-1.0f);
                } else if (bean.getBranchType().equals("BRAN")) {
                    // A branch with count "0" gets a gray icon at z-index -2, below stocked
                    // branches at -1, so stocked ones draw on top where they overlap; anchor y 0.9
                    // puts a point near the icon's bottom on the position.
                    if (bean.getVehCount().equals("0")) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromView(createCountMarkerView(R.mipmap.location_gray, bean.getVehCount(), bean.getBranchType()));
                        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.9f)//定义标注锚点
                                .position(new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng())))//设置新的图片位置
                                .icon(bitmapDescriptor));
                        marker.setZIndex(-2.0f);
                    } else {
                        bitmapDescriptor = BitmapDescriptorFactory.fromView(createCountMarkerView(R.mipmap.location_blue, bean.getVehCount(), bean.getBranchType()));
                        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.9f)//定义标注锚点
                                .position(new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng())))//设置新的图片位置
                                .icon(bitmapDescriptor));
                        marker.setZIndex(-1.0f);
                    }
                } else if (bean.getBranchType().equals("ELEC")) {
                    if (bean.getVehCount().equals("0")) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromView(createCountMarkerView(R.mipmap.image_charge_file_empty, bean.getVehCount(), bean.getBranchType()));
                        // Anchor y 1.0 puts the icon's bottom edge on the position; empty chargers
                        // again sit at z-index -2, below stocked ones at -1.
                        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f)//定义标注锚点
                                .position(new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng())))//设置新的图片位置
                                .icon(bitmapDescriptor));
                        marker.setZIndex(-2.0f);
                    } else {
                        bitmapDescriptor = BitmapDescriptorFactory.fromView(createCountMarkerView(R.mipmap.image_charge_file, bean.getVehCount(), bean.getBranchType()));
                        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f)//定义标注锚点
                                .position(new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng())))//设置新的图片位置
                                .icon(bitmapDescriptor));
                        marker.setZIndex(-1.0f);
                    }
                } else {
                    marker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng())))//设置新的图片位置
                            .icon(bitmapDescriptor));
                }
                // Tag format is "name,id,type,address,lat,lng,id". onMarkerClick reads fields 1 and
                // 2, so a comma inside the name shifts those fields. A null bean is skipped and
                // adds no marker.
                marker.setObject(bean.getBranchName() + "," + bean.getBranchId()
                        + "," + bean.getBranchType() + "," + bean.getBranchAddress() + "," + bean.getLat()
                        + "," + bean.getLng() + "," + bean.getBranchId());//内容以,号分割

                markers.add(marker);
            }

        }
    }

    /**
     * Inflates the shared marker layout with the given image; BitmapDescriptorFactory.fromView
     * turns the returned view into the marker icon.
     */
    private View createMarkerView(int resId) {
        View markerView = View.inflate(activity, R.layout.map_marker, null);
        SimpleDraweeView imageView = markerView.findViewById(R.id.sdv_map_marker);
        imageView.setImageResource(resId);
        return markerView;
    }

    /**
     * Uses the same layout with the count label. resId 0 keeps the layout's own image, type "0"
     * hides the count, a count of "5" shows "5" in the master colour, and an empty or "0" count
     * shows "0" in the not-available colour.
     */
    private View createCountMarkerView(int resId, String selectedBranchCount, String selectedBranchType) {
        View markerView = View.inflate(activity, R.layout.map_marker, null);
        SimpleDraweeView imageView = markerView.findViewById(R.id.sdv_map_marker);
        TextView textView = markerView.findViewById(R.id.tv_num);

        textView.setVisibility(View.VISIBLE);
        if (resId != 0) {
            imageView.setImageResource(resId);
        }

        if (selectedBranchType.equals("0")) {
            textView.setVisibility(View.GONE);

        } else {
            if (TextUtils.isEmpty(selectedBranchCount) || selectedBranchCount.equals("0")) {
                textView.setText("0");
                textView.setTextColor(getResources().getColor(R.color.text_map_point_not_exist_color));
            } else {//有可用车
                textView.setText(selectedBranchCount);
                textView.setTextColor(getResources().getColor(R.color.master_color));
            }

        }

        return markerView;
    }


    @Override
    public boolean onMarkerClick(final Marker marker) {
        // A marker without a tag is left unconsumed by returning false; tagged markers are handled
        // here and return true.
        if (marker.getObject() == null) {
            return false;
        }
        String string = (String) marker.getObject();
        if (!TextUtils.isEmpty(string)) {
            // For a tag such as "North,42,BRAN,Main St,30.2,120.1,42", data[1] is "42" and data[2]
            // is "BRAN", so nearType becomes 0; type "0" would give 2.
            String[] data = string.split(",");
            branchId = data[1];
            String type = data[2];

            if (marker != null) {
                if (type.equals("0")) {
                    nearType = 2;
                } else {
                    nearType = 0;
                }
                openUseCarPage();
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, and data is then used without a null check, so the
        // picker must return an intent carrying branchId, branchLat, branchLng and the branch
        // name.
        if (resultCode == activity.RESULT_OK) {
            String branchLat;
            String branchLng;
            if (requestCode == AppConstants.requestCodeTakeCar) {//取车网点选择

                takeBranchId = data.getStringExtra("branchId");
                // Picking a take branch also makes it the return branch, in line with the
                // setChecked(true) below.
                returnBranchId = takeBranchId;

                branchLat = data.getStringExtra("branchLat");
                branchLng = data.getStringExtra("branchLng");
                // setChecked runs before setText, so a state change first copies the old take
                // text; setText then fires the text watcher, which writes the new name into the
                // return field.
                mCbSame.setChecked(true);
                takeBranchName = data.getStringExtra(AppConstants.branchNameKey);
                mTvTakeCar.setText(takeBranchName);
                clickLat = branchLat;
                clickLng = branchLng;
                // The bean is appended unless branchIds lists the id, and it appears only when
                // addMarkersToMap next runs.
                if (!branchIds.contains(takeBranchId)) {
                    branchList.add(new MapData.DataBean(takeBranchId, takeBranchName, branchLat, branchLng, "", "", (takeBranchName)));
                }
            } else if (requestCode == 103) {//还车网点选择
                returnBranchId = data.getStringExtra("branchId");
                returnBranchName = data.getStringExtra(AppConstants.branchNameKey);
                branchLat = data.getStringExtra("branchLat");
                branchLng = data.getStringExtra("branchLng");
                // returnBranchId is set before unchecking, and the listener's unchecked path only
                // clears the return text, so the new id survives.
                mCbSame.setChecked(false);

                // A real id not yet listed is also kept in selectedBranch, so resetFilters can
                // remove that same bean from branchList.
                if (!"-1".equals(returnBranchId) && !branchIds.contains(returnBranchId)) {
                    selectedBranch = new MapData.DataBean(returnBranchId, returnBranchName, branchLat, branchLng, "", "", returnBranchName);
                    branchList.add(selectedBranch);
                }
            }
        }
    }

    // 地图相关事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationChange(MessageEvent event) {
        // ThreadMode.MAIN delivers events on the main thread, so the cases may touch views
        // directly.
        switch (event.getTag()) {
            case "NewMainActivity_location_change"://切换城市
                String rentType = (String) event.getT();
                // Only payload "1" reacts; the filter city is updated before moveCameraToCity and
                // resetFilters, so the reload uses the new city.
                if ("1".equals(rentType)) {
                    mapSelector.setCity(String.valueOf(preferences.getInt(AppConstants.cityIdKey, -1)));
                    moveCameraToCity();
                    resetFilters(); //之前添加的取车还车遗留的信息清除
                }
                break;
            case "page_index":
                // The payload is cast straight to int, so it must be an Integer; leaving page 1
                // resets the rent type and clears the branch picks.
                pageIndex = (int) event.getT();
                if (pageIndex != 1) {
                    mapSelector.setRentType("1");
                    resetFilters();
                }
                break;
            case "EVENT_BUS_MAP_REFRESH": //地图刷新
                if (pageIndex == 1) { //仅当前页为1时刷新
                    refreshMapData();
                }
                break;

            case "CarControllerActivity_return_car":
                // The null check covers events that arrive after unbind has cleared the views in
                // onDestroyView.
                if (mBtnToCar == null) {
                    break;
                }
                mBtnToCar.setVisibility(View.GONE);
                mLlCheckLocation.setVisibility(View.VISIBLE);
                mTvScan.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 打开二维码扫描界面
     */
    @TargetApi(16)
    private void openScanPage() {
        // Opens the scanner at once when the camera permission is held; otherwise it asks with
        // request code 0, the code both permission callbacks below match.
        String[] params = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(activity, params)) {
            openPage(ScanActivity.class);
        } else {
            // 没有权限，申请一下
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera_pession1),
                    0, params);
        }
    }

    //权限申请通过
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


        switch (requestCode) {
            case 0:
                // The scanner opens 300 ms after the grant, posted through a Handler on the
                // calling thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        openPage(ScanActivity.class);
                    }
                }, 300);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 0://拍照
                showPermissionSettingsDialog(perms, getString(R.string.request_camera_pession1));
                break;
            default:
                break;
        }
    }


    /**
     * 如果用户某项功能的权限被拒绝，提示用户去授权
     *
     * @param requestPerms 被拒绝的权限
     * @param message      去设置提示的信息
     */
    public void showPermissionSettingsDialog(List<String> requestPerms, String message) {
        // The settings dialog appears only when some permission is permanently denied; a plain
        // denial shows nothing, and the negative button does nothing beyond closing it.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, requestPerms)) {
            //权限被永久拒绝，引导用户去设置
            new AppSettingsDialog.
                    Builder(this, message)
                    .setTitle("权限请求")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .build().show();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing savedInstanceState lets the map view restore itself; onResume, onPause,
        // onSaveInstanceState and onDestroy below pass on the rest of its lifecycle.
        mMapView.onCreate(savedInstanceState);// 必须要写
        LogUtils.info("---MapDAYFragment------onViewCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        // mMapView is null once unbind has run in onDestroyView, and these checks guard against
        // that.
        if (mMapView != null) {
            mMapView.onResume();
            LogUtils.info("---MapDAYFragment------onResume");
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
            LogUtils.info("---MapDAYFragment------onPause");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
            LogUtils.info("---MapDAYFragment------onDestroy");
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
        LogUtils.info("---MapDAYFragment------onDestroy");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding through the generated ViewBinder fills the @BindView fields; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null) {
            // The map view is destroyed here while the field still holds it; unbind then sets the
            // field to null.
            mMapView.onDestroy();
        }
        // unbind throws IllegalStateException if it has already run, so it must be called once per
        // bind.
        unbinder.unbind();
    }

}
