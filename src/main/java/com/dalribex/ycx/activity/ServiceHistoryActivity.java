/*
 * Lists the user's service history in a pull-to-refresh list that loads more pages at its end.
 * initView sets the layout and binds the views. initData sets up the list, its adapters, the
 * refresh and load-more handlers, and a click handler that opens a detail page. Each return to the
 * screen reloads from page 0. Each load sends the current page. On success it replaces or extends
 * the shared list. On failure it shows the message and, when it is safe, steps the page back.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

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
 * 注释：我的-服务历史
 * 
 */
public class ServiceHistoryActivity extends BaseActivity {

    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    @BindView(R.id.no_order_layout)
    RelativeLayout mLayoutEmpty; // 无数据时布局
    /**
     * Page of the last request. Refresh and onResume set it to 0, load-more advances it, and a
     * failed load steps it back.
     */
    private int pageIndex = 0;
    /**
     * Shared with historyAdapter, which reads it directly. Changes must be followed by a notify.
     */
    private List<AskHelpHistoryBean.HistoryBean> historyList = new ArrayList<>();
    private AskHistoryAdapter historyAdapter;
    /**
     * Wraps historyAdapter so the LRecyclerView can add its refresh header and load footer around
     * the items.
     */
    private LRecyclerViewAdapter headerAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.act_ask_help_history);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initToolbar("服务历史");
        // Vertical layout in normal order, not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(manager);
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh starts again from the first page.
                pageIndex = 0;
                loadHistory();
            }
        });
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is rolled back when a load fails, so the next load-more requests that
                // page again.
                pageIndex++;
                loadHistory();
            }
        });
        historyAdapter = new AskHistoryAdapter(this, historyList);
        headerAdapter = new LRecyclerViewAdapter(historyAdapter);
        mRvList.setAdapter(headerAdapter);
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end),
                getString(R.string.lrv_load_fail));
        historyAdapter.setOnItemClickListener(new AskHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped entry's order id to the detail page under the key "id".
                bundle.putInt("id", historyList.get(position).getWishAngleServiceOrderId());
                openPageWithExtras(UserServiceHistoryDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen comes back, so returning from the
        // detail page shows current data.
        pageIndex = 0;
        loadHistory();
    }

    private void loadHistory() {
        // Holds the page this request asked for, so onErrors can tell whether the field has moved
        // since.
        final int requestPage = pageIndex;
        PageRequest request = new PageRequest(ServerApi.USER_ID, ServerApi.TOKEN, String.valueOf(pageIndex));
        netManager.getData(ServerApi.Api.GET_ASK_HELP_HISTORY_LIST, request,
                new JsonCallback<AskHelpHistoryBean>(AskHelpHistoryBean.class) {
                    @Override
                    public void onSuccess(AskHelpHistoryBean data, Call call, Response response) {
                        handleHistory(data, call, response);
                    }

                    public void handleHistory(AskHelpHistoryBean bean, Call call, Response response) {
                        // On page 0 the list is replaced, and the empty layout is shown only when
                        // no entries came back.
                        if (pageIndex == 0) {
                            historyList.clear();
                            if (bean.getData() != null) {
                                historyList.addAll(bean.getData());
                            }
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                mLayoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutEmpty.setVisibility(View.GONE);
                            }
                        } else {
                            // On a later page, an empty or missing result marks the list as having
                            // no more pages and leaves the entries unchanged.
                            if (bean.getData() == null || bean.getData().size() <= 0) {
                                mRvList.setNoMore(true);
                            } else {
                                historyList.addAll(bean.getData());
                            }
                        }
                        // Both branches end by redrawing and closing the header or footer spinner.
                        historyAdapter.notifyDataSetChanged();
                        mRvList.refreshComplete(10);
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        ToastUtils.showToast(ServiceHistoryActivity.this, msg);
                        // The step back happens only for a page after the first that is still
                        // current. For example, a failed page 3 sets the field back to 2. A
                        // refresh that has already reset it to 0 is kept.
                        if (requestPage > 0 && pageIndex == requestPage) {
                            pageIndex--;
                        }
                        mRvList.refreshComplete(10);
                    }
                });
    }
}
