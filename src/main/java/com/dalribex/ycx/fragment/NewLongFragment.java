/*
 * Drives a long-term car rental home screen: banners, pick-up and return branches or door
 * addresses, rental time pickers, the reserved vehicle, and, once a car is rented, its position,
 * condition and remote controls. Each onResume fetches the rent status; bindRentStatus uses isRent
 * and needPay to show the no-order or has-order layout. It then goes on to load the reservation
 * with its server-given time windows and countdown, or to locate the user and load the rented car,
 * which starts polling and redraws the map. Shared fields (rentStatus, needPay, jumpBranchVehicle
 * and the Date windows) link the status result, the time pickers, the click handlers and the
 * reservation request built from what is on screen. Timers and the map view follow the fragment
 * lifecycle: they are created in onCreateView and responses, and released in onDestroyView and
 * onDestroy.
 */
package com.dalribex.ycx.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.activity.LoginActivity;
import com.dalribex.ycx.activity.LongCarControllerActivity;
import com.dalribex.ycx.activity.LongOrderDetailActivity;
import com.dalribex.ycx.activity.RoutePoiActivity;
import com.dalribex.ycx.activity.SelectBranchListActivity;
import com.dalribex.ycx.activity.SelectCarActivity;
import com.dalribex.ycx.activity.SendCarBranchActivity;
import com.dalribex.ycx.activity.WebViewActivity;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ReserveLongRentRequest;
import com.dalribex.ycx.net.request.SelectBranchRequest;
import com.dalribex.ycx.net.request.SendCommandRequest;
import com.dalribex.ycx.net.request.UpdateRenewalTimeRequest;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.LongBannerBean;
import com.dalribex.ycx.net.result.LongRentCarInfoBean;
import com.dalribex.ycx.net.result.LongRentFenceListBean;
import com.dalribex.ycx.net.result.LongRentReserveOrder;
import com.dalribex.ycx.net.result.LongRentStatusBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.NewMessage;
import com.dalribex.ycx.net.result.ReserveLongRentBean;
import com.dalribex.ycx.net.result.SendCommandResult;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.dalribex.ycx.view.citypicker.db.CityCodeFinder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.garsanex.dependencieslib.entity.LocationResult;
import com.garsanex.dependencieslib.callback.LocationCallback;
import com.garsanex.dependencieslib.helper.LocationClient;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.PrefsUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.recker.flybanner.FlyBanner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * preferences, netManager, openPage, openPageWithExtras, getLayoutId and initViews are not
 * declared here, so they come from BaseFragment.
 */
public class NewLongFragment extends BaseFragment {

    Unbinder butterKnifeUnbinder;

    // 没有订单的整体布局
    @BindView(R.id.layout_no_order)
    ScrollView mLayoutNoOrder;

    // 有订单的整体布局
    @BindView(R.id.layout_has_order)
    RelativeLayout mLayoutHasOrder;

    // 开城启示布局
    @BindView(R.id.layout_open_city)
    LinearLayout mLayoutOpenCity;

    // 轮播图
    @BindView(R.id.image_banner)
    FlyBanner mFlyBanner;

    // 取车网点
    @BindView(R.id.text_get_car_dot)
    TextView mTextBtnSendCarBranch;

    // 送车至门
    @BindView(R.id.image_btn_send_car)
    ImageView mImageBtnSendCar;

    // 还车网点
    @BindView(R.id.text_return_car_dot)
    TextView mTextBtnReturnCarBranch;

    // 还车至门
    @BindView(R.id.image_btn_return_car)
    ImageView mImageBtnReturnCar;

    // 车辆图片
    @BindView(R.id.image_car)
    ImageView mImageCar;

    // 车辆签约车型
    @BindView(R.id.text_veh_type)
    TextView mTextVehType;

    // 车牌号
    @BindView(R.id.text_veh_num)
    TextView mTextVehNum;

    // 车辆结构
    @BindView(R.id.text_structure)
    TextView mTextStructure;

    // 车辆签约车牌
    @BindView(R.id.layout_veh)
    RelativeLayout mLayoutVeh;

    // 车辆签约车型
    @BindView(R.id.layout_veh_type)
    LinearLayout mLayoutVehType;

    // 车型图片
    @BindView(R.id.image_veh_type_pic)
    ImageView mImageVehTypePic;

    // 车辆签约车型
    @BindView(R.id.text_veh_type_type)
    TextView mTextVehTypeType;

    // 遮罩图片
    @BindView(R.id.image_timer_end)
    ImageView mImageTimerEnd;

    // 车辆签约车型的车辆结构
    @BindView(R.id.text_veh_type_structure)
    TextView mTextVehTypeStructure;

    // 车辆签约车型的车辆价格
    @BindView(R.id.text_veh_type_money)
    TextView mTextVehTypeMoney;

    // 价格
    @BindView(R.id.text_money)
    TextView mTextMoney;

    // 开始日期
    @BindView(R.id.text_start_date)
    TextView mTextStartDate;

    // 开始时间
    @BindView(R.id.text_start_time)
    TextView mTextStartTime;

    // 租赁时长
    @BindView(R.id.text_duration)
    TextView mTextDuration;

    // 结束日期
    @BindView(R.id.text_end_date)
    TextView mTextEndDate;

    // 结束时间
    @BindView(R.id.text_end_time)
    TextView mTextEndTime;

    /**
     * The button text doubles as state. bindRentStatus writes "立即预约", "订单详情" or "去支付", and onClick
     * compares the text to decide between reserving, opening the order detail and paying.
     */
    @BindView(R.id.text_btn_use_car)
    TextView mTextBtnUseCar;

    /**
     * Tapping it opens the start-time picker, unless an unpaid order exists.
     */
    @BindView(R.id.layout_btn_start_time)
    LinearLayout mLayoutBtnStartTime;

    /**
     * Tapping it opens the return-time picker, but only once pickUpStartTime is known.
     */
    @BindView(R.id.layout_btn_end_time)
    LinearLayout mLayoutBtnEndTime;

    /**
     * Updated once a second by startCountDown with the remaining reservation time, and emptied
     * whenever the countdown is cancelled.
     */
    @BindView(R.id.text_count_down)
    TextView mTextCountDown;

    // 地址
    @BindView(R.id.text_address)
    TextView mTextAddress;


    // 网点名称
    @BindView(R.id.text_branch_name)
    TextView mTextBranchName;


    // 距离
    @BindView(R.id.text_distance)
    TextView mTextDistance;

    // 找车按钮
    @BindView(R.id.text_btn_find_car)
    TextView mTextBtnFindCar;

    /**
     * Filled through Glide with the picture URL from the rented-car info response.
     */
    @BindView(R.id.image_car_logo)
    ImageView mImageCarLogo;

    // 车辆品牌
    @BindView(R.id.text_car_type)
    TextView mTextCarType;

    // 车牌号
    @BindView(R.id.text_car_num)
    TextView mTextCarNum;


    // 车况
    @BindView(R.id.text_power)
    TextView mTextPower;

    // 电量图片
    @BindView(R.id.image_power)
    ImageView mImagePower;

    // 车控按钮
    @BindView(R.id.text_btn_car_controller)
    TextView mTextBtnCarController;

    // 鸣笛按钮
    @BindView(R.id.text_btn_whistle)
    TextView mTextBtnWhistle;

    // 车辆信息
    @BindView(R.id.layout_car_info)
    LinearLayout mLayoutCarInfo;

    /**
     * Its text, "续租" or "续租待支付", is set in updateRenewalButton and decides in onClick whether to
     * open the renewal picker or the order detail.
     */
    @BindView(R.id.text_btn_renewal)
    TextView mTextBtnRenewal;

    /**
     * The map view's own lifecycle methods are forwarded from onCreateView, onResume, onPause,
     * onSaveInstanceState, onDestroyView and onDestroy.
     */
    @BindView(R.id.map_view)
    TextureMapView mMapView;

