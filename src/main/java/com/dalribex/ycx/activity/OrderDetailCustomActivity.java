/*
 * Shows an order's details: driver information, the fare, and either a payment section or an
 * evaluation section depending on the order state. onCreate sets the layout, binds views, reads
 * the NoticeUserToPay and StartBillingRsp extras to fill the screen, then wires clicks to onClick.
 * Paying means ticking one of two checkboxes. requestPay then fetches payment parameters from the
 * server and hands them to WeChat or Alipay. An Alipay result arrives in handleMessage, which
 * posts PaySuccessEvent, and the EventBus subscriber paySuccess switches the page to evaluation,
 * which submitEvaluation sends. EventBus registration lasts from initScreen until onDestroy.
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
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.status.PaySuccessEvent;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AddDriverEvaluateRequestBean;
import com.dalribex.ycx.net.request.PayNewRequest;
import com.dalribex.ycx.net.request.WXExtData;
import com.dalribex.ycx.net.result.AliMap;
import com.dalribex.ycx.net.result.WXAndAliPayBean;
import com.dalribex.ycx.netty.nettybean.NoticeUserToPay;
import com.dalribex.ycx.netty.nettybean.StartBillingRsp;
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
 * 订单详情：展示司机信息，选择支付方式并支付，评价司机
 */
