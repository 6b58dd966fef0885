/*
 * Shows the user's coupons in a pull-to-refresh list and lets them redeem a code typed into a text
 * box. initView reads price, turnTag, eventId and use_type from the intent extras, derives
 * sourceType from turnTag, wraps a CouponAdapter for the LRecyclerView and loads page 0; refresh
 * and load-more gestures call loadCoupons with page 0 or the next page number. loadCoupons
 * replaces the stored couponListBean on page 0 and appends later pages to the data kept from it.
 * Redeeming a code sends a request and refreshes the list on success, with a loading dialog that
 * appears only if the reply takes over a second.
 */
package com.dalribex.ycx.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.CouponAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.CouponListRequest;
import com.dalribex.ycx.net.request.ReddeemRequest;
import com.dalribex.ycx.net.result.CouponListBean;
import com.dalribex.ycx.net.result.RedeemCodeBean;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 优惠券
 */
public class DiscountCouponActivity extends BaseActivity {

    @BindView(R.id.ll_cdkey)
    LinearLayout ll_cdkey;//优惠券兑换
    @BindView(R.id.et_cdkey)
    EditText et_cdkey;
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    @BindView(R.id.no_order_layout)
    RelativeLayout noOrderLayout;
    @BindView(R.id.tv_pastcoupon)
    TextView tv_pastcoupon;//已过期优惠券
    @BindView(R.id.ll_nomore)
    LinearLayout ll_nomore;
    private LRecyclerViewAdapter wrapperAdapter;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    /**
     * Cleared when a redemption reply arrives within a second, which stops the delayed loading
     * dialog from being shown.
     */
    private boolean showLoading = true;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    private String price;//传递price参数
    private int pageIndex = 0;
    private String turnTag;
    /**
     * Result of the last page-0 load; its data list grows as further pages are appended and is
     * what the adapter displays.
     */
    private CouponListBean couponListBean;
    private CouponAdapter couponAdapter;
    private String eventId = "";
    private String useType = "A";
    private int sourceType;//券的来源

