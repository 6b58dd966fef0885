package com.dalribex.ycx.activity;

import android.webkit.WebViewClient;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.view.ProgressWebView;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 推荐新朋友: the invitation page whose address GET_RECOMMAND_HTML_URL gives.
 */
public class ShareActivity extends BaseActivity {

    private ProgressWebView webview;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_share);
        initToolbar("推荐新朋友");
        webview = (ProgressWebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        netManager.getData(ServerApi.Api.GET_RECOMMAND_HTML_URL, new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN),
                new JsonCallback<Object>(Object.class) {
                    @Override
                    public void onSuccess(Object url, Call call, Response response) {
                        webview.loadUrl((String) url);
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        ToastUtils.show(ShareActivity.this, msg);
                    }
                });
    }
}
