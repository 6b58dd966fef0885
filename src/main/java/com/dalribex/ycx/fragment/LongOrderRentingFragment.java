/*
 * Shows orders fetched from GET_LONG_ORDER_LIST with order status 0 in a list with pull-down
 * refresh and pull-up load-more. It falls back to the not-logged-in or empty-order layout when
 * needed. bindViews sets up the adapter and listeners, and onStart starts a refresh once a stored
 * user id is found. The refresh listener loads page 0, which rebuilds the cached list, while the
 * load-more listener loads the next page and appends it. The page field links the listeners to the
 * error callback, which steps it back after a failed load-more.
 */
package com.dalribex.ycx.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.MainActivity;
import com.dalribex.ycx.adapter.LongOrderRentingAdapter;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.OrderListRequest;
import com.dalribex.ycx.net.result.LongOrderListBean;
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

public class LongOrderRentingFragment extends BaseFragment {
    @BindView(R.id.no_order_layout)
    RelativeLayout noOrderLayout;
    @BindView(R.id.btn_to_rent)
    Button btnToRent;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.text_hint)
    TextView mTextHint; // 不同状态的提示语
    @BindView(R.id.rvList)
    LRecyclerView mRvList; // 进行中的长租订单列表
    private LRecyclerViewAdapter wrapperAdapter; // 包装类recyclerview的适配器
    private LongOrderRentingAdapter adapter;
    private boolean isLoaded = false;
    /**
     * Starts at 0 for the first page; only the refresh and load-more listeners and the rollback in
     * onErrors write it.
     */
    private int page = 0; // 列表分页的页数
    /**
     * Collects the orders of page 0 plus every later page appended since; it is null before the
     * first page-0 success.
     */
    private LongOrderListBean listBean; // 长租订单列表Bean

    public static Fragment newInstance() {
        return new LongOrderRentingFragment();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_renting_or_finished;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        btnToRent.setOnClickListener(this);
        tv_hint.setText(R.string.str_no_order);
        // 列表数据容器列表
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(manager);
        adapter = new LongOrderRentingAdapter(1, getContext());
        // 包装Adapter
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        // The wrapper, not the plain adapter, is set on the list so LRecyclerView can add its
        // refresh header and load-more footer; rows are fed through adapter.setOrders.
        mRvList.setAdapter(wrapperAdapter);
        // 设置下拉刷新的监听
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 0 makes the callback rebuild the cached list rather than append, so a
                // pull-down always starts the list over.
                page = 0;
                loadOrders(page, 0, true);
            }
        });
        // 设置上拉加载更多的监听
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request and undone on failure, so a failed load-more
                // requests that page again on the next attempt.
                page++;
                loadOrders(page, 0, true);
            }
        });
        // 设置刷新的颜色
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_to_rent:
                // 跳转到主界面
                openPage(MainActivity.class);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(">>>>>>>>>>>>>>>>>OrderRentingFragment----------onStart");
        // An absent or empty user_id preference is treated as signed out: the list is hidden, the
        // not-logged-in layout is shown, and nothing is requested.
        String userId = (String) SharedPreferencesUtils.get(activity, "user_id", "");
        if (TextUtils.isEmpty(userId)) {
            mRvList.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.VISIBLE);
            return;
        }
        mRvList.setVisibility(View.VISIBLE);
        rlNoLogin.setVisibility(View.GONE);
        if (!isLoaded) {
            refreshList();
        }
    }

    /**
     * 刷新列表数据
     */
    public void refreshList() {
        mRvList.refresh();
    }

    /**
     * 获取订单列表
     *
     * @param page     页数
     */
    public void loadOrders(final int page, int orderStatus, boolean showAnim) {
        // The request uses ServerApi's user id and token rather than the preference checked in
        // onStart; status and page travel as strings, e.g. page 1 is sent as "1".
        OrderListRequest request = new OrderListRequest(ServerApi.USER_ID, ServerApi.TOKEN, String.valueOf(orderStatus), String.valueOf(page));
        netManager.getData(ServerApi.Api.GET_LONG_ORDER_LIST, request, new JsonCallback<LongOrderListBean>(LongOrderListBean.class) {
            @Override
            public void onSuccess(LongOrderListBean longOrderListBean, Call call, Response response) {
                handleSuccess(longOrderListBean, call, response);
            }

            // page refers to the captured final argument, not the field, so each response is
            // processed as the page it requested even after later listener calls.
            public void handleSuccess(LongOrderListBean result, Call call, Response response) {
                if (page == 0) {
                    // When the prompt is null or empty, the hint view keeps its earlier text and
                    // visibility; otherwise the prompt is shown as HTML.
                    if (!TextUtils.isEmpty(result.getPrompt())) {
                        mTextHint.setText(Html.fromHtml(result.getPrompt()));
                        mTextHint.setVisibility(View.VISIBLE);
                    }
                    // The new bean replaces whatever earlier pages had gathered, and later pages
                    // append to its list.
                    listBean = new LongOrderListBean();
                    listBean.setResultList(result.getResultList());
                    if (listBean != null && listBean.getResultList() != null && listBean.getResultList().size() > 0) {
                        noOrderLayout.setVisibility(View.GONE);
                        mRvList.setVisibility(View.VISIBLE);
                        adapter.setOrders(listBean.getResultList());
                    } else {
                        noOrderLayout.setVisibility(View.VISIBLE);
                        mRvList.setVisibility(View.GONE);
                    }
                } else {
                    // A later page with no rows marks the list as having no more data and leaves
                    // the rows alone. For example, 10 shown orders plus 5 returned gives the
                    // adapter 15.
                    if (result != null && result.getResultList() != null && result.getResultList().size() > 0) {
                        listBean.getResultList().addAll(result.getResultList());
                        adapter.setOrders(listBean.getResultList());
                    } else {
                        mRvList.setNoMore(true);
                    }
                }
                // Reached after both branches, so every success ends the refresh or load-more
                // indicator.
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String errCode, String message) {
                // Roll back only a failed load-more whose page is still current. With the field at
                // 2 and page 2 failing, the field returns to 1 and the next load-more retries 2. A
                // field that a refresh already set to 0 stays 0.
                if (page > 0 && LongOrderRentingFragment.this.page == page) {
                    LongOrderRentingFragment.this.page = page - 1;
                }
                // Error code -101 shows the not-logged-in layout with the check-network text and
                // hides the empty-order layout. Every other code only shows the message as a
                // toast.
                if ("-101".equals(errCode)) {
                    mRvList.refreshComplete(10);
                    rlNoLogin.setVisibility(View.VISIBLE);
                    mRvList.setVisibility(View.GONE);
                    noOrderLayout.setVisibility(View.GONE);
                    tv_hint.setText(R.string.str_check_net);
                } else {
                    ToastUtils.showToast(activity, message);
                    mRvList.refreshComplete(10);
                }
            }

            @Override
            public void loginOutDate() {
                super.loginOutDate();
                // Following the base callback's handling, the not-logged-in layout replaces the
                // list.
                rlNoLogin.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            }
        });
    }
}
