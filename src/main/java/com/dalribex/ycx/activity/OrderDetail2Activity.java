/*
 * Shows one order fetched from the server and lets the user pay for it or rate the driver.
 * onCreate binds the views and gets the network manager. initScreen then reads the order id from
 * the intent and starts loadOrderDetail, which stores the result in orderInfo and renders it
 * through showOrderDetail according to the order status. onClick routes taps: the two checkboxes
 * set payType, submit_pay turns payType into a payOrder request, and submit_evaluation posts the
 * rating. An Alipay result returns through handler to handleMessage; on success that posts a
 * PaySuccessEvent, which paySuccess, registered with EventBus, uses to switch the screen to the
 * paid layout.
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
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.bean.CarInfo;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.status.PaySuccessEvent;
import com.dalribex.ycx.net.NetManager;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AddDriverEvaluateRequestBean;
import com.dalribex.ycx.net.request.OrderDetialRequest;
import com.dalribex.ycx.net.request.PayNewRequest;
import com.dalribex.ycx.net.request.WXExtData;
import com.dalribex.ycx.net.result.AliMap;
import com.dalribex.ycx.net.result.WXAndAliPayBean;
import com.dalribex.ycx.netty.nettybean.NoticeUserToPay;
import com.dalribex.ycx.utils.AtyContainer;
import com.dalribex.ycx.utils.GlobalData;
import com.dalribex.ycx.utils.JsonUtils;
import com.dalribex.ycx.utils.NewPayUtils;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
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

/**
 * Implements Handler.Callback so the handler built in initScreen delivers its messages to
 * handleMessage on this activity.
 */
