/*
 * Runs the car-booking tab: the user picks a pickup and drop-off point on a map screen, a time, a
 * car type and a phone number, sees a server price estimate, and submits an order that opens the
 * waiting screen. refreshLoginState is the central refresh, started from EventBus events; it
 * switches views by login state, loads car types, restarts location and resets the time. Pickup
 * and drop-off coordinates, the selected carTypeId and the shown types live in fields shared by
 * network callbacks, activity results and click handlers. Text watchers enable the submit row only
 * when all four inputs are filled and types are loaded, and several toasts and dialogs appear only
 * while currentTabIndex is 5.
 */
package com.dalribex.ycx.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.dalribex.ycx.R;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.activity.CallCarMapActivity;
import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.activity.SelectCarTypeActivity;
import com.dalribex.ycx.activity.WaitCarActivity;
import com.dalribex.ycx.adapter.CarTypeAdapter;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.CallCarRequest;
import com.dalribex.ycx.net.request.GetCallCarPriceRequest;
import com.dalribex.ycx.net.request.GetCallCarRequest;
import com.dalribex.ycx.net.result.CallMessage;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.WaitCarParams;
import com.dalribex.ycx.view.citypicker.db.CityCodeFinder;
import com.garsanex.dependencieslib.entity.LocationResult;
import com.garsanex.dependencieslib.callback.CenterCallback;
import com.garsanex.dependencieslib.callback.LocationCallback;
import com.garsanex.dependencieslib.helper.MapSearchHelper;
import com.garsanex.dependencieslib.helper.LocationClient;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.timeselector.TimeSelector;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.DateUtils;
import com.garsanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CallCarFragment extends BaseFragment {
    @BindView(R.id.tv_call_price)
    TextView callPrice;
    @BindView(R.id.gv_cartype)
    GridView gv_cartype;
    @BindView(R.id.ll_want_car)
    LinearLayout ll_want_car;
    @BindView(R.id.ll_phone_car)
    LinearLayout ll_phone_car;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.ll_call_other)
    LinearLayout mLlOtherCarType;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_call_price)
    LinearLayout llCallPrice;
    @BindView(R.id.ll_empty)
    LinearLayout mEmpty;
    @BindView(R.id.space)
    Space mSpace;
    private String brandName;
    /**
     * Number dialled for phone booking; set from the car-type response and overwritten from
     * preferences when the phone row is clicked.
     */
    private String customerMobile;
    private String cityName;
    /**
     * Center of the current city, used to open the pickup map; filled by the location callback.
     */
    private double cityLat;
    private double cityLng;
    /**
     * Drop-off coordinates, 0 until a map result for request 115 arrives.
     */
    private double endLat;
    private double endLng;
    /**
     * Pickup coordinates, sent with both the price request and the order; set by the location
     * callback or by a pickup map result (request 114).
     */
    private double startLat;
    private double startLng;
    /**
     * Full type list from the last car-type response; while it is null or empty, the submit row
     * stays disabled.
     */
    private List<CallMessage.TypeNameBean> typeNameList;
    /**
     * Types shown in the grid, at most the first three of typeNameList; the adapter holds this
     * same list object, so clearing and refilling it changes what the grid shows.
     */
    private List<CallMessage.TypeNameBean> list = new ArrayList<>();
    /**
     * Grid position of the last tapped type; onActivityResult puts a type picked on the selection
     * screen into this slot.
     */
    private int index = 0;
    /**
     * Vehicle type id of the selection as a string, sent with price and order requests; empty
     * until types load.
     */
    private String carTypeId = "";
    private LocationClient locationClient;//定位
    private CarTypeAdapter carTypeAdapter;//车模型适配器
    /**
     * Holds the payload of the last page_index event.
     */
    private int currentTabIndex;//当前选中tab索引
    private AlertDialog orderDialog;
    private boolean isFirstShow = true;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_call_call;
    }

    @Override
    protected void initViews() {
        // Only clicks are wired here; the submit row's colour and clickability are set later by
        // refreshSubmitButton.
        ll_want_car.setOnClickListener(this);
        ll_phone_car.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mLlOtherCarType.setOnClickListener(this);
    }

    /**
     * 获取数据前监测登录状态
     */
    private void refreshLoginState() {
        //如果是登录状态
        if (app.isLoggedIn()) {
            // Logged in: types are fetched for the stored city and the inputs are made clickable
            // again; the grid becomes visible before the response arrives.
            loadCarTypes("");
            mEmpty.setVisibility(View.GONE);
            mSpace.setVisibility(View.GONE);
            gv_cartype.setVisibility(View.VISIBLE);
            tv_start.setClickable(true);
            tv_end.setClickable(true);
            mTvTime.setClickable(true);
            mLlOtherCarType.setClickable(true);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mSpace.setVisibility(View.VISIBLE);
            gv_cartype.setVisibility(View.GONE);
            // Logged out: the inputs that open pickers stop taking clicks, leaving phone booking,
            // and the placeholder text fills et_phone so that field is not empty.
            tv_start.setClickable(false);
            tv_end.setClickable(false);
            mTvTime.setClickable(false);
            mLlOtherCarType.setClickable(false);
            et_phone.setText("未登录状态请使用电话叫车");
            // The login prompt appears only while this tab is current.
            if (currentTabIndex == 5) {
                showLoginDialog();
            }
        }
        // These steps run in both states on every refresh, after the branch above.
        initLocation();
        initOrderDialog();
        // Each edit of these four fields recomputes the submit row.
        watchTextChanges(tv_end);
        watchTextChanges(tv_start);
        watchTextChanges(et_phone);
        watchTextChanges(mTvTime);
        // The time is reset to now on every refresh, so a picked time is replaced whenever an
        // event triggers a refresh.
        String time = DateUtils.formatTime(System.currentTimeMillis());
        mTvTime.setText(time);
        checkCallOrder();
    }

    private void checkCallOrder() {
        //是否有未完结的叫车订单
        if (currentTabIndex == 5) {
            // A stored isCallOrder of 1 prompts to reopen the stored order; any other value, or a
            // missing key (default 0), does nothing.
            int isCallOrder = preferences.getInt("isCallOrder", 0);
            if (isCallOrder == 1) {
                showUnfinishedOrderDialog();
            }
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Registration here is paired with unregister in onDestroy; between the two,
        // locationChange receives events on the main thread.
        EventBus.getDefault().register(this);//注册eventBus
    }
    /**
     * 获取车辆列表请求网络
     */
    private void loadCarTypes(String cityCode) {
        // With no city code, the stored int under CITY_ID is used, defaulting to 3. The
        // callers passing "" therefore request types for that stored city.
        GetCallCarRequest request = new GetCallCarRequest(ServerApi.USER_ID, ServerApi.TOKEN, TextUtils.isEmpty(cityCode) ? "" + preferences.getInt(AppConstants.CITY_ID, 3) : cityCode);
        netManager.getData(ServerApi.Api.GET_BRANDLIST, request, new JsonCallback<CallMessage>(CallMessage.class) {
            @Override
            public void onSuccess(final CallMessage data, final Call call, final Response response) {
                // The list is cleared before the null checks, so a response without types empties
                // it and refreshEstimatedPrice below then hides the price row.
                list.clear();
                if (data != null && data.getTypeName() != null) {
                    typeNameList = data.getTypeName();
                    // Copies at most three types: with 5 returned the bound is 3, with 2 returned
                    // it is 2.
                    for (int i = 0; i < (typeNameList.size() > 3 ? 3 : typeNameList.size()); i++) {
                        list.add(typeNameList.get(i));
                    }
                    et_phone.setText(data.getMobile());
                    if (list.size() > 0) {
                        // The first type becomes the default selection, matching the adapter's
                        // initial position 0.
                        brandName = list.get(0).getBrandName();
                        carTypeId = "" + list.get(0).getCompanyVehicleTypeId();
                        mEmpty.setVisibility(View.GONE);
                        mSpace.setVisibility(View.GONE);
                        gv_cartype.setVisibility(View.VISIBLE);
                    }else{
                        mEmpty.setVisibility(View.VISIBLE);
                        mSpace.setVisibility(View.VISIBLE);
                        gv_cartype.setVisibility(View.GONE);
                    }
                    customerMobile = data.getCustomerMobile();
                    // A new adapter is built for each response; its onTypeSelected override
                    // records the position and selection and requests a new estimate.
                    carTypeAdapter = new CarTypeAdapter(activity, list, 0) {
                        @Override
                        public void onTypeSelected(int position) {
                            index = position;
                            brandName = list.get(position).getBrandName();
                            carTypeId = "" + list.get(position).getCompanyVehicleTypeId();
                            refreshEstimatedPrice();
                        }
                    };
                    gv_cartype.setAdapter(carTypeAdapter);
                }
                // Runs even when data or its type list is null; the checks inside
                // refreshEstimatedPrice decide whether a request is sent.
                refreshEstimatedPrice();
            }

            @Override
            public void onErrors(String errcode, String errmsg) {

            }
        });
    }

    /**
     * 获取预估费用
     */
    private void refreshEstimatedPrice() {
        // An estimate needs pickup text, drop-off text, a phone and at least one shown type,
        // checked as text only and not as coordinates; otherwise the price row is hidden and the
        // spacer takes its place.
        if (TextUtils.isEmpty(tv_start.getText().toString().trim()) ||
                TextUtils.isEmpty(tv_end.getText().toString().trim()) ||
                TextUtils.isEmpty(et_phone.getText().toString().trim()) ||
                list.size() == 0) {
            llCallPrice.setVisibility(View.GONE);
            mSpace.setVisibility(View.VISIBLE);
            return;
        }
        llCallPrice.setVisibility(View.VISIBLE);
        mSpace.setVisibility(View.GONE);
        // Points go as "lng,lat" strings with the drop-off first; startLng 116.4 and startLat 39.9
        // give "116.4,39.9".
        GetCallCarPriceRequest priceRequest = new GetCallCarPriceRequest(
                endLng + "," + endLat, startLng + "," + startLat,
                carTypeId, ServerApi.TOKEN, ServerApi.USER_ID
        );
        netManager.getData(ServerApi.Api.ESTIMATED_COST, priceRequest, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(final Object data, final Call call, final Response response) {
                try {
                    // The response must be a non-null Double; anything else throws, is caught
                    // below, and leaves the old price text.
                    double price = (Double) data;
                    callPrice.setText("" + price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrors(String errcode, String errmsg) {
                // Server errors are toasted only while this tab is current.
                if (currentTabIndex == 5)
                    ToastUtils.show(activity, errmsg);
            }
        });
    }
    /**
     * 监听文字改变
     */
    private void watchTextChanges(TextView textView) {
        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher.
        textView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        });
    }


    /**
     * 刷新提交按钮
     */
    public void refreshSubmitButton() {
        // Submit needs all four fields non-empty after trimming and a non-empty full type list;
        // the phone length is checked later, on click.
        if (TextUtils.isEmpty(tv_end.getText().toString().trim()) ||
                TextUtils.isEmpty(et_phone.getText().toString().trim()) ||
                TextUtils.isEmpty(tv_start.getText().toString().trim()) ||
                TextUtils.isEmpty(mTvTime.getText().toString().trim())
                || typeNameList == null || typeNameList.size() <= 0
                ) {
            // Disabled state: the btn_background colour and no clicks.
            ll_want_car.setBackgroundColor(getResources()
                    .getColor(R.color.btn_background));
            ll_want_car.setClickable(false);
            return;
        }
        ll_want_car.setBackgroundColor(getResources()
                .getColor(R.color.master_color));
        ll_want_car.setClickable(true);
        // Setting the listener also leaves the view clickable.
        ll_want_car.setOnClickListener(this);
    }

    /**
     * 开启定位
     */
    private void initLocation() {
        // The shared instance is reactivated and given this callback on every refresh, so each
        // refresh starts a new fix.
        locationClient = LocationClient.getInstance(activity);
        locationClient.reactivate();
        locationClient.setCallback(new LocationCallback() {
            @Override
            public void onLocationReceived(LocationResult result) {
                LogUtils.logInfo("city----" + result.toString());
             // The stored default city, or the string resource when none is stored, is compared
             // with the located city; on a match, the located point and address become the pickup.
             if (preferences.getString(AppConstants.DEFAULT_CITY_KEY, getString(R.string.cc_sp_defaultcity)).equals(result.city)) {
                    cityName = result.city;
                    cityLat = result.latitude;
                    cityLng = result.longitude;
                    startLng = cityLng;
                    startLat = cityLat;
                    tv_start.setText(result.address);
                } else {
                    //定位城市不是所选城市时,按所选城市取坐标
                    MapSearchHelper.getInstance().searchDistrict(activity, preferences.getString(AppConstants.DEFAULT_CITY_KEY, getString(R.string.cc_sp_defaultcity)), new CenterCallback() {
                        @Override
                        public void onCenterReceived(LatLonPoint point) {
                            // The selected city's center becomes the pickup point, but the pickup
                            // text is cleared, which keeps submit and the estimate off until an
                            // address is picked.
                            cityName = preferences.getString(AppConstants.DEFAULT_CITY_KEY, getString(R.string.cc_sp_defaultcity));
                            cityLat = point.getLatitude();
                            cityLng = point.getLongitude();
                            startLng = cityLng;
                            startLat = cityLat;
                            tv_start.setText("");
                        }
                    });
                }
                //停止定位
                locationClient.stop();
            }

            @Override
            public void onLocationFailed() {

            }

            @Override
            public void onAddressResolved(LocationResult location) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            //选择时间
            case R.id.tv_time:
                // The picked time is written into mTvTime by the picker's handler.
                showTimePicker();
                break;
            case R.id.tv_start:
                //选择上车地址
                bundle = new Bundle();
                // The pickup map opens on the city center; its result returns to onActivityResult
                // as request 114.
                bundle.putString("locationCity", cityName);
                bundle.putDouble("latitue", cityLat);
                bundle.putDouble("longitude", cityLng);
                bundle.putString("hint", getResources().getString(R.string.select_location));
                bundle.putBoolean("isStart", true);
                openPageForResultWithExtras(CallCarMapActivity.class, bundle, 114);
                break;
            case R.id.tv_end:
                bundle = new Bundle();
                // The drop-off map is centered on the pickup point and receives the pickup address
                // text as locationCity; its result returns as request 115.
                bundle.putString("locationCity", tv_start.getText().toString().trim());
                bundle.putDouble("latitue", startLat);
                bundle.putDouble("longitude", startLng);
                bundle.putString("hint", getResources().getString(R.string.select_location_down));
                bundle.putBoolean("isStart", false);
                LogUtils.logInfo("--latitude:--" + startLat + ",longtitude:" + startLng);
                openPageForResultWithExtras(CallCarMapActivity.class, bundle, 115);
                break;
            //选择其他车型
            case R.id.ll_call_other:
                // The full selection screen opens only once types are loaded; its choice returns
                // as request 113.
                if (typeNameList != null && typeNameList.size() > 0) {
                    openPageForResult(SelectCarTypeActivity.class, 113);
                } else {
                    if (currentTabIndex == 5)
                        ToastUtils.show(activity, getString(R.string.cc_text_nocartype));
                }
                break;
            //提交叫车
            case R.id.ll_want_car:
                // The trimmed phone must be exactly 11 characters; only the length is checked, so
                // letters would pass.
                if (et_phone.getText().toString().trim().toCharArray().length == 11) {
                    submitCallCar();
                } else {
                    if (currentTabIndex == 5)
                        ToastUtils.show(activity, R.string.error_phonenumber);
                }
                break;
            //电话叫车
            case R.id.ll_phone_car:
                // The number comes from the preference key CUSTOMER_MOBIE, replacing the one set
                // by loadCarTypes; an empty number still opens the dialog when this tab is not
                // current.
                customerMobile = preferences.getString("CUSTOMER_MOBIE", "");
                if (TextUtils.isEmpty(customerMobile) && currentTabIndex == 5) {
                    ToastUtils.show(activity, getString(R.string.cc_text_refurbish));
                } else {
                    showCallPhoneDialog();
                }
                break;
        }
    }
    /**
     * 叫车成功时的Dialog
     */
    private void initOrderDialog() {
        // Rebuilt on every refresh and kept for submitCallCar; touches outside the dialog do not
        // close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_order_alert, null);
        builder.setView(view);
        orderDialog = builder.create();
        orderDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * 选择时间 Dialog
     */

    private void showTimePicker() {
        // The picker range runs from now to 23:59 three days ahead, built as text from the month
        // made 1-based and the day number plus 3; a calendar on month index 4, day 10 gives an end
        // of "-5-13 23:59" after the year.
        Calendar calendar = Calendar.getInstance();
        String startTime = DateUtils.formatTime(System.currentTimeMillis());
        // 最大限制为 三天后的
        String endTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + (calendar.get(Calendar.DAY_OF_MONTH) + 3) + " 23:59";

        TimeSelector timeSelector = new TimeSelector(activity, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String timeStr) {
                // Setting the text fires the watcher, which refreshes the submit row.
                mTvTime.setText(timeStr);
            }
        }, startTime, endTime);
        timeSelector.setLoop(false);
        timeSelector.setTitle(getString(R.string.cc_text_calltime));
        timeSelector.show();
    }
    /**
     * 提交叫车订单
     */
    private void submitCallCar() {
        // The order carries the phone, both address texts, the time with ":00" appended (a value
        // ending 14:30 becomes 14:30:00), the user id, the type id, the four coordinates as
        // strings and the fixed text "AA".
        CallCarRequest carRequest = new CallCarRequest(
                et_phone.getText().toString().trim(),
                tv_start.getText().toString().trim(),
                tv_end.getText().toString().trim(),
                mTvTime.getText().toString().trim() + ":00",
                ServerApi.USER_ID, carTypeId, "" + startLat,
                "" + startLng, "" + endLat, "" + endLng, "AA"
        );
        netManager.getData(ServerApi.Api.CALL_CAR, carRequest, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(final Object data, final Call call, final Response response) {
                try {
                    // The response must be the order id string; otherwise the cast throws and none
                    // of the steps below run.
                    String orderId = (String) data;
                    Intent intent = new Intent();
                    // The broadcast with refreshHome set goes out before the waiting screen opens.
                    intent.setAction(AppConstants.REFRESH_HOME_ACTION);
                    intent.putExtra("refreshHome", true);
                    activity.sendBroadcast(intent);
                    // The dialog is shown and dismissed within this same callback, around opening
                    // WaitCarActivity with both trip points and the order id.
                    orderDialog.show();
                    Bundle bundle = new Bundle();
                    WaitCarParams start = new WaitCarParams(tv_start.getText().toString().trim(), startLat, startLng);
                    WaitCarParams end = new WaitCarParams(tv_end.getText().toString().trim(), endLat, endLng);
                    bundle.putParcelable("startParam", start);
                    bundle.putParcelable("endParam", end);
                    bundle.putString("orderId", orderId);
                    openPageWithExtras(WaitCarActivity.class, bundle);
                    orderDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrors(String errcode, String errmsg) {
                if (currentTabIndex == 5)
                    ToastUtils.show(activity, errmsg);
            }
        });
    }

    /**
     * 电话询问Dialog
     */

    private void showCallPhoneDialog() {
        // The dialog is shown first so its window exists when the content is replaced with the
        // custom layout.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(
                com.dalribex.ycx.R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView textView = (TextView) layout.findViewById(com.dalribex.ycx.R.id.tv_dialog_message);
        Button btnCancel = (Button) layout.findViewById(com.dalribex.ycx.R.id.dialog_cancel);
        Button btnOK = (Button) layout.findViewById(com.dalribex.ycx.R.id.dialog_ok);
        ImageView imagen = (ImageView) layout.findViewById(com.dalribex.ycx.R.id.iv_dialog_title);
        imagen.setImageResource(com.dalribex.ycx.R.mipmap.ic_laugh_d);
        textView.setText("是否确认拨打号码：" + customerMobile);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查是否获得了权限（Android6.0运行时权限）
                requestCallPermission();
                // The dialog closes right after the permission path starts; the call itself may
                // come later, from onPermissionsGranted.
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    private void callPhone() {
        // ACTION_CALL places the call without a dialler confirmation and needs CALL_PHONE granted,
        // which requestCallPermission checks first.
        Uri data = Uri.parse("tel:" + customerMobile);
        Intent intent = new Intent(Intent.ACTION_CALL, data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 动态请求拨号权限
     */
    private void requestCallPermission() {
        final String[] perms = {"android.permission.CALL_PHONE"};
        // With the permission held, the call is placed at once; otherwise EasyPermissions asks
        // with request code 0 and the answer arrives in onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(activity, perms)) {
            callPhone();
        } else {
            String requestPermission = "叫车" + getString(R.string.request_call_phone_permission);
            EasyPermissions.requestPermissions(this, requestPermission,
                    0, perms);
        }
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode is not checked, since 0 is the only code this fragment requests.
        callPhone();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        String requestPermission = "叫车" + getString(R.string.request_call_phone_permission);
        // The settings dialog appears only for a permanent denial; a plain denial leads to nothing
        // further.
        showPermissionSettings(perms, requestPermission);
    }

    public void showPermissionSettings(List<String> perms, String message) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, message)
                    .setTitle("权限请求").setPositiveButton("设置").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).build().show();
        }
    }
    /**
     * 登陆提示Dialog
     */

    private void showLoginDialog() {
        // Uses the same custom_dialog layout as the phone dialog; after a login, a
        // LoginActivity_login_in event reaching locationChange refreshes this tab.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(
                com.dalribex.ycx.R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView textView = (TextView) layout.findViewById(com.dalribex.ycx.R.id.tv_dialog_message);
        Button btnCancel = (Button) layout.findViewById(com.dalribex.ycx.R.id.dialog_cancel);
        Button btnOK = (Button) layout.findViewById(com.dalribex.ycx.R.id.dialog_ok);
        ImageView imagen = (ImageView) layout.findViewById(com.dalribex.ycx.R.id.iv_dialog_title);
        imagen.setImageResource(com.dalribex.ycx.R.mipmap.ic_laugh_d);
        textView.setText("当前为未登录状态，是否立即登录");
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(LoginActivity.class);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * RESULT回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or other results leave every field unchanged.
        if (resultCode != -1)
            return;
        if (requestCode == 113) {
            // The position arrives as a string extra and indexes the full type list, not the three
            // shown.
            int brandIndex = Integer.parseInt(data.getStringExtra("position"));
            brandName = typeNameList.get(brandIndex).getBrandName();
            carTypeId = "" + typeNameList.get(brandIndex).getCompanyVehicleTypeId();
            carTypeAdapter.setSelectedPosition(brandIndex);
            // Rebuilds the three shown types, putting the picked type in slot index and keeping
            // the others; with types A to E, index 1 and picked position 4, the list becomes A, E,
            // C.
            list.clear();
            for (int i = 0; i < (typeNameList.size() > 3 ? 3 : typeNameList.size()); i++) {
                if (i != index) {
                    list.add(typeNameList.get(i));
                } else {
                    list.add(typeNameList.get(brandIndex));
                }
            }
            carTypeAdapter.notifyDataSetChanged();
            //跟新预估费用
            refreshEstimatedPrice();
            return;
        }
        // Map results for 114 and 115 share these extras; lat and lng default to -1 when absent.
        String text = data.getStringExtra("select_location");
        double lat = data.getDoubleExtra("lat", -1);
        double lng = data.getDoubleExtra("lng", -1);
        String city = data.getStringExtra("cityName");
        boolean keydown = data.getBooleanExtra("keyDown", false);
        // A true keyDown extra discards the result before any field changes.
        if (keydown)
            return;
        switch (requestCode) {
            case 114:
                // A new pickup can change the city, so the city name is mapped to an area id and
                // the types reload, which also refreshes the estimate.
                startLat = lat;
                startLng = lng;
                tv_start.setText(text);
                //提交地址成功以后更具地址更新车辆类型
                loadCarTypes("" + new CityCodeFinder(activity).queryAreaId(city));
                break;
            case 115:
                // A new drop-off only needs a fresh estimate.
                endLat = lat;
                endLng = lng;
                tv_end.setText(text);
                refreshEstimatedPrice();
                break;
        }

    }
    /**
     * 是否有未完结的叫车订单
     */
    private void showUnfinishedOrderDialog() {
        // Reopens the stored unfinished order: OK rebuilds both trip points and the order id from
        // preference strings and opens WaitCarActivity; Cancel only closes the dialog.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(
                com.dalribex.ycx.R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView textView = (TextView) layout.findViewById(com.dalribex.ycx.R.id.tv_dialog_message);
        Button btnCancel = (Button) layout.findViewById(com.dalribex.ycx.R.id.dialog_cancel);
        Button btnOK = (Button) layout.findViewById(com.dalribex.ycx.R.id.dialog_ok);
        ImageView imagen = (ImageView) layout.findViewById(com.dalribex.ycx.R.id.iv_dialog_title);
        imagen.setImageResource(com.dalribex.ycx.R.mipmap.ic_laugh_d);
        textView.setText("当前有未完结叫车订单，是否立即查看？");
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Coordinates are stored as strings and parsed here with Double.valueOf.
                WaitCarParams start = new WaitCarParams(preferences.getString("getStartAddress", ""), Double.valueOf(preferences.getString("getStartLat", "")), Double.valueOf(preferences.getString("getStartLng", "")));
                // The end point is built from getEndLat and getEndLng.
                WaitCarParams end = new WaitCarParams(preferences.getString("getEndAddress", ""), Double.valueOf(preferences.getString("getEndLat", "")), Double.valueOf(preferences.getString("getEndLng", "")));
                bundle.putParcelable("startParam", start);
                bundle.putParcelable("endParam", end);
                bundle.putString("orderId", preferences.getString("getCallOrderId", ""));
                openPageWithExtras(WaitCarActivity.class, bundle);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);//注销eventBus
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationChange(MessageEvent event) {
        switch (event.getTag()) {
            case "page_index":
                // The tab value comes as the event payload cast to int; only 5 triggers a refresh,
                // and any other tab just records the index.
                currentTabIndex = (int) event.getT();
                if (currentTabIndex == 5) {
                    refreshLoginState();
                }
            break;
            case "LoginActivity_login_out":
                LogUtils.logDebug("EVENT_BUS_LOGIN_OUT");
                // Login, logout and location-change events refresh unconditionally, whichever tab
                // is current.
                refreshLoginState();
                break;
            case "LoginActivity_login_in"://接收登录成功状态
                refreshLoginState();
                break;
            case "NewMainActivity_location_change"://跟新定位 更新车辆列表
                refreshLoginState();
                break;
        }
    }
}
