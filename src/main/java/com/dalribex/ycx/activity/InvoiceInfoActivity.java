/*
 * Shows one invoice's details, fetched from the server by the id passed in the launching intent,
 * and lets the user cancel it or go on to pay its courier fee. initView binds the views and reads
 * the id. Every onResume refetches the details, and the callback fills the text views, stores the
 * fee and shows the pay and cancel buttons only for state 1. initData wires those buttons: cancel
 * posts the id and closes the screen on success, while pay opens PayPostMoneyActivity with the id
 * and the stored fee.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.IdRequest;
import com.dalribex.ycx.net.result.InvoiceInfoBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class InvoiceInfoActivity extends BaseActivity {
    @BindView(R.id.text_money)
    TextView mTextMoney;
    @BindView(R.id.text_name)
    TextView mTextName;
    @BindView(R.id.text_contact)
    TextView mTextContact;
    @BindView(R.id.text_del)
    TextView mTextDel;
    @BindView(R.id.text_code)
    TextView mTextCode;
    @BindView(R.id.text_state)
    TextView mTextState;
    @BindView(R.id.text_btn_to_pay)
    TextView mTextBtnPay;
    @BindView(R.id.text_btn_cancel)
    TextView mTextBtnCancel;
    @BindView(R.id.text_courier_number)
    TextView mTextCourterNumber;
    @BindView(R.id.ll_courier_number)
    LinearLayout mLlCourierNumber;
    /**
     * Stays 0 when the intent carries no extras; it is set once in initView and sent with every
     * fetch and cancel request.
     */
    private int invoiceId = 0;
    /**
     * Filled by each successful detail fetch and forwarded by goToPay, so it is 0 until the first
     * response arrives.
     */
    private double courierPay = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invoice_confirmation);
        // Must follow setContentView so the layout's views exist when they are bound.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        initToolbar("发票详情");
        if (extras != null) {
            invoiceId = extras.getInt("id");
        }
    }

    private void loadInvoiceInfo() {
        IdRequest invoceInfoRequest = new IdRequest(ServerApi.USER_ID, ServerApi.TOKEN, String.valueOf(invoiceId));
        netManager.getData(ServerApi.Api.GET_INVOICE_INFO_URL, invoceInfoRequest, new JsonCallback<InvoiceInfoBean>(InvoiceInfoBean.class) {
            @Override
            public void onSuccess(InvoiceInfoBean bean, Call call, Response response) {
                showInvoiceInfo(bean, call, response);
            }

            public void showInvoiceInfo(InvoiceInfoBean bean, Call call, Response response) {
                String expressSingle = bean.getExpressSingle();
                mTextMoney.setText(bean.getMoney());
                mTextName.setText(bean.getInvoiceName());
                mTextContact.setText(bean.getContactName());
                mTextDel.setText(bean.getContactTelephone());
                mTextCode.setText(bean.getTaxpayerIdentification());
                // The state text goes through Html.fromHtml, so any markup in it becomes styled
                // text instead of showing as tags.
                mTextState.setText(Html.fromHtml(bean.getStateStr()));
                courierPay = bean.getCourierPay();
                // The courier row is made visible only when a tracking string exists; an empty or
                // null string leaves its visibility as it was.
                if (!TextUtils.isEmpty(expressSingle)) {
                    mLlCourierNumber.setVisibility(View.VISIBLE);
                    mTextCourterNumber.setText(expressSingle);
                }
                // Only state 1 offers payment and cancellation; every other state hides both
                // buttons, so state 2, for example, sets each to GONE.
                if (bean.getState() == 1) {
                    mTextBtnCancel.setVisibility(View.VISIBLE);
                    mTextBtnPay.setVisibility(View.VISIBLE);
                } else {
                    mTextBtnCancel.setVisibility(View.GONE);
                    mTextBtnPay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                ToastUtils.show(InvoiceInfoActivity.this, errorMessage);
            }

        });
    }

    @Override
    protected void initData() {
        // Needs the views bound in initView to be non-null here.
        mTextBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelInvoice();
            }
        });
        mTextBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPay();
            }
        });
    }

    private void goToPay() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", invoiceId);
        bundle.putDouble("money", courierPay);
        // The pay page receives the id under "id" and the fee under "money", with the fee read
        // from courierPay at click time.
        openPageWithExtras(PayPostMoneyActivity.class, bundle);
    }

    private void cancelInvoice() {
        IdRequest invoceInfoRequest = new IdRequest(ServerApi.USER_ID, ServerApi.TOKEN, String.valueOf(invoiceId));
        netManager.getData(ServerApi.Api.CANCEL_INVOICE_URL, invoceInfoRequest, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                ToastUtils.show(InvoiceInfoActivity.this, getMessage());
                // finish closes this screen once the server accepts the cancel; on error the
                // screen stays open and shows the message.
                finish();
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                ToastUtils.show(InvoiceInfoActivity.this, errorMessage);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here, not once in initView, refreshes the details each time the screen
        // becomes visible, for example after returning from the pay page.
        loadInvoiceInfo();
    }
}
