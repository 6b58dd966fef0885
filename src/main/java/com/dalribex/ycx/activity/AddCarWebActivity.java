package com.dalribex.ycx.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;

/**
 * 添加车辆: the owner's add-car page; it takes photos (file input) and the position, which is why
 * CarOwnerOccupancyActivity asks for camera, storage and location first.
 */
public class AddCarWebActivity extends BaseActivity {

    private WebView webView;
    private ValueCallback<Uri[]> fileCallback;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_car_web);
        initToolbar("添加车辆");
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                fileCallback = callback;
                startActivityForResult(params.createIntent(), 1);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(ServerApi.HOST + "owner/addcar.html?userId=" + ServerApi.USER_ID + "&token=" + ServerApi.TOKEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && fileCallback != null) {
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileCallback = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_image_back && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
