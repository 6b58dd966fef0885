/*
 * Lists the user's invoices page by page and starts a new invoice application. onResume resets to
 * page 0 and fetches; pulling down refetches page 0 and pulling up fetches the next page. Each
 * response either replaces or extends the shared invoices list that the adapter displays. Tapping
 * a row opens InvoiceInfoActivity with that invoice's id. The apply button fetches data from the
 * server and shows a returned string in a dialog whose confirm button opens OpenInvoiceActivity.
 */
package com.dalribex.ycx.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.InvoiceListAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.PageRequest;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.InvoiceListBean;
import com.dalribex.ycx.net.result.InvoicePromptBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InvoiceListActivity extends BaseActivity {
    @BindView(R.id.swipy_refresh_layout)
    SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.list_view)
    ListView mListView;
    /**
     * Zero-based page number sent with each list request; 0 also tells the response handler to
     * replace the list instead of appending to it.
     */
    private int pageIndex = 0;
    /**
     * Shared by the adapter and the row click handler, so a row's position indexes straight into
     * it.
     */
    private List<InvoiceListBean.DataBean> invoices = new ArrayList<>();
    private InvoiceListAdapter adapter;
    private String prompt = "";
    @BindView(R.id.text_btn_apply_invoice)
    TextView mTextBtnApply;


    @Override
    protected void initView() {
        setContentView(R.layout.act_invoice_list);
        ButterKnife.bind(this);
        initToolbar("历史报销");
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.master_color));
        mRefreshLayout.setDistanceToTriggerSync(50);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 0 makes each return to this screen reload the first page and drop any
        // pages appended earlier.
        pageIndex = 0;
        loadInvoiceList();
    }

    @Override
    protected void initData() {
        // The adapter is created only once, over the same invoices list that the load callbacks
        // change, so notifyDataSetChanged is enough to redraw.
        if (adapter == null) {
            adapter = new InvoiceListAdapter(this, invoices);
        }
         mListView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // TOP restarts from page 0, while BOTTOM advances the page before loading; from
                // page 2, for example, it requests page 3 and appends the result.
                switch (direction) {
                    case TOP:
                        pageIndex = 0;
                        loadInvoiceList();
                        break;
                    case BOTTOM:
                        pageIndex++;
                        loadInvoiceList();
                        break;
                }
            }
        });
        mTextBtnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInvoicePrompt();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the list view and is used as-is, which lines up because the
                // adapter was built over this same list.
                InvoiceListBean.DataBean dataBean = invoices.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", dataBean.getId());
                openPageWithExtras(InvoiceInfoActivity.class, bundle);
            }
        });

    }

    /**
     * Shows message in a custom dialog layout. Confirm opens OpenInvoiceActivity with message
     * under "prompt" unless message is empty or null, and either button dismisses the dialog.
     */
    private void showPromptDialog(final String  message) {
        RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown first and its window content is replaced afterwards; the custom
        // layout's views are then looked up inside dialogView.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(dialogView);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tv_dialog_message);
        Button btnCancel = (Button) dialogView.findViewById(R.id.dialog_cancel);
        Button btnSure = (Button) dialogView.findViewById(R.id.dialog_ok);
        ImageView ivTitle = (ImageView) dialogView.findViewById(R.id.iv_dialog_title);
        ivTitle.setImageResource(R.mipmap.ic_laugh_d);
        tvMessage.setText(message);
        btnSure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty or null message skips opening the new page but still dismisses the
                // dialog.
                if (!TextUtils.isEmpty(message)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("prompt", message);
                    openPageWithExtras(OpenInvoiceActivity.class, bundle);
                }
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void loadInvoicePrompt() {
        UserRequest promptRequest = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_INVOICE_PROMPT_URL, promptRequest, new JsonCallback<InvoicePromptBean>(InvoicePromptBean.class) {
            @Override
            public void onSuccess(InvoicePromptBean bean, Call call, Response response) {
                showPrompt(bean, call, response);
            }

            public void showPrompt(InvoicePromptBean bean, Call call, Response response) {
                prompt = bean.getPrompt();
                // The dialog text, and so the "prompt" extra passed on confirm, is the response's
                // invoice amount string.
                showPromptDialog(bean.getInvoiceAmount());
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {

            }

        });
    }

    private void loadInvoiceList() {
        PageRequest historyRequest = new PageRequest(ServerApi.USER_ID, ServerApi.TOKEN, String.valueOf(pageIndex));
        netManager.getData(ServerApi.Api.GET_INVOICE_LIST_URL, historyRequest, new JsonCallback<InvoiceListBean>(InvoiceListBean.class) {
            @Override
            public void onSuccess(InvoiceListBean bean, Call call, Response response) {
                showInvoices(bean, call, response);
            }

            public void showInvoices(InvoiceListBean baseListBean, Call call, Response response) {
                // Page 0 replaces the list contents and any later page appends; a pull-up to page
                // 1, for example, keeps page 0's rows and adds the new ones after them.
                if (pageIndex == 0) {
                    invoices.clear();
                    invoices.addAll(baseListBean.getData());
                } else {
                    invoices.addAll(baseListBean.getData());
                }
                // Redraws after the list changes, then stops the spinner started by the pull
                // gesture.
                adapter.notifyDataSetChanged();
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                // Stopping the spinner on error as well keeps the layout from staying in its
                // refreshing state.
                mRefreshLayout.setRefreshing(false);
                ToastUtils.show(InvoiceListActivity.this, errorMessage);
            }

        });
    }
}
