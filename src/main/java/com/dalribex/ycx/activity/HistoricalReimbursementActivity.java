/*
 * Lists the user's past reimbursement records in a ListView with swipe refresh at the top and
 * load-more at the bottom. initView inflates, binds and styles the refresh layout; initData
 * attaches the adapter, loads page 0 and registers the listener. loadReimbursements sends the
 * current pageIndex and either replaces dataList on page 0 or appends to it, then notifies the
 * adapter and stops the spinner.
 */
package com.dalribex.ycx.activity;

import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.HistoryReimbursementAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.IndexRequest;
import com.dalribex.ycx.net.result.HistoricalReimbursementBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 历史报销记录
 */

public class HistoricalReimbursementActivity extends BaseActivity {

    @BindView(R.id.swipy_layout)
    SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.list_view)
    ListView mListView;

    private HistoryReimbursementAdapter adapter;
    private int pageIndex = 0;
    private List<HistoricalReimbursementBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_historical_reimbursement);
        ButterKnife.bind(this);
        initToolbar("");
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.master_color));
        mRefreshLayout.setDistanceToTriggerSync(50);
    }

    @Override
    protected void initData() {
        // Creating the adapter only once lets a repeated initData reuse it with the same dataList.
        if (adapter == null) {
            adapter = new HistoryReimbursementAdapter(this, dataList);
        }

        mListView.setAdapter(adapter);

        loadReimbursements();

        mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection permission) {
                // The pull direction picks the page: a pull from the top restarts at page 0 and
                // replaces the list, and a pull from the bottom advances the page and appends.
                // Example: after pages 0 and 1, a bottom pull requests page 2.
                switch (permission) {
                    case TOP:
                        pageIndex = 0;
                        loadReimbursements();
                        break;
                    case BOTTOM:
                        pageIndex++;
                        loadReimbursements();
                        break;
                }
            }
        });
    }

    private void loadReimbursements() {
        IndexRequest request = new IndexRequest(ServerApi.USER_ID, ServerApi.TOKEN, pageIndex);
        netManager.getData(ServerApi.Api.GET_HISTORY_REIMBURSEMENT_LIST_URL, request, new JsonCallback<HistoricalReimbursementBean>(HistoricalReimbursementBean.class) {
            @Override
            public void onSuccess(HistoricalReimbursementBean result, Call call, Response response) {
                handleResponse(result, call, response);
            }

            public void handleResponse(HistoricalReimbursementBean result, Call call, Response response) {
                // Reads the pageIndex field when the response arrives; page 0 clears the list
                // before adding, so the list is replaced.
                if (pageIndex == 0) {
                    dataList.clear();
                    dataList.addAll(result.getData());
                } else {
                    dataList.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onErrors(String errorCode, String error) {
                // Undoes a failed load-more so the next bottom pull retries the same page; page 0
                // stays at 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                // The spinner is stopped on both success and failure; otherwise it would keep
                // showing.
                mRefreshLayout.setRefreshing(false);
                ToastUtils.showToast(HistoricalReimbursementActivity.this, error);
            }

        });
    }
}
