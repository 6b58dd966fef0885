/*
 * Shows charging stations as markers on an AMap map, with a panel that slides in for the tapped
 * station and a chooser for navigating to it. bindViews registers with EventBus, sets up the map
 * once, centres the camera, and requests the station list for the coordinates stored under
 * "map_lat"/"map_lng". Each marker carries its ChargeStationBean. A marker tap fills the panel
 * from that bean and requests the station detail. The detail reply stores the station code and end
 * coordinates that the click handlers and navigation methods read later. EventBus messages trigger
 * re-centring, reloading or hiding, and the fragment forwards its lifecycle calls to the map view.
 */
package com.dalribex.ycx.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.ChargeRuleActivity;
import com.dalribex.ycx.activity.ChargeStakeListActivity;
import com.dalribex.ycx.activity.ChargeStationDetailActivity;
import com.dalribex.ycx.activity.GPSNavActivity;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ChargeStationDetailRequest;
import com.dalribex.ycx.net.request.ChargeStationListRequest;
import com.dalribex.ycx.net.result.ChargeStationBean;
import com.dalribex.ycx.net.result.ChargeStationListBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.garsanex.dependencieslib.callback.CenterCallback;
import com.garsanex.dependencieslib.helper.MapSearchHelper;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ConvertUtils;
import com.garsanex.dependencieslib.util.MapNavigator;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own map-click and marker-click listener; initMapSettings registers it for both.
 */
