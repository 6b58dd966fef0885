/*
 * Shows the user's service history as a paged list with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped entry. pageIndex is the shared page cursor: refresh and onResume
 * reset it to 0, load-more raises it, and loadHistory sends it with the request. A page-0 result
 * replaces historyList and shows or hides the empty layout, while later pages append to the list
 * or, when empty, mark it as having no more. historyList is the same list object given to the
 * adapter, so it is changed in place and then followed by notifyDataSetChanged.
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
 * 帮助天使 的历史记录
 */

public class UserServiceHistoryActivity extends BaseActivity {
    /**
     * Package-private so the generated binder in this package can assign it.
     */
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    @BindView(R.id.no_order_layout)
    RelativeLayout mLayoutEmpty;
    private LRecyclerViewAdapter wrapperAdapter;
    private AskHistoryAdapter adapter;
    private int pageIndex = 0;
    /**
     * Shared with AskHistoryAdapter and never reassigned, only cleared and appended, so the
     * adapter always sees the current entries.
     */
    private List<AskHelpHistoryBean.HistoryBean> historyList = new ArrayList<>();
    @Override
    protected void initView() {
        setContentView(R.layout.act_ask_help_history);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initToolbar("服务历史");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(layoutManager);

        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadHistory();
            }
        });

        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; a failed load-more steps it back so the same
                // page is requested again.
                pageIndex++;
                loadHistory();
            }
        });

        adapter = new AskHistoryAdapter(this, historyList);

        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(wrapperAdapter);

        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));

        adapter.setOnItemClickListener(new AskHistoryAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                // position comes from AskHistoryAdapter's own listener, so it indexes historyList
                // directly.
                bundle.putInt("id",historyList.get(position).getWishAngleServiceOrderId());

                // An isEvaluation of 0 adds openWindow=true, which makes the detail screen open
                // its rating popup once it has loaded; for any other value the key is left out.
                if (historyList.get(position).getIsEvaluation()==0) {
                    bundle.putBoolean("openWindow",true);
                }
                openPageWithExtras(UserServiceHistoryDetailActivity.class,bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 0 on every resume replaces the list, so returning from the detail
        // screen shows fresh entries.
        pageIndex = 0;
        loadHistory();
    }

    /**
     * 获取服务历史列表
     */
    private void loadHistory() {
        // The page number is sent as text, e.g. pageIndex 2 becomes "2".
        PageRequest request = new PageRequest(ServerApi.USER_ID, ServerApi.TOKEN,String.valueOf(pageIndex));
        netManager.getData(ServerApi.Api.GET_ASK_HELP_HISTORY_LIST, request, new JsonCallback<AskHelpHistoryBean>(AskHelpHistoryBean.class) {
            @Override
            public void onSuccess(AskHelpHistoryBean result, Call call, Response response) {
                // pageIndex is read when the response arrives. On page 0 a null or empty result
                // clears the list and makes mLayoutEmpty VISIBLE, e.g. zero items leaves an empty
                // list behind the empty layout.
                if (pageIndex == 0) {
                    historyList.clear();
                    if (result.getData() != null) {
                        historyList.addAll(result.getData());
                    }

                    if (result.getData() == null || result.getData().size() == 0) {
                        mLayoutEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutEmpty.setVisibility(View.GONE);
                    }

                } else {
                    if (result.getData() != null && result.getData().size() > 0) {
                        historyList.addAll(result.getData());
                    } else {
                        // An empty later page leaves pageIndex raised and tells the list there is
                        // nothing more to load.
                        mRvList.setNoMore(true);
                    }
                }
                adapter.notifyDataSetChanged();
                // Called on both success and error to end the list's pending refresh or load-more.
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                ToastUtils.showToast(UserServiceHistoryActivity.this, errorMessage);
                if (pageIndex > 0) {
                    pageIndex--;
                }
                mRvList.refreshComplete(10);
            }
        });
    }
}
