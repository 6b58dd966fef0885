/*
 * Shows a paged list of past coupons in an LRecyclerView, fetched page by page from the
 * coupon-list endpoint through netManager. initView binds the views and wraps a CouponAdapter in
 * an LRecyclerViewAdapter. It then loads page 0 and wires pull-to-refresh (back to page 0) and
 * load-more (next page) to loadCoupons. pageIndex is the cursor shared by those listeners and the
 * response callback, which moves it back after a failed later page. Each reply chooses between the
 * list, the empty layout and the not-logged-in layout. onStart checks the stored user id every
 * time the screen becomes visible and picks between the list and the login layout.
 */
package com.dalribex.ycx.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.CouponAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.CouponListRequest;
import com.dalribex.ycx.net.result.CouponListBean;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 过期优惠券
 */
public class PastCouponActivity extends BaseActivity {
    @BindView(R.id.tv_coupon_introduction)
    TextView tvCouponIntroduction;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    @BindView(R.id.no_order_layout)
    RelativeLayout noOrderLayout;
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    /**
     * Zero-based page of the latest request. Refresh resets it to 0, each load-more raises it by
     * one, and onErrors lowers it again when that later page fails.
     */
    private int pageIndex = 0;
    private CouponAdapter couponAdapter;
    private LRecyclerViewAdapter recyclerAdapter;
    @Override
    protected void initView() {
        // ButterKnife.bind must follow setContentView because it looks the views up in the
        // inflated layout. Every later line here relies on the bound fields.
        setContentView(R.layout.activity_pastcoupon);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.past_coupon_foruse));
        setToolbarColor(getResources().getColor(R.color.white));
        setListeners();
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(manager);
        couponAdapter = new CouponAdapter(this, "");
        // The coupon rows live in CouponAdapter. LRecyclerViewAdapter wraps it so LRecyclerView
        // can drive refresh and load-more on top of it.
        recyclerAdapter = new LRecyclerViewAdapter(couponAdapter);
        mRvList.setAdapter(recyclerAdapter);
        // The first page is requested directly, before the refresh and load-more listeners are
        // attached.
        loadCoupons(pageIndex, true);
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadCoupons(pageIndex, true);
            }
        });
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The cursor is advanced before the request. If the request fails, onErrors moves
                // it back, so the next load-more asks for the same page again.
                pageIndex++;
                loadCoupons(pageIndex, true);
            }
        });
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint,
                R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint,
                R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading),
                getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
    }

    private void setListeners() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

        }
    }

    /**
     * Builds the request with the page number as a string and the constant 2 as the last argument,
     * then sends it through netManager. page is captured so the callback can tell the first page
     * from later ones and can undo a failed load-more.
     */
    public void loadCoupons(final int page, final boolean refresh) {
        CouponListRequest couponListRequest = new CouponListRequest(ServerApi.USER_ID,
                ServerApi.TOKEN, "",
                String.valueOf(page), 2);
        netManager.getData(ServerApi.Api.GET_DISCOUNT_COUPON,
                couponListRequest, new JsonCallback<CouponListBean>(CouponListBean.class) {
                    @Override
                    public void onSuccess(CouponListBean couponListBean, Call call, Response response) {
                        handleCoupons(couponListBean, call, response);

                    }

                    public void handleCoupons(CouponListBean couponListBean, Call call, Response response) {
                        List<CouponListBean.DataBean> mData = couponListBean.getData();
                        // For page 0, a reply with at least one coupon shows and fills the list. A
                        // null or empty reply hides the list behind the empty layout.
                        if (page==0) {
                            if (couponListBean != null&&couponListBean.getData() != null&&couponListBean.getData().size()>0) {
                                noOrderLayout.setVisibility(View.GONE);
                                mRvList.setVisibility(View.VISIBLE);
                                couponAdapter.setCouponList(mData);
                            }else {
                                noOrderLayout.setVisibility(View.VISIBLE);
                                mRvList.setVisibility(View.GONE);
                            }
                        }else {
                            // For later pages, a non-empty reply goes to the adapter. An empty one
                            // marks the list as having no more pages, and the visible layouts are
                            // left unchanged.
                            if (couponListBean != null&&couponListBean.getData() != null&&couponListBean.getData().size()>0) {
                                couponAdapter.setCouponList(mData);
                            }else {
                                mRvList.setNoMore(true);
                            }
                        }
                        // Reached on both branches, so the refresh header or load-more footer is
                        // stopped after every handled reply.
                        mRvList.refreshComplete(10);
                    }
                    @Override
                    public void onErrors(String code, String message) {
                        // Only a failed later page is rolled back, and only while pageIndex still
                        // equals that page. With pageIndex 3 and a failed page 3 it becomes 2. If
                        // a refresh has already reset it to 0 in the meantime, it stays 0.
                        if (page > 0 && pageIndex == page) {
                            pageIndex = page - 1;
                        }
                        // Code -101 replaces both the list and the empty layout with the
                        // not-logged-in layout and shows the network-check hint. Any other code
                        // only shows the server message as a toast. Both paths end the refresh
                        // indicator.
                        if ("-101".equals(code)) {
                            mRvList.refreshComplete(10);

                            rlNoLogin.setVisibility(View.VISIBLE);
                            mRvList.setVisibility(View.GONE);
                            noOrderLayout.setVisibility(View.GONE);
                            tv_hint.setText(R.string.str_check_net);
                        } else {
                            ToastUtils.show(PastCouponActivity.this, message);
                            mRvList.refreshComplete(10);
                        }

                    }

                    @Override
                    public void loginOutDate() {
                        super.loginOutDate();
                        // After the base class handles the expired login, the not-logged-in layout
                        // is shown in place of the list.
                        rlNoLogin.setVisibility(View.VISIBLE);
                        mRvList.setVisibility(View.GONE);
                    }
                });

    }
    @Override
    public void onStart() {
        super.onStart();
        // The default is an empty string, so a missing user id is treated like an empty one. A
        // stored id shows the list and asks it to refresh; otherwise the not-logged-in layout is
        // shown.
        String userId = (String) SharedPreferencesUtils.get(PastCouponActivity.this, "user_id", "");
        if (!TextUtils.isEmpty(userId)) {
            mRvList.setVisibility(View.VISIBLE);
            rlNoLogin.setVisibility(View.GONE);
            mRvList.refresh();
        } else {
            mRvList.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.VISIBLE);
        }
    }
}
