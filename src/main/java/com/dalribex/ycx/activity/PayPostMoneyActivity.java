/*
 * Shows the amount owed for an order, lets the user pick one of two payment options, asks the
 * server for a payment order and passes the returned parameters to NewPayUtils. initView reads the
 * order id and amount from the launching extras and registers with EventBus only when extras
 * exist. initData wires the option rows and the pay button, which calls requestPay with the
 * current payType. The Ali path reports back through payHandler, which on a matching status closes
 * this screen and OpenInvoiceActivity and opens InvoiceInfoActivity. A postPay MessageEvent also
 * opens InvoiceInfoActivity.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.PayPostMoneyRequest;
import com.dalribex.ycx.net.result.AliMap;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.WXAndAliPayBean;
import com.dalribex.ycx.utils.NewPayUtils;
import com.garsanex.dependencieslib.pay.WXPayInfo;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.util.PayResult;
import com.garsanex.utils.ToastUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayPostMoneyActivity extends BaseActivity {

    @BindView(R.id.act_payment_postage_btn_wx_pay)
    RelativeLayout mLayoutBtnWX;
    @BindView(R.id.act_payment_postage_btn_ali_pay)
    RelativeLayout mLayoutBtnAli;
    @BindView(R.id.wx_icon_icon_check)
    ImageView mImageIconWX;
    @BindView(R.id.ali_icon_check)
    ImageView mImageIconAli;
    @BindView(R.id.act_payment_postage_btn_go_to_pay)
    Button mTextBtnOK;


    @BindView(R.id.tv_payment)
    TextView mTvPayment;

    //1,微信，2,支付宝
    private int payType = 1,orderId = 0;
    /**
     * Stays 0 when the activity starts without extras. It is sent as String.valueOf text, so 12.5
     * goes as "12.5" and an amount of 30 goes as "30.0".
     */
    private double payAmount=0;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_payment_postage);
        // Binding must come before any bound field is touched, because mTvPayment is written a few
        // lines below.
        ButterKnife.bind(this);
        initToolbar("");
        Bundle statusBundle = getIntent().getExtras();
        // This method registers with EventBus only when extras are present, so without extras it
        // does not set up delivery to getCouponEvent.
        if(null != statusBundle){
            EventBus.getDefault().register(this);
            orderId = statusBundle.getInt("");
            payAmount = statusBundle.getDouble("");
            // The amount is shown as Java double text, so 8 appears as 8.0.
            mTvPayment.setText(String.valueOf(payAmount));
        }
    }

    @Override
    protected void initData() {
        // Each option row sets payType and repaints both check icons. The chosen value is read
        // only when the pay button is pressed.
        mLayoutBtnAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                updatePayTypeIcons();
            }
        });
        mLayoutBtnWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                updatePayTypeIcons();
            }
        });
        // payType is read at click time, so the last option tapped decides the request. With no
        // tap it stays at its initial 1.
        mTextBtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPay(String.valueOf(payType));
            }
        });
    }

    /**
     * 请求支付
     * @param payType 支付⽅方式 1.微信支付 2.⽀支付宝
     */
    private void requestPay(String payType){
        // The loading dialog opens before the request and is dismissed first thing in both
        // onSuccess and onErrors.
        LoadingDialog.getInstance().show(this);
        // The user id and token from ServerApi go along with the amount, the order id and the
        // chosen option, all as strings.
        PayPostMoneyRequest request = new PayPostMoneyRequest(
            ServerApi.USER_ID,
            ServerApi.TOKEN,
            String.valueOf(payAmount),String.valueOf(orderId),payType);
        netManager.getData(ServerApi.Api.POST_PAY_ORDER_URL, request,
            new JsonCallback(WXAndAliPayBean.class) {
                @Override
                public void onSuccess(Object o, Call call, Response response) {
                    LoadingDialog.getInstance().dismiss();
                    // The app-wide payFlag is cleared as soon as the server answers successfully,
                    // before any payment SDK call.
                    RentalApplication.payFlag = false;
                    // The cast relies on JsonCallback having parsed the body into WXAndAliPayBean,
                    // the class passed to its constructor.
                    WXAndAliPayBean result = (WXAndAliPayBean) o;
                    // Any exception while copying fields, such as a null resultMap, is caught and
                    // only printed. The dialog is already closed and the user sees no message.
                    try {
                        String payTypeResult = result.getPayType();
                        if ("".equals(payTypeResult)) {
                            // Copies package, app id, sign, partner id, prepay id, nonce and
                            // timestamp from resultMap into a WXPayInfo for NewPayUtils.wxPay.
                            WXPayInfo wxPayInfo = new WXPayInfo();
                            wxPayInfo.setPayType(result.getPayType());
                            WXPayInfo.WXPayParams wxPayParams = new WXPayInfo.WXPayParams();
                            wxPayParams.setPackageValue(result.getResultMap().getPackageX());
                            wxPayParams.setAppId(result.getResultMap().getAppid());
                            wxPayParams.setSign(result.getResultMap().getSign());
                            wxPayParams.setPartnerId(result.getResultMap().getPartnerid());
                            wxPayParams.setPrepayId(result.getResultMap().getPrepayid());
                            wxPayParams.setNonceStr(result.getResultMap().getNoncestr());
                            wxPayParams.setTimestamp(result.getResultMap().getTimestamp());
                            wxPayInfo.setPayParams(wxPayParams);
                            NewPayUtils.wxPay(PayPostMoneyActivity.this, wxPayInfo);
                        } else if ("".equals(payTypeResult)) {
                            // The Ali path needs only the result string from resultMap. It is
                            // wrapped in an AliMap and passed to aliPay together with payHandler,
                            // which receives the outcome.
                            AliMap aliMap = new AliMap();
                            aliMap.setPayType(result.getPayType());
                            AliMap.ResultMapBean resultMapBean = new AliMap.ResultMapBean();
                            resultMapBean.setResult(result.getResultMap().getResult());
                            aliMap.setResultMap(resultMapBean);
                            NewPayUtils.getNewPayUtils();
                            NewPayUtils.aliPay(PayPostMoneyActivity.this, aliMap.getResultMap().getResult(), payHandler);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                  }

                @Override
                public void onErrors(String errCode, String message) {
                    // On error the dialog closes and the server message is shown. payType and the
                    // screen stay as they were, so the user can press pay again.
                    LoadingDialog.getInstance().dismiss();
                    ToastUtils.show(PayPostMoneyActivity.this,message);
                  }
            });
    }
    /**
     * Created while the activity is constructed, so messages are handled on that thread's looper.
     * Any message whose what is not NewPayUtils.SDK_PAY_FLAG is ignored.
     */
    private Handler payHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NewPayUtils.SDK_PAY_FLAG:
                    // msg.obj must be a Map of String to String; PayResult reads resultStatus from
                    // it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only an exact match counts as success. Any other status, including null,
                    // shows the failure toast and leaves this screen open.
                    if (TextUtils.equals(resultStatus, "")) {
                        ToastUtils.show(PayPostMoneyActivity.this, "");
                        // Both the payment and invoice screens are finished through
                        // ActivityManager2 before InvoiceInfoActivity opens with orderId.
                        ActivityManager2.getInstance().finishActivity(PayPostMoneyActivity.class);
                        ActivityManager2.getInstance().finishActivity(OpenInvoiceActivity.class);
                        //跳到开发票成功页面
                        Bundle bundle=new Bundle();
                        bundle.putInt("",orderId);
                        openPageWithExtras(InvoiceInfoActivity.class,bundle);
                    } else {
                        ToastUtils.show(PayPostMoneyActivity.this,"");
                    }
                    break;
            }
        }
    };
    /**
     * 设置支付宝，微信切换状态时所有选项的选中状态
     */
    private void updatePayTypeIcons() {
        // Any value other than 1 is treated as the second option.
        if (payType == 1) {
            mImageIconAli.setBackgroundResource(R.mipmap.recharge_tu_unselected);
            mImageIconWX.setBackgroundResource(R.mipmap.recharge_tu_pitch_on);
        } else{
            mImageIconAli.setBackgroundResource(R.mipmap.recharge_tu_pitch_on);
            mImageIconWX.setBackgroundResource(R.mipmap.recharge_tu_unselected);
        }
    }
    /**
     * Runs on the main thread. Only the postPay tag opens InvoiceInfoActivity with orderId; other
     * tags fall through and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCouponEvent(MessageEvent event) {
    switch (event.getTag()) {
        case "postPay":
            Intent intent2 = new Intent(PayPostMoneyActivity.this, InvoiceInfoActivity.class);
            intent2.putExtra("", orderId);
            startActivity(intent2);
            break;
        }
    }
}
