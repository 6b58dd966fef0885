/*
 * Shows branch and vehicle markers on an AMap map and lets the user pick a take branch and a
 * return branch, then opens the use-car page with those choices. initViews builds the request
 * filter from saved preferences, sets up the map once, wires the listeners and moves the camera.
 * requestBranchList fills dataList, and addMarkersToMap draws it only after onMapLoaded has set
 * mapLoaded, so drawing works whichever of the two finishes first. Picks return through
 * onActivityResult and update takeBranchId and returnBranchId, where "-1" means none, together
 * with the two labels and the "same branch" box. EventBus events drive the page index, city
 * changes and refreshes.
 */
package com.dalribex.ycx.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.amap.api.services.core.LatLonPoint;
import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.CarControllerActivity;
import com.dalribex.ycx.activity.FindBranchActivity;
import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.activity.MalfunctionActivity;
import com.dalribex.ycx.activity.ScanActivity;
import com.dalribex.ycx.activity.UseCarActivity;
import com.dalribex.ycx.base.BaseActivity;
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
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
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

public class MapMonthFragment extends BaseFragment implements
		AMap.OnMapLoadedListener, AMap.OnMarkerClickListener {

	/**
	 * Set by the "page_index" event. Camera recentring, marker refresh and error toasts run only
	 * when it is 2, and the empty-data toast only when it is 1.
	 */
	private int pageIndex;
	private String clickLat = "";
	private String clickLng = "";
	private AMap mMap;
	private Marker currentMarker;
	private MapSelector mapSelector;// 地图请求的筛选条件
	private String branchId;
	/**
	 * "-1" means no return branch has been picked. It is compared as a string in the checkbox
	 * listener and in onActivityResult.
	 */
	private String returnBranchId = "-1";
	private String takeBranchId = "-1";
	/**
	 * Each successful response replaces this list. Picked branches are appended to it in
	 * onActivityResult so that they get a marker on a later draw.
	 */
	private List<MapData.DataBean> dataList = new ArrayList<>();
	private List<String> branchIds = new ArrayList<>();
	/**
	 * Stops a response that arrives before the map has loaded from drawing markers. onMapLoaded
	 * draws whatever data has arrived by then.
	 */
	private boolean mapLoaded = false;
	/**
	 * Keeps every marker this class added, so the next redraw can destroy the old ones before
	 * drawing new ones.
	 */
	private List<Marker> markers = new ArrayList<>();
	private MapData.DataBean selectedBean;// 选中的还车网点
	private String returnBranchName = "";// 还车点名称
	private String takeBranchName = "";// 取车点名称
	/**
	 * Sent to the use-car page as "isNear". It is 0 from the use-car button or a branch marker and
	 * 2 from a vehicle marker.
	 */
	private int nearType = -1;// 用车类型

	@BindView(R.id.iv_warn)
	ImageView ivWarn;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;
	@BindView(R.id.map)
	TextureMapView mMapView;
	@BindView(R.id.bt_use_car)
	Button mBtUseCar;
	@BindView(R.id.cb_same)
	CheckBox mCbSame;
	@BindView(R.id.tv_take_car)
	TextView mTvTakeCar;
	@BindView(R.id.tv_return_car)
	TextView mTvReturnCar;
	@BindView(R.id.ll_return_car)
	LinearLayout mLlReturnCar;
	@BindView(R.id.ll_check_location)
	LinearLayout mLlCheckLocation;
	@BindView(R.id.sdv_map_location)
	SimpleDraweeView mSdvMapLocation;
	@BindView(R.id.ll_take_car)
	LinearLayout mLlTakeCar;
	@BindView(R.id.rl_refresh)
	RelativeLayout mRlRefresh;
	@BindView(R.id.iv_refresh)
	ImageView mIvRefresh;
	@BindView(R.id.tv_scan)
	TextView mTvScan;
	@BindView(R.id.btn_to_car)
	Button mBtnToCar;

	@Override
	public Integer getLayoutId() {
		return R.layout.fragment_map_month;
	}

	@Override
	protected void initViews() {
		// The filter's center is longitude then latitude joined by a comma. For example, map_lng
		// "116.4" and map_lat "39.9" give "116.4,39.9". Empty preferences give ",". The city is
		// the saved city id, or -1 when none is saved.
		mapSelector = new MapSelector(
				"2",
				"0",
				"500",
				preferences.getString("map_lng", "") + ","
						+ preferences.getString("map_lat", ""),
				String.valueOf(preferences.getInt(AppConstants.CITY_ID, -1)),
				"ECON",
				"AUTO");

		// The map is fetched and configured only on the first call, while listeners and the camera
		// move run on every call.
		if (mMap == null) {
			mMap = mMapView.getMap();
			initMapSettings();
		}
		initListeners();
		moveCameraToCity();
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		// Registered here and unregistered in onDestroy, so locationChange receives events only
		// between those two points.
		EventBus.getDefault().register(this);
		mTvScan.setVisibility(View.GONE);
	}

	// 初始化地图设置
	private void initMapSettings() {
		mMap.setOnMarkerClickListener(this);
		mMap.setOnMapLoadedListener(this);

		UiSettings uiSettings = mMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setMyLocationButtonEnabled(false);
		uiSettings.setScaleControlsEnabled(false);

		mMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		initMyLocation();
	}

	// 初始化位置
	private void initMyLocation() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle
				.myLocationIcon(BitmapDescriptorFactory
						.fromResource(R.mipmap.ic_location_arrow));
		myLocationStyle.anchor(0.5f, 0.5f);
		myLocationStyle.strokeColor(Color.TRANSPARENT);
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);
		myLocationStyle.strokeWidth(0f);
		myLocationStyle.myLocationType(5);
		mMap.setMyLocationStyle(myLocationStyle);

		mMap.setMyLocationEnabled(true);
	}

	// 初始化监听器
	private void initListeners() {
		ivWarn.setOnClickListener(this);
		mBtnToCar.setOnClickListener(this);
		mTvScan.setOnClickListener(this);
		mLlReturnCar.setOnClickListener(this);
		mCbSame.setText(R.string.map_cb_samebranch);
		mCbSame.setFocusable(true);
		mCbSame.setClickable(true);
		mBtUseCar.setOnClickListener(this);
		mSdvMapLocation.setOnClickListener(this);
		mRlRefresh.setOnClickListener(this);
		mLlTakeCar.setOnClickListener(this);

		// Checking the box copies the take label and take id into the return fields, and redraws
		// only when a take branch exists. Unchecking clears just the label, so returnBranchId
		// keeps its value until a return pick replaces it.
		mCbSame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					LogUtils.info("--------------------ischecked----------------");
					mTvReturnCar.setText(mTvTakeCar.getText().toString().trim());
					returnBranchId = takeBranchId;
					if (!"-1".equals(returnBranchId)) {
						addMarkersToMap(dataList);
					}
				} else {
					mTvReturnCar.setText("");
				}
			}
		});

		mTvTakeCar.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mCbSame.isChecked()) {
					mTvReturnCar.setText(s.toString());
					returnBranchId = takeBranchId;
				}
			}
		});

	}

	/**
	 * 移动相机到用户所在的城市
	 */
	private void moveCameraToCity() {
		// When the saved city name differs from the map's city name, the city is looked up and the
		// camera flies to its center at zoom 16. Otherwise, after 500 ms, the camera flies to the
		// saved map_lat/map_lng at zoom 16.
		if (!preferences.getString(AppConstants.CITY_NAME,
				getString(R.string.cc_sp_defaultcity)).equals(
				preferences.getString("map_city_name",
						getString(R.string.cc_sp_defaultcity)))) {
			MapSearchHelper.getInstance().searchDistrict(getActivity(), preferences.getString(AppConstants.CITY_NAME, activity.getString(R.string.map_sp_defaultcity)), new CenterCallback() {
				@Override
				public void onCenterReceived(LatLonPoint point) {
					mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), 16));
				}
			});
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mMap.animateCamera(CameraUpdateFactory
							.newLatLngZoom(
									new LatLng(
											CommonUtils2.parseDoubleSafe(preferences.getString("map_lat", "")),
											CommonUtils2.parseDoubleSafe(preferences.getString("map_lng", ""))), 16));
				}
			}, 500);
		}
	}

	/**
	 * 刷新地图
	 */
	private void refreshMarkers() {
		// When HOUR_TO_KEY is 1, the to-car button is shown and the map is cleared of all branch
		// markers, leaving only what CommonUtils.setFenceList adds. Any other value hides the
		// button and fetches the branch list again.
		LogUtils.debug("----MapHourFragment---sp.getInt(Constant.HOUR_TO_KEY, 0)---" + preferences.getInt("MONTH_TO_KEY", 0));

		mTvScan.setVisibility(View.GONE);
		if (preferences.getInt("HOUR_TO_KEY", 0) == 1) {
			mBtnToCar.setVisibility(View.VISIBLE);
			mTvScan.setVisibility(View.GONE);
			mMap.clear(true);
			for (Marker marker : markers) {
				marker.remove();
			}
			markers.clear();
			CommonUtils.setFenceList(netManager, preferences, mMap);
		} else {
			mBtnToCar.setVisibility(View.GONE);
			mTvScan.setVisibility(View.GONE);
			requestBranchList();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		// Opens the use-car page with the current branchId, which was set by the last marker click
		// or take pick and is null before either.
		case R.id.bt_use_car:
			CommonUtils.UmengMap(getActivity(), "findVeh", "type", "month");
			nearType = 0;
			openUseCar();
			break;
		case R.id.sdv_map_location:
			// Recentres on the saved location only while the page index is 2.
			if (pageIndex == 2) {
				mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CommonUtils2.parseDoubleSafe(preferences.getString("map_lat", "")), CommonUtils2.parseDoubleSafe(preferences.getString("map_lng", ""))), 16));
			}
			break;
		// 点击还车点
		case R.id.ll_return_car:
			// 判断取车点是否填写
			if (TextUtils.isEmpty(mTvTakeCar.getText().toString().trim())) {
				ToastUtils.show(getActivity(), activity.getString(R.string.map_text_firsttake));
				return;
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("vehBranchId", takeBranchId);
				bundle.putString("branchLat", preferences.getString("map_lat", ""));
				bundle.putString("branchLng", preferences.getString("map_lng", ""));
				bundle.putString("branchType", "2");
				bundle.putString("branchCityId", "");
				bundle.putString("publishVehId", "");
				openPageForResultWithExtras(FindBranchActivity.class, bundle, 103);
			}
			break;
		case R.id.tv_scan:
			// A missing user id sends the user to login. Otherwise scanning goes through the
			// camera permission check first.
			if (TextUtils.isEmpty(ServerApi.USER_ID)) {
				openPage(LoginActivity.class);
			} else {
				checkCameraPermissionAndScan();
			}
			break;
		case R.id.btn_to_car:
			// Opens car control only when HOUR_TO_KEY is non-zero. Every argument is read from
			// preferences.
			if (preferences.getInt("HOUR_TO_KEY", 0) != 0) {
				CarControllerActivity
						.start(getActivity(),
								preferences.getInt("publishHourVehId", 0),
								preferences.getString("hourOrderNo", ""),
								0,
								preferences.getInt("hourStatus", 0),
								preferences.getInt("isComeTakeCar", 0));
			}
			break;
		// 故障、
		case R.id.iv_warn:
			if (TextUtils.isEmpty(ServerApi.USER_ID)) {
				openPage(LoginActivity.class);
			} else {
				MobclickAgent.onEvent(getActivity(), "breakdown");
				openPage(MalfunctionActivity.class);
			}
			break;
		// 刷新
		case R.id.rl_refresh:
			// The spin animation and the reset start together. The reset ends in refreshMarkers.
			startRefreshAnimation();
			resetSelection();
			break;
		// 点击取车点
		case R.id.ll_take_car:
			// The take pick sends an empty vehicle branch id, branchType "1" and the saved city
			// id, which defaults to 3 here.
			Bundle takeBundle = new Bundle();
			takeBundle.putString("vehBranchId", "");
			takeBundle.putString("branchLat", preferences.getString("map_lat", ""));
			takeBundle.putString("branchLng", preferences.getString("map_lng", ""));
			takeBundle.putString("branchType", "1");
			takeBundle.putString("branchCityId", String.valueOf(preferences.getInt(AppConstants.CITY_ID, 3)));
			takeBundle.putString("publishVehId", "");// 车辆id
			openPageForResultWithExtras(FindBranchActivity.class, takeBundle, AppConstants.REQUEST_TAKE_BRANCH);
			break;
		default:
			break;
		}
	}

	// 重置状态
	private void resetSelection() {
		// Clears both ids and labels. It then checks "same", but CompoundButton notifies its
		// listener only when the checked state actually changes. It then drops an added return
		// bean from dataList when branchIds lacks the id, which is "-1" by this point. Finally it
		// redraws or refetches through refreshMarkers.
		returnBranchId = "-1";
		takeBranchId = "-1";
		returnBranchName = "";
		takeBranchName = "";
		mTvTakeCar.setText("");
		mTvReturnCar.setText("");
		mCbSame.setChecked(true);
		if (!branchIds.contains(returnBranchId) && selectedBean != null) {
			dataList.remove(selectedBean);
		}
		refreshMarkers();
	}

	/**
	 * 开始刷新动画
	 */
	private void startRefreshAnimation() {
		mRlRefresh.setVisibility(View.VISIBLE);
		// One turn takes 500 ms, and a repeat count of 1 plays it twice, so the spin lasts about 1
		// s at constant speed before the end listener runs.
		ObjectAnimator animator = ObjectAnimator.ofFloat(mIvRefresh,
				"rotation", 0, 360);
		animator.setDuration(500);
		animator.setRepeatCount(1);
		animator.setInterpolator(new LinearInterpolator());
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				stopRefreshAnimation();
			}
		});
		animator.start();
	}

	/**
	 * 停止刷新动画
	 */
	private void stopRefreshAnimation() {
		mIvRefresh.clearAnimation();
	}

	/**
	 * 请求网点列表
	 */
	public void requestBranchList() {
		// The first argument is fixed at "2", and the rest come from mapSelector, so a city change
		// made through setCity takes effect on the next request.
		HourRentRequest request = new HourRentRequest("2",
				mapSelector.getPriceStart(), mapSelector.getPriceEnd(),
				mapSelector.getCenter(), mapSelector.getCity(),
				mapSelector.getGearBox(), mapSelector.getVehType());
		netManager.getData(ServerApi.Api.GET_BRANCH_LIST, request,
				new JsonCallback<MapData>(MapData.class) {
					// 处理网点信息
					@Override
					public void onSuccess(MapData data, Call call,
							Response response) {
						LogUtils.debug("---MapHourFragment---" + "地图数据：" + response.body().toString());
						// Clearing before reassigning empties the old list object, including any
						// picked branches that were appended to it, and the response list then
						// takes its place.
						dataList.clear();
						dataList = data.getData();
						if (dataList.size() == 0 && pageIndex == 1) {
							ToastUtils.show(getActivity(), getActivity().getString(R.string.map_text_nodata));
						}
						// Markers are drawn here only when the map has already loaded. Otherwise
						// onMapLoaded draws them.
						if (mapLoaded)
							addMarkersToMap(dataList);
					}

					@Override
					public void onErrors(String code, String message) {
						if (pageIndex == 2)
							ToastUtils.show(getActivity(), message);
					}
				});
	}

	// 地图加载完成
	@Override
	public void onMapLoaded() {
		mapLoaded = true;
		// Covers the case where the response arrived before the map finished loading.
		addMarkersToMap(dataList);
	}

	private void addMarkersToMap(List<MapData.DataBean> markerList) {
		LogUtils.debug("---MapHourFragment--addMarkersToMap---markerList"
				+ markerList.size()
				+ "--take:"
				+ takeBranchId
				+ "---return:" + returnBranchId);
		// Each call redraws from scratch. It clears the map, destroys the old markers, adds the
		// fence list, and then adds one marker for each bean of a known type.
		mMap.clear();
		for (Marker m : markers) {
			m.destroy();
		}
		markers.clear();
		CommonUtils.setFenceList(netManager, preferences, mMap);
		BitmapDescriptor descriptor;
		for (MapData.DataBean dataBean : markerList) {
			currentMarker = null;
			if (dataBean != null) {
				// Type "0" is drawn with the car icon, no count and a centered anchor. "BRAN" and
				// "ELEC" beans with a count of "0" get the empty icon at z-index -2, and others
				// get z-index -1, so branches with vehicles are drawn above empty ones. BRAN pins
				// anchor at 0.9 of their height and ELEC icons at their bottom edge.
				if (dataBean.getBranchType().equals("0")) {
					descriptor = BitmapDescriptorFactory.fromView(createMarkerView(
							R.mipmap.ic_car,
							dataBean.getVehCount(), dataBean.getBranchType()));
					currentMarker = mMap.addMarker(new MarkerOptions()
							.anchor(0.5f, 0.5f)
							.position(new LatLng(Double.valueOf(dataBean.getLat()), Double.valueOf(dataBean.getLng()))).icon(descriptor));
					currentMarker.setZIndex(-1);
				} else if (dataBean.getBranchType().equals("BRAN")) {
					if (dataBean.getVehCount().equals("0")) {
						descriptor = BitmapDescriptorFactory.fromView(createMarkerView(
								R.mipmap.location_gray, dataBean.getVehCount(), dataBean.getBranchType()));
						currentMarker = mMap.addMarker(new MarkerOptions()
								.anchor(0.5f, 0.9f).position(new LatLng(Double.valueOf(dataBean.getLat())
										, Double.valueOf(dataBean.getLng()))).icon(descriptor));
						currentMarker.setZIndex(-2);
					} else {
						descriptor = BitmapDescriptorFactory.fromView(createMarkerView(
								R.mipmap.location_blue, dataBean.getVehCount(), dataBean.getBranchType()));
						currentMarker = mMap.addMarker(new MarkerOptions()
								.anchor(0.5f, 0.9f).position(new LatLng(Double.valueOf(dataBean.getLat()), Double.valueOf(dataBean.getLng())))
								.icon(descriptor));
						currentMarker.setZIndex(-1);
					}
				} else if (dataBean.getBranchType().equals("ELEC")) {
					if (dataBean.getVehCount().equals("0")) {
						descriptor = BitmapDescriptorFactory
								.fromView(
										createMarkerView(
												R.mipmap.image_charge_file_empty,
												dataBean.getVehCount(),
												dataBean.getBranchType()));
						currentMarker = mMap.addMarker(new MarkerOptions()
								.anchor(0.5f, 1.0f)
								.position(
										new LatLng(
												Double.valueOf(dataBean.getLat()),
												Double.valueOf(dataBean.getLng())))
								.icon(descriptor));
						currentMarker.setZIndex(-2);
					} else {
						descriptor = BitmapDescriptorFactory
								.fromView(
										createMarkerView(
												R.mipmap.image_charge_file,
												dataBean.getVehCount(),
												dataBean.getBranchType()));
						currentMarker = mMap.addMarker(new MarkerOptions()
								.anchor(0.5f, 1.0f)
								.position(
										new LatLng(
												Double.valueOf(dataBean.getLat()),
												Double.valueOf(dataBean.getLng())))
								.icon(descriptor));
						currentMarker.setZIndex(-1);
					}
				}
			}
			// The tag is comma-joined: name, id, type, address, lat, lng, id. onMarkerClick reads
			// index 1 (id) and index 2 (type), so a comma inside the name shifts both fields. A
			// null bean or one with an unknown type adds no marker and is skipped.
			if (currentMarker != null) {
				currentMarker.setObject(dataBean.getBranchName() + ","
						+ dataBean.getBranchId() + ","
						+ dataBean.getBranchType() + "," + dataBean.getBranchAddress() + ","
						+ dataBean.getLat() + "," + dataBean.getLng() + ","
						+ dataBean.getBranchId());
				markers.add(currentMarker);
			}

		}
	}

	// 创建覆盖物图标
	private View createMarkerView(int resourceId, String num, String type) {
		// For type "0" the count is hidden. A non-empty count other than "0", such as "3", is
		// shown in the master color. An empty or "0" count shows "0" in the not-exist color. A
		// resourceId of 0 leaves the layout's own image.
		View markerView = View.inflate(activity, R.layout.map_marker, null);
		SimpleDraweeView ivMarker = (SimpleDraweeView) markerView.findViewById(R.id.sdv_map_marker);
		TextView tvMarker = (TextView) markerView.findViewById(R.id.tv_num);
		tvMarker.setVisibility(View.VISIBLE);
		if (resourceId != 0) {
			ivMarker.setImageResource(resourceId);
		}
		if (type.equals("0")) {
			tvMarker.setVisibility(View.GONE);
		} else if ((!TextUtils.isEmpty(num)) && (!num.equals("0"))) {
			tvMarker.setText(num);
			tvMarker.setTextColor(getResources().getColor(R.color.master_color));
		} else {
			tvMarker.setText("0");
			tvMarker.setTextColor(getResources().getColor(R.color.text_map_point_not_exist_color));
		}
		return markerView;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		boolean isClicked = false;
		// A marker without a tag is left to the map's default handling by returning false. Any
		// tagged marker is consumed by returning true.
		if (marker.getObject() == null) {
			return false;
		}
		String object = (String) marker.getObject();
		if (!TextUtils.isEmpty(object)) {
			String[] data = object.split(",");
			branchId = data[1];
			String branchType = data[2];
			if (marker != null) {
				// A vehicle marker (type "0") opens the use-car page with nearType 2. Any branch
				// marker uses 0. The branch id goes in as the take branch.
				if (branchType.equals("0")) {
					nearType = 2;
				} else {
					nearType = 0;
				}
				openUseCar();
			}
		}
		isClicked = true;
		return isClicked;
	}

	/**
	 * 打开用车页面
	 */
	private void openUseCar() {
		// clickLat and clickLng are set only by a take pick and stay "" otherwise. branchLat and
		// branchLng are always the saved map location.
		Bundle bundle = new Bundle();
		bundle.putInt("isNear", nearType);
		bundle.putString("branchId", branchId);
		bundle.putString("retBranchId", returnBranchId);
		bundle.putString("takeCar", mTvTakeCar.getText().toString().trim());
		bundle.putString("returnCar", mTvReturnCar.getText().toString().trim());
		bundle.putParcelable("mapSelector", mapSelector);
		bundle.putString("clickLat", clickLat);
		bundle.putString("clickLng", clickLng);
		bundle.putString("branchLat", preferences.getString("map_lat", ""));
		bundle.putString("branchLng", preferences.getString("map_lng", ""));
		openPageWithExtras(UseCarActivity.class, bundle);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent returnIntent) {
		super.onActivityResult(requestCode, resultCode, returnIntent);
		BaseActivity activity = this.activity;
		// Only RESULT_OK results are read, and both request codes take the picked point from
		// branchLat and branchLng.
		if (resultCode == Activity.RESULT_OK) {
			String branchLat = returnIntent.getStringExtra("branchLat");
			String branchLng = returnIntent.getStringExtra("branchLng");
			// 点击取车点
			if (requestCode == AppConstants.REQUEST_TAKE_BRANCH) {
				// Picking a take branch also sets the return branch to it and checks "same
				// branch". The picked point becomes clickLat/clickLng for the use-car page, the
				// picked branch the one whose cars it lists.
				takeBranchId = returnIntent.getStringExtra("branchId");
				returnBranchId = takeBranchId;
				mCbSame.setChecked(true);
				takeBranchName = returnIntent.getStringExtra(AppConstants.BRANCH_NAME);
				mTvTakeCar.setText(takeBranchName);
				branchId = takeBranchId;
				clickLat = branchLat;
				clickLng = branchLng;
				// The bean is added after setChecked has already run its listener, so the picked
				// branch appears only at the next addMarkersToMap call.
				if (!branchIds.contains(takeBranchId)) {
					dataList.add(new MapData.DataBean(takeBranchId,
							takeBranchName,
							branchLat,
							branchLng,
							"", "",
							takeBranchName));
				}
			}
			// 点击还车点
			else if (requestCode == 103) {
				returnBranchId = returnIntent.getStringExtra("branchId");
				returnBranchName = returnIntent.getStringExtra(AppConstants.BRANCH_NAME);
				// Picking a return branch unchecks "same", whose listener clears the return
				// label; the label then shows the branch picked here.
				mCbSame.setChecked(false);
				mTvReturnCar.setText(returnBranchName);
				if (!"-1".equals(returnBranchId)) {
					if (!branchIds.contains(returnBranchId)) {
						// The bean is kept in selectedBean so that resetSelection can remove it
						// from dataList again.
						selectedBean = new MapData.DataBean(returnBranchId,
								returnBranchName, branchLat, branchLng, "", "",
								returnBranchName);
						dataList.add(selectedBean);
					}
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void locationChange(MessageEvent event) {
		switch (event.getTag()) {
			case "NewMainActivity_location_change":

				// A payload of "1" switches the filter's city to the saved city id, recentres the
				// camera and clears the picks.
				if ("1".equals((String) event.getT())) {
					mapSelector.setCity(String.valueOf(preferences.getInt(AppConstants.CITY_ID, -1)));
					moveCameraToCity();
					resetSelection();
				}
				break;
			// 获取pageIndex
			case "page_index":
				// The payload must unbox to an int here, because the cast fails for any other
				// type.
				pageIndex = (int) event.getT();
				if (pageIndex != 2) {// 离开月租地图页时重置条件
					resetSelection();
				}
				break;
			case "EVENT_BUS_MAP_REFRESH":
				// A refresh event is ignored unless this page is showing.
				if (pageIndex == 2) {
					refreshMarkers();
				}
				break;
			case "CarControllerActivity_return_car":
				// After a return-car event, the to-car button and scan entry are hidden and the
				// location-check row is shown.
				mBtnToCar.setVisibility(View.GONE);
				mLlCheckLocation.setVisibility(View.VISIBLE);
				mTvScan.setVisibility(View.GONE);
				break;
			default:
				break;
		}

	}

	@TargetApi(16)
	private void checkCameraPermissionAndScan() {
		String[] perms = {Manifest.permission.CAMERA};
		if (EasyPermissions.hasPermissions(activity, perms)) {
			openPage(ScanActivity.class);
		} else {
			// Request code 0 links this request to the permission callbacks below.
			EasyPermissions.requestPermissions(this, getString(R.string.request_camera_pession1), 0, perms);
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		switch (requestCode) {
		case 0:
			// After the grant, the scan page opens after a 300 ms delay.
			new Handler().postDelayed(new Runnable() {
				@Override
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
		case 0:
			// The settings dialog appears only when showSettingsDialog finds a permanently denied
			// permission. Otherwise a denial does nothing.
			showSettingsDialog(perms, getString(R.string.request_camera_pession1));
			break;

		default:
			break;
		}
	}

	public void showSettingsDialog(List<String> perms, String content) {
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			// The negative button's listener is empty, so it only closes the dialog.
			new AppSettingsDialog.Builder(this, content).setTitle("权限请求")
					.setPositiveButton("设置").setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).build().show();
		}
	}

	// 地图生命周期方法
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The map view needs the fragment's lifecycle passed on to it. onCreate gets the saved
		// state here, and onResume, onPause, onDestroy and onSaveInstanceState forward the rest.
		mMapView.onCreate(savedInstanceState);
		LogUtils.info("---MapHourFragment------onViewCreated");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mMapView != null) {
			mMapView.onResume();
			LogUtils.info("---MapHourFragment------onResume");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mMapView != null) {
			mMapView.onPause();
			LogUtils.info("---MapMonthFragment------onPause");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mMapView != null) {
			mMapView.onDestroy();
			LogUtils.info("---MapMonthFragment------onDestroy");
		}
		// Pairs with the register call in bindViews, which stops events from reaching this
		// fragment after it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// The map's own state is written into the same bundle that onViewCreated later passes to
		// mMapView.onCreate.
		mMapView.onSaveInstanceState(bundle);
		LogUtils.info("---MapMonthFragment------onDestroy");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
