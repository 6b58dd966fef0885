/*
 * Screen for requesting an invoice for trip charges: it loads the amount that can be invoiced,
 * collects title, recipient, contact and address input, and submits the request. onCreate binds
 * the views, then initScreen fills the phone field and starts loadInvoiceMoney, whose callback
 * stores balance and postageFree and shows the amount with a postage tip. Tapping rl_address opens
 * a city picker that fills tv_address. Tapping btn_conform runs the input checks in order, then
 * submitInvoice sends the form through two separate requests. balance and postageFree are shared
 * by the load reply, the checks and the submission.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dalribex.ycx.R;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.dialog.CityPickerDialogFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ApplicationInvoic;
import com.dalribex.ycx.net.request.GetInvoiceMoneyRequestBean;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.dalribex.ycx.utils.GlobalData;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.dalribex.ycx.utils.StringUtils;
import com.dalribex.ycx.utils.Utils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按行程开票新增发票界面
 */
public class InvoiceNewActivity extends BaseActivity {

    /**
     * Set to 1 when the loaded amount is at least 200, otherwise 0, and sent with addInvoice; it
     * stays 0 until a reply arrives.
     */
    private int postageFree = 0;


    @BindView(R.id.et_title)
    EditText et_title;

    @BindView(R.id.tv_invoice_style)
    TextView tv_invoice_style;

    @BindView(R.id.tv_invoice_price)
    TextView tv_invoice_price;

    @BindView(R.id.rl_address)
    RelativeLayout rl_address;

