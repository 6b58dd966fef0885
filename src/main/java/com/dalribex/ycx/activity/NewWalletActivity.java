/*
 * Shows the user's wallet amounts and drives the deposit recharge, Alipay authorization and
 * withdrawal flows. initView binds the views, registers with EventBus and routes clicks to
 * onClick. Each onResume calls loadWalletData, whose response fills the cached fields and sets
 * each action's text, colour and clickability. onClick opens pages, shows tip dialogs, or starts a
 * charge, an authorization or a withdrawal depending on those cached fields. Authorization runs
 * AuthTask on a worker thread and passes its result to messageHandler, which uploads the auth
 * code. A successful withdrawal posts a refresh_wallet event that RefreshEvent turns into another
 * loadWalletData.
 */
package com.dalribex.ycx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.AuthTask;
import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AliAuthInfo;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.request.WithDrawRequest;
import com.dalribex.ycx.net.result.AliScore;
import com.dalribex.ycx.net.result.DepositBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.WalletBean;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * netManager, rightText, initToolbar, setRightText and the openPage helpers are inherited. The
 * activity itself is passed as the click listener, which onClick overrides.
 */
public class NewWalletActivity extends BaseActivity {
    /**
     * These bound fields stay null until ButterKnife.bind runs in initView, so nothing may touch
     * them before that.
     */
    @BindView(R.id.ll_image_back)
    LinearLayout llImageBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_recharge_deposit)
    TextView tvRechargeDeposit;
    @BindView(R.id.tv_recharge_balance)
    TextView tvRechargeBalance;
    @BindView(R.id.tv_regulation_deposit)
    TextView tvRegulationDeposit;
    @BindView(R.id.tv_regulations_count)
    TextView tvRegulationsCount;
    @BindView(R.id.tv_accident_deposit)
    TextView tvAccidentDeposit;
    @BindView(R.id.tv_accident_count)
    TextView tvAccidentCount;
    @BindView(R.id.tv_wishes_deposit)
    TextView tvWishesDeposit;
    @BindView(R.id.tv_wishes_count)
    TextView tvWishesCount;
    @BindView(R.id.tv_alipay_status)
    TextView tvAlipayStatus;
    @BindView(R.id.ll_alipay_credit)
    LinearLayout llAlipayCredit;
    @BindView(R.id.tv_wish_wishdraw)
    TextView tvWishWishdraw;
    @BindView(R.id.tv_privilege)
    TextView tvPrivilege;
    @BindView(R.id.tv_deposit_msg)
    TextView tvDepositMsg;
    @BindView(R.id.ll_deopsit_withdraw)
    LinearLayout llDepositWithdraw;
    @BindView(R.id.iv_deposit_withdraw)
    ImageView ivDepositWithdraw;
    @BindView(R.id.tv_deposit_withdraw)
    TextView tvDepositWithdraw;
    @BindView(R.id.iv_wish_withdraw)
    ImageView ivWishWithdraw;
    @BindView(R.id.ll_wish_withdraw)
    LinearLayout llWishWithdraw;

    /**
     * Set from the last wallet load; withdraw sends this value as the withdrawal amount.
     */
    private double deposit;
    private double blockedFee;
    /**
     * Stays -1 until the first wallet load. The recharge click reacts only to 0 or 1, so tapping
     * it before data arrives does nothing.
     */
    private int alipayAuthStatus = -1;
    private double bond;
    /**
     * Prompt text from the wallet data, shown in both authorization dialogs.
     */
    private String alipayPrompt;
    private String depositTip;
    private String wishTip;
    private String accidentTip;
    private String regulationTip;
    private int canPresent;
    private double totalFee;
    private int haveDeposit;
    private double regulationDeposit;
    private double accidentDeposit;
    private long wishCount;
    /**
     * Read by withdraw to decide which row to grey out after a successful request: 0 picks the
     * deposit row, any other value the wish row.
     */
    private int wishWithdrawStatus;

    /**
     * Receives the AuthTask result that startAliAuth posts from its worker thread. The no-argument
     * Handler binds to the looper of the thread that builds the activity.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: {
                    String result;
                    // msg.obj holds the Map returned by authV2, so the parsing below works on that
                    // map's toString text.
                    result = msg.obj.toString();
                    // Takes the four characters at indexes 14 to 17. Only when they equal "9000"
                    // is an auth code extracted; any other value leaves the case without effect.
                    String resultCode = result.substring(14, 18);
                    LogUtils.d("截取：" + resultCode);
                    if (resultCode.equals("9000")) {
                        // Adding 10 skips the ten characters of "auth_code=", and the code runs up
                        // to the last "&scope". For example, "...auth_code=AB12&scope=x" yields
                        // "AB12".
                        String authCode = result.substring(result.indexOf("auth_code=") + 10,
                                result.lastIndexOf("&scope"));
                        AliAuthInfo aliAuthInfo = new AliAuthInfo(authCode, ServerApi.USER_ID);
                        netManager.getData(ServerApi.Api.PUSH_ALI_INFO_URL, aliAuthInfo, new JsonCallback<AliScore>(AliScore.class) {
                            @Override
                            public void onSuccess(AliScore result, Call call, Response response) {
                                onAliScoreResult(result, call, response);
                            }

                            public void onAliScoreResult(AliScore result, Call call, Response response) {
                                // Applies the same view state that updateCreditStatus sets for
                                // status 1, so the screen shows the user as authorized without
                                // reloading the wallet.
                                RentalApplication.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        llAlipayCredit.setClickable(false);
                                        tvAlipayStatus.setText(getResources().getString(R.string.credit_score_pass));
                                        alipayAuthStatus = 1;
                                        tvAlipayStatus.setTextColor(getResources().getColor(R.color.other_text));
                                    }

                                });
                            }

                            @Override
                            public void onErrors(String errCode, String errMsg) {
                                super.onErrors(errCode, errMsg);
                                ToastUtils.show(NewWalletActivity.this, errMsg);
                            }
                        });

                    }
                    break;
                }
                default:
                    break;
            }
        }

    };


    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, and binding must happen before
        // setListeners, which dereferences the bound fields.
        setContentView(R.layout.activity_new_wallet);
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initToolbar(getResources().getString(R.string.my_purse));
        setRightText(getString(R.string.str_details));
        // rightText is the inherited toolbar view that setRightText filled just above.
        rightText.setTextColor(getResources().getColor(R.color.master_color));
        setListeners();
    }

    /**
     * Every click is routed to onClick below.
     */
    private void setListeners() {
        tvAccidentDeposit.setOnClickListener(this);
        tvAccidentCount.setOnClickListener(this);
        tvWishesDeposit.setOnClickListener(this);
        tvRegulationDeposit.setOnClickListener(this);
        tvDepositMsg.setOnClickListener(this);
        llAlipayCredit.setOnClickListener(this);
        llImageBack.setOnClickListener(this);
        llDepositWithdraw.setOnClickListener(this);
        llWishWithdraw.setOnClickListener(this);
        tvDeposit.setOnClickListener(this);
        tvRechargeDeposit.setOnClickListener(this);
        tvRechargeBalance.setOnClickListener(this);
        tvDeposit.setOnClickListener(this);
        tvCash.setOnClickListener(this);
        // This view has no bound field, so it is looked up directly; its id is handled by the
        // tv_reimbursement case in onClick.
        findViewById(R.id.tv_reimbursement).setOnClickListener(this);
    }

    /**
     * Left empty because the data load happens in onResume, which refreshes the screen each time
     * it returns to the foreground.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
            // Matches the toolbar's right text, which setRightText fills in initView.
            case R.id.tv_right:
                MobclickAgent.onEvent(this, "btn_sidebar_wallet_detail");

                openPage(RechargeDetailsActivity.class);
                break;
            case R.id.tv_deposit_msg:
                showMessageDialog(depositTip);
                break;
            case R.id.ll_deopsit_withdraw:
                showWithdrawDialog(2);//押金提现
                break;
            case R.id.tv_recharge_deposit:
                CommonUtils.UmengMap(this, "btn_sidebar_wallet_rechargeMargin", "userid", ServerApi.USER_ID);
                // Status 0 offers a choice between charging and authorizing, and 1 charges
                // directly. The initial -1, or any other value, does nothing.
                if (alipayAuthStatus == 0) {
                    showDepositOrAuthDialog();
                } else if (alipayAuthStatus == 1) {
                    requestDepositCharge();
                }
                break;
            case R.id.tv_recharge_balance:
                Map<String, String> map = new HashMap<>();
                map.put("userid", ServerApi.USER_ID);
                MobclickAgent.onEvent(this, "btn_sidebar_wallet_rechargeBalance", map);

                openPage(NewBalancePayActivity.class);
                break;
            case R.id.tv_regulation_deposit:
                showMessageDialog(regulationTip);
                break;
            case R.id.tv_accident_deposit:
                showMessageDialog(accidentTip);
                break;
            case R.id.tv_wishes_deposit:
                showMessageDialog(wishTip);
                break;
            case R.id.ll_wish_withdraw:
                showWithdrawDialog(1);//如意提现
                break;
            case R.id.ll_alipay_credit:
                showAuthDialog(alipayPrompt);
                break;
            case R.id.tv_reimbursement:
                openPage(ReimbursementActivity.class);
                break;
        }
    }

    private void showAuthDialog(String prompt) {
        // The dialog is shown before setContentView is called on its window, so the custom layout
        // replaces the dialog's own content.
        RelativeLayout main = (RelativeLayout) LayoutInflater.from(NewWalletActivity.this)
                .inflate(R.layout.custom_dialog, null);
        final android.support.v7.app.AlertDialog dialog =
                new android.support.v7.app.AlertDialog.Builder(NewWalletActivity.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(main);
        TextView dialogMsg = (TextView) main.findViewById(R.id.tv_dialog_message);
        Button cancel = (Button) main.findViewById(R.id.dialog_cancel);
        Button ok = (Button) main.findViewById(R.id.dialog_ok);
        ok.setBackgroundResource(R.color.assist_color);
        dialogMsg.setText(prompt);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAliAuth();
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also dismisses the shared LoadingDialog instance, not only this dialog.
                LoadingDialog.getInstance().dismiss();
                dialog.dismiss();
            }
        });
    }

    private void startAliAuth() {
        // Asks the server for the authorization string with an empty request object; the result's
        // toString is handed to AuthTask.
        netManager.getData(ServerApi.Api.ALI_AUTHORIZATION_URL, new Object(), new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object result, Call call, Response response) {
                final String authInfo = result.toString();
                Runnable authRunnable = new Runnable() {
                    @Override
                    public void run() {
                        AuthTask alipay = new AuthTask(NewWalletActivity.this);
                        // authV2 is called on the new thread below rather than the main thread.
                        // Its result returns to the main flow only through messageHandler.
                        Map<String, String> results = alipay.authV2(authInfo, true);
                        android.os.Message msg = new android.os.Message();
                        // The value 2 must match the only case handled in messageHandler; any
                        // other value would be ignored there.
                        msg.what = 2;
                        msg.obj = results;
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

    /**
     * Fetches the deposit amount and stores it in bond, then saves two prompt texts to
     * SharedPreferences under the keys shown. A non-empty tip is shown as a toast and nothing
     * opens. An empty tip opens DepositChargeActivity with money set to bond as text: a bond of
     * 99.0 gives "99.0". A null response does nothing.
     */
    private void requestDepositCharge() {
        UserRequest req = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_MARGIN_NUM_NEW, req, new JsonCallback<DepositBean>(DepositBean.class) {
            @Override
            public void onSuccess(DepositBean result, Call call, Response response) {
                onDepositResult(result, call, response);
            }

            public void onDepositResult(final DepositBean data, Call call, Response response) {
                if (data != null) {
                    bond = data.getBond();
                    SharedPreferencesUtils.put(NewWalletActivity.this, "WISHES_FOR_DEPOSIT_MSG", data.getPrompt());
                    SharedPreferencesUtils.put(NewWalletActivity.this, "WISHES_TIP", data.getWishPayPrompt());
                    String tip = data.getTip();
                    if (!TextUtils.isEmpty(tip)) {
                        ToastUtils.show(NewWalletActivity.this, tip);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("tag", "deposit_charge");
                        bundle.putString("money", bond + "");
                        openPageWithExtras(DepositChargeActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                ToastUtils.show(NewWalletActivity.this, errMsg);
            }
        });

    }

    private void showDepositOrAuthDialog() {
        // Same custom layout as the authorization dialog, relabelled so the cancel button starts
        // requestDepositCharge and the ok button starts startAliAuth.
        final RelativeLayout main = (RelativeLayout) LayoutInflater.from(NewWalletActivity.this)
                .inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(main);
        TextView dialogMsg = (TextView) main.findViewById(R.id.tv_dialog_message);
        Button cancel = (Button) main.findViewById(R.id.dialog_cancel);
        Button ok = (Button) main.findViewById(R.id.dialog_ok);
        ImageView title = (ImageView) main.findViewById(R.id.iv_dialog_title);
        title.setImageResource(R.mipmap.ic_cry);
        ok.setBackgroundResource(R.color.assist_color);
        cancel.setText("冲保证金");
        ok.setText("去授权");
        dialogMsg.setText(alipayPrompt);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before either flow starts, so a failed request leaves no
                // dialog behind.
                dialog.dismiss();
                startAliAuth();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestDepositCharge();
            }
        });

    }

    /**
     * type only picks the message: 2 shows the deposit text and any other value the wish text.
     * Confirming calls the same withdraw() in both cases.
     */
    private void showWithdrawDialog(int type) {
        final RelativeLayout main = (RelativeLayout) LayoutInflater.from(NewWalletActivity.this)
                .inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(main);
        TextView dialogMsg = (TextView) main.findViewById(R.id.tv_dialog_message);
        Button cancel = (Button) main.findViewById(R.id.dialog_cancel);
        Button ok = (Button) main.findViewById(R.id.dialog_ok);
        ImageView title = (ImageView) main.findViewById(R.id.iv_dialog_title);
        title.setImageResource(R.mipmap.ic_cry);
        ok.setBackgroundResource(R.color.assist_color);
        cancel.setText(R.string.extract_not);
        ok.setText(R.string.extract_yes);
        if (type == 2) {
            dialogMsg.setText(R.string.extract_or_not_deposit);
        } else {
            dialogMsg.setText(R.string.extract_or_not_wished);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The analytics event is recorded with the user id before the request is sent.
                CommonUtils.UmengMap(NewWalletActivity.this,
                        "deposit_confirm", "userid", ServerApi.USER_ID);
                withdraw();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the screen when the user returns from the
        // charge, balance or details pages.
        loadWalletData();

    }

    /**
     * Shows the loading dialog and sends the cached deposit converted to a string: 299.0 becomes
     * "299.0". On success it greys one row, chosen by wishWithdrawStatus from the last load rather
     * than by the dialog type. It then posts refresh_wallet with 1, which RefreshEvent in this
     * same activity turns into a reload. A failure only dismisses the loading dialog; server
     * messages are shown as toasts.
     */
    private void withdraw() {
        LoadingDialog.getInstance().show(this);
        WithDrawRequest reuquest = new WithDrawRequest(ServerApi.USER_ID, ServerApi.TOKEN, deposit + "");
        netManager.getData(ServerApi.Api.DEPOSIT_UPTHROW_NEW, reuquest, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object result, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(NewWalletActivity.this);
                if (wishWithdrawStatus == 0) {
                    tvDepositWithdraw.setText(getResources().getString(R.string.str_margin_dealwith));
                    ivDepositWithdraw.setBackgroundResource(R.mipmap.icon_wallet_deposit_grey);
                    tvDepositWithdraw.setTextColor(getResources().getColor(R.color.gray));
                    tvDepositWithdraw.setClickable(false);
                } else {
                    tvWishWishdraw.setText(getResources().getString(R.string.str_wishes_dealwith));
                    ivWishWithdraw.setBackgroundResource(R.mipmap.icon_get_wishes_grey);
                    tvWishWishdraw.setTextColor(getResources().getColor(R.color.gray));
                    tvWishWishdraw.setClickable(false);
                }
                // The server state is reloaded through this event, so the greyed row gets
                // overwritten with fresh values.
                EventBus.getDefault().post(new MessageEvent("refresh_wallet",1));
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                LoadingDialog.getInstance().dismiss(NewWalletActivity.this);
            }

            @Override
            public void onMessage(String code, String message) {
                super.onMessage(code, message);
                ToastUtils.show(NewWalletActivity.this, message);
            }
        });
    }

    private void loadWalletData() {
        // The loading dialog stays up until either callback dismisses it.
        LoadingDialog.getInstance().show(this);
        UserRequest request = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_WALLET_DATA, request, new JsonCallback<WalletBean>(WalletBean.class) {
            @Override
            public void onSuccess(WalletBean result, Call call, Response response) {
                onWalletResult(result, call, response);
            }

            public void onWalletResult(WalletBean data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(NewWalletActivity.this);
                // A null response keeps all previously cached values and view states unchanged.
                if (data != null) {
                    alipayPrompt = data.getPrompt();//支付宝授权文案
                    // updateWithdrawButtons also stores wishWithdrawStatus, which withdraw reads
                    // later. The tips cached below feed showMessageDialog.
                    updateAmounts(data);
                    updateRechargeButton(data);
                    updateWithdrawButtons(data);
                    updateCreditStatus(data);
                    //tips
                    depositTip = data.getDepositTip();
                    wishTip = data.getRuyiDiyaTip();
                    accidentTip = data.getShiguDepositTip();
                    regulationTip = data.getWeizhangDepositTip();
                }
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                LoadingDialog.getInstance().dismiss(NewWalletActivity.this);
                ToastUtils.show(NewWalletActivity.this, errMsg);
            }
        });
    }

    /**
     * Stores the raw status, but only 1 counts as authorized: that disables the credit row. Any
     * other value, including the initial -1, makes the row clickable with the authorize prompt.
     * onClick still reacts only to exactly 0 or 1.
     */
    private void updateCreditStatus(WalletBean data) {
        //0未授权  1已授权
        alipayAuthStatus = data.getIsShouquan();
        if (alipayAuthStatus == 1) {
            //授权成功
            llAlipayCredit.setClickable(false);
            tvAlipayStatus.setText(getResources().getString(R.string.credit_score_pass));
            tvAlipayStatus.setTextColor(getResources().getColor(R.color.other_text));
        } else {
            llAlipayCredit.setClickable(true);
            tvAlipayStatus.setText(getResources().getString(R.string.credit_score_auth));
            tvAlipayStatus.setTextColor(getResources().getColor(R.color.wallet_text_grey));
        }

    }

    /**
     * Sets the state of the deposit and wish rows from canPresent and isWish. With 0, both rows
     * are disabled. With 1, at most one row is enabled: the wish row when isWish is 1, otherwise
     * the deposit row. With 2, both rows are disabled, and the text marks the wish row in progress
     * when isWish is 1, otherwise the deposit row. Any other canPresent value leaves the rows as
     * they were. For example, canPresent 1 with isWish 0 makes only the deposit row clickable.
     */
    private void updateWithdrawButtons(WalletBean data) {
        //0不可提现 1可提现 2提现中
        canPresent = data.getIsCanPresent();
        wishWithdrawStatus = data.getIsWish();
        switch (canPresent) {
            case 0:
                // In this case the deposit text is reset but its icon is not, unlike the other
                // branches.
                tvDepositWithdraw.setText(getResources().getString(R.string.str_margin_get));
                tvDepositWithdraw.setTextColor(getResources().getColor(R.color.gray));
                llDepositWithdraw.setClickable(false);
                ivDepositWithdraw.setBackgroundResource(R.mipmap.icon_wallet_deposit_grey);

                tvWishWishdraw.setTextColor(getResources().getColor(R.color.gray));
                ivWishWithdraw.setBackgroundResource(R.mipmap.icon_get_wishes_grey);
                tvWishWishdraw.setText(getResources().getString(R.string.str_wishes_get));
                llWishWithdraw.setClickable(false);
                break;
            case 1:
                tvDepositWithdraw.setText(getResources().getString(R.string.str_margin_get));
                tvDepositWithdraw.setTextColor(getResources().getColor(R.color.master_color));
                llDepositWithdraw.setClickable(true);
                if (wishWithdrawStatus == 1) {
                    tvWishWishdraw.setText(getResources().getString(R.string.str_wishes_get));
                    llWishWithdraw.setClickable(true);
                    ivWishWithdraw.setBackgroundResource(R.mipmap.icon_get_wishes);
                    tvWishWishdraw.setTextColor(getResources().getColor(R.color.red));
                    //保证金按钮不可点击
                    tvDepositWithdraw.setText(getResources().getString(R.string.str_margin_get));
                    tvDepositWithdraw.setTextColor(getResources().getColor(R.color.gray));
                    llDepositWithdraw.setClickable(false);
                    ivDepositWithdraw.setBackgroundResource(R.mipmap.icon_wallet_deposit_grey);

                } else {
                    ivWishWithdraw.setBackgroundResource(R.mipmap.icon_get_wishes_grey);
                    tvWishWishdraw.setText(getResources().getString(R.string.str_wishes_get));
                    llWishWithdraw.setClickable(false);
                    tvWishWishdraw.setTextColor(getResources().getColor(R.color.gray));

                    ivDepositWithdraw.setBackgroundResource(R.mipmap.icon_wallet_deposit);
                    tvDepositWithdraw.setText(getResources().getString(R.string.str_margin_get));
                    tvDepositWithdraw.setTextColor(getResources().getColor(R.color.master_color));
                    llDepositWithdraw.setClickable(true);
                }
                break;
            case 2:
                tvDepositWithdraw.setTextColor(getResources().getColor(R.color.gray));
                llDepositWithdraw.setClickable(false);
                ivDepositWithdraw.setBackgroundResource(R.mipmap.icon_wallet_deposit_grey);
                tvWishWishdraw.setTextColor(getResources().getColor(R.color.gray));
                ivWishWithdraw.setBackgroundResource(R.mipmap.icon_get_wishes_grey);
                llWishWithdraw.setClickable(false);
                if (wishWithdrawStatus == 1) {
                    tvDepositWithdraw.setText(getResources().getString(R.string.str_margin_get));
                    tvWishWishdraw.setText(getResources().getString(R.string.str_wishes_dealwith));
                } else {
                    tvDepositWithdraw.setText(getResources().getString(R.string.str_margin_dealwith));
                    tvWishWishdraw.setText(getResources().getString(R.string.str_wishes_get));
                }
                break;
        }
    }

    /**
     * Builds each label by string concatenation, so doubles keep Java's default format: a deposit
     * of 50 shows as the money prefix plus "50.0". wishCount is a long, so 3 shows as "3" plus the
     * count suffix.
     */
    private void updateAmounts(WalletBean data) {
        deposit = data.getDeposit();
        tvDeposit.setText(getResources().getString(R.string.money_without_space) + deposit);//保证金

        totalFee = data.getTotalFee();
        tvCash.setText(getResources().getString(R.string.money_without_space) + totalFee);//余额

        blockedFee = data.getBlockedFee();
        tvPrivilege.setText(getResources().getString(R.string.money_without_space) + blockedFee);

        regulationDeposit = data.getWeizhangDeposit();
        tvRegulationsCount.setText(regulationDeposit + getResources().getString(R.string.yuan));//违章押金

        accidentDeposit = data.getShiguDeposit();
        tvAccidentCount.setText(accidentDeposit + getResources().getString(R.string.yuan));//事故押金

        wishCount = data.getWishCount();
        tvWishesCount.setText(wishCount + getResources().getString(R.string.mei_only));
    }

    private void updateRechargeButton(WalletBean data) {
        //haveDeposit 0未交保证金   1已交保证金
        haveDeposit = data.getHaveDeposit();
        // Only the value 1 enables balance recharge; 0 or any other value disables it and greys
        // the text.
        if (haveDeposit == 1) {
            tvRechargeBalance.setClickable(true);
            tvRechargeBalance.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvRechargeBalance.setClickable(false);
            tvRechargeBalance.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    private void showMessageDialog(final String message) {
        // The event is logged before the empty check, so it is recorded even when no dialog
        // appears.
        MobclickAgent.onEvent(this, "btn_sidebar_wallet_mark");
        if (message == null || TextUtils.isEmpty(message)) {//消息为空不显示dialog
            return;
        }
        // Built as not cancelable, so only the positive button closes it.
        new AlertDialog.Builder(NewWalletActivity.this)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // The dismiss call is scheduled 500 ms after the button is tapped, using a
                        // Handler created on the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 500);
                    }
                }).create().show();
    }

    /**
     * Delivered on the main thread, where loadWalletData shows its dialog and the response updates
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshEvent(MessageEvent event) {
        switch (event.getTag()) {

            case "refresh_wallet":
                // Only tag refresh_wallet with value 1 triggers a reload; other tags or values are
                // ignored.
                if ((int)event.getT()==1){//提现后刷新
                    loadWalletData();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding a reference to the destroyed activity and
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