public class OrderDetailCustomActivity extends BaseActivity implements Handler.Callback {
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
	 * Last value reported by rb_evaluation; stays 0 until the user changes the rating, and is
	 * truncated to an int when sent.
	 */
	private float evaluateScore;
	/**
	 * Derived from orderType in initScreen and passed as "role" when opening DriverHomeActivity.
	 */
	private int userRole;
	private NoticeUserToPay noticeUserToPay;
	private StartBillingRsp startBillingRsp;
	/**
	 * Order number from the NoticeUserToPay extra; used for payment, evaluation and the complaint
	 * screen.
	 */
	private String orderNum;
	private Handler handler;
	private int orderType;
	/**
	 * Being final and set from constants, these two are constant variables, which lets onClick use
	 * them as case labels; firstPayType goes with checkbox_balance and secondPayType with
	 * checkbox_online.
	 */
	private final int firstPayType = 1;
	private final int secondPayType = 2;
	/**
	 * -1 means no payment method is chosen; submit_pay then only shows a prompt.
	 */
	private int selectedPayType = -1;
	/**
	 * Stays -1 until initScreen parses the order ID; submitEvaluation sends nothing while it is
	 * negative.
	 */
	private int orderId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail_custom);
		// Binding must follow setContentView so the views exist, and must precede initScreen and
		// initListeners, which use the bound fields.
		ButterKnife.bind(this);
		initScreen();
		initListeners();
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	protected void initScreen() {
		setToolbarWithText("订单详情", null, "投诉");
		// Registered here and unregistered in onDestroy; paySuccess only receives events in
		// between.
		EventBus.getDefault().register(this);
		noticeUserToPay = (NoticeUserToPay) getIntent().getSerializableExtra("noticeUserToPay");
		startBillingRsp = (StartBillingRsp) getIntent().getSerializableExtra("startBillingRsp");
		// The handler uses this activity as its Callback, so messages it receives, such as the
		// Alipay result, reach handleMessage on the main thread.
		handler = new Handler(this);
		orderType = noticeUserToPay.getCon().getOrderType();
		orderId = Utils.toInt(noticeUserToPay.getCon().getOrderId());
		// The order type and ID above come from noticeUserToPay; the screen is filled only when
		// both extras are present.
		if (startBillingRsp != null && noticeUserToPay != null)
			showOrderInfo(startBillingRsp, noticeUserToPay);
		// 根据订单类型确定打开司机主页时传递的角色
		switch (orderType) {
			// Maps order type to the role passed to the driver page: type 1 or 2 gives role 0,
			// type 0 gives 1, type 3 gives 2, type 6 gives 4, and any other type, such as 4, gives
			// 3.
			case 3:
				userRole = 2;
				break;
			case 0:
				userRole = 1;
				break;
			case 1:
			case 2:
				userRole = 0;
				break;
			case 6:
				userRole = 4;
				break;
			default:
				userRole = 3;
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initScreen so the activity stops receiving
		// PaySuccessEvent once destroyed.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 展示数据
	 */
	private void showOrderInfo(final StartBillingRsp billing, NoticeUserToPay summary) {
		// Loads the driver's head image with Glide and shows the default icon if loading fails.
		Glide.with(this).load(billing.getCon().getHeadUrl()).error(R.mipmap.icon_default).into(headportrait);
		// The score is shown with one decimal, so 4.66 becomes "4.7", while the rating bar gets
		// the unrounded value.
		tv_score.setText(String.format(Locale.CHINA, "%.1f", billing.getCon().getScore()));
		ratingbar.setRating((float) billing.getCon().getScore());
		orderNum = summary.getCon().getOrdernum();
		// The order count gets a suffix, so 12 gives "12单"; the amount below uses two decimals, so
		// 25.5 gives "25.50".
		tv_order_num.setText(String.format(Locale.CHINA, "%d单", billing.getCon().getOrderCount()));
		tv_amount.setText(String.format(Locale.CHINA, "%.2f", summary.getCon().getPaymoney()));
		// ACTION_DIAL opens the dialer with the driver's number filled in without placing the
		// call.
		ib_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + billing.getCon().getDphone()));
				context.startActivity(intent);
				animatePageEnter();
			}
		});
		String carnum = billing.getCon().getCarnum();
		String cartypename = billing.getCon().getCartypename();
		int billingOrderType = billing.getCon().getOrderType();
		// For order type 6 the company name replaces the car type; otherwise the car type is shown
		// only when it is non-empty.
		if (billingOrderType == 6) {
			tv_car_style.setVisibility(View.VISIBLE);
			tv_car_style.setText(billing.getCon().getCompanyName());
		} else {
			if (!TextUtils.isEmpty(cartypename)) {
				tv_car_style.setVisibility(View.VISIBLE);
				tv_car_style.setText(cartypename);
			}
		}
		// Order type 4 shows the merchant name alone; other types show the driver name and car
		// number separated by a space.
		if (summary.getCon().getOrderType() == 4) {
			tv_name.setText(billing.getCon().getMername());
		} else {
			tv_name.setText(billing.getCon().getDname() + " " + carnum);
		}
		// State 5 shows the unpaid label and the payment section, and state 6 shows the paid label
		// and the evaluation section; any other state leaves both sections as the layout defines
		// them.
		int state = summary.getCon().getState();
		if (5 == state) {
			tv_order_state.setText(Html.fromHtml("订单状态：" + "<font color='#FE4F02'>未支付</font>"));
			tip_evaluation.setText("选择支付方式");
			ll_evaluation.setVisibility(View.GONE);
			ll_pay.setVisibility(View.VISIBLE);
			submit_pay.setVisibility(View.VISIBLE);
		} else if (6 == state) {
			tv_order_state.setText(Html.fromHtml("订单状态：" + "<font color='#FE4F02'>已支付</font>"));
			tip_evaluation.setText("匿名评价司机");
			ll_evaluation.setVisibility(View.VISIBLE);
			ll_pay.setVisibility(View.GONE);
			submit_evaluation.setVisibility(View.VISIBLE);
		}
		// The cost-detail row is hidden when otype is 1 or the billing order type is 4 or 6, so
		// its click case cannot be reached then.
		if (summary.getCon().getOtype() == 1 || billingOrderType == 4 || billingOrderType == 6) {
			ll_cost_detail.setVisibility(View.GONE);
		}
		// Type 6 also shows the voucher deduction with one decimal, so 5 gives "券已抵扣5.0元".
		if (billingOrderType == 6) {
			tv_vouchers.setVisibility(View.VISIBLE);
			tv_vouchers.setText(String.format(Locale.CHINA, "券已抵扣%.1f元", summary.getCon().getDeducmoney()));
		}
	}

	/**
	 * Each clickable view is routed to onClick; the rating bar has its own listener because it
	 * reports a value rather than a click.
	 */
	protected void initListeners() {
		back_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);
		checkbox_balance.setOnClickListener(this);
		checkbox_online.setOnClickListener(this);
		submit_evaluation.setOnClickListener(this);
		submit_pay.setOnClickListener(this);
		ll_cost_detail.setOnClickListener(this);
		headportrait.setOnClickListener(this);
		ib_phone.setOnClickListener(this);
		rb_evaluation.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingbar, float rating,
			                            boolean fromUser) {
				// Recording the rating also hides the text field and shows the submit button.
				evaluateScore = rating;
				et_content.setVisibility(View.GONE);
				submit_evaluation.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.back_btn:
				// Result code 110 is set before finishing so the caller receives it.
				setResult(110);
				finishPage();
				break;
			case R.id.headportrait:
				startActivity(new Intent(context, DriverHomeActivity.class)
						.putExtra("driverId", startBillingRsp.getCon().getDriverId()).putExtra("role", userRole));
				animatePageEnter();
				break;
			case R.id.ib_phone:
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + startBillingRsp.getCon().getDphone()));
				context.startActivity(intent);
				animatePageEnter();
				break;
			case R.id.ll_cost_detail:
				Bundle b = new Bundle();
				b.putSerializable("noticeUserToPay", noticeUserToPay);
				startActivity(new Intent(this, CostDetailActivity.class).putExtras(b));
				animatePageEnter();
				break;
			// Unchecking a box clears both and resets selectedPayType to -1; checking one goes
			// through selectPayment so the other is unchecked, and here selects firstPayType.
			case R.id.checkbox_balance:
				if (!checkbox_balance.isChecked()) {
					clearPaymentSelection();
					selectedPayType = -1;
					break;
				}
				selectPayment(0);
				selectedPayType = firstPayType;
				break;
			// Same handling for the online box, which selects secondPayType.
			case R.id.checkbox_online:
				if (!checkbox_online.isChecked()) {
					clearPaymentSelection();
					selectedPayType = -1;
					break;
				}
				selectPayment(1);
				selectedPayType = secondPayType;
				break;
			case R.id.submit_evaluation:
				//提交评价信息
				submitEvaluation();
				break;
			case R.id.submit_pay:
				// firstPayType pays through Alipay, payType "2", only if the Alipay state check
				// passes; secondPayType pays through WeChat, payType "1", after initialising
				// WeChat pay and checking support. Both paths do nothing if noticeUserToPay is
				// null, and with no selection only a prompt is shown.
				switch (selectedPayType) {
					case firstPayType:
						if (noticeUserToPay != null) {
							if (TPayUtil.checkAliPayState(this))
								requestPay("1", "2", noticeUserToPay.getCon().getPaymoney() + "", orderNum);//1微信2支付宝
							else {
								Utils.showToast(context, "请先安装支付宝！或选择其他支付方式！");
								return;
							}
						}
						break;
					case secondPayType:
						if (noticeUserToPay != null) {
							TPayUtil.initWeChatPay(this, "YOUR_WECHAT_APP_ID");
							if (TPayUtil.checkSupportWeChat(this)) {
								requestPay("1", "1", noticeUserToPay.getCon().getPaymoney() + "", orderNum);//1微信2支付宝
							} else {
								Utils.showToast(context, "请先安装微信！或选择其他支付方式！");
								return;
							}
						}
						break;
					default:
						Utils.showToast(context, "请选择支付方式");
						break;
				}
				break;
			case R.id.right_btn:
				// The complaint screen receives the driver ID as coverId, the order type and the
				// activity's orderNum field.
				int coverId = startBillingRsp.getCon().getDriverId();
				String orderNum = startBillingRsp.getCon().getOrdernum();
				startActivity(new Intent(context, ComplaintsActivity.class)
						.putExtra("coverId", coverId).putExtra("orderType", noticeUserToPay.getCon().getOrderType()).putExtra("orderNum", this.orderNum));
				animatePageEnter();
				break;
		}
	}

	private void submitEvaluation() {
		// While orderId is negative nothing is sent and no feedback is shown.
		if (orderId >= 0) {
			showProgress("加载中...");
			final String token = (String) SharedPreferencesUtils.get(this, AppConstants.SP_TOKEN, "");
			// The score is cast to int, so a rating of 3.5 is sent as 3, and an unrated page sends
			// 0.
			AddDriverEvaluateRequestBean requestBean = new AddDriverEvaluateRequestBean(ServerApi.USER_ID,
					ServerApi.TOKEN, orderNum, et_content.getText().toString(), "0", (int) evaluateScore);
			// On success the submit button is hidden and the rating bar and text field are
			// disabled so the evaluation cannot be edited; both outcomes dismiss the progress
			// dialog.
			netManager.getData(ServerApi.Api.ADD_EVALUATE, requestBean, new JsonCallback<Object>(Object.class) {
				@Override
				public void onSuccess(Object o, Call call, Response response) {
					Utils.showToast(context, "评价成功");
					submit_evaluation.setVisibility(View.GONE);
					rb_evaluation.setEnabled(false);
					et_content.setEnabled(false);
					et_content.setFocusable(false);
					dismissProgress();
				}

				@Override
				public void onErrors(String errorCode, String errorMessage) {
					Utils.showToast(context, errorMessage);
					dismissProgress();
				}
			});
		}
	}

	/**
	 * Unchecks both payment boxes; selectPayment also calls it, so at most one box stays checked.
	 */
	private void clearPaymentSelection() {
		checkbox_balance.setChecked(false);
		checkbox_online.setChecked(false);
	}

	/**
	 * Type 0 checks the balance box and type 1 the online box; any other value leaves both
	 * unchecked.
	 */
	private void selectPayment(int type) {
		clearPaymentSelection();
		switch (type) {
			case 0:
				checkbox_balance.setChecked(true);
				break;
			case 1:
				checkbox_online.setChecked(true);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Returning true consumes the hardware back key, so the page is left through
				// back_btn or by opening another screen.
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs on the main thread because it updates views; switches the page from payment to
	 * evaluation and gives the toolbar a back icon, which initScreen set up with none.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void paySuccess(PaySuccessEvent event) {
		tv_order_state.setText(Html.fromHtml("订单状态：" + "<font color='#FFAC1D'>已支付</font>"));
		tip_evaluation.setText("匿名评价司机");
		ll_pay.setVisibility(View.GONE);
		submit_pay.setVisibility(View.GONE);
		ll_evaluation.setVisibility(View.VISIBLE);
		setToolbarWithText("订单详情", R.mipmap.back_btn, "投诉");
	}

	//新支付方式的支付
	private void requestPay(String flag, String payType, String money, final String orderNumber) {
		// The loading dialog is shown before the request and dismissed in both callbacks.
		LoadingDialog.getInstance().show(this);
		PayNewRequest payRequest = new PayNewRequest(ServerApi.USER_ID, ServerApi.TOKEN, payType, orderNumber, money);
		netManager.getData(ServerApi.Api.ORDER_PAY_NEW, payRequest, new JsonCallback(WXAndAliPayBean.class) {
			@Override
			public void onSuccess(Object o, Call call, Response response) {
				// The response payType picks the SDK: "1" copies seven WeChat parameters from the
				// result map into a WXPayInfo, and "2" passes the Alipay result string on. Any
				// other value does nothing, and an exception while building the request is only
				// printed.
				WXAndAliPayBean payBean = (WXAndAliPayBean) o;
				LoadingDialog.getInstance().dismiss();
				try {
					String payType = payBean.getPayType();
					if ("1".equals(payType)) {
						WXPayInfo wxPayInfo = new WXPayInfo();
						wxPayInfo.setPayType(payBean.getPayType());
						WXPayInfo.WXPayParams params = new WXPayInfo.WXPayParams();
						params.setPackageX(payBean.getResultMap().getPackageX());
						params.setAppid(payBean.getResultMap().getAppid());
						params.setSign(payBean.getResultMap().getSign());
						params.setPartnerid(payBean.getResultMap().getPartnerid());
						params.setPrepayid(payBean.getResultMap().getPrepayid());
						params.setNoncestr(payBean.getResultMap().getNoncestr());
						params.setTimestamp(payBean.getResultMap().getTimestamp());
						wxPayInfo.setResultMap(params);
						// Extra data about the order is serialised to JSON and handed to the
						// WeChat payment call.
						WXExtData wxExtData = new WXExtData(3, "4", orderNumber);
						NewPayUtils.wxPay(OrderDetailCustomActivity.this, wxPayInfo, JsonUtils.gsonString(wxExtData));
					} else if ("2".equals(payType)) {
						AliMap map = new AliMap();
						map.setPayType(payBean.getPayType());
						AliMap.ResultMapBean mapBean = new AliMap.ResultMapBean();
						mapBean.setResult(payBean.getResultMap().getResult());
						map.setResultMap(mapBean);
						//支付宝 支付
						NewPayUtils newPayUtils = NewPayUtils.getNewPayUtils();
						// Passing the activity's handler makes the Alipay outcome arrive in
						// handleMessage.
						newPayUtils.aliPay(OrderDetailCustomActivity.this, map.getResultMap().getResult(), handler);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onErrors(String errorCode, String errorMessage) {
				LoadingDialog.getInstance().dismiss();
				ToastUtils.show(OrderDetailCustomActivity.this, errorMessage);
			}
		});
	}

	/**
	 * Only SDK_PAY_FLAG messages are acted on. The message text is searched for result codes:
	 * "9000" shows success and posts PaySuccessEvent for paySuccess, "8000" shows that the result
	 * is being confirmed, and anything else shows failure.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case NewPayUtils.SDK_PAY_FLAG: {//支付宝
				String resultData = msg.toString();
				if (resultData.contains("9000")) {
					Utils.showToast(context, "支付成功");
					EventBus.getDefault().post(new PaySuccessEvent());
				} else if (resultData.contains("8000")) {
					Utils.showToast(context, "支付结果确认中");
				} else {
					Utils.showToast(context, "支付失败");
				}
			}
			break;
		}
		// Returning true marks every message as handled, including ones with other what values.
		return true;
	}
}
