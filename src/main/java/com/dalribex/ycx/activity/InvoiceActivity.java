/*
 * Lists recharge entries for invoicing, one page at a time. Both the first load and a return to
 * the screen start through the list's refresh, whose listener resets pageIndex to 0. A page 0
 * response stores the whole bean and switches between the has-list and no-list layouts. Later
 * pages append their entries to that stored bean's data and pass the whole combined list to the
 * adapter. A failed later page rolls pageIndex back only if it is still the latest page requested.
 */
package com.dalribex.ycx.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.RechargeListAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.RechargeDetailsRequest;
import com.dalribex.ycx.net.result.RechargeListBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import okhttp3.Call;
import okhttp3.Response;

/**
 *
 * 发票
 *
 * */
public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.rl_has_list)
    RelativeLayout rlHasList;//有充值列表

    @BindView(R.id.rl_no_list)
    RelativeLayout rlNoList;//无充值列表

    @BindView(R.id.rvList)
    LRecyclerView mRvList;

    private LRecyclerViewAdapter lRecyclerAdapter;
    private int pageIndex = 0;
    private RechargeListAdapter adapter;
    /**
     * Holds the page 0 response. Later pages are appended to its data list, so the adapter always
     * receives every page loaded so far.
     */
    private RechargeListBean rechargeList;
    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen calls refresh() on the list again, as initData does on first load.
        mRvList.refresh();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recharge_details);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.invoice_str));
        setToolbarColor(getResources().getColor(R.color.white));

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRvList.setLayoutManager(manager);
        adapter = new RechargeListAdapter();

        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(lRecyclerAdapter);
        // Refresh always asks for page 0 again, which replaces rechargeList instead of appending
        // to it.
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadRechargeList(pageIndex);
            }
        });
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The index advances before the request. onErrors may undo this if the request
                // fails.
                pageIndex += 1;
                loadRechargeList(pageIndex);
            }
        });
        // The header and footer indicators use the same three colours, and the footer hints are
        // the loading, end and failure texts.
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
    }

    @Override
    protected void initData() {
        // The first load goes through the list widget's refresh rather than a direct call to
        // loadRechargeList.
        mRvList.refresh();
    }

    /**
     * page is final so the callbacks can compare it with the current pageIndex. It is sent as text
     * together with a fixed fourth argument "2".
     */
    private void loadRechargeList(final int page) {
        RechargeDetailsRequest request = new RechargeDetailsRequest(ServerApi.USER_ID,ServerApi.TOKEN,page +"","2");
        netManager.getData(ServerApi.Api.GET_INVOICE_MONEY, request, new JsonCallback<RechargeListBean>(RechargeListBean.class) {
            @Override
            public void onSuccess(RechargeListBean result, Call call, Response response) {
                bindRechargeData(result, call, response);
            }

           public void bindRechargeData(RechargeListBean result, Call call, Response response) {
                LogUtils.d("-------充值>>" + page + "------>");

                // A page 0 response is stored even when it is null or empty, and the no-list
                // layout is then shown instead of the list.
                if (page == 0) {
                    rechargeList = result;
                    if (result == null || result.getData() == null || result.getData().size() == 0) {
                        //显示无数据页面
                        rlHasList.setVisibility(View.GONE);
                        rlNoList.setVisibility(View.VISIBLE);
                    } else {
                        rlNoList.setVisibility(View.GONE);
                        rlHasList.setVisibility(View.VISIBLE);

                       // The adapter receives the first page's entries together with the same
                       // fixed value 2.
                       adapter.setPayList(result.getData(),2);

                    }
                } else {
                    if (result != null && result.getData() != null && result.getData().size() != 0) {
                        rechargeList.getData().addAll(result.getData());
                        // The whole accumulated list is passed again, not just the new page.
                        adapter.setPayList(rechargeList.getData(),2);

                    } else {
                        // An empty or null later page adds nothing and stops further load-more
                        // requests.
                        mRvList.setNoMore(true);
                    }
                }
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String code, String message) {
                ToastUtils.show(InvoiceActivity.this, message);
                // Only the latest request rolls the index back. For example, if page 3 fails while
                // pageIndex is 3, it drops to 2. If a request for page 2 fails after pageIndex has
                // moved on to 3, the index stays at 3.
                if (page > 0 && pageIndex == page) {
                    pageIndex -= 1;
                }

                // Ends the indicator even on failure, so the list can be refreshed or loaded
                // again.
                mRvList.refreshComplete(10);
            }
        });
    }
}
