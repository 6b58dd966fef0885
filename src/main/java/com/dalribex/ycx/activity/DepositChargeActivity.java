/*
 * Takes a payment for a deposit or accident charge. initData reads the "tag", "money" and, for the
 * accident flow, "chargeType" extras and sets the header text. For the deposit flow it also
 * fetches margin data, which fills the prompts and decides whether the wish-card row can be
 * chosen. Clicks store the chosen method in payType through selectPayType. On confirm, the screen
 * either opens a dialog that calls WISHES_DEPOSIT or posts to RECHARGE, whose response starts a
 * WeChat or Alipay payment. Alipay results come back through payHandler, and the network callbacks
 * and click handlers share the fields tag, payType, prompt and isClickWish.
 */
package com.dalribex.ycx.activity;

import android.app.AlertDialog;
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

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.RechargeDespositRequest;
import com.dalribex.ycx.net.request.RechargeDespositRequest2;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.AliMap;
import com.dalribex.ycx.net.result.DepositBean;
import com.dalribex.ycx.net.result.WXAndAliPayBean;
import com.dalribex.ycx.utils.NewPayUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.util.PayResult;
import com.garsanex.dependencieslib.pay.WXPayInfo;
import com.garsanex.utils.ToastUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 缴纳保证金
 */

public class DepositChargeActivity extends BaseActivity {

    /**
     * The generated binder assigns these fields in initView, so they are null until
     * ButterKnife.bind runs.
     */
    @BindView(R.id.deposit_chharge_type)      TextView        mChargeType;      //充值类型
    @BindView(R.id.deposit_charge_money)      TextView        mChargeMoney;       //充值金额
    @BindView(R.id.wx_icon)                   ImageView       mWxIcon;    //微信图标
    @BindView(R.id.wx_check)                  ImageView       mWxCheck;       //微信对勾
    @BindView(R.id.act_balance_layout_btn_wx_pay) RelativeLayout mLayoutWxPay;    //微信支付
    @BindView(R.id.ali_icon)                  ImageView       mAliIcon;   //支付宝图标
    @BindView(R.id.ali_icon_check)            ImageView       mAliIconCheck;      //支付宝对勾
    @BindView(R.id.act_balance_layout_btn_ali_pay) RelativeLayout mLayoutAliPay; //支付宝支付
    @BindView(R.id.ruyi_icon) ImageView mRuyiIcon;        //如意卡图标
    @BindView(R.id.ruyi_check) ImageView mRuyiCheck;       //如意卡对号
    @BindView(R.id.act_balance_layout_btn_ruyi_pay) RelativeLayout mLayoutRuyiPay; //如意卡
    @BindView(R.id.tv_ruyi_desc) TextView        tvRuyiDesc; //如意卡描述
    @BindView(R.id.act_balance_layout_btn_go_to_pay) Button mBtnGoToPay;    //确定按钮
    @BindView(R.id.ll_image_back)             LinearLayout    llImageBack;
    @BindView(R.id.tv_title)                  TextView        tvTitle;
    @BindView(R.id.iv_right)                  ImageView       ivRight;
    @BindView(R.id.tv_right)                  TextView        tvRight;
    @BindView(R.id.rl_toolbar)                RelativeLayout  rlToolbar;

    @BindView(R.id.ll_wish_pay_part) LinearLayout llWishPayPart;

    /**
     * Read from the "tag" extra. Both onClick and initChargeType switch on it, and only
     * "deposit_charge" and "ACCIDENT_RECHARGE" lead to any action.
     */
    private String       tag; //这个标记用来控制哪些需要使用"wishes_deposit"接口
    /**
     * 0 means the wish card and is set only by selectPayType. The field starts at 1, so confirming
     * without tapping a method pays by WeChat. It is sent to the server as text, so 2 becomes "2".
     */
    private int          payType = 1;    //1是微信 2是支付宝
    private String       chargeType;         //充值类型
    private AlertDialog  dialog;    //确定是否支付
    private String       money;      //充值金额
    private String       sourceId;
    /**
     * Filled by loadDepositInfo and shown as the message of the confirm dialog. It stays null
     * until that request returns.
     */
    private String       prompt; //充值提示
    private String       wishPayPrompt;
    /**
     * Copied from the margin response. Only the value 1 lets onClick select the wish card.
     */
    private int          isClickWish; //如意卡是否可用