    @Override
    protected void initView() {
        setContentView(R.layout.activity_discountcoupon);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.text_coupon));
        setToolbarColor(getResources().getColor(R.color.white));
        setListeners();
        //获取上个页面传来的金额数值
        price = getIntent().getExtras().getString("price");
        turnTag = getIntent().getExtras().getString("turnTag");
        eventId = getIntent().getExtras().getString("eventId");
        try {
            useType = getIntent().getExtras().getString("use_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only these two turnTag values pick a coupon source: 3 for the recharge page, 1 for the
        // side menu; any other value leaves sourceType at 0.
        switch (turnTag) {
            case "RechargePayActivity"://充值界面获取优惠券
                sourceType = 3;
                break;
            case "NewMenuFragment"://侧边栏
                sourceType = 1;
                break;
            default:
                break;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        //设置列表信息 布局
        mRvList.setLayoutManager(layoutManager);

        //初始化适配器
        couponAdapter = new CouponAdapter(this, turnTag);
        wrapperAdapter = new LRecyclerViewAdapter(couponAdapter);
        mRvList.setAdapter(wrapperAdapter);

        // First load of page 0; the refresh listener below resets the page to 0 and repeats this
        // same call.
        loadCoupons(pageIndex, true);

        //下拉刷新
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadCoupons(pageIndex, true);
            }
        });

        //上拉加载更多
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page number is the last one plus one. It is rolled back on failure, so a
                // failed page is asked for again on the next pull.
                pageIndex = pageIndex + 1;
                loadCoupons(pageIndex, true);
            }
        });

        //设置头部加载颜色
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        //设置底部加载颜色
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        //设置底部加载文字提示
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end),
                getString(R.string.lrv_load_fail));
    }

    private void setListeners() {
        ll_cdkey.setOnClickListener(this);
        tv_pastcoupon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_cdkey://输入优惠券 兑换
                // The trimmed text must be non-empty; blank input only shows a hint toast and
                // sends nothing.
                String cdKey = et_cdkey.getText().toString().trim();
                if (cdKey == null || TextUtils.isEmpty(cdKey)) {
                    ToastUtils.show(this, getResources().getString(R.string.no_cdk));
                    return;
                }
                //网络请求 兑换cdk
                exchangeCode(cdKey);
                break;
            case R.id.tv_pastcoupon:
                // The expired-coupon page replaces this one: it is opened and this activity is
                // finished.
                openPage(PastCouponActivity.class);
                ActivityManager2.getInstance().finishActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * The pageIndex parameter shadows the field, so the callbacks below compare the page this
     * request asked for with the field's current value. An absent price is sent as an empty
     * string.
     */
    public void loadCoupons(final int pageIndex, final boolean isRefresh) {
        CouponListRequest couponListRequest = new CouponListRequest(ServerApi.USER_ID, ServerApi.TOKEN, price == null ? "" : price, String.valueOf(pageIndex), sourceType,
                eventId, useType);
        netManager.getData(ServerApi.Api.GET_DISCOUNT_COUPON, couponListRequest, new JsonCallback<CouponListBean>(CouponListBean.class) {
            @Override
            public void onSuccess(CouponListBean couponListBean, Call call, Response response) {
                // Page 0 replaces the kept result and the whole list; a null or empty reply shows
                // the empty-state layout and hides the list.
                if (pageIndex == 0) {
                    //第一次获取优惠券
                    DiscountCouponActivity.this.couponListBean = couponListBean;
                    if (couponListBean != null && couponListBean.getData() != null && couponListBean.getData().size() > 0) {
                        noOrderLayout.setVisibility(View.GONE);
                        mRvList.setVisibility(View.VISIBLE);
                        couponAdapter.setCouponList(couponListBean.getData());
                    } else {
                        noOrderLayout.setVisibility(View.VISIBLE);
                        mRvList.setVisibility(View.GONE);
                    }
                } else {
                    //上拉加载更多
                    if (couponListBean != null && couponListBean.getData() != null && couponListBean.getData().size() > 0) {
                        // Later pages are appended to the list kept from page 0 and the full list
                        // is handed to the adapter again, e.g. 8 items from page 0 plus 5 from
                        // page 1 give 13.
                        DiscountCouponActivity.this.couponListBean.getData().addAll(couponListBean.getData());
                        couponAdapter.setCouponList(DiscountCouponActivity.this.couponListBean.getData());
                    } else {
                        // An empty later page marks the list as having no more items.
                        mRvList.setNoMore(true);
                    }
                }
                // Ends the refresh or load-more state in every success path.
                mRvList.refreshComplete(10);

            }

            @Override
            public void onErrors(String error_code, String error_message) {
                // Worked case: pages 0 and 1 loaded, a pull raises the field to 2, page 2 fails;
                // the field still equals 2, so it drops back to 1. If a refresh has meanwhile
                // reset the field to 0, the values differ and the late failure leaves it alone.
                if (pageIndex > 0 && DiscountCouponActivity.this.pageIndex == pageIndex) {
                    DiscountCouponActivity.this.pageIndex = pageIndex - 1;
                }
                // The code -101 shows the no-login panel over an empty state with a check-network
                // hint; any other error shows the empty layout and toasts the server message.
                if ("-101".equals(error_code)) {
                    noOrderLayout.setVisibility(View.VISIBLE);
                    mRvList.refreshComplete(10);
                    rlNoLogin.setVisibility(View.VISIBLE);
                    mRvList.setVisibility(View.GONE);
                    tv_hint.setText(R.string.str_check_net);
                } else {
                    noOrderLayout.setVisibility(View.VISIBLE);
                    ToastUtils.show(DiscountCouponActivity.this, error_message);
                    mRvList.refreshComplete(10);
                }
            }

            @Override
            public void loginOutDate() {
                // After the base handling, the list is swapped for the no-login panel.
                super.loginOutDate();
                rlNoLogin.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // A stored non-empty user_id counts as logged in: the list is shown and refreshed each
        // time the screen starts; otherwise the no-login panel is shown instead.
        if (!TextUtils.isEmpty((String) SharedPreferencesUtils.get(DiscountCouponActivity.this, "user_id", ""))) {
            mRvList.setVisibility(View.VISIBLE);
            rlNoLogin.setVisibility(View.GONE);
            mRvList.refresh();
        } else {
            mRvList.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.VISIBLE);
        }
    }

    //兑换优惠券
    private void exchangeCode(String cdk) {
        // Start time of the request, used by both callbacks to decide whether the delayed dialog
        // has already appeared.
        final long startTime = System.currentTimeMillis();
        Handler handler = new Handler();
        // The dialog is posted one second ahead and shows only if showLoading is still true then.
        handler.postDelayed(new Runnable() {
            public void run() {
                // 显示加载
                if (showLoading) {
                    LoadingDialog.getInstance().show(DiscountCouponActivity.this);
                }
            }
        }, 1000);
        ReddeemRequest request = new ReddeemRequest(ServerApi.USER_ID, cdk);
        netManager.getData(ServerApi.Api.GET_REDEEMCODE, request, new JsonCallback<RedeemCodeBean>(RedeemCodeBean.class) {
            @Override
            public void onSuccess(RedeemCodeBean redeemCodeBean, Call call, Response response) {
                // Reply after 400 ms: showLoading becomes false, so the dialog posted for 1000 ms
                // never shows. Reply after 1500 ms: the dialog is already up and is dismissed
                // here.
                if (System.currentTimeMillis() - startTime < 1000) {
                    showLoading = false;
                } else {
                    LoadingDialog.getInstance().dismiss(DiscountCouponActivity.this);
                }
                // On success the code box is cleared and the list reloaded so the new coupon
                // appears.
                et_cdkey.setText("");
                ToastUtils.show(DiscountCouponActivity.this, "恭喜你,兑换成功!");
                //刷新列表
                mRvList.refresh();
            }

            @Override
            public void onErrors(String error_code, String error_message) {
                // Same dialog handling as on success; the server message is shown and the entered
                // code is kept.
                if (System.currentTimeMillis() - startTime < 1000) {
                    showLoading = false;
                } else {
                    LoadingDialog.getInstance().dismiss(DiscountCouponActivity.this);
                }
                ToastUtils.show(DiscountCouponActivity.this, error_message);
            }
        });
    }

}
