/*
 * Shows a paged list of DiscountHistoryBean entries that the user refreshes by pulling at either
 * end. initViews attaches an adapter over dataList, hides the remind text, loads page 0 and
 * installs the pull listener. loadData asks the discount list URL for the current page and merges
 * the answer into dataList. The page field is shared: the listener sets it before a load, and the
 * callbacks read it on success and roll it back on error.
 */
package com.dalribex.ycx.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.DiscountHistoryAdapter;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.IndexRequest;
import com.dalribex.ycx.net.result.DiscountHistoryBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.view.ScrollListView;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抢单记录
 */
public class DiscountHistoryFragment extends BaseFragment {

    @BindView(R.id.list_view)
    ScrollListView mListView;
    @BindView(R.id.refresh_layout)
    SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_cancel_remind)
    TextView mLayoutCancelRemind;
    /**
     * Page index sent with each request, starting at 0; the guard in the error callback keeps it
     * from dropping below 0.
     */
    private int page = 0;
    /**
     * Rows shown by the list. They are passed to the adapter when it is created, then changed in
     * place by loadData before each notifyDataSetChanged.
     */
    private List<DiscountHistoryBean.DataBean> dataList = new ArrayList<>();
    private DiscountHistoryAdapter adapter;

    @Override
    public Integer getLayoutId() {
        return R.layout.include_layout_refresh_listview;
    }

    @Override
    protected void initViews() {
        // Reuses an adapter made by an earlier initViews call, so the rows already loaded stay
        // attached.
        if (adapter == null) {
            adapter = new DiscountHistoryAdapter(getActivity(), dataList,0);
        }
        mListView.setAdapter(adapter);
        // The shared layout has a remind text view that this list does not use.
        mLayoutCancelRemind.setVisibility(View.GONE);
        loadData();
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.master_color));
        mRefreshLayout.setDistanceToTriggerSync(50);
        SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:
                        // Starting over from page 0 makes onSuccess clear the list rather than
                        // append to it.
                        page = 0;
                        loadData();
                        break;
                    case BOTTOM:
                        // A bottom pull advances the page before loading; a failed load steps
                        // page back.
                        page++;
                        loadData();
                        break;
                    default:
                        break;
                }
            }
        };
        mRefreshLayout.setOnRefreshListener(listener);
    }



    private void loadData() {
        // Sends the user id, token, current page and the fixed value 2; DiscountVehicleFragment
        // sends 1 to the same URL.
        IndexRequest request = new IndexRequest(ServerApi.USER_ID, ServerApi.TOKEN,
                page, 2);
        netManager.getData(ServerApi.Api.GET_CAR_DISCOUNT_LIST_URL, request, new JsonCallback<DiscountHistoryBean>(DiscountHistoryBean.class) {

            @Override
            public void onSuccess(DiscountHistoryBean data, Call call, Response response) {
                if (data != null) {
                    // page is read when the answer arrives. Loading page 0 with 10 rows leaves 10,
                    // and a bottom pull to page 1 with 10 more appends to 20, while a top pull
                    // clears back to the new page 0 rows.
                    if (page == 0) {
                        dataList.clear();
                        dataList.addAll(data.getData());
                    } else {
                        dataList.addAll(data.getData());
                    }
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onErrors(String errCode, String message) {
                ToastUtils.show(getActivity(), message);
                // A failed bottom pull from page 1 returns page to 0, so the next bottom pull asks
                // for page 1 again; a failed page 0 load leaves page at 0.
                if (page > 0) {
                    page--;
                }
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tripReceiver(MessageEvent event){
        switch (event.getTag()){
            case "event_bus_remove_trip":
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(getActivity());
    }
}
