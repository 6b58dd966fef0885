/*
 * Shows a wallet screen with the withdrawable balance, the recharge bonus and either a deposit
 * figure or a wishes count, and sends its buttons through server checks before opening recharge,
 * detail, payment or credit-score pages. initView reads stored deposit flags to style and show the
 * buttons, initData checks the Alipay credit authorization, and onResume and onRestart reload the
 * wallet figures. Each wallet load fills walletBean and depositText, which the withdraw click, its
 * dialog and its request read later. Authorization runs the Alipay AuthTask on a worker thread and
 * hands the result to messageHandler on the main thread. loadWalletData and extractMargin share
 * the loadingShown flag with a loading dialog that appears after a one-second delay.
 */
package com.dalribex.ycx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.AuthTask;
import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AliAuthInfo;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.request.WithDrawRequest;
import com.dalribex.ycx.net.result.AliAuthHint;
import com.dalribex.ycx.net.result.AliScore;
import com.dalribex.ycx.net.result.DepositBean;
import com.dalribex.ycx.net.result.StatusBean;
import com.dalribex.ycx.net.result.WalletBean;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的钱包:包含可提现余额，充值优惠，保证金，保证金缴纳及提领按钮
 */

public class WalletActivity extends BaseActivity {

    @BindView(R.id.btn_recharge_money)
    Button btnRechargeMoney;//充值出行费
    @BindView(R.id.btn_recharge_margin)
    Button btnRechargeMargin;//充值保证金
    @BindView(R.id.tv_btn_margin_get)
    TextView mTvBtnMarginGet;//保证金提领按钮
    @BindView(R.id.tv_crash_money)
    TextView tvCrashMoney;//可提现余额
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;//充值优惠
    @BindView(R.id.tv_margin)
    TextView tvMargin;//保证金
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_get_deposit)
    LinearLayout mLlGetDeposit;
    @BindView(R.id.ll_wishes)
    LinearLayout llWishes;
    @BindView(R.id.ll_deposit_count)
    LinearLayout ll_deposit_count;
    @BindView(R.id.tv_wishes)
    TextView tvWishes;

    @BindView(R.id.act_wallet_text_auth_hint)
    TextView mTextAuthHint;

    @BindView(R.id.act_wallet_layout_auth)
    RelativeLayout mLayoutAuth;

    /**
     * 1 shows the wishes row and wish texts instead of the deposit count row; refreshed on every
     * successful wallet load.
     */
    private int isWish;
    /**
     * Last wallet result, null until a load succeeds; its deposit is the amount sent when
     * withdrawing.
     */
    private WalletBean walletBean;

    /**
     * Stored "DepositType" value; 2 hides the deposit withdraw row and the margin recharge button
     * and shows the minimum first-recharge hint instead.
     */
    private int depositType;
    /**
     * Formatted deposit from the last wallet load; stays null before any load, and the withdraw
     * click parses it to decide whether the dialog opens.
     */
    private String depositText;
    private ImageView ivChargeHint;
    /**
     * Stored flag read once in initView; 0 gives the travel-fee recharge button its inactive
     * colour, but the button stays clickable and the server check in onRechargeMoneyClick decides
     * what happens.
     */
    private int haveDeposit;
    /**
     * Read by the delayed task that shows the loading dialog; a response arriving within one
     * second sets it false so that task shows nothing.
     */
    private boolean loadingShown = true;
    private boolean isWaiting = false;
    /**
     * 0 makes the withdraw button grey and unclickable whatever the status or deposit amount.
     */
    private int canPresent;

    @Override
    protected void initView() {

        // ButterKnife.bind must follow setContentView so the annotated fields find their views in
        // the inflated layout; setListeners below relies on them being non-null.
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.personal_wallet));
        setToolbarColor(getResources().getColor(R.color.white));
        setListeners();
        setRightText(getString(R.string.str_details));
        // The stored value is cast to int, so the preference must have been saved as an integer;
        // the default 0 covers a missing key.
        haveDeposit = (int) SharedPreferencesUtils.get(WalletActivity.this, "haveDeposit", 0);
        if (haveDeposit == 0) {
            btnRechargeMoney.setBackgroundColor(getResources().getColor(R.color.red_click_false));
        } else {
            btnRechargeMoney.setBackgroundColor(getResources().getColor(R.color.red_light));
        }
        // This image is not a bound field and is looked up by hand; its clicks reach onClick,
        // which shows the deposit explanation.
        ivChargeHint = (ImageView) findViewById(R.id.iv_conduction_for_charge);
        ivChargeHint.setOnClickListener(this);
        // Colours the right-hand toolbar text set a few lines above.
        rightText.setTextColor(getResources().getColor(R.color.master_color));
        // 充值保证金按钮控制逻辑
        depositType = (int) SharedPreferencesUtils.get(WalletActivity.this, "DepositType", 0);
        // Type 2 leaves only a text hint: the stored "minimumMoney" string, default "0", goes
        // through formatMoney and is shown as the minimum first recharge.
        if (2 == depositType) {
            mLlGetDeposit.setVisibility(View.GONE);
            btnRechargeMargin.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            String minimumMoney = CommonUtils2.formatMoney(preferences.getString("minimumMoney", "0"));
            tvHint.setText("注：首次充值金额不低于" + minimumMoney + "元");
        } else {
            mLlGetDeposit.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);
            btnRechargeMargin.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 注册监听
     */
    private void setListeners() {
        btnRechargeMoney.setOnClickListener(this);
        btnRechargeMargin.setOnClickListener(this);
        mTvBtnMarginGet.setOnClickListener(this);
        mLayoutAuth.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; ids not listed in the switch fall through with no
        // effect here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_recharge_money://充值出行费
                onRechargeMoneyClick();
                break;
            case R.id.btn_recharge_margin://充值保证金
                CommonUtils.UmengMap(WalletActivity.this, "btn_sidebar_wallet_rechargeMargin", "userid", ServerApi.USER_ID);
                rechargeMargin();
                break;
            case R.id.tv_right://充值明细
                MobclickAgent.onEvent(this, "btn_sidebar_wallet_detail");
                openPage(RechargeDetailsActivity.class);
                break;
            case R.id.act_wallet_layout_auth://点击信用授权
                startAliAuth();
                break;
            case R.id.tv_btn_margin_get://点击保证金提领
                MobclickAgent.onEvent(this, "get_Deposit");
                /**保证金提款金额 是否为0:为0无法提取*/
                if (null != depositText && Double.parseDouble(depositText) > 0) {
                    showExtractDialog();
                }
                break;
            case R.id.iv_conduction_for_charge:
                showDepositTip();
                break;
        }

    }

    /**
     * 提示文本
     */
    private void showDepositTip() {
        MobclickAgent.onEvent(this, "btn_sidebar_wallet_mark");
        // The stored text is read with the explanation title as its default, so the dialog appears
        // with that title text even when the key is absent.
        String boundMessage = SharedPreferencesUtils.get(this, "boundMessage", "保证金说明").toString();
        if (null != boundMessage && !TextUtils.isEmpty(boundMessage)) {
            // Not cancelable, so only the confirm button closes it; the dismiss is posted half a
            // second later on a Handler created on the main thread.
            AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).setMessage(boundMessage)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 500);
                        }
                    }).create();

            dialog.show();
        }
    }

    /**
     * 转向信用分页面
     */
    private void showCreditScore(int creditScore) {
        // Hides the authorization row before leaving, so it stays hidden on return until
        // checkAuthStatus runs again.
        mLayoutAuth.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putInt("creditScore", creditScore);
        openPageWithExtras(CreditScoreActivity.class, bundle);
    }

    /**
     * 开始支付宝授权
     */
    private void startAliAuth() {

        // The server response is turned into a string and passed to AuthTask as its authorization
        // info.
        netManager.getData(ServerApi.Api.ALI_AUTHORIZATION_URL, new Object(), new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                final String authInfo = data.toString();
                Runnable authRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // authV2 blocks until the Alipay flow returns, which is why it runs on its
                        // own thread and reports back through messageHandler instead of touching
                        // views.
                        AuthTask task = new AuthTask(WalletActivity.this);
                        Map<String, String> result = task.authV2(authInfo, true);
                        Message msg = new Message();
                        // what = 2 is the only code messageHandler acts on; the result map travels
                        // in obj.
                        msg.what = 2;
                        msg.obj = result;
                        messageHandler.sendMessage(msg);
                    }
                };
                Thread authThread = new Thread(authRunnable);
                authThread.start();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    // 解析支付宝授权结果，成功时上传授权码并获取信用分
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // The result map is read through its string form by position: characters 14 to
                    // 17 are compared with "9000", and a shorter string makes substring throw.
                    String response = msg.obj.toString();

                    String substring = response.substring(14, 18);
                    LogUtils.d("截取：" + substring);
                    // Any other value is dropped with only the log line above and no message to
                    // the user.
                    if (substring.equals("9000")) {
                        // The code is the text after "auth_code=" (the +10 skips those ten
                        // characters) up to the last "&scope"; without "&scope" lastIndexOf gives
                        // -1 and substring throws.
                        String authCode = response.substring(response.indexOf("auth_code=") + 10, response.lastIndexOf("&scope"));
                        AliAuthInfo aliAuthInfo = new AliAuthInfo(authCode, ServerApi.USER_ID);

                        // Uploads the code with the current user id; on success the score page
                        // opens and the auth row is hidden, while errors are left to
                        // JsonCallback's own handling.
                        netManager.getData(ServerApi.Api.PUSH_ALI_INFO_URL, aliAuthInfo, new JsonCallback<AliScore>(AliScore.class) {
                            @Override
                            public void onSuccess(AliScore score, Call call, Response response) {
                                showCreditScore(score.getScore());
                            }
                        });
                    }

                    break;
            }
        }
    };

    /**
     * 充值出行费：未缴纳保证金时提示缴纳，否则跳转充值页面
     */
    private void onRechargeMoneyClick() {
        // With no user id both fields are sent as empty strings, so the token is left out as well.
        UserRequest userRequest = new UserRequest(
                TextUtils.isEmpty(ServerApi.USER_ID) ? "" : ServerApi.USER_ID,
                TextUtils.isEmpty(ServerApi.USER_ID) ? "" : ServerApi.TOKEN);

        netManager.getData(ServerApi.Api.GET_SUPPORT, userRequest,
                new JsonCallback<StatusBean>(StatusBean.class) {
                    @Override
                    public void onSuccess(StatusBean msgBody, Call call, Response response) {
                        if (null != msgBody) {
                            // 0 shows the pay-deposit toast, 1 logs the event and opens the
                            // recharge page; any other value, like a null body, does nothing.
                            int state = msgBody.getHaveDeposit();
                            switch (state) {
                                case 0:
                                    ToastUtils.show(WalletActivity.this, getResources().getString(R.string.need_pay_deposit));
                                    break;
                                case 1:
                                    Map<String, String> map = new HashMap<>();
                                    map.put("userid", ServerApi.USER_ID);
                                    MobclickAgent.onEvent(WalletActivity.this, "btn_sidebar_wallet_rechargeBalance", map);
                                    //跳转充值页面
                                    openPage(RechargeMoneyActivity.class);
                                    break;
                            }
                        }
                    }


                    @Override
                    public void onErrors(String errorCode, String msg) {
                        // Failures are only logged; the user sees no message.
                        LogUtils.log("initStatus---" + msg);
                    }

                });
    }

    /**
     * 充值保证金
     * 无需缴纳保证金（免保证金用户）,点击提示文字
     */
    private void rechargeMargin() {
        //判断是否免保证金
        UserRequest userRequest = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        // Asks the server for the deposit amount and prompts before deciding whether the margin
        // payment page may open.
        netManager.getData(ServerApi.Api.GET_MARGIN_NUM_NEW, userRequest,
                new JsonCallback<DepositBean>(DepositBean.class) {
                    @Override
                    public void onSuccess(DepositBean msgBody, Call call, Response response) {
                        if (null != msgBody) {
                            // The bond is compared as text, so only a value whose string form is
                            // exactly "0.0" counts as deposit-free.
                            String tip = "" + msgBody.getBond();
                            // Both prompts are saved before branching, so they are stored even for
                            // deposit-free users.
                            SharedPreferencesUtils.put(WalletActivity.this, "WISHES_FOR_DEPOSIT_MSG", msgBody.getPrompt());
                            SharedPreferencesUtils.put(WalletActivity.this, "WISHES_TIP", msgBody.getWishPayPrompt());
                            if (tip.equals("0.0")) {
                                ToastUtils.show(WalletActivity.this, "您是免保证金用户,无需充值保证金");
                            } else {
                                String tip1 = msgBody.getTip();
                                // A null or empty tip opens the payment page tagged with this
                                // activity's name; otherwise the server's tip is shown and no page
                                // opens.
                                if (tip1 == null || TextUtils.isEmpty(tip1)) {
                                    //跳转充值页
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tag", "WalletActivity");
                                    openPageWithExtras(RechargePayActivity.class, bundle);
                                } else {
                                    //提示服务端返回的信息
                                    ToastUtils.show(WalletActivity.this, tip1);
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrors(String errorCode, String msg) {
                        ToastUtils.show(WalletActivity.this, msg);
                    }
                });

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads after the activity was stopped; onResume, which follows onRestart in the
        // lifecycle, loads the wallet as well.
        loadWalletData();
    }

    @Override
    protected void initData() {
        // Only the authorization check runs here; wallet figures come from onResume.
        checkAuthStatus();
    }

    private void checkAuthStatus() {
        UserRequest authRequest = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.CHECK_IS_AUTH_URL, authRequest, new JsonCallback<AliAuthHint>(AliAuthHint.class) {
            @Override
            public void onSuccess(AliAuthHint aliAuthHint, Call call, Response response) {
                // State 0 shows the authorization row with the server's prompt; any other state
                // hides it.
                if (aliAuthHint.getState() == 0) {
                    mLayoutAuth.setVisibility(View.VISIBLE);
                    mTextAuthHint.setText(aliAuthHint.getPrompt());
                } else {
                    mLayoutAuth.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                ToastUtils.show(WalletActivity.this, msg);
            }
        });
    }

    /**
     * 网路请求获取账户信息
     */
    private void loadWalletData() {
        // Start time for the one-second rule: a response after 400 ms sets loadingShown false, so
        // the task at 1000 ms shows nothing; a response after 1500 ms finds the dialog already
        // shown and dismisses it.
        final long startTime = System.currentTimeMillis();
        // 请求超过1秒仍未返回时才显示加载框
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingShown) {
                    LoadingDialog.getInstance().show(WalletActivity.this);
                }
            }
        }, 1000);

        UserRequest request = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_WALLET_DATA, request,
                new JsonCallback<WalletBean>(WalletBean.class) {
                    @Override
                    public void onSuccess(WalletBean msgBody, Call call, Response response) {
                        // Same one-second rule as the delayed task above; the diff decides between
                        // suppressing the dialog and closing it.
                        long diff = System.currentTimeMillis() - startTime;
                        if (diff < 1000) {
                            loadingShown = false;
                        } else {
                            LoadingDialog.getInstance().dismiss(WalletActivity.this);
                        }
                        walletBean = msgBody;
                        if (walletBean != null) {
                            // Amounts are turned into strings and formatted, each prefixed with
                            // the money string resource.
                            tvCrashMoney.setText(getString(R.string.money) + CommonUtils2.formatMoney("" + walletBean.getTotalFee()));
                            tvDiscountMoney.setText(getString(R.string.money) + CommonUtils2.formatMoney("" + walletBean.getBlockedFee()));
                            // Kept in a field because the withdraw click parses this same text.
                            depositText = CommonUtils2.formatMoney("" + walletBean.getDeposit());
                            tvMargin.setText(depositText);
                            tvWishes.setText(walletBean.getWishCount() + "");
                            isWish = walletBean.getIsWish();
                            canPresent = walletBean.getIsCanPresent();
                            // In both modes canPresent 0 locks the button; otherwise status 1
                            // shows the in-progress text and locks it, and any other status
                            // enables it only when the deposit is above zero. Wish mode uses the
                            // wish texts and the unimportant-text colour for in-progress, deposit
                            // mode the margin texts and gray.
                            if (isWish == 1) {
                                llWishes.setVisibility(View.VISIBLE);
                                ll_deposit_count.setVisibility(View.GONE);
                                if (canPresent == 0) {
                                    mTvBtnMarginGet.setTextColor(getResources().getColor(R.color.color_text_unimportant));
                                    mTvBtnMarginGet.setText(R.string.str_wishes_get);
                                    // setClickable(false) stops clicks reaching onClick, so the
                                    // withdraw dialog cannot open from this state.
                                    mTvBtnMarginGet.setClickable(false);
                                } else {
                                    mTvBtnMarginGet.setTextColor(getResources().getColor(R.color.master_color));
                                    // Enabled first, then possibly locked again below depending on
                                    // status and deposit amount.
                                    mTvBtnMarginGet.setClickable(true);
                                    if (walletBean.getStatus() == 1) {//正在处理中
                                        mTvBtnMarginGet.setText(R.string.str_wishes_dealwith);
                                        mTvBtnMarginGet.setTextColor(getResources().getColor(R.color.color_text_unimportant));
                                        mTvBtnMarginGet.setClickable(false);
                                    } else {
                                        mTvBtnMarginGet.setText(R.string.str_wishes_get);
                                        // The deposit is stringified and converted back to a
                                        // number; zero or a negative value leaves nothing to
                                        // withdraw.
                                        if (CommonUtils2.toDouble("" + walletBean.getDeposit()) <= 0) {
                                            mTvBtnMarginGet.setTextColor(getResources().getColor(R.color.gray));
                                            mTvBtnMarginGet.setClickable(false);
                                        } else {
                                            mTvBtnMarginGet.setTextColor(getResources().getColor(R.color.master_color));
                                            mTvBtnMarginGet.setClickable(true);
                                        }
                                    }
                                }
                            } else {
                                //代表保证金
                                llWishes.setVisibility(View.GONE);
                                ll_deposit_count.setVisibility(View.VISIBLE);
                                if (canPresent == 0) {
                                    mTvBtnMarginGet.setTextColor(getResources().getColor(R.color.gray));
                                    mTvBtnMarginGet.setText(R.string.str_margin_get);
                                    mTvBtnMarginGet.setClickable(false);
                                } else {
                                    mTvBtnMarginGet.setTextColor(getResources().getColor(R.color.master_color));
                                    mTvBtnMarginGet.setClickable(true);
                                    if (walletBean.getStatus() == 1) {//正在处理中
                                        mTvBtnMarginGet.setText(R.string.str_margin_dealwith);
                                        mTvBtnMarginGet.setTextColor(getResources().getColor(R.color.gray));
                                        mTvBtnMarginGet.setClickable(false);
                                    } else {
                                        mTvBtnMarginGet.setText(R.string.str_margin_get);
                                        if (CommonUtils2.toDouble("" + walletBean.getDeposit()) <= 0) {
                                            mTvBtnMarginGet.setTextColor(getResources().getColor(R.color.gray));
                                            mTvBtnMarginGet.setClickable(false);
                                        } else {
                                            mTvBtnMarginGet.setTextColor(getResources().getColor(R.color.master_color));
                                            mTvBtnMarginGet.setClickable(true);
                                        }
                                    }
                                }
                            }

                        }

                    }

                    @Override
                    public void onErrors(String errorCode, String msg) {
                        // Applies the same one-second rule as onSuccess before showing the
                        // server's message.
                        long diff = System.currentTimeMillis() - startTime;
                        if (diff < 1000) {
                            loadingShown = false;
                        } else {
                            LoadingDialog.getInstance().dismiss(WalletActivity.this);
                        }
                        ToastUtils.show(WalletActivity.this, msg);
                    }
                });
    }

    /**
     * 提取弹窗
     */
    private void showExtractDialog() {
        // The custom layout is placed into the window after show(), so it replaces the default
        // dialog content.
        RelativeLayout dialogIos = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(dialogIos);

        TextView message = (TextView) dialogIos.findViewById(R.id.tv_dialog_message);
        Button btnCancel = (Button) dialogIos.findViewById(R.id.dialog_cancel);
        Button btnOk = (Button) dialogIos.findViewById(R.id.dialog_ok);
        ImageView clientConfirm = (ImageView) dialogIos.findViewById(R.id.iv_dialog_title);
        // Restyles the shared dialog layout for the withdraw question: icon, confirm colour and
        // both button texts.
        clientConfirm.setImageResource(R.mipmap.ic_cry);
        btnOk.setBackgroundResource(R.color.assist_color);
        btnCancel.setText(R.string.extract_not);
        btnOk.setText(R.string.extract_yes);
        message.setText(R.string.extract_or_not);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog first, then logs the event and sends the withdraw request.
                dialog.dismiss();
                CommonUtils.UmengMap(WalletActivity.this, "deposit_confirm", "userid", ServerApi.USER_ID);
                extractMargin();
            }
        });

        //取消dialog
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 提领保证金
     */
    private void extractMargin() {
        final long startTime = System.currentTimeMillis();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingShown) {
                    LoadingDialog.getInstance().show(WalletActivity.this);
                }
            }
        }, 1000);

        // Withdraws the full deposit from the last load; walletBean is non-null here because the
        // dialog opens only after a successful load has set depositText.
        WithDrawRequest withDrawRequest = new WithDrawRequest(ServerApi.USER_ID, ServerApi.TOKEN, walletBean.getDeposit() + "");
        netManager.getData(ServerApi.Api.EXTRACT_MARGIN, withDrawRequest,
                new JsonCallback<Object>(Object.class) {
                    @Override
                    public void onSuccess(Object msgBody, Call call, Response response) {
                        long diff = System.currentTimeMillis() - startTime;
                        if (diff < 1000) {
                            loadingShown = false;
                        } else {
                            LoadingDialog.getInstance().dismiss(WalletActivity.this);
                        }
                        // Locks the button with the in-progress margin text without reloading; the
                        // next onResume refreshes it from the server.
                        mTvBtnMarginGet.setText(R.string.str_margin_dealwith);
                        mTvBtnMarginGet.setTextColor(getResources().getColor(R.color.color_text_unimportant));
                        mTvBtnMarginGet.setClickable(false);

                    }

                    @Override
                    public void onErrors(String errorCode, String msg) {
                        // Errors only close or suppress the loading dialog; server messages arrive
                        // through onMessage and are shown as toasts.
                        long diff = System.currentTimeMillis() - startTime;
                        if (diff < 1000) {
                            loadingShown = false;
                        } else {
                            LoadingDialog.getInstance().dismiss(WalletActivity.this);
                        }

                    }

                    @Override
                    public void onMessage(String code, String message) {
                        super.onMessage(code, message);
                        // The base handling runs first, then the message is shown to the user.
                        ToastUtils.show(WalletActivity.this, message);
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads the wallet figures and rebuilds the withdraw
        // button's state.
        loadWalletData();
    }


}