public class NewChargeStationFragment extends BaseFragment implements AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener {
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.iv_relocate)
    ImageView mIvRelocate;
    @BindView(R.id.tv_charge_station_name)
    TextView mTvChargeStationName;
    @BindView(R.id.tv_charging_rule)
    TextView mTvChargingRule;
    @BindView(R.id.tv_open_status)
    TextView mTvOpenStatus;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_fast_charge_num)
    TextView mTvFastChargeNum;
    @BindView(R.id.tv_fast_charge_free_num)
    TextView mTvFastChargeFreeNum;
    @BindView(R.id.tv_slow_charge_num)
    TextView mTvSlowChargeNum;
    @BindView(R.id.tv_slow_charge_free_num)
    TextView mTvSlowChargeFreeNum;
    @BindView(R.id.tv_open_time)
    TextView mTvOpenTime;
    @BindView(R.id.tv_park)
    TextView mTvPark;
    @BindView(R.id.ll_to_here)
    LinearLayout mLlToHere;
    @BindView(R.id.ll_charge_station_status)
    LinearLayout mLlChargeStationStatus;
    @BindView(R.id.ll_charge_station_detail)
    LinearLayout mLlChargeStationDetail;
    @BindView(R.id.ll_charge_station)
    LinearLayout mLlChargeStation;
    /**
     * Created once from mMapView in bindViews; the null check there stops listeners and styles
     * from being applied twice.
     */
    AMap aMap;
    private List<ChargeStationBean> stationList;
    /**
     * Marker currently drawn with the selected icon, or null when none is selected; used to
     * restore the previous marker's icon.
     */
    private Marker selectedMarker;
    /**
     * Last station detail received; it is sent to the detail page and stays null until the first
     * detail reply.
     */
    private ChargeStationBean selectedStation;
    /**
     * Set by a marker tap and cleared by a map tap, so a map tap only slides the panel out when a
     * station was opened.
     */
    private boolean isDetailShown;
    /**
     * Navigation endpoints: the start is read from preferences when the dialog opens, and the end
     * is set by the detail reply, so it stays 0.0 until a detail arrives.
     */
    private String mStartName = "";
    private double mStartLat = 0.0;
    private double mStartLng = 0.0;
    private double mEndLat = 0.0;
    private double mEndLng = 0.0;
    private LatLng myLocation;
    /**
     * Every marker added to the map, kept so that each reload can remove them all before drawing
     * new ones.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Code of the last detailed station, sent to the rule and stake-list pages; null before any
     * detail reply.
     */
    private String stationCode;
    /**
     * Last value from a "page_index" event; it starts at 0, so the toasts and relocation gated on
     * 4 do nothing until such an event arrives.
     */
    private int pageIndex;
    /**
     * Direction of the last slideInfoPanel call, exposed through isStationVisible().
     */
    private boolean isStationVisible;


    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_charge_station;
    }

    @Override
    protected void initViews() {
    }

    /**
     * mMapView must already be bound here, because the map is taken from it. The EventBus
     * registration made here is balanced by the unregister in onDestroy.
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
        if (aMap == null) {
            aMap = mMapView.getMap();
            initMapSettings();
        }
        bindClickListeners();
        moveToCurrentCity();
        loadChargeStations(preferences.getString("map_lat", ""), preferences.getString("map_lng", ""));
    }

    /**
     * Compares the chosen city (KEY_CURRENT_CITY) with the located city ("map_city_name"). Both
     * default to the same resource, so when neither is stored the stored-coordinates branch runs.
     */
    private void moveToCurrentCity() {
        // 选择的城市与定位城市不同时，先查询所选城市的坐标再移动地图
        if (!preferences.getString(AppConstants.KEY_CURRENT_CITY, getString(R.string.cc_sp_defaultcity)).equals(preferences.getString("map_city_name", getString(R.string.cc_sp_defaultcity)))) {
            // Looks up the chosen city's district and, when its centre arrives, animates the
            // camera there at zoom 11. This lookup uses map_sp_defaultcity as its fallback name.
            MapSearchHelper.getInstance().searchDistrict(getActivity(), preferences.getString(AppConstants.KEY_CURRENT_CITY, activity.getString(R.string.map_sp_defaultcity)), new CenterCallback() {
                @Override
                public void onCenterReceived(LatLonPoint point) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), 11));
                }
            });
        } else {
            // Posts the move 500 ms later on a Handler of the calling thread; parseDoubleSafe
            // turns the stored strings into the target coordinates.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(ConvertUtils.parseDoubleSafe(preferences.getString("map_lat", "")), ConvertUtils.parseDoubleSafe(preferences.getString("map_lng", ""))), 11));
                }
            }, 500);
        }
    }

    /**
     * All five views report to this fragment's onClick, which dispatches on the view id.
     */
    private void bindClickListeners() {
        mIvRelocate.setOnClickListener(this);
        mTvChargingRule.setOnClickListener(this);
        mLlToHere.setOnClickListener(this);
        mLlChargeStationStatus.setOnClickListener(this);
        mLlChargeStationDetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then acts only on the ids bound
        // above.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_relocate:
                // Recentres on the stored position at zoom 11, but only when the last page index
                // was 4.
                if (pageIndex == 4) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(ConvertUtils.parseDoubleSafe(preferences.getString("map_lat", "")), ConvertUtils.parseDoubleSafe(preferences.getString("map_lng", ""))), 11));
                }
                break;
            case R.id.tv_charging_rule:
                // Passes the code from the last detail reply; before any reply this is null.
                Bundle b = new Bundle();
                b.putString("chargeStationCode", stationCode);
                openPageWithExtras(ChargeRuleActivity.class, b);
                break;
            case R.id.ll_to_here:
                // Reads the stored position with "0" as the fallback before opening the navigation
                // chooser.
                myLocation = new LatLng(ConvertUtils.parseDoubleSafe(preferences.getString("map_lat", "0")), ConvertUtils.parseDoubleSafe(preferences.getString("map_lng", "0")));
                if (myLocation != null) {
                    showNavigationDialog();
                } else {
                    ToastUtils.show(activity, getString(R.string.locate_failed));
                }
                break;
            case R.id.ll_charge_station_status:
                b = new Bundle();
                b.putString("chargeStationCode", stationCode);
                openPageWithExtras(ChargeStakeListActivity.class, b);
                break;
            case R.id.ll_charge_station_detail:
                b = new Bundle();
                // Sends the whole detail bean as a Parcelable, so the detail page shows the last
                // detail received.
                b.putParcelable("chargeStationBean", selectedStation);
                openPageWithExtras(ChargeStationDetailActivity.class, b);
                break;
        }
    }

    /**
     * Requests stations near lat/lng, using the int preference KEY_STATION_LIST_PARAM (default 3)
     * as the third request value. The reply either replaces the markers or clears them.
     */
    private void loadChargeStations(String lat, String lng) {
        ChargeStationListRequest request = new ChargeStationListRequest(lat, lng, preferences.getInt(AppConstants.KEY_STATION_LIST_PARAM, 3));
        activity.netManager.getData(ServerApi.Api.GET_CHARGE_STATION_LIST, request, new JsonCallback<ChargeStationListBean>(ChargeStationListBean.class) {
            @Override
            public void onSuccess(ChargeStationListBean result, Call call, Response response) {
                // A null result changes nothing, so markers from the previous load stay on the
                // map.
                if (result != null) {
                    stationList = result.getData();
                    // An empty list removes all markers, and only shows a toast when the page
                    // index is 4. A non-empty list is redrawn in full by showMarkers.
                    if (stationList.size() == 0) {
                        if (pageIndex == 4) {
                            ToastUtils.show(activity, "");
                        }
                        for (Marker m : markers) {
                            m.remove();
                        }
                        markers.clear();
                    } else {
                        showMarkers(stationList);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                LogUtils.log("=getChargeStationList==erro===" + msg);
                if (pageIndex == 4) {
                    ToastUtils.show(activity, msg);
                }
            }
        });
    }

    /**
     * Fetches full data for one station id. Replies are applied in arrival order, so after quick
     * taps on two markers the reply that arrives last sets selectedStation and the panel.
     */
    private void loadStationDetail(int id) {
        ChargeStationDetailRequest request = new ChargeStationDetailRequest(id);
        activity.netManager.getData(ServerApi.Api.GET_CHARGE_STATION_DETAIL, request, new JsonCallback<ChargeStationBean>(ChargeStationBean.class) {
            @Override
            public void onSuccess(ChargeStationBean result, Call call, Response response) {
                if (result != null) {
                    selectedStation = result;
                    // The code and parsed end coordinates are cached here for the rule, stake-list
                    // and navigation actions.
                    stationCode = selectedStation.getStationcode();
                    mEndLat = ConvertUtils.parseDoubleSafe(selectedStation.getLatitude());
                    mEndLng = ConvertUtils.parseDoubleSafe(selectedStation.getLongitude());
                    showStationDetail(result);
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                LogUtils.log("=getChargeStationList==erro===" + msg);
                if (pageIndex == 4) {
                    ToastUtils.show(activity, msg);
                }
            }
        });
    }

    private void showMarkers(List<ChargeStationBean> list) {
        // One scale animation (0.5 to 1 on both axes, 300 ms, eased) is shared by every marker in
        // this batch.
        Animation markerAnim = new ScaleAnimation(0.5f, 1, 0.5f, 1);
        markerAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        markerAnim.setDuration(300);
        // Removes the previous markers first, so the map shows exactly the given list.
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
        for (ChargeStationBean bean : list) {
            // Each marker gets its own freshly inflated icon view, turned into a bitmap by
            // fromView.
            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(createMarkerIcon(R.mipmap.ic_stakestation));
            // Anchoring at (0.5, 0.5) centres the icon on the station's coordinates instead of
            // placing its bottom edge there.
            MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f)
                    .draggable(true)
                    .position(new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude())))
                    .icon(markerIcon);

            Marker marker = aMap.addMarker(options);
            marker.setAnimation(markerAnim);
            // Attaching the bean lets onMarkerClick read the station without a lookup table.
            marker.setObject(bean);
            markers.add(marker);
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The name and distance come at once from the list bean; the other panel fields wait for
        // the detail reply requested below.
        isDetailShown = true;
        ChargeStationBean stationBean = (ChargeStationBean) marker.getObject();
        mTvChargeStationName.setText(stationBean.getName());
        mTvDistance.setText(ConvertUtils.formatDistance(stationBean.getDistance()));
        loadStationDetail(stationBean.getId());
        // Slides the panel in on every tap, including a tap while it is already shown.
        slideInfoPanel(mLlChargeStation, true);

        if (selectedMarker != null) {
            // Restores the previously selected marker to the normal icon before marking this one,
            // so at most one marker shows the selected icon.
            selectedMarker.setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.mipmap.ic_stakestation)));
        }
        marker.setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.mipmap.ic_stakestation_sel)));
        // Draws the selected marker above overlapping ones.
        marker.setToTop();
        selectedMarker = marker;
        // Returning true marks the tap as handled, so AMap skips its default marker-click
        // behaviour.
        return true;
    }

    private void showStationDetail(ChargeStationBean stationBean) {
        mTvOpenStatus.setText(stationBean.getOpen()==0?"":"");
        // City, county and road are joined with no separator.
        mTvLocation.setText(stationBean.getCity() + stationBean.getCounty() + stationBean.getRoad());
        mTvOpenTime.setText(stationBean.getOpenTime()+"");
        mTvPark.setText(stationBean.getParking());
        // Each count plus a trailing space is passed as the highlighted part, so the number is
        // drawn in master_color.
        setHighlightText("", stationBean.getFastTotal()+" ", mTvFastChargeNum);
        setHighlightText("", stationBean.getFastFreeNum()+" ", mTvFastChargeFreeNum);
        setHighlightText("", stationBean.getSlowTotal()+" ", mTvSlowChargeNum);
        setHighlightText("", stationBean.getSlowFreeNum()+" ", mTvSlowChargeFreeNum);
    }

    /**
     * Colours only the part after before. For example, before "Fast " (5 chars) and highlight "4 "
     * (2 chars) give a span over 5 to 7. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
     * edge uncoloured.
     */
    private void setHighlightText(String before, String highlightText, TextView view) {
        SpannableStringBuilder s = new SpannableStringBuilder(before + highlightText);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.master_color));
        s.setSpan(span, before.length(), before.length() + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(s);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Does nothing unless a marker tap opened the panel. Otherwise it slides the panel out,
        // restores the icon and clears the selection.
        if (isDetailShown) {
            slideInfoPanel(mLlChargeStation, false);
            if (selectedMarker != null) {
                selectedMarker.setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.mipmap.ic_stakestation)));
                selectedMarker = null;
            }
            isDetailShown = false;
        }
    }

    private void showNavigationDialog() {
        // Start coordinates are captured when the dialog opens, with "0" as the fallback.
        mStartLat = ConvertUtils.parseDoubleSafe(preferences.getString("map_lat", "0"));
        mStartLng = ConvertUtils.parseDoubleSafe(preferences.getString("map_lng", "0"));
        // The list holds an AMap entry only if that app is installed, a Baidu entry only if that
        // app is installed, and always a final entry. This is why positions mean different things
        // on different devices.
        final List<String> items = new ArrayList<>();
        // 判断是否安装高德地图app
        if (MapNavigator.isAmapInstalled()) {
            items.add("");

        }
        // 判断是否安装百度地图app
        if (MapNavigator.isBaiduMapInstalled()) {
            items.add("");

        }
        items.add("");
        // Sized to the list, so toArray fills this array instead of allocating a new one.
        String[] data = new String[items.size()];

        final ActionSheetDialog dialog = new ActionSheetDialog(activity, items.toArray(data), null);
        dialog.title("").titleBgColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.color_text_content)).itemTextColor(getResources().getColor(R.color.color_text_important))
                .lvBgColor(getResources().getColor(R.color.white)).cancelTextColor(getResources().getColor(R.color.color_text_important))
                .itemTextSize(16f).layoutAnimation((LayoutAnimationController) null).cancelText("").show();
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position back using the same installed checks that built the list. Both
                // apps: 0 is AMap, 1 is Baidu, 2 is GPS. Only AMap: 0 is AMap, 1 is GPS. Only
                // Baidu: 0 is Baidu, 1 is GPS. Neither: 0 is GPS.
                switch (position) {
                    case 0:
                        if (MapNavigator.isAmapInstalled()) {//高德导航
                            navigateByMapApp();
                        } else if (MapNavigator.isBaiduMapInstalled()) {//百度导航
                            navigateByDrivingRoute();
                        } else {
                            startGpsNavigation();
                        }
                        dialog.dismiss();
                        break;
                    case 1:
                        dialog.dismiss();
                        if (MapNavigator.isAmapInstalled() && MapNavigator.isBaiduMapInstalled()) {//百度导航
                            navigateByDrivingRoute();
                        } else {//gps导航
                            startGpsNavigation();
                        }
                        break;
                    case 2:
                        dialog.dismiss();
                        startGpsNavigation();
                        break;
                }
            }
        });
    }

    private void navigateByMapApp() {
        // Passes the start and end as decimal strings without conversion; navigateByDrivingRoute
        // converts the same values with gcj02ToBd09.
        MapNavigator.startAmapRoute(activity, getResources().getString(R.string.app_name),
                mStartLat + "", mStartLng + "", mStartName, mEndLat + "", mEndLng + "", "", "2");
    }

    private void navigateByDrivingRoute() {
        // Converting each double to a string and back gives the same value. Both endpoints are
        // then converted with gcj02ToBd09, and the two elements of each pair are passed on in
        // order.
        double[] startPoint = MapNavigator.gcj02ToBd09(Double.parseDouble(mStartLat + ""), Double.parseDouble(mStartLng + ""));
        double[] endPoint = MapNavigator.gcj02ToBd09(Double.parseDouble(mEndLat + ""), Double.parseDouble(mEndLng + ""));

        MapNavigator.startBaiduRoute(activity, startPoint[0] + "", startPoint[1] + "", endPoint[0] + "", endPoint[1] + "", "driving");
    }

    private void startGpsNavigation() {//GPS导航
        // Sends start and end under their field names with mode 0 to the in-app navigation page.
        Bundle bundleGd = new Bundle();
        bundleGd.putDouble("mStartLat", mStartLat);
        bundleGd.putDouble("mStartLng", mStartLng);
        bundleGd.putDouble("mEndLat", mEndLat);
        bundleGd.putDouble("mEndLng", mEndLng);
        bundleGd.putInt("mode", 0);
        LogUtils.log("----POI--mStartLat>" + mStartLat + "---" + mStartLng);
        LogUtils.log("----POI--mEndLat>" + mEndLat + "---" + mEndLng);
        openPageWithExtras(GPSNavActivity.class, bundleGd);
    }

    /**
     * Slides the panel upward from its own height to 0 when coming in, and the reverse when going
     * out, over 500 ms. The visibility is made VISIBLE in both directions, so a slid-out panel
     * stays VISIBLE while translated out of place.
     */
    public void slideInfoPanel(View target, boolean in) {
        isStationVisible = in;
        ObjectAnimator slide;
        if (in) {
            slide = ObjectAnimator.ofFloat(target, "translationY", new float[]{target.getHeight(), 0f});
        } else {
            slide = ObjectAnimator.ofFloat(target, "translationY", new float[]{0f, target.getHeight()});
        }
        slide.setDuration(500L);
        slide.setRepeatCount(0);
        mLlChargeStation.setVisibility(View.VISIBLE);
        slide.start();
    }

    private void initMapSettings() {
        // Listeners are set before the controls and location layer, so taps are handled as soon as
        // the map is drawn.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setScaleControlsEnabled(false);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        initLocationStyle();
    }

    private void initLocationStyle() {

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_arrow));
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // Transparent stroke and fill, with zero width, hide the accuracy circle around the
        // location icon.
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        // Turns on the location layer with the style set just above.
        aMap.setMyLocationEnabled(true);
    }

    private View createMarkerIcon(int mipmap) {
        // Inflates a new view on each call because every marker icon needs its own bitmap
        // snapshot.
        View view = View.inflate(activity, R.layout.map_marker, null);
        SimpleDraweeView markerImage = (SimpleDraweeView) view.findViewById(R.id.sdv_map_marker);
        TextView countView = (TextView) view.findViewById(R.id.tv_num);
        markerImage.setImageResource(mipmap);
        return view;
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * Runs on the main thread, so it can move the camera and change views directly. Unknown tags
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationChange(MessageEvent event) {
        switch (event.getTag()) {
            case "NewMainActivity_location_change":
                String isChanged = (String) event.getT();
                // Only a payload of "1" re-centres and reloads; any other value leaves the map as
                // it is.
                if ("1".equals(isChanged)) {
                    moveToCurrentCity();
                    loadChargeStations(preferences.getString("map_lat", ""), preferences.getString("map_lng", ""));
                }
                break;
            case "page_index":
                // The payload is unboxed to int. A value of 4 reloads the stations; any other
                // value drops the selection and hides the panel with GONE.
                pageIndex = (int) event.getT();
                if (pageIndex == 4) {
                    loadChargeStations(preferences.getString("map_lat", ""), preferences.getString("map_lng", ""));
                } else {
                    selectedMarker = null;
                    mLlChargeStation.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Reports the last slide direction: the GONE hiding on a page change does not reset it.
     */
    public boolean isStationVisible() {
        return isStationVisible;
    }

    /**
     * Slides out and restores the normal icon, but leaves selectedMarker and isDetailShown
     * unchanged, so a later map tap still runs onMapClick's hiding branch.
     */
    public void hideStationPanel() {
        slideInfoPanel(mLlChargeStation, false);
        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.mipmap.ic_stakestation)));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map view must get onCreate with the saved state before it is used;
        // onSaveInstanceState writes the matching state.
        mMapView.onCreate(savedInstanceState);
        LogUtils.debug("-----NewChargeStationFragment--onViewCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        mMapView.onResume();
        LogUtils.debug("-----NewChargeStationFragment--onResume");

    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause()，实现地图生命周期管理
        mMapView.onPause();
        LogUtils.debug("-----NewChargeStationFragment--onPause");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // Balances the registration made in bindViews, so no events arrive after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        LogUtils.debug("-----NewChargeStationFragment--onDestroy");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
        LogUtils.debug("-----NewChargeStationFragment--onSaveInstanceState");

    }

}
