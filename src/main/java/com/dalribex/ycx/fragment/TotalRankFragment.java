/*
 * Shows a ranked wish list fetched from the server in a pull-to-refresh list, with an empty-state
 * layout when no rows come back. initViews wires the list to a WishRankAdapter wrapped in an
 * LRecyclerViewAdapter, starts the first load, and makes each pull-to-refresh call loadWishRank
 * again. Each load posts a request, and its callback refills the shared rankList in place and
 * stops the refresh indicator.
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

public class TotalRankFragment extends BaseFragment {
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    /**
     * The same list object is handed to the adapter, so loads must change it in place; assigning a
     * new list to this field would leave the adapter showing the old rows.
     */
    private List<WishRankBean.DataBean> rankList = new ArrayList<>();
    private WishRankAdapter adapter;
    private LRecyclerViewAdapter headerAdapter;
    @BindView(R.id.no_order_layout)
    RelativeLayout mLayoutEmpty;

    @Override
    public Integer getLayoutId() {
        return R.layout.frag_last_week_rank;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(mLayoutManager);
        adapter = new WishRankAdapter(getActivity(), rankList);
        // The list is given this wrapper, not WishRankAdapter itself, and the wrapper carries the
        // inner adapter's rows.
        headerAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(headerAdapter);
        // The first load starts before the refresh listener and the header and footer styling are
        // set; its result arrives later through the callback.
        loadWishRank();
        // 下拉刷新
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWishRank();
            }
        });
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);    //设置头部加载颜色
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);  //设置底部加载颜色
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));//设置底部加载文字提示
    }

    public void loadWishRank() {
        // USER_ID and TOKEN are read from ServerApi at each call, so a pull made after they change
        // sends the new values.
        WishRankRequest wishRankRequest = new WishRankRequest(ServerApi.USER_ID, ServerApi.TOKEN, "A");
        netManager.getData(ServerApi.Api.GET_WISH_RANK_URL, wishRankRequest, new JsonCallback<WishRankBean>(WishRankBean.class) {
            @Override
            public void onSuccess(WishRankBean wishRankBean, Call call, Response response) {
                // A null or empty result shows the empty layout and ends the refresh. Rows from an
                // earlier successful load stay in the list underneath.
                if (wishRankBean.getData() != null && wishRankBean.getData().size() > 0) {
                    mLayoutEmpty.setVisibility(View.GONE);
                    // Clearing before addAll replaces the rows, so a second pull that returns 5
                    // rows shows 5, not the earlier rows plus 5.
                    rankList.clear();
                    rankList.addAll(wishRankBean.getData());
                    adapter.notifyDataSetChanged();
                    mRvList.refreshComplete(10);
                } else {
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                    mRvList.refreshComplete(10);
                }
            }

            @Override
            public void onErrors(String errCode, String message) {
                // On error a toast is shown and the refresh is ended. The list and the empty layout
                // keep their current state.
                ToastUtils.showToast(getActivity(), message);
                mRvList.refreshComplete(10);
            }
        });
    }
}
