package com.dalribex.ycx.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.UpdateUserInfoRequest;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改昵称: saves it with UPDATE_USER_INFO and returns it as "nickName".
 */
public class EditNameActivity extends BaseActivity {

    private EditText etName;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_name);
        initToolbar("修改昵称");
        etName = (EditText) findViewById(R.id.et_name);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        etName.setText(getIntent().getStringExtra("nickName"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btn_save) {
            return;
        }
        final String nickName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(this, "请输入昵称");
            return;
        }
        netManager.getData(ServerApi.Api.UPDATE_USER_INFO, new UpdateUserInfoRequest(ServerApi.USER_ID, ServerApi.TOKEN, nickName),
                new JsonCallback<Object>(Object.class) {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        setResult(RESULT_OK, new Intent().putExtra("nickName", nickName));
                        finish();
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        ToastUtils.show(EditNameActivity.this, msg);
                    }
                });
    }
}
