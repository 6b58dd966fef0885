/*
 * Collects company invoice details in a form and submits them to the server. `initView` inflates
 * and binds the layout. `initData` then sets the amount hint and wires the confirm button and the
 * radio group, but only when the intent carries extras. The radio group sets `payType`, and
 * `submitInvoice` sends it, with the trimmed text of every field, in one request. On success, the
 * screen opens PayPostMoneyActivity with the returned id and amount and closes itself. On error,
 * it only shows the message.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.OpenInvoiceRequest;
import com.dalribex.ycx.net.result.OpenInvoiceBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class OpenInvoiceActivity extends BaseActivity {

    @BindView(R.id.radio_group) RadioGroup mRadioGroup;
    @BindView(R.id.radio_btn1) RadioButton mRadioBtn1;
    @BindView(R.id.radio_btn2) RadioButton mRadioBtn2;
    @BindView(R.id.edit_invoice_money) EditText mEditInvoiceMoney;
    @BindView(R.id.edit_invoice_name) EditText mEditInvoiceName;
    @BindView(R.id.edit_invoice_code) EditText mEditInvoiceCode;
    @BindView(R.id.edit_bank_num) EditText mEditBankNum;
    @BindView(R.id.edit_bank_name) EditText mEditBankName;
    @BindView(R.id.edit_company_address) EditText mEditCompanyAddress;
    @BindView(R.id.edit_company_tel) EditText mEditCompanyTel;
    @BindView(R.id.edit_contacts) EditText mEditContacts;
    @BindView(R.id.edit_contact_tel) EditText mEditContactTel;
    @BindView(R.id.edit_accept_invoice_address) EditText mEditAcceptInvoiceAddress;
    @BindView(R.id.edit_zip_code) EditText mEditZipCode;
    @BindView(R.id.edit_email) EditText mEditEmail;
    @BindView(R.id.text_btn_confirm) TextView mTextBtnConfirm;

    /**
     * Set to 0 when the first radio button is chosen and 1 when any other id is reported. It is
     * sent as a string in the request.
     */
    private int payType = 0;

    @Override protected void initView() {
        setContentView(R.layout.act_open_invoice);
        // Binding must follow `setContentView`, since `initData` uses these fields directly.
        ButterKnife.bind(this);
        initToolbar("发票信息");
    }

    @Override protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, neither listener is attached. The confirm button then does nothing and
        // `payType` stays 0.
        if (bundle != null) {
            mEditInvoiceMoney.setHint(bundle.getString("prompt"));
            mTextBtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (isInputValid()) {
                        submitInvoice();
                    }
                }
            });
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any id other than the first button's, including -1 from a cleared group,
                    // selects the second option. Setting both checked states explicitly keeps the
                    // buttons in step with `payType`.
                    if (checkedId == mRadioBtn1.getId()) {
                        mRadioBtn1.setChecked(true);
                        mRadioBtn2.setChecked(false);
                        payType = 0;
                    } else {
                        mRadioBtn1.setChecked(false);
                        mRadioBtn2.setChecked(true);
                        payType = 1;
                    }
                }
            });
        }
    }

    private boolean isInputValid() {
        boolean isInputValid = true;
        return isInputValid;
    }

    private void submitInvoice() {
        // The constructor arguments are positional: user id, token, amount, pay type, then the
        // invoice, bank, company, contact, delivery, zip code and email fields. Reordering the
        // form fields means reordering these arguments to match.
        OpenInvoiceRequest request = new OpenInvoiceRequest(ServerApi.USER_ID, ServerApi.TOKEN,
            mEditInvoiceMoney.getText().toString().trim(), String.valueOf(payType),
            mEditInvoiceName.getText().toString().trim(), mEditInvoiceCode.getText().toString().trim(),
            mEditBankNum.getText().toString().trim(), mEditBankName.getText().toString().trim(),
            mEditCompanyAddress.getText().toString().trim(), mEditCompanyTel.getText().toString().trim(),
            mEditContacts.getText().toString().trim(), mEditContactTel.getText().toString().trim(),
            mEditAcceptInvoiceAddress.getText().toString().trim(), mEditZipCode.getText().toString().trim(),
            mEditEmail.getText().toString().trim());
        // The response is parsed into OpenInvoiceBean before `onSuccess` runs.
        netManager.getData(ServerApi.Api.CONFIRM_INVOICE_INFO_URL, request, new JsonCallback<OpenInvoiceBean>(OpenInvoiceBean.class) {
            @Override public void onSuccess(OpenInvoiceBean o, Call call, Response response) {
                Bundle bundle = new Bundle();
                // The returned id and the courier charge, passed as "money", are the only data
                // carried to the payment page.
                bundle.putInt("id",o.getId());
                bundle.putDouble("money",o.getCourierPay());
                openPageWithExtras(PayPostMoneyActivity.class,bundle);
                // This screen is closed through ActivityManager2 right after the payment page is
                // opened. The toast then shows the message taken from the callback.
                ActivityManager2.getInstance().finishActivity(OpenInvoiceActivity.this);
                ToastUtils.showToast(OpenInvoiceActivity.this,getMessage());
            }

            // On failure the form stays open with its input intact, so the user can correct the
            // fields and confirm again.
            @Override public void onErrors(String code, String message) {
                ToastUtils.showToast(OpenInvoiceActivity.this,message);
            }
        });
    }

}