    /**
     * Obtained lazily from mMapView in refreshMap. setupMap, setLocationStyle and loadFenceList
     * all assume it is already set.
     */
    private AMap aMap;
    /**
     * The rented vehicle's position from the car-info response, or null when the server sent no
     * coordinates. It decides whether the map shows a car marker and whether "find car" can start
     * a route.
     */
    private LatLng currentLatLng;
    /**
     * Null whenever no countdown is running; the null test in startCountDown keeps a second timer
     * from being created.
     */
    private Timer countDownTimer;
    /**
     * Seconds left on the reservation. It is decremented on the Timer thread and read by the UI
     * runnable posted each tick.
     */
    private int countDownSeconds;
    /**
     * Non-null while rented-car polling is active. stopFenceRefresh cancels it and sets it back to
     * null so polling can start again later.
     */
    private Timer refreshTimer;
    /**
     * Built in the same order as the URL list given to FlyBanner, so a clicked banner position
     * indexes straight into it.
     */
    private List<NewMessage.Message> bannerMessages;
    /**
     * timePicker is rebuilt on every showTimePicker call for either the start or the return time;
     * renewPicker is rebuilt on every showRenewalPicker call.
     */
    private TimePickerView timePicker, renewPicker;
    /**
     * Values from Date.getDay, 0 for Sunday through 6 for Saturday. They are sent as-is in the
     * reservation request.
     */
    private int startDayOfWeek, endDayOfWeek;
    /**
     * Strings formatted by CommonUtils.dateToString and sent in the reservation request. They stay
     * null until a picker confirms or fillReserveTimes runs with both windows known.
     */
    private String startDateText, endDateText;
    /**
     * Taken from LocationClient.getInstance each time a location is requested, and stopped from
     * inside the callback after the first fix.
     */
    private LocationClient locationHelper;
    /**
     * startTime and endTime are the times shown to the user. The pickUp and return pairs are the
     * allowed windows from the reserve-order response, and the renew pair is the renewal window
     * from the car-info response.
     */
    private Date startTime, endTime, pickUpStartTime, pickUpEndTime, returnStartTime, returnEndTime, renewStartTime,
            renewEndTime;

    // 当前续约的日历
    private Calendar renewCalendar;
    // 取车时间的日历
    private Calendar pickerStartCalendar;
    // 还车时间的日历
    private Calendar pickerEndCalendar;
    // 默认的弹出框的日历
    private Calendar pickerDefaultCalendar;

    /**
     * 是否需要支付
     */
    private int needPay = -1;
    /**
     * 租赁状态
     */
    private int rentStatus = 0;
    /**
     * 提示信息
     */
    private String promptInformation = "";
    // 订单编号
    private String orderNo = "";

    /**
     * The vehicle's serial, taken from the car-info response and sent with remote commands such as
     * the whistle.
     */
    private String vehicleSn;
    /**
     * The pick-up branch from the reserve order, passed as branchId when opening vehicle
     * selection.
     */
    private int pickupBranchId;
    /**
     * The vehicle code, taken from the car-info response and sent alongside vehicleSn in remote
     * commands.
     */
    private String vehicleCode;
    // 是否已下发车辆
    private boolean vehicleSent = false;
    // 是否跳转网点车辆
    private int jumpBranchVehicle = 0;
    // 送车至门
    /**
     * true  送车至门 ， false 送车网点
     **/
    private boolean sendToDoor;
    // 还车至门
    /**
     * true  还车至门 ， false 还车网点
     **/
    private boolean returnAtDoor;

    /**
     * Branch names from the reserve order. The return-car event overwrites both with the "choose
     * address" strings.
     */
    private String sendCarBranchName;
    private String returnCarBranchName;
    /**
     * true  点击按钮 ， false 默认的
     **/
    private boolean sendCarClicked;
    /**
     * true  点击按钮 ， false 默认的
     **/
    private boolean returnCarClicked;
    // 取车提示
    private String takeCarPrompt = "";
    // 还车提示
    private String returnCarPrompt = "";

    /**
     * Set as strings by startLocation and passed to the branch list screen. They stay null until
     * the first location fix arrives.
     */
    private String userLat;
    private String userLng;

    /**
     * Supplies the layout resource that the base class inflates before onCreateView binds views to
     * it.
     */
    @Override
    public Integer getLayoutId() {
        return R.layout.frag_new_long;
    }

    /**
     * Registration is guarded because registering the same subscriber twice with EventBus throws.
     * onDestroy makes the matching unregister.
     */
    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindClickListeners();