    @Override
    protected void initView() {
        setContentView(R.layout.activity_deposit_charge);
        // initData reads the bound views, so it relies on this bind running first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initToolbar(getResources().getString(R.string.deposit));
        //接收值
        tag = (String) getIntent().getExtras().get("tag");
        money = getIntent().getExtras().getString("money");
        // For example, the money extra reaches the server exactly as passed, while the label shows
        // CommonUtils2's formatted form of it.
        mChargeMoney.setText(CommonUtils2.formatMoney(money));

        // initChargeType() runs before setListeners() so that the charge type text and the wish-pay section state are set
        // before any click listener is attached.
        initChargeType();

        setListeners();

    }

    private void setListeners() {
        // Every click lands in this activity's onClick, which dispatches by view id.
        mLayoutWxPay.setOnClickListener(this);
        mLayoutAliPay.setOnClickListener(this);
        mLayoutRuyiPay.setOnClickListener(this);
        mBtnGoToPay.setOnClickListener(this);
        llImageBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.act_balance_layout_btn_wx_pay:  //微信
                selectPayType(1);
                break;
            case R.id.act_balance_layout_btn_ali_pay:    //支付宝
                selectPayType(2);
                break;
            case R.id.act_balance_layout_btn_go_to_pay: //确定支付
                // Only the two tags handled in initChargeType() do anything here; any other tag leaves the
                // confirm button inert.
                switch (tag) {
                    case "deposit_charge":
                        chargeDeposit(payType);
                        break;
                    case "ACCIDENT_RECHARGE":
                        // For the accident flow the accounting type comes from the "chargeType"
                        // extra ("4" or "5"), while the deposit flow in chargeDeposit() always sends "2".
                        recharge(chargeType, "" + payType);
                        break;
                }
                break;
            case R.id.ll_image_back:
                finish();
                break;
            case R.id.act_balance_layout_btn_ruyi_pay:
                // isClickWish stays 0 until loadDepositInfo() returns a value, so this option cannot be chosen
                // before the margin request succeeds or when it reports 0.
                if (isClickWish == 1) { //true的时候可以点击
                    selectPayType(0);
                }
                break;

        }
    }

    /**
     * 如意卡支付
     */
    private void payWithWishCard() {
        // Both callbacks close the loading dialog shown here. On success a toast appears and the
        // activity is finished through ActivityManager2. On error the server's description is
        // shown and the screen stays open.
        LoadingDialog.getInstance().show(this);
        UserRequest request = new UserRequest(ServerApi.USER_ID , ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.WISHES_DEPOSIT, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                LoadingDialog.getInstance().dismissFor(DepositChargeActivity.this);
                ToastUtils.showToast(DepositChargeActivity.this, "环保能量支付成功");
                ActivityManager2.getInstance().finishActivity(DepositChargeActivity.this);

            }
            @Override
            public void onErrors(String code, String des) {
                super.onErrors(code, des);
                LoadingDialog.getInstance().dismissFor(DepositChargeActivity.this);
                ToastUtils.showToast(DepositChargeActivity.this, des);
            }
        });
    }

    /**
     * 充保证金
     */
    private void chargeDeposit(int payType) {
        // Value 0 is set only by selectPayType(0), which onClick calls only when isClickWish is 1; 1 and 2 go
        // through the recharge endpoint.
        switch (payType) {
            case 0:
                //如意卡支付
                showWishPayDialog();
                break;
            case 1:
            case 2:
                recharge("2", "" + payType);
                break;

        }
    }

    /**
     * 使用如意卡支付
     */
    private void showWishPayDialog() {
        RelativeLayout rela_dialog;
        // The layout is inflated without a parent and set as the window content after show(). The
        // custom_dialog views therefore replace the dialog's default content.
        rela_dialog = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(rela_dialog);

        TextView tv_dialog_message = (TextView) rela_dialog.findViewById(R.id.tv_dialog_message);
        Button dialog_cancel = (Button) rela_dialog.findViewById(R.id.dialog_cancel);
        Button dialog_ok = (Button) rela_dialog.findViewById(R.id.dialog_ok);
        dialog_ok.setBackgroundResource(R.color.assist_color);
        // The OK button hands off to payWithWishCard and does not close this dialog itself.
        tv_dialog_message.setText(prompt);
        //确认支付
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWithWishCard();
            }
        });
        //取消
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also dismisses the shared loading dialog in case one is showing.
                LoadingDialog.getInstance().dismiss();
                dialog.dismiss();
            }
        });
    }


    /**
     * 充值接口
     */
    private void recharge(String accountingType , final String payType) {
        LoadingDialog.getInstance().show(this);

        // Both request types carry the user id, token, accounting type, payment type, raw money
        // and "AA". The second one adds an empty string argument.
        Object request = (TextUtils.isEmpty("" + sourceId)) ? new RechargeDespositRequest(ServerApi.USER_ID , ServerApi.TOKEN , accountingType , "" + payType , "" + money , "AA")
                : new RechargeDespositRequest2(ServerApi.USER_ID , ServerApi.TOKEN , accountingType , "" + payType , "" + money , "" , "AA");

        // 支付接口
        netManager.getData(ServerApi.Api.RECHARGE, request, new JsonCallback<WXAndAliPayBean>(WXAndAliPayBean.class) {
            @Override
            public void onSuccess(WXAndAliPayBean userData, Call call, Response response) {
                // The loading dialog closes before branching. The payType in the response, not the
                // argument, picks the SDK. A "1" copies the resultMap fields into a WXPayInfo for
                // NewPayUtils.wxPay. A "2" wraps resultMap's result string in an AliMap and passes
                // it to aliPay along with payHandler. Any other value does nothing.
                LoadingDialog.getInstance().dismiss();
                try {
                    String payTypes = userData.getPayType();
                    if ("1".equals(payTypes)) {
                        //                                        调用微信支付
                        WXPayInfo wxPayInfo = new WXPayInfo();
                        wxPayInfo.setPayType(userData.getPayType());
                        WXPayInfo.WXPayParams params = new WXPayInfo.WXPayParams();
                        params.setPackageValue(userData.getResultMap().getPackageX());
                        params.setAppId(userData.getResultMap().getAppid());
                        params.setSign(userData.getResultMap().getSign());
                        params.setPartnerId(userData.getResultMap().getPartnerid());
                        params.setPrepayId(userData.getResultMap().getPrepayid());
                        params.setNonceStr(userData.getResultMap().getNoncestr());
                        params.setTimestamp(userData.getResultMap().getTimestamp());
                        wxPayInfo.setParams(params);
                        NewPayUtils.wxPay(DepositChargeActivity.this, wxPayInfo);
                    } else if ("2".equals(payTypes)) {
                        //                                        调用支付宝
                        AliMap data = new AliMap();
                        data.setPayType(userData.getPayType());
                        AliMap.ResultMapBean resultMap = new AliMap.ResultMapBean();
                        resultMap.setResult((userData.getResultMap().getResult()));
                        data.setResultMap(resultMap);

                        NewPayUtils.getNewPayUtils().aliPay(DepositChargeActivity.this, data.getResultMap().getResult(), payHandler);
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as a null resultMap, is only
                    // printed. The screen then stays open with no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrors(String code, String des) {
                LoadingDialog.getInstance().dismiss();
                ToastUtils.showToast(DepositChargeActivity.this, des);
            }
        });

    }

    /**
     * 支付宝支付结果处理
     */
    @SuppressWarnings("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only SDK_PAY_FLAG messages are handled, and msg.obj is cast to a String map for
            // PayResult. Only a resultStatus of "9000" counts as success, which closes this screen
            // along with any TrafficViolationDetailsActivity and RechargePayActivity. Every other
            // status, including null, only shows a failure toast.
            switch (msg.what) {
                case NewPayUtils.SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(DepositChargeActivity.this, "支付成功");
                        ActivityManager2.getInstance().finishByClass(DepositChargeActivity.class);
                        ActivityManager2.getInstance().finishByClass(TrafficViolationDetailsActivity.class);
                        ActivityManager2.getInstance().finishByClass(RechargePayActivity.class);
                    } else {
                        ToastUtils.showToast(DepositChargeActivity.this, "支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * 获取保证金额度,用来显示
     */
    private void loadDepositInfo() {
        UserRequest request = new UserRequest(ServerApi.USER_ID , ServerApi.TOKEN);
        // On error the request only shows a toast, leaving isClickWish at 0 and the wish-pay
        // section as the layout defines it. A null body is ignored in the same way.
        netManager.getData(ServerApi.Api.GET_MARGIN_NUM_NEW, request, new JsonCallback<DepositBean>(DepositBean.class) {
            @Override
            public void onSuccess(DepositBean data, Call call, Response response) {
                if (data != null) {
                    prompt = data.getPrompt(); //充值提示
                    wishPayPrompt = data.getWishPayPrompt();
                    tvRuyiDesc.setText(wishPayPrompt);
                    // The wish-pay section becomes visible only after data arrives. Any
                    // isClickWish other than 0 turns the description red and makes the row
                    // clickable, yet onClick still acts only on 1.
                    llWishPayPart.setVisibility(View.VISIBLE);
                    isClickWish = data.getIsClickWish();
                    if (isClickWish == 0) { //false的时候如意卡灰色不可以用
                        tvRuyiDesc.setTextColor(getResources().getColor(R.color.gray));
                        mLayoutRuyiPay.setClickable(false);
                    } else {
                        tvRuyiDesc.setTextColor(getResources().getColor(R.color.red));
                        mLayoutRuyiPay.setClickable(true);

                    }

                }
            }

            @Override
            public void onErrors(String code, String des) {
                ToastUtils.showToast(DepositChargeActivity.this, des);
            }
        });
    }



    /**
     * 充值类型
     */
    private void initChargeType() {
        // Only the deposit flow fetches the margin data; the accident flow hides the wish-pay
        // section and never calls loadDepositInfo().
        switch (tag) {
            case "deposit_charge": //保证金充值
                mChargeType.setText(getResources().getString(R.string.charge_for_deposit));
                loadDepositInfo();
                break;
            case "ACCIDENT_RECHARGE":    //出险保证金
                llWishPayPart.setVisibility(View.GONE);
                // The chargeType extra must be present for this flow. Values other than "4" and
                // "5" leave the type text unchanged, but recharge still sends that value as the
                // accounting type.
                chargeType = getIntent().getExtras().getString("chargeType");
                switch (chargeType) {
                    case "4":   //违约金
                        mChargeType.setText(getResources().getString(R.string.charge_for_break_deposit));
                        break;
                    case "5":   //出险
                        mChargeType.setText(getResources().getString(R.string.charge_for_accident_deposit));

                        break;
                }

                break;
        }
    }

    /**
     * 设置
     * 微信 支付宝 如意卡 支付选择框
     */
    private void selectPayType(int payType) {
        // Each case marks one check image as chosen, clears the other two, and then stores the
        // choice. Any other argument changes neither the images nor payType.
        switch (payType) {
            case 0:
                mAliIconCheck.setBackgroundResource(R.mipmap.recharge_tu_unselected);
                mWxCheck.setBackgroundResource(R.mipmap.recharge_tu_unselected);
                mRuyiCheck.setBackgroundResource(R.mipmap.recharge_tu_pitch_on);
                this.payType = 0;
                break;
            case 1:
                mWxCheck.setBackgroundResource(R.mipmap.recharge_tu_pitch_on);
                mAliIconCheck.setBackgroundResource(R.mipmap.recharge_tu_unselected);
                mRuyiCheck.setBackgroundResource(R.mipmap.recharge_tu_unselected);
                this.payType = 1;

                break;
            case 2:
                mWxCheck.setBackgroundResource(R.mipmap.recharge_tu_unselected);
                mAliIconCheck.setBackgroundResource(R.mipmap.recharge_tu_pitch_on);
                mRuyiCheck.setBackgroundResource(R.mipmap.recharge_tu_unselected);
                this.payType = 2;

                break;
        }

    }
}
