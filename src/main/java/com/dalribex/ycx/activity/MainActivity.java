package com.dalribex.ycx.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.adapter.TabPagerAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.fragment.CallCarFragment;
import com.dalribex.ycx.fragment.FastTrainFragment;
import com.dalribex.ycx.fragment.HitchRideFragment;
import com.dalribex.ycx.fragment.MapHourFragment;
import com.dalribex.ycx.fragment.MapMonthFragment;
import com.dalribex.ycx.fragment.NewChargeStationFragment;
import com.dalribex.ycx.fragment.NewLongFragment;
import com.dalribex.ycx.fragment.NewMenuFragment;
import com.dalribex.ycx.fragment.SpecialCarFragment;
import com.dalribex.ycx.fragment.TaxiFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.PhoneData;
import com.dalribex.ycx.net.result.StatusBean;
import com.dalribex.ycx.netty.SocketService;
import com.dalribex.ycx.service.FloatWindowService;
import com.dalribex.ycx.status.CancelOrderEvent;
import com.dalribex.ycx.status.GoBackEvent;
import com.dalribex.ycx.status.ItemState;
import com.dalribex.ycx.view.SusView;
import com.dalribex.ycx.view.citypicker.db.CityCodeFinder;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：侧滑菜单和各业务页签，页签下标即 "page_index" 事件的值（1 时租，2 月租，4 充电，5 叫车，6 出租车，7 专车，8 快车）
 */
public class MainActivity extends BaseActivity {

    private static final int REQUEST_CITY = 1;

