/*
 * Shows an order's trip detail page in a web view and lets the user share that page's URL to one
 * of five social platforms through a panel that slides up. initView binds the views, sets up the
 * web view, wires the click listeners and builds the show and hide animator sets. initData then
 * reads the order number from the intent, builds the detail URL and loads it. onClick relies on
 * the animators built in initView, and shareToPlatform relies on travelUrl as set in initData.
 */
package com.dalribex.ycx.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.view.ProgressWebView;
import com.garsanex.utils.DensityUtils;
import com.garsanex.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 行程明细
 */
public class RouteDetailActivity extends BaseActivity {
    @BindView(R.id.web_view) ProgressWebView mWebView;
    @BindView(R.id.ll_share_hint) LinearLayout mLlShareHint;
    @BindView(R.id.ll_wechat) LinearLayout mLlWechat;
    @BindView(R.id.ll_wechat_moments) LinearLayout mLlWechatMoments;
    @BindView(R.id.ll_sina) LinearLayout mLlSina;
    @BindView(R.id.ll_qq) LinearLayout mLlQq;
    @BindView(R.id.ll_qzone) LinearLayout mLlQzone;
    @BindView(R.id.root_share) LinearLayout mRootShare;
    @BindView(R.id.iv_share_dialog_background) ImageView mIvShareDialogBackground;
    /**
     * Defaults to empty, so with no extras the URL gets an empty orderId rather than the text
     * "null".
     */
    private String orderNo = "";
    /**
     * Stays null until initData runs; the same value is both the loaded page and the link that is
     * shared.
     */
    private String travelUrl;
    /**
     * Built once in initView and reused for every open and close of the share panel.
     */
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    @Override protected void initView() {
        setContentView(R.layout.activity_route_detail);
        // Must follow setContentView so the views exist in the inflated layout, and must come
        // before any use of the bound fields below.
        ButterKnife.bind(this);

        initToolbar("行程详情");
        setToolbarColor(getResources().getColor(R.color.white));
        mLlShareHint.setVisibility(View.GONE);
        setRightImage(R.mipmap.ic_share);
        initWebView();
        setClickListeners();
        // The animators target mIvShareDialogBackground and mRootShare, so they can only be built
        // after binding.
        initShowAnimation();
        initHideAnimation();
    }


    @Override protected void initData() {

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // The "" default covers a bundle that lacks the key, so orderNo never becomes null
            // here.
            orderNo = bundle.getString("OrderNo", "");
        }

        // Example: with OrderNo "A1" the URL ends in "getTravleDetail.do?orderId=A1&share=false".
        // The order number is appended as is, without URL encoding.
        travelUrl = ServerApi.HOST + "/api/order/detail/getTravleDetail.do?orderId=" + orderNo + "&share=false";

