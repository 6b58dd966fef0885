/*
 * Shows a company name and a service phone number fetched from the server, then lets the user call
 * that number. initView binds the views, hooks up the call button and starts the request. Its
 * success callback stores the number in customerMobile, which the click handler, the confirm
 * dialog and dialPhone all read. A tap only opens the confirm dialog once a non-empty number has
 * arrived. Confirming checks CALL_PHONE, dialling at once or asking for it; the EasyPermissions
 * callbacks then dial or offer the settings dialog.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.result.PhoneData;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/***
 * 联系客服
 */
public class ContactServiceActivity extends BaseActivity {

    @BindView(R.id.call_text)
    TextView callText; // 公司名称

    @BindView(R.id.tv_call_number)
    TextView tvCallNumber; // 手机号

    @BindView(R.id.btn_call)
    Button btnCall;//拨打电话

    /**
     * Starts empty so a tap before the server answers fails the emptiness check in onClick instead
     * of opening the dialog.
     */
    private String customerMobile = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_contact_service);
        // Must follow setContentView so the bound ids exist, and must come before btnCall is used
        // on the next lines.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.str_contact));
        setToolbarColor(getResources().getColor(R.color.white));

        // Taps land in this class's onClick override, which passes them to the superclass first.
        btnCall.setOnClickListener(this);

        loadServicePhone();
    }

    private void loadServicePhone() {
        LoadingDialog.getInstance().show(this);
        // No request parameters are sent; the loading dialog shown just above is dismissed on both
        // the error and the success path.
        netManager.getData(ServerApi.Api.GET_CUSTOMER_MOBILE, null, new JsonCallback<PhoneData>(PhoneData.class) {
            @Override
            public void onErrors(String errorCode, String msg) {
                ToastUtils.show(ContactServiceActivity.this, msg);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onSuccess(PhoneData data, Call call, Response response) {
                // Dismissed before the null check so the dialog closes even when data is null or
                // filling the views throws.
                LoadingDialog.getInstance().dismiss();
                if (data != null) {
                    try {
                        // The number is stored before the views are set, so it is kept even if
                        // setting the text throws and the exception is only printed.
                        customerMobile = data.getCustomerMobile();
                        String companyName = data.getCompanyName();
                        callText.setText(companyName);
                        tvCallNumber.setText(customerMobile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_call:
                // TextUtils.isEmpty is true for both null and "", so a missing number from the
                // server also blocks the dialog.
                if (!TextUtils.isEmpty(customerMobile))
                    showCallConfirmDialog();
                else
                    ToastUtils.show(ContactServiceActivity.this, "");
                break;
        }
    }


    /**
     * Builds the call confirmation from the custom_dialog layout, with a fixed top image and the
     * confirm string followed by the stored number.
     */
    private void showCallConfirmDialog() {

        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window gets the custom layout, so that layout replaces
        // the dialog's own content.
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.setContentView(layout);

        TextView messageTV = (TextView) layout.findViewById(R.id.tv_dialog_message);
        Button cancel = (Button) layout.findViewById(R.id.dialog_cancel);
        Button sure = (Button) layout.findViewById(R.id.dialog_ok);
        ImageView ivTop = (ImageView) layout.findViewById(R.id.iv_dialog_title);
        ivTop.setImageResource(R.mipmap.ic_laugh_d);
        messageTV.setText(getString(R.string.str_check_ok) + customerMobile);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed whether the call starts at once or a permission request
                // is raised.
                callWithPermissionCheck();
                alertDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    private void callWithPermissionCheck() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // With CALL_PHONE already held the call starts straight away; otherwise the request uses
        // code 0 and the outcome arrives in onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, perms)) {
            dialPhone();
        } else {
            EasyPermissions.requestPermissions(this, "" +
                            getString(R.string.request_call_phone_permission),
                    0, perms);
        }
    }

    /**
     * Only reached from callWithPermissionCheck after hasPermissions succeeds, or from
     * onPermissionsGranted.
     */
    @SuppressLint("MissingPermission")
    private void dialPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("" + customerMobile));
        startActivity(intent);
    }

    /**
     * The request code is not checked; code 0 for CALL_PHONE is the only request this class makes.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        dialPhone();
    }

    /**
     * The settings dialog appears only for a permanent denial; an ordinary denial does nothing
     * here, and the user can tap the button again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showSettingsDialog(perms, "" +
                getString(R.string.request_call_phone_permission));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only forwards to the superclass; this class adds no handling of its own.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Does nothing unless some permission in mPerms was permanently denied; the negative button's
     * listener has an empty body.
     */
    public void showSettingsDialog(List<String> mPerms, String rationale) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, mPerms)) {
            new AppSettingsDialog.Builder(this, rationale)
                    .setTitle("")
                    .setPositiveButton("")
                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .build()
                    .show();
        }
    }
}
