/*
 * Shows a map of hourly-rental branches, where each branch is drawn as a car, station or
 * charging-pile marker, and lets the user pick one to rent from. initViews builds a MapSelector
 * from stored coordinates and the city id, sets up the AMap once, moves the camera to the city and
 * requests the branch list. The reply sets isOpen, adds a centre marker after a delay and draws
 * branch markers, but only once onMapLoaded has set mapLoaded; otherwise onMapLoaded draws the
 * saved list. Tapping a marker or the use-car button opens UseCarActivity with nearType and
 * branchId. Sticky EventBus events for city changes, page switches and refresh requests call
 * refreshMapData, which picks a full reload or a status-only request from the stored HOUR_TO_KEY
 * value. The TextureMapView must be sent every lifecycle call, and each of those calls guards
 * against the field being null after unbind.
 */
package com.dalribex.ycx.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.activity.MainActivity;
import com.dalribex.ycx.activity.MalfunctionActivity;
import com.dalribex.ycx.activity.MyTripActivity;
import com.dalribex.ycx.activity.ScanActivity;
import com.dalribex.ycx.activity.UseCarActivity;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.HourRentRequest;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.MapDataNew;
import com.dalribex.ycx.net.result.MapDataNew.MapDataLisBean.BranchBean;
import com.dalribex.ycx.net.result.MapSelector;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.callback.CenterCallback;
import com.garsanex.dependencieslib.helper.MapSearchHelper;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页地图
 * 1.启动地图，定位当前城市
 * 2.请求车辆位置信息
 * 3.显示车位的信息
 */
