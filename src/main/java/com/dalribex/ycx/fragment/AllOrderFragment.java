/*
 * Lists all of the user's orders in an XListView with pull-to-refresh and load-more, and opens the
 * matching screen when an order is tapped. initViews starts the first load and attaches an
 * OrderListAdapter over the shared orders list, which the network callback fills in place before
 * notifying the adapter. pageNumber tracks the page being requested: refresh resets it to
 * firstPage, load-more increments it, and an error steps it back. Taps route by the order's
 * getPassengerPhone value and getOrderState to different activities, then play the page-enter
 * animation.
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

/**
 * 全部订单
 */
public class AllOrderFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, XListView.XListViewListener {
    private Unbinder unbinder;
    private View loadingView = null;
    private List<OrderListItem> orders = new ArrayList<OrderListItem>();
    private OrderListAdapter orderAdapter;
    private int pageSize = 10;
    private int firstPage = 1;
    /**
     * Starts at firstPage (1); a value of 1 means the next response replaces the list instead of
     * appending.
     */
    private int pageNumber = firstPage;
    @BindView(R.id.listview)
    XListView listview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and ButterKnife then binds listview from that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_all_order;
    }

    @Override
    protected void initViews() {

        loadOrders();
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        orderAdapter = new OrderListAdapter(RentalApplication.getInstance(), context,
                orders, netManager);
        listview.setAdapter(orderAdapter);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of the orders list, so tapping position 1 opens orders[0].
        OrderListItem order = orders.get(position - 1);
        String transferType = order.getPassengerPhone();
        int orderState = order.getOrderState();
        // Type "1" opens the route screen for states 0, 1 and 2 and the order detail for other
        // states, passing getStatus as the id.
        if ("1".equals(transferType)) {
            if (orderState == 0 || orderState == 1 || orderState == 2) {
                startActivity(new Intent(context, TravelRouteActivity.class).putExtra("id", order.getStatus()).putExtra("type", orderState));
            } else {
                startActivity(new Intent(context, OrderDetail2Activity.class).putExtra("orderId", order.getStatus())
                        .putExtra("orderType", "1").putExtra("orderNum", order.getStatus()));
            }
        }else if ("7".equals(transferType)){
            // For type "7" with state 0, the time text combines a day string derived from the
            // order time and the current time with the end time as hour and minute; a
            // ParseException leaves it null and the screen still opens.
            if (orderState == 0){
                String timeStr = null;
                try {
                    String dateDay = TimeUtils.getTimeDDMMAfterToday(order.getOrderTime(), System.currentTimeMillis());
                    String  endTimeHM = TimeUtils.getTimeHM(order.getEndTime());
                    timeStr = String.format(Locale.CHINA, "%s %s", dateDay, endTimeHM);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(context, OnTheWayActivity.class)
                        .putExtra("priId",order.getPassengerNum())
                        .putExtra("timeStr",timeStr)
                        .putExtra("startAdd",order.getStartAddress())
                        .putExtra("endAdd",order.getPassengerName())

                );
            }else{
                // States 1 and 2 open the driver route screen; every other non-zero state opens
                // the hitch driver order info with type 1.
                if (orderState == 1 || orderState == 2){
                    startActivity(new Intent(context, TravelDriverRouteActivity.class)
                            .putExtra("id", order.getStatus())
                            .putExtra("type", orderState).putExtra("priId",order.getPassengerNum()));
                }else{
                    startActivity(new Intent(context, HitchDriverOrderInfoActivity.class).putExtra("orderId",order.getStatus()).putExtra("type",1));
                }
            }
        } else {
            // Any other type opens the order detail using getRemark as the id and the type value
            // as orderType.
            startActivity(new Intent(getActivity(), OrderDetail2Activity.class)
                    .putExtra("orderId", order.getRemark())
                    .putExtra("orderType", order.getPassengerPhone()));
        }
        animatePageEnter();
    }



    public void loadOrders() {
        showProgress("加载中...");
        // User id and token come from preferences, defaulting to empty strings, and pageNumber is
        // sent as a string alongside the fixed "0" and "20".
        MyRouteRequestBean cb = new MyRouteRequestBean((String) SharedPreferencesUtils.get(getContext(), AppConstants.KEY_USER_ID, ""),   //用户ID
                (String) SharedPreferencesUtils.get(getContext(), AppConstants.KEY_TOKEN, ""),//token
                "0","20", "" + pageNumber);
        netManager.getData(ServerApi.Api.GET_USER_ORDER, cb, new JsonCallback(OrderListResponse.class) {
            @Override
            public void onSuccess(Object response, Call call, okhttp3.Response response2) {
                handleResponse((OrderListResponse) response, call, response2);
            }

            public void handleResponse(OrderListResponse response, Call call,
                                       Response response2) {
                // A null response only dismisses the progress indicator and leaves the orders list
                // unchanged.
                if (response == null) {
                    dismissProgress();
                } else if (response.getOrders().size() > 0) {
                    // On page 1 the old orders are cleared first, so a refresh replaces the list
                    // while later pages append.
                    if (pageNumber == 1) {
                        orders.clear();
                    }
                    orders.addAll(response.getOrders());
                    orderAdapter.notifyDataSetChanged();
                    dismissProgress();
                    listview.stopLoading();

                } else {
                    // An empty later page keeps the existing orders and tells the list view there
                    // is nothing more.
                    if (pageNumber != 1) {
                        dismissProgress();
                        listview.showNoMore();
                    } else {
                        // an empty first page clears the list and ends the loading state
                        orders.clear();
                        orderAdapter.notifyDataSetChanged();
                        dismissProgress();
                        listview.stopLoading();
                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                // The step back never goes below firstPage: a failure on page 3 leaves 2, while a
                // failure on page 1 stays at 1.
                if (pageNumber > firstPage) {
                    pageNumber--;
                }
                dismissProgress();
                listview.stopLoading();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarting at firstPage makes the next success clear and replace the orders.
        pageNumber = firstPage;

        loadOrders();
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request, and an error moves it back.
        ++pageNumber;
        loadOrders();
    }
}
