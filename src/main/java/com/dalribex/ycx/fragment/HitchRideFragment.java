/*
 * Shows a map centred on the device's location, with a header card for the signed-in user, and
 * moves between a passenger view and a driver view. The map's location layer calls activate, which
 * starts a location request; the first fix centres the camera and starts the header hiding while
 * the map moves. onResume and a login result reload the header through loadUserInfo. The switch
 * button calls switchIdentity, which asks the server for the other identity and flips isPassenger
 * only when the returned status is 1. isPassenger picks the flag sent to the server and the
 * "isIdentity" extra given to the screens this fragment opens.
 */
package com.dalribex.ycx.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.CertificationOwnerActivity;
import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.activity.PendingOrderActivity;
import com.dalribex.ycx.activity.ReleaseStrokeActivity;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.dialog.MessageDialog;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.dalribex.ycx.utils.AtyContainer;
import com.dalribex.ycx.utils.GaodeLocationUtil;
import com.dalribex.ycx.utils.GlobalData;
import com.dalribex.ycx.utils.Utils;
import com.dalribex.ycx.view.RoundAngleImageView;
import com.bumptech.glide.Glide;

import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

public class HitchRideFragment extends BaseFragment implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {

    Unbinder unbinder;
    private MyLocationStyle myLocationStyle;
    private AMap aMap;
    @BindView(R.id.iv_headview)
    RoundAngleImageView iv_headview;
    @BindView(R.id.name)
    TextView tv_name;
    @BindView(R.id.identity)
    TextView identity;
    @BindView(R.id.order_form)
    TextView order_form;
    @BindView(R.id.switching)
    TextView switching;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;

    @BindView(R.id.tv_introduced_march)
    TextView tv_introduced_march;
    @BindView(R.id.tv_pick_passengers)
    TextView tv_pick_passengers;
    @BindView(R.id.map)
    MapView mMapView;

