package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.LoginRequest;
import com.dalribex.ycx.net.request.LoginRequestNew;
import com.dalribex.ycx.net.request.SendCodeRequest;
import com.dalribex.ycx.net.result.LoginBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.utils.PrefsUtils;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 登录：手机号加短信验证码，或手机号加密码
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;        //发送验证码
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;   //验证码登录/密码登录切换
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    private boolean byCode = true;
    private CountDownTimer codeTimer;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initToolbar("登录");
        tvCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvLoginType.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setClickable(false);
                tvCode.setText(getString(R.string.str_send) + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                tvCode.setClickable(true);
                tvCode.setText(R.string.verify_again);
            }
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_code:
                if (checkPhone(phone)) {
                    sendCode(phone);
                }
                break;
            case R.id.tv_login_type:
                byCode = !byCode;
                llCode.setVisibility(byCode ? View.VISIBLE : View.GONE);
                etPsd.setVisibility(byCode ? View.GONE : View.VISIBLE);
                tvLoginType.setText(byCode ? "密码登录" : "验证码登录");
                break;
            case R.id.btn_login:
                if (!checkPhone(phone)) {
                    break;
                }
                String code = etCode.getText().toString().trim();
                String password = etPsd.getText().toString().trim();
                if (byCode && TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "请输入验证码");
                } else if (!byCode && TextUtils.isEmpty(password)) {
                    ToastUtils.show(this, "请输入密码");
                } else if (byCode) {
                    loginByCode(phone, code);
                } else {
                    loginByPassword(phone, DigestUtils.md5Hex(password));
                }
                break;
            case R.id.tv_forget_password:
                Bundle bundle = new Bundle();
                bundle.putString("tag", "ForgetPasswordActivity");
                openPageWithExtras(ForgetPasswordActivity.class, bundle);
                break;
        }
    }

    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, getString(R.string.str_tishi));
            return false;
        } else if (!CommonUtils2.isPhoneNumber(phone)) {
            ToastUtils.show(this, getString(R.string.error_phonenumber));
            return false;
        }
        return true;
    }

    private void sendCode(String phone) {
        netManager.getData(ServerApi.Api.GET_CODE_FOR_LOGIN, new SendCodeRequest(phone, "2"), new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                codeTimer.start();
            }

            @Override
            public void onErrors(String errCode, String err) {
                ToastUtils.show(LoginActivity.this, err);
            }
        });
    }

    private void loginByCode(final String phone, String code) {
        netManager.getData(ServerApi.Api.LOGIN_BY_CODE, new LoginRequestNew(phone, code), new JsonCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onSuccess(LoginBean bean, Call call, Response response) {
                onLogin(bean, phone, "");
            }

            @Override
            public void onErrors(String errCode, String err) {
                ToastUtils.show(LoginActivity.this, err);
                etCode.setText("");
            }
        });
    }

    private void loginByPassword(final String phone, final String password) {
        netManager.getData(ServerApi.Api.LOGIN, new LoginRequest(phone, password, ServerApi.TOKEN), new JsonCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onSuccess(LoginBean bean, Call call, Response response) {
                if ("1".equals(bean.getSend_code())) {
                    //需要短信验证手机后再登录
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("password", password);
                    bundle.putString("user_id", bean.getUserId());
                    bundle.putString("token", bean.getToken());
                    openPageWithExtras(VerificationPhoneActivity.class, bundle);
                } else {
                    onLogin(bean, phone, password);
                }
            }

            @Override
            public void onErrors(String errCode, String err) {
                ToastUtils.show(LoginActivity.this, err);
            }
        });
    }

    private void onLogin(LoginBean bean, String phone, String password) {
        ServerApi.ISRREPAY = bean.getIsRrepay();
        SharedPreferencesUtils.put(this, AppConstants.USER_ID, bean.getUserId());
        SharedPreferencesUtils.put(this, AppConstants.TOKEN, bean.getToken());
        SharedPreferencesUtils.put(this, AppConstants.KEY_USER_PHONE, phone);
        SharedPreferencesUtils.put(this, AppConstants.SP_KEY_PASSWORD, password);
        SharedPreferencesUtils.put(this, "isRrepay", ServerApi.ISRREPAY);
        app.onUserLogin();
        codeTimer.cancel();
        EventBus.getDefault().post(new MessageEvent("LoginActivity_login_in", "1"));
        Intent intent = new Intent(AppConstants.ACTION_REFRESH_HOME);
        intent.putExtra("refreshHome", true);
        sendBroadcast(intent);

        setResult(104);
        //从地图进入登录界面登录成功后，跳回地图界面
        if (preferences.getBoolean("isMapFindCar", false)) {
            PrefsUtils.save(preferences.edit().putBoolean("isMapFindCar", false));
        } else {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        finish();
    }
}
