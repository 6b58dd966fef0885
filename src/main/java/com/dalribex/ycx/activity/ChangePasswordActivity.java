/*
 * Screen where a logged-in user enters the old password once and the new one twice, then submits a
 * change request. Text watchers on the three fields enable the change button only when every field
 * holds at least six characters and the two new entries match, and they show a match or mismatch
 * hint row. A click rechecks the match and sends MD5 hashes of the old and new passwords with the
 * stored user ID and token. On success the new hash is saved in ServerApi and in shared
 * preferences, and this screen and the settings screen are closed. The showLoading flag
 * coordinates the delayed loading dialog with the response.
 */
package com.dalribex.ycx.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ModifyPSDRequest;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.et_psd_old)
    EditText etPsdOld;
    @BindView(R.id.et_psd_new)
    EditText etPsdNew;
    @BindView(R.id.et_new_psd_again)
    EditText etNewPsdAgain;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.reminder_tv2)
    TextView reminderTv;
    @BindView(R.id.reminder_iv2)
    ImageView reminderIv;
    @BindView(R.id.ll_reminder2)
    LinearLayout llReminder;
    /**
     * Read by the delayed task in submitPasswordChange and cleared by a callback that arrives
     * within one second, so a fast reply never shows the dialog.
     */
    private boolean showLoading = true;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, since binding looks the views up in it.
        // setListeners then relies on those bound fields.
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.str_change));
        setToolbarColor(getResources().getColor(R.color.white));
        setListeners();
    }

    @Override
    protected void initData() {
    }

    /**
     * Only the change button is handled here; the text fields are also registered with this
     * listener, but their IDs match no case.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_change:
                // Both new entries are trimmed before comparing, so "abc123 " and "abc123" count
                // as equal. Emptying both fields on a mismatch also fires their watchers, which
                // hide the hint and disable the button.
                if (etPsdNew.getText().toString().trim().equals(etNewPsdAgain.getText().toString().trim())) {
                    submitPasswordChange();
                } else {
                    ToastUtils.show(this, getResources().getString(R.string.input_again));
                    etPsdNew.setText("");
                    etNewPsdAgain.setText("");
                }
                break;
        }
    }

    private void submitPasswordChange() {
        // The start time lets both callbacks tell whether the one-second delay has already passed.
        final long startTime = System.currentTimeMillis();
        // the loading dialog only appears if the request takes longer than a second
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A fast response has already set showLoading to false by now. For example, a
                // reply at 400 ms means this task, firing at 1000 ms, shows nothing.
                if (showLoading) {
                    LoadingDialog.getInstance().show(ChangePasswordActivity.this);
                }
            }
        }, 1000);
        // Both passwords are sent as lowercase hex MD5 digests of the untrimmed field text. The
        // new one is taken from the confirmation field, which the click check found equal after
        // trimming.
        ModifyPSDRequest request = new ModifyPSDRequest(ServerApi.USER_ID, ServerApi.TOKEN, DigestUtils.md5Hex(etPsdOld.getText().toString()), DigestUtils.md5Hex(etNewPsdAgain.getText().toString()));
        netManager.getData(ServerApi.Api.CHANGE_PASSWORD, request, new JsonCallback<Object>(Object.class) {

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                // A reply within one second only needs to stop the pending dialog. A later reply,
                // for example at 1500 ms, finds the dialog already shown at 1000 ms and dismisses
                // it.
                if ((System.currentTimeMillis() - startTime) < 1000) {
                    showLoading = false;
                } else {
                    LoadingDialog.getInstance().dismiss(ChangePasswordActivity.this);
                }
                CommonUtils.UmengMap(ChangePasswordActivity.this, "btn_sidebar_systemSettings_modifypwd_confirm", "userid", ServerApi.USER_ID);
                ToastUtils.show(ChangePasswordActivity.this,"修改密码成功");
                // The stored value is the same hash that was sent, so later readers of
                // ServerApi.USER_PASSWORD or the saved preference see the new password.
                ServerApi.USER_PASSWORD = DigestUtils.md5Hex(etNewPsdAgain.getText().toString());
                SharedPreferencesUtils.put(ChangePasswordActivity.this, AppConstants.SP_KEY_PASSWORD, ServerApi.USER_PASSWORD);
                ActivityManager2.getInstance().finishActivity(ChangePasswordActivity.this);
                // Closes the settings screen as well as this one.
                ActivityManager2.getInstance().finishActivityByClass(SettingActivity.class);
            }

            @Override
            public void onErrors(String code, String msg) {
                // Uses the same timing rule as onSuccess. The server's message is shown as is, and
                // the fields keep their text for another try.
                if ((System.currentTimeMillis() - startTime) < 1000) {
                    showLoading = false;
                } else {
                    LoadingDialog.getInstance().dismiss(ChangePasswordActivity.this);
                }
                ToastUtils.show(ChangePasswordActivity.this, msg);
            }
        });
    }

    private void setListeners() {
        etPsdOld.setOnClickListener(this);
        etPsdNew.setOnClickListener(this);
        etNewPsdAgain.setOnClickListener(this);
        btnChange.setOnClickListener(this);
        // Setting a click listener makes a view clickable, so the button is disabled again
        // afterwards and starts greyed out until a watcher enables it.
        btnChange.setClickable(false);
        btnChange.setBackgroundResource(R.color.btn_background);
        etPsdOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The old-password field only checks lengths: more than five characters in each of
                // the three fields (at least six) enables the button. Whether the new entries
                // match is left to their own watchers and the click handler.
                if (s.length() > 5 && etPsdNew.getText().length() > 5 && etNewPsdAgain.getText().length() > 5) {
                    btnChange.setClickable(true);
                    btnChange.setBackgroundResource(R.color.master_color);
                } else {
                    btnChange.setClickable(false);
                    btnChange.setBackgroundResource(R.color.btn_background);
                }
            }
        });
        etPsdNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When this field is long enough but the confirmation field is not, the hint and
                // button are left as they were.
                if (s.length() > 5) {
                    if (etNewPsdAgain.getText().length() > 5) {
                        if (s.toString().trim().equals(etNewPsdAgain.getText().toString().trim())) {
                            reminderTv.setText(getResources().getString(R.string.correct));
                            reminderTv.setTextColor(getResources().getColor(R.color.green));
                            reminderIv.setImageResource(R.mipmap.ic_lock_r);
                            llReminder.setVisibility(View.VISIBLE);
                            // A match alone is not enough; the button also needs the old password
                            // to be longer than five characters.
                            if (etPsdOld.getText().length() > 5 && etNewPsdAgain.getText().length() > 5) {
                                btnChange.setClickable(true);
                                btnChange.setBackgroundResource(R.color.master_color);
                            } else {
                                btnChange.setClickable(false);
                                btnChange.setBackgroundResource(R.color.btn_background);
                            }
                        } else {
                            reminderTv.setText(getResources().getString(R.string.input_again));
                            reminderTv.setTextColor(getResources().getColor(R.color.red));
                            reminderIv.setImageResource(R.mipmap.ic_lock_w);
                            llReminder.setVisibility(View.VISIBLE);
                            btnChange.setClickable(false);
                            btnChange.setBackgroundResource(R.color.btn_background);
                        }
                    }
                } else {
                    // Five or fewer characters hides the hint and disables the button, whatever
                    // the other fields hold.
                    llReminder.setVisibility(View.GONE);
                    btnChange.setClickable(false);
                    btnChange.setBackgroundResource(R.color.btn_background);
                }
            }
        });
        etNewPsdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the new-password watcher, this compares as soon as this field passes five
                // characters, whatever the length of the new-password field.
                if (s.length() > 5) {
                    if (s.toString().trim().equals(etPsdNew.getText().toString().trim())) {
                        reminderTv.setText(getResources().getString(R.string.correct));
                        reminderTv.setTextColor(getResources().getColor(R.color.green));
                        reminderIv.setImageResource(R.mipmap.ic_lock_r);
                        llReminder.setVisibility(View.VISIBLE);
                        if (etPsdOld.getText().length() > 5 && etPsdNew.getText().length() > 5) {
                            btnChange.setClickable(true);
                            btnChange.setBackgroundResource(R.color.master_color);
                        } else {
                            btnChange.setClickable(false);
                            btnChange.setBackgroundResource(R.color.btn_background);
                        }
                    } else {
                        reminderTv.setText(getResources().getString(R.string.input_again));
                        reminderTv.setTextColor(getResources().getColor(R.color.red));
                        reminderIv.setImageResource(R.mipmap.ic_lock_w);
                        llReminder.setVisibility(View.VISIBLE);
                        btnChange.setClickable(false);
                        btnChange.setBackgroundResource(R.color.btn_background);
                    }
                } else {
                    llReminder.setVisibility(View.GONE);
                    btnChange.setClickable(false);
                    btnChange.setBackgroundResource(R.color.btn_background);
                }
            }
        });


    }
}
