/*
 * Lists the user's pending orders in an XListView with pull-to-refresh and pull-up paging, and
 * opens a detail or route screen when an order is tapped. loadOrders posts the stored user id,
 * token and currentPage. Its callback replaces orderList on page 1 and appends on later pages, and
 * the adapter shares that same list. onRefresh and onLoadMore move currentPage and reload, and a
 * failed load steps the page back. onItemClick picks the target activity from two of the tapped
 * item's values, one used as a kind and the other as a state.
 */
package com.dalribex.ycx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.activity.HitchDriverOrderInfoActivity;
import com.dalribex.ycx.activity.OnTheWayActivity;
import com.dalribex.ycx.activity.OrderDetail2Activity;
import com.dalribex.ycx.activity.TravelDriverRouteActivity;
import com.dalribex.ycx.activity.TravelRouteActivity;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.bean.OrderListAdapter;
import com.dalribex.ycx.bean.OrderListItem;
import com.dalribex.ycx.bean.OrderListResponse;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.MyRouteRequestBean;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.dalribex.ycx.utils.TimeUtils;
import com.dalribex.ycx.view.xlist.XListView;
import com.garsanex.dependencieslib.net.callback.JsonCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class PendingFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.XListViewListener {
    private View rootView4 = null;
    /**
     * The adapter is given this same list instance, so the callback's clear and addAll, followed
     * by notifyDataSetChanged, are what update the rows.
     */
    private List<OrderListItem> orderList = new ArrayList<>();
    private OrderListAdapter adapter;
    private int pageSize = 10;
    /**
     * Lower bound for the rollback in onErrors; the page never goes below it.
     */
    private int firstPage = 1;
    /**
     * One-based page sent to the server; 1 means replace the list, and higher values mean append.
     */
    private int currentPage = firstPage;
    @BindView(R.id.listview)
    XListView listview;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the view, then ButterKnife binds listview into it; the returned
        // Unbinder is kept in unbinder.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_pending;
    }

    @Override
    protected void initViews() {
        loadOrders();
        // Pull-up loading must be enabled for the list to call onLoadMore on this fragment.
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        adapter = new OrderListAdapter(RentalApplication.getInstance(), context, orderList, netManager);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    public void loadOrders() {
        showProgress("加载中...");
        // The user id and token come from shared preferences with empty defaults, followed by the
        // fixed values "1" and "20" and currentPage as a string.
        MyRouteRequestBean bean = new MyRouteRequestBean((String)
                SharedPreferencesUtils.get(getContext(), AppConstants.USER_ID, ""), (String)
                SharedPreferencesUtils.get(getContext(), AppConstants.TOKEN, ""),
                "1", "20", currentPage + "");
        netManager.getData(ServerApi.Api.GET_USER_ORDER, bean, new JsonCallback<OrderListResponse>(OrderListResponse.class) {
            @Override
            public void onSuccess(OrderListResponse orderListResponse, Call call, Response response) {
                handleResponse(orderListResponse, call, response);
            }

            public void handleResponse(OrderListResponse orderListResponse, Call call, Response response) {
                // A null response only dismisses the progress dialog; the list and the page are
                // left unchanged.
                if (orderListResponse == null) {
                    dismissProgress();
                } else {
                    // An empty page 1 clears the list; later empty pages mark no more data.
                    if (orderListResponse.getOrders().size() <= 0) {
                        // Uses a literal 1 rather than firstPage; the two are equal here.
                        if (currentPage != 1) {
                            dismissProgress();
                            listview.setNoMoreData();
                        } else {
                            orderList.clear();
                            adapter.notifyDataSetChanged();
                            dismissProgress();
                            listview.stopLoading();
                        }
                    } else {
                        // Page 1 replaces the list, and later pages grow it. For example, a second
                        // page of 20 items takes the list from 20 rows to 40.
                        if (currentPage == 1) {
                            orderList.clear();
                        }
                        orderList.addAll(orderListResponse.getOrders());
                        adapter.notifyDataSetChanged();
                        dismissProgress();
                        listview.stopLoading();
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // Rolls back only above the first page: a failed page 3 returns to 2, while a
                // failed page 1 stays at 1.
                if (currentPage > firstPage) {
                    currentPage--;
                }
                dismissProgress();
                listview.stopLoading();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback clear orderList before adding the new results.
        currentPage = 1;
        loadOrders();

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; a failed load-more rolls it back.
        currentPage++;
        loadOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's positions are offset by one from orderList, so position 1 maps to
        // orderList.get(0).
        OrderListItem item = orderList.get(position - 1);
        // The value from getPassengerPhone selects the branch: "1" and "7" have their own state
        // tables, and any other value opens OrderDetail2Activity with that value passed as
        // orderType.
        String landType = item.getPassengerPhone();
        int orderstate = item.getOrderState();
        // 按订单类型和状态打开对应页面
        if ("1".equals(landType)) {
            // States 0 to 2 open TravelRouteActivity with the item's getStatus value as id and the
            // state as type. State 3 opens OrderDetail2Activity, and any other state opens
            // nothing.
            if (orderstate == 0
                    || orderstate == 1 || orderstate == 2) {
                startActivity(new Intent(context,
                        TravelRouteActivity.class).putExtra("id",
                        item.getStatus()).putExtra("type", orderstate));
            } else if (orderstate == 3) {
                startActivity(new Intent(context, OrderDetail2Activity.class)
                        .putExtra("orderId", item.getStatus())
                        .putExtra("orderType", "1"));
            }
        } else if ("7".equals(landType)) {
            if (orderstate == 0) {
                // startTime stays null when either time fails to parse, and that null is still
                // passed as timeStr.
                String startTime = null;
                try {
                    String dd=TimeUtils.getTimeDDMMAfterToday(item.getOrderTime(), System.currentTimeMillis());
                    String hh = TimeUtils.getTimeHM(item.getEndTime());
                    // Joins the day text and the hour-minute text with one space, formatted under
                    // Locale.CHINA.
                    startTime = String.format(Locale.CHINA, "%s %s", dd, hh);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(context, OnTheWayActivity.class)
                        .putExtra("priId", item.getPassengerNum())
                        .putExtra("timeStr", startTime)
                        .putExtra("startAdd", item.getStartAddress())
                        .putExtra("endAdd", item.getPassengerName()));
            } else if (orderstate == 1 || orderstate == 2) {
                // States 1 and 2 open TravelDriverRouteActivity, which also receives the
                // getPassengerNum value as priId. State 3 opens HitchDriverOrderInfoActivity with
                // type 1.
                startActivity(new Intent(context,
                        TravelDriverRouteActivity.class).putExtra("id",
                        item.getStatus()).putExtra("type", orderstate)
                        .putExtra("priId", item.getPassengerNum()));
            } else if (orderstate == 3) {
                startActivity(new Intent(context, HitchDriverOrderInfoActivity.class)
                        .putExtra("orderId", item.getStatus())
                        .putExtra("type", 1));
            }
        } else {

            // This fallback builds its Intent from getActivity(), whereas the other branches use
            // context.
            startActivity(new Intent(getActivity(),
                    OrderDetail2Activity.class)
                    .putExtra("orderId", item.getStatus())
                    .putExtra("orderType", item.getPassengerPhone()));

        }
        // Runs after every tap, including taps on states that start no activity.
        animatePageEnter();
    }


}
