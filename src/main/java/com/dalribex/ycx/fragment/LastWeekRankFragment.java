/*
 * Shows a ranking list inside a pull-to-refresh RecyclerView, with an empty layout when there is
 * no data. initViews links the list, a WishRankAdapter over the shared rankList, and the
 * LRecyclerViewAdapter wrapper. It then loads data once, and each pull-to-refresh calls
 * loadRankData again. A successful reply with rows replaces rankList in place and notifies the
 * inner adapter. Every outcome ends the list's refresh state.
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

public class LastWeekRankFragment extends BaseFragment {


    private WishRankAdapter wishRankAdapter;
    /**
     * The list that wishRankAdapter displays. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps showing the same object.
     */
    private List<WishRankBean.DataBean> rankList = new ArrayList<>();
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    @BindView(R.id.no_order_layout)
    RelativeLayout mLayoutEmpty;

    @Override
    public Integer getLayoutId() {
        return R.layout.frag_last_week_rank;
    }

    @Override
    protected void initViews() {

        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(linearLayoutManager);

        wishRankAdapter = new WishRankAdapter(getActivity(), rankList);

        // LRecyclerView is given this wrapper around wishRankAdapter, not the adapter itself.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(wishRankAdapter);
        mRvList.setAdapter(lRecyclerViewAdapter);
        // The first load runs before the refresh listener is set, so this call does not come from
        // a pull.
        loadRankData();
        //设置下拉刷新监听
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRankData();
            }
        });

        //设置头部加载颜色
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        //设置底部加载颜色
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));


    }

    //获取许愿排行
    public void loadRankData() {
        // The request carries the user id and token from ServerApi, plus the fixed argument "B".
        WishRankRequest takeOutRequest = new WishRankRequest(ServerApi.USER_ID, ServerApi.TOKEN, "B");
        netManager.getData(ServerApi.Api.GET_WISH_RANK_URL, takeOutRequest, new JsonCallback<WishRankBean>(WishRankBean.class) {
            @Override
            public void onSuccess(WishRankBean dataBean, Call call, Response response) {
                // Data that is null or empty shows the empty layout and ends the refresh. The previous rows stay
                // in rankList, and the list is not notified.
                if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                    mLayoutEmpty.setVisibility(View.GONE);
                    rankList.clear();
                    rankList.addAll(dataBean.getData());
                    wishRankAdapter.notifyDataSetChanged();
                    // Ends the pull-to-refresh animation after the new rows are in the list.
                    mRvList.refreshComplete(10);
                } else {
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                    mRvList.refreshComplete(10);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // Errors show a toast and end the refresh. The list and the empty layout keep their previous
                // state.
                ToastUtils.showToast(getActivity(), msg);
                mRvList.refreshComplete(10);
            }
        });
    }

}
