package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.RechargeDespositRequest;
import com.dalribex.ycx.net.request.RechargeDespositRequest2;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.DepositBean;
import com.dalribex.ycx.net.result.WXAndAliPayBean;
import com.dalribex.ycx.utils.NewPayUtils;
import com.dalribex.ycx.utils.pay.TPayUtil;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.pay.WXPayInfo;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.util.PayResult;
import com.garsanex.utils.ToastUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 充值支付: tag "WalletActivity" pays the margin (amount from GET_MARGIN_NUM), "RechargeMoneyActivity"
 * tops up the balance by "money", "PrivilegeFragment" buys the recharge offer "eventId" for "money".
 */
public class RechargePayActivity extends BaseActivity {

    private TextView tvPayMoney;
    private RadioGroup rgPay;
    private String tag;
    private String money;
    private String eventId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recharge_pay);
        tvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        rgPay = (RadioGroup) findViewById(R.id.rg_pay);
        findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        tag = extras.getString("tag");
        money = extras.getString("money");
        eventId = extras.getString("eventId");
        if ("WalletActivity".equals(tag)) {
            initToolbar("缴纳保证金");
            netManager.getData(ServerApi.Api.GET_MARGIN_NUM, new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN), new JsonCallback<DepositBean>(DepositBean.class) {
                @Override
                public void onSuccess(DepositBean data, Call call, Response response) {
                    if (data != null) {
                        money = data.getBond() + "";
                        tvPayMoney.setText("¥" + money);
                    }
                }

                @Override
                public void onErrors(String code, String msg) {
                    ToastUtils.show(RechargePayActivity.this, msg);
                }
            });
        } else {
            initToolbar("充值");
            tvPayMoney.setText("¥" + money);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btn_pay || TextUtils.isEmpty(money)) {
            return;
        }
        if (rgPay.getCheckedRadioButtonId() == R.id.rb_ali_pay) {
            if (TPayUtil.checkAliPayState(this)) {
                pay("2");
            } else {
                ToastUtils.show(this, "请先安装支付宝！或选择其他支付方式！");
            }
        } else {
            TPayUtil.initWeChatPay(this, "YOUR_WECHAT_APP_ID");
            if (TPayUtil.checkSupportWeChat(this)) {
                pay("1");
            } else {
                ToastUtils.show(this, "请先安装微信！或选择其他支付方式！");
            }
        }
    }

    /**
     * payType 1 微信 2 支付宝; type 2 is the margin, 1 the balance.
     */
    private void pay(String payType) {
        LoadingDialog.getInstance().show(this);
        String type = "WalletActivity".equals(tag) ? "2" : "1";
        Object request = TextUtils.isEmpty(eventId)
                ? new RechargeDespositRequest(ServerApi.USER_ID, ServerApi.TOKEN, type, payType, money, "AA")
                : new RechargeDespositRequest2(ServerApi.USER_ID, ServerApi.TOKEN, type, payType, money, eventId, "AA");
        netManager.getData(ServerApi.Api.RECHARGE, request, new JsonCallback<WXAndAliPayBean>(WXAndAliPayBean.class) {
            @Override
            public void onSuccess(WXAndAliPayBean data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss();
                if ("1".equals(data.getPayType())) {
                    WXPayInfo wx = new WXPayInfo();
                    wx.setPayType(data.getPayType());
                    WXPayInfo.WXPayParams params = new WXPayInfo.WXPayParams();
                    params.setPackageX(data.getResultMap().getPackageX());
                    params.setAppid(data.getResultMap().getAppid());
                    params.setSign(data.getResultMap().getSign());
                    params.setPartnerid(data.getResultMap().getPartnerid());
                    params.setPrepayid(data.getResultMap().getPrepayid());
                    params.setNoncestr(data.getResultMap().getNoncestr());
                    params.setTimestamp(data.getResultMap().getTimestamp());
                    wx.setParams(params);
                    NewPayUtils.wxPay(RechargePayActivity.this, wx);
                } else if ("2".equals(data.getPayType())) {
                    NewPayUtils.aliPay(RechargePayActivity.this, data.getResultMap().getResult(), payHandler);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                LoadingDialog.getInstance().dismiss();
                ToastUtils.show(RechargePayActivity.this, msg);
            }
        });
    }

    /**
     * 支付宝支付结果; the WeChat answer goes to WXPayEntryActivity.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == NewPayUtils.SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtils.show(RechargePayActivity.this, "支付成功");
                    ActivityManager2.getInstance().finishActivity(RechargePayActivity.this);
                } else {
                    ToastUtils.show(RechargePayActivity.this, "支付失败");
                }
            }
        }
    };
}
