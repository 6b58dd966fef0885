/*
 * Shows one traffic violation passed in through the intent and offers the action its status
 * allows. initData reads the bean, sets dealWithMode and the button, fills the text views and
 * starts loading the customer service number; the button and the toolbar popup then act on that
 * shared state. Calls go through the CALL_PHONE check: the EasyPermissions callbacks place the
 * call once permission is granted, or offer app settings if it is permanently refused. Applying to
 * deal with the violation posts its id to the server and finishes the screen on success.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.DealwithRequest;
import com.dalribex.ycx.net.result.PhoneData;
import com.dalribex.ycx.net.result.TrafficBean;
import com.dalribex.ycx.view.CallPopupWindow;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 违章详情
 */
public class TrafficViolationDetailsActivity extends BaseActivity {

    @BindView(R.id.traffic_date)
    TextView trafficDate;
    @BindView(R.id.tv_fine_num)
    TextView tvFineNum;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.traffic_deduct_marks)
    TextView trafficDeductMarks;
    @BindView(R.id.traffic_name)
    TextView trafficName;
    @BindView(R.id.btn_deal_with)
    Button btnDealWith;

    /**
     * Set once in initData from the intent, and null when no bean was passed, which leaves
     * dealWithMode at 0.
     */
    private TrafficBean trafficBean;
    /**
     * Stays 0 until initData picks a mode, and at 0 the button only shows a failure toast.
     */
    private int dealWithMode = 0;// 1 ：申请处理违章   2：拨打客服电话
    private CallPopupWindow callPopup;
    /**
     * Empty until the fetch succeeds, so any call or popup opened before then uses an empty
     * number.
     */
    private String customerPhone = "";
    /**
     * Cleared by the fetch callback when the answer comes within a second, which stops the delayed
     * loading dialog from ever showing.
     */
    private boolean showLoading =true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_traffic_violation_details);
        // Binding must follow setContentView so that the views it looks up exist.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.str_traffic_details));
        setToolbarColor(getResources().getColor(R.color.white));
        setRightImage(R.mipmap.ic_service);
        setListeners();
    }

    private void setListeners() {
        // The activity itself is the listener, and onClick dispatches on the view id.
        btnDealWith.setOnClickListener(this);

    }


    @Override
    protected void initData() {
        // Reads the "trafficList" parcelable from the extras; with no extras the bean stays null.
        trafficBean = getIntent().getParcelableExtra("trafficList");
        // A missing bean or a null status is treated like an unknown status. An unknown status
        // matches no case and leaves the button in its layout state with dealWithMode at 0.
        switch (trafficBean == null || trafficBean.getStatus() == null ? "" : trafficBean.getStatus()) {
            case "Y":
                btnDealWith.setVisibility(View.GONE);
                break;
            case "N":
                btnDealWith.setVisibility(View.VISIBLE);
                // For example, status N with point 0 turns the button into a phone button (mode
                // 2), while point 3 makes it an apply button (mode 1).
                if (trafficBean.getPoint() == 0) {
                    //无固定扣分
                    btnDealWith.setText(R.string.telephone_service);
                    dealWithMode = 2;
                } else {
                    //可处理违章
                    btnDealWith.setText(R.string.traffic_dealwith);
                    dealWithMode = 1;
                }
                break;
            case "I":
                btnDealWith.setVisibility(View.GONE);
                break;
        }


        if (trafficBean != null) {
            trafficDate.setText((trafficBean.getDate() != null ? trafficBean.getDate() : ""));
            // The payment is appended to the money string as is, with no formatting.
            tvFineNum.setText(getResources().getString(R.string.money) + trafficBean.getPayment());
            orderNo.setText((trafficBean.getOrderNo() != null ? trafficBean.getOrderNo() : ""));
            //表示负分
            trafficDeductMarks.setText("-" + trafficBean.getPoint());
            trafficName.setText((trafficBean.getUserName() != null ? trafficBean.getUserName() : ""));
        }
        // Runs even when no bean was passed, since the toolbar popup also uses the number.
        fetchCustomerMobile();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_right:
                // A new popup is built on each click, so it carries whatever number is held at
                // that moment.
                callPopup = new CallPopupWindow(this, new CallPopupClickListener(), customerPhone);
                callPopup.showAtLocation(this.findViewById(R.id.traffic_layout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_deal_with:
                switch (dealWithMode) {
                    case 0:
                        //没有获取到正确信息，弹出获取失败Toast
                        ToastUtils.show(this, getString(R.string.not_get_data));
                        break;
                    case 1:
                        //可处理违章
                        showDealWithDialog();
                        break;
                    case 2:
                        //拨打电话，无固定积分违章
                        showCallConfirmDialog(TrafficViolationDetailsActivity.this, customerPhone);
                        break;
                }


                break;
        }
    }

    /**
     * Builds a confirm dialog from custom_dialog with the number in its message; confirming places
     * the call, and both buttons dismiss it.
     */
    private void showCallConfirmDialog(Context context, final String phone) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout dialogLayout = (RelativeLayout) inflater.inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().setContentView(dialogLayout);
        TextView message = (TextView) dialogLayout.findViewById(R.id.tv_dialog_message);
        Button btnCancel = (Button) dialogLayout.findViewById(R.id.dialog_cancel);
        Button btnConfirm = (Button) dialogLayout.findViewById(R.id.dialog_ok);
        ImageView ivTitle = (ImageView) dialogLayout.findViewById(R.id.iv_dialog_title);
        ivTitle.setImageResource(R.mipmap.ic_laugh_d);
        message.setText("确认拨打客服电话" + phone);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {

                // The call is placed directly only when CALL_PHONE is held; otherwise it goes
                // through checkCallPermissionAndCall like the toolbar popup.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (EasyPermissions.hasPermissions(TrafficViolationDetailsActivity.this, Manifest.permission.CALL_PHONE)) {
                    startActivity(intent);
                } else {
                    checkCallPermissionAndCall();
                }
                // The dialog is dismissed whichever path the call takes, including while a
                // permission request is still pending.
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

    /**
     * Handles taps inside the toolbar popup; only call_no starts a call, and every tap closes the
     * popup.
     */
    private class CallPopupClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.call_no:


                    // 拨打客服电话
                    checkCallPermissionAndCall();
                    break;
            }
            callPopup.dismiss();
        }
    }

    /**
     * 联系客服
     */
    private void callCustomerService() {
        // ACTION_CALL dials at once without showing the dialer, which is why callers check
        // CALL_PHONE first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + customerPhone));
        startActivity(intent);
    }

    private void checkCallPermissionAndCall() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // When the permission is held the call starts now; otherwise the request's result arrives
        // in onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, perms)) {
            callCustomerService();
        } else {
            //申请权限
            EasyPermissions.requestPermissions(this, "联系客服" + getString(R.string.request_call_phone_permission),
                    0, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Calls without checking requestCode, since 0 is the only code requested here and only for
        // CALL_PHONE.
        callCustomerService();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //权限被拒绝
        showPermissionSettingsDialog(perms, "联系客服" + getString(R.string.request_call_phone_permission));
    }

    public void showPermissionSettingsDialog(List<String> perms, String rationale) {
        // The settings dialog appears only when the denial is permanent; a plain denial does
        // nothing more, so the next tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, rationale)
                    .setTitle("权限请求")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .build().show();
        }
    }

    // 获取客服电话
    private void fetchCustomerMobile() {
        // The start time is kept so the callbacks can tell whether the one-second loading delay
        // has passed.
        final long startTime = System.currentTimeMillis();
        // The loading dialog is held back for one second so that quick answers never flash it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showLoading)
                LoadingDialog.getInstance().show(TrafficViolationDetailsActivity.this);
            }
        }, 1000);

        netManager.getData(ServerApi.Api.GET_CUSTOMER_MOBILE, null, new JsonCallback<PhoneData>(PhoneData.class) {
            @Override
            public void onSuccess(PhoneData o, Call call, Response response) {

                // A null result keeps the previous number but still ends the loading state below.
                if (o != null) {
                    try {
                            customerPhone = o.getCustomerMobile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // For example, an answer after 400 ms clears showLoading, and the task at 1000 ms
                // skips the dialog; an answer after 1500 ms arrives when the dialog is already up,
                // so it is dismissed.
                if (System.currentTimeMillis() - startTime < 1000) {
                    showLoading = false;
                } else {
                    LoadingDialog.getInstance().dismiss(TrafficViolationDetailsActivity.this);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // The error message is shown as a toast, and the loading dialog is handled exactly
                // as on success.
                ToastUtils.show(TrafficViolationDetailsActivity.this, msg);
                if (System.currentTimeMillis() - startTime < 1000) {
                    showLoading = false;
                } else {
                    LoadingDialog.getInstance().dismiss(TrafficViolationDetailsActivity.this);
                }
            }
        });
    }





    /**
     * Asks whether to apply for handling; only the confirm button sends the request, and both
     * buttons close the dialog.
     */
    private void showDealWithDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout dialogLayout = (RelativeLayout) inflater.inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(dialogLayout);
        TextView message = (TextView) dialogLayout.findViewById(R.id.tv_dialog_message);
        Button btnCancel = (Button) dialogLayout.findViewById(R.id.dialog_cancel);
        Button btnConfirm = (Button) dialogLayout.findViewById(R.id.dialog_ok);
        ImageView ivTitle = (ImageView) dialogLayout.findViewById(R.id.iv_dialog_title);
        ivTitle.setImageResource(R.mipmap.ic_laugh_d);
        message.setText(R.string.dealwith_or_not);
        btnCancel.setText(R.string.dealwith_not);
        btnConfirm.setText(R.string.dealwith_yes);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealWithViolation();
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

    // 处理违章
    private void dealWithViolation() {
        // Loading is shown at once here, unlike the delayed dialog used for the phone fetch.
        LoadingDialog.getInstance().show(TrafficViolationDetailsActivity.this);
        // The request carries the stored user id and token, plus the violation id turned into a
        // string; trafficBean is non-null here because mode 1 is set only after a bean with status
        // N was read.
        DealwithRequest dealwithRequest = new DealwithRequest(ServerApi.USER_ID, ServerApi.TOKEN,
                trafficBean.getViolationId() + "");
        netManager.getData(ServerApi.Api.DEALWITHVIOLATION, dealwithRequest, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                LoadingDialog.getInstance().dismiss();
                // Success closes this screen through ActivityManager2 rather than by calling
                // finish here.
                ActivityManager2.getInstance().finishActivity(TrafficViolationDetailsActivity.this);
            }

            @Override
            public void onErrors(String code, String msg) {
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onMessage(String code, String msg) {
                super.onMessage(code, msg);
                ToastUtils.show(TrafficViolationDetailsActivity.this, msg);
            }
        });
    }


}
