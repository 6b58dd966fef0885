/*
 * First step of changing the phone number: shows the current number, requests an SMS code for it
 * and checks the code the user types. A 60-second countdown on the send button starts only after
 * the server accepts the send request. The next button is enabled only for a four-character code.
 * A confirmed code opens ChangePhoneSecondActivity, closes this screen and stops the countdown.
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
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ChangePhoneSendCodeRequest;
import com.dalribex.ycx.net.result.LoginBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ChangePhoneFirstActivity extends BaseActivity{
    @BindView(R.id.act_change_phone_first_text_phone_num)
    TextView mTextPhoneNum;
    @BindView(R.id.act_change_phone_first_text_btn_send_code)
    TextView mTextBtnSendCode;
    @BindView(R.id.edit_btn_code)
    EditText mEditBtnCode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Created in initData, started by each successful send and cancelled once the code is
     * confirmed.
     */
    private SendCodeTimer countDownTimer;

    @Override
    protected void initView() {
        setContentView(R.layout.act_change_phone_first);
        ButterKnife.bind(this);
        initToolbar("更换手机号");

    }

    @Override
    protected void initData() {
        // Both requests read the phone number back from this text view, so it is the number that
        // gets the code.
        mTextPhoneNum.setText(ServerApi.USER_PHONE);
        mTextBtnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSmsCode();
            }
        });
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
                // Exactly four characters enables the button; three or five keep it disabled and
                // grey.
                if (s.length() == 4){
                    mBtnNext.setEnabled(true);
                    mBtnNext.setBackgroundResource(R.drawable.btn_radiu_bg_blue);
                }else {
                    mBtnNext.setEnabled(false);
                    mBtnNext.setBackgroundResource(R.drawable.btn_radiu_bg_grey);
                }

            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmCode();
            }
        });
    }

    private void confirmCode() {
        // Both callbacks dismiss this dialog, so it covers the whole round trip.
        LoadingDialog.getInstance().show(this);
        // Uses the same request type as sending, with the trimmed typed code as an extra argument.
        ChangePhoneSendCodeRequest request = new ChangePhoneSendCodeRequest(ServerApi.USER_ID,ServerApi.TOKEN,mTextPhoneNum.getText().toString(),mEditBtnCode.getText().toString().trim());
        netManager.getData(ServerApi.Api.CHANGE_PHONE_CONFIRM_CODE_URL,request,new JsonCallback<Object>(Object.class){

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                LoadingDialog.getInstance().dismiss();
                openPage(ChangePhoneSecondActivity.class);
                finish();
                // Cancelling stops further ticks, which would otherwise keep updating the send
                // button of this finished screen.
                countDownTimer.cancel();

            }

            @Override
            public void onErrors(String code, String msg) {
                LoadingDialog.getInstance().dismiss();
                ToastUtils.show(ChangePhoneFirstActivity.this,msg);
            }
        });
    }

    private void sendSmsCode() {
        // No dialog is shown here. The countdown starts only in the success callback, so a failed
        // send leaves the button clickable for another try.
        ChangePhoneSendCodeRequest request = new ChangePhoneSendCodeRequest(ServerApi.USER_ID,ServerApi.TOKEN,mTextPhoneNum.getText().toString());
        netManager.getData(ServerApi.Api.CHANGE_PHONE_SEND_CODE_URL, request,
                new JsonCallback(LoginBean.class) {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        // The callback is built untyped with LoginBean.class, so the result
                        // arrives as Object and is cast back here.
                        handleSendSuccess((LoginBean) o,call, response);
                    }

                    public void handleSendSuccess(LoginBean loginBean, Call call, Response response){
                        ToastUtils.show(ChangePhoneFirstActivity.this,"发送验证码成功");
                        countDownTimer.start();
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        ToastUtils.show(ChangePhoneFirstActivity.this, msg);
                    }
                });
    }

    /**
     * An inner class so it can reach the send button; every tick keeps that button unclickable
     * while counting.
     */
    class SendCodeTimer extends CountDownTimer{
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button becomes clickable again with the retry text.
            mTextBtnSendCode.setText(R.string.verify_again);
            mTextBtnSendCode.setClickable(true);
            mTextBtnSendCode.setTextColor(getResources().getColor(R.color.master_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTextBtnSendCode.setClickable(false);
            // Remaining time is shown in whole seconds by integer division. For example, 59400 ms
            // left gives 59, so the label ends in "59s".
            mTextBtnSendCode.setText(getString(R.string.str_send) + millisUntilFinished / 1000 + "s");
            mTextBtnSendCode.setTextColor(getResources().getColor(R.color.text_grey));
        }
    }
}
