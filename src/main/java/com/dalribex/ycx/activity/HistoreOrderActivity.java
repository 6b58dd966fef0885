/*
 * Shows the paged order history of one vehicle, taken from the launching intent, in a
 * pull-to-refresh list with load-more. initView binds the views, reads the vehicle id and photo
 * URL, sends the first page request, then sets up the list, adapter and listeners.
 * loadHistoryOrders takes the page as a parameter and shows a loading dialog until the response;
 * page 0 either shows the empty-state layout or replaces the orders, while later pages append or
 * tell the list there is no more. Errors roll the page counter back, and error code -101 or an
 * expired login swaps the list for the not-logged-in layout.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.HistoryOrderAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.HistoryOrderListRequest;
import com.dalribex.ycx.net.result.OwnerHistoryOrderBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import okhttp3.Call;
import okhttp3.Response;

import java.util.List;

/**
 * 历史订单
 */

public class HistoreOrderActivity extends BaseActivity {

    @BindView(R.id.no_order_layout)
    RelativeLayout noOrderLayout;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @BindView(R.id.ll_image_back)
    LinearLayout llImageBack;
    @BindView(R.id.rvList)
    LRecyclerView mRvList;

    private HistoryOrderAdapter adapter;
    /**
     * Orders on screen: the page-0 response list itself, which later pages extend in place before
     * handing it to the adapter again.
     */
    private List<OwnerHistoryOrderBean.VehControlListBean> orders;
    private int vehicleId;

    private String vehiclePhotosUrl;

    /**
     * Page counter driven by the refresh and load-more listeners; loadHistoryOrders receives it as
     * a parameter that shadows this field inside its callbacks.
     */
    private int pageIndex = 0;
    private LRecyclerViewAdapter wrapAdapter;
    private boolean isLoading = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activiy_owner_historyorder);
        ButterKnife.bind(this);
        initToolbar(getResources().getString(R.string.str_history_order));

        // getExtras is used without a null check, so this screen must be started with extras.
        Bundle bundle = getIntent().getExtras();
        vehicleId = bundle.getInt("");
        vehiclePhotosUrl = bundle.getString("vehiclePhotosurl");
        loadHistoryOrders(pageIndex);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(layoutManager);
        adapter = new HistoryOrderAdapter(vehiclePhotosUrl, this);
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(wrapAdapter);

        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadHistoryOrders(pageIndex);
            }
        });

        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more advances the counter before requesting; a failed request restores it
                // in onErrors.
                pageIndex++;
                loadHistoryOrders(pageIndex);
            }
        });

        //设置头部加载颜色
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint ,R.color.lrv_background);
        //设置底部加载颜色
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        //设置底部加载文字提示
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        view.getId();
    }

    /**
     * 加载历史订单列表
     */
    public void loadHistoryOrders(int pageIndex) {
        // The dialog is shown for every request, refresh and load-more included, and dismissed in
        // both the success and the error handler.
        LoadingDialog.getInstance().show(HistoreOrderActivity.this);

        HistoryOrderListRequest request = new HistoryOrderListRequest(vehicleId, pageIndex);
        netManager.getData(ServerApi.Api.OWNER_HISTORY_ORDER, request, new JsonCallback<OwnerHistoryOrderBean>(OwnerHistoryOrderBean.class) {
            @Override
            public void onSuccess(OwnerHistoryOrderBean result, Call call, Response response) {
                handleResponse(result, call, response);
            }

            public void handleResponse(OwnerHistoryOrderBean historyOrderBean, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(HistoreOrderActivity.this);
                // pageIndex here is the method parameter, the page actually requested, not the
                // field.
                if (pageIndex == 0) {
                    // A null body, a null list or an empty list on page 0 all show the empty-state
                    // layout and hide the list.
                    if (historyOrderBean == null || historyOrderBean.getVehControlList() == null || historyOrderBean.getVehControlList().size() <= 0) {
                        // 没历史单
                        noOrderLayout.setVisibility(View.VISIBLE);
                        mRvList.setVisibility(View.GONE);
                    } else {
                        //有历史单
                        noOrderLayout.setVisibility(View.GONE);
                        mRvList.setVisibility(View.VISIBLE);
                        orders = historyOrderBean.getVehControlList();
                        adapter.setOrders(orders);
                    }
                } else {
                    if (historyOrderBean == null || historyOrderBean.getVehControlList() == null || historyOrderBean.getVehControlList().size() <= 0) {
                        // An empty later page tells the list there is nothing more to load, and
                        // the counter keeps that page's index.
                        mRvList.setNoMore(true);
                    } else {
                        orders.addAll(historyOrderBean.getVehControlList());
                        adapter.setOrders(orders);
                    }
                }

                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String errorCode, String error) {
                LoadingDialog.getInstance().dismiss(HistoreOrderActivity.this);
                // Rolls back only when a later page failed and the field still equals that page.
                // Example: load-more sets the field to 3 and page 3 fails, so the field becomes 2;
                // if a refresh had already reset it to 0, it stays 0.
                if (pageIndex > 0 && HistoreOrderActivity.this.pageIndex == pageIndex) {
                    HistoreOrderActivity.this.pageIndex = pageIndex - 1;
                }
                // For code -101 the list and empty state are hidden and the not-logged-in layout
                // shows the network-check hint; other errors show a toast.
                if ("-101".equals(errorCode)) {
                    mRvList.refreshComplete(10);
                    rlNoLogin.setVisibility(View.VISIBLE);
                    mRvList.setVisibility(View.GONE);
                    noOrderLayout.setVisibility(View.GONE);
                    tv_hint.setText(R.string.str_check_net);
                } else {
                    ToastUtils.showToast(HistoreOrderActivity.this, error);
                    mRvList.refreshComplete(10);
                }
            }

            @Override
            public void loginOutDate() {
                super.loginOutDate();
                rlNoLogin.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            }
        });
    }


}
