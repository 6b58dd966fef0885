package com.dalribex.ycx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.DepositPicBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.UserInfo;
import com.dalribex.ycx.utils.PhotoUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 押金: the status comes from the drawer's user info; a picture for the free-deposit review goes up
 * through MARGIN_IMAGE, paying the margin goes through RechargePayActivity.
 */
public class DepositActivity extends BaseActivity implements PhotoUtils.OnPhotoResultListener {

    private TextView tvDepositStatus;
    private PhotoUtils photoUtils;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_deposit);
        initToolbar("押金");
        tvDepositStatus = (TextView) findViewById(R.id.tv_deposit_status);
        findViewById(R.id.btn_upload).setOnClickListener(this);
        findViewById(R.id.btn_recharge_margin).setOnClickListener(this);
        photoUtils = new PhotoUtils(this);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new MessageEvent("DepositActivity_start", ""));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfo(MessageEvent event) {
        // The drawer answers with its cached user info, which is null before its first fetch.
        if ("userInfoActivity_UserInfo".equals(event.getTag()) && event.getT() != null) {
            int status = ((UserInfo) event.getT()).getFree_margin_status();
            tvDepositStatus.setText(status == 1 ? R.string.deposit_ing : status == 2 ? R.string.deposit_yes : R.string.deposit_no);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_upload:
                photoUtils.selectPicture(this);
                break;
            case R.id.btn_recharge_margin:
                Bundle bundle = new Bundle();
                bundle.putString("tag", "WalletActivity");
                openPageWithExtras(RechargePayActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onPhotoResult(Uri uri) {
        netManager.upload(ServerApi.Api.MARGIN_IMAGE, new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN), new File(uri.getPath()),
                new JsonCallback<DepositPicBean>(DepositPicBean.class) {
                    @Override
                    public void onSuccess(DepositPicBean data, Call call, Response response) {
                        tvDepositStatus.setText(R.string.deposit_ing);
                        EventBus.getDefault().post(new MessageEvent("userInfoActivity_Deposit", "1"));
                        ToastUtils.show(DepositActivity.this, "上传成功，等待审核");
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        ToastUtils.show(DepositActivity.this, msg);
                    }
                });
    }

    @Override
    public void onPhotoCancel() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
