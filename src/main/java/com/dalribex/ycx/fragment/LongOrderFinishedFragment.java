/*
 * Lists orders fetched from GET_LONG_ORDER_LIST with order status 1, with pull-down refresh and
 * pull-up load-more. It swaps in a not-logged-in or empty-order layout when needed. bindViews
 * wires the list and its listeners, and onStart checks the stored user id before starting a
 * refresh. Both listeners call loadOrders, whose callback replaces the cached list on page 0 or
 * appends to it on later pages. The page field is shared by the listeners and the error callback,
 * which rolls it back after a failed load-more.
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

public class LongOrderFinishedFragment extends BaseFragment {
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
    LRecyclerView mRvList;// 长租订单列表
    private LRecyclerViewAdapter wrapperAdapter; // 包装类recyclerview的适配器
    private LongOrderRentingAdapter adapter;
    private boolean isLoaded = false;
    /**
     * 0 means the first page; it changes only in the two list listeners and in the error rollback
     * inside loadOrders.
     */
    private int page = 0; // 列表分页的页数
    /**
     * Holds every order loaded since the last page-0 success, and is what later pages append to;
     * it stays null until that first success.
     */
    private LongOrderListBean listBean; // 长租订单列表Bean

    public static Fragment newInstance() {
        return new LongOrderFinishedFragment();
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
        adapter = new LongOrderRentingAdapter(2, getContext());
        // 包装Adapter
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        // The list gets the wrapper, which puts LRecyclerView's refresh header and load-more
        // footer around the rows; order data itself goes to adapter.setOrders.
        mRvList.setAdapter(wrapperAdapter);
        // 设置下拉刷新的监听
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes the callback take its page-0 branch, which
                // replaces the cached list instead of appending to it.
                page = 0;
                loadOrders(page, 1, true);
            }
        });
        // 设置上拉加载更多的监听
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request and rolled back on error, so a failed load-more
                // requests that page again on the next attempt.
                page++;
                loadOrders(page, 1, true);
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
                openPage(MainActivity.class);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(">>>>>>>>>>>>>>>>>LongOrderFinishedFragment----------onStart");
        // A missing or empty user_id preference counts as signed out: the list is hidden, the
        // not-logged-in layout is shown, and no request is sent.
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
        // User id and token come from ServerApi, not from the preference read in onStart; status
        // and page are sent as decimal strings, so page 2 goes as "2".
        OrderListRequest request = new OrderListRequest(ServerApi.USER_ID, ServerApi.TOKEN, String.valueOf(orderStatus), String.valueOf(page));
        netManager.getData(ServerApi.Api.GET_LONG_ORDER_LIST, request, new JsonCallback<LongOrderListBean>(LongOrderListBean.class) {
            @Override
            public void onSuccess(LongOrderListBean longOrderListBean, Call call, Response response) {
                handleSuccess(longOrderListBean, call, response);
            }

            // Here page is the final parameter captured at request time, not the field, so a
            // response is handled as the page it asked for even if the field has moved on.
            public void handleSuccess(LongOrderListBean result, Call call, Response response) {
                if (page == 0) {
                    // A null or empty prompt leaves the hint view's text and visibility as they
                    // were; otherwise the prompt is rendered as HTML.
                    if (!TextUtils.isEmpty(result.getPrompt())) {
                        mTextHint.setText(Html.fromHtml(result.getPrompt()));
                        mTextHint.setVisibility(View.VISIBLE);
                    }
                    // Later pages append to the list held by this new bean, so a refresh drops
                    // everything loaded before it.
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
                    // A null or empty later page marks the list as having no more data and leaves
                    // the rows alone. For example, with 10 orders shown and 10 more returned, all
                    // 20 go to the adapter.
                    if (result != null && result.getResultList() != null && result.getResultList().size() > 0) {
                        listBean.getResultList().addAll(result.getResultList());
                        adapter.setOrders(listBean.getResultList());
                    } else {
                        mRvList.setNoMore(true);
                    }
                }
                // Runs after both branches, so a success always releases the header or footer
                // indicator.
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String errCode, String message) {
                // Undo only a failed load-more whose page is still current. If the field is at 3
                // and page 3 fails, the field drops to 2, so the next load-more asks for 3 again.
                // A field already reset to 0 by a refresh is left alone.
                if (page > 0 && LongOrderFinishedFragment.this.page == page) {
                    LongOrderFinishedFragment.this.page = page - 1;
                }
                // For error code -101 the not-logged-in layout is reused with the check-network
                // text and the empty-order layout is hidden. Any other code only toasts and keeps
                // the views.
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
                // After the base callback's own handling, the list is hidden behind the
                // not-logged-in layout.
                super.loginOutDate();
                rlNoLogin.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            }
        });
    }
}
