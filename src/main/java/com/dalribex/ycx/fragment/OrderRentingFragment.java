/*
 * Shows the signed-in user's current orders in a pull-to-refresh, load-more list, paging through
 * the order-list endpoint with order type 1. A button on the empty state opens MainActivity.
 * bindViews builds the list, its adapter wrapper and both listeners. onStart chooses between the
 * list and the not-logged-in panel based on a stored user id, and triggers a refresh while loaded
 * is false. Refresh resets pageIndex to 0 and load-more bumps it by one. The request callback
 * replaces the data on page 0, appends on later pages, and rolls pageIndex back when a load-more
 * fails. pageIndex and orderListBean are shared by the listeners and the callbacks.
 */
package com.dalribex.ycx.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.MainActivity;
import com.dalribex.ycx.adapter.OrderRentingAdapter;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.NewOrderListBean;
import com.dalribex.ycx.net.request.OrderListRequest;
import com.dalribex.ycx.net.result.OrderListBean;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import okhttp3.Call;
import okhttp3.Response;

public class OrderRentingFragment extends BaseFragment {
    @BindView(R.id.no_order_layout)
    RelativeLayout noOrderLayout;
    @BindView(R.id.btn_to_rent)
    Button btnToRent;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    @BindView(R.id.text_hint)
    TextView mTextHint;
    private OrderRentingAdapter adapter;
    /**
     * Created only by a page-0 response; later pages append into its data list, and that list is
     * handed to the adapter again.
     */
    private OrderListBean orderListBean;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * While false, every onStart with a stored user id calls forceRefresh.
     */
    private boolean loaded = false;
    /**
     * Zero-based page sent to the server. For example, after one refresh and two load-mores it is
     * 2.
     */
    private int pageIndex = 0;

    public static Fragment newInstance() {
        return new OrderRentingFragment();
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_renting_or_finished;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The fragment itself is the click listener; onClick below routes the button's id to
        // MainActivity.
        btnToRent.setOnClickListener(this);
        tv_hint.setText(R.string.str_no_order);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayout.VERTICAL, false);
        mRvList.setLayoutManager(mLayoutManager);
        // The adapter is built with type 1, the same order type this fragment requests.
        adapter = new OrderRentingAdapter(1, getContext());
        // The wrapper lets LRecyclerView manage its refresh header and load-more footer around the
        // plain adapter's rows.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(lRecyclerViewAdapter);
        //Refresh & LoadMore
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 0, which the callback treats as replacing the
                // list rather than appending to it.
                pageIndex = 0;
                requestOrderList(pageIndex, 1, true);
            }
        });
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; a failed load-more steps it back in onErrors.
                pageIndex = pageIndex + 1;
                requestOrderList(pageIndex, 1, true);
            }
        });
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the rent button's id is acted on here, and
        // other ids fall through.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_to_rent:
                openPage(MainActivity.class);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(">>>>>>>>>>>>>>>>>OrderRentingFragment----------onStart");
        // The user id is read from shared preferences with an empty default; an empty or missing
        // id counts as not logged in.
        String userId = (String) SharedPreferencesUtils.get(activity, "user_id", "");
        if (!TextUtils.isEmpty(userId)) {
            mRvList.setVisibility(View.VISIBLE);
            rlNoLogin.setVisibility(View.GONE);
            if (!loaded) {
                // forceRefresh starts the list's own refresh, which runs the OnRefreshListener
                // above, so the first load also resets pageIndex.
                forceRefresh();
            }
        } else {
            mRvList.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Goes through mRvList.refresh() rather than calling requestOrderList directly, so the header
     * animation and the page reset stay in step.
     */
    public void forceRefresh() {
        mRvList.refresh();
    }


    /**
     * 获取订单列表
     *
     * @param orderType 1 进行中
     */
    public void requestOrderList(final int page, final int orderType, boolean isShowLoading) {
        // The page and order type are sent as strings; the user id and token come from ServerApi's
        // static fields, not from the preferences read in onStart.
        OrderListRequest orderListRequest = new OrderListRequest(ServerApi.USER_ID, ServerApi.TOKEN, String.valueOf(orderType), String.valueOf(page));
        netManager.getData(ServerApi.Api.ORDER_NEW_LIST, orderListRequest, new JsonCallback<NewOrderListBean>(NewOrderListBean.class) {
            @Override
            public void onSuccess(NewOrderListBean newOrderListBean, Call call, Response response) {
                handleResponse(newOrderListBean, call, response);
            }

            public void handleResponse(NewOrderListBean newOrderListBean, Call call, Response response) {
                // page is the final parameter captured when the request was made, so the callback
                // knows which page this response answers even if pageIndex has moved since.
                if (page == 0) {
                    // The prompt is rendered as HTML only when it is non-empty; an empty prompt
                    // leaves the hint view as it was.
                    if (!TextUtils.isEmpty(newOrderListBean.getPrompt())) {
                        mTextHint.setText(Html.fromHtml(newOrderListBean.getPrompt()));
                        mTextHint.setVisibility(View.VISIBLE);
                    }
                    orderListBean = new OrderListBean();
                    orderListBean.setData(newOrderListBean.getResultList());
                    // A null or empty result list shows the no-order layout and hides the list.
                    // Otherwise the adapter receives the new list.
                    if (orderListBean == null || orderListBean.getData() == null || orderListBean.getData().size() <= 0) {
                        noOrderLayout.setVisibility(View.VISIBLE);
                        mRvList.setVisibility(View.GONE);
                    } else {
                        noOrderLayout.setVisibility(View.GONE);
                        mRvList.setVisibility(View.VISIBLE);
                        adapter.setOrders(orderListBean.getData());
                    }
                } else {
                    // On a later page, a null or empty result switches the footer to its no-more
                    // state. Otherwise the items are appended, and the adapter receives the whole
                    // accumulated list again.
                    if (newOrderListBean == null || newOrderListBean.getResultList() == null || newOrderListBean.getResultList().size() <= 0) {
                        //显示无更多数据
                        mRvList.setNoMore(true);
                    } else {
                        orderListBean.getData().addAll(newOrderListBean.getResultList());
                        adapter.setOrders(orderListBean.getData());
                    }
                }
                // Ends the header or footer loading state on every success path; 10 is the page
                // size passed to the list.
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String code, String msg) {
                // The rollback happens only if no newer request has changed pageIndex. For
                // example, a failed load of page 3 sets pageIndex to 2, but if a refresh has
                // already reset it to 0, it stays 0. A failed page 0 is never rolled back.
                if (page > 0 && pageIndex == page) {
                    pageIndex = page - 1;
                }
                // The "-101" code replaces both the list and the empty layout with the hint panel
                // showing str_check_net. Any other code only toasts the server message, and both
                // paths end the loading state.
                if ("-101".equals(code)) {
                    mRvList.refreshComplete(10);
                    rlNoLogin.setVisibility(View.VISIBLE);
                    mRvList.setVisibility(View.GONE);
                    noOrderLayout.setVisibility(View.GONE);
                    tv_hint.setText(R.string.str_check_net);
                } else {
                    ToastUtils.showToast(activity, msg);
                    mRvList.refreshComplete(10);
                }
            }

            @Override
            public void loginOutDate() {
                // After the base handling, the not-logged-in panel replaces the list.
                super.loginOutDate();
                rlNoLogin.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            }
        });
    }
}
