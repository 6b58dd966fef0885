/*
 * Shows a map of places where a car can be returned, with a bottom popup for the tapped place.
 * After the intent extras are read, the map is styled and configured once and the camera moves to
 * the end point from the extras. The return-area request then clears the map and adds one marker
 * per non-null branch, each carrying a six-entry string array. Tapping a marker fills the shared
 * popup from that array and wires its button to open route planning with the branch coordinates.
 * The map view receives the activity's own lifecycle callbacks.
 */
package com.dalribex.ycx.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.amap.api.services.core.LatLonPoint;
import com.dalribex.ycx.R;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.MapDataNew;
import com.dalribex.ycx.net.result.MapSelector;
import com.dalribex.ycx.net.result.ReturnCarAreaBean;
import com.dalribex.ycx.utils.CommonUtils;
import com.garsanex.dependencieslib.callback.CenterCallback;
import com.garsanex.dependencieslib.helper.MapSearchHelper;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：还车区域
 */
public class ReturnCarAreaActivity extends BaseActivity implements AMap.OnMapLoadedListener, AMap.OnMarkerClickListener {


    /**
     * Every map call here needs this bound; it is set in initView and must also receive the
     * activity's lifecycle callbacks.
     */
    @BindView(R.id.map)
    TextureMapView mMapView;
    /**
     * Set from the endLat and endLng extras when the camera move runs, and read only inside that
     * move.
     */
    private LatLng endLatLng;
    private AMap aMap;
    private MapSelector mapSelector;
    private Bundle extras;
    /**
     * Markers from the latest response; they are destroyed and the list emptied before each reload
     * so old branches do not linger.
     */
    private List<Marker> markers = new ArrayList<>();
    private List<MapDataNew.MapDataLisBean.BranchBean> branches= new ArrayList<>();
    /**
     * Holds only the most recently added marker; the full set is kept in markers.
     */
    private Marker branchMarker;
    /**
     * Created on the first marker tap and reused for every later tap, so its views keep the texts
     * of the last branch shown.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private Button navButton;
    /**
     * Coordinates of the branch in the popup, set on each tap whose marker carries a string array
     * and read when the navigation button is pressed.
     */
    private String endLng;
    private String endLat;
    private TextView branchNameText;
    private TextView branchAddressText;
    private TextView stopNumberText;
    private TextView branchDescText;
    /**
     * Anchor view for the popup, which is shown at its bottom edge.
     */
    @BindView(R.id.layout_main)
    LinearLayout mLayoutMain;