    public static boolean isForeground = false;     //极光自定义消息只在首页在前台时转发
    public static String cancelRemind = "";          //取消减免提醒，行程页使用

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.main_tabs)
    TabLayout mainTabs;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewPager;

    private String[] titles = new String[]{"大小客车", "时租", "月租", "顺风车", "充电站", "叫车", "出租车", "专车", "快车"};
    private BroadcastReceiver receiver;
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {     //极光自定义消息（MyReceiver转发）
        @Override
        public void onReceive(Context context, Intent intent) {
            new AlertDialog.Builder(MainActivity.this).setMessage(intent.getStringExtra("message")).setPositiveButton("确定", null).show();
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_menu, new NewMenuFragment()).commit();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewLongFragment());
        fragments.add(new MapHourFragment());
        fragments.add(new MapMonthFragment());
        fragments.add(new HitchRideFragment());
        fragments.add(new NewChargeStationFragment());
        fragments.add(new CallCarFragment());
        fragments.add(new TaxiFragment());
        fragments.add(new SpecialCarFragment());
        fragments.add(new FastTrainFragment());
        mainViewPager.setOffscreenPageLimit(fragments.size());     //页签的视图一直保留（各页签在onDestroy才注销EventBus）
        mainViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        mainTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        mainTabs.setupWithViewPager(mainViewPager);
        mainViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().postSticky(new MessageEvent("page_index", position));
            }
        });
        mainViewPager.setCurrentItem(1);     //默认时租

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                EventBus.getDefault().post(new MessageEvent("MENU", "1"));
            }
        });
        tvMenu.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCity.setText(preferences.getString(AppConstants.CITY_NAME, getString(R.string.cc_sp_defaultcity)));

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("main_add_sus_view".equals(intent.getAction())) {
                    if (RentalApplication.susView == null && RentalApplication.susViewEnabled) {
                        RentalApplication.susView = new SusView(getApplicationContext());
                    }
                } else if (intent.getBooleanExtra("refreshHome", false)) {
                    loadStatus();
                    EventBus.getDefault().post(new MessageEvent("EVENT_BUS_MAP_REFRESH", "1"));
                }
            }
        };
        IntentFilter filter = new IntentFilter(AppConstants.ACTION_REFRESH_HOME);
        filter.addAction("main_add_sus_view");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initData() {
        startService(new Intent(this, SocketService.class));
        startService(new Intent(this, FloatWindowService.class));
        locate();
        loadStatus();
        netManager.getData(ServerApi.Api.GET_CUSTOMER_MOBILE, null, new JsonCallback<PhoneData>(PhoneData.class) {
            @Override
            public void onSuccess(PhoneData data, Call call, Response response) {
                ServerApi.SERVICE_PHONE_NUM = data.getCustomerMobile();     //时租页联系客服
            }
        });
    }

    /**
     * 定位当前位置，保存后通知各页签
     */
    private void locate() {
        final AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.stopLocation();
                if (location.getErrorCode() != 0) {
                    return;
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("map_lat", location.getLatitude() + "");
                editor.putString("map_lng", location.getLongitude() + "");
                String city = CommonUtils2.truncate(location.getCity(), 6);
                editor.putString("map_city_name", city);
                if (TextUtils.isEmpty(preferences.getString(AppConstants.CITY_NAME, ""))) {
                    // 未选城市时默认定位城市
                    putCity(editor, city, location.getCity());
                }
                PrefsUtils.apply(editor);
                tvCity.setText(preferences.getString(AppConstants.CITY_NAME, city));
                EventBus.getDefault().post(new MessageEvent("NewMainActivity_location_change", "1"));
            }
        });
        client.startLocation();
    }

    /**
     * 首页状态，取其中的取消减免提醒
     */
    private void loadStatus() {
        UserRequest request = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN, preferences.getInt(AppConstants.CITY_ID, -1));
        netManager.getData(ServerApi.Api.GET_SUPPORT, request, new JsonCallback<StatusBean>(StatusBean.class) {
            @Override
            public void onSuccess(StatusBean statusBean, Call call, Response response) {
                cancelRemind = statusBean.getCancelRemind();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_menu:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.tv_back:
                EventBus.getDefault().post(new GoBackEvent());
                itemState(new ItemState(true, true, null, false, false));
                break;
            case R.id.tv_cancel:
                EventBus.getDefault().post(new CancelOrderEvent());
                break;
            case R.id.tv_city:
                openPageForResult(CityLocationActivity.class, REQUEST_CITY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            String city = data.getStringExtra("picked_city");
            SharedPreferences.Editor editor = preferences.edit();
            putCity(editor, city, city);
            PrefsUtils.apply(editor);
            tvCity.setText(city);
            EventBus.getDefault().post(new MessageEvent("NewMainActivity_location_change", "1"));
        }
    }

    /**
     * 保存所选城市及其在area.db中的id
     */
    private void putCity(SharedPreferences.Editor editor, String city, String areaName) {
        CityCodeFinder codeFinder = new CityCodeFinder(this);
        codeFinder.copyAreaDbIfAbsent();
        editor.putString(AppConstants.CITY_NAME, city);
        editor.putInt(AppConstants.CITY_ID, codeFinder.queryAreaId(areaName));
    }

    /**
     * 叫车页签的状态：enabled 显示页签和菜单，label 标题，selected 显示返回，visible 显示取消订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemState(ItemState state) {
        mainTabs.setVisibility(state.isEnabled() ? View.VISIBLE : View.GONE);
        tvMenu.setVisibility(state.isEnabled() ? View.VISIBLE : View.GONE);
        tvBack.setVisibility(state.isSelected() ? View.VISIBLE : View.GONE);
        tvCity.setVisibility(state.isEnabled() ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(state.isVisible() ? View.VISIBLE : View.GONE);
        tvTitle.setText(TextUtils.isEmpty(state.getLabel()) ? getString(R.string.app_name) : state.getLabel());
    }

    /**
     * 消息已读（"JPUSH_MSG_READ"，值为消息id）告知后台；退出登录隐藏浮动图标；推送跳转后重新定位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("JPUSH_MSG_READ".equals(event.getTag())) {
            Map<String, String> request = new HashMap<>();
            request.put("userId", ServerApi.USER_ID);
            request.put("token", ServerApi.TOKEN);
            request.put("msgId", (String) event.getT());
            netManager.getData(ServerApi.Api.JPUSH_MSG_READ, request, new JsonCallback<Object>(Object.class) {
                @Override
                public void onSuccess(Object o, Call call, Response response) {
                }
            });
        } else if ("cloas_float_icon".equals(event.getTag()) && RentalApplication.susView != null) {
            RentalApplication.susView.removeView2();
            RentalApplication.susView = null;
        } else if ("re_locate".equals(event.getTag())) {
            locate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("com.dalribex.ycx.MESSAGE_RECEIVED_ACTION"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
