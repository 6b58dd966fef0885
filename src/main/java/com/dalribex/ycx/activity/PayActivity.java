/*
 * Takes payment for an order by account balance, WeChat, Alipay, offline cash or offline signed
 * payment. initData reads the amount, order id, order type and a cash-mode flag from the launching
 * intent and shows or hides the payment rows. In cash mode it also asks the server whether the
 * user has signed, which decides whether the signed-payment row appears. onClick strips the
 * currency sign from the amount into payAmount before dispatching to payByBalance, payOrder or
 * payByCash, so every request sends that value. WeChat and Alipay replies carry SDK parameters
 * that go to NewPayUtils, and the Alipay outcome returns through aliPayHandler. On success, cash
 * mode returns RESULT_OK with the amount to the caller, order mode opens the order detail with
 * status 1, and backing out opens it with status 0.
 */
package com.dalribex.ycx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.BalancePayRequest;
import com.dalribex.ycx.net.request.CashPayRequest;
import com.dalribex.ycx.net.request.FineRequest;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.AliMap;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.WXAndAliPayBean;
import com.dalribex.ycx.utils.NewPayUtils;
import com.garsanex.dependencieslib.pay.WXPayInfo;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.util.PayResult;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PayActivity extends BaseActivity {
    @BindView(R.id.tv_pay_money)
    TextView mPayMoney;
    @BindView(R.id.rl_weixin_pay)
    RelativeLayout weixinPay;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout aliPay;
    @BindView(R.id.rl_balance_pay)
    RelativeLayout balancePay;
    @BindView(R.id.rl_cash_pay)
    RelativeLayout cashPay;
    @BindView(R.id.rl_pay_encourage)
    RelativeLayout rlPayEncourage;
    @BindView(R.id.et_extra)
    EditText etExtra;
    @BindView(R.id.rl_written_pay)
    RelativeLayout rlWrittenPay;

    /**
     * Amount as passed in the intent, possibly with the ¥ sign around it. payAmount holds the
     * stripped copy that is sent to the server.
     */
    private String payMoney;
    private String orderId;
    /**
     * Recomputed on every click in onClick, so it is set before any pay request reads it.
     */
    private String payAmount;
    /**
     * Order type from the intent, replaced by 6 in cash mode. It is parsed with Integer.valueOf
     * whenever the order detail is opened, so it must hold a whole number by then.
     */
    private String orderType = "";
    private boolean isCashMode;//是否为现金支付模式

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay);
        initToolbar("");
        // The click listeners below use the bound fields, so binding has to happen after
        // setContentView and before them. The cash row gets its listener later, in initData, and
        // only in cash mode.
        ButterKnife.bind(this);
        balancePay.setOnClickListener(this);
        aliPay.setOnClickListener(this);
        weixinPay.setOnClickListener(this);
        rlWrittenPay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The launch intent must carry extras; payMoney, orderId and orderType are read from them
        // as strings.
        Bundle extras = getIntent().getExtras();
        payMoney = extras.getString("payMoney");
        orderId = extras.getString("orderId");
        orderType = extras.getString("orderType");
        // The cash-mode flag defaults to false when absent. When set, it changes orderType to 6,
        // the Alipay and WeChat pay mode to 5 and the balance pay type to 5. It also makes a
        // successful payment return a result to the caller instead of opening the order detail.
        isCashMode = extras.getBoolean("", false);
        if (isCashMode) {
            orderType = "6";
        }
        mPayMoney.setText(payMoney);
        // Outside cash mode the signed-payment row stays hidden. In cash mode its visibility is
        // decided by the server's answer in loadSignState.
        if (isCashMode) {
            cashPay.setVisibility(View.VISIBLE);
            cashPay.setOnClickListener(this);
            rlPayEncourage.setVisibility(View.VISIBLE);
            loadSignState();
        } else {
            cashPay.setVisibility(View.GONE);
            rlPayEncourage.setVisibility(View.GONE);
            rlWrittenPay.setVisibility(View.GONE);
        }
        // Balance payment is offered only when a user id is known.
        if (TextUtils.isEmpty(ServerApi.USER_ID)) {
            balancePay.setVisibility(View.GONE);
        } else {
            balancePay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends the user id and token to the sign-user endpoint, and the loading dialog stays up until
     * a reply or an error arrives.
     */
    private void loadSignState() {
        LoadingDialog.getInstance().show(this);
        UserRequest detailRequest = new UserRequest(ServerApi.USER_ID,
                ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_SIGN_USER, detailRequest,
                new JsonCallback<Object>(Object.class) {
                    @Override//flag:1==签约成功 0==未签约
                    public void onSuccess(Object data,
                                          Call call, Response response) {
                        try {
                            String merge1 = (String) data;
                            // Any answer other than 0 or 1 leaves the row as it was.
                            if ("0".equals(merge1)) {
                                rlWrittenPay.setVisibility(View.GONE);
                            } else if ("1".equals(merge1)) {
                                rlWrittenPay.setVisibility(View.VISIBLE);
                            }
                            LoadingDialog.getInstance().dismiss();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrors(String code, String message) {
                        LoadingDialog.getInstance().dismiss();

                    }
                    @Override
                    public void onMessage(String code, String message) {
                        // Server messages are shown as toasts on top of the base handling;
                        // payByCash and payByBalance do the same.
                        super.onMessage(code, message);
                        ToastUtils.show(PayActivity.this, message);

                    }
                });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Strips the amount for the server. The ¥ sign becomes a newline, which the outer trim
        // drops when it sits at either end, so "¥12.50" turns into "12.50". This runs before the
        // switch, so every branch, including back, recomputes it.
        payAmount = payMoney.trim().replace('\u00A5', '\n').trim();
        switch (view.getId()) {
            // The toolbar back item leaves the same way as the back key. It finishes the car-use
            // and order-submit screens, opens the order detail with flag 1 and status 0, slides
            // out and finishes this screen.
            case R.id.ll_image_back:
                ActivityManager2.getInstance().finishActivity(UseCarActivity.class);
                ActivityManager2.getInstance().finishActivity(OrderSubmitActivity.class);
                Intent data = new Intent(PayActivity.this, OrderDetailActivity.class);
                data.putExtra("orderNo", orderId);
                data.putExtra("flag", 1);
                data.putExtra("status", 0);
                data.putExtra("orderType", Integer.valueOf(orderType));
                startActivity(data);
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                ActivityManager2.getInstance().finishActivity(PayActivity.class);

                break;
            case R.id.rl_balance_pay:
                payByBalance();
                break;
            case R.id.rl_ali_pay:
                // The first argument is the pay type (1 for WeChat, 2 for Alipay) and the second
                // is the pay mode, which is 5 in cash mode and 1 otherwise.
                if (isCashMode) {
                    payOrder("2", "5");
                } else {
                    payOrder("2", "1");
                }

                break;
            case R.id.rl_weixin_pay:
                if (isCashMode) {
                    payOrder("1", "5");
                } else {
                    payOrder("1", "1");
                }
                break;
            case R.id.rl_cash_pay: //线下支付
                payByCash("1");
                break;
            case R.id.rl_written_pay://线下签约支付 type = 2
                payByCash("2");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key is handled, so holding the key does not open
        // the order detail repeatedly. Returning true keeps the default back handling from also
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            ActivityManager2.getInstance().finishActivity(UseCarActivity.class);
            ActivityManager2.getInstance().finishActivity(OrderSubmitActivity.class);
            Intent data = new Intent(PayActivity.this, OrderDetailActivity.class);
            data.putExtra("orderNo", orderId);
            data.putExtra("flag", 1);
            data.putExtra("status", 0);
            data.putExtra("orderType", Integer.valueOf(orderType));
            startActivity(data);
            overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
            ActivityManager2.getInstance().finishActivity(PayActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 线下支付和线下签约支付
     */
    private void payByCash(String type) {
        // Type 1 is offline payment and type 2 is offline signed payment. The extra input is sent
        // as typed, or as 0 when it is blank.
        LoadingDialog.getInstance().show(this);
        CashPayRequest detailRequest;
        if (TextUtils.isEmpty(etExtra.getText().toString().trim())) {
            detailRequest = new CashPayRequest(payAmount, orderId,
                    ServerApi.TOKEN, ServerApi.USER_ID, type, "0");
        } else {
            detailRequest = new CashPayRequest(payAmount, orderId,
                    ServerApi.TOKEN, ServerApi.USER_ID, type, etExtra.getText().toString().trim());
        }

        netManager.getData(ServerApi.Api.PAY_MONEY, detailRequest,
                new JsonCallback<Object>(Object.class) {
                    @Override
                    public void onSuccess(Object data,
                                          Call call, Response response) {
                        // Only cash mode acts on success. It broadcasts the home refresh, posts
                        // the ScanActivity event, returns RESULT_OK with isSuccess and the amount,
                        // and finishes this screen. In order mode the loading dialog is simply
                        // dismissed.
                        if (isCashMode) {
                            Intent intent = new Intent();
                            //发送一个广播，更新手机首页的数据
                            intent.setAction(AppConstants.ACTION_REFRESH_HOME);
                            //输入参数
                            intent.putExtra("refreshHome", true);
                            sendBroadcast(intent);
                            EventBus.getDefault().post(new MessageEvent("ScanActivity", "1"));
                            Intent intent2 = new Intent();
                            intent2.putExtra("isSuccess", true);
                            intent2.putExtra("money", payAmount);
                            PayActivity.this.setResult(Activity.RESULT_OK, intent2);
                            ActivityManager2.getInstance().finishActivity(PayActivity.class);
                        }
                        LoadingDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onErrors(String code, String message) {
                        LoadingDialog.getInstance().dismiss();

                    }
                    @Override
                    public void onMessage(String code, String message) {
                        super.onMessage(code, message);
                        ToastUtils.show(PayActivity.this, message);

                    }
                });

    }


    /**
     * Requests SDK parameters for WeChat (payType 1) or Alipay (payType 2). It sends the amount,
     * pay type, pay mode, user id, token, order id, extra input (0 when blank) and track id. No
     * loading dialog is shown on this path, and errors only produce a toast.
     */
    private void payOrder(final String payType, final String payMode) {


        String extra;
        if (TextUtils.isEmpty(etExtra.getText().toString().trim())) {
            extra = "0";
        } else {
            extra = etExtra.getText().toString().trim();
        }
        FineRequest fineRequest = new FineRequest(payAmount, payType, payMode,
                ServerApi.USER_ID, ServerApi.TOKEN, orderId, extra, ServerApi.TRACKID);
        netManager.getData(ServerApi.Api.PAY_ORDER, fineRequest,
                new JsonCallback<WXAndAliPayBean>(WXAndAliPayBean.class) {
                    @Override
                    public void onSuccess(WXAndAliPayBean data, Call call, Response response) {
                        handlePayResponse(data, call, response);
                    }

                    public void handlePayResponse(WXAndAliPayBean data, Call call, Response response) {
                        try {
                            // The WeChat parameters are copied one by one from the reply's
                            // resultMap into a WXPayInfo for the SDK call.
                            if ("1".equals(payType)) {
                                WXPayInfo wxPay = new WXPayInfo();
                                wxPay.setPayType(data.getPayType());//wx 1 ali 2
                                WXPayInfo.WXPayParams wxPayParams = new WXPayInfo.WXPayParams();
                                wxPayParams.setPackageX(data.getResultMap().getPackageX());
                                wxPayParams.setAppid(data.getResultMap().getAppid());
                                wxPayParams.setSign(data.getResultMap().getSign());
                                wxPayParams.setPartnerid(data.getResultMap().getPartnerid());
                                wxPayParams.setPrepayid(data.getResultMap().getPrepayid());
                                wxPayParams.setNoncestr(data.getResultMap().getNoncestr());
                                wxPayParams.setTimestamp(data.getResultMap().getTimestamp());
                                wxPay.setParams(wxPayParams);
                                if (wxPay.getParams() != null) {
                                    // The string passed to wxPay starts with the order id. In cash
                                    // mode the amount follows, as in "A1,12.50"; otherwise 1, 1
                                    // and the order type follow, as in "A1,1,1,3".
                                    if (isCashMode) {
                                        NewPayUtils.wxPay(PayActivity.this, wxPay, orderId + "," + payAmount);
                                    } else {
                                        NewPayUtils.wxPay(PayActivity.this, wxPay, orderId + ",1,1," + orderType);
                                    }

                                } else {
                                    ToastUtils.show(PayActivity.this, "");
                                }
                            } else if ("2".equals(payType)) {
                                // Alipay needs only the result string from the reply.
                                // NewPayUtils.aliPay also receives aliPayHandler, which handles
                                // the SDK_PAY_FLAG message with the outcome.
                                AliMap aliMap = new AliMap();
                                aliMap.setPayType(data.getPayType());
                                AliMap.ResultMapBean resultMapBean = new AliMap.ResultMapBean();
                                resultMapBean.setResult(data.getResultMap().getResult());
                                aliMap.setResultMap(resultMapBean);
                                if (aliMap.getResultMap().getResult() != null) {
                                    NewPayUtils.aliPay(PayActivity.this, aliMap.getResultMap().getResult(), aliPayHandler);
                                } else {
                                    ToastUtils.show(PayActivity.this, "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrors(String code, String message) {
                        ToastUtils.show(PayActivity.this, "" + message);
                    }
                });
    }

    /**
     * Created by the no-argument Handler constructor while the activity object is built, so it
     * uses that thread's looper and can update views and start activities.
     */
    private Handler aliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NewPayUtils.SDK_PAY_FLAG: {
                    String resultStatus;
                    // msg.obj is expected to be a map of strings, from which PayResult reads the
                    // result status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResultInfo();
                    resultStatus = payResult.getResultStatus();
                    // Status 9000 follows the same success flow as balance payment. It sends the
                    // refresh broadcast and the ScanActivity event, then either returns the result
                    // to the caller in cash mode or opens the order detail with status 1.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, R.string.pay_text_paymentsuccess, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction(AppConstants.ACTION_REFRESH_HOME);
                        intent.putExtra("refreshHome", true);
                        sendBroadcast(intent);
                        EventBus.getDefault().post(new MessageEvent("ScanActivity", "1"));
                        if (isCashMode) {
                            Intent intent2 = new Intent();
                            intent2.putExtra("isSuccess", true);
                            intent2.putExtra("money", payAmount);
                            PayActivity.this.setResult(Activity.RESULT_OK, intent2);
                            ActivityManager2.getInstance().finishActivity(PayActivity.class);
                        } else {
                            ActivityManager2.getInstance().finishActivity(OrderSubmitActivity.class);
                            ActivityManager2.getInstance().finishActivity(UseCarActivity.class);
                            Intent data = new Intent(PayActivity.this, OrderDetailActivity.class);
                            data.putExtra("orderNo", orderId);
                            data.putExtra("flag", 1);
                            data.putExtra("status", 1);
                            data.putExtra("orderType", Integer.valueOf(orderType));
                            PayActivity.this.startActivity(data);
                            ActivityManager2.getInstance().finishActivity(PayActivity.class);
                        }
                    } else {

                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）


                        if (TextUtils.equals(resultStatus, "8000")) {
                            // Each status other than 9000 only shows a toast and leaves this
                            // screen open, so another method can be chosen.
                            Toast.makeText(PayActivity.this, R.string.pay_text_commit, Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            Toast.makeText(PayActivity.this, R.string.pay_text_installapp, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PayActivity.this, R.string.pay_text_paymentfial, Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Pays from the account balance with pay type 1, or 5 in cash mode, and sends the extra input
     * (0 when blank). The loading dialog stays up until the reply arrives.
     */
    private void payByBalance() {
        LoadingDialog.getInstance().show(this);
        String payType = "1";
        if (isCashMode) {
            payType = "5";
        }
        String extra;
        if (TextUtils.isEmpty(etExtra.getText().toString().trim())) {
            extra = "0";
        } else {
            extra = etExtra.getText().toString().trim();
        }
        BalancePayRequest scanCode = new BalancePayRequest(ServerApi.USER_ID, ServerApi.TOKEN,
                payType, orderId, "", payAmount, extra);
        netManager.getData(ServerApi.Api.BALANCE_PAY, scanCode,
                new JsonCallback<Object>(Object.class) {
                    @Override
                    public void onSuccess(Object data, Call call, Response response) {
                        // Both modes send the home-refresh broadcast and the ScanActivity event
                        // before branching.
                        LoadingDialog.getInstance().dismiss();
                        Intent intent = new Intent();
                        intent.setAction(AppConstants.ACTION_REFRESH_HOME);
                        intent.putExtra("refreshHome", true);
                        sendBroadcast(intent);
                        EventBus.getDefault().post(new MessageEvent("ScanActivity", "1"));
                        if (isCashMode) {
                            Intent intent2 = new Intent();
                            intent2.putExtra("isSuccess", true);
                            intent2.putExtra("money", payAmount);
                            PayActivity.this.setResult(Activity.RESULT_OK, intent2);
                            ActivityManager2.getInstance().finishActivity(PayActivity.class);
                        } else {
                            // Order mode finishes the order-submit and car-use screens through
                            // ActivityManager2, then opens the order detail with status 1 and
                            // finishes this screen.
                            ActivityManager2.getInstance().finishActivity(OrderSubmitActivity.class);
                            ActivityManager2.getInstance().finishActivity(UseCarActivity.class);
                            Intent data2 = new Intent(PayActivity.this, OrderDetailActivity.class);
                            data2.putExtra("orderNo", orderId);
                            data2.putExtra("flag", 1);
                            data2.putExtra("status", 1);
                            data2.putExtra("orderType", Integer.valueOf(orderType));
                            startActivity(data2);
                            ActivityManager2.getInstance().finishActivity(PayActivity.class);
                        }
                    }

                    @Override
                    public void onErrors(String code, String message) {
                        LoadingDialog.getInstance().dismiss();

                    }

                    @Override
                    public void onMessage(String code, String message) {
                        super.onMessage(code, message);
                        ToastUtils.show(PayActivity.this, message);

                    }
                });
    }


}