    @BindView(R.id.et_receiver)
    EditText et_receiver;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_remark)
    EditText et_remark;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.et_mail)
    EditText et_mail;

    @BindView(R.id.btn_conform)
    Button btn_conform;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.rg_pay)
    RadioGroup rg_pay;
    @BindView(R.id.rb_pay)
    RadioButton rb_pay;

    /**
     * Amount from the latest reply; it keeps the default 0.0 until then, which makes the confirm
     * check refuse to submit.
     */
    private double balance;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_invoice);
        // Must follow setContentView so the @BindView lookups find views in the inflated layout,
        // and must precede initScreen, which writes to et_phone.
        ButterKnife.bind(this);
        initScreen();
        initListeners();
    }

    protected void initScreen() {
        setToolbarWithImages("按行程开票", R.mipmap.back_btn, null);

        // The stored id string is turned into an int for addInvoice; the ApplicationInvoic request
        // gets it back as text through "" + userId.
        userId = Utils.toInt((String) SharedPreferencesUtils.get(this, AppConstants.KEY_USER_ID, ""));

        String phone = GlobalData.getInstance().getPhone();
        et_phone.setText(phone);

        // 加载发票金额数据
        loadInvoiceMoney();
    }

    // 加载发票金额数据
    private void loadInvoiceMoney() {
        showProgress("加载中...");

        GetInvoiceMoneyRequestBean getIncomeRequestBean = new GetInvoiceMoneyRequestBean((String) SharedPreferencesUtils.get(this, AppConstants.KEY_USER_ID, ""),
                (String) SharedPreferencesUtils.get(this, AppConstants.KEY_TOKEN, ""));
        netManager.getData(ServerApi.Api.GET_INVOICE_MONEY, getIncomeRequestBean, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                if (data != null) {
                    JSONObject obj = null;
                    try {
                        // The fastjson result is turned into JSON text and parsed again with
                        // org.json so its fields can be read with optDouble.
                        obj = new JSONObject(((com.alibaba.fastjson.JSONObject) JSON.toJSON(data)).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    balance = obj.optDouble("balance");

                    // Rounds to two decimals with a 元 suffix, e.g. 123.456 becomes "123.46元"
                    // (length 7), so the span range passed next is 0 to 6, ending at the index of
                    // the final 元.
                    String text = String.format(Locale.CHINA, "%.2f元", balance);
                    tv_invoice_price.setText(StringUtils.getSpannableString(context, text, 0, text.length() - 1, R.color.color_txt_orange));

                    // The threshold is inclusive: 200.00 gives free postage, hides the payment
                    // choice and sets postageFree to 1, while 199.99 shows rg_pay and sets 0.
                    if (balance >= 200) {
                        tv_tip.setText("开票金额满200包邮，本次邮费由云帆支付");
                        rg_pay.setVisibility(View.GONE);
                        postageFree = 1;
                    } else {
                        tv_tip.setText("开票金额不足200元，需要支付邮费");
                        rg_pay.setVisibility(View.VISIBLE);
                        postageFree = 0;
                    }
                    dismissProgress();
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // On failure the progress is hidden and the server message shown; balance keeps
                // its previous value.
                dismissProgress();
                Utils.showToast(context, msg);
            }
        });
    }

    @Override
    protected void initView() {

    }

    protected void initListeners() {
        rl_address.setOnClickListener(this);
        btn_conform.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_address:
                CityPickerDialogFragment cityPicker = new CityPickerDialogFragment();
                cityPicker.show(getSupportFragmentManager(), "CityPickerDialogFragment");
                // The listener is set after show; the three picked parts are joined with single
                // spaces, e.g. "A", "B", "C" become "A B C".
                cityPicker.setOnCityPickedListener(new CityPickerDialogFragment.OnCityPickedListener() {
                    @Override
                    public void onCityPicked(String province, String city, String district) {
                        tv_address.setText(String.format(Locale.CHINA, "%s %s %s", province, city, district));
                    }
                });
                break;
            case R.id.btn_conform:
                String title = et_title.getText().toString();
                // An exact 0.0 comparison also covers the case where no load has succeeded yet,
                // since the field starts at 0.0.
                if (balance == 0.0) {
                    Utils.showToast(context, "可以申请的发票金额为0，不能申请发票");
                    return;
                }
                // The checks run in this order and stop at the first empty field, so each tap
                // shows at most one message; the remark and invoice type fields are not checked.
                if (TextUtils.isEmpty(title)) {
                    Utils.showToast(context, "请填写发票抬头");
                    return;
                }
                if (TextUtils.isEmpty(et_receiver.getText().toString())) {
                    Utils.showToast(context, "请填写收件人");
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    Utils.showToast(context, "请填写联系电话");
                    return;
                }
                if (TextUtils.isEmpty(tv_address.getText().toString())) {
                    Utils.showToast(context, "请选择区域");
                    return;
                }
                if (TextUtils.isEmpty(et_address.getText().toString())) {
                    Utils.showToast(context, "请填写详细地址");
                    return;
                }
                if (TextUtils.isEmpty(et_mail.getText().toString())) {
                    Utils.showToast(context, "请填写邮件地址");
                    return;
                }
                submitInvoice();
                break;
        }
    }

    /**
     * Reads the trimmed form values and starts two requests one after the other: an
     * ApplicationInvoic through netManager, whose reply refreshes the amount and postage state,
     * and ServerApi2.addInvoice, whose reply shows its message and closes the screen. The local
     * money holds the remark text, taxpay holds the phone number and companyName holds the mail
     * field.
     */
    private void submitInvoice() {
        String title = et_title.getText().toString().trim();
        // The type is the current text of tv_invoice_style, which nothing on this screen sets, so
        // it sends whatever the layout shows.
        String type = tv_invoice_style.getText().toString();
        String money = et_remark.getText().toString().trim();
        String receiver = et_receiver.getText().toString().trim();
        String taxpay = et_phone.getText().toString().trim();
        String address = tv_address.getText().toString().trim();
        String companyAddress = et_address.getText().toString().trim();
        String companyName = et_mail.getText().toString().trim();

        showProgress("加载中...");
        // The region and the detailed address are concatenated with no separator. The phone field
        // is passed in two argument positions, and the fields this screen has no input for are empty.
        ApplicationInvoic applicationInvoic = new ApplicationInvoic("" + userId, title, "", "", "", address + companyAddress,
                taxpay, receiver, taxpay, address + companyAddress, "", companyName, type, "",
                (String) SharedPreferencesUtils.get(this, AppConstants.KEY_TOKEN, ""));
        netManager.getData(ServerApi.Api.APPLICATION_INVOIC, applicationInvoic, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                if (data != null) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(((com.alibaba.fastjson.JSONObject) JSON.toJSON(data)).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // This reply is read from "totelMoney" and then goes through the same
                    // formatting and the same 200 threshold as the initial load.
                    balance = obj.optDouble("totelMoney");

                    String text = String.format(Locale.CHINA, "%.2f元", balance);
                    tv_invoice_price.setText(StringUtils.getSpannableString(context, text, 0, text.length() - 1, R.color.color_txt_orange));

                    if (balance >= 200) {
                        tv_tip.setText("开票金额满200包邮，本次邮费由云帆支付");
                        rg_pay.setVisibility(View.GONE);
                        postageFree = 1;
                    } else {
                        tv_tip.setText("开票金额不足200元，需要支付邮费");
                        rg_pay.setVisibility(View.VISIBLE);
                        postageFree = 0;
                    }
                    dismissProgress();
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                dismissProgress();
                Utils.showToast(context, msg);
            }
        });
        // balance and postageFree are read at the moment of this call; the reply to the request
        // above changes them only when its callback runs.
        ServerApi2.addInvoice(userId, title, type, balance, money, receiver, taxpay, address, companyAddress, companyName, postageFree, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                Utils.showToast(context, resultData.getMessage());
                // After the server message is shown the screen closes, so a second submission
                // needs the screen to be opened again.
                finishPage();
            }

            @Override
            public void onResult() {
                super.onResult();
                // Hides the progress dialog opened at the start of submitInvoice.
                dismissProgress();
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                // Shows the error text passed to this callback after the base handling has run.
                Utils.showToast(context, msg);
            }
        });
    }
}
