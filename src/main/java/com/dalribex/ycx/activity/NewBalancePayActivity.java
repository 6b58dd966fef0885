/*
 * Lets the user top up an account balance, either by picking a preset amount from a grid or by
 * typing one, and then pay with WeChat Pay or Alipay. initData loads the presets from the server,
 * preselects the first clickable one and wires the listeners. The grid, the text watcher and the
 * dismiss button keep selectedBalanceId, moneyText and each item's check flag in step with the
 * amount field, and valid edits after the first also request a discount notice. The pay button
 * sends a recharge request and hands the server's reply to NewPayUtils; the Alipay outcome comes
 * back through payResultHandler.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.BalanceAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.DiscountNoticeRequest;
import com.dalribex.ycx.net.request.RechargeDespositRequest;
import com.dalribex.ycx.net.request.RechargeDespositRequest2;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.AliMap;
import com.dalribex.ycx.net.result.BalanceBean;
import com.dalribex.ycx.net.result.BalanceListBean;
import com.dalribex.ycx.net.result.DiscountNoticeBean;
import com.dalribex.ycx.net.result.WXAndAliPayBean;
import com.dalribex.ycx.utils.NewPayUtils;
import com.dalribex.ycx.view.ScrollGridView;
import com.garsanex.dependencieslib.pay.WXPayInfo;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.util.PayResult;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NewBalancePayActivity extends BaseActivity {

    @BindView(R.id.act_new_balance_pay_grid_view)
    ScrollGridView mScrollGridView;
    @BindView(R.id.ll_scroll_grid_view)
    LinearLayout llScrollGridView;
    @BindView(R.id.act_balance_layout_btn_wx_pay)
    RelativeLayout mLayoutBtnWXPay;
    @BindView(R.id.act_balance_layout_btn_ali_pay)
    RelativeLayout mLayoutBtnAliPay;
    @BindView(R.id.ali_icon_check)
    ImageView mImageBtnAliIcon;
    @BindView(R.id.wx_icon_icon_check)
    ImageView mImageBtnWXIcon;
    @BindView(R.id.act_balance_layout_btn_go_to_pay)
    Button mLayoutGoToPay;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    @BindView(R.id.rl_dismiss)
    RelativeLayout rl_dismiss;

    /**
     * Filled once by loadBalanceList and passed to BalanceAdapter; the listeners change the items'
     * check flags here and then refresh the adapter.
     */
    private List<BalanceBean> balanceList = new ArrayList<>();
    /**
     * Stays null until the server returns a non-empty list. While it is null, the refresh calls
     * elsewhere throw, and their catch blocks absorb the exception.
     */
    private BalanceAdapter balanceAdapter;

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        setContentView(R.layout.act_new_balance_pay);
        // Binding must follow setContentView so that the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.str_money));
        setToolbarColor(getResources().getColor(R.color.white));
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        loadBalanceList();
        setListeners();
    }

    private void setListeners() {
        setupMoneyInput();
        mScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tells the text watcher that the setText below comes from this click, so it keeps
                // the new selection instead of clearing it. setText runs the watcher before
                // returning, and the flag is reset right after.
                isClickingItem = true;
                BalanceBean balanceBean = balanceList.get(position);
                // Only items with isClick 1 can be chosen. The loop checks every item sharing the
                // tapped id and unchecks all others.
                if(balanceBean.getIsClick() == 1) {
                    for (BalanceBean balance : balanceList) {
                        if(balance.getId() == balanceBean.getId()){
                            balance.setCheck(true);
                        }else{
                            balance.setCheck(false);
                        }
                    }
                    // The id is later sent with the recharge request. The field shows the preset's
                    // eventRealpay, and the watcher's click path then requests the discount notice
                    // for that amount.
                    selectedBalanceId = balanceBean.getId();
                    moneyText = String.valueOf(balanceBean.getEventRealpay());
                    etInputMoney.setText(moneyText);
                    balanceAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.show(NewBalancePayActivity.this, "当前金额暂时不允许充值");
                }
                isClickingItem = false;

            }
        });
        // The activity itself handles these three clicks in onClick, dispatching on the view id.
        mLayoutBtnWXPay.setOnClickListener(this);
        mLayoutBtnAliPay.setOnClickListener(this);
        mLayoutGoToPay.setOnClickListener(this);
    }

    /**
     * Id of the chosen preset, or 0 when the amount was typed, cleared or rejected.
     */
    private int selectedBalanceId;
    /**
     * Mirrors the amount field as last seen by the watcher; the pay button parses it.
     */
    private String moneyText;
    private void setupMoneyInput(){
        rl_dismiss.setOnClickListener(this);
        // Only digits and a decimal point can be typed; the filter below shapes the leading zero
        // and the fraction.
        etInputMoney.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etInputMoney.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                        if (charSequence.equals(".") && spanned.toString().length() == 0) {
                            return "0.";
                        }
                        if (charSequence.equals("0") && spanned.toString().length() == 0) {
                            return "0.";
                        }
                        if (spanned.toString().contains(".")) {
                            int index = spanned.toString().indexOf(".");
                            int len = spanned.toString().substring(index).length();
                            if (len == 3) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });
        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
            // Runs after every change, including the setText calls made elsewhere in this class,
            // and keeps the preset selection, moneyText and the notice consistent with the field.
            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // An empty field means no amount: the checked preset is unchecked, the id is reset
                // to 0 and the notice is cleared. moneyText keeps its old value, but the pay
                // button checks the field first.
                if (TextUtils.isEmpty(s)) {
                    for (BalanceBean balance : balanceList) {
                        if (balance.isCheck()) {
                            balance.setCheck(false);
                            break;
                        }
                    }
                    selectedBalanceId = 0;
                    try {
                        balanceAdapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    tv_notice.setText("");
                    isClickingItem = false;
                    return ;
                }
                // A lone point gets its leading zero back; the insert re-enters this watcher.
                if (".".equals(s)) {
                    editable.insert(0, "0");
                    return;
                }
                // Double.valueOf accepts the forms the filter lets through, such as "0." or
                // "12.3". For an amount over 10,000,000, setText("") re-enters this watcher
                // through the empty branch; afterwards moneyText still holds the rejected text
                // while the field is empty.
                if (Double.valueOf(s) > 10000000) {
                    ToastUtils.show(NewBalancePayActivity.this, "输入金额过大");
                    etInputMoney.setText("");
                    for (BalanceBean balance : balanceList) {
                        if(balance.getIsClick() == 1) {
                            balance.setCheck(false);
                        }
                    }
                    selectedBalanceId = 0;
                    try {
                        balanceAdapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    moneyText = s;
                }else {
                    // The first non-empty change after start only records the text. An example is
                    // the default selection's setText in loadBalanceList, which requests its own
                    // notice.
                    if (!isFirstInput) {
                        // An edit that does not come from a grid click unchecks the clickable
                        // presets and resets the id to 0; during a click, the new selection is
                        // kept.
                        if (!isClickingItem) {
                            // 取消其他选择
                            for (BalanceBean balance : balanceList) {
                                if(balance.getIsClick() == 1) {
                                    balance.setCheck(false);
                                }
                            }
                            selectedBalanceId = 0;
                            LogUtils.d("不是点击并且做了修改");
                        }
                        // 刷新其他选择
                        try {
                            balanceAdapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // 加载折扣信息
                        loadDiscountNotice(s);
                    }
                    moneyText = s;
                    // Cleared here and never set back, so every later in-range edit takes the full
                    // path above.
                    isFirstInput = false;
                }
            }
        });
    }

    /**
     * 请求折扣信息
     */
    private void loadDiscountNotice(final String param) {
        // param is the raw text of the amount field; for example, changing "12" to "125" sends
        // "125", one request per such edit.
        DiscountNoticeRequest request = new DiscountNoticeRequest(ServerApi.USER_ID, ServerApi.TOKEN, param);
        netManager.getData(ServerApi.Api.GET_DISCOUNT_FOR_RECHARGE, request, new JsonCallback(DiscountNoticeBean.class) {
            @Override
            public void onSuccess(Object object, Call call, Response response) {
                handleDiscountNotice((DiscountNoticeBean) object, call, response);
            }

            public void handleDiscountNotice(DiscountNoticeBean object, Call call, Response response) {
                // Only a non-null tishi replaces the notice; otherwise the previous text stays.
                if (object != null && object.getTishi() != null) {
                    tv_notice.setText(object.getTishi());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // A failed lookup only shows the server message, and the notice keeps its old
                // text.
                ToastUtils.show(NewBalancePayActivity.this, msg);
            }
        });
    }

    /**
     * True only while onItemClick runs its setText, so the watcher can tell a click from typing.
     */
    private boolean isClickingItem = false;
    /**
     * True until the watcher sees its first non-empty, in-range text.
     */
    private boolean isFirstInput = true;

    private void loadBalanceList() {
        // The loading dialog is dismissed in both the success path and the error path.
        LoadingDialog.getInstance().show(this);
        UserRequest request = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_BALANCE_PAY_LIST, request, new JsonCallback(BalanceListBean.class) {
            @Override
            public void onSuccess(Object object, Call call, Response response) {
                handleBalanceList((BalanceListBean) object, call, response);
            }

            public void handleBalanceList(BalanceListBean data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(NewBalancePayActivity.this);
                // data.getData() is dereferenced directly, so the success path expects a list from
                // the server. An empty list hides the whole preset area and leaves balanceAdapter
                // null.
                if (!data.getData().isEmpty()) {
                    balanceList.addAll(data.getData());
                    // The adapter is created at most once, over balanceList.
                    if (balanceAdapter == null) {
                        balanceAdapter = new BalanceAdapter(NewBalancePayActivity.this, balanceList);
                    }
                    mScrollGridView.setAdapter(balanceAdapter);
                    // 默认选中
                    for (BalanceBean balance : balanceList) {
                        if(balance.getIsClick() == 1) {
                            balance.setCheck(true);
                            selectedBalanceId = balance.getId();
                            etInputMoney.setText(balance.getEventRealpay() + "");
                            // 加载折扣信息
                            loadDiscountNotice(balance.getEventRealpay() + "");
                            break;
                        }
                    }
                    balanceAdapter.notifyDataSetChanged();
                } else {
                    llScrollGridView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                LoadingDialog.getInstance().dismiss(NewBalancePayActivity.this);
                ToastUtils.show(NewBalancePayActivity.this, msg);
            }
        });
    }

    /**
     * 1 selects WeChat Pay, the default, and 0 selects Alipay; only selectPayType changes it.
     */
    private int payType = 1;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_dismiss:
                // Clears the amount and any preset choice. setText("") also runs the watcher's
                // empty branch, which repeats the same clearing.
                for (BalanceBean balance : balanceList) {
                    if(balance.isCheck()){
                        balance.setCheck(false);
                        break;
                    }
                }
                selectedBalanceId = 0;
                try {
                    balanceAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }
                etInputMoney.setText("");
                tv_notice.setText("");
                isClickingItem = false;

                break;
            case R.id.act_balance_layout_btn_wx_pay:
                // 微信支付
                selectPayType(1);
                break;
            case R.id.act_balance_layout_btn_ali_pay:
                // 支付宝支付
                selectPayType(0);
                break;
            case R.id.act_balance_layout_btn_go_to_pay:
                // 去充值
                LogUtils.d("充值id:"+selectedBalanceId);
                // The field must be non-empty and moneyText must parse above zero, so inputs such
                // as "0." or "0.00" are refused with a prompt.
                if(isMoneyEntered()) {
                    if (Double.parseDouble(moneyText) > 0) {
                        goToPay();
                    } else {
                        ToastUtils.show(NewBalancePayActivity.this, "请输入正确金额");
                    }
                }else{
                    ToastUtils.show(NewBalancePayActivity.this, "请先选择金额再进行充值");
                }
                break;
            default:
        }
    }

    /**
     * Checks the field itself rather than moneyText, which can still hold a rejected oversize
     * amount.
     */
    private boolean isMoneyEntered() {
        return !TextUtils.isEmpty(etInputMoney.getText().toString());
    }

    private void goToPay() {
        // payType 0 goes to Alipay, and any other value goes to WeChat Pay.
        if (payType == 0) {
            // 支付宝支付
            rechargeAliPay();
        } else {
            // 微信支付
            rechargeWxPay();
        }
    }

    private void rechargeWxPay() {
        // The first argument is "1" for both routes. The second is "1" for WeChat Pay and "2" for
        // Alipay, the same codes the reply handler tests in getPayType.
        recharge("1", "1", moneyText);
    }

    private void rechargeAliPay() {
        recharge("1", "2", moneyText);
    }

    /**
     * Index 0 marks the Alipay icon as chosen and the WeChat icon as not; any other index does the
     * reverse.
     */
    private void selectPayType(int index) {
        if (index == 0) {
            mImageBtnAliIcon.setBackgroundResource(R.mipmap.recharge_tu_pitch_on);
            mImageBtnWXIcon.setBackgroundResource(R.mipmap.recharge_tu_unselected);
            payType = 0;
        } else {
            mImageBtnAliIcon.setBackgroundResource(R.mipmap.recharge_tu_unselected);
            mImageBtnWXIcon.setBackgroundResource(R.mipmap.recharge_tu_pitch_on);
            payType = 1;
        }
    }

    /**
     * 发起充值
     */
    private void recharge(String type, String paytype, String money) {
        LoadingDialog.getInstance().show(this);
        Object request;
        if (!TextUtils.isEmpty(String.valueOf(selectedBalanceId))) {
            // Both request classes carry the user id, token, the two codes, the amount and the
            // fixed "AA" value. RechargeDespositRequest2 adds the preset id as a string, which is
            // "0" after a typed, cleared or rejected amount.
            request = new RechargeDespositRequest2(ServerApi.USER_ID, ServerApi.TOKEN, type, paytype, money + "", String.valueOf(selectedBalanceId), "AA");
        } else {
            request = new RechargeDespositRequest(ServerApi.USER_ID, ServerApi.TOKEN, type, paytype, money + "", "AA");
        }
        netManager.getData(ServerApi.Api.RECHARGE, request, new JsonCallback(WXAndAliPayBean.class) {
            @Override
            public void onSuccess(Object object, Call call, Response response) {
                handlePayResponse((WXAndAliPayBean) object, call, response);
            }

            // The dialog is closed before the reply is inspected. A getPayType other than "1" or
            // "2" leads to no action.
            public void handlePayResponse(WXAndAliPayBean data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss();
                try {
                    final String payType = data.getPayType();
                    // For WeChat Pay, the resultMap fields are copied one by one into a WXPayInfo
                    // for NewPayUtils.wxPay, and no result handler is passed on this route.
                    if ("1".equals(payType)) {
                        // 微信支付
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
                        NewPayUtils.wxPay(NewBalancePayActivity.this, wx);
                    } else if ("2".equals(payType)) {
                        // 支付宝支付
                        AliMap aliMap = new AliMap();
                        // The AliMap wrapper only carries the result string through to aliPay,
                        // together with payResultHandler for the outcome.
                        aliMap.setPayType(data.getPayType());
                        AliMap.ResultMapBean alm = new AliMap.ResultMapBean();
                        alm.setResult(data.getResultMap().getResult());
                        aliMap.setResultMap(alm);
                        NewPayUtils.getNewPayUtils().aliPay(NewBalancePayActivity.this, aliMap.getResultMap().getResult(), payResultHandler);
                    }
                } catch (Exception e) {
                    // Exceptions, for example from a missing resultMap, are printed and dropped,
                    // leaving the screen open with no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // On error the dialog closes and the server message is shown, while the amount and
                // selection are kept.
                LoadingDialog.getInstance().dismiss();
                ToastUtils.show(NewBalancePayActivity.this, msg);
            }
        });
    }

    /**
     * Receives the Alipay result posted with what == SDK_PAY_FLAG. Any other what is ignored.
     */
    private Handler payResultHandler = new Handler() {
        // The Handler is built as a field while the activity is created on the main thread, so
        // messages are handled there.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NewPayUtils.SDK_PAY_FLAG:
                    // msg.obj is cast to Map<String, String>, so whoever posts SDK_PAY_FLAG must
                    // send that type.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000")) {// 判断resultStatus 为9000则代表支付成功
                        ToastUtils.show(NewBalancePayActivity.this, "支付成功");
                        // On success, ActivityManager2 is asked to finish four screens by class,
                        // this one last; on failure, the screen stays open.
                        ActivityManager2.getInstance().finishActivity(RechargeMoneyActivity.class);
                        ActivityManager2.getInstance().finishActivity(TrafficViolationDetailsActivity.class);
                        ActivityManager2.getInstance().finishActivity(RechargePayActivity.class);
                        ActivityManager2.getInstance().finishActivity(NewBalancePayActivity.class);
                    } else {// 判断resultStatus 为非9000则代表可能支付失败
                        ToastUtils.show(NewBalancePayActivity.this, "支付失败");
                    }
                    break;
                default:
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
