/*
 * Shows a paged list of order records from the server, with pull-to-refresh and load-more.
 * initView inflates the layout and binds the views. initData wires the list's refresh and
 * load-more listeners, attaches the adapter and asks for the first page. Each request sends the
 * current pageNo. The callback either replaces the shared historyList (page 0) or appends to it,
 * then notifies the adapter. pageNo is the only paging state, and each listener that changes it
 * starts a new request.
 */
package com.dalribex.ycx.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.AngleHistoryAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.PageRequest;
import com.dalribex.ycx.net.result.AngleHistoryBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 求助服务订单记录
 */
public class AngelServiceHistoryListActivity extends BaseActivity {
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    @BindView(R.id.no_order_layout)
    RelativeLayout mLayoutEmpty;
    /**
     * Zero-based page index sent with each request. Refresh resets it, load-more raises it by one,
     * and a failed request rolls it back.
     */
    private int pageNo = 0;
    private LRecyclerViewAdapter wrapperAdapter;
    private AngleHistoryAdapter adapter;
    /**
     * Rows shown by the adapter. The request callback changes this list in place and never
     * replaces it.
     */
    private List<AngleHistoryBean.WishAngleServiceOrderListBean> historyList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.act_ask_help_history);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initToolbar(getResources().getString(R.string.service_history));
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(manager);
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 0;
                loadServiceHistory();
            }
        });
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo += 1;
                loadServiceHistory();
            }
        });
        // The adapter is created before the first load below, because the callback calls
        // notifyDataSetChanged on it.
        adapter = new AngleHistoryAdapter(this, historyList);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(wrapperAdapter);
        mRvList.setHeaderViewColor(R.color.lrv_indicator,R.color.lrv_hint,R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator,R.color.lrv_hint,R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
        loadServiceHistory();
    }

    private void loadServiceHistory() {
        LoadingDialog.getInstance().show(AngelServiceHistoryListActivity.this);
        PageRequest request = new PageRequest(ServerApi.USER_ID, ServerApi.TOKEN, String.valueOf(pageNo));
        netManager.getData(ServerApi.Api.ANGLI_SERVICE_HISTORY_LIST, request, new JsonCallback<AngleHistoryBean>(AngleHistoryBean.class) {
            @Override
            public void onSuccess(AngleHistoryBean data, Call call, Response response) {
                handleDetail(data, call, response);
            }

            public void handleDetail(AngleHistoryBean bean, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(AngelServiceHistoryListActivity.this);
                // Page 0 means a first load or a pull-refresh, so old rows are cleared before the
                // new ones go in. A null or empty first page shows the empty layout instead.
                if (pageNo == 0) {
                    historyList.clear();
                    if (bean.getWishAngleServiceOrderList() != null && bean.getWishAngleServiceOrderList().size() > 0) {
                        historyList.addAll(bean.getWishAngleServiceOrderList());
                        mLayoutEmpty.setVisibility(View.GONE);
                    } else {
                        mLayoutEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On later pages, a null or empty result marks the end of the data, so the
                    // footer stops offering more. The empty layout is left as it was.
                    if (bean.getWishAngleServiceOrderList() != null && bean.getWishAngleServiceOrderList().size() > 0) {
                        historyList.addAll(bean.getWishAngleServiceOrderList());
                    } else {
                        mRvList.setNoMore(true);
                    }
                }
                adapter.notifyDataSetChanged();
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                // The loading dialog is shown at the start of every request, so both outcomes must
                // dismiss it.
                LoadingDialog.getInstance().dismiss(AngelServiceHistoryListActivity.this);
                ToastUtils.showToast(AngelServiceHistoryListActivity.this, errorMessage);
                // Undoes the load-more step so the same page is asked for again. For example, if
                // page 2 fails, pageNo falls back to 1 and the next load-more asks for 2. A failed
                // page 0 stays at 0.
                if (pageNo > 0) {
                    pageNo -= 1;
                }
                mRvList.refreshComplete(10);
            }
        });
    }
}
