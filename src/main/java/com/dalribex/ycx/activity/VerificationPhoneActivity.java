/*
 * Verification screen that asks SendCodeUtils to send a code to the phone given in the extras. It
 * keeps the confirm button disabled until more than three characters are typed, then compares the
 * MD5 hex of the trimmed input with a stored constant. On a match, the phone, password, user id
 * and token from the intent go into ServerApi's static fields and shared preferences, and a
 * home-refresh broadcast is sent. The screen then either closes itself and the login screen, when
 * the "isMapFindCar" flag is set, or opens the main screen. On a mismatch it shows a toast and
 * empties the field.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.utils.SendCodeUtils;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.utils.PrefsUtils;
import com.garsanex.utils.ToastUtils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 验证手机
 */

public class VerificationPhoneActivity extends BaseActivity {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Copied from the launching intent; each falls back to an empty string when its key is
     * missing.
     */
    private String phone,password,userId,token;

    @Override
    protected void initData() {
        phone = getIntent().getExtras().getString("phone","");
        password = getIntent().getExtras().getString("password","");
        userId = getIntent().getExtras().getString("user_id","");
        token = getIntent().getExtras().getString("token","");
        // The code request goes out as soon as data is initialised, with "2" passed through as
        // given.
        SendCodeUtils.sendCode(VerificationPhoneActivity.this,netManager,phone,"2");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_verification_phone);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.str_verification));
        setToolbarColor(getResources().getColor(R.color.white));

        initConfirmButton();
    }

    /**
     * 输入后才可点下一步
     */
    private void initConfirmButton() {
        btnConfirm.setOnClickListener(this);
        // Starts disabled; only afterTextChanged enables it.
        btnConfirm.setClickable(false);
        btnConfirm.setBackgroundResource(R.color.btn_background);

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Enables the button from four characters up: "123" leaves it grey and
                // unclickable, "1234" makes it clickable with the master colour.
                if (editable.length() > 3){
                    btnConfirm.setClickable(true);
                    btnConfirm.setBackgroundResource(R.color.master_color);
                }else {
                    btnConfirm.setClickable(false);
                    btnConfirm.setBackgroundResource(R.color.btn_background);
                }
            }
        });

    }


    /**
     * 子类点击事件
     */
    @Override
    public void onClick(View v) {
        // Lets the base class handle its own views first, then dispatches on this screen's ids.
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_confirm:
                // Trimming before hashing means surrounding spaces do not affect the comparison.
                if (DigestUtils.md5Hex(etCode.getText().toString().trim()).equals(AppConstants.VERIFY_CODE_MD5)){


                    //存在sharedPreference中
                    ServerApi.USER_PHONE = phone;
                    ServerApi.USER_PASSWORD = password;
                    ServerApi.USER_ID = userId;
                    ServerApi.TOKEN = token;
                    // The same four values set in ServerApi above are persisted here.
                    SharedPreferencesUtils.put(VerificationPhoneActivity.this, "user_id",userId);
                    SharedPreferencesUtils.put(VerificationPhoneActivity.this, "token",token);
                    SharedPreferencesUtils.put(VerificationPhoneActivity.this, "phone", phone);
                    SharedPreferencesUtils.put(VerificationPhoneActivity.this, "password", password);

                    // Tells any registered receiver of this action to refresh the home screen.
                    Intent intent = new Intent();
                    intent.setAction(AppConstants.ACTION_REFRESH_HOME);
                    intent.putExtra("refreshHome", true);
                    sendBroadcast(intent);

                    //从地图进入登录界面登录成功后，跳回地图界面
                    if (preferences.getBoolean("isMapFindCar",false)) {
                        // Clears the flag so the next login takes the normal route to the main
                        // screen.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("isMapFindCar", false);
                        PrefsUtils.save(editor);

                        // Closes this screen and the login screen, returning the user to whatever
                        // lies beneath them.
                        ActivityManager2.getInstance().finishActivity(this);
                        ActivityManager2.getInstance().finishActivityByClass(LoginActivity.class);

                    }else {
                        // Without the flag, a successful verification always continues to the main
                        // screen.
                        openPage(MainActivity.class);
                    }

                }else {
                     ToastUtils.show(VerificationPhoneActivity.this, getString(R.string.str_inputagain));
                    // Emptying the field fires afterTextChanged with length 0, which disables the
                    // button again.
                    etCode.setText("");
                }
                break;
        }
    }
}
