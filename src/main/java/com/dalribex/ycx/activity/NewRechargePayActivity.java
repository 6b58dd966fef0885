/*
 * Runs the payment screen for one order: it loads the order's fee breakdown, user balance and
 * coupon count, lets the user pick balance, WX or Ali payment and an optional coupon, and submits
 * the payment. initView binds the views and click listeners, and initData reads orderNo and
 * use_type from the intent. An empty use_type takes the short-rental endpoints and any other value
 * the long-rental ones, a split that repeats for loading, third-party payment and balance payment.
 * totalMoney and userBalance are set by the load and by each coupon recalculation, and they drive
 * refreshPayView, which picks the default held in payType until the confirm button sends it to
 * payByType. payHandler handles the Ali SDK_PAY_FLAG message and closes the related order screens
 * on success.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.adapter.PayMoneyDetailAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.HourBalancePayRequest;
import com.dalribex.ycx.net.request.LongBalancePayRequest;
import com.dalribex.ycx.net.request.LongPayRequest;
import com.dalribex.ycx.net.request.MoneyDetailRequest;
import com.dalribex.ycx.net.request.PayRequest;
import com.dalribex.ycx.net.request.WXExtData;
import com.dalribex.ycx.net.result.AliMap;
import com.dalribex.ycx.net.result.CouponListBean;
import com.dalribex.ycx.net.result.LongBalancePaySuccBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.PayMoneyDetailBean;
import com.dalribex.ycx.net.result.PaymentBean;
import com.dalribex.ycx.net.result.WXAndAliPayBean;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.utils.JsonUtils;
import com.dalribex.ycx.utils.NewPayUtils;
import com.dalribex.ycx.view.ExpandableLayout;
import com.dalribex.ycx.view.ScrollListView;
import com.garsanex.dependencieslib.pay.WXPayInfo;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.util.PayResult;
import com.garsanex.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 余额支付页面
 */
public class NewRechargePayActivity extends BaseActivity {
    /**
     * Number of usable coupons reported by the pay-info load; zero stops the coupon row from
     * opening the coupon screen and selects the grey no-coupon hint.
     */
    private int discountNum;
    /**
     * Order number from the intent; it goes into every request and is shown in mTextOrderNum.
     */
    private String orderNo;
    @BindView(R.id.act_new_recharge_pay_text_order_num)
    TextView mTextOrderNum;
    @BindView(R.id.act_new_recharge_pay_layout_btn_coupon)
    RelativeLayout mLayoutBtnCoupon;
    @BindView(R.id.act_new_recharge_pay_text_can_use_coupon)
    TextView mTextCouponHint;
    @BindView(R.id.act_new_recharge_pay_text_payment)
    TextView mTextPayment;
    @BindView(R.id.act_new_recharge_pay_layout_btn_balance_pay)
    RelativeLayout mLayoutBtnBalancePay;
    @BindView(R.id.act_new_recharge_pay_layout_btn_ali_pay)
    RelativeLayout mLayoutBtnAliPay;
    @BindView(R.id.act_new_recharge_pay_layout_btn_wx_pay)
    RelativeLayout mLayoutBtnWXPay;
    @BindView(R.id.act_new_recharge_pay_list_view)
    ScrollListView mlistViewMoneyDetail;
    @BindView(R.id.act_new_recharge_pay_text_total_money)
    TextView mToalaMoney;
    @BindView(R.id.expand_total_pay)
    ExpandableLayout expandTotalPay;
    @BindView(R.id.pay_balance_icon_check)
    ImageView mPayBalanceIconCheck;
    @BindView(R.id.pay_alipay_icon_check)
    ImageView mPayAlipayIconCheck;
    @BindView(R.id.pay_weichat_icon_check)
    ImageView mPayWeichatIconCheck;
    @BindView(R.id.act_new_balance_btn_confirm_pay)
    Button mBtnConfirmPay;
    @BindView(R.id.act_new_recharge_pay_)
    LinearLayout mLayout;
    @BindView(R.id.act_new_banlance_mybalance)
    TextView mBalance;
    @BindView(R.id.text_balance)
    TextView textPayByBalance;

