/*
 * Lists the user's past help requests page by page, with pull-to-refresh and load-more. pageIndex
 * is the shared cursor: refresh resets it to 0 and reloads, load-more advances it before loading,
 * and the request sends it as a string. The callback either replaces historyList on page 0 or
 * appends later pages, then notifies the adapter, which draws from the same list. Tapping a row
 * opens its detail page by service order id.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.AskHistoryAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.PageRequest;
import com.dalribex.ycx.net.result.AskHelpHistoryBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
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
 * 寻求帮助 历史
 */

public class AskHelpHistoryActivity extends BaseActivity {

    @BindView(R.id.rvList)
    LRecyclerView mRvList;

    private LRecyclerViewAdapter wrapAdapter;
    private AskHistoryAdapter adapter;
    /**
     * Zero-based page sent with each request; page 0 means the list is rebuilt from scratch.
     */
    private int pageIndex = 0;
    private List<AskHelpHistoryBean.HistoryBean> historyList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.act_ask_help_history);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initToolbar(getResources().getString(R.string.service_history));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadHelpHistory();
            }
        });
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The index is raised before the request, so the callback sees a page above 0 and
                // appends; for example, after page 0 a scroll to the end asks for page 1.
                pageIndex++;
                loadHelpHistory();
            }
        });
        adapter = new AskHistoryAdapter(AskHelpHistoryActivity.this, historyList);
        // The list view takes the wrapping adapter, while change notifications go to the inner
        // one, which holds historyList.
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(wrapAdapter);
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);//设置头部加载颜色
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);//设置底部加载颜色
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));

        // The first load runs only after the adapter is in place, because its callback calls
        // notifyDataSetChanged on it.
        loadHelpHistory();

        adapter.setOnItemClickListener(new AskHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes historyList directly, the same list the adapter draws from.
                bundle.putInt("id", historyList.get(position).getWishAngleServiceOrderId());
                openPageWithExtras(UserServiceHistoryDetailActivity.class, bundle);
            }
        });
    }

    private void loadHelpHistory() {
        PageRequest request = new PageRequest(ServerApi.USER_ID, ServerApi.TOKEN, String.valueOf(pageIndex));
        netManager.getData(ServerApi.Api.GET_ASK_HELP_HISTORY_LIST, request, new JsonCallback(AskHelpHistoryBean.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleHistory((AskHelpHistoryBean) o, call, response);
            }

            public void handleHistory(AskHelpHistoryBean askHelpBean, Call call, Response response) {
                // Page 0 replaces the list even when the server returns no data, which leaves the
                // list empty; a null data field is tolerated here.
                if (pageIndex == 0) {
                    historyList.clear();
                    if (askHelpBean.getData() != null) {
                        historyList.addAll(askHelpBean.getData());
                    }
                } else {
                    // On later pages an empty or null page is the end signal: the list is left
                    // unchanged and the footer switches to its no-more state.
                    if (askHelpBean.getData() == null || askHelpBean.getData().size() <= 0) {
                        mRvList.setNoMore(true);
                    } else {
                        historyList.addAll(askHelpBean.getData());
                    }
                }
                adapter.notifyDataSetChanged();
                // Both callbacks end the loading indicator in the same way, so it finishes whether
                // the request succeeds or fails.
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String code, String errorMsg) {
                // On a load-more error pageIndex is rolled back, so the next load-more asks for the
                // same page again.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                ToastUtils.showToast(AskHelpHistoryActivity.this, errorMsg);
                mRvList.refreshComplete(10);
            }
        });
    }
}
