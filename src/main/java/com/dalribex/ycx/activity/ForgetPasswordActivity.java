/*
 * Runs the reset-password screen: the user asks for an SMS code, enters it along with a new
 * password twice, and on success is logged in and taken to the main page. initView reuses the
 * register layout and relabels it. initListeners wires the clicks, the touch scrolling and the
 * text watchers that enable the confirm button only when all four inputs pass length checks.
 * onClick checks the typed code against the MD5 hash that sendCode stored in AppConstants.
 * resetPassword then posts the request, saves the returned credentials to ServerApi and
 * SharedPreferences, and hands off to autoLogin. codeTimer is created in initData and must exist
 * before any of these callbacks touches it.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ForgotPSDRequest;
import com.dalribex.ycx.net.request.LoginRequest;
import com.dalribex.ycx.net.request.SendCodeRequest;
import com.dalribex.ycx.net.result.LoginBean;
import com.dalribex.ycx.net.result.LoginResultBean;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * @Description:忘记密码Activity
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.et_phone2)
    EditText etPhone2;      //输入手机号
    @BindView(R.id.tv_code)
    TextView tvCode;        //发送验证码
    @BindView(R.id.et_code2)
    EditText etCode2;       //输入验证码
    @BindView(R.id.et_psd)
    EditText etPsd;         //第一次密码
    @BindView(R.id.et_psd2)
    EditText etPsd2;        //第二次密码

    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.scoll_view)
    ScrollView scollView;

    @BindView(R.id.reminder_tv)
    TextView reminderTv;
    @BindView(R.id.reminder_iv)
    ImageView reminderIv;
    @BindView(R.id.ll_reminder)
    LinearLayout llReminder;
    @BindView(R.id.ll_aggress)
    LinearLayout llAggress;     //注册的用户协议  忘记密码不需要

    /**
     * Started by a successful code send and cancelled after a successful reset. After a failed
     * reset, onFinish is called on it directly.
     */
    private CodeCountDownTimer codeTimer;
    /**
     * Shared between the delayed runnable in resetPassword and its callbacks: a reply that arrives
     * within 1 s sets it false, so the pending runnable never shows the dialog.
     */
    private boolean loadingVisible = true;
    /**
     * Incoming messages are ignored; this handler is only used to post the delayed scroll
     * runnables.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    @Override
    protected void initView() {
        // The register layout is reused, so the lines below change its hints and its button text
        // for the reset flow.
        setContentView(R.layout.activity_register);

        ButterKnife.bind(this);

        initToolbar(this.getString(R.string.forget_password));
        setToolbarColor(getResources().getColor(R.color.white));

        // getExtras() is dereferenced directly, so the starting Intent must carry extras. Only the
        // tag "ForgetPasswordActivity" hides the agreement row, and INVISIBLE still keeps the
        // row's space in the layout.
        String tag = getIntent().getExtras().getString("tag");
        if ("ForgetPasswordActivity".equals(tag))
            llAggress.setVisibility(View.INVISIBLE);

        etPsd.setHint(R.string.Str_input_again);
        etPsd2.setHint(R.string.str_input_again2);
        btnRegister.setText(R.string.str_confirm_change);

        // The listeners are attached after ButterKnife.bind because they read the bound fields,
        // which are null until then.
        initListeners();
    }

    @Override
    protected void initData() {
        // 60000 ms in total with 1000 ms ticks gives the 60-second resend lockout shown on tvCode.
        codeTimer = new CodeCountDownTimer(60000, 1000);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_code:
                // An empty input and a failed phone check each show a toast and send nothing; only
                // a number that passes both checks reaches sendCode.
                String phone = etPhone2.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, getString(R.string.str_tishi));
                } else if (!CommonUtils2.isPhoneNumber(phone)) {
                    ToastUtils.show(this, getString(R.string.error_phonenumber));
                } else {
                    CommonUtils.UmengMap(this, "getMessageCode", "tag", "forgetPwd");
                    sendCode(etPhone2.getText().toString().trim(), "2");     //type=2 忘记密码
                }
                break;
            case R.id.btn_register:
                // An empty VERIFY_CODE_MD5 means no code has been received yet, so the user is
                // told to fetch one first.
                if (!TextUtils.isEmpty(AppConstants.VERIFY_CODE_MD5)) {
                    // The typed code is hashed and compared with the hash the server returned to
                    // sendCode, so a wrong code is rejected without a network call. For example,
                    // typing 1234 passes only if md5Hex("1234") equals the stored value.
                    String s = DigestUtils.md5Hex(etCode2.getText().toString().trim());
                    if (s.equals(AppConstants.VERIFY_CODE_MD5)) {       //验证码
                        // The passwords are compared after trimming. On a mismatch both fields are
                        // cleared, which also disables the button through the text watchers.
                        if (etPsd2.getText().toString().trim().equals(etPsd.getText().toString().trim())) {
                            resetPassword();
                        } else {
                            ToastUtils.show(this, getString(R.string.input_again));
                            etPsd.setText("");
                            etPsd2.setText("");
                        }
                    } else {
                        ToastUtils.show(this, getString(R.string.str_inputagain));
                        etCode2.setText("");
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.get_code));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to send a code to phone. The reply body is treated as the code's MD5 hash,
     * which onClick later compares against.
     */
    public void sendCode(final String phone, final String type) {
        SendCodeRequest request = new SendCodeRequest(phone, type);
        netManager.getData(ServerApi.Api.SEND_CODE, request, new JsonCallback<Object>(Object.class) {

            @Override
            public void onSuccess(Object object, Call call, Response response) {
                try {
                    // The timer is started before the cast, so even if the cast throws, the resend
                    // link stays locked for 60 s while the stored hash keeps its old value.
                    codeTimer.start();//验证码倒计时
                    AppConstants.VERIFY_CODE_MD5 = (String) object;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrors(String errCode, String err) {
                // On failure only the server message is shown and the timer is not started, so the
                // user can tap again right away.
                ToastUtils.show(ForgetPasswordActivity.this, err);
            }
        });
    }

    private void resetPassword() {
        // startTime lets both callbacks tell whether the 1 s loading delay has already passed.
        final long startTime = System.currentTimeMillis();

        //等待数据,1s后显示LoadingDialog
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dialog if a callback has already cleared loadingVisible, which happens
                // when the reply came back in under a second.
                if (loadingVisible)
                    LoadingDialog.getInstance().show(ForgetPasswordActivity.this);
            }
        }, 1000);

        // The new password is sent as an MD5 hex string, together with the phone number and the
        // code as typed.
        ForgotPSDRequest request = new ForgotPSDRequest(etPhone2.getText().toString(), DigestUtils.md5Hex(etPsd.getText().toString()), etCode2.getText().toString());

        netManager.getData(ServerApi.Api.FORGET_PASSWORD, request, new JsonCallback<LoginResultBean>(LoginResultBean.class) {

            @Override
            public void onSuccess(LoginResultBean response, Call call, Response response2) {
                //1s内返回则不再显示loading,否则关闭loading
                if (System.currentTimeMillis() - startTime < 1000) {
                    // If the reply arrives in under 1 s, the dialog has not been shown yet, so
                    // clearing the flag stops the pending runnable from showing it. For example, a
                    // reply at 400 ms means no dialog appears at all.
                    loadingVisible = false;
                } else {
                    // After 1 s the runnable has already run, so the dialog is dismissed here
                    // instead.
                    LoadingDialog.getInstance().dismiss(ForgetPasswordActivity.this);
                }
                // The credentials are written to ServerApi's static fields first because autoLogin
                // builds its request from them.
                ServerApi.USER_PHONE = etPhone2.getText().toString().trim();
                ServerApi.USER_PASSWORD = DigestUtils.md5Hex(etPsd.getText().toString().trim());
                ServerApi.USER_ID = response.getUserId();
                ServerApi.TOKEN = response.getToken();
                //存储USER_ID、TOKEN、手机号和密码到SP中
                SharedPreferencesUtils.put(ForgetPasswordActivity.this, "user_id", ServerApi.USER_ID);
                SharedPreferencesUtils.put(ForgetPasswordActivity.this, "token", ServerApi.TOKEN);
                SharedPreferencesUtils.put(ForgetPasswordActivity.this, "phone", ServerApi.USER_PHONE);
                SharedPreferencesUtils.put(ForgetPasswordActivity.this, "password", ServerApi.USER_PASSWORD);    //md5加密后
                // cancel stops the ticks without calling onFinish, so tvCode keeps its last
                // countdown text and stays unclickable.
                codeTimer.cancel();
                // Only reached after the credentials have been saved, which the login request
                // depends on.
                autoLogin(); //自动登录
            }

            @Override
            public void onErrors(String errCode, String err) {
                // Applies the same 1 s rule as onSuccess to either suppress or dismiss the loading
                // dialog.
                if (System.currentTimeMillis() - startTime < 1000) {
                    loadingVisible = false;
                } else {
                    LoadingDialog.getInstance().dismiss(ForgetPasswordActivity.this);
                }
                ToastUtils.show(ForgetPasswordActivity.this, err);
                // Clearing the code and both passwords also disables the confirm button through
                // the text watchers.
                etCode2.setText("");
                etPsd.setText("");
                etPsd2.setText("");
                // Calls onFinish directly to restore the resend label and make tvCode clickable
                // again, without cancelling the running timer.
                codeTimer.onFinish();
            }
        });
    }

    //自动登录,修改密码时自动登录
    private void autoLogin() {
        // Logs in with the phone, the hashed password and the token that resetPassword just
        // stored; only onSuccess is overridden here.
        LoginRequest request = new LoginRequest(ServerApi.USER_PHONE, ServerApi.USER_PASSWORD, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.LOGIN, request, new JsonCallback<LoginBean>(LoginBean.class) {

            @Override
            public void onSuccess(LoginBean response, Call call, Response response2) {

                response.getUserId();
                ToastUtils.show(ForgetPasswordActivity.this, "");

                // The repay flag is kept both in ServerApi and in SharedPreferences under
                // "isRrepay".
                ServerApi.ISRREPAY = response.getIsRrepay();
                SharedPreferencesUtils.put(ForgetPasswordActivity.this, "isRrepay", ServerApi.ISRREPAY);
                Bundle bundle = new Bundle();
                // The app is notified of the login before MainActivity is opened with an empty
                // bundle.
                ForgetPasswordActivity.this.app.onUserLogin();
                //登录成功进入主页面
                openPageWithExtras(MainActivity.class, bundle);
                ActivityManager2.getInstance().finishActivity(LoginActivity.class);
                ActivityManager2.getInstance().finishActivity(ForgetPasswordActivity.class);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on the phone, code or first password field scrolls the form to the top, and a
        // touch on the second password field scrolls it to the bottom. Other views do nothing.
        switch (v.getId()) {
            case R.id.et_phone2:
                scrollToTop();
                break;
            case R.id.et_code2:
                scrollToTop();
                break;
            case R.id.et_psd:
                scrollToTop();
                break;
            case R.id.et_psd2:
                scrollToBottom();
                break;
        }
        // Returning false leaves the touch unconsumed, so the EditText still receives it and
        // handles focus as usual.
        return false;
    }

    //滚动到底部
    private void scrollToBottom() {
        // Runs 300 ms after the touch instead of inside it. Scrolling to getHeight() can go past
        // the content, and ScrollView clamps the position to its maximum.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scollView.scrollTo(0, scollView.getHeight());
            }
        }, 300);
    }

    //滚动到顶部
    private void scrollToTop() {
        // Uses the same 300 ms delay as scrollToBottom, scrolling to offset 0 instead.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scollView.scrollTo(0, 0);
            }
        }, 300);
    }

    private void initListeners() {
        tvCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        // The button starts unclickable with the grey background, and only the text watchers below
        // ever make it clickable.
        btnRegister.setClickable(false);
        btnRegister.setBackgroundResource(R.color.btn_background);
        etPhone2.setOnTouchListener(this);
        etCode2.setOnTouchListener(this);
        etPsd.setOnTouchListener(this);
        etPsd2.setOnTouchListener(this);

        etPhone2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                int len1 = s.length();
                // This enable rule is shared by all four watchers: a phone number longer than 10
                // characters, a non-empty code, and both passwords longer than 5. For example, an
                // 11-digit phone, a 4-digit code and two 6-character passwords enable the button.
                if (len1 > 10 && etCode2.getText().length() > 0 && etPsd.getText().length() > 5 && etPsd2.getText().length() > 5) {
                    btnRegister.setClickable(true);
                    btnRegister.setBackgroundResource(R.color.master_color);
                } else {
                    btnRegister.setClickable(false);
                    btnRegister.setBackgroundResource(R.color.btn_background);
                }
            }
        });

        etCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                int len1 = s.length();
                // Applies the same rule from the code field's side. Like the phone watcher, it
                // does not check that the two passwords match.
                if (len1 > 0 && etPhone2.getText().length() > 10 && etPsd.getText().length() > 5 && etPsd2.getText().length() > 5) {
                    btnRegister.setClickable(true);
                    btnRegister.setBackgroundResource(R.color.master_color);
                } else {
                    btnRegister.setClickable(false);
                    btnRegister.setBackgroundResource(R.color.btn_background);
                }
            }
        });

        etPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                int len1 = s.length();
                // Fewer than 6 characters hides the match indicator and disables the button.
                if (len1 > 5) {
                    // The indicator only changes once the second password also has at least 6
                    // characters. Until then, the current indicator and button state are left as
                    // they are.
                    if (etPsd2.getText().length() > 5) {
                        // A match shows the green correct indicator and then applies the full
                        // enable rule. A mismatch shows the red retry indicator and always
                        // disables the button.
                        if (s.toString().trim().equals(etPsd2.getText().toString().trim())) {
                            reminderTv.setText(R.string.correct);
                            reminderTv.setTextColor(getResources().getColor(R.color.green));
                            reminderIv.setImageResource(R.mipmap.ic_lock_r);
                            llReminder.setVisibility(View.VISIBLE);
                            if (etPhone2.getText().length() > 10 && etCode2.getText().length() > 0 && etPsd2.getText().length() > 5) {
                                btnRegister.setClickable(true);
                                btnRegister.setBackgroundResource(R.color.master_color);
                            } else {
                                btnRegister.setClickable(false);
                                btnRegister.setBackgroundResource(R.color.btn_background);
                            }
                        } else {
                            reminderTv.setText(R.string.input_again);
                            reminderTv.setTextColor(getResources().getColor(R.color.red));
                            reminderIv.setImageResource(R.mipmap.ic_lock_w);
                            llReminder.setVisibility(View.VISIBLE);
                            btnRegister.setClickable(false);
                            btnRegister.setBackgroundResource(R.color.btn_background);
                        }
                    }
                } else {
                    llReminder.setVisibility(View.GONE);
                    btnRegister.setClickable(false);
                    btnRegister.setBackgroundResource(R.color.btn_background);
                }
            }
        });

        etPsd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                int len2 = s.length();
                // Mirrors the first password's watcher, except that it shows the indicator as soon
                // as this field reaches 6 characters. If the first password is still shorter, that
                // shows as a mismatch.
                if (len2 > 5) {
                    if (s.toString().trim().equals(etPsd.getText().toString().trim())) {
                        reminderTv.setText(R.string.correct);
                        reminderTv.setTextColor(getResources().getColor(R.color.green));
                        reminderIv.setImageResource(R.mipmap.ic_lock_r);
                        llReminder.setVisibility(View.VISIBLE);
                        if (etPhone2.getText().length() > 10 && etCode2.getText().length() > 0 && etPsd.getText().length() > 5) {
                            btnRegister.setClickable(true);
                            btnRegister.setBackgroundResource(R.color.master_color);
                        } else {
                            btnRegister.setClickable(false);
                            btnRegister.setBackgroundResource(R.color.btn_background);
                        }
                    } else {
                        reminderTv.setText(R.string.input_again);
                        reminderTv.setTextColor(getResources().getColor(R.color.red));
                        reminderIv.setImageResource(R.mipmap.ic_lock_w);
                        llReminder.setVisibility(View.VISIBLE);
                        btnRegister.setClickable(false);
                        btnRegister.setBackgroundResource(R.color.btn_background);
                    }
                } else {
                    llReminder.setVisibility(View.GONE);
                    btnRegister.setClickable(false);
                    btnRegister.setBackgroundResource(R.color.btn_background);
                }
            }
        });
    }

    /**
     * Turns tvCode into a countdown: each tick disables it and shows the remaining seconds, and
     * onFinish restores the resend label, its color and clicking.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvCode.setText(R.string.verify_again);//重新验证
            // Besides the end of the countdown, this is also reached directly from the error path
            // in resetPassword.
            tvCode.setClickable(true);
            tvCode.setTextColor(getResources().getColor(R.color.master_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setClickable(false);
            // Integer division gives whole seconds; for example, 59400 ms left is shown as 59.
            tvCode.setText(getString(R.string.str_send) + millisUntilFinished / 1000 + "");//重发()S
            tvCode.setTextColor(getResources().getColor(R.color.text_grey));
        }
    }
}
