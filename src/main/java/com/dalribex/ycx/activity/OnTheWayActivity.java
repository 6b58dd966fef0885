/*
 * Shows the passenger orders that match a driver's published route, and lets the driver cancel
 * that route. `initScreen` reads the route's priority id, time and addresses from the launching
 * intent. It then starts the first request and hands the shared `orders` list to the adapter. The
 * inherited `layoutType` acts as the page counter sent with each request: sort tabs and
 * pull-to-refresh set it to 1, and load-more increments it. `handleOrderList` replaces the list on
 * page 1 and appends to it on later pages. The cancel button calls the server and then closes
 * every activity registered in AtyContainer.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.adapter.HitchPassengerAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.bean.HitchDriverOrder;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.dalribex.ycx.utils.AtyContainer;
import com.dalribex.ycx.utils.GlobalData;
import com.dalribex.ycx.utils.Utils;
import com.dalribex.ycx.view.xlist.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnTheWayActivity extends BaseActivity implements XListView.XListViewListener {

    @BindView(R.id.listview) XListView listView;

    private HitchPassengerAdapter adapter;

    @BindView(R.id.right_btn) TextView right_btn;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.tv_start_location) TextView tv_start_location;
    @BindView(R.id.tv_end_location) TextView tv_end_location;

    @BindView(R.id.tv_by_normal) TextView tv_by_normal;
    @BindView(R.id.tv_by_time) TextView tv_by_time;
    @BindView(R.id.tv_by_distance) TextView tv_by_distance;
    @BindView(R.id.tv_by_price) TextView tv_by_price;

    private List<HitchDriverOrder> orders = new ArrayList<HitchDriverOrder>();
    /**
     * Static, so the last chosen sort (0 normal, 1 time, 2 distance, 3 price) outlives this
     * activity and is sent by the first load of the next instance.
     */
    private static int sortType = 0;
    private int userId;
    private String time, startAddress, endAddress;

    /**
     * The value -1 means no route was passed in. In that case `cancelRelease` does nothing.
     */
    private int priorityId = -1;// 行程优先级id

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_the_way);
        // Binding must happen before `initScreen` and `setListeners`, because both use the bound
        // views at once.
        ButterKnife.bind(this);
        initScreen();

        setListeners();
    }

    /******************************************* 第二步:初始化控件 ****************************************/

    @Override protected void initView() {

    }

    @Override protected void initData() {

    }

    /******************************************* 第三步:设置数据 ****************************************/
    protected void initScreen() {
        setToolbarWithText("顺路乘客", R.mipmap.back_btn, "取消发布");
        // Missing extras give -1 for the priority id and null for the three strings.
        priorityId = getIntent().getIntExtra("priId", -1);
        time = getIntent().getStringExtra("timeStr");
        startAddress = getIntent().getStringExtra("startAdd");
        endAddress = getIntent().getStringExtra("endAdd");
        userId = Utils.toInt(GlobalData.getInstance().getUserId());
        tv_time.setText(time);
        tv_start_location.setText(startAddress);
        tv_end_location.setText(endAddress);
        // The request starts before the adapter exists. The adapter is given the same `orders`
        // list, so rows added by `handleOrderList` appear when it notifies the adapter.
        loadOrders();
        adapter = new HitchPassengerAdapter(RentalApplication.getInstance(), context, orders);
        listView.setAdapter(adapter);
        // Enables the footer load-more gesture, which reaches `onLoadMore` through the listener
        // set next.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);

        // Registering here is what lets `handleCancelResult` close this screen together with the
        // other registered activities.
        AtyContainer.getInstance().addActivity(this);
    }

    /******************************************* 第四步:设置监听器 ****************************************/
    protected void setListeners() {
        tv_by_normal.setOnClickListener(this);
        tv_by_time.setOnClickListener(this);
        tv_by_distance.setOnClickListener(this);
        tv_by_price.setOnClickListener(this);
        right_btn.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions are one ahead of `orders`, so position 1 maps to `orders.get(0)`.
                HitchDriverOrder order = orders.get(i - 1);
                startActivity(
                    new Intent(context, TravelDriverRouteActivity.class).putExtra("id", order.getOrderid())
                        .putExtra("type", 0)
                        .putExtra("priId", priorityId));
            }
        });
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        // Each sort tab stores its sort code, restyles the tabs so that only it looks selected,
        // and reloads from page 1 so the new order replaces the current rows.
        switch (v.getId()) {
            case R.id.tv_by_normal:
                sortType = 0;
                resetTabStyle();
                tv_by_normal.setTextAppearance(context, R.style.on_the_way_table_select);
                layoutType = 1;
                loadOrders();
                break;
            case R.id.tv_by_time:
                sortType = 1;
                resetTabStyle();
                tv_by_time.setTextAppearance(context, R.style.on_the_way_table_select);
                layoutType = 1;
                loadOrders();
                break;
            case R.id.tv_by_distance:
                sortType = 2;
                resetTabStyle();
                tv_by_distance.setTextAppearance(context, R.style.on_the_way_table_select);
                layoutType = 1;
                loadOrders();
                break;
            case R.id.tv_by_price:
                sortType = 3;
                resetTabStyle();
                tv_by_price.setTextAppearance(context, R.style.on_the_way_table_select);
                layoutType = 1;
                loadOrders();
                break;
            case R.id.right_btn:
                cancelRelease();
                break;
            default:
                break;
        }
    }

    /**
     * Returns all four tabs to the plain style. Callers then apply the selected style to one of
     * them.
     */
    private void resetTabStyle() {
        tv_by_normal.setTextAppearance(context, R.style.on_the_way_table_text);
        tv_by_time.setTextAppearance(context, R.style.on_the_way_table_text);
        tv_by_distance.setTextAppearance(context, R.style.on_the_way_table_text);
        tv_by_price.setTextAppearance(context, R.style.on_the_way_table_text);
    }

    /**
     * 获取乘客顺路订单列表
     */
    private void loadOrders() {
        // The progress shown here is hidden in `onResult`, which also ends the pull-to-refresh
        // animation.
        showProgress("加载中...");
        // The call sends the route id, user, page (`layoutType`), the constant 10, and the sort
        // code.
        ServerApi2.getDriverOrderList(priorityId, userId, layoutType, 10, sortType,
            new HttpUtils.ResultCallback() {
                @Override public void onResponse(Object resObj) {
                    ResultData results = (ResultData) resObj;
                    handleOrderList(results);
                }

                @Override public void onResult() {
                    super.onResult();
                    listView.stopRefresh();
                    dismissProgress();
                }

                @Override public void onError(Call call, String message) {
                    super.onError(call, message);
                    Utils.showToast(context, message);
                }
            });
    }

    private void handleOrderList(ResultData results) {
        JSONArray array = results.getResultJsonArray();
        if (array != null && array.length() > 0) {
            // Only page 1 clears the list. For example, a refresh returning 3 orders shows exactly
            // those 3, while page 2 adds its rows after them.
            if (layoutType == 1) orders.clear();
            for (int i = 0; i < array.length(); i++) {
                // A null element becomes an empty object, so Gson still yields an order with
                // default fields rather than skipping that entry.
                JSONObject obj = array.optJSONObject(i) == null ? new JSONObject() : array.optJSONObject(i);
                HitchDriverOrder make = new Gson().fromJson(obj.toString(),
                    new TypeToken<HitchDriverOrder>() {
                    }.getType());
                orders.add(make);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty result past page 1 marks the list as exhausted. An empty page 1 leaves the
            // previously loaded rows on screen.
            if (layoutType != 1) listView.setNoMoreData();

        }
    }

    /**
     * 刷新
     */
    @Override public void onRefresh() {
        // 刷新
        layoutType = 1;
        loadOrders();
    }

    /**
     * 加载更多
     */
    @Override public void onLoadMore() {
        // 分页加载
        layoutType++;
        loadOrders();
    }

    /******************************************* 第五步:业务逻辑 ****************************************/

    /**
     * 取消发布
     */
    private void cancelRelease() {
        if (priorityId != -1) {
            showProgress("加载中...");
            // The server call receives only the priority id. Any outcome is reported through the
            // callbacks below.
            ServerApi2.updateProvidePathState(priorityId, new HttpUtils.ResultCallback() {
                @Override public void onResponse(Object resObj) {
                    ResultData results = (ResultData) resObj;
                    handleCancelResult(results);
                }

                @Override public void onError(Call call, String message) {
                    super.onError(call, message);
                    Utils.showToast(context, message);
                }

                @Override public void onResult() {
                    super.onResult();
                    dismissProgress();
                }
            });
        }
    }

    private void handleCancelResult(ResultData results) {
        // Shows the server's message, then closes every activity registered in AtyContainer and
        // finally this one.
        Utils.showToast(context, results.getMessage());
        AtyContainer.getInstance().finishAllActivity();
        finish();
    }
}