        mWebView.loadUrl(travelUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            //防止webview跳转时用浏览器打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded in this same web view. Any other scheme, such as
                // a tel: link, returns true, so the web view does not load it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                }
                return true;
            }
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.log("---onPageFinished->");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are only logged; no message is shown to the user.
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.logError("-----errorcode---->" + errorCode +  "/description------->"+description);
            }
        });
    }

    /**
     * SINGLE_COLUMN with overview mode fits the page to the screen width.
     */
    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true); //支持js
        // JavaScript is enabled so the detail page's scripts run.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
    }

    private void setClickListeners() {
        mLlWechat.setOnClickListener(this);
        mLlWechatMoments.setOnClickListener(this);
        mLlSina.setOnClickListener(this);
        mLlQq.setOnClickListener(this);
        mLlQzone.setOnClickListener(this);
        mIvShareDialogBackground.setOnClickListener(this);
    }

    @Override public void onClick(View view) {
        // Calls the base handler first, then handles the share panel's views by id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_share_dialog_background:
                hideShareDialog();
                break;
            case R.id.ll_wechat:
                // Each platform row closes the panel before opening the share. The Sina row is the
                // only one that sends no analytics event.
                hideShareDialog();
                shareToPlatform(Wechat.NAME);
                MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_return_confirm_checkTrip_share_Wechat");
                break;
            case R.id.ll_wechat_moments:
                hideShareDialog();
                shareToPlatform(WechatMoments.NAME);
                MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_return_confirm_checkTrip_share_WechatMore");
                break;
            case R.id.ll_sina:
                hideShareDialog();
                shareToPlatform(SinaWeibo.NAME);
                break;
            case R.id.ll_qq:
                hideShareDialog();
                shareToPlatform(QQ.NAME);
                MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_return_confirm_checkTrip_share_QQ");
                break;
            case R.id.ll_qzone:
                hideShareDialog();
                shareToPlatform(QZone.NAME);
                MobclickAgent.onEvent(this, "findVeh_useVeh_vehManage_return_confirm_checkTrip_share_Qzone");
                break;
            case R.id.iv_right:
                // The isRunning check stops a second tap during the 200 ms show animation from
                // restarting it.
                if (!showAnimator.isRunning()) showAnimator.start();
                break;
            default:
                break;
        }
    }


    /** 分享给某个平台 */
    public void shareToPlatform(String platform) {
        OnekeyShare oks = new OnekeyShare();
        // Each call builds a fresh OnekeyShare, so no settings carry over from an earlier share.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getResources().getString(R.string.travel_share));
        if (SinaWeibo.NAME.equals(platform)) //分享url是行程url，分享微博时则要把文案和url连在一起
            oks.setText(getResources().getString(R.string.wenan) + travelUrl);
        else
            oks.setText(getResources().getString(R.string.wenan));

        oks.setImageUrl("http://api.example/car/images/ic_logo.png");
        oks.setUrl(travelUrl);
        oks.setTitleUrl(travelUrl);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(travelUrl);
        // The share goes only to the one platform that onClick chose.
        oks.setPlatform(platform);
        oks.show(this);
    }

    private void hideShareDialog() {
        // Taps while the panel is closing are ignored, so the fade is not restarted from full
        // opacity.
        if (!hideAnimator.isRunning())
            hideAnimator.start();
    }

    /**
     * init ShareDialog show AnimatorSet
     */
    private void initShowAnimation() {
        showAnimator = new AnimatorSet();
        // Both parts run together over 200 ms: the background fades from 0 to 1 while the panel
        // rises from 80 dp below its place to 0.
        ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(mIvShareDialogBackground, "alpha", 0f, 1f);
        backgroundAnimator.setDuration(200);
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(mRootShare, "translationY", DensityUtils.dpToPx(this, 80f), 0f);
        contentAnimator.setDuration(200);
        showAnimator.playTogether(backgroundAnimator, contentAnimator);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The views are made visible only once the animation starts, because the hide
                // animation leaves them GONE.
                mIvShareDialogBackground.setVisibility(View.VISIBLE);
                mRootShare.setVisibility(View.VISIBLE);
                LogUtils.log("开始显示动画===========================");
            }
        });
    }

    /**
     * init ShareDialog hide AnimatorSet
     */
    private void initHideAnimation() {
        hideAnimator = new AnimatorSet();
        ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(mIvShareDialogBackground, "alpha", 1f, 0f);
        backgroundAnimator.setDuration(200);
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(mRootShare, "translationY", 0f, DensityUtils.dpToPx(this, 80f));
        contentAnimator.setDuration(200);
        // Sequential, unlike the show animation: the panel first slides down 80 dp in 200 ms, then
        // the background fades out in 200 ms, for 400 ms in total.
        hideAnimator.playSequentially(contentAnimator, backgroundAnimator);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The views are hidden only at the end so they stay visible while animating; GONE
                // also stops the background from taking taps once it is closed.
                mIvShareDialogBackground.setVisibility(View.GONE);
                mRootShare.setVisibility(View.GONE);
            }
        });
    }
}