public class MapHourFragment extends BaseFragment implements AMap.InfoWindowAdapter,
        AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener {

    /**
     * These view fields are filled by ButterKnife in onCreateView and set back to null by unbind
     * in onDestroyView.
     */
    @BindView(R.id.tv_returnArea)
    TextView tvReturnArea;
    @BindView(R.id.ll_returnArea)
    LinearLayout llReturnArea;
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.tv_scan)
    TextView mTvScan;
    @BindView(R.id.iv_warn)
    ImageView ivWarn;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.rl_refresh)
    RelativeLayout rlRefresh;
    @BindView(R.id.sdv_map_location)
    SimpleDraweeView sdvMapLocation;
    @BindView(R.id.tv_take_car)
    TextView tvTakeCar;
    @BindView(R.id.ll_take_car)
    LinearLayout llTakeCar;
    @BindView(R.id.tv_return_car)
    TextView tvReturnCar;
    @BindView(R.id.ll_return_car)
    LinearLayout llReturnCar;
    @BindView(R.id.cb_same)
    CheckBox cbSame;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.bt_use_car)
    Button btUseCar;
    @BindView(R.id.ll_check_location)
    LinearLayout llCheckLocation;
    @BindView(R.id.btn_to_car)
    Button mBtnToCar;
    @BindView(R.id.iv_person_service)
    ImageView mImageBtnPersonService;

    /**
     * Set from "page_index" events; the value 1 means the map page is showing, and it gates error
     * toasts, the locate button and event-driven refreshes.
     */
    private int pageIndex;
    private Unbinder unbinder;
    /**
     * Taken from mMapView only once, in initViews, and reused by every drawing and camera call
     * after that.
     */
    private AMap aMap;
    /**
     * Set only by onMapLoaded; until then requestBranchList stores branches without drawing them.
     */
    private boolean mapLoaded = false;
    /**
     * Assigned both by refreshCenterMarker, with the centre marker, and by showBranchMarkers, with
     * each branch marker in turn, so updateCenterMarkerInfo acts on whichever was assigned last.
     */
    private Marker currentMarker; // 中心点标记
    /**
     * Holds the branch markers added by showBranchMarkers; the list is emptied on every reload so
     * old markers are not counted twice.
     */
    private List<Marker> markers = new ArrayList<>();
    private List<BranchBean> branches = new ArrayList<>();
    /**
     * Comes from the server reply: 0 makes the centre marker show the apply-for-open info window,
     * and any other value hides it.
     */
    private int isOpen;
    private MapSelector mapSelector;
    private String clickLat = "";
    private String clickLng = "";
    private String branchId;
    /**
     * Sent to UseCarActivity as "isNear": 1 from the use-car button, 2 after a car marker is
     * tapped, 0 after any other marker, and -1 until one of these happens.
     */
    private int nearType = -1;
    /**
     * Map centre set by locateCity and read by refreshCenterMarker, so locateCity must have set it
     * before that delayed task runs.
     */
    private LatLng location;
    /**
     * Set by locateCity and only read by a log line in showBranchMarkers.
     */
    private boolean sameCity;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_map_hour;
    }

    /**
     * The selector centre is the stored "lng,lat" text; for example, map_lng 116.4 and map_lat
     * 39.9 give "116.4,39.9", and two empty values give ",". The city id falls back to 1503 when
     * none is stored.
     */
    @Override
    protected void initViews() {
        // 获取地图搜索条件
        mapSelector = new MapSelector("0", "0", "500", preferences.getString("map_lng", "") + "," +
                preferences.getString("map_lat", ""), String.valueOf(preferences.getInt(AppConstants.KEY_CITY_ID, 1503)), "ECON", "AUTO");

        // The null check keeps the map set-up and the listener registration to a single pass for
        // as long as this fragment instance keeps aMap.
        if (aMap == null) {
            aMap = mMapView.getMap();
            initMap();
            aMap.setOnMarkerClickListener(this);
        }

        //如果存储了还车区域，显示
        String customArea = (String) SharedPreferencesUtils.get(getActivity(), "custom_return_area", "");
        // The return-area bar appears only when a non-empty area name was stored earlier;
        // otherwise it is removed from the layout.
        if (!TextUtils.isEmpty(customArea)) {
            tvReturnArea.setText(customArea);
            llReturnArea.setVisibility(View.VISIBLE);
        } else llReturnArea.setVisibility(View.GONE);

        // Must come after the aMap block, because setClickListeners also installs the info-window
        // adapter on aMap.
        setClickListeners();
        locateCity();
        // Uses the mapSelector built at the top of this method for its request fields.
        requestBranchList();
    }

    /**
     * 设置各种点击事件的监听
     */
    private void setClickListeners() {
        // 返回车控页面
        mBtnToCar.setOnClickListener(this);
        //故障上报
        ivWarn.setOnClickListener(this);
        //行程列表
        rlRefresh.setOnClickListener(this);
        //当前位置居中
        sdvMapLocation.setOnClickListener(this);
        //使用车辆
        btUseCar.setOnClickListener(this);
        //扫一扫
        mTvScan.setOnClickListener(this);
        // 联系客服
        mImageBtnPersonService.setOnClickListener(this);
        // 设置infowindow
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // One shared handler for the views registered in setClickListeners, switched on the
        // clicked view's id.
        switch (v.getId()) {
            case R.id.btn_to_car://返回用车页面
                // Opens the car-control page only when the stored HOUR_TO_KEY is non-zero; the
                // stored vehicle id, order number, status and take-car flag are passed on, with 0
                // or "" when they are missing.
                if (preferences.getInt("HOUR_TO_KEY", 0) != 0) {
                    CarControllerActivity.start(getActivity(), preferences.getInt("publishHourVehId", 0),
                            preferences.getString("hourOrderNo", ""), 0, preferences.getInt("hourStatus", 0),
                            preferences.getInt("isComeTakeCar", 0));
                }
                break;
			case R.id.sdv_map_location://小地图定位按钮
				CommonUtils.UmengMap(getActivity(), "location", "userid", ServerApi.USER_ID);
				// Re-centres on the stored coordinates at zoom 16, but only while the map page is
				// the one showing; parseDoubleSafe turns the stored strings into numbers.
				if (pageIndex == 1)
					aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CommonUtils2.parseDoubleSafe(preferences.getString("map_lat", "")),
							CommonUtils2.parseDoubleSafe(preferences.getString("map_lng", ""))), 16));
				break;
            case R.id.tv_scan:
                // An empty USER_ID means no one is logged in, so the login page opens instead of
                // the scanner.
                if (TextUtils.isEmpty(ServerApi.USER_ID)) {
                    openPage(LoginActivity.class);
                } else {
                    checkCameraPermission();
                }
                break;
            case R.id.iv_person_service:
                // 联系客服
                if (!TextUtils.isEmpty(ServerApi.SERVICE_PHONE_NUM))
                    showCallDialog();
                break;
			case R.id.bt_use_car://使用车辆
				CommonUtils.UmengMap(getActivity(), "findVeh", "type", "hour");
				// 1 asks UseCarActivity for the nearest pick-up, not for a branch the user tapped.
				nearType = 1;//就近取车
				openUseCar();
				break;
			case R.id.iv_warn:
				if (TextUtils.isEmpty(ServerApi.USER_ID)) {
				openPage(LoginActivity.class);
			} else {
				MobclickAgent.onEvent(getActivity(), "breakdown");
				openPage(MalfunctionActivity.class);
			}
				break;
			case R.id.rl_refresh://进入行程列表activity
				if (TextUtils.isEmpty(ServerApi.USER_ID)) {
				openPage(LoginActivity.class);
			} else {
				// cancelRemind is a static value on MainActivity; while it is still empty, a toast
				// asks the user to wait instead of opening the trip list.
				if(!TextUtils.isEmpty(MainActivity.cancelRemind)){
					Bundle bundle = new Bundle();
					bundle.putString("cancelRemind", MainActivity.cancelRemind);
					openPageWithExtras(MyTripActivity.class, bundle);
				}else{
					ToastUtils.show(getActivity(), "正在获取数据，请稍后~");
				}
			}
				break;
            default:
                break;
        }
    }

    // 联系客服弹框
    private void showCallDialog() {
        // The dialog is shown first and its window content is then replaced with this inflated
        // layout, so the views found below come from that layout.
        final RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
        Button dialog_cancel = (Button) view.findViewById(R.id.dialog_cancel);
        Button dialog_ok = (Button) view.findViewById(R.id.dialog_ok);
        ImageView iv_dialog_title = (ImageView) view.findViewById(R.id.iv_dialog_title);

        iv_dialog_title.setImageResource(R.mipmap.ic_laugh_d);
        // The message is a string resource followed by the service number, which onClick has
        // already checked is not empty.
        tvMessage.setText(getString(R.string.str_check_ok) + ServerApi.SERVICE_PHONE_NUM);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call starts at once only when CALL_PHONE is already granted; otherwise only
                // the permission request is made.
                checkCallPermission();
                dialog.dismiss();
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void checkCallPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            callServicePhone();
        } else {
            //没权限 弹框获取权限
            String str = "联系客服" + getString(R.string.request_call_phone_permission);
            // Uses request code 0, the same code as the camera request in checkCameraPermission.
            EasyPermissions.requestPermissions(this, str, 0, perms);
        }
    }

    // 拨打电话
    private void callServicePhone() {
        // ACTION_CALL dials straight away instead of opening the dialer, which is why the
        // CALL_PHONE permission is checked first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ServerApi.SERVICE_PHONE_NUM));
        startActivity(intent);
    }

    /**
     * branchId is sent both as the pick-up and the return branch; branchLat and branchLng come
     * from the stored map position, not from the tapped branch.
     */
    private void openUseCar() {
        Bundle bundle = new Bundle();
        bundle.putInt("isNear", nearType);
        bundle.putString("branchId", branchId);
        bundle.putString("retBranchId", branchId);
        bundle.putParcelable("mapSelector", mapSelector);
        bundle.putString("clickLat", clickLat);
        bundle.putString("clickLng", clickLng);
        bundle.putString("branchLat", preferences.getString("map_lat", ""));
        bundle.putString("branchLng", preferences.getString("map_lng", ""));
        openPageWithExtras(UseCarActivity.class, bundle);
    }

    /**
     * 检查相机权限
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void checkCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        // The scanner opens only with the CAMERA permission; otherwise the rationale text is shown
        // with the permission request.
        if (EasyPermissions.hasPermissions(activity, perms)) {
            openPage(ScanActivity.class);
        } else {
            //没权限 弹框获取权限
            String str = getString(R.string.request_camera_pession1);
            EasyPermissions.requestPermissions(this, str, 0, perms);
        }
    }

    /**
     * 请求站点列表数据
     */
    private void requestBranchList() {
        // The first argument is fixed at "0"; the rest are copied from mapSelector, so a city
        // change must update mapSelector before this runs.
        HourRentRequest request = new HourRentRequest("0", mapSelector.getPriceStart(), mapSelector.getPriceEnd(), mapSelector.getCenter(),
                mapSelector.getCity(), mapSelector.getGearBox(), mapSelector.getVehType());
        netManager.getData(ServerApi.Api.GET_BRANCH_LIST_NEW, request, new JsonCallback<MapDataNew.MapDataLisBean>(MapDataNew.MapDataLisBean.class) {
            @Override
            public void onSuccess(MapDataNew.MapDataLisBean t, Call call, Response response) {
                // An answer that comes after the fragment has left its activity has no screen to show on.
                if (getActivity() == null) return;
                // The log line reads response.body(), so the reply must carry a body.
                LogUtils.d("---MapHourFragment---地图数据：" + response.body().toString());
                // A null parsed reply leaves the map and isOpen as they were.
                if (t != null) {
                    isOpen = t.getIsOpen();
                    // Schedules the centre marker 500 ms later, so the aMap.clear below runs first
                    // and does not remove it.
                    refreshCenterMarker();

                    if (t.getBranchList() != null) {
                        // clear removes everything on the map, fences included; showBranchMarkers
                        // redraws the fences before the branches.
                        aMap.clear();
                        for (Marker marker : markers) {
                            marker.destroy();
                        }
                        markers.clear();
                        branches.clear();
                        // branches now refers to the reply's list, which onMapLoaded reads if the
                        // map loads later.
                        branches = t.getBranchList();
                        // If the map has not finished loading, the branches are kept and
                        // onMapLoaded draws them when it sets the flag.
                        if (mapLoaded)
                            showBranchMarkers(branches);
                    }
                }
            }

            @Override
            public void onErrors(String errCode, String msg) {
                // Errors show a toast only while the map page is showing, so background refreshes
                // stay silent.
                if (pageIndex == 1)
                    ToastUtils.show(getActivity(), msg);
            }
        });
    }

    // 刷新中心点标志位
    private void refreshCenterMarker() {
        // The Handler posts to the looper of the calling thread; each run adds a new marker at
        // location, using the transparent icon bg_trasn.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOpen == 0) {
                    // With isOpen 0 the adapter is reinstalled so that getInfoWindow supplies the
                    // apply-for-open view, and that window is shown straight away.
                    currentMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_trasn)).position(location));
                    aMap.setInfoWindowAdapter(MapHourFragment.this);
                    currentMarker.showInfoWindow();
                } else {
                    // With the adapter removed, no apply-for-open window can appear for any
                    // marker.
                    aMap.setInfoWindowAdapter(null);
                    currentMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_trasn)).position(location));
                    currentMarker.hideInfoWindow();
                }
            }
        }, 500);
    }

    // 更新中心点标志位的infowindow
    private void updateCenterMarkerInfo() {
        // currentMarker is null until a marker has been added, and the resulting
        // NullPointerException is caught and printed here.
        try {
            if (isOpen == 0)
                currentMarker.showInfoWindow();
            else
                currentMarker.hideInfoWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示站点Marker
     */
    private void showBranchMarkers(List<BranchBean> branchBeens) {
        // Fence shapes are drawn before the branch markers, and this also restores them after
        // aMap.clear.
        CommonUtils.setFenceList(netManager, preferences, aMap);
        LogUtils.d("是否是相同城市" + sameCity);
        // When HOUR_TO_KEY is 1 no branch markers are drawn; only the fences remain.
        if (preferences.getInt("HOUR_TO_KEY", 0) != 1) {
            for (BranchBean branch : branchBeens) {
                // A null branch is skipped and adds no marker.
                if (branch != null) {
                    // Car points use the red icon when isRedBag is non-zero and are
                    // centre-anchored; no count is shown for them.
                    if (branch.getBranchType().equals("0")) {//车辆
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(branch.getIsRedBag() == 0 ?
                                createMarkerView(R.mipmap.ic_car, branch.getVehCount(), branch.getBranchType())
                                : createMarkerView(R.mipmap.ic_car_red, branch.getVehCount(), branch.getBranchType()));
                        // Double.valueOf throws NumberFormatException on a non-numeric lat or lng,
                        // which stops drawing the rest of the list.
                        currentMarker = aMap.addMarker(new MarkerOptions()
                                .anchor(0.5f, 0.5f)
                                .position(new LatLng(Double.valueOf(branch.getLat()),
                                        Double.valueOf(branch.getLng())))
                                .icon(bitmapDescriptor));
                        currentMarker.setZIndex(-1);
                    } else if (branch.getBranchType().equals("BRAN")) {//站点
                        // A station with count "0" gets the gray icon and z-index -2, so stations
                        // that have cars (z-index -1) draw above it.
                        if (branch.getVehCount().equals("0")) {
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(createMarkerView(R.mipmap.location_gray, branch.getVehCount(), branch.getBranchType()));
                            currentMarker = aMap.addMarker(new MarkerOptions()
                                    .anchor(0.5f, 0.9f)
                                    .position(new LatLng(Double.valueOf(branch.getLat()),
                                            Double.valueOf(branch.getLng())))
                                    .icon(bitmapDescriptor));
                            currentMarker.setZIndex(-2);
                        } else {
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(createMarkerView(R.mipmap.location_blue, branch.getVehCount(), branch.getBranchType()));
                            currentMarker = aMap.addMarker(new MarkerOptions()
                                    .anchor(0.5f, 0.9f)
                                    .position(new LatLng(Double.valueOf(branch.getLat()),
                                            Double.valueOf(branch.getLng())))
                                    .icon(bitmapDescriptor));
                            currentMarker.setZIndex(-1);
                        }
                    } else if (branch.getBranchType().equals("ELEC")) {//电桩
                        if (branch.getVehCount().equals("0")) {
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(createMarkerView(R.mipmap.image_charge_file_empty, branch.getVehCount(), branch.getBranchType()));
                            currentMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f)
                                    .position(new LatLng(Double.valueOf(branch.getLat()), Double.valueOf(branch.getLng()))).icon(bitmapDescriptor));
                            currentMarker.setZIndex(-2);
                        } else {
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(createMarkerView(R.mipmap.image_charge_file, branch.getVehCount(), branch.getBranchType()));
                            currentMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f)
                                    .position(new LatLng(Double.valueOf(branch.getLat()), Double.valueOf(branch.getLng()))).icon(bitmapDescriptor));
                            currentMarker.setZIndex(-1);
                        }
                    }
                    // onMarkerClick splits this text on commas and reads index 1 as the id and
                    // index 2 as the type; for example, "North Gate,17,BRAN,..." gives id 17 and
                    // type BRAN, so a name must contain no comma for those positions to hold.
                    currentMarker.setObject(branch.getBranchName() + "," + branch.getBranchId() + "," + branch.getBranchType() + "," + branch.getBranchAddress() + "," + branch.getLat() + "," + branch.getLng() + "," + branch.getBranchId());
                    markers.add(currentMarker);
                }
                LogUtils.d("地图标志图");
            }
        }
    }

    // Marker view
    private View createMarkerView(int markType, String count, String branchType) {
        // A new view is inflated for every marker, because BitmapDescriptorFactory.fromView
        // renders it into a separate bitmap.
        View markView = View.inflate(activity, R.layout.map_marker, null);
        SimpleDraweeView sdv_map_marker = (SimpleDraweeView) markView.findViewById(R.id.sdv_map_marker);
        TextView tv_num = (TextView) markView.findViewById(R.id.tv_num);
        tv_num.setVisibility(View.VISIBLE);
        // A markType of 0 keeps the layout's own default image.
        if (markType != 0)
            sdv_map_marker.setImageResource(markType);
        // Car markers hide the count; for other types a count of "3" shows "3" in the master
        // colour, while an empty, null or "0" count shows "0" in the not-exist colour.
        if (branchType.equals("0")) {//车辆
            tv_num.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(count) && !count.equals("0")) {//车辆数量不为0
                tv_num.setText(count);
                tv_num.setTextColor(getResources().getColor(R.color.master_color));
            } else {
                tv_num.setText("0");
                tv_num.setTextColor(getResources().getColor(R.color.text_map_point_not_exist_color));
            }
        }
        return markView;
    }

    // 定位城市，默认是当前地址所在的城市
    private void locateCity() {
        // The selected city is compared with map_city_name; when they differ, the city is geocoded
        // through a district search and its centre is used; when they match, the stored
        // coordinates are used. Both paths zoom to 11.
        if (!preferences.getString(AppConstants.KEY_CITY_NAME, getString(R.string.cc_sp_defaultcity)).equals(preferences.getString("map_city_name", getString(R.string.cc_sp_defaultcity)))) {
            MapSearchHelper.getInstance().searchDistrict(getActivity(),
                    preferences.getString(AppConstants.KEY_CITY_NAME, activity.getString(R.string.map_sp_defaultcity)),
                    new CenterCallback() {
                        @Override
                        public void onCenterReceived(LatLonPoint latLonPoint) {
                            // This runs when the search callback fires, so location stays unset
                            // until the district search answers.
                            sameCity = false;
                            location = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                            aMap.animateCamera(CameraUpdateFactory
                                    .newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 11));
                        }
                    });
        } else {
            // The same-city branch sets location and moves the camera 500 ms later on a posted
            // task.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sameCity = true;
                    location = new LatLng(CommonUtils2.parseDoubleSafe(preferences.getString("map_lat", "")),
                            CommonUtils2.parseDoubleSafe(preferences.getString("map_lng", "")));
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 11));
                }
            }, 500);
        }
    }
    // 初始化地图数据
    private void initMap() {
        // 加载自定义地图
        loadMapStyle(getActivity());
        // 响应Marker点击事件
        aMap.setOnMarkerClickListener(this);
        // Needed so that mapLoaded gets set and any branches that arrived before the map loaded
        // are drawn.
        aMap.setOnMapLoadedListener(this);
        UiSettings mUiSettings = aMap.getUiSettings();
        // The zoom, my-location and scale controls are hidden and rotation gestures are disabled;
        // the fragment's own locate button is used instead.
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // Runs after setMyLocationType, and setLocationStyle sets its own location type on the
        // style.
        setLocationStyle();
    }

    // 加载地图样式
    private void loadMapStyle(Context context) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        String filePath = null;
        try {
            // The style asset is copied into internal storage because setCustomMapStylePath takes
            // a file path, not an asset stream.
            inputStream = context.getAssets().open("style.data");
            // available() is used as the full size, and the whole asset is read in a single call.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            filePath = context.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/style.data");
            // Any earlier copy is deleted so the file written below holds only the current asset
            // bytes.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 设置自定义地图样式
        aMap.setCustomMapStylePath(filePath + "/style.data");
    }

    // 设置当前位置显示样式
    private void setLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_arrow));
        // The icon is centred on the position, and the accuracy circle is made invisible with
        // transparent colours and zero width.
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 圆圈颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 圆圈填充颜色
        myLocationStyle.strokeWidth(0);
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        // Turns on the location layer drawn with the style set just above.
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // EventBus throws if the same subscriber registers twice, hence the check; as a sticky
        // subscriber, this fragment receives the last sticky MessageEvent on registering.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is the one ButterKnife binds against.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定Butterknife
        unbinder = ButterKnife.bind(this, view);
        // 创建地图
        mMapView.onCreate(savedInstanceState);

        // mMapView is available only after bind, so the map's onCreate has to follow it.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this destroy, unbind sets mMapView to null, so the check in onDestroy skips a
        // second destroy.
        if (mMapView != null)
            mMapView.onDestroy();
        unbinder.unbind();
    }

    // 申请开通服务
    private void applyForOpenService() {
        // The loading dialog is dismissed in both the success and the error callback.
        LoadingDialog.getInstance().show(getActivity());
        // -1 is sent as the city id when none is stored.
        UserRequest request = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN, preferences.getInt(AppConstants.KEY_CITY_ID, -1));
        netManager.getData(ServerApi.Api.APPLY_FOR_OPEN_SERVICE, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(getActivity());
                ToastUtils.show(getActivity(), getMessage());
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                super.onErrors(errorCode, msg);
				LoadingDialog.getInstance().dismiss(getActivity());
				ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * EventBus NewMainActivity_location_change：tag  定位城市成功   tag.equals("1")  城市切换成功
     * page_index 页面切换到地图页面     ：tag page_index
     * EVENT_BUS_MAP_REFRESH：tag   刷新地图
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void locationChange(MessageEvent event) {
        // Sticky events are handled on the main thread, so the view changes below are made on the
        // UI thread.
        switch (event.getTag()) {
            case "NewMainActivity_location_change":    //tag.equals("1")  城市切换成功
                // Only the city id in mapSelector is updated here; the centre text keeps the value
                // built in initViews.
                if ("1".equals((String) event.getT()) && mMapView != null) {
                    mapSelector.setCity(String.valueOf(preferences.getInt(AppConstants.KEY_CITY_ID, -1)));
                    locateCity();
                    refreshMapData();    //刷新地图
                }
                break;
            case "page_index"://页面切换到地图页面
                // The payload must be an Integer, or this cast throws.
                this.pageIndex = (int) event.getT();
                if (pageIndex == 1 && mMapView != null) {
                    refreshMapData();
                }
                //移除粘性事件
                MessageEvent messageEvent = EventBus.getDefault().getStickyEvent(MessageEvent.class);
                if (messageEvent != null) {
                    EventBus.getDefault().removeStickyEvent(messageEvent);
                }
                break;
            case "EVENT_BUS_MAP_REFRESH": // 刷新地图
                if (pageIndex == 1 && mMapView != null)
                    refreshMapData();
                break;
            case "CarControllerActivity_return_car": // 在车控页面还车
                // The field is null once the views have been unbound, and then the event is
                // ignored.
                if (mBtnToCar == null)
                    break;
                mBtnToCar.setVisibility(View.GONE);
                llCheckLocation.setVisibility(View.VISIBLE);
                mTvScan.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMapLoaded() {
        // Second drawing path, for branch lists that arrived before the map finished loading.
        mapLoaded = true;
        if (!branches.isEmpty())
            showBranchMarkers(branches);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers without a tag, such as the centre marker, return false so the map's default
        // handling applies.
        if (marker.getObject() == null)
            return false;
        String whichMarker = (String) marker.getObject();
        if (!TextUtils.isEmpty(whichMarker)) {
            String[] markerInfo = whichMarker.split(",");
            // The positions come from the tag built in showBranchMarkers, with the id at index 1
            // and the type at index 2.
            branchId = markerInfo[1];
            String branchType = markerInfo[2];

            if (marker != null) {
                if (branchType.equals("0")) {//车
                    nearType = 2; //指定车辆
                } else {
                    nearType = 0;
                }
                openUseCar();
            }
        }
        // Returning true consumes the tap on tagged markers.
        return true;
    }

    /**
     * 刷新地图
     */
    private void refreshMapData() {
        // With HOUR_TO_KEY at 1, markers are cleared, fences are redrawn and only the open status
        // is requested; otherwise the whole branch list is fetched again.
        if (preferences.getInt("HOUR_TO_KEY", 0) == 1) {
            mBtnToCar.setVisibility(View.VISIBLE);
            mTvScan.setVisibility(View.GONE);
            // clear removes every overlay, so the fences are added back on the next line.
            aMap.clear();
            CommonUtils.setFenceList(netManager, preferences, aMap);
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
            requestBranchStatus();
        } else {
            // The scan button is hidden on both paths; only the to-car button differs.
            mTvScan.setVisibility(View.GONE);
            mBtnToCar.setVisibility(View.GONE);
            requestBranchList();
        }
    }

    /*请求站点状态*/
    private void requestBranchStatus() {
        // The same request as requestBranchList, but from the reply only isOpen is used, to toggle
        // the current marker's info window; no markers are redrawn.
        HourRentRequest request = new HourRentRequest("0", mapSelector.getPriceStart(), mapSelector.getPriceEnd(), mapSelector.getCenter(),
                mapSelector.getCity(), mapSelector.getGearBox(), mapSelector.getVehType());
        netManager.getData(ServerApi.Api.GET_BRANCH_LIST_NEW, request, new JsonCallback<MapDataNew.MapDataLisBean>(MapDataNew.MapDataLisBean.class) {
            @Override
            public void onSuccess(MapDataNew.MapDataLisBean t, Call call, Response response) {
                if (t != null) {
                    isOpen = t.getIsOpen();
                    updateCenterMarkerInfo();
                }
            }

            @Override
            public void onErrors(String errCode, String msg) {
                if (pageIndex == 1)
                    ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * 生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        // TextureMapView must get each lifecycle call, and the null check covers the time after
        // unbind.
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
        // Like the other lifecycle methods, this call checks mMapView for null; unbind in
        // onDestroyView sets it to null.
        if (mMapView != null)
            mMapView.onSaveInstanceState(outState);
        LogUtils.print("---MapHourFragment------onDestroy");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Normally null here, because unbind in onDestroyView ran first, so the map is destroyed
        // once.
        if (mMapView != null)
            mMapView.onDestroy();
        // Unregistered here, not in onDestroyView, so events are still received while the fragment
        // instance lives without its view.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 设置Infowindow点击事件
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Used for whichever marker asks for an info window while this adapter is installed;
        // refreshCenterMarker installs it only when isOpen is 0.
        View infoView = View.inflate(getActivity(), R.layout.layout_apply_for_open, null);
        TextView tvNotice = (TextView) infoView.findViewById(R.id.tv_notice);
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap asks a logged-out user to log in first; otherwise it applies to open the
                // service in the stored city.
                if (TextUtils.isEmpty(ServerApi.USER_ID))
                    openPage(LoginActivity.class);
                else
                    applyForOpenService();
            }
        });

        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Because getInfoWindow always returns a view, this is not used for content.
        return null;
    }
}