    /**
     * Holds "0" for balance, "1" for WX or "2" for Ali and is set only through selectPayType;
     * payByType ignores any other value.
     */
    private String payType = "0";//支付方式
    private String castType;

    /**
     * Items are appended on each successful load and never cleared, and the adapter is built on
     * this same list instance.
     */
    private List<PayMoneyDetailBean.ItemListBean> moneyDetailItems = new ArrayList<>();//订单费用明细
    private PayMoneyDetailAdapter moneyDetailAdapter;

    /**
     * Amount due after any coupon; it is compared with userBalance and sent as the amount in the
     * short-rental and balance requests.
     */
    private double totalMoney = 0.00;//总金额
    private double userBalance;//使用帐号余额
    /**
     * Set to totalMoney only when pay info loads, so coupon recalculations leave it unchanged; it
     * is the price handed to the coupon screen.
     */
    private double price;//需要支付的总金额
    private boolean payInfoLoaded = false;//标记订单信息是否加载完成

    /**
     * Publish-event id of the applied coupon as a string, where "0" means none; it goes with every
     * pay request.
     */
    private String couponEventId = "0";//优惠劵

    @BindView(R.id.coupon_desc)
    TextView mCouponDesc;

    /**
     * An empty value selects the short-rental endpoints; any other value selects the long-rental
     * ones and is sent along in their requests.
     */
    private String useType = "";
    @BindView(R.id.text_btn_pay_tip)
    TextView mTextBtnPayTip;
    /**
     * Tip text from the pay-info response, shown in a dialog when the tip button is tapped; while
     * it is empty the tap does nothing.
     */
    private String prompt = "";
    //-----===支付宝相关===-----
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NewPayUtils.SDK_PAY_FLAG:
                    // Only SDK_PAY_FLAG messages reach this cast, and msg.obj is treated as a
                    // string map for PayResult to parse.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    //--- 支付宝返回信息解析
                    payResult.parse();
                    // 判断resultStatus 为"9000"则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // 支付宝支付成功的时候的ui处理
                        ToastUtils.show(NewRechargePayActivity.this, "");
                        //-- 关闭所有相关订单界面
                        ActivityManager2.getInstance().finishActivity(NewRechargePayActivity.class);
                        // On success the pay screen and the two screens that lead to it are
                        // closed, and the break skips the failure toast below.
                        ActivityManager2.getInstance().finishActivity(TrafficViolationDetailsActivity.class);
                        ActivityManager2.getInstance().finishActivity(RechargePayActivity.class);
                        break;
                    }
                    // 支付宝支付失败时的操作
                    ToastUtils.show(NewRechargePayActivity.this, "");
                    break;
            }
        }
    };


    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it; setListeners then relies on the bound fields.
        setContentView(R.layout.act_new_recharge_pay);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.order_pay_title));
        setToolbarColor(getResources().getColor(R.color.white));
        setListeners();
    }

    /**
     * Every clickable control routes to this activity's onClick, which dispatches on the view id.
     */
    private void setListeners() {
        mLayoutBtnBalancePay.setOnClickListener(this);
        mLayoutBtnAliPay.setOnClickListener(this);
        mLayoutBtnWXPay.setOnClickListener(this);

        mLayoutBtnCoupon.setOnClickListener(this);
        mBtnConfirmPay.setOnClickListener(this);
        mTextBtnPayTip.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The extras are read before loading because the request needs orderNo and the choice of
        // endpoint needs use_type.
        orderNo = getIntent().getStringExtra("orderNo");
        castType = getIntent().getStringExtra("castType");
        try {
            useType = getIntent().getStringExtra("use_type");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //--- 短租和长租订单支付信息不一样
        loadPayInfoByUseType();
        mTextOrderNum.setText(orderNo);
    }

    /**
     * 准备支付信息
     */
    private void loadPayInfoByUseType() {
        // Only the exact empty string counts as short rental.
        if (this.useType.equals("")) {//--- 短租
            loadPayInfo();
        } else {//--- 长租
            loadLongPayInfo();
        }
    }

    /**
     * 长租订单获取支付信息
     */
    private void loadLongPayInfo() {
        //--- 显示加载框
        LoadingDialog.getInstance().show(NewRechargePayActivity.this);

        // The long-rental request adds useType to the user id, token and order number.
        final MoneyDetailRequest request = new MoneyDetailRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo, this.useType);
        netManager.getData(ServerApi.Api.GET_LONG_PAY_INFO_URL, request, new JsonCallback<PayMoneyDetailBean>(PayMoneyDetailBean.class) {
            @Override
            public void onSuccess(PayMoneyDetailBean result, Call call, Response response) {
                bindPayInfo(result, call, response);
            }

            public void bindPayInfo(PayMoneyDetailBean result, Call call, Response response) {
                // A null result skips all binding but still refreshes the view, hides the loader
                // and sets the loaded flag, so refreshPayView then works from the previous totals.
                if (null != result) {
                    //--- 支付提示
                    prompt = result.getBjmpPrompt();
                    // Items are appended, so a second successful load would list both sets.
                    moneyDetailItems.addAll(result.getItemList());
                    if (null == moneyDetailAdapter) {
                        moneyDetailAdapter = new PayMoneyDetailAdapter(NewRechargePayActivity.this, moneyDetailItems);
                    }
                    mlistViewMoneyDetail.setAdapter(moneyDetailAdapter);
                    moneyDetailAdapter.notifyDataSetChanged();
                    //----===余额支付相关===----
                    //--- 1.订单总价
                    totalMoney = result.getTotalMoney();
                    //--- 2.用户可用余额
                    userBalance = result.getUserMoney();
                    mBalance.setText("( " + CommonUtils2.formatPrice(userBalance) + " )");
                    // price keeps the total from before any coupon; later coupon picks change only
                    // totalMoney.
                    price = totalMoney;
                    mToalaMoney.setText(CommonUtils2.formatPriceString(String.valueOf(totalMoney)));
                    discountNum = result.getDiscountNum();
                    // Zero coupons shows the grey no-coupon string; otherwise the count is shown
                    // in red, for example 2 gives "2张优惠劵可用".
                    if (discountNum == 0) {
                        mTextCouponHint.setTextColor(getResources().getColor(R.color.text_gray));
                        mTextCouponHint.setText(getResources().getString(R.string.no_coupon_foruse));
                    } else {
                        mTextCouponHint.setTextColor(getResources().getColor(R.color.red));
                        mTextCouponHint.setText(discountNum + "张优惠劵可用");
                    }
                }
                // Runs after the totals are set, so the balance check uses the new numbers.
                refreshPayView();
                LoadingDialog.getInstance().dismiss(NewRechargePayActivity.this);

                //--- 标记订单信息加载完成
                payInfoLoaded = true;
            }

            @Override
            public void onErrors(String errorCode, String errorMessages) {
                // On failure the loader is hidden and the server message is shown; the loaded flag
                // stays false and the totals keep their defaults.
                LoadingDialog.getInstance().dismiss(NewRechargePayActivity.this);
                ToastUtils.show(NewRechargePayActivity.this, errorMessages);
            }
        });
    }

    /**
     * 获取支付详情, 准备数据
     */
    private void loadPayInfo() {
        //--- 显示加载框
        LoadingDialog.getInstance().show(NewRechargePayActivity.this);

        // The short-rental request carries only the user id, token and order number.
        final MoneyDetailRequest request = new MoneyDetailRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo);
        netManager.getData(ServerApi.Api.GET_PAY_INFO_URL, request, new JsonCallback<PayMoneyDetailBean>(PayMoneyDetailBean.class) {
            @Override
            public void onSuccess(PayMoneyDetailBean result, Call call, Response response) {
                bindPayInfo(result, call, response);
            }

            // Same binding as the long-rental load; the two differ only in endpoint and request.
            public void bindPayInfo(PayMoneyDetailBean result, Call call, Response response) {
                if (null != result) {
                    //--- 支付提示
                    prompt = result.getBjmpPrompt();
                    moneyDetailItems.addAll(result.getItemList());
                    if (null == moneyDetailAdapter) {
                        moneyDetailAdapter = new PayMoneyDetailAdapter(NewRechargePayActivity.this, moneyDetailItems);
                    }
                    mlistViewMoneyDetail.setAdapter(moneyDetailAdapter);
                    moneyDetailAdapter.notifyDataSetChanged();
                    //----===余额支付相关===----
                    //--- 1.订单总价
                    totalMoney = result.getTotalMoney();
                    //--- 2.用户可用余额
                    userBalance = result.getUserMoney();
                    mBalance.setText("( " + CommonUtils2.formatPrice(userBalance) + " )");
                    price = totalMoney;
                    mToalaMoney.setText(CommonUtils2.formatPriceString(String.valueOf(totalMoney)));
                    discountNum = result.getDiscountNum();
                    if (discountNum == 0) {
                        mTextCouponHint.setTextColor(getResources().getColor(R.color.text_gray));
                        mTextCouponHint.setText(getResources().getString(R.string.no_coupon_foruse));
                    } else {
                        mTextCouponHint.setTextColor(getResources().getColor(R.color.red));
                        mTextCouponHint.setText(discountNum + "张优惠劵可用");
                    }
                }
                refreshPayView();
                LoadingDialog.getInstance().dismiss(NewRechargePayActivity.this);

                //--- 标记订单信息加载完成
                payInfoLoaded = true;
            }

            @Override
            public void onErrors(String errorCode, String errorMessages) {
                LoadingDialog.getInstance().dismiss(NewRechargePayActivity.this);
                ToastUtils.show(NewRechargePayActivity.this, errorMessages);
            }
        });
    }

    /**
     * 选择的支付方式
     *
     * @param index
     */
    private void selectPayType(int index) {
        // Each case marks one check icon and clears the other two, so exactly one is shown as
        // selected; index 1 is WX and 2 is Ali, matching the payType values, and an index outside
        // 0 to 2 changes nothing.
        switch (index) {
            case 0://余额支付
                mPayBalanceIconCheck.setBackgroundResource(R.mipmap.recharge_tu_pitch_on);
                mPayAlipayIconCheck.setBackgroundResource(R.mipmap.recharge_tu_unselected);
                mPayWeichatIconCheck.setBackgroundResource(R.mipmap.recharge_tu_unselected);
                payType = "0";
                break;
            case 1://微信
                mPayBalanceIconCheck.setBackgroundResource(R.mipmap.recharge_tu_unselected);
                mPayAlipayIconCheck.setBackgroundResource(R.mipmap.recharge_tu_unselected);
                mPayWeichatIconCheck.setBackgroundResource(R.mipmap.recharge_tu_pitch_on);
                payType = "1";
                break;
            case 2://支付宝
                mPayBalanceIconCheck.setBackgroundResource(R.mipmap.recharge_tu_unselected);
                mPayAlipayIconCheck.setBackgroundResource(R.mipmap.recharge_tu_pitch_on);
                mPayWeichatIconCheck.setBackgroundResource(R.mipmap.recharge_tu_unselected);
                payType = "2";
                break;
        }
    }

    /**
     * 刷新余额支付页面数据
     */
    private void refreshPayView() {
        //--- 1.总金额(元）
        mTextPayment.setText(CommonUtils2.formatPrice(totalMoney));
        //--- 2.余额支付按钮显示/隐藏, 使余额支付不可用/可用
        //--- 判断是否可以使用 余额支付
        if (totalMoney > userBalance) {
            //--- 1.设定使余额支付不可用
            mLayoutBtnBalancePay.setClickable(false);
            // This branch runs when the total is above the balance, for example a total of 50.00
            // against a balance of 30.00: the balance row stops taking clicks, is greyed, and Ali
            // payment becomes the default.
            mBalance.setTextColor(getResources().getColor(R.color.gray));// 不可用
            textPayByBalance.setTextColor(getResources().getColor(R.color.gray));// 不可用
            //--- 2.设定支付宝支付为选中状态
            selectPayType(2);// 支付宝支付
        } else {
            //--- 1.设定使余额支付可用
            mLayoutBtnBalancePay.setClickable(true);
            // Reached when the total is at most the balance, for example 30.00 against 30.00:
            // balance payment is enabled again and preselected, replacing any choice the user made
            // earlier.
            mBalance.setTextColor(getResources().getColor(R.color.red));// 可用
            textPayByBalance.setTextColor(getResources().getColor(R.color.text_black));// 可用
            //--- 2.设定余额支付标志为选中状态
            selectPayType(0);// 余额支付
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the id switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_new_recharge_pay_layout_btn_coupon://优惠券
                //--- 进入优惠券列表，并刷新价格
                if (discountNum != 0) {
                    // The coupon screen gets the price from before any coupon, the currently
                    // applied coupon id and use_type.
                    Bundle bundle = new Bundle();
                    bundle.putString("price", price + "");
                    bundle.putString("turnTag", "RechargePayActivity");
                    bundle.putString("eventId", couponEventId);
                    bundle.putString("use_type", this.useType);
                    openPageForResultNoCode(DiscountCouponActivity.class, bundle);
                }
                break;
            case R.id.text_btn_pay_tip:
                if (!TextUtils.isEmpty(prompt)) {
                    CommonUtils.commonDialogShow(this, "", prompt, true);
                }
                break;
            case R.id.act_new_recharge_pay_layout_btn_balance_pay://余额支付
                // The row ids map to selectPayType indexes as balance 0, Ali 2 and WX 1; the
                // balance row takes no clicks while the balance is too low.
                selectPayType(0);
                break;
            case R.id.act_new_recharge_pay_layout_btn_ali_pay://支付宝支付
                selectPayType(2);
                break;
            case R.id.act_new_recharge_pay_layout_btn_wx_pay://微信支付
                selectPayType(1);
                break;
            // Confirm pays with whatever payType holds at that moment, either the default from
            // refreshPayView or the last row tapped.
            case R.id.act_new_balance_btn_confirm_pay://确认支付
                //--- 确认支付
                payByType(payType);
                break;
        }
    }

    private void payByType(String type) {
        // Balance goes to payByBalance; WX and Ali share submitPay, which passes payType on to the
        // server request.
        switch (type) {
            case "0"://余额支付
                payByBalance();
                break;
            case "1"://微信支付
            case "2"://支付宝支付
                submitPay();
                break;
        }
    }

    private void submitPay() {
        if (this.useType.equals("")) {//--- 短租
            submitOrderPay(payType);
        } else {//--- 长租
            submitLongPay(payType);
        }
    }

    /**
     * 微信/支付宝支付长租订单
     *
     * @param payType
     */
    private void submitLongPay(final String payType) {
        //--- 显示加载框
        LoadingDialog.getInstance().show(NewRechargePayActivity.this);

        // Sends the order, coupon id, payType and useType; unlike the short-rental request, no
        // amount is sent.
        final LongPayRequest request = new LongPayRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo, couponEventId, payType + "", this.useType);
        netManager.getData(ServerApi.Api.LONG_ORDER_PAY, request, new JsonCallback<WXAndAliPayBean>(WXAndAliPayBean.class) {
            @Override
            public void onSuccess(WXAndAliPayBean result, Call call, Response response) {
                bindPayResult(result, call, response);
            }

            public void bindPayResult(WXAndAliPayBean result, Call call, Response response) {
                LoadingDialog.getInstance().dismiss();
                // The application-wide payStarted flag is set before either SDK call is made.
                RentalApplication.payStarted = true;
                try {
                    // The branch follows the payType in the response, not the one sent; a value
                    // other than "1" or "2" starts no payment.
                    String thpType = result.getPayType();
                    if ("1".equals(thpType)) {//微信支付方式
                        WXPayInfo mWXPayInfo = new WXPayInfo();
                        mWXPayInfo.setPayType(result.getPayType());
                        WXPayInfo.WXPayParams mWXPayParams = new WXPayInfo.WXPayParams();
                        mWXPayParams.setPackageX(result.getResultMap().getPackageX());
                        mWXPayParams.setAppid(result.getResultMap().getAppid());
                        mWXPayParams.setSign(result.getResultMap().getSign());
                        mWXPayParams.setPartnerid(result.getResultMap().getPartnerid());
                        mWXPayParams.setPrepayid(result.getResultMap().getPrepayid());
                        mWXPayParams.setNoncestr(result.getResultMap().getNoncestr());
                        mWXPayParams.setTimestamp(result.getResultMap().getTimestamp());
                        mWXPayInfo.setParams(mWXPayParams);
                        // The extra data for the WX call carries 2, the response status and the
                        // order number, serialized by JsonUtils; the short-rental path passes 1
                        // and "4" in their place.
                        WXExtData wxExtData = new WXExtData(2, result.getStatus(), orderNo);
                        NewPayUtils.wxPay(NewRechargePayActivity.this, mWXPayInfo, JsonUtils.gsonString(wxExtData));
                    } else if ("2".equals(thpType)) { //支付宝支付方式
                        AliMap aliMap = new AliMap();
                        aliMap.setPayType(result.getPayType());
                        AliMap.ResultMapBean resultMapBean = new AliMap.ResultMapBean();
                        resultMapBean.setResult(result.getResultMap().getResult());
                        aliMap.setResultMap(resultMapBean);
                        NewPayUtils.getNewPayUtils();
                        // Ali payment starts with the server's result string and payHandler, whose
                        // SDK_PAY_FLAG case handles the outcome.
                        NewPayUtils.aliPay(NewRechargePayActivity.this, aliMap.getResultMap().getResult(), payHandler);
                    }
                } catch (Exception ex) {
                    // If the result or its resultMap is null, the exception is caught here and
                    // only printed, and the screen stays as it is.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMessages) {
                LoadingDialog.getInstance().dismiss();
                ToastUtils.show(NewRechargePayActivity.this, errorMessages);
            }
        });
    }

    /**
     * 微信/支付宝支付
     *
     * @param payType
     */
    private void submitOrderPay(final String payType) {
        //--- 显示加载框
        LoadingDialog.getInstance().show(NewRechargePayActivity.this);

        // Sends a fixed "3", payType, the current totalMoney passed through
        // CommonUtils.DoubleUtils, the order number, and couponEventId in two slots.
        final PayRequest request = new PayRequest(ServerApi.USER_ID, ServerApi.TOKEN, "3", payType + "", "" + CommonUtils.DoubleUtils(totalMoney), orderNo, "", couponEventId, "0", couponEventId);
        netManager.getData(ServerApi.Api.ORDER_PAY, request, new JsonCallback<WXAndAliPayBean>(WXAndAliPayBean.class) {
            @Override
            public void onSuccess(WXAndAliPayBean result, Call call, Response response) {
                bindPayResult(result, call, response);
            }

            public void bindPayResult(WXAndAliPayBean result, Call call, Response response) {
                LoadingDialog.getInstance().dismiss();
                RentalApplication.payStarted = true;
                try {
                    String thpType = result.getPayType();
                    if ("1".equals(thpType)) {//微信支付方式
                        WXPayInfo mWXPayInfo = new WXPayInfo();
                        mWXPayInfo.setPayType(result.getPayType());
                        WXPayInfo.WXPayParams mWXPayParams = new WXPayInfo.WXPayParams();
                        mWXPayParams.setPackageX(result.getResultMap().getPackageX());
                        mWXPayParams.setAppid(result.getResultMap().getAppid());
                        mWXPayParams.setSign(result.getResultMap().getSign());
                        mWXPayParams.setPartnerid(result.getResultMap().getPartnerid());
                        mWXPayParams.setPrepayid(result.getResultMap().getPrepayid());
                        mWXPayParams.setNoncestr(result.getResultMap().getNoncestr());
                        mWXPayParams.setTimestamp(result.getResultMap().getTimestamp());
                        mWXPayInfo.setParams(mWXPayParams);
                        WXExtData wxExtData = new WXExtData(1, "4", orderNo);
                        NewPayUtils.wxPay(NewRechargePayActivity.this, mWXPayInfo, JsonUtils.gsonString(wxExtData));
                    } else if ("2".equals(thpType)) { //支付宝支付方式
                        AliMap aliMap = new AliMap();
                        aliMap.setPayType(result.getPayType());
                        AliMap.ResultMapBean resultMapBean = new AliMap.ResultMapBean();
                        resultMapBean.setResult(result.getResultMap().getResult());
                        aliMap.setResultMap(resultMapBean);
                        NewPayUtils.getNewPayUtils();
                        NewPayUtils.aliPay(NewRechargePayActivity.this, aliMap.getResultMap().getResult(), payHandler);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMessages) {
                LoadingDialog.getInstance().dismiss();
                ToastUtils.show(NewRechargePayActivity.this, errorMessages);
            }
        });
    }

    /**
     * 余额支付
     */
    public void payByBalance() {
        if (this.useType.equals("")) {//短租
            payHourByBalance();
        } else {//长租
            payLongByBalance();
        }
    }

    /**
     * 长租余额支付
     */
    private void payLongByBalance() {
        //--- 余额支付
        final LongBalancePayRequest request = new LongBalancePayRequest(ServerApi.USER_ID, ServerApi.TOKEN, "3", orderNo, "", "" + CommonUtils.DoubleUtils(totalMoney), couponEventId, String.valueOf(0), useType);
        // The long-rental balance request sends the amount, the coupon id, a fixed "3" and "0",
        // and useType.
        netManager.getData(ServerApi.Api.LONG_BALANCE_PAY, request, new JsonCallback<LongBalancePaySuccBean>(LongBalancePaySuccBean.class) {
            @Override
            public void onSuccess(LongBalancePaySuccBean result, Call call, Response response) {
                bindBalanceResult(result, call, response);
            }

            public void bindBalanceResult(LongBalancePaySuccBean result, Call call, Response response) {
                // Success is judged by getErroCode returning "0"; for any other code nothing
                // happens and the screen stays open.
                if (getErroCode().equals("0")) {//请求成功

                    // Status 10 or 11 opens the success screen without the order number, and any
                    // other status opens it with the order number; both paths close
                    // LongOrderDetailActivity and this screen.
                    if(result.getStatus() == 11 || result.getStatus() == 10) {
                        Intent intent = new Intent(NewRechargePayActivity.this, PaySucessForBalanceActivity.class);
                        intent.putExtra("money", CommonUtils.DoubleUtils(totalMoney));
                        intent.putExtra("castType", "1");
                        startActivity(intent);
                        //--- 销毁界面
                        ActivityManager2.getInstance().finishActivity(LongOrderDetailActivity.class);
                        finish();
                        // The return stops the second launch below from also running.
                        return;
                    }

                    //--- 销毁界面
                    ActivityManager2.getInstance().finishActivity(LongOrderDetailActivity.class);
                    //--- 跳转支付成功页
                    Intent intent = new Intent(NewRechargePayActivity.this, PaySucessForBalanceActivity.class);
                    intent.putExtra(AppConstants.KEY_ORDER_NO, orderNo);
                    intent.putExtra("money", CommonUtils.DoubleUtils(totalMoney));
                    intent.putExtra("castType", "1");
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMessages) {
                // Errors here only hide the loader and show no message.
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * 短租余额支付
     */
    private void payHourByBalance() {
        //--- 显示加载框
        LoadingDialog.getInstance().show(NewRechargePayActivity.this);

        //--- 余额支付
        final HourBalancePayRequest request = new HourBalancePayRequest(ServerApi.USER_ID, ServerApi.TOKEN, "3", orderNo, "", "" + CommonUtils.DoubleUtils(totalMoney), couponEventId, String.valueOf(0), couponEventId);
        // The response body is read as a plain Object because only success or failure matters.
        netManager.getData(ServerApi.Api.BALANCE_PAY, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object result, Call call, Response response) {
                OkGo.delete(netManager.getRequestUrl(ServerApi.Api.BALANCE_PAY, request));
                // All pending OkGo requests are cancelled before the screen is left.
                OkGo.getInstance().cancelAll();
                LoadingDialog.getInstance().dismiss();

                //--- 跳转支付成功页
                Intent intent = new Intent(NewRechargePayActivity.this, PaySucessForBalanceActivity.class);
                // The short-rental success screen gets orderNo, the amount and castType "3", while
                // the long-rental path sends "1".
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("money", CommonUtils.DoubleUtils(totalMoney));
                intent.putExtra("castType", "3");
                startActivity(intent);

                //--- 销毁界面
                ActivityManager2.getInstance().finishActivity(NewRechargePayActivity.class);
                ActivityManager2.getInstance().finishActivity(TrafficViolationDetailsActivity.class);
                ActivityManager2.getInstance().finishActivity(NewRechargePayActivity.class);

            }

            @Override
            public void onErrors(String errorCode, String errorMessages) {
                // The base handling runs first, then the loader is hidden and the server message
                // shown.
                super.onErrors(errorCode, errorMessages);
                LoadingDialog.getInstance().dismiss(NewRechargePayActivity.this);
                ToastUtils.show(NewRechargePayActivity.this, errorMessages);
            }
        });
    }

    /**
     * 优惠劵事件
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCouponEvent(MessageEvent messageEvent) {
        // Only events tagged "coupon" are handled; other tags are ignored.
        switch (messageEvent.getTag()) {
            case "coupon":
                CouponListBean.DataBean itemBean = (CouponListBean.DataBean) messageEvent.getT();
                if (itemBean != null) {
                    // Picking the coupon that is already applied clears it: the id goes back to
                    // "0" and the bean is rewritten to id 0 with the default coupon text before it
                    // is applied. For example, with "17" applied and a pick with id 17, the
                    // request goes out with "0".
                    if (couponEventId.equals(String.valueOf(itemBean.getPublishEventId()))) {
                        couponEventId = "0";
                        itemBean.setPublishEventId(0);
                        itemBean.setEventDesc(this.getString(R.string.text_coupon));
                    }
                    applyCoupon(itemBean);
                }
                break;
        }
    }

    private void applyCoupon(CouponListBean.DataBean coupon) {
        LoadingDialog.getInstance().show(this);
        // Sends orderNo, the picked coupon's publish-event id and useType to the payment-init
        // endpoint.
        final PayRequest request = new PayRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo, String.valueOf(coupon.getPublishEventId()), useType);
        netManager.getData(ServerApi.Api.INIT_PAYMENT_URL, request, new JsonCallback<PaymentBean>(PaymentBean.class) {
            @Override
            public void onSuccess(PaymentBean result, Call call, Response response) {
                bindPaymentResult(result, call, response);
            }

            public void bindPaymentResult(PaymentBean result, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(NewRechargePayActivity.this);
                // The coupon id and description are stored only once the server answers, so a
                // failed request leaves the previous coupon in place.
                couponEventId = String.valueOf(coupon.getPublishEventId());
                mCouponDesc.setText(coupon.getEventDesc());
                // totalMoney takes the server's new amount, while price keeps the original one.
                totalMoney = result.getTotalAmount();
                // With no coupon the hint goes back to the count-based text used on first load;
                // with a coupon it shows the reduced-money text from the response.
                if (couponEventId.equals("0")) {
                    if (discountNum == 0) {
                        mTextCouponHint.setTextColor(getResources().getColor(R.color.text_gray));
                        mTextCouponHint.setText(getResources().getString(R.string.no_coupon_foruse));
                    } else {
                        mTextCouponHint.setTextColor(getResources().getColor(R.color.red));
                        mTextCouponHint.setText(discountNum + "张优惠劵可用");
                    }
                } else {
                    mTextCouponHint.setText(result.getReducedMoney());
                }
                // Re-running the balance check can change the default payment type; for example, a
                // coupon that brings 50.00 down to 25.00 against a 30.00 balance preselects
                // balance payment.
                refreshPayView();
            }

            @Override
            public void onErrors(String errorCode, String errorMessages) {
                LoadingDialog.getInstance().dismiss(NewRechargePayActivity.this);
                ToastUtils.show(NewRechargePayActivity.this, errorMessages);
            }
        });
    }

    //---------------------------------------------------------------------------
    //----    Activity
    //---------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy set the span during which coupon events
        // reach getCouponEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