    private UiSettings uiSettings;
    private View rootView3 = null;
    /**
     * Set in activate before the location request starts, so the fix callback can pass the
     * location to the map's location layer.
     */
    private OnLocationChangedListener onLocationChangedListener = null;
    private GeocodeSearch geocodeSearch;
    private String userId;
    private boolean firstLoad = true;
    /**
     * Starts false, and only switchIdentity changes it. It selects the 0/1 flag sent to
     * getRideMessage and the "isIdentity" extra passed to ReleaseStrokeActivity and
     * PendingOrderActivity.
     */
    private boolean isPassenger = false;
    /**
     * The "status" value from the last getRideMessage reply. switchIdentity branches on it.
     */
    private int driverStatus = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before mMapView is touched, because the field is only filled by
        // ButterKnife.bind.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        // The MapView gets each of the host's lifecycle calls (onCreate, onResume, onPause,
        // onSaveInstanceState, onDestroy) so that the map can keep its own state.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        return contentView;

    }
    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_hitch_ride;
    }

    @Override
    protected void initViews() {
        setClickListeners(rootView3);
        initMap(rootView3);
    }



    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void initMap(View view) {
        aMap = mMapView.getMap();
        // Zoom 15 is set before any location fix, and the location callback keeps that zoom when
        // it recentres.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
        // An empty userId means no one is logged in. Every button then sends the user to login,
        // and the header shows default data.
        userId = GlobalData.getInstance().getUserId();
        // Enabling the location layer here leads the map to call activate, which starts locating.
        initLocationStyle();
    }

    protected void setClickListeners(View view) {
        tv_introduced_march.setOnClickListener(this);
        tv_pick_passengers.setOnClickListener(this);
        switching.setOnClickListener(this);
        order_form.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each of the four buttons first checks userId. If it is empty, LoginActivity is started
        // with request code 103, and the reply is handled in onActivityResult.
        switch (v.getId()) {
            case R.id.tv_pick_passengers:
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 103);
                    animatePageEnter();
                } else {
                    // This button and tv_introduced_march open the same screen. Only one of them
                    // is visible at a time, set by switchIdentity.
                    startActivity(new Intent(getActivity(), ReleaseStrokeActivity.class).putExtra("isIdentity", isPassenger));
                }
                break;
            case R.id.tv_introduced_march:
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 103);
                    animatePageEnter();
                } else {
                    startActivity(new Intent(getActivity(), ReleaseStrokeActivity.class).putExtra("isIdentity", isPassenger));
                }
                break;
            case R.id.switching:
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 103);
                    animatePageEnter();
                } else {
                    switchIdentity();
                }

                break;
            case R.id.order_form:
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 103);
                    animatePageEnter();
                } else {
                    startActivity(new Intent(getActivity(), PendingOrderActivity.class).putExtra("isIdentity", isPassenger));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Styles the location marker and then hands this fragment to the map as its location source.
     * This needs aMap, so it runs only after initMap has fetched the map.
     */
    private void initLocationStyle() {
        if (aMap != null) {
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_locate_point));
            myLocationStyle.strokeColor(Color.TRANSPARENT);
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);
            // An anchor of (0.5, 0.5) puts the icon's centre on the position. The transparent
            // stroke and fill hide the accuracy circle.
            myLocationStyle.anchor(0.5f, 0.5f);
            myLocationStyle.strokeWidth(1);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setLocationSource(this);//设置定位监听
            // Turning the layer on after setLocationSource makes the map call activate on this
            // fragment.
            aMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 104 reloads the user. Any other result, including a cancelled login,
        // leaves userId and the header as they were.
        if (resultCode == 104) {
            userId = GlobalData.getInstance().getUserId();
            loadUserInfo();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The message card stays hidden while the camera moves and comes back in
        // onCameraChangeFinish.
        ll_msg.setVisibility(View.GONE);

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        ll_msg.setVisibility(View.VISIBLE);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener;
        // Each activation starts a new location request through GaodeLocationUtil.
        startLocation5();
    }

    /**
     * 开始定位，定位成功后把地图移到当前位置
     */
    private void startLocation5() {
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
            @Override
            public void locationResult(AMapLocation aMapLocation) {
                // The camera is moved first. Then the fix is given to the map's location layer so
                // the marker is drawn.
                moveCameraTo(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                onLocationChangedListener.onLocationChanged(aMapLocation);
                // The camera listener is registered only here, so the card does not toggle during
                // moves before the first fix.
                aMap.setOnCameraChangeListener(HitchRideFragment.this);
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                final CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15f, 0, 0));
                // The same move is also set to run when the map finishes loading, in case this fix
                // arrives before the map is ready.
                aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                    @Override
                    public void onMapLoaded() {
                        aMap.animateCamera(update);
                    }
                });
                aMap.animateCamera(update);
            }
        });
    }


    /**
     * Animates to the given point at zoom 15 with no tilt or bearing. It repeats the animation
     * once the map has loaded.
     */
    private void moveCameraTo(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        //地图移动到当前位置
        final CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0));
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.animateCamera(update);
            }
        });
        aMap.animateCamera(update);
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state goes into the same bundle that onCreateView later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);// 此方法必须重写
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();// 此方法必须重写
        // userId is read again on every resume, so a login or logout made on another screen shows
        // here when the user comes back.
        userId = GlobalData.getInstance().getUserId();
        AtyContainer.getInstance().finishAllActivity();
        // The header is reloaded on each resume, as well as after a login result.
        loadUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();// 此方法必须重写
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks to the map's default handling.
        return false;
    }

    //设置默认数据
    private void showDefaultInfo() {
        tv_name.setText("行云用户");
        order_form.setText("查看待处理订单");
        iv_headview.setImageResource(R.mipmap.icon_default);
    }

    //获取用户个人信息
    private void loadUserInfo() {
        // With no user, the default name, label and picture are shown and no request is sent.
        if (TextUtils.isEmpty(userId)) {
            showDefaultInfo();
        } else {
            showProgress("加载中...");
            // Asks for the current identity: 1 when isPassenger is true, otherwise 0.
            ServerApi2.getRideMessage(Utils.toInt(userId), isPassenger ? 1 : 0, new HttpUtils.ResultCallback<ResultData>() {

                @Override
                public void onResponse(ResultData data) {
                    // An answer that comes after the fragment has left its activity has no screen to show on.
                    if (getActivity() == null) return;
                    JSONObject jsonObject = data.getResultJsonObject();
                    String name = jsonObject.optString("name");
                    String headUrl = jsonObject.optString("headUrl");
                    int orderCount = jsonObject.optInt("orderCount");
                    // Stored only. This method does not branch on the status; switchIdentity does.
                    driverStatus = jsonObject.optInt("status");
                    firstLoad = false;
                    tv_name.setText(TextUtils.isEmpty(name) ? "行云用户" : name);
                    // The pending-order count goes into the label. For example, 3 gives
                    // "查看待处理订单（3个）".
                    order_form.setText(String.format(Locale.CHINA, "查看待处理订单（%d个）", orderCount));
                    // Glide shows the default picture until headUrl loads.
                    Glide.with(getActivity()).load(headUrl).placeholder(R.mipmap.icon_default).into(iv_headview);
                }

                @Override
                public void onError(Call call, String msg) {
                    super.onError(call, msg);
                    Utils.showToast(context, msg);
                }

                @Override
                public void onResult() {
                    super.onResult();
                    // Closes the progress view opened by showProgress before the request.
                    dismissProgress();
                }
            });
        }
    }

    //切换身份
    private void switchIdentity() {
        if (!TextUtils.isEmpty(userId)) {
            showProgress("加载中...");
            // Sends the opposite flag to loadUserInfo, so the reply describes the identity being
            // switched to. With isPassenger false this sends 1.
            ServerApi2.getRideMessage(Utils.toInt(userId), isPassenger ? 0 : 1, new HttpUtils.ResultCallback<ResultData>() {

                @Override
                public void onResponse(ResultData data) {
                    // An answer that comes after the fragment has left its activity has no screen to show on.
                    if (getActivity() == null) return;
                    JSONObject jsonObject = data.getResultJsonObject();
                    String name = jsonObject.optString("name");
                    String headUrl = jsonObject.optString("headUrl");
                    int orderCount = jsonObject.optInt("orderCount");
                    driverStatus = jsonObject.optInt("status");
                    // Statuses 0, 2 and 3 show a dialog and return, so the identity and header do
                    // not change. Status 1 flips the identity.
                    if (driverStatus == 0) {
                        showTipDialog("您尚未成为平台车主，请完成车主认证", driverStatus);
                        return;
                    } else if (driverStatus == 1) {
                        // The labels and the visible button are set from the old value of
                        // isPassenger, and then the flag is flipped. For example, false becomes
                        // true, with "车主身份" and tv_pick_passengers shown.
                        if (isPassenger) {
                            switching.setText("切换为车主");
                            identity.setText("乘客身份");
                            tv_pick_passengers.setVisibility(View.GONE);
                            tv_introduced_march.setVisibility(View.VISIBLE);
                            isPassenger = false;
                        } else {
                            switching.setText("切换为乘客");
                            identity.setText("车主身份");
                            tv_pick_passengers.setVisibility(View.VISIBLE);
                            tv_introduced_march.setVisibility(View.GONE);
                            isPassenger = true;
                        }
                    } else if (driverStatus == 2) {
                        showTipDialog("车主认证失败，请重新认证", driverStatus);
                        return;
                    } else if (driverStatus == 3) {
                        showTipDialog("正在审核中", driverStatus);
                        return;
                    }
                    // A status other than 0 to 3 also reaches this point. It updates the header
                    // without changing the identity.
                    firstLoad = false;
                    tv_name.setText(TextUtils.isEmpty(name) ? "行云用户" : name);
                    order_form.setText(String.format(Locale.CHINA, "查看待处理订单（%d个）", orderCount));
                    Glide.with(getActivity()).load(headUrl).placeholder(R.mipmap.icon_default).into(iv_headview);

                }

                @Override
                public void onError(Call call, String msg) {
                    super.onError(call, msg);
                    Utils.showToast(context, msg);
                }

                @Override
                public void onResult() {
                    super.onResult();
                    dismissProgress();
                }
            });
        }
    }

    private void showTipDialog(String content, final int status) {
        // For status 3 the cancel text is null. For statuses 0 and 2, confirming opens
        // CertificationOwnerActivity before the dialog closes.
        final MessageDialog dialog = new MessageDialog("提示", content, null, "确定", status == 3 ? null : "取消", false);
        dialog.show(getChildFragmentManager(), "MessageDialog");
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void onConfirm() {
                if (status == 3) {
                    dialog.dismiss();
                } else {
                    startActivity(new Intent(context, CertificationOwnerActivity.class));
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

}
