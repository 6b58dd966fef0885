/*
 * Screen for the final step of changing the account phone number: the user types a new number,
 * requests a code, enters it and submits. initView inflates and binds the views, and initData
 * wires the listeners and creates the countdown timer. sendVerifyCode posts the number and, on
 * success, starts the timer and records newPhone. submitNewPhone sends newPhone with the typed
 * code. On success it stores the number in ServerApi.USER_PHONE and preferences, posts a refresh
 * event and closes the screen.
 */
package com.dalribex.ycx.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ChangePhoneSendCodeRequest;
import com.dalribex.ycx.net.result.LoginBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 最后一步
 */

public class ChangePhoneSecondActivity extends BaseActivity {


    @BindView(R.id.act_change_phone_first_text_phone_num)
    EditText mEditNewPhone;
    @BindView(R.id.act_change_phone_first_text_btn_send_code)
    TextView mTextBtnSendCode;
    @BindView(R.id.edit_btn_code)
    EditText mEditBtnCode;
    /**
     * Created in initData. Both network callbacks use it, so they depend on initData having run
     * first.
     */
    private SendCodeTimer countDownTimer;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Holds the trimmed number captured when a code request succeeds. It stays empty until then,
     * and submitNewPhone sends this value rather than the field's current text.
     */
    private String newPhone = "";

    @Override
    protected void initView() {
        setContentView(R.layout.act_change_phone_second);
        // Binding must follow setContentView, because the lookups search the layout it inflates.
        ButterKnife.bind(this);
        initToolbar("验证新手机号");
    }


    @Override
    protected void initData() {
        mTextBtnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
        // Counts down about sixty seconds with one tick per second; SendCodeTimer keeps the send
        // label disabled meanwhile.
        countDownTimer = new SendCodeTimer(60000, 1000);

        mEditBtnCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is clickable only at exactly four characters. For example, three or five
                // characters grey it out again.
                if (s.length() == 4) {
                    mBtnNext.setClickable(true);
                    mBtnNext.setBackgroundResource(R.drawable.btn_radiu_bg_blue);
                } else {
                    mBtnNext.setClickable(false);
                    mBtnNext.setBackgroundResource(R.drawable.btn_radiu_bg_grey);
                }
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNewPhone();
            }
        });
    }

    // 更换手机号码
    private void submitNewPhone() {
        // The code is trimmed, and the phone comes from newPhone, set by the last successful send
        // rather than the edit field.
        ChangePhoneSendCodeRequest request = new ChangePhoneSendCodeRequest(ServerApi.USER_ID,
                ServerApi.TOKEN, newPhone,
                mEditBtnCode.getText().toString().trim());

        netManager.getData(ServerApi.Api.CHANGE_PHONE_UPDATE_NEW_PHONE_URL, request, new JsonCallback(LoginBean.class) {
            @Override
            public void onSuccess(Object json, Call call, Response response) {
                onVerifySuccess((LoginBean) json, call, response);
            }

            @Override
            public void onErrors(String errCode, String message) {
                // Calls the finish handler directly, which resets the label to the resend text and
                // makes it clickable.
                countDownTimer.onFinish();
                ToastUtils.showToast(ChangePhoneSecondActivity.this, message);
            }

            public void onVerifySuccess(LoginBean loginBean, Call call, Response response) {
                // Stops further ticks before the activity finishes.
                countDownTimer.cancel();
                ServerApi.USER_PHONE = newPhone;
                // The new number is saved under AppConstants.KEY_USER_PHONE in addition to the
                // in-memory value.
                SharedPreferencesUtils.put(ChangePhoneSecondActivity.this, AppConstants.KEY_USER_PHONE, ServerApi.USER_PHONE);
                ToastUtils.showToast(ChangePhoneSecondActivity.this, "更换成功");
                // Lets subscribers to this event reload user info with the changed phone.
                EventBus.getDefault().post(new MessageEvent("event_bus_refresh_user_info", 1));
                ChangePhoneSecondActivity.this.finish();
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // The number is sent untrimmed here, while newPhone is stored trimmed after success.
        ChangePhoneSendCodeRequest request = new ChangePhoneSendCodeRequest(
                ServerApi.USER_ID,
                ServerApi.TOKEN,
                mEditNewPhone.getText().toString());

        netManager.getData(ServerApi.Api.CHANGE_PHONE_SEND_CODE_URL, request, new JsonCallback(LoginBean.class) {
            @Override
            public void onSuccess(Object json, Call call, Response response) {
                onSendCodeSuccess((LoginBean) json, call, response);
            }

            @Override
            public void onErrors(String errCode, String message) {
                ToastUtils.showToast(ChangePhoneSecondActivity.this, message);
            }

            public void onSendCodeSuccess(LoginBean loginBean, Call call, Response response) {
                // The first tick disables the label, preventing repeated requests during the
                // countdown.
                countDownTimer.start();
                ToastUtils.showToast(ChangePhoneSecondActivity.this, "发送验证码成功");
                // Read when the response arrives, so an edit made while the request was in flight
                // is what gets captured.
                newPhone = mEditNewPhone.getText().toString().trim();
            }
        });
    }


    /**
     * 发送中   定时器
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the resend text, clickability and the master colour once the countdown
            // ends.
            mTextBtnSendCode.setText(R.string.verify_again);
            mTextBtnSendCode.setClickable(true);
            mTextBtnSendCode.setTextColor(getResources().getColor(R.color.master_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTextBtnSendCode.setClickable(false);
            // Integer division drops the remainder. For example, 42500 ms left gives 42, so the
            // label reads the send string followed by "42s".
            mTextBtnSendCode.setText(getString(R.string.str_send) + millisUntilFinished / 1000 + "s");
            mTextBtnSendCode.setTextColor(getResources().getColor(R.color.text_grey));
        }
    }

}
