/*
 * Shows a ranking list fetched from GET_WISH_RANK_URL in a pull-to-refresh LRecyclerView, with an
 * empty layout when no rows come back. initViews builds the adapter over the rankList field, loads
 * once, and installs a refresh listener that loads again. Each load that returns rows refills
 * rankList in place and notifies the adapter. The success and error callbacks both end the refresh
 * indicator.
 */
package com.dalribex.ycx.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.WishRankAdapter;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.WishRankRequest;
import com.dalribex.ycx.net.result.WishRankBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MonthRankFragment extends BaseFragment {
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    @BindView(R.id.no_order_layout)
    RelativeLayout mLayoutEmpty;
    /**
     * Filled in place by handleSuccess; the adapter built in initViews receives this same list
     * object and is told to redraw after each refill.
     */
    private List<WishRankBean.DataBean> rankList = new ArrayList<>();
    private WishRankAdapter adapter;
    private LRecyclerViewAdapter recyclerViewAdapter; // 包装类recyclerview的适配器

    @Override
    protected void initViews() {
        //初始化列表显示
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(manager);
        adapter = new WishRankAdapter(getActivity(), rankList);
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(recyclerViewAdapter);
        //加载数据
        loadRankData();
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRankData();
            }
        });
        // 设置刷新的颜色
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator,R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.frag_last_week_rank;
    }

    /**
     * 拉取排行榜数据
     */
    public void loadRankData() {
        // The request carries ServerApi's user id and token plus the fixed value "C".
        WishRankRequest request = new WishRankRequest(ServerApi.USER_ID, ServerApi.TOKEN, "C");
        netManager.getData(ServerApi.Api.GET_WISH_RANK_URL, request, new JsonCallback<WishRankBean>(WishRankBean.class) {
            @Override
            public void onSuccess(WishRankBean wishRankBean, Call call, Response response) {
                handleSuccess(wishRankBean, call, response);
            }

            public void handleSuccess(WishRankBean bean, Call call, Response response) {
                // A null or empty data list shows the empty layout but leaves rankList and the
                // adapter untouched, so rows from an earlier load stay underneath it.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    mLayoutEmpty.setVisibility(View.GONE);
                    rankList.clear();
                    rankList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    // Only reached when data came back; an empty reply or an error completes the
                    // refresh in its own branch.
                    mRvList.refreshComplete(10);
                } else {
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                    mRvList.refreshComplete(10);
                }
            }

            @Override
            public void onErrors(String errCode, String message) {
                // Errors only toast and end the refresh; the empty layout and the current rows
                // stay as they were.
                ToastUtils.showToast(getActivity(), message);
                mRvList.refreshComplete(10);
            }
        });
    }


}