public class OrderDetail2Activity extends BaseActivity implements Handler.Callback{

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
    @BindView(R.id.rl_evaluation)
    RelativeLayout rl_evaluation;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.back_btn)
    ImageButton back_btn;
    @BindView(R.id.tv_vouchers)
    TextView tv_vouchers;

    /**
     * Last value from rb_evaluation's change listener, which is installed only for status 5 and 6.
     * It stays 0 until the user moves the bar, and submitEvaluation sends it truncated to int.
     */
    private float rating;
    /**
     * Created in initScreen with this activity as its callback; payOrder passes it to the Alipay
     * call.
     */
    private Handler handler;
    /**
     * Null until loadOrderDetail succeeds. The header, phone, cost-detail, complaint and
     * submit-evaluation clicks do nothing while it is null.
     */
    private CarInfo orderInfo;
    /**
     * Text form of the "orderId" extra. When it is null or empty, no detail request is sent and
     * orderInfo stays null.
     */
    private String orderId;
    /**
     * Raw "orderType" extra; in showOrderDetail, the value "1" hides the cost-detail row.
     */
    private String orderType;
    protected RentalApplication application;
    /**
     * Fetched in onCreate before initScreen runs, because initScreen may call loadOrderDetail at
     * once, and that needs this manager.
     */
    public NetManager netManager2;
    private int role;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail2);
        // Must follow setContentView, because the views are looked up in the layout it inflates;
        // initScreen and setClickListeners below both use the bound fields.
        ButterKnife.bind(this);
        application = (RentalApplication) getApplication();
        netManager2 = application.getNetManager();
        initScreen();
        setClickListeners();
    }

    protected void initScreen() {
        setToolbarWithText("订单详情", R.mipmap.back_btn,"投诉");
        // Pairs with the unregister in onDestroy; paySuccess receives events only while
        // registered.
        EventBus.getDefault().register(this);
        handler=new Handler(this);
        Object id = getIntent().getExtras().get("orderId");     // the trips hand an int, the other orders a String
        // toString turns either extra type into text, e.g. an Integer 1024 becomes "1024".
        this.orderId = id == null ? null : id.toString();
        this.orderType = getIntent().getStringExtra("orderType");
        if(!TextUtils.isEmpty(orderId)){
            loadOrderDetail(orderId + "", orderType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every listener is this activity, so all taps funnel into onClick, where they are told apart
     * by view id.
     */
    protected  void setClickListeners() {
        back_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        checkbox_balance.setOnClickListener(this);
        checkbox_online.setOnClickListener(this);
        submit_evaluation.setOnClickListener(this);
        submit_pay.setOnClickListener(this);
        ll_cost_detail.setOnClickListener(this);
        headportrait.setOnClickListener(this);
        ib_phone.setOnClickListener(this);
    }

    private void initPayType(){
        checkbox_balance.setChecked(false);
        checkbox_online.setChecked(false);
    }

    /**
     * Clears both boxes first so that at most one is checked. Position 0 checks checkbox_balance,
     * 1 checks checkbox_online, and any other value leaves both cleared.
     */
    private void setPayType(int position){
        initPayType();
        switch (position){
            case 0:
                checkbox_balance.setChecked(true);
                break;
            case 1:
                checkbox_online.setChecked(true);
                break;
        }
    }

    @Override
    protected void finishPage(){
        AtyContainer.getInstance().finishAllActivity();
        super.finishPage();
    }

    /**
     * payType holds payAlipay (checkbox_balance), payWechat (checkbox_online) or -1 for none.
     */
    private final int payAlipay = 1;
    private final int payWechat = 2;
    private int payType = -1;

    /**
     * super.onClick runs first for every tap. Cases that need the loaded order leave the switch
     * while orderInfo is still null.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.headportrait:
                if (orderInfo == null) break;
                // The driver id extra for DriverHomeActivity comes from the order's getSeatNum
                // value.
                int coverId = orderInfo.getSeatNum();
                startActivity(new Intent(context, DriverHomeActivity.class)
                        .putExtra("driverId", coverId)
                        .putExtra("role", role));
                animatePageEnter();
                break;
            case R.id.ib_phone:
                if (orderInfo == null) break;
                // The number comes from getModel. ACTION_DIAL only opens the dialer with it filled
                // in; no call is placed without the user.
                String driverPhone = orderInfo.getModel();
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverPhone));
                context.startActivity(intent);
                animatePageEnter();
                break;
            case R.id.ll_cost_detail:
                if (orderInfo == null) break;
                // Repacks the order's fare values into a NoticeUserToPay, which CostDetailActivity
                // reads from the "noticeUserToPay" serializable extra. The getters map across
                // exactly as written, e.g. the start fare comes from getLatitude.
                NoticeUserToPay noticeUserToPay=new NoticeUserToPay();
                NoticeUserToPay.ConBean conBean=new NoticeUserToPay.ConBean();
                conBean.setPaymoney(orderInfo.getPrice());
                conBean.setStartmoney(orderInfo.getLatitude());
                conBean.setWaitmoney(orderInfo.getLongitude());
                conBean.setMileagemoney(orderInfo.getPerKmFare());
                conBean.setRemark(orderInfo.getVehicleId());
                conBean.setOrdermoney(orderInfo.getMileage());
                conBean.setStartmileage(orderInfo.getBaseFare());
                conBean.setMileage(orderInfo.getMinFare());
                noticeUserToPay.setCon(conBean);
                Bundle bundle=new Bundle();
                bundle.putSerializable("noticeUserToPay",noticeUserToPay);
                startActivity(new Intent(this, CostDetailActivity.class).putExtras(bundle));
                animatePageEnter();
                break;
            case R.id.checkbox_balance:
                // A CheckBox has already toggled itself when its click listener runs, so isChecked
                // is the new state. Unchecking clears both boxes and resets payType to -1;
                // checking makes this the only checked box.
                if (!checkbox_balance.isChecked()) {
                    initPayType();
                    payType = -1;
                } else {
                    setPayType(0);
                    payType = payAlipay;
                }
                break;
            case R.id.checkbox_online:
                if (!checkbox_online.isChecked()) {
                    initPayType();
                    payType = -1;
                } else {
                    setPayType(1);
                    payType = payWechat;
                }
                break;
            case R.id.submit_evaluation:
                if (orderInfo == null) break;
                submitEvaluation();
                break;
            case R.id.submit_pay:
                // The case labels need payAlipay and payWechat to be compile-time constants,
                // which is why they are final with literal values.
                switch (payType){
                    case payAlipay:
                        //支付宝支付
                        if (orderInfo!=null) {
                            if (TPayUtil.checkAliPayState(this)) {
                                // The amount sent is getMileage as text, and the order number is
                                // getCarNo.
                                payOrder("1", "2", orderInfo.getMileage() + "", orderInfo.getCarNo());//支付宝type=2
                            } else {
                                Utils.showToast(context, "请先安装支付宝！或选择其他支付方式！");
                            }
                        }
                        break;
                    case payWechat:
                        //微信支付
                        if (orderInfo!=null) {
                            // Runs again on every WeChat tap, before the support check.
                            TPayUtil.initWeChatPay(this, "YOUR_WECHAT_APP_ID");
                            if (TPayUtil.checkSupportWeChat(this)) {
                                payOrder("1", "1", orderInfo.getMileage() + "", orderInfo.getCarNo());//微信type=1
                            } else {
                                Utils.showToast(context, "请先安装微信！或选择其他支付方式！");
                            }
                        }
                        break;
                    default: Utils.showToast(context, "请选择支付方式");
                        break;
                }
                break;
            case R.id.back_btn:
            	// The toolbar back button and the hardware back key both end in
            	// AtyContainer.finishAllActivity.
            	finishPage();
                break;
            case R.id.right_btn:
                if (orderInfo == null) break;
                coverId = orderInfo.getSeatNum();
                startActivity(new Intent(context, ComplaintsActivity.class)
                        .putExtra("coverId", coverId )
                        .putExtra("orderType", orderInfo.getSeats())
                        .putExtra("orderNum", orderInfo.getCarNo() ));
                animatePageEnter();
                break;
        }
    }

    /**
     * Left empty; this screen does its setup in initScreen and setClickListeners, both called from
     * onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 提交评价
     */
    private void submitEvaluation() {
        // The progress shown here is dismissed in both callbacks.
        showProgress("加载中...");
        GlobalData.getInstance().getUserId();
        // The rating is cast to int, so 3.5 stars goes out as 3. The comment comes from et_content
        // and the order is identified by getCarNo. Credentials come from ServerApi.USER_ID and
        // TOKEN, not from the stored preferences that loadOrderDetail reads.
        AddDriverEvaluateRequestBean mAddDriverEvaluateRequestBean=
                new AddDriverEvaluateRequestBean(ServerApi.USER_ID,ServerApi.TOKEN,orderInfo.getCarNo(),et_content.getText().toString(),0+"",(int)rating);
        netManager2.getData(ServerApi.Api.ADD_EVALUATE,
                mAddDriverEvaluateRequestBean, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object callBack, Call call, Response response) {
                Utils.showToast(context,"评价成功");
                // On success the form locks: the submit button disappears, and the bar and text
                // stop taking input, as in the status 7 layout.
                submit_evaluation.setVisibility(View.GONE);
                rb_evaluation.setEnabled(false);
                et_content.setEnabled(false);
                et_content.setFocusable(false);
                setToolbarWithText("订单详情", R.mipmap.back_btn,"投诉");
                dismissProgress();
            }

            @Override
            public void onErrors(String code, String msg) {
                // On failure the inputs stay editable, so the user can submit again.
                Utils.showToast(context,msg);
                dismissProgress();
            }
        });
    }

    private void loadOrderDetail(String orderId, String orderType) {
        showProgress("加载中...");
        // Missing preference values fall back to empty strings, which are still sent in the
        // request.
        String userId = (String) SharedPreferencesUtils.get(getApplicationContext(), AppConstants.KEY_USER_ID, "");
        String token = (String) SharedPreferencesUtils.get(getApplicationContext(), AppConstants.KEY_TOKEN, "");
        OrderDetialRequest mOrderDetialRequest = new OrderDetialRequest(userId, token, orderId);
        netManager2.getData(ServerApi.Api.GET_ORDER_DETAIL, mOrderDetialRequest, new JsonCallback<CarInfo>(CarInfo.class) {
            @Override
            public void onSuccess(CarInfo callBack, Call call, Response response) {
                // Stored before rendering, so the click handlers see the order once it is on
                // screen. On error it stays null and those handlers keep doing nothing.
                orderInfo = callBack;
                showOrderDetail(orderInfo);
                dismissProgress();
            }
            @Override
            public void onErrors(String code, String msg) {
                ToastUtils.show(OrderDetail2Activity.this, getString(R.string.wc_text_getfail));
                dismissProgress();
            }
        });
    }

    private void showOrderDetail(CarInfo orderInfo) {
        // Loads the image from getCarName into the round header view, falling back to the default
        // icon on failure.
        Glide.with(this).load(orderInfo.getCarName()).error(R.mipmap.icon_default).into(headportrait);
        // Overwritten below, because the seat-based branch always sets tv_name again.
        tv_name.setText(orderInfo.getCarLicense());
        ratingbar.setRating(orderInfo.getScore());
        // A fixed locale keeps the output format stable: a score of 4.5 shows "4.5", a price of
        // 12.5 shows "12.50", and an order count of 3 shows "3" followed by its suffix.
        tv_score.setText(String.format(Locale.CHINA, "%.1f", orderInfo.getScore()));
        tv_order_num.setText(String.format(Locale.CHINA, "%d单", orderInfo.getCarAge()));
        tv_amount.setText(String.format(Locale.CHINA, "%.2f", orderInfo.getPrice()));
        int state = orderInfo.getStatus();
        String minFare = orderInfo.getRemark();
        String mEngine = orderInfo.getBrand();
        // A seat value of 6 shows getColor; otherwise a non-empty getBrand is shown. If neither
        // applies, tv_car_style keeps its layout visibility.
        if (orderInfo.getSeats() == 6) {
            tv_car_style.setVisibility(View.VISIBLE);
            tv_car_style.setText(orderInfo.getColor());
        }else if(!TextUtils.isEmpty(mEngine)){
            tv_car_style.setVisibility(View.VISIBLE);
            tv_car_style.setText(mEngine);
        }
        if (orderInfo.getSeats() == 4) {
            tv_name.setText(orderInfo.getEngine());
        }else{
            tv_name.setText(orderInfo.getCarLicense()+" "+minFare);
        }
        // Statuses 0 to 3 leave the layout's default views untouched, and so do values above 8.
        if (state == 0 || state == 1 || state == 2 || state == 3) {

        }else if (state == 4) {
            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>未支付</font>"));
            tip_evaluation.setText("选择支付方式");
            ll_evaluation.setVisibility(View.GONE);
            ll_pay.setVisibility(View.VISIBLE);
            submit_pay.setVisibility(View.VISIBLE);
        } else if (state == 5) {
            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>未支付</font>"));
            tip_evaluation.setText("选择支付方式");
            ll_evaluation.setVisibility(View.GONE);
            ll_pay.setVisibility(View.VISIBLE);
            submit_pay.setVisibility(View.VISIBLE);
            et_content.setVisibility(View.GONE);
            // Moving the bar stores the rating and reveals submit_evaluation, while the comment
            // box stays hidden each time.
            rb_evaluation
                    .setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar,
                                                    float rate, boolean fromUser) {
                            rating = rate;
                            et_content.setVisibility(View.GONE);
                            submit_evaluation.setVisibility(View.VISIBLE);
                        }
                    });
        } else if (state == 6) {
            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>已支付</font>"));
            tip_evaluation.setText("匿名评价司机");
            ll_evaluation.setVisibility(View.VISIBLE);
            ll_pay.setVisibility(View.GONE);
            submit_pay.setVisibility(View.GONE);
            submit_evaluation.setVisibility(View.GONE);
            et_content.setVisibility(View.GONE);
            rb_evaluation
                    .setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar,
                                                    float rate, boolean fromUser) {
                            rating = rate;
                            et_content.setVisibility(View.GONE);
                            submit_evaluation.setVisibility(View.VISIBLE);
                        }
                    });
        } else if (state == 7) {
            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>已支付</font>"));
            tip_evaluation.setText("已支付");
            ll_pay.setVisibility(View.GONE);
            ll_evaluation.setVisibility(View.VISIBLE);
            submit_pay.setVisibility(View.GONE);
            et_content.setVisibility(View.GONE);
            submit_evaluation.setVisibility(View.GONE);
            rb_evaluation
                    .setRating(orderInfo.getCarType());
            et_content
                    .setText(orderInfo.getPlate());
            rb_evaluation.setEnabled(false);
            et_content.setEnabled(false);
            et_content.setFocusable(false);
        }else if (state == 8) {
            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>已取消</font>"));
            ll_cost_detail.setVisibility(View.GONE);
            rl_evaluation.setVisibility(View.GONE);
        }
        // Runs after the status branches, so it can hide the cost row even for statuses that left
        // it visible.
        if (orderInfo.getFuelType() == 1||"1".equals(orderType) || orderInfo.getSeats() == 4 || orderInfo.getSeats() == 6) {
            ll_cost_detail.setVisibility(View.GONE);
        }
        if (orderInfo.getSeats() == 6){
            tv_vouchers.setVisibility(View.VISIBLE);
            // For example, a fee of 5 shows the voucher text with "5.0".
            tv_vouchers.setText(String.format(Locale.CHINA, "券已抵扣%.1f元", orderInfo.getFee()));
        }
    }


    /**
     * Runs on the main thread because it changes views. It switches to the paid layout, but the
     * submit button shows only if a rating listener was installed for status 5 or 6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event) {
        tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>已支付</font>"));
        tip_evaluation.setText("匿名评价司机");
        ll_pay.setVisibility(View.GONE);
        submit_pay.setVisibility(View.GONE);
        ll_evaluation.setVisibility(View.VISIBLE);
        setToolbarWithText("订单详情", R.mipmap.back_btn,"投诉");
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Clears the tracked activities and still passes the key to super, so the default
                // back handling runs as well.
                AtyContainer.getInstance().finishAllActivity();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only SDK_PAY_FLAG messages are examined, yet every message is reported as handled by
        // returning true.
        switch (msg.what) {
            case NewPayUtils.SDK_PAY_FLAG://支付宝支付结果
                // The whole Message is turned into text and searched. Success is checked before
                // pending, and anything else counts as failure.
                final String result = msg.toString();
                if (result.contains("9000")) {//支付成功
                    Utils.showToast(context, "支付成功");
                    EventBus.getDefault().post(new PaySuccessEvent());
                } else if (result.contains("8000")) {//确认中
                    Utils.showToast(context, "支付结果确认中");
                } else {//支付失败
                    Utils.showToast(context, "支付失败");
                }
                break;
        }
        return true;
    }

    private void payOrder(String type, String paidType, String price, String orderNum){
        // The dialog is dismissed at the start of both callbacks, before any parsing.
        LoadingDialog.getInstance().show(this);
        PayNewRequest mPayNewRequest=new PayNewRequest(ServerApi.USER_ID, ServerApi.TOKEN,paidType,orderNum,price);
        netManager2.getData(ServerApi.Api.ORDER_PAY_NEW, mPayNewRequest, new JsonCallback<WXAndAliPayBean>(WXAndAliPayBean.class) {
            @Override
            public void onSuccess(WXAndAliPayBean callBack, Call call, Response response) {
                LoadingDialog.getInstance().dismiss();
                try {
                    // The server's payType picks the SDK: "1" builds WeChat parameters from
                    // resultMap, and "2" passes resultMap's result string to Alipay. Any other
                    // value does nothing.
                    String payType=callBack.getPayType();
                    if("1".equals(payType)){//wx支付
                        WXPayInfo wxPayInfo = new WXPayInfo();
                        wxPayInfo.setPayType(callBack.getPayType());
                        WXPayInfo.WXPayParams wxPayParams=new WXPayInfo.WXPayParams();
                        wxPayParams.setPackageValue(callBack.getResultMap().getPackageX());
                        wxPayParams.setAppId(callBack.getResultMap().getAppid());
                        wxPayParams.setSign(callBack.getResultMap().getSign());
                        wxPayParams.setPartnerId(callBack.getResultMap().getPartnerid());
                        wxPayParams.setPrepayId(callBack.getResultMap().getPrepayid());
                        wxPayParams.setNonceStr(callBack.getResultMap().getNoncestr());
                        wxPayParams.setTimestamp(callBack.getResultMap().getTimestamp());
                        wxPayInfo.setParams(wxPayParams);
                        WXExtData wxExtData=new WXExtData(3,"4",orderNum);
                        NewPayUtils.wxPay(OrderDetail2Activity.this,wxPayInfo, JsonUtils.gsonString(wxExtData));
                    }else if("2".equals(payType)){
                        AliMap aliMap=new AliMap();
                        aliMap.setPayType(callBack.getPayType());
                        AliMap.ResultMapBean resultMapBean=new AliMap.ResultMapBean();
                        resultMapBean.setResult(callBack.getResultMap().getResult());
                        aliMap.setResultMap(resultMapBean);
                        NewPayUtils.getNewPayUtils();
                        // The handler is passed so the Alipay result is delivered to handleMessage
                        // with what == SDK_PAY_FLAG.
                        NewPayUtils.aliPay(OrderDetail2Activity.this,aliMap.getResultMap().getResult(),handler);
                    }
                }catch (Exception e) {
                    // Any exception while reading the response, such as a missing resultMap, is
                    // only printed; the user sees no message and can tap pay again.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                LoadingDialog.getInstance().dismiss();
                // The server's error text is shown unchanged.
                ToastUtils.show(OrderDetail2Activity.this, msg);
            }
        });
    }
}
