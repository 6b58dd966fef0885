/*
 * Shows a paged list of wish entries of one type, given by the intent extra "type". initView picks
 * the toolbar title for that type, sets up the list and its adapters, and wires pull-to-refresh
 * and load-more to loadWishes. Page 0 replaces the shown data, and higher pages append to it.
 * listBean holds the full list across pages. onResume starts a refresh, so each time the screen
 * comes back the list reloads from page 0.
 */
package com.dalribex.ycx.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.WishesAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.WishesListRequest;
import com.dalribex.ycx.net.result.WishesBean;
import com.dalribex.ycx.net.result.WishesListBean;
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

public class WishesListActivity extends BaseActivity {
    @BindView(R.id.ll_image_back)
    LinearLayout llImageBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    @BindView(R.id.no_order_layout)
    RelativeLayout noOrderLayout;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    @BindView(R.id.tv_hint)
    TextView tv_hint;


    /**
     * Next page to request: a refresh resets it to 0, and each load-more adds one.
     */
    private int page = 0;
    private boolean isLoading = false;
    private List<WishesBean> wishesList = new ArrayList<>();
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    private WishesAdapter adapter;
    private String type;
    /**
     * Response from the last page-0 load; the items of later pages are appended to its data list,
     * which the adapter is then given again.
     */
    private WishesListBean listBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_list_wishes_rewards);
        ButterKnife.bind(this);
        // The type picks the toolbar title and is also passed to the adapter and to every request.
        // Types "A", "B" and "C" each have a title; any other value leaves the title unset.
        type = getIntent().getExtras().getString("type");
        switch (type) {
            case "A":
                initToolbar(getResources().getString(R.string.wish_details));
                break;
            case "B":
                initToolbar(getResources().getString(R.string.diya_details));
                break;
            case "C":
                initToolbar(getResources().getString(R.string.jiangli_details));
                break;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(layoutManager);
        adapter = new WishesAdapter(this,type);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(lRecyclerViewAdapter);
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                // Refresh restarts at page 0, which makes the callback replace the data instead of
                // appending to it.
                loadWishes(page, type);
            }
        });
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; for example, after page 0 the first
                // load-more asks for page 1.
                page++;
               loadWishes(page, type);
            }
        });
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));

    }

    @Override
    protected void initData() {

    }

    /**
     * page is final and captured by the callback, so the branch taken depends on the page this
     * request asked for, not on the field's current value, which may have changed since.
     */
    public void loadWishes(final int page, String type) {
        WishesListRequest request = new WishesListRequest(ServerApi.USER_ID, ServerApi.TOKEN, type, page);
        netManager.getData(ServerApi.Api.GET_WISHES_LIST, request, new JsonCallback<WishesListBean>(WishesListBean.class) {
            @Override
            public void onSuccess(WishesListBean data, Call call, Response response) {
                showWishes(data, call, response);
            }

            public void showWishes(WishesListBean data, Call call, Response response) {
                // Page 0 with items shows the list and hides the empty layout; page 0 with null
                // data or no items does the opposite.
                if (page == 0) {  //下拉
                    listBean = data;
                    if (data != null && data.getData() != null && data.getData().size() > 0) {
                        noOrderLayout.setVisibility(View.GONE);
                        mRvList.setVisibility(View.VISIBLE);
                        adapter.setWishes(data.getData());
                    } else {
                        noOrderLayout.setVisibility(View.VISIBLE);
                        mRvList.setVisibility(View.GONE);
                    }
                } else {//上拉
                    if (data != null && data.getData() != null && data.getData().size() > 0) {
                        // Appends to the page-0 list. For example, 10 items on page 0 plus 5 on
                        // page 1 leaves 15 in listBean, and all 15 are given to the adapter.
                        listBean.getData().addAll(data.getData());
                        adapter.setWishes(listBean.getData());
                    } else {
                        // A later page that comes back null or empty marks the list as having no
                        // more pages.
                        mRvList.setNoMore(true);
                    }
                }
                // Called on every success, with or without data, so the refresh or load-more
                // indicator always stops.
                mRvList.refreshComplete(10);        //刷新完成

            }

            @Override
            public void onErrors(String code, String message) {
                // Errors show a toast and end the refresh or load-more state.
                ToastUtils.show(WishesListActivity.this, message);
                mRvList.refreshComplete(10);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, which triggers the refresh listener set in initView, so page goes
        // back to 0 and page 0 is fetched again.
        mRvList.refresh();  //刷新

    }
}
