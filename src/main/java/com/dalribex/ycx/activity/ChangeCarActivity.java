/*
 * Sends a change-car request for a long-term rental order, along with a typed reason. initView
 * sets the layout, binds the views, reads the order number from the launching intent and wires the
 * confirm button. onClick checks the reason, and submitChangeCar posts it with the order number
 * through netManager. On success the screen posts a MessageEvent on the default EventBus and
 * closes. On error it shows the server's message and stays open.
 */
package com.dalribex.ycx.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ChangeCarRequest;
import com.dalribex.ycx.net.result.MessageEvent;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 长租换车
 */
public class ChangeCarActivity extends BaseActivity {

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    @BindView(R.id.et_change_reason)
    EditText etChangeReason;

    @BindView(R.id.tv_return_confirm)
    TextView tvReturnConfirm;

    @BindView(R.id.ll_image_back)
    LinearLayout llImageBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;

    private boolean loadingVisible = true;

    @Override
    protected void initView() {
        // The layout and binding are done here rather than in onCreate, so the views are only
        // usable once BaseActivity has called initView.
        setContentView(R.layout.activity_changecar1);
        ButterKnife.bind(this);
        initToolbar(getResources().getString(R.string.change_car));
        // The launching intent must carry extras. If the orderNo key is missing, the order number
        // text keeps its layout value.
        orderNo = getIntent().getExtras().getString("orderNo");//接收订单号
        if (orderNo != null && !TextUtils.isEmpty(orderNo)) {
            tvOrderNo.setText(orderNo);
        }
        tvReturnConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private String reasonText;
    private String orderNo;//订单号

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_return_confirm:
                // Because the text is trimmed, a reason made only of spaces counts as empty and is
                // rejected with a toast.
                reasonText = etChangeReason.getText().toString().trim();
                if (reasonText != null && !TextUtils.isEmpty(reasonText)) {
                    submitChangeCar();
                } else {
                    ToastUtils.show(ChangeCarActivity.this, "换车原因不能为空");
                }
                break;
        }
    }

    private void submitChangeCar() {
        // startTime lets both callbacks tell whether the delayed loading dialog may already be
        // showing.
        final long startTime = System.currentTimeMillis();
        // Only show the loading dialog if the request takes longer than one second
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingVisible) {
                    LoadingDialog.getInstance().show(ChangeCarActivity.this);
                }
            }
        }, 1000);

        // The request carries the user id and token held statically on ServerApi, not values from
        // this screen.
        ChangeCarRequest request = new ChangeCarRequest(ServerApi.USER_ID, ServerApi.TOKEN, reasonText, orderNo);
        netManager.getData(ServerApi.Api.CHANGE_FOR_LONGRENT, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                long endTime = System.currentTimeMillis();
                // If the reply comes in under one second (say after 400 ms), the flag is cleared
                // so the delayed task skips showing the dialog. Otherwise the dialog is taken to
                // be open and is dismissed.
                if (endTime - startTime < 1000) {
                    loadingVisible = false;
                } else {
                    LoadingDialog.getInstance().dismiss(ChangeCarActivity.this);
                }
                ToastUtils.show(ChangeCarActivity.this, "换车成功");
                // The event is posted before the screen is finished, so subscribers on the default
                // bus get the key and value while this activity is still open.
                EventBus.getDefault().post(new MessageEvent("change_car_ing", "true"));
                ActivityManager2.getInstance().finishActivity(ChangeCarActivity.this);
            }

            @Override
            public void onErrors(String errCode, String msg) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime < 1000) {
                    loadingVisible = false;
                } else {
                    LoadingDialog.getInstance().dismiss(ChangeCarActivity.this);
                }
                ToastUtils.show(ChangeCarActivity.this, msg);
            }
        });

    }
}