    @Override
    protected void initView() {
        setContentView(R.layout.act_return_car_area);
        // Binding has to follow setContentView so that the map and layout views exist to be found.
        ButterKnife.bind(this);
        initToolbar("还车区域");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards creation and saved state to the map view; mMapView must already be bound by
        // initView at this point.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The extras must not be null, because the next line reads from them directly.
        extras = getIntent().getExtras();
            // The end point is joined as "lng,lat", for example 120.1 and 30.2 become
            // "120.1,30.2". The city id falls back to a fixed default when none is stored.
            mapSelector = new MapSelector("0", "0", "500", extras.getString("endLng") + "," + extras.getString("endLat"),String.valueOf(preferences.getInt(AppConstants.cityIdKey, 1503)) , "ECON", "AUTO");

            // The null guard keeps the map from being configured twice if initData runs again.
            if (aMap == null) {
                aMap = mMapView.getMap();
                initMap();
                aMap.setOnMarkerClickListener(this);
            }
            // The camera move starts before the request, so the animation in addBranchMarkers can
            // replace it once data arrives.
            moveCameraToEndPoint();
            //请求网络  获取地图上标点
            loadReturnAreas();

    }
    /**
     * 获取地图数据
     *
     */
    private void loadReturnAreas() {
        // The request carries the user id and token held in ServerApi.
        UserRequest userRequest = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.CHECK_RETURN_CAR_AREA_URL, userRequest, new JsonCallback<ReturnCarAreaBean>(ReturnCarAreaBean.class) {

            @Override
            public void onSuccess(ReturnCarAreaBean result, Call call, Response response) {
                parseResponse(result, call, response);
            }

            @Override
            public void onErrors(String errCode, String message) {

            }

            // Acts only when both the result and its return locations are non-null; otherwise the
            // current markers stay. The map is cleared and the tracked markers destroyed before
            // any new marker is added.
            public void parseResponse(ReturnCarAreaBean dataList, Call call, Response response) {
                LogUtils.d("---MapHourFragment---地图数据：" + response.body().toString());
                if (dataList != null) {
                    if (dataList.getReturnLocs() != null) {
                        aMap.clear();
                        for (Marker marker : markers) {
                            marker.destroy();
                        }
                        markers.clear();
                        branches.clear();
                        addBranchMarkers(dataList);
                    }
                }
            }
        });
    }
    /**
     * 加载网点数据
     * @param dataList
     */
    private void addBranchMarkers(ReturnCarAreaBean dataList) {
        //加载电子围栏，并显示在地图上
        CommonUtils.setFenceList(netManager,preferences,aMap);
        // Fences are reloaded before the markers on every load because the map was just cleared.
        // Null entries in the branch list are skipped.
        for (ReturnCarAreaBean.BranchListBean branchesBean : dataList.getBranchList()) {
            if (branchesBean != null) {
                // Each marker gets its own inflated view, which is rendered into a bitmap icon.
                final View markerView = createMarkerView(R.mipmap.image_btn_return_car_point);
                final BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
                // The centered anchor puts the middle of the icon on the branch coordinates. These
                // are parsed from strings, so a non-numeric value throws NumberFormatException and
                // stops the loop.
                branchMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(
                                Double.valueOf(branchesBean.getLatitude())
                                , Double.valueOf(branchesBean.getLongitude())
                                ))
                        .icon(bitmapDescriptor)
                           );
                // A z index of -1 keeps branch markers below overlays drawn at higher indices.
                branchMarker.setZIndex(-1);
            // The popup reads indices 0 to 5 of this array as name, lat, lng, address, parking
            // count and description. An empty description becomes a single space.
            branchMarker.setObject(new String[]{String.valueOf(branchesBean.getBranchName()), String.valueOf(branchesBean.getLatitude())
                    , String.valueOf(branchesBean.getLongitude()), String.valueOf(branchesBean.getAddress()), String.valueOf(branchesBean.getBranchParkingNo()), (TextUtils.isEmpty(branchesBean.getBranchDesc()) ?" " : branchesBean.getBranchDesc())});
            markers.add(branchMarker);
            }
        }
        // After all markers are added, the camera animates to the stored map_lat and map_lng at
        // zoom 16, not to the end point from the extras.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                CommonUtils2.parseDoubleSafe(preferences.getString("map_lat", "")),
                CommonUtils2.parseDoubleSafe(preferences.getString("map_lng", ""))), 16));
    }


    /**
     * 主图标
     *
     * @return 图标view
     */
    private View createMarkerView(int resId) {
        // Inflated without a parent because the view is only rendered into a bitmap. A resId of 0
        // leaves the layout's own image in place.
        View view = View.inflate(this,R.layout.map_marker, null);
        SimpleDraweeView marker = (SimpleDraweeView) view.findViewById(R.id.sdv_map_marker);
        if (resId != 0) {
            marker.setImageResource(resId);
        }
        return view;
    }

    private void moveCameraToEndPoint() {
        // When the selected city differs from the city the map last showed, a district search for
        // the selected city runs first, and the camera moves only when its callback fires.
        // Otherwise the move is posted with a delay of 500 ms.
        if (!preferences.getString(AppConstants.cityNameKey, getString(R.string.cc_sp_defaultcity)).equals(
                preferences.getString("map_city_name", getString(R.string.cc_sp_defaultcity)))) {
            MapSearchHelper.getInstance().searchDistrict(ReturnCarAreaActivity.this, preferences.getString(AppConstants.cityNameKey, getString(R.string.map_sp_defaultcity)), new CenterCallback() {
                @Override
                public void onCenterReceived(LatLonPoint latLonPoint) {
                    // The searched city center is not used; the camera still goes to the end point
                    // from the extras, at zoom 16.
                    endLatLng = new LatLng(CommonUtils2.parseDoubleSafe(extras.getString("endLat"))
                            , CommonUtils2.parseDoubleSafe(extras.getString("endLng")));
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CommonUtils2.parseDoubleSafe(extras.getString("endLat"))
                            , CommonUtils2.parseDoubleSafe(extras.getString("endLng"))), 16));
                }
            });
        } else {
            // new Handler() uses the looper of the calling thread, so the camera move runs on that
            // thread 500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    endLatLng = new LatLng(CommonUtils2.parseDoubleSafe(extras.getString("endLat"))
                            , CommonUtils2.parseDoubleSafe(extras.getString("endLng")));
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(endLatLng, 16));
                }
            }, 500);
        }
    }

    private void initMap() {
        // The style is applied before the listeners and UI settings, so the map is drawn with it
        // from the start.
        setCustomMapStyle(ReturnCarAreaActivity.this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapLoadedListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(false);// 比例尺
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        setLocationStyle();
    }


    private void setCustomMapStyle(Context context) {
//设置样式文件
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String cutomFilePath = null;
        try {
            // The style asset is copied into internal storage, because the map takes the style as
            // a file path.
            inputStream = context.getAssets().open("style.data");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            cutomFilePath = context.getFilesDir().getAbsolutePath();
            File file = new File(cutomFilePath + "/style.data");
            // Any earlier copy is deleted so the file is rewritten from the current asset on each
            // setup.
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
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        aMap.setCustomMapStylePath(cutomFilePath + "/style.data");

    }

    /**
     * 设置自定义定位蓝点
     */
    private void setLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Uses a custom arrow icon with a transparent accuracy circle and zero stroke, so only the
        // arrow is drawn.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_arrow));// 设置小蓝点的图标
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        // This mode rotates the arrow with the device heading without recentering the map on each
        // location fix.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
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
        mMapView.onSaveInstanceState(outState);
        LogUtils.log("---MapHourFragment------onDestroy");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null)
            mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A non-null marker always consumes the click, so the map skips its default marker
        // handling.
        if (marker == null) {
            return false;
        } else {
            showMarkerPopup(marker);
            return true;
        }
    }
    /**展示popupWindow
     * @param marker
     */
    private void showMarkerPopup(Marker marker) {
        // The popup views are inflated and looked up once, then cached in fields.
        if (popupView == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.return_car_area_pop_up_window, null);
            navButton = (Button) popupView.findViewById(R.id.bt_navigation);
            branchNameText = (TextView) popupView.findViewById(R.id.text_branch_name);
            branchAddressText = (TextView) popupView.findViewById(R.id.text_branch_address);
            stopNumberText = (TextView) popupView.findViewById(R.id.text_stop_number);
            branchDescText = (TextView) popupView.findViewById(R.id.text_branch_desc);
        }
        if (popupWindow == null) {
            // The popup is built focusable, then setFocusable(false) overrides that. The
            // background drawable lets touches outside the popup dismiss it.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        Object object = marker.getObject();
        // A marker without a string array object keeps the texts and coordinates from the previous
        // branch but still shows the popup.
        if (object instanceof String[]) {
            String[] split = (String[]) object;
            // Indices follow the array built in addBranchMarkers. The parking count gets "个"
            // appended, so "3" shows as "3个".
            branchNameText.setText(split[0]);
            branchAddressText.setText(split[3]);
            stopNumberText.setText(split[4] + "个");
            branchDescText.setText(split[5]);
            endLat = split[1];
            endLng = split[2];
            // The listener is replaced on each tap but reads endLat and endLng only when pressed,
            // so it uses the branch shown last.
            navButton.setOnClickListener(new View.OnClickListener() {
                //导航按钮点击监听
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("endLat",endLat);
                    bundle.putString("endLng",endLng);
                    bundle.putInt("page",1);
                    bundle.putInt("routeType",2);
                    // Navigation opens only when both coordinates are non-empty; otherwise the
                    // no_latlng message is shown as a toast.
                    if (!TextUtils.isEmpty(endLat) && !TextUtils.isEmpty(endLng)) {
                        openPageWithExtras(RoutePoiActivity.class,bundle);
                    } else {
                        ToastUtils.show(ReturnCarAreaActivity.this, getString(R.string.no_latlng));
                    }
                }
            });
        }
        // Shown for every non-null marker, anchored to the bottom of the main layout.
        showPopupWindow(mLayoutMain);
    }
    /**
     * 底部弹出pop 在页面上显示
     * @param view 在哪个view上 显示popupwindow
     */
    private void showPopupWindow(View view) {
        // This is never null when called from showMarkerPopup, which creates the popup first.
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }
}
