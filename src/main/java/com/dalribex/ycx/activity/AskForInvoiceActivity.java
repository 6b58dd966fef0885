/*
 * Lets the user fill in and submit an invoice request for one order, optionally prefilled from the
 * server. initData reads the order number and invoice status from the launching intent, and for
 * status 1 or 2 it fetches the saved details. Those details fill the four text fields, the switch
 * and the button state. Each row opens EditInvoiceNameActivity with its own tag and request code,
 * and onActivityResult writes the returned text into both the field and its label. Submitting
 * requires all four values, sends them with the switch state and any loaded request id, and
 * finishes the activity on success.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AskForInvoiceRequest;
import com.dalribex.ycx.net.request.GetAskForInvoiceRequest;
import com.dalribex.ycx.net.result.InvoiceDetails;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请发票
 */

public class AskForInvoiceActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_invoice_name)
    TextView tvInvoiceName;
    @BindView(R.id.rl_invoice_name)
    LinearLayout rlInvoiceName;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.ll_invoice_title)
    LinearLayout llInvoiceTitle;
    @BindView(R.id.tv_invoice_address)
    TextView tvInvoiceAddress;
    @BindView(R.id.ll_invoice_address)
    LinearLayout llInvoiceAddress;
    @BindView(R.id.tv_invoice_phone)
    TextView tvInvoicePhone;
    @BindView(R.id.ll_invoice_phone)
    LinearLayout llInvoicePhone;
    @BindView(R.id.switch_invoice)
    Switch switchInvoice;
    @BindView(R.id.btn_invoice)
    Button btnInvoice;

    /**
     * Order being invoiced, read from the orderNo intent extra; getStringExtra returns null when
     * that extra is absent, which replaces this empty default.
     */
    private String orderNo = "";
    /**
     * Read from the intent with 0 as the default; only the values 1 and 2 trigger a details load.
     */
    private int invoiceStatus = 0;//发票状态标志

    /**
     * Compared with "2" after a details load, where that value greys out and disables the submit
     * button.
     */
    private String invoiceState = "1";//发票状态
    private String receiverName = "";//收件人
    private String invoiceTitle = "";//抬头
    private String receiptAddress = "";//收件地址
    private String receiverPhone = "";//手机号
    /**
     * Mirrors the switch and is sent as "1" or "0" on submit.
     */
    private boolean addInvoice = false;//是否添加发票

    /**
     * Stays empty unless details are loaded, and is sent as the last submit argument either way.
     */
    private String invoiceRequestId = "";//申请发票记录ID
    /**
     * Shared by both requests: each one's delayed runnable reads it, and a callback that arrives
     * within a second sets it false so that runnable shows nothing.
     */
    private boolean showProgress = true;//请求超过1秒未返回时才显示加载框
    @Override
    protected void initView() {
        setContentView(R.layout.activity_ask_for_invoice);
        // Binding must come before setListeners, which dereferences the bound rows and button.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.str_ask_for_invoice));
        setToolbarColor(getResources().getColor(R.color.white));
        setListeners();
    }

    private void setListeners() {
        rlInvoiceName.setOnClickListener(this);
        llInvoiceTitle.setOnClickListener(this);
        llInvoiceAddress.setOnClickListener(this);
        llInvoicePhone.setOnClickListener(this);
        btnInvoice.setOnClickListener(this);
        // The activity itself listens to the rows and the button; clicks reach onClick below,
        // which first passes the event to the base class.
        switchInvoice.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        invoiceStatus = getIntent().getIntExtra("invoiceStatus", 0);
        // Status 0, the default when the extra is missing, opens an empty form and fetches
        // nothing.
        if (invoiceStatus == 1 | invoiceStatus == 2) {
            loadInvoiceDetails(orderNo);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        // Each row opens the same editor, told which field to edit by a tag ("1" name, "2" title,
        // "3" address, "4" phone) and given the current value. The request codes 108 to 111 are
        // matched in onActivityResult; for example, tapping the title row sends tag "2" with code
        // 109, and the reply's title extra becomes invoiceTitle.
        switch (v.getId()) {
            case R.id.ll_invoice_title://抬头名称
                bundle = new Bundle();
                bundle.putString("tag", "2");
                bundle.putString("title", invoiceTitle);
                openPageForResultWithExtras(EditInvoiceNameActivity.class, bundle, 109);
                break;
            case R.id.rl_invoice_name://姓名
                bundle = new Bundle();
                bundle.putString("tag", "1");
                bundle.putString("name", receiverName);
                openPageForResultWithExtras(EditInvoiceNameActivity.class, bundle, 108);
                break;
            case R.id.ll_invoice_address://地址
                bundle = new Bundle();
                bundle.putString("tag", "3");
                bundle.putString("address", receiptAddress);
                openPageForResultWithExtras(EditInvoiceNameActivity.class, bundle, 110);
                break;
            case R.id.ll_invoice_phone://手机号
                bundle = new Bundle();
                bundle.putString("tag", "4");
                bundle.putString("phone", receiverPhone);
                openPageForResultWithExtras(EditInvoiceNameActivity.class, bundle, 111);
                break;
            case R.id.btn_invoice://申请发票
                // The check reads the stored strings rather than the labels, so a field counts as
                // filled only once a value came back from the editor or from loaded details.
                if (TextUtils.isEmpty(receiverName) || TextUtils.isEmpty(invoiceTitle) || TextUtils.isEmpty(receiptAddress) || TextUtils.isEmpty(receiverPhone)) {
                    ToastUtils.showToast(this, getString(R.string.str_edit_invoice));
                } else {
                    submitInvoice();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits and results without data leave the previous value and its label
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 108:
                    if (data != null) {
                        receiverName = data.getStringExtra("name");
                        tvInvoiceName.setText(receiverName);
                    }
                    break;
                case 109:
                    if (data !=null){
                        invoiceTitle = data.getStringExtra("title");
                        tvInvoiceTitle.setText(invoiceTitle);

                    }
                    break;
                case 110:
                    if (data!=null){
                        receiptAddress = data.getStringExtra("address");
                        tvInvoiceAddress.setText(receiptAddress);
                    }
                    break;
                case 111:
                    if (data!=null){
                        receiverPhone = data.getStringExtra("phone");
                        tvInvoicePhone.setText(receiverPhone);
                    }
            }
        }
    }

    private void loadInvoiceDetails(String orderNo) {
        final long startTime = System.currentTimeMillis();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (showProgress) {
                    LoadingDialog.getInstance().show(AskForInvoiceActivity.this);
                }
            }
        }, 1000);
        // The fetch is keyed only by user id, token and order number.
        AskForInvoiceRequest request = new AskForInvoiceRequest(ServerApi.USER_ID,
                ServerApi.TOKEN, orderNo);
        netManager.getData(ServerApi.Api.GET_INVOICE, request, new JsonCallback(InvoiceDetails.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleDetails((InvoiceDetails) o, call, response);
            }

            public void handleDetails(InvoiceDetails invoiceDetails, Call call, Response response) {
                if (invoiceDetails != null){
                    // Null fields become empty strings, so the submit check and the labels see one
                    // consistent empty value.
                    receiverName = invoiceDetails.getReceiver() != null? invoiceDetails.getReceiver(): "";
                    invoiceTitle = invoiceDetails.getInvoiceTitle() != null? invoiceDetails.getInvoiceTitle(): "";
                    receiptAddress = invoiceDetails.getReceiptAddress() != null? invoiceDetails.getReceiptAddress(): "";
                    receiverPhone = invoiceDetails.getReceiveMobile() != null? invoiceDetails.getReceiveMobile(): "";
                    // Concatenation turns the id into a string for the submit request.
                    invoiceRequestId = invoiceDetails.getInvoiceRequestId()+"";
                    invoiceState = invoiceDetails.getStatus();
                    // Status "2" greys out and disables the button; any other status keeps it
                    // active and relabels it for changing the invoice.
                    if ("2".equals(invoiceState)){
                        btnInvoice.setBackgroundResource(R.color.btn_background);
                        btnInvoice.setClickable(false);
                    }else {
                        btnInvoice.setBackgroundResource(R.color.master_color);
                        btnInvoice.setClickable(true);
                        btnInvoice.setText(R.string.change_invoice);
                    }
                    // Any non-zero flag turns the switch on.
                    if (invoiceDetails.getIsAddInvoice() == 0){
                        addInvoice = false;
                    } else{
                        addInvoice = true;
                    }
                    switchInvoice.setChecked(addInvoice);
                    tvInvoiceName.setText(receiverName);
                    tvInvoiceTitle.setText(invoiceTitle);
                    tvInvoiceAddress.setText(receiptAddress);
                    tvInvoicePhone.setText(receiverPhone);
                }

                // This timing check runs even when the details are null. A reply within a second
                // clears showProgress, so the pending runnable never shows the dialog; a later
                // reply dismisses the dialog already shown. For example, a reply at 400 ms only
                // sets the flag, while one at 1500 ms dismisses the dialog shown at 1000 ms.
                if (System.currentTimeMillis() - startTime < 1000){
                    showProgress = false;
                }else {
                    LoadingDialog.getInstance().dismiss(AskForInvoiceActivity.this);
                }
            }

            @Override
            public void onErrors(String code, String errorMsg) {
                // Same timing rule as on success, then the server message is shown and the form
                // keeps its current values.
                if (System.currentTimeMillis() - startTime < 1000){
                    showProgress = false;
                }else {
                    LoadingDialog.getInstance().dismiss(AskForInvoiceActivity.this);
                }
                ToastUtils.showToast(AskForInvoiceActivity.this, errorMsg);
            }
        });
    }

    private void submitInvoice() {
        final long startTime = System.currentTimeMillis();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (showProgress) {
                    LoadingDialog.getInstance().show(AskForInvoiceActivity.this);
                }
            }
        }, 1000);
        // Arguments follow the order the request expects: an empty string fills the sixth slot,
        // the switch is sent as "1" or "0", and invoiceRequestId is empty unless details were
        // loaded.
        GetAskForInvoiceRequest request = new GetAskForInvoiceRequest(ServerApi.USER_ID,
                ServerApi.TOKEN, orderNo, invoiceTitle, receiptAddress, "", receiverName, receiverPhone,
                addInvoice ? "1" : "0",invoiceRequestId);
        netManager.getData(ServerApi.Api.ASK_FOR_INVOICE, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                if (System.currentTimeMillis() - startTime < 1000){
                    showProgress = false;
                }else {
                    LoadingDialog.getInstance().dismiss(AskForInvoiceActivity.this);
                }
                // The dialog is settled first, and then the screen is closed through
                // ActivityManager2.
                ActivityManager2.getInstance().finishActivity(AskForInvoiceActivity.this);
            }

            @Override
            public void onErrors(String code, String errorMsg) {
                // An error only settles the dialog; the user stays on the form with all values
                // kept.
                if (System.currentTimeMillis() - startTime < 1000){
                    showProgress = false;
                }else {
                    LoadingDialog.getInstance().dismiss(AskForInvoiceActivity.this);
                }
            }

            @Override
            public void onMessage(String code, String message) {
                // Server messages are shown as a toast after the base handling.
                super.onMessage(code, message);
                ToastUtils.showToast(AskForInvoiceActivity.this, message);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps addInvoice in step with the switch, whether the user toggles it or setChecked
        // changes it after a load.
        addInvoice = isChecked;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button colour follows the trimmed labels, so text made only of spaces counts as
        // empty. This runs on every return to the screen, including after the editor closes,
        // because onResume follows onActivityResult.
        if (TextUtils.isEmpty(tvInvoiceName.getText().toString().trim()) ||
                TextUtils.isEmpty(tvInvoiceTitle.getText().toString().trim()) ||
                TextUtils.isEmpty(tvInvoiceAddress.getText().toString().trim()) ||
                TextUtils.isEmpty(tvInvoicePhone.getText().toString().trim())){
            btnInvoice.setBackgroundColor(getResources().getColor(R.color.btn_background));
        }else {
            btnInvoice.setBackgroundColor(getResources().getColor(R.color.master_color));
        }
    }
}