        // The banner request does not depend on the rent status, so it is sent once here rather
        // than on every resume.
        loadBanners();// 轮播图
        // At this point no status has loaded, so rentStatus is 0, needPay is -1 and
        // jumpBranchVehicle is 0. That routes into the no-order branch, giving a start two hours
        // ahead and an end two days after that.
        initDefaultTimes(false);
    }

    /**
     * Chooses startTime and endTime, writes the start labels, and leaves the end labels and day
     * count to updateDuration. Without an order, start is now with seconds zeroed plus two hours
     * and end is two days later; for example, 10:37:45 gives a start of 12:37:00 and an end two
     * days on at 12:37. With an order, the times come from the server windows parsed in
     * loadReserveOrder.
     */
    private void initDefaultTimes(boolean hasOrder) {
        Calendar calendar = Calendar.getInstance();

        if (!hasOrder) {
            pickUpStartTime = new Date();
            pickUpStartTime.setSeconds(0);
            // Both this branch and the jumpBranchVehicle == 0 branch below give the same two-hour
            // offset; only a non-zero jumpBranchVehicle changes it.
            if (rentStatus == 0 && needPay == 0) {
                pickUpStartTime.setHours(pickUpStartTime.getHours() + 2);
                startTime = pickUpStartTime;
            } else {
                if (jumpBranchVehicle == 0) {
                    pickUpStartTime.setHours(pickUpStartTime.getHours() + 2);
                    startTime = pickUpStartTime;
                } else {
                    startTime = pickUpStartTime;
                    // With a jump-branch vehicle the start is only 20 minutes ahead, for example
                    // 10:37 becomes 10:57. Since startTime was just set to the same Date object,
                    // pickUpStartTime moves with it.
                    startTime.setMinutes(startTime.getMinutes() + 20);
                }
            }
            calendar.setTime(pickUpStartTime);
            // The Calendar produces a new Date, so endTime is a separate object two days after the
            // pick-up time.
            calendar.add(Calendar.DAY_OF_MONTH, 2);
            returnStartTime = pickUpStartTime;
            returnStartTime.setSeconds(0);
            endTime = calendar.getTime();
        } else {
            // Only the unpaid-order case reaches here with hasOrder true and rentStatus 0. It
            // shows the server's window starts directly instead of computing a two-day span.
            if (rentStatus == 0 && needPay == 1) {
                startTime = pickUpStartTime;
                endTime = returnStartTime;
            } else {
                // For a reservation the default span is two days from the window start, or from
                // the window end when jumpBranchVehicle is non-zero.
                if (jumpBranchVehicle == 0) {
                    startTime = pickUpStartTime;
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(startTime);
                    calendar1.add(Calendar.DAY_OF_MONTH, 2);
                    endTime = calendar1.getTime();
                } else {
                    startTime = pickUpEndTime;
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(startTime);
                    calendar1.add(Calendar.DAY_OF_MONTH, 2);
                    endTime = calendar1.getTime();
                }
            }
        }
        // Date.getMonth is zero-based, hence the +1; a start in March prints as "3月" followed by
        // the day of month.
        mTextStartDate.setText((startTime.getMonth() + 1) + "月" + startTime.getDate() + "日");
        // getDay gives 0–6 for the weekday, which numToChinese turns into the character after "周".
        // hourFormat appends the clock time.
        mTextStartTime.setText(
                "周" + CommonUtils.numToChinese(startTime.getDay()) + "  " + CommonUtils.hourFormat(startTime, false));
        updateDuration(startTime);
    }

    /**
     * Uses the current endTime as the second bound, so callers must set endTime before calling.
     */
    private void updateDuration(Date dateStart) {
        showDuration(dateStart, endTime);
    }

    /**
     * Rounds the span up to whole days. For example, 1 day 3 hours is 27/24 = 1.125, which becomes
     * 2 days, while exactly 48 hours stays 2. A span of zero or less resets returnStartTime and
     * endTime to one day after pickUpStartTime and shows 1天.
     */
    private void showDuration(Date date1, Date date2) {
        // The seconds are zeroed on the caller's Date objects themselves, not on copies.
        date1.setSeconds(0);
        date2.setSeconds(0);
        long diff = date2.getTime() - date1.getTime();
        double days = Math.ceil(diff / (double) 1000 / (double) 60 / (double) 60 / (double) 24);// 天数向上取整
        int days_int = (int) days;
        // Only an end at or before the start reaches this; one minute after the start already
        // rounds up to 1 day.
        if (days_int <= 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(pickUpStartTime);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            returnStartTime = calendar.getTime();
            returnStartTime.setSeconds(0);
            endTime = returnStartTime;
            days_int = 1;
        }
        mTextEndDate.setText((date2.getMonth() + 1) + "月" + date2.getDate() + "日");
        mTextEndTime.setText(
                "周" + CommonUtils.numToChinese(date2.getDay()) + "  " + CommonUtils.hourFormat(date2, false));
        mTextDuration.setText(days_int + "天");
    }

    // 加载长租网点首页轮播
    private void loadBanners() {
        // Without a user id the request sends "0" and an empty token. The city id falls back to 3
        // when none has been stored.
        UserRequest userRequest = new UserRequest(
                TextUtils.isEmpty(ServerApi.USER_ID) ? "0" : ServerApi.USER_ID,
                TextUtils.isEmpty(ServerApi.USER_ID) ? "" : ServerApi.TOKEN,
                preferences.getInt(AppConstants.CITY_ID, 3));
        // Requests go through the shared netManager. Each JsonCallback parses the body into the
        // given bean class before onSuccess.
        netManager.getData(ServerApi.Api.LONG_RENT_BANNER_LIST_URL, userRequest,
                new JsonCallback<LongBannerBean>(LongBannerBean.class) {
                    @Override
                    public void onSuccess(LongBannerBean result, Call call, Response response) {
                        bindBanners(result, call, response);
                    }

                    // A failed banner request is ignored, and the banner keeps whatever it showed
                    // before.
                    @Override
                    public void onErrors(String errorCode, String message) {
                    }

                    public void bindBanners(LongBannerBean result, Call call, Response response) {
                        // An answer that comes after the view has gone has no banner to show on.
                        if (mFlyBanner == null) return;
                        bannerMessages = new ArrayList<>();
                        List<String> urls = new ArrayList<>();
                        if (result != null) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                bannerMessages.clear();
                                // The jump URL is stored as the message content, and the click
                                // handler below opens it as the web page URL.
                                for (LongBannerBean.DataBean dataBean : result.getData()) {
                                    NewMessage.Message message = new NewMessage.Message();
                                    message.setImgUrl(dataBean.getPictureUrl());
                                    message.setMessageContent(dataBean.getJumpUr());
                                    message.setMessageTitle(dataBean.getTitle());
                                    bannerMessages.add(message);
                                    urls.add(dataBean.getPictureUrl());
                                }
                                if (urls != null) {
                                    mFlyBanner.setImagesUrl(urls);
                                }
                                // Set only when at least one banner arrived. An empty result
                                // leaves the previous listener and images in place.
                                mFlyBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(int position) {
                                        NewMessage.Message message = bannerMessages.get(position);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", message.getMessageTitle());
                                        bundle.putString("url", message.getMessageContent());
                                        // Extras read by WebViewActivity: page title, URL, and a
                                        // false flag for the question mask.
                                        bundle.putBoolean("question_mask", false);
                                        openPageWithExtras(WebViewActivity.class, bundle);
                                    }
                                });

                            }
                        }
                    }
                });
    }

    /**
     * Refuses while rentStatus is 0. Otherwise it builds picker bounds and a fresh TimePickerView.
     * For the start time the range is the pick-up window, falling back to now and a fixed far end
     * when the window is unknown. For the return time it is the return window, or one day after
     * pickUpStartTime. The picker closes through the custom layout's finish or cancel buttons.
     */
    private void showTimePicker(final boolean isOrderTime) {
        if (rentStatus == 0) {
            ToastUtils.show(getActivity(), "请先选择车辆");
        } else {
            final Calendar calendarStart = Calendar.getInstance();
            Calendar calendarEnd = Calendar.getInstance();
            if (isOrderTime) {
                if (pickUpStartTime != null) {
                    calendarStart.setTime(pickUpStartTime);
                } else {
                    calendarStart.setTime(new Date());
                }
                if (pickUpEndTime != null) {
                    calendarEnd.setTime(pickUpEndTime);
                } else {
                    calendarEnd.set(2027, 12, 31, 23, 59);
                }
            } else {
                if (returnStartTime != null) {
                    calendarStart.setTime(returnStartTime);
                } else {
                    // onClick only opens the return picker after checking pickUpStartTime is
                    // non-null, so this fallback has a start to work from.
                    calendarStart.setTime(pickUpStartTime);
                    calendarStart.add(Calendar.DATE, 1);
                }
                if (returnEndTime != null) {
                    calendarEnd.setTime(returnEndTime);
                } else {
                    calendarEnd.set(2027, 12, 31, 23, 59);
                }
            }

            // 取车时间的日历，默认时间范围
            pickerStartCalendar = calendarStart;
            // 还车时间的日历，默认时间范围
            pickerEndCalendar = calendarStart;
            // 还车弹出框默认的时间
            pickerDefaultCalendar = Calendar.getInstance();
            // The return picker opens at the return time currently shown rather than at the start
            // of the range.
            pickerDefaultCalendar.setTime(endTime);

            // 根据不同的计时条件，初始化时间弹出框
            if (isOrderTime) {
                // Date.compareTo returns exactly -1, 0 or 1, so "== 1" means strictly after. A
                // time before the window start is refused. With a jump-branch vehicle, a time
                // after the window end is also refused, and in either case nothing is applied.
                timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (pickUpStartTime != null) {
                            if (jumpBranchVehicle == 0) {
                                if (pickUpStartTime.compareTo(date) == 1) {// 如果选择比开始时间早
                                    ToastUtils.show(getActivity(), "只能选择两小时后的时间喔");
                                    return;
                                }
                            } else {
                                if (pickUpStartTime.compareTo(date) == 1) {// 如果选择比开始时间早
                                    ToastUtils.show(getActivity(), "不允许选择之前的时间");
                                    return;
                                }
                                if (date.compareTo(pickUpEndTime) == 1) {// 如果选择比当前结束时间晚
                                    ToastUtils.show(getActivity(), "只能选择20分钟以内的时间喔");
                                    return;
                                }
                            }
                        }
                        date.setSeconds(0);
                        startTime = date;
                        // A start at or after the current end pushes the end two days past the new
                        // start. For example, a start on the 5th at 09:00 against an end on the
                        // 4th at 18:00 gives an end on the 7th at 09:00.
                        if (endTime != null) {
                            if (startTime.compareTo(endTime) == 1 || startTime.compareTo(endTime) == 0) {// 如果选择比结束时间晚
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(startTime);
                                calendar.add(Calendar.DAY_OF_MONTH, 2);
                                endTime = calendar.getTime();
                            }
                        }
                        startDateText = CommonUtils.dateToString(date);
                        startDayOfWeek = date.getDay();
                        // The return window start takes the new hour and minute, so the return
                        // picker's lower bound follows the chosen pick-up time of day.
                        returnStartTime.setHours(date.getHours());
                        returnStartTime.setMinutes(date.getMinutes());
                        returnStartTime.setSeconds(0);
                        mTextStartDate.setText((date.getMonth() + 1) + "月" + date.getDate() + "日");
                        mTextStartTime.setText("周" + CommonUtils.numToChinese(date.getDay()) + "  "
                                + CommonUtils.hourFormat(date, false));
                        // Recomputes the end labels and the day count against the possibly
                        // adjusted endTime.
                        updateDuration(date);
                    }
                }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // Runs while the wheels scroll. An out-of-window value snaps the wheels back
                    // to pickerStartCalendar; an accepted value is recorded there, so the snap
                    // target is always the last valid position.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        date.setSeconds(0);
                        if (pickUpStartTime != null) {
                            if (jumpBranchVehicle == 0) {
                                if (pickUpStartTime.compareTo(date) == 1) {// 如果选择比开始时间早
                                    timePicker.setDate(pickerStartCalendar);
                                    return;
                                }
                            } else {
                                if (pickUpStartTime.compareTo(date) == 1) {// 如果选择比开始时间早
                                    pickerStartCalendar = calendarStart;
                                    timePicker.setDate(pickerStartCalendar);
                                    return;
                                }
                                if (date.compareTo(pickUpEndTime) == 1) {// 如果选择比当前结束时间晚
                                    timePicker.setDate(pickerStartCalendar);
                                    return;
                                }
                            }
                        }
                        pickerStartCalendar.setTime(date);
                    }
                }).setDate(calendarStart).setRangDate(calendarStart, calendarEnd)
                        .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        timePicker.returnData();
                                        timePicker.dismiss();
                                    }
                                });
                                ivCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        timePicker.dismiss();
                                    }
                                });
                            }
                        }).setContentTextSize(18)
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(1.5f)
                        .setTextXOffset(0, 0, 0, 0, 0, 0)
                        .isCenterLabel(false).setDividerColor(0xFF24AD9D)
                        .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                        .build();
            } else {
                // The return time must be strictly after startTime; an equal time is refused as
                // well as an earlier one.
                timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (startTime != null) {
                            if (startTime.compareTo(date) == 1
                                    || startTime.compareTo(date) == 0) {// 如果选择不晚于取车时间
                                ToastUtils.show(getActivity(), "不允许小于取车时间");
                                return;
                            }
                        }
                        date.setSeconds(0);
                        endTime = date;
                        endDateText = CommonUtils.dateToString(date);
                        endDayOfWeek = date.getDay();
                        mTextEndDate.setText((date.getMonth() + 1) + "月" + date.getDate() + "日");
                        mTextEndTime.setText("周" + CommonUtils.numToChinese(date.getDay()) + "  "
                                + CommonUtils.hourFormat(date, false));
                        // Recomputes the day count from the shown start to the chosen return time,
                        // which also covers the zero-day reset.
                        showDuration(startTime, date);
                    }
                }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // While scrolling, a value at or before the start snaps the wheels to
                    // returnStartTime; any later value is recorded as the current position.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        LogUtils.d("外面时间：" + calendarStart.getTime());
                        date.setSeconds(0);
                        if (startTime != null) {
                            if (startTime.compareTo(date) == 1
                                    || startTime.compareTo(date) == 0) {// 如果选择比开始时间早
                                LogUtils.d("里面时间：" + calendarStart.getTime());
                                pickerEndCalendar.setTime(returnStartTime);
                                timePicker.setDate(pickerEndCalendar);
                            } else {
                                pickerEndCalendar.setTime(date);
                            }
                        }
                    }
                })
                        .setRangDate(calendarStart, calendarEnd)
                        .setDate(pickerDefaultCalendar)
                        .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        timePicker.returnData();
                                        timePicker.dismiss();
                                    }
                                });
                                ivCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        timePicker.dismiss();
                                    }
                                });
                            }
                        }).setContentTextSize(18)
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(1.5f)
                        .setTextXOffset(0, 0, 0, 0, 0, 0)
                        .isCenterLabel(false).setDividerColor(0xFF24AD9D)
                        .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                        .build();
            }

            // Shown only after the rentStatus check passed; both branches above assign timePicker
            // first.
            timePicker.show();
        }

    }

    /**
     * Reloads the rent status on every onResume and routes from it. isRent 1 shows the rented
     * layout and locates the user to load the car. isRent 2 shows the reservation. Otherwise
     * needPay decides: 0 resets to a fresh booking, 1 loads the unpaid order, and any other value
     * clears the windows and offers payment.
     */
    private void loadRentStatus() {
        UserRequest userRequest = new UserRequest(
                TextUtils.isEmpty(ServerApi.USER_ID) ? "0" : ServerApi.USER_ID,
                TextUtils.isEmpty(ServerApi.USER_ID) ? "" : ServerApi.TOKEN,
                preferences.getInt(AppConstants.CITY_ID, 3));
        netManager.getData(ServerApi.Api.LONG_RENT_STATUS_URL, userRequest,
                new JsonCallback<LongRentStatusBean>(LongRentStatusBean.class) {
                    @Override
                    public void onSuccess(LongRentStatusBean result, Call call, Response response) {
                        bindRentStatus(result, call, response);
                    }

                    @Override
                    public void onErrors(String errorCode, String message) {
                    }

                    public void bindRentStatus(LongRentStatusBean result, Call call, Response response) {
                        // An answer that comes after the view has gone has nothing to show on.
                        if (mLayoutOpenCity == null) return;
                        // Reset until a new car-info response says whether the vehicle has been
                        // handed over.
                        vehicleSent = false;
                        rentStatus = result.getIsRent();
                        needPay = result.getIsNeedPay();
                        promptInformation = result.getPromptInformation();
                        orderNo = result.getOrderNo();
                        mLayoutOpenCity.setVisibility(result.getIsOpen() == 1 ? View.GONE : View.VISIBLE);
                        takeCarPrompt = result.getTakeCarPrompt();
                        returnCarPrompt = result.getReturnCarPrompt();
                        // Car info is hidden only when there is neither a rental nor anything to
                        // pay.
                        if (rentStatus == 0 && needPay == 0) {
                            mLayoutCarInfo.setVisibility(View.GONE);
                        } else {
                            mLayoutCarInfo.setVisibility(View.VISIBLE);
                        }
                        if (result.getIsRent() == 1) { // 已租赁
                            mLayoutNoOrder.setVisibility(View.GONE);
                            mLayoutHasOrder.setVisibility(View.VISIBLE);
                            mTextBtnUseCar.setVisibility(View.GONE);
                            // The rented path needs the user's position first; locateAndLoadCar
                            // loads car info once a fix or a failure arrives.
                            locateAndLoadCar();
                        } else if (result.getIsRent() == 2) {// 预约
                            mLayoutNoOrder.setVisibility(View.VISIBLE);
                            mLayoutHasOrder.setVisibility(View.GONE);
                            mTextBtnUseCar.setVisibility(View.VISIBLE);
                            mTextBtnUseCar.setText("立即预约");
                            // A reservation loads its order so the time windows, vehicle and
                            // countdown can be shown.
                            loadReserveOrder(false);
                        } else {
                            if (needPay == 0) {// 可预约
                                mTextBtnUseCar.setText("立即预约");
                                // A fresh booking clears both branch texts back to hints, stops
                                // any running countdown and recomputes the default times.
                                showBranchHints(true, true);
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                    mTextCountDown.setText("");
                                }
                                initDefaultTimes(false);
                            } else if (needPay == 1) { // 存在未支付订单
                                mTextBtnUseCar.setText("订单详情");
                                // The unpaid order is loaded so its times and vehicle are shown;
                                // the button then leads to the order detail.
                                loadReserveOrder(true);
                            } else {// 去支付
                                // Clearing the windows makes the start picker fall back to now and
                                // disables the window checks in its listeners.
                                clearOrderTimes();
                                mTextBtnUseCar.setText("去支付");
                            }
                            mLayoutHasOrder.setVisibility(View.GONE);
                            mTextBtnUseCar.setVisibility(View.VISIBLE);
                            mLayoutNoOrder.setVisibility(View.VISIBLE);
                        }
                        // Sets the open-city notice visibility a second time from the same isOpen
                        // value, so it ends the same whichever branch ran.
                        mLayoutOpenCity.setVisibility(result.getIsOpen() == 1 ? View.GONE : View.VISIBLE);
                    }
                });
    }

    /**
     * Fetches the service fences and draws them with CommonUtils.setFence on aMap. It is only
     * called from refreshMap after aMap is set; failures show the server message.
     */
    private void loadFenceList() {
        UserRequest userRequest = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_LONG_RENT_FENCE_LIST_URL, userRequest,
                new JsonCallback<LongRentFenceListBean>(LongRentFenceListBean.class) {
                    @Override
                    public void onSuccess(LongRentFenceListBean result, Call call, Response response) {
                        bindFenceList(result, call, response);
                    }

                    @Override
                    public void onErrors(String errorCode, String message) {
                        ToastUtils.show(getActivity(), message);
                    }

                    public void bindFenceList(LongRentFenceListBean result, Call call, Response response) {
                        CommonUtils.setFence(result.getData(), aMap);
                    }
                });
    }

    /**
     * Empties the chosen texts so their hints show, picking the door or branch hint from the
     * current mode. An empty send text is what the use-car click treats as "no pick-up branch
     * chosen".
     */
    private void showBranchHints(boolean showSend, boolean showReturn) {
        if (showSend) {
            mTextBtnSendCarBranch.setHint(
                    sendToDoor ? getResources().getString(R.string.choose_take_address)
                            : getResources().getString(R.string.take_car_any));
            mTextBtnSendCarBranch.setText("");
        }
        if (showReturn) {
            mTextBtnReturnCarBranch.setHint(
                    returnAtDoor ? getResources().getString(R.string.choose_return_address)
                            : getResources().getString(R.string.return_car_any));
            mTextBtnReturnCarBranch.setText("");
        }
    }

    /**
     * Afterwards the time pickers use their fallbacks, and fillReserveTimes leaves the date
     * strings untouched.
     */
    private void clearOrderTimes() {
        pickUpStartTime = null;
        pickUpEndTime = null;
        returnStartTime = null;
        returnEndTime = null;
    }

    /**
     * aMap.clear removes the previous car marker and fences before setupMap and loadFenceList draw
     * them again, so repeated polls do not stack overlays.
     */
    private void refreshMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        if (aMap != null) {
            aMap.clear();
        }
        setupMap();
        loadFenceList();
    }

    /**
     * Disables the zoom, locate, scale and rotate controls. It centres on the car with a marker
     * when currentLatLng is known. Otherwise it centres on the last position that locateAndLoadCar
     * saved under "map_lat"/"map_lng", parsed with parseDoubleSafe.
     */
    private void setupMap() {
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setScaleControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);
        if (currentLatLng == null) {
            LatLng mapPosition = new LatLng(
                    CommonUtils2.parseDoubleSafe(
                            (String) SharedPreferencesUtils.get(getActivity(), "map_lat", "")),
                    CommonUtils2.parseDoubleSafe(
                            (String) SharedPreferencesUtils.get(getActivity(), "map_lng", "")));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapPosition));
        } else {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
            // The marker icon is a small inflated layout rendered to a bitmap by
            // BitmapDescriptorFactory.fromView.
            View markerMapView = View.inflate(getActivity(), R.layout.map_marker, null);
            SimpleDraweeView simpleDraweeViewMarker = (SimpleDraweeView) markerMapView.findViewById(R.id.sdv_map_marker);
            simpleDraweeViewMarker.setImageResource(R.mipmap.ic_car_checked);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerMapView);
            // An anchor of 0.5, 0.5 centres the icon on the car's position instead of hanging it
            // from its bottom edge.
            aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(currentLatLng).icon(bitmapDescriptor));
        }
        setLocationStyle();
    }

    /**
     * Takes one location fix for the branch list extras, then stops the client. A failure only
     * shows a toast, leaving userLat and userLng as they were.
     */
    private void startLocation() {
        locationHelper = LocationClient.getInstance(getActivity());
        locationHelper.reactivate();
        locationHelper.setCallback(new LocationCallback() {
            @Override
            public void onLocationReceived(LocationResult locationResult) {
                userLat = locationResult.getLatitude() + "";
                userLng = locationResult.getLongitude() + "";
                locationHelper.stop();
            }

            @Override
            public void onAddressResolved(LocationResult locationResult) {
            }

            @Override
            public void onLocationFailed() {
                ToastUtils.show(getActivity(), "定位失败，请检查网络连接");
            }
        });
    }

    /**
     * Shows the user's position with a custom arrow icon and a fully transparent accuracy circle,
     * with no stroke and no fill.
     */
    private void setLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_arrow));// 设置默认定位图标
        myLocationStyle.anchor(0.5f, 0.5f);// 定位图标的锚点
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    // 定位后保存当前位置并加载车辆信息
    private void locateAndLoadCar() {
        locationHelper = LocationClient.getInstance(getActivity());
        locationHelper.reactivate();
        locationHelper.setCallback(new LocationCallback() {
            @Override
            public void onLocationReceived(LocationResult locationResult) {
                String lat = locationResult.getLatitude() + "";
                String lng = locationResult.getLongitude() + "";
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("map_location", locationResult.getAddress());
                editor.putString("map_lat", lat);
                editor.putString("map_lng", lng);
                // The city name is cut to 6 characters with CommonUtils2.truncate, both for
                // display and for the stored default city name.
                editor.putString("map_city_name", CommonUtils2.truncate(locationResult.city, 6));
                String city = CommonUtils2.truncate(locationResult.city, 6);
                if (TextUtils.isEmpty(preferences.getString(AppConstants.CITY_NAME, ""))) {
                    editor.putString(AppConstants.CITY_NAME, city);
                    // 获取对应的城市ID
                    CityCodeFinder codeFinder = new CityCodeFinder(getActivity());
                    // The area database must be in place before queryAreaId can resolve the full,
                    // untruncated city name to an id.
                    codeFinder.copyAreaDbIfAbsent();
                    int cityId = codeFinder.queryAreaId(locationResult.city);
                    editor.putInt(AppConstants.CITY_ID, cityId);
                }
                // Nothing added to the editor above is saved until this call.
                PrefsUtils.apply(editor);
                locationHelper.stop();
                loadCarInfo(lng, lat);
            }

            @Override
            public void onAddressResolved(LocationResult locationResult) {
            }

            @Override
            public void onLocationFailed() {
                loadCarInfo("", "");
            }
        });

    }

    /**
     * Sends the coordinates in the order lng, lat. The response fills the car panel, enables or
     * greys out the remote controls, decides whether polling continues, sets currentLatLng and
     * redraws the map.
     */
    private void loadCarInfo(String lng, String lat) {
        SelectBranchRequest selectBranchRequest = new SelectBranchRequest(ServerApi.USER_ID, ServerApi.TOKEN,
                lng, lat);
        netManager.getData(ServerApi.Api.GET_LONG_RENT_EXIST_CAR_INFO_URL, selectBranchRequest,
                new JsonCallback<LongRentCarInfoBean>(LongRentCarInfoBean.class) {
                    @Override
                    public void onSuccess(LongRentCarInfoBean result, Call call, Response response) {
                        bindCarInfo(result, call, response);
                    }

                    @Override
                    public void onErrors(String errorCode, String message) {
                        ToastUtils.show(getActivity(), message);
                    }

                    public void bindCarInfo(LongRentCarInfoBean result, Call call, Response response) {
                        updateRenewalButton(result);// 续租按钮那里的显示
                        vehicleSn = result.getSn();
                        vehicleCode = result.getCode();
                        mTextAddress.setText(result.getAddress());
                        mTextBranchName.setText(result.getBranchName());
                        mTextDistance.setText(result.getDistance());
                        Glide.with(getActivity()).load(result.getPicUrl()).into(mImageCarLogo);
                        mTextCarType.setText(result.getVehBrandName());
                        mTextCarNum.setText(result.getVehNo());
                        mTextCarNum.setVisibility(TextUtils.isEmpty(result.getVehNo()) ? View.GONE : View.VISIBLE);
                        // Only a value of 1 counts as handed over; any other value greys out the
                        // remote controls.
                        vehicleSent = result.getIsVehicleSend() == 1;

                        // Called on every response, including those from the polling timer itself.
                        // The refreshTimer null check inside keeps it to one timer.
                        startFenceRefresh(vehicleSent);// 轮询车辆信息

                        if (result.getIsVehicleSend() == 1) {
                            mImagePower.setVisibility(View.VISIBLE);
                            mTextBtnCarController.setBackgroundResource(R.drawable.btn_radiu_bg_blue);
                            mTextBtnWhistle.setBackgroundResource(R.drawable.btn_radiu_bg_blue_quan);
                            mTextBtnWhistle.setTextColor(getResources().getColor(R.color.master_color));
                            mTextBtnWhistle.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                    getResources().getDrawable(R.mipmap.image_btn_whistle_blue), null, null);
                            mTextBtnCarController.setClickable(true);
                            mTextBtnWhistle.setClickable(true);
                        } else {
                            mImagePower.setVisibility(View.GONE);
                            mTextBtnCarController.setBackgroundResource(R.drawable.btn_radiu_bg_grey);
                            mTextBtnCarController.setClickable(false);
                            mTextBtnWhistle.setBackgroundResource(R.drawable.btn_radiu_bg_grey_quan);
                            mTextBtnWhistle.setTextColor(getResources().getColor(R.color.color_text_unimportant));
                            mTextBtnWhistle.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                    getResources().getDrawable(R.mipmap.image_btn_whistle_grey), null, null);
                            mTextBtnWhistle.setClickable(false);
                            mTextPower.setTextColor(getResources().getColor(R.color.red));
                        }
                        mTextPower.setText(result.getVehicleCondition());
                        // Both coordinates must be present; a single missing one clears
                        // currentLatLng, which removes the marker and blocks "find car".
                        if (!TextUtils.isEmpty(result.getVehLatitude())
                                && !TextUtils.isEmpty(result.getVehLongitude())) {
                            currentLatLng = new LatLng(
                                    CommonUtils2.parseDoubleSafe(result.getVehLatitude()),
                                    CommonUtils2.parseDoubleSafe(result.getVehLongitude()));
                        } else {
                            currentLatLng = null;
                        }
                        refreshMap();
                    }
                });
    }

    /**
     * isContinued 0 allows renewal and stores the renewal window that showRenewalPicker needs. 1
     * shows a pending-payment label that opens the order detail, and any other value hides the
     * button.
     */
    private void updateRenewalButton(LongRentCarInfoBean result) {
        if (result.getIsContinued() == 0) {
            mTextBtnRenewal.setText("续租");
            mTextBtnRenewal.setVisibility(View.VISIBLE);
            // The window is stored only in state 0, the only state whose button text leads onClick
            // into showRenewalPicker.
            renewStartTime = CommonUtils.stringToDate(result.getStartTimeContinued());
            renewEndTime = CommonUtils.stringToDate(result.getEndTimeContinued());
        } else if (result.getIsContinued() == 1) {
            mTextBtnRenewal.setText("续租待支付");
            mTextBtnRenewal.setVisibility(View.VISIBLE);
        } else {
            mTextBtnRenewal.setVisibility(View.GONE);
        }
    }

    /**
     * While the vehicle is not yet handed over, it polls car info every 10 seconds after a
     * 10-second delay, creating at most one timer. Once it is handed over, polling stops 11
     * seconds later through stopFenceRefresh.
     */
    private void startFenceRefresh(boolean isSend) {
        if (!vehicleSent) {
            if (refreshTimer == null) {
                refreshTimer = new Timer();
                refreshTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the Timer thread, not the UI thread. The arguments are read
                        // as lng then lat, matching loadCarInfo (lng, lat).
                        loadCarInfo((String) SharedPreferencesUtils.get(getActivity(), "map_lng", ""),
                                (String) SharedPreferencesUtils.get(getActivity(), "map_lat", ""));
                    }
                }, 10000, 10000);
            }
        }
        // The parameter equals vehicleSent at the only call site, so this branch schedules a stop
        // but never creates a timer.
        if (isSend) {
            RentalApplication.getInstance().postDelayed(new Runnable() {
                public void run() {
                    // 11 秒后停止轮询
                    stopFenceRefresh();
                }
            }, 11000L);
        }
    }

    /**
     * Also called from onDestroyView so polling does not outlive the view it writes into.
     */
    private void stopFenceRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Shows the loading dialog and dismisses it on both success and error. On success it parses
     * the four window times and then sets jumpBranchVehicle before initDefaultTimes(true), since
     * that value picks the start. It fills the vehicle, price and branch views, chooses between
     * mask, plate and type layouts, and starts the countdown when time remains.
     */
    private void loadReserveOrder(boolean hasOrder) {
        LoadingDialog.getInstance().show(getActivity());
        UserRequest userRequest = new UserRequest(
                TextUtils.isEmpty(ServerApi.USER_ID) ? "0" : ServerApi.USER_ID,
                TextUtils.isEmpty(ServerApi.USER_ID) ? "" : ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_LONG_RENT_RESERVE_ORDER_URL, userRequest,
                new JsonCallback<LongRentReserveOrder>(LongRentReserveOrder.class) {
                    @Override
                    public void onSuccess(LongRentReserveOrder result, Call call, Response response) {
                        bindReserveOrder(result, call, response);
                    }

                    @Override
                    public void onErrors(String errorCode, String message) {
                        LoadingDialog.getInstance().dismiss(getActivity());
                    }

                    public void bindReserveOrder(LongRentReserveOrder result, Call call, Response response) {
                        LoadingDialog.getInstance().dismiss(getActivity());
                        if (result != null) {
                            try {
                                // Server times must use a four-digit year, 24-hour hours and
                                // seconds. A string that fails to parse stops the remaining
                                // assignments, leaving those windows at their previous values.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                pickUpStartTime = format.parse(result.getPickUpStartTime());
                                pickUpEndTime = format.parse(result.getPickUpEndTime());
                                returnStartTime = format.parse(result.getReturnStartTime());
                                returnEndTime = format.parse(result.getReturnEndTime());
                                LogUtils.d("时间：" + pickUpStartTime + "    " + pickUpEndTime + "    " + returnStartTime
                                        + "    " + returnEndTime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            jumpBranchVehicle = result.getIsJumpBranchVehicle();
                            initDefaultTimes(true);
                            Glide.with(getActivity()).load(result.getVehicleUrl()).into(mImageCar);
                            Glide.with(getActivity()).load(result.getVehicleUrl()).into(mImageVehTypePic);
                            pickupBranchId = result.getPickupBranchId();
                            mTextVehType.setText(result.getVehicleType());
                            mTextVehTypeType.setText(result.getVehicleType());
                            mTextStructure.setText(result.getVehicleConfigure());
                            mTextVehTypeStructure.setText(result.getVehicleConfigure());
                            // The rent money string carries HTML markup, which Html.fromHtml
                            // renders as styled text.
                            mTextMoney.setText(Html.fromHtml(result.getVehicleRentMoney()));
                            mTextVehTypeMoney.setText(Html.fromHtml(result.getVehicleRentMoney()));

                            // Remaining seconds for the countdown; zero or less skips the timer
                            // below.
                            countDownSeconds = result.getTime();

                            sendToDoor = result.getIsSendCar() == 1;
                            returnAtDoor = result.getIsComeTakeCar() == 1;

                            sendCarBranchName = result.getPickupBranchName();
                            returnCarBranchName = result.getRentBranchName();
                            mTextBtnSendCarBranch.setText(sendCarBranchName);
                            // With no return branch name, the return text is cleared so its hint
                            // shows, and the use-car check then treats it as unchosen.
                            if (TextUtils.isEmpty(returnCarBranchName)) {
                                showBranchHints(false, true);
                            } else {
                                mTextBtnReturnCarBranch.setText(returnCarBranchName);
                            }
                            updateSendReturnIcons();

                            // With a mask URL, the mask covers the vehicle area and both vehicle
                            // layouts are hidden; tapping the mask opens vehicle selection.
                            // Without one, the vehicle number decides between the plate layout and
                            // the type layout.
                            if (TextUtils.isEmpty(result.getMaskUrl())) {
                                mImageTimerEnd.setVisibility(View.GONE);
                                if (TextUtils.isEmpty(result.getVehicleNo())) {
                                    mTextVehNum.setVisibility(View.GONE);
                                    mLayoutVeh.setVisibility(View.GONE);
                                    mLayoutVehType.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutVeh.setVisibility(View.VISIBLE);
                                    mLayoutVehType.setVisibility(View.GONE);
                                    mTextVehNum.setVisibility(View.VISIBLE);
                                    mTextVehNum.setText(result.getVehicleNo());
                                }
                            } else {
                                mImageTimerEnd.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(result.getMaskUrl()).into(mImageTimerEnd);

                                mLayoutVeh.setVisibility(View.GONE);
                                mLayoutVehType.setVisibility(View.GONE);
                            }
                            if (countDownSeconds > 0) {
                                startCountDown();
                            }
                        }
                    }
                });
    }

    /**
     * Ticks every second, starting immediately, on a Timer thread, and posts each label update
     * through RentalApplication.post. For example, 90 seconds shows the text for 90000 ms, then
     * 89000 ms, and so on. At zero it cancels, then two seconds later clears the label and calls
     * onResume to reload the status.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new Timer();
            countDownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    RentalApplication.getInstance().post(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // Seconds are converted to milliseconds because getCountTimeByLong
                            // takes a millisecond count.
                            mTextCountDown.setText("剩余: " + CommonUtils.getCountTimeByLong(countDownSeconds * 1000));
                        }
                    });
                    if (countDownSeconds == 0) {
                        RentalApplication.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTextCountDown.setText("");
                                onResume();
                            }
                        }, 2000L);
                        // The field keeps the cancelled Timer. startCountDown creates a new one
                        // only after bindRentStatus, bindReserveResult or onDestroyView has set it
                        // to null.
                        countDownTimer.cancel();
                    }
                    countDownSeconds--;
                }
            }, 0L, 1000L);
        }
    }

    /**
     * The fragment itself is the listener for every control, and onClick dispatches on the view
     * id.
     */
    private void bindClickListeners() {
        mTextBtnUseCar.setOnClickListener(this);
        mTextBtnSendCarBranch.setOnClickListener(this);
        mTextBtnReturnCarBranch.setOnClickListener(this);
        mImageBtnReturnCar.setOnClickListener(this);
        mImageBtnSendCar.setOnClickListener(this);
        mLayoutBtnEndTime.setOnClickListener(this);
        mLayoutBtnStartTime.setOnClickListener(this);
        mTextBtnFindCar.setOnClickListener(this);
        mTextBtnCarController.setOnClickListener(this);
        mTextBtnWhistle.setOnClickListener(this);
        mLayoutVeh.setOnClickListener(this);
        mLayoutVehType.setOnClickListener(this);
        mImageTimerEnd.setOnClickListener(this);
        mTextBtnRenewal.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        mMapView.onCreate(savedInstanceState);
        return view;
    }

    /**
     * Timers are stopped before the unbind, because their callbacks write into views that become
     * null afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopFenceRefresh();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        butterKnifeUnbinder.unbind();
    }

    /**
     * Most branches first refuse with the "unpaid order exists" toast when rentStatus is 0 and
     * needPay is 1. Branch, door and time choices are all locked in that state.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Requires login. Door mode opens address selection (use_car_type 1); branch mode
            // opens the branch list with the city id and the last location, which may still be
            // null.
            case R.id.text_get_car_dot: {
                // 选择取车网点
                if (RentalApplication.getInstance().isLoggedIn()) {
                    if (rentStatus == 0 && needPay == 1) {
                        ToastUtils.show(getActivity(), "您已存在未支付订单");
                    } else {
                        if (sendToDoor) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("use_car_type", 1);
                            openPageWithExtras(SendCarBranchActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("cityId",
                                    String.valueOf(SharedPreferencesUtils.get(getActivity(), AppConstants.CITY_ID, 3)));
                            bundle.putString("lat", userLat);
                            bundle.putString("lng", userLng);
                            openPageWithExtras(SelectBranchListActivity.class, bundle);
                        }
                    }
                } else {
                    openPage(LoginActivity.class);
                }
                break;
            }
            case R.id.image_btn_send_car: {
                // 送车至门按钮
                returnCarClicked = false;

                if (rentStatus == 0 && needPay == 1) {
                    ToastUtils.show(getActivity(), "您已存在未支付订单");
                    sendCarClicked = false;
                } else {
                    // The toggle flips between door and branch, clears the send text to the
                    // matching hint and updates both icons. The prompt dialog shows only when
                    // switching into door mode.
                    sendToDoor = !sendToDoor;
                    showBranchHints(true, false);
                    sendCarClicked = true;
                    updateSendReturnIcons();
                    if (!TextUtils.isEmpty(takeCarPrompt)) {
                        showDoorDialog(sendToDoor, returnAtDoor, takeCarPrompt);
                    }
                }
                break;
            }
            case R.id.text_return_car_dot: {
                // 选择还车网点
                if (RentalApplication.getInstance().isLoggedIn()) {
                    if (rentStatus == 0 && needPay == 1) {
                        ToastUtils.show(getActivity(), "您已存在未支付订单");
                    } else {
                        // Only door mode does anything here, and only for a reservation with no
                        // payment due (rentStatus 2, needPay 0); branch mode ignores the tap.
                        if (returnAtDoor) {
                            if (needPay == 0 && rentStatus == 2) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("use_car_type", 2);
                                bundle.putString("orderNo", orderNo);
                                openPageWithExtras(SendCarBranchActivity.class, bundle);
                            } else {
                                ToastUtils.show(getActivity(), "暂不允许选择还车网点");
                            }
                        }
                    }
                } else {
                    openPage(LoginActivity.class);
                }
                break;
            }
            case R.id.image_btn_return_car: {
                // 还车至门按钮
                sendCarClicked = false;

                if (rentStatus == 0 && needPay == 1) {
                    ToastUtils.show(getActivity(), "您已存在未支付订单");
                    returnCarClicked = false;
                } else {
                    returnAtDoor = !returnAtDoor;
                    showBranchHints(false, true);
                    returnCarClicked = true;
                    updateSendReturnIcons();
                    if (!TextUtils.isEmpty(returnCarPrompt)) {
                        showDoorDialog(sendToDoor, returnAtDoor, returnCarPrompt);
                    }
                }
                break;
            }

            // A non-zero jumpBranchVehicle switches selection to type 2 with isSendCar 0;
            // otherwise type 1 with isSendCar 1.
            case R.id.image_timer_end: {
                // 选择车型
                if (jumpBranchVehicle == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("cityId",
                            String.valueOf(SharedPreferencesUtils.get(getActivity(), AppConstants.CITY_ID, 3)));
                    bundle.putString("branchId", String.valueOf(pickupBranchId));
                    bundle.putInt("isSendCar", 1);
                    bundle.putString("sendCarAddress", mTextBtnSendCarBranch.getText().toString().trim());
                    openPageWithExtras(SelectCarActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("cityId",
                            String.valueOf(SharedPreferencesUtils.get(getActivity(), AppConstants.CITY_ID, 3)));
                    bundle.putString("branchId", String.valueOf(pickupBranchId));
                    bundle.putInt("isSendCar", 0);
                    bundle.putString("sendCarAddress", mTextBtnSendCarBranch.getText().toString().trim());
                    openPageWithExtras(SelectCarActivity.class, bundle);
                }
                break;
            }
            // The plate layout always opens selection as type 2 with isSendCar 0, whatever
            // jumpBranchVehicle holds.
            case R.id.layout_veh: {
                // 选择车辆
                if (rentStatus == 0 && needPay == 1) {
                    ToastUtils.show(getActivity(), "您已存在未支付订单");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("cityId",
                            String.valueOf(SharedPreferencesUtils.get(getActivity(), AppConstants.CITY_ID, 3)));
                    bundle.putString("branchId", String.valueOf(pickupBranchId));
                    bundle.putInt("isSendCar", 0);
                    bundle.putString("sendCarAddress", mTextBtnSendCarBranch.getText().toString().trim());
                    openPageWithExtras(SelectCarActivity.class, bundle);
                }
                break;

            }
            case R.id.layout_veh_type: { // 选择车型

                if (rentStatus == 0 && needPay == 1) {
                    ToastUtils.show(getActivity(), "您已存在未支付订单");
                } else {
                    if (jumpBranchVehicle == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString("cityId",
                                String.valueOf(SharedPreferencesUtils.get(getActivity(), AppConstants.CITY_ID, 3)));
                        bundle.putString("branchId", String.valueOf(pickupBranchId));
                        bundle.putInt("isSendCar", 1);
                        bundle.putString("sendCarAddress", mTextBtnSendCarBranch.getText().toString().trim());
                        openPageWithExtras(SelectCarActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putString("cityId",
                                String.valueOf(SharedPreferencesUtils.get(getActivity(), AppConstants.CITY_ID, 3)));
                        bundle.putString("branchId", String.valueOf(pickupBranchId));
                        bundle.putInt("isSendCar", 0);
                        bundle.putString("sendCarAddress", mTextBtnSendCarBranch.getText().toString().trim());
                        openPageWithExtras(SelectCarActivity.class, bundle);
                    }
                }
                break;
            }
            case R.id.layout_btn_start_time: {
                // 选取取车时间
                if (rentStatus == 0 && needPay == 1) {
                    ToastUtils.show(getActivity(), "您已存在未支付订单");
                } else {
                    showTimePicker(true);
                }
                break;
            }
            case R.id.layout_btn_end_time: {
                // 选取还车时间
                if (rentStatus == 0 && needPay == 1) {
                    ToastUtils.show(getActivity(), "您已存在未支付订单");
                } else {
                    // The return picker's fallback range starts from pickUpStartTime, so it cannot
                    // open without it.
                    if (pickUpStartTime == null) {
                        ToastUtils.show(getActivity(), "请选择开始时间");
                    } else {
                        showTimePicker(false);
                    }
                }

                break;
            }
            // An empty USER_ID means not logged in. isNotFastClick drops rapid repeat taps, and
            // the button's text chooses order detail, payment or a new reservation.
            case R.id.text_btn_use_car: {
                if (TextUtils.isEmpty(ServerApi.USER_ID)) {
                    openPage(LoginActivity.class);
                } else {
                    if (CommonUtils.isNotFastClick()) {
                        if (mTextBtnUseCar.getText().toString().equals("订单详情")) {
                            openOrderDetail();
                        } else if ("去支付".equals(mTextBtnUseCar.getText().toString())) {
                            payOrder();
                        } else {
                            // 预约租赁
                            if (TextUtils.isEmpty(mTextBtnSendCarBranch.getText().toString().trim())) {
                                ToastUtils.show(getActivity(), "请先选择取车网点");
                            } else if (TextUtils.isEmpty(mTextBtnReturnCarBranch.getText().toString().trim()) && returnAtDoor) {
                                ToastUtils.show(getActivity(), "请先选择还车地址");
                            } else {
                                reserveLongRent();
                            }
                        }
                    }
                }
                break;
            }
            // Starts route planning to the car's last known position; routeType 3 is passed
            // through to RoutePoiActivity.
            case R.id.text_btn_find_car: {
                // 找车

                if (currentLatLng != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("endLat", String.valueOf(currentLatLng.latitude));
                    bundle.putString("endLng", String.valueOf(currentLatLng.longitude));
                    bundle.putInt("routeType", 3);
                    openPageWithExtras(RoutePoiActivity.class, bundle);
                } else {
                    ToastUtils.show(getActivity(), "暂无车辆信息");
                }

                break;
            }
            // "续租" opens the renewal picker; the pending-payment label opens the order detail as
            // long type "C".
            case R.id.text_btn_renewal: {
                // 续租
                if (mTextBtnRenewal.getText().toString().equals("续租")) {
                    showRenewalPicker();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    bundle.putString("longType", "C");
                    openPageWithExtras(LongOrderDetailActivity.class, bundle);
                }
                break;
            }
            // Sends the whistle command with a duration of 0 using the vehicle ids from the last
            // car-info response.
            case R.id.text_btn_whistle: {
                // 鸣笛找车
                sendCommand("SEARCH_CAR", 0);
                break;
            }
            // Passes the current order number so the controller screen acts on this rental.
            case R.id.text_btn_car_controller: {
                // 调起车控
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.ORDER_NO, orderNo);
                openPageWithExtras(LongCarControllerActivity.class, bundle);
                break;
            }
        }
    }

    /**
     * Limits the wheels to the renewal window and opens at its end. A chosen time is accepted only
     * if strictly after renewStartTime, so picking exactly the start time is refused with a toast.
     * Scrolling to or before the start snaps back to renewCalendar, the last accepted position.
     */
    private void showRenewalPicker() {
        final Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(renewEndTime);
        // renewCalendar is the same Calendar that opens the picker, so it starts at the window end
        // and is then updated in place by the scroll listener.
        renewCalendar = calendarEnd;
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(renewStartTime);
        Calendar calendarEnd1 = Calendar.getInstance();
        calendarEnd1.setTime(renewEndTime);
        renewPicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (renewStartTime.compareTo(date) == -1) {// 选择的时间晚于续租开始时间
                    renewRental(date);
                } else {
                    ToastUtils.show(getActivity(), "请选择车辆到期后的时间喔");
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                date.setSeconds(0);
                if (renewStartTime.compareTo(date) == -1) {
                    renewCalendar.setTime(date);
                } else {
                    renewPicker.setDate(renewCalendar);
                }
            }
        }).setDate(calendarEnd).setRangDate(calendarStart, calendarEnd1).setLayoutRes(R.layout.pickerview_custom_time2, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        renewPicker.returnData();
                        renewPicker.dismiss();
                    }
                });
            }
        }).setContentTextSize(18).setType(new boolean[]{true, true, true, true, true, false}).setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(1.5f).setTextXOffset(0, 0, 0, 0, 0, 0).isCenterLabel(false).setDividerColor(0xFF24AD9D)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content)).build();
        renewPicker.show();
    }

    /**
     * Sends the chosen time as a date string for the current order. On success it shows the
     * server's message and, 200 ms later, opens the order detail as long type "C". Errors show the
     * server message.
     */
    private void renewRental(Date date) {
        UpdateRenewalTimeRequest updateRenewalTimeRequest = new UpdateRenewalTimeRequest(
                ServerApi.USER_ID, ServerApi.TOKEN, orderNo, CommonUtils.dateToString(date));
        netManager.getData(ServerApi.Api.UPDATE_RENEWAL_TIME_URL, updateRenewalTimeRequest,
                new JsonCallback<Object>(Object.class) {

                    @Override
                    public void onSuccess(Object result, Call call, Response response) {
                        ToastUtils.show(getActivity(), getMessage());
                        RentalApplication.getInstance().postDelayed(new Runnable() {
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNo", orderNo);
                                bundle.putString("longType", "C");
                                openPageWithExtras(LongOrderDetailActivity.class, bundle);
                            }
                        }, 200L);
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        ToastUtils.show(getActivity(), msg);
                    }

                });
    }

    /**
     * The request carries vehicleSn and vehicleCode from the last car-info response, the order
     * number and a tracking id. A result of "1" counts as success; any other value shows "network
     * busy".
     */
    private void sendCommand(String cmd, int duration) {
        LoadingDialog.getInstance().show(getActivity());
        SendCommandRequest sendCommandRequest = new SendCommandRequest(ServerApi.USER_ID,
                vehicleSn, vehicleCode, cmd, orderNo, duration, ServerApi.TRACKID, "B");
        netManager.getData(ServerApi.Api.SEND_COMMAND, sendCommandRequest,
                new JsonCallback<SendCommandResult>(SendCommandResult.class) {
                    @Override
                    public void onSuccess(SendCommandResult result, Call call, Response response) {
                        bindCommandResult(result, call, response);
                    }

                    @Override
                    public void onErrors(String code, String message) {
                        // The loading dialog is dismissed before the error dialog appears; the OK
                        // button dismisses it again, which has no further effect.
                        LoadingDialog.getInstance().dismiss();

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setTitle("提示");
                        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoadingDialog.getInstance().dismiss();
                            }
                        });
                        alertDialog.setMessage(message);
                        alertDialog.show();
                    }

                    public void bindCommandResult(SendCommandResult result, Call call, Response response) {
                        LoadingDialog.getInstance().dismiss();
                        if ("1".equals(result.getResult())) {
                            ToastUtils.show(getActivity(), "鸣笛指令发送成功");
                        } else {
                            ToastUtils.show(getActivity(), "网络繁忙");
                        }
                    }
                });
    }

    private void payOrder() {
    }

    /**
     * Only the order number is passed; unlike the renewal paths, no longType extra is set.
     */
    private void openOrderDetail() {
        Bundle bundle = new Bundle();
        // 订单编号
        bundle.putString("orderNo", orderNo);
        openPageWithExtras(LongOrderDetailActivity.class, bundle);
    }

    /**
     * fillReserveTimes runs first so the request carries the times on screen. The request sends
     * both door flags as 1/0 with their address or branch texts, the start and end date strings,
     * and their weekdays. On success it stops the countdown and opens the new order's detail.
     */
    private void reserveLongRent() {
        fillReserveTimes();
        ReserveLongRentRequest request = new ReserveLongRentRequest(
                TextUtils.isEmpty(ServerApi.USER_ID) ? "0" : ServerApi.USER_ID,
                TextUtils.isEmpty(ServerApi.USER_ID) ? "" : ServerApi.TOKEN,
                returnAtDoor ? 1 : 0,
                mTextBtnReturnCarBranch.getText().toString().trim(),
                startDateText, endDateText, startDayOfWeek, endDayOfWeek,
                !sendToDoor ? 0 : 1,
                mTextBtnSendCarBranch.getText().toString().trim());
        netManager.getData(ServerApi.Api.RESERVE_LONG_RENT_URL, request,
                new JsonCallback<ReserveLongRentBean>(ReserveLongRentBean.class) {
                    @Override
                    public void onSuccess(ReserveLongRentBean result, Call call, Response response) {
                        bindReserveResult(result, call, response);
                    }

                    @Override
                    public void onErrors(String errorCode, String message) {
                        ToastUtils.show(getActivity(), message);
                    }

                    public void bindReserveResult(ReserveLongRentBean result, Call call, Response response) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                            mTextCountDown.setText("");
                        }

                        Bundle bundle = new Bundle();
                        // 订单编号
                        bundle.putString("orderNo", result.getOrderNo());
                        openPageWithExtras(LongOrderDetailActivity.class, bundle);
                    }
                });
    }

    /**
     * Fills the strings only when both windows are known. Otherwise the values left by the last
     * picker confirmation are kept, which are null if no picker was ever confirmed.
     */
    private void fillReserveTimes() {
        if (pickUpStartTime != null && returnStartTime != null) {
            startDateText = CommonUtils.dateToString(startTime);
            endDateText = CommonUtils.dateToString(endTime);
            startDayOfWeek = startTime.getDay();
            endDayOfWeek = endTime.getDay();
        }
    }

    /**
     * The same two images serve both buttons; each shows the door picture in door mode and the
     * branch picture otherwise.
     */
    private void updateSendReturnIcons() {
        mImageBtnSendCar.setBackgroundResource(
                sendToDoor ? R.mipmap.btn_first_door : R.mipmap.btn_first_branch);
        mImageBtnReturnCar.setBackgroundResource(
                returnAtDoor ? R.mipmap.btn_first_door : R.mipmap.btn_first_branch);
    }



    /**
     * EventBus delivers these on the main thread, so views can be touched directly. Unknown tags
     * fall through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(MessageEvent messageEvent) {
        switch (messageEvent.getTag()) {
            // After a return, both sides go back to branch mode. The "choose address" strings are
            // written as text, not as hints.
            case "CarControllerActivity_return_car": {
                // 还车后，取车还车按钮恢复为默认状态
                sendToDoor = false;
                returnAtDoor = false;
                mImageBtnSendCar.setClickable(true);
                mTextBtnSendCarBranch.setClickable(true);
                sendCarBranchName = getResources().getString(R.string.choose_take_address);
                returnCarBranchName = getResources().getString(R.string.choose_return_address);
                mTextBtnSendCarBranch.setText(sendCarBranchName);
                mTextBtnReturnCarBranch.setText(returnCarBranchName);
                updateSendReturnIcons();
                break;
            }
            // Reruns the full status reload, location request and map resume.
            case "long_car_refresh": {
                onResume();
                break;
            }
        }
    }

    /**
     * Also called directly by the countdown's end and the refresh event, so it must be safe to run
     * repeatedly. Each run sends a new status request and a new location request.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadRentStatus();
        startLocation();
        mMapView.onResume();
    }

    /**
     * onDestroyView has usually unbound the views by now, leaving mMapView null, so the guard
     * skips the second map destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Every onResume forwarded to the map view is matched by this pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * The guard covers the case where the view is already unbound and mMapView is null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Shows only when the side just toggled is now in door mode. For example, a send toggle into
     * door mode has isSend true and sendCarClicked true, so it shows; toggling back has isSend
     * false and returnCarClicked false, so it does not. The dialog is shown before its window
     * content is replaced with the custom layout, and only its OK button dismisses it.
     */
    private void showDoorDialog(boolean isSend, boolean isReturn, String hint) {
        if ((isSend && sendCarClicked) || (isReturn && returnCarClicked)) {
            LinearLayout layoutView = (LinearLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.custom_dialog_question_explain, null);
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.show();
            dialog.getWindow().setContentView(layoutView);
            TextView dialogTitle = (TextView) layoutView.findViewById(R.id.tv_dialog_title);
            TextView dialogMessage1 = (TextView) layoutView.findViewById(R.id.tv_dialog_message1);
            TextView dialogMessage2 = (TextView) layoutView.findViewById(R.id.tv_dialog_message2);
            dialogMessage2.setVisibility(View.GONE);
            LinearLayout dialogContent = (LinearLayout) layoutView.findViewById(R.id.ll_dialog_content);
            TextView textOk = (TextView) layoutView.findViewById(R.id.tv_ok);
            dialogTitle.setText(R.string.door_to_take_car_title);
            dialogMessage1.setText(hint);
            dialogContent.setGravity(Gravity.CENTER_VERTICAL);
            textOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }
}
