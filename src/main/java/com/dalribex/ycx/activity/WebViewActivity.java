/*
 * Shows a web page in a ProgressWebView. initView inflates the layout, reads title, url and
 * question_mask from the intent extras, and configures the view. initData then appends a timestamp
 * to url and loads it, so it must run after initView has set both fields. Back presses step
 * through the page history before leaving, and onDestroy wipes cookies and cache.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.view.ProgressWebView;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.utils.LogUtils;

public class WebViewActivity extends BaseActivity {
	private String url;
	@BindView(R.id.webview)
	ProgressWebView webview;
	/**
	 * When true, url is taken to already hold a query, so the timestamp is joined with '&' alone.
	 */
	private boolean questionMask;

	@Override
	protected void initView() {
		setContentView(R.layout.webview_layout);
		LogUtils.debug("初始化webview");
		// 绑定注解
		ButterKnife.bind(this);
		Bundle data = getIntent().getExtras();
		if (data != null) {
			String title = data.getString("title", "");
			initToolbar(title);
			url = data.getString("url");
			questionMask=data.getBoolean("question_mask",false);
		}
		setToolbarColor(getResources().getColor(R.color.white));

		// 支持javascript
		webview.getSettings().setJavaScriptEnabled(true);
		// 自适应屏幕
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		//打开缩放
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(true);
		//隐藏缩放按钮
		webview.getSettings().setDisplayZoomControls(false);
		// 不使用缓存
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		//屏蔽页面长按
		webview.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so no default long-press handling runs.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_image_back:// 返回
			if (webview.canGoBack()) {
				webview.goBack();
			} else {					//不能再返回则关闭当前activity
				ActivityManager2.getInstance().finishActivity(this);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听返回键
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initData() {
		if (questionMask) {
			// Example with millis 5 and url page?id=7: true gives page?id=7&5000, and false would
			// give page?id=7?&5000. The changing number makes each load a distinct URL.
			url = url + "&" + System.currentTimeMillis() * 1000;
		} else {
			url = url + "?&" + System.currentTimeMillis() * 1000;
		}
		//加载URL
		webview.loadUrl(url);
		LogUtils.info("--mUrl--" + url);
		webview.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();

		webview.setWebViewClient(null);
		webview.getSettings().setJavaScriptEnabled(false);
		webview.clearCache(true);
	}

}
