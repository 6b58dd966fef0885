/*
 * Shows the detail screen for an order that arrives as a NoticeUserToPay extra, and lets the
 * passenger either pay for the order or rate the driver. onCreate inflates the layout and binds
 * the views through the generated binder. initScreen then reads the notice, fills the views
 * through showOrderInfo and derives roleType, and bindListeners routes clicks to onClick. Payment
 * goes from onClick through payOrder, which asks the server for WeChat or Alipay parameters and
 * hands them to NewPayUtils. An Alipay result returns through handleMessage, which posts a
 * PaySuccessEvent. paySuccess, registered on EventBus in initScreen and unregistered in onDestroy,
 * turns that event into the rating view.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.status.PaySuccessEvent;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AddDriverEvaluateRequestBean;
import com.dalribex.ycx.net.request.PayNewRequest;
import com.dalribex.ycx.net.request.WXExtData;
import com.dalribex.ycx.net.result.AliMap;
import com.dalribex.ycx.net.result.WXAndAliPayBean;
import com.dalribex.ycx.netty.nettybean.NoticeUserToPay;
import com.dalribex.ycx.utils.GlobalData;
import com.dalribex.ycx.utils.JsonUtils;
import com.dalribex.ycx.utils.NewPayUtils;
import com.dalribex.ycx.utils.StringUtils;
import com.dalribex.ycx.utils.Utils;
import com.dalribex.ycx.utils.pay.TPayUtil;
import com.dalribex.ycx.view.RoundedImageView;
import com.bumptech.glide.Glide;
import com.garsanex.dependencieslib.pay.WXPayInfo;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailExceptionActivity extends BaseActivity implements Handler.Callback {
    @BindView(R.id.headportrait)
    RoundedImageView headportrait;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_car_style)
    TextView tv_car_style;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.ib_phone)
    ImageButton ib_phone;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.tip_evaluation)
    TextView tip_evaluation;
    @BindView(R.id.checkbox_balance)
    CheckBox checkbox_balance;
    @BindView(R.id.checkbox_online)
    CheckBox checkbox_online;
    @BindView(R.id.submit_evaluation)
    Button submit_evaluation;
    @BindView(R.id.submit_pay)
    Button submit_pay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;
    @BindView(R.id.rl_weixin)
    RelativeLayout rl_weixin;
    @BindView(R.id.ll_cost_detail)
    LinearLayout ll_cost_detail;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.rb_evaluation)
    RatingBar rb_evaluation;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;

    @BindView(R.id.ll_evaluation)
    LinearLayout ll_evaluation;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.back_btn)
    ImageButton back_btn;
    @BindView(R.id.tv_vouchers)
    TextView tv_vouchers;

    /**
     * Holds the last value reported by rb_evaluation and stays 0 if the user never touches the
     * bar. It is truncated to an int when sent, so 3.5 is submitted as 3.
     */
    private float evaluationScore;
    /**
     * roleType is derived from orderType in initScreen and passed to DriverHomeActivity as
     * "role".
     */
    private int roleType, orderType;
    /**
     * The order notice taken from the launching Intent. Every later click handler and the
     * cost-detail screen read from it.
     */
    private NoticeUserToPay noticeData;
    /**
     * Copied from the notice in showOrderInfo. It is the order key sent in both the payment
     * request and the evaluation request.
     */
    private String orderNum;

    /**
     * Matched against paymentType in the submit_pay case. Checking checkbox_balance sets
     * paymentType to this value, so that checkbox leads to the Alipay branch.
     */
    private final int codeOne = 1;  /** 支付宝 */
    private final int codeTwo = 2;  /** 微信 */
    /**
     * Holds -1 when nothing is chosen, otherwise codeOne or codeTwo. Only the two checkbox cases
     * of onClick change it, and submit_pay shows a prompt while it is -1.
     */
    private int paymentType = -1;      // 支付方式
    /**
     * Stays -1 until initScreen parses the order id. submitEvaluation does nothing while it
     * is negative.
     */
    private int orderId = -1;
    /**
     * Uses this activity as its Callback, so every message sent to it is handled in handleMessage.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before ButterKnife.bind looks them up. bind must also run before
        // initScreen and bindListeners touch the fields.
        setContentView(R.layout.activity_order_detail_custom);
        ButterKnife.bind(this);
        initScreen();
        bindListeners();
    }

    @Override
    protected void initView() {

    }

    protected void initScreen() {
        setToolbarWithText("订单详情", null, "投诉");
        // Pairs with the unregister in onDestroy. paySuccess receives events only while the
        // activity is registered.
        EventBus.getDefault().register(this);
        handler = new Handler(OrderDetailExceptionActivity.this);
        // The caller must put the notice as a Serializable under this exact key.
        noticeData = (NoticeUserToPay) getIntent().getSerializableExtra("noticeUserToPay");
        orderType = noticeData.getCon().getOrderType();
        orderId = Utils.toInt(noticeData.getCon().getOrderId());
        if (noticeData != null)
            showOrderInfo(noticeData);

        // Maps orderType to the role value sent to DriverHomeActivity: 0 gives 1, 1 and 2 give 0,
        // 3 gives 2, 6 gives 4, and any other type gives 3. For example, an orderType of 6 opens
        // the driver page with role 4.
        switch (orderType) {
            case 0:
                roleType = 1;
                break;
            case 1:
                roleType = 0;
                break;
            case 2:
                roleType = 0;
                break;
            case 3:
                roleType = 2;
                break;
            case 6:
                roleType = 4;
                break;
            default:
                roleType = 3;
                break;
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showOrderInfo(final NoticeUserToPay notice) {
        // Glide loads the head image asynchronously and shows icon_default if the load fails.
        Glide.with(this).load(notice.getCon().getHeadUrl()).error(R.mipmap.icon_default)
                .into(headportrait);
        tv_score.setText(notice.getCon().getScore() + "");
        ratingbar.setRating(notice.getCon().getScore());
        orderNum = notice.getCon().getOrdernum();
        tv_order_num.setText(notice.getCon().getOrderCount() + "单");
        tv_amount.setText(StringUtils.getValueWithLengthSuffix(notice.getCon().getPaymoney(), 2)
                + "");
        // A view keeps only one OnClickListener, so bindListeners later replaces this one with the
        // activity. Dialing then runs through the ib_phone case of onClick, which builds the same
        // intent.
        ib_phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + notice.getCon().getDphone()));
                context.startActivity(phoneIntent);
                animatePageEnter();
            }
        });
        String num = notice.getCon().getCarnum();
        String cartypename = notice.getCon().getCartypename();
        int orderType = notice.getCon().getOrderType();
        // Type 6 shows the company name. Other types show the car type name only when it is
        // non-empty; otherwise tv_car_style keeps the visibility set in the layout.
        if (orderType == 6) {
            tv_car_style.setVisibility(View.VISIBLE);
            tv_car_style.setText(notice.getCon().getCompanyName());
        } else if (!TextUtils.isEmpty(cartypename)) {
            tv_car_style.setVisibility(View.VISIBLE);
            tv_car_style.setText(cartypename);
        }
        // Type 4 shows the merchant name alone. Every other type shows the driver name, a space,
        // then the plate number.
        if (notice.getCon().getOrderType() == 4) {
            tv_name.setText(notice.getCon().getMername());//显示商户名称
        } else {
            tv_name.setText(notice.getCon().getDname() + " " + num);
        }

        // State 5 switches to the payment panel and state 6 to the rating panel. Any other state
        // leaves both panels as the layout defines them.
        int state = notice.getCon().getState();
        //订单状态
        if (5 == state) {
            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>未支付</font>"));
            tip_evaluation.setText("选择支付方式");
            ll_evaluation.setVisibility(View.GONE);
            ll_pay.setVisibility(View.VISIBLE);
            submit_pay.setVisibility(View.VISIBLE);
        } else if (6 == state) {
            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>已支付</font>"));
            tip_evaluation.setText("匿名评价司机");
            ll_evaluation.setVisibility(View.VISIBLE);
            ll_pay.setVisibility(View.GONE);
            submit_evaluation.setVisibility(View.VISIBLE);
        }


        //是否显示费用明细
        if (notice.getCon().getOtype() == 1 || orderType == 4 || orderType == 6) {
            ll_cost_detail.setVisibility(View.GONE);
        }
        //显示券已抵扣金额
        if (orderType == 6) {
            tv_vouchers.setVisibility(View.VISIBLE);
            // %.1f rounds the deduction to one decimal, and Locale.CHINA fixes the decimal
            // separator; a deduction of 2.5 gives "券已抵扣2.5元".
            tv_vouchers.setText(String.format(Locale.CHINA, "券已抵扣%.1f元", notice.getCon().getDeducmoney()));
        }
    }

    /**
     * 绑定监听事件
     */
    protected void bindListeners() {
        // The activity is the single click listener for all of these views. onClick tells them
        // apart by id.
        back_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        checkbox_balance.setOnClickListener(this);
        checkbox_online.setOnClickListener(this);

        submit_evaluation.setOnClickListener(this);
        submit_pay.setOnClickListener(this);
        ll_cost_detail.setOnClickListener(this);
        headportrait.setOnClickListener(this);
        ib_phone.setOnClickListener(this);
        // A rating change records the score, hides et_content and shows the submit button.
        rb_evaluation.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                evaluationScore=rating;
                et_content.setVisibility(View.GONE);
                submit_evaluation.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first, then the switch below handles this screen's ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                // Returns result code 110 to the caller. This button is the only way out, because
                // onKeyDown consumes the hardware back key.
                setResult(110);
                finishPage();
                break;
            case R.id.right_btn://投诉
                // The complaint screen receives the driver id under "coverId", together with the
                // order type and order id.
                int driverId = noticeData.getCon().getDriverId();
                startActivity(new Intent(context, ComplaintsActivity.class).putExtra("coverId",
                        driverId).putExtra("orderType", noticeData.getCon().getOrderType())
                        .putExtra("orderId", noticeData.getCon().getOrderId()));
                animatePageEnter();
                break;
            case R.id.headportrait:
                //司机主页
                startActivity(new Intent(context, DriverHomeActivity.class)
                        .putExtra("driverId", noticeData.getCon().getDriverId())
                        .putExtra("role", roleType));
                animatePageEnter();
                break;
            case R.id.ib_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent dialIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + noticeData.getCon().getDphone()));
                context.startActivity(dialIntent);
                animatePageEnter();
                break;
            case R.id.ll_cost_detail:
                // Passes the whole notice on under the same key this activity reads it from.
                Bundle bundle = new Bundle();
                bundle.putSerializable("noticeUserToPay", noticeData);
                startActivity(new Intent(OrderDetailExceptionActivity.this,
                        CostDetailActivity.class).putExtras(bundle));
                animatePageEnter();
                break;
            // Checking one box clears the other through selectPayType, so at most one box is
            // checked. Unchecking either box clears both and resets paymentType to -1.
            case R.id.checkbox_balance:
                if (!checkbox_balance.isChecked()) {
                    clearPaymentChecks();
                    paymentType = -1;
                } else {
                    selectPayType(0);
                    paymentType = 1;
                }
                break;
            case R.id.checkbox_online:
                if (!checkbox_online.isChecked()) {
                    clearPaymentChecks();
                    paymentType = -1;
                } else {
                    selectPayType(1);
                    paymentType = 2;
                }
                break;
            case R.id.submit_evaluation:
                //匿名评价
                submitEvaluation();
                break;
            case R.id.submit_pay:
                // paymentType 1 (balance box) pays through Alipay with pay type "2", and 2 (online
                // box) pays through WeChat with pay type "1". The amount is the paymoney value
                // concatenated with an empty string.
                switch (paymentType) {
                    case codeOne:
                        //支付宝支付
                        if (noticeData != null) {
                            if (TPayUtil.checkAliPayState(this)) {
                                payOrder("1", "2", noticeData.getCon().getPaymoney() + "", orderNum);
                            } else {
                                Utils.showToast(context, "请先安装支付宝！或选择其他支付方式！");
                            }
                        }
                        break;
                    case codeTwo:
                        //微信支付
                        if (noticeData != null) {
                            // WeChat is set up before the support check. payOrder runs only if the
                            // check passes; otherwise a toast asks the user to install WeChat or
                            // choose another method.
                            TPayUtil.initWeChatPay(this, "YOUR_WECHAT_APP_ID");
                            if (TPayUtil.checkSupportWeChat(this)) {
                                payOrder("1", "1", noticeData.getCon().getPaymoney() + "", orderNum);
                            } else {
                                Utils.showToast(context, "请先安装微信！或选择其他支付方式！");
                            }
                        }
                        break;
                    default:
                        Utils.showToast(context, "请选择支付方式");
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void submitEvaluation() {
        // orderId stays -1 when parsing failed or the notice was never read, so nothing is sent in
        // that case.
        if (orderId < 0) return;
        showProgress("加载中...");

        GlobalData.getInstance().getUserId();
        // The comment text may be empty. The score goes out as a truncated int, along with a fixed
        // "0" argument.
        AddDriverEvaluateRequestBean requestBean = new AddDriverEvaluateRequestBean(ServerApi.USER_ID,
                ServerApi.TOKEN, orderNum, et_content.getText().toString(), "0",
                (int) evaluationScore);
        netManager.getData(ServerApi.Api.ADD_EVALUATE, requestBean, new JsonCallback<Object>(Object.class) {

            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                Utils.showToast(context, "评价成功");
                // Hiding the button and locking the bar and text box prevents a second submission.
                // The toolbar is rebuilt with a back icon.
                submit_evaluation.setVisibility(View.GONE);
                rb_evaluation.setEnabled(false);
                et_content.setEnabled(false);
                et_content.setFocusable(false);
                setToolbarWithText("订单详情", R.mipmap.back_btn, "投诉");
                dismissProgress();
            }

            @Override
            public void onErrors(String code, String msg) {
                // On failure the server message is shown and the controls stay enabled, so the
                // user can try again.
                Utils.showToast(context, msg);
                dismissProgress();
            }
        });

    }

    /**
     * 清除支付状态
     */
    private void clearPaymentChecks() {
        checkbox_balance.setChecked(false);
        checkbox_online.setChecked(false);
    }

    /**
     * 选择支付方式
     *
     * @param type 0：余额，1：线上支付
     */
    private void selectPayType(int type) {
        // Clearing both boxes before checking one keeps at most one box checked. A type other than
        // 0 or 1 leaves both unchecked.
        clearPaymentChecks();
        switch (type) {
            case 0:
                checkbox_balance.setChecked(true);
                break;
            case 1:
                checkbox_online.setChecked(true);
                break;
            default:
                break;
        }
    }

    // 返回键被拦截，不做处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the page can be left only through back_btn.
        // Other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread whichever thread posts the event. It shows the same paid-state text
     * and panels as state 6 in showOrderInfo, and also hides submit_pay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event) {
        tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>已支付</font>"));
        tip_evaluation.setText("匿名评价司机");
        ll_pay.setVisibility(View.GONE);
        submit_pay.setVisibility(View.GONE);
        ll_evaluation.setVisibility(View.VISIBLE);
        setToolbarWithText("订单详情", R.mipmap.back_btn, "投诉");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case NewPayUtils.SDK_PAY_FLAG:
                // The check searches the whole text of the Message rather than one field. Text
                // containing "9000" shows the success toast and posts PaySuccessEvent, "8000"
                // shows a pending toast, and anything else reports failure.
                String str = msg.toString();
                if (str.contains("9000")) {
                    Utils.showToast(context, "支付成功");
                    EventBus.getDefault().post(new PaySuccessEvent());

                } else if (str.contains("8000")) {
                    Utils.showToast(context, "支付结果确认中");
                } else {
                    Utils.showToast(context, "支付失败");
                }
                break;
        }
        // Returns true for every message, so the Handler's own handleMessage is never reached.
        return true;
    }

    /**
     * payType selects WeChat with "1" and Alipay with "2". The auth_code argument carries the
     * amount string into PayNewRequest.
     */
    private void payOrder(final String orderType, final String payType,
                          final String auth_code, final String orderNum) {
        // The loading dialog shown here is dismissed in both the success and the error callback.
        LoadingDialog.getInstance().show(this);
        PayNewRequest requestParams = new PayNewRequest(ServerApi.USER_ID,
                ServerApi.TOKEN,
                payType,//1 微信，2 支付宝
                orderNum,
                auth_code);
        netManager.getData(ServerApi.Api.ORDER_PAY_NEW, requestParams,
                new JsonCallback(WXAndAliPayBean.class) {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handlePayResult((WXAndAliPayBean) o, call, response);
                    }

                    public void handlePayResult(WXAndAliPayBean wxAndAliPayBean, Call call, Response response) {
                        // Dismissing first means an exception later in this method cannot leave
                        // the dialog on screen.
                        LoadingDialog.getInstance().dismiss();
                        try {
                            String payType = wxAndAliPayBean.getPayType();
                            // The payType returned by the server, not the local choice, picks the
                            // SDK. Any other value does nothing beyond closing the dialog.
                            if ("1".equals(payType)) {
                                //微信支付
                                WXPayInfo wxPayInfo = new WXPayInfo();
                                wxPayInfo.setPayType(wxAndAliPayBean.getPayType());
                                WXPayInfo.WXPayParams wxPayParams = new WXPayInfo.WXPayParams();
                                wxPayParams.setPackageX(wxAndAliPayBean.getResultMap().getPackageX());
                                wxPayParams.setAppid(wxAndAliPayBean.getResultMap().getAppid());
                                wxPayParams.setSign(wxAndAliPayBean.getResultMap().getSign());
                                wxPayParams.setPartnerid(wxAndAliPayBean.getResultMap().getPartnerid());
                                wxPayParams.setPrepayid(wxAndAliPayBean.getResultMap().getPrepayid());
                                wxPayParams.setNoncestr(wxAndAliPayBean.getResultMap().getNoncestr());
                                wxPayParams.setTimestamp(wxAndAliPayBean.getResultMap().getTimestamp());
                                wxPayInfo.setPayParams(wxPayParams);
                                // The WXExtData is serialized to JSON and passed to wxPay along
                                // with the signed parameters copied above.
                                WXExtData wxExtData = new WXExtData(3, "4", orderNum);
                                NewPayUtils.wxPay(OrderDetailExceptionActivity.this, wxPayInfo, JsonUtils.gsonString(wxExtData));
                            } else if ("2".equals(payType)) {
                                //支付宝支付
                                AliMap aliMap = new AliMap();
                                aliMap.setPayType(wxAndAliPayBean.getPayType());
                                AliMap.ResultMapBean aliBean = new AliMap.ResultMapBean();
                                aliBean.setResult(wxAndAliPayBean.getResultMap().getResult());
                                aliMap.setResultMap(aliBean);
                                NewPayUtils.getNewPayUtils();
                                // handler is this activity's Handler, so any message sent to it is
                                // processed by handleMessage.
                                NewPayUtils.aliPay(OrderDetailExceptionActivity.this,
                                        aliMap.getResultMap().getResult(), handler);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        // Closes the dialog and shows the server's message. paymentType is kept,
                        // so the user can press pay again.
                        LoadingDialog.getInstance().dismiss();
                        ToastUtils.showToast(OrderDetailExceptionActivity.this, msg);
                    }
                });
    }
}
