/*
 * Shows the details the server returns for one order named by the "orderNo" extra (vehicle, time,
 * remark and up to three photos) and lets the user call the service number from that response.
 * initData shows a loading dialog and requests the record with the user id, token and order
 * number. The success handler fills the texts, keeps the service phone and loads each photo that
 * has a URL, recording that URL in imageUrls. Tapping a photo opens LookPictureActivity at that
 * URL's position, and the call button leads through a confirm dialog and a CALL_PHONE check to a
 * direct call.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dalribex.ycx.net.request.OrderEvaluateRequest;
import com.dalribex.ycx.net.result.ChargeViolationBean;
import com.bumptech.glide.Glide;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;
import pub.devrel.easypermissions.EasyPermissions;

public class ChargeViolationActivity extends BaseActivity {
    @BindView(R.id.tv_order_no)
    TextView mTextOrderNo;
    @BindView(R.id.tv_veh_no)
    TextView mTextVehNo;
    @BindView(R.id.tv_return_time)
    TextView mTextTime;
    @BindView(R.id.tv_evlu_desc)
    TextView mTextDesc;
    @BindView(R.id.iv_img1_check)
    ImageView mImage1;
    @BindView(R.id.iv_img2_check)
    ImageView mImage2;
    @BindView(R.id.iv_img3_check)
    ImageView mImage3;
    @BindView(R.id.btn_call_service)
    Button mTextBtnCall;
    /**
     * Holds the non-empty photo URLs in image order and is handed whole to the picture viewer;
     * with photo one empty and photos two and three present it becomes [two, three], so photo
     * three opens at index 1.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Null until a response arrives; the dialog and callService read it when they run, not when
     * the button listener is set.
     */
    private String serviceTelephone;

    @Override
    protected void initView() {
        setContentView(R.layout.act_charge_violation);
        initToolbar("回复信息");
        ButterKnife.bind(this);

        mTextBtnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打客服电话
                showCallServiceDialog(serviceTelephone);
            }
        });
    }
    /**
     * 显示拨打客服电话对话框
     */
    private void showCallServiceDialog(final String phoneNum) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Shown before the window content is set, so the custom layout is not replaced when the
        // dialog is created.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView tvMessage = (TextView) layout.findViewById(R.id.tv_dialog_message);
        Button btn_cancel = (Button) layout.findViewById(R.id.dialog_cancel);
        Button btn_sure = (Button) layout.findViewById(R.id.dialog_ok);
        ImageView iv_del_all = (ImageView) layout.findViewById(R.id.iv_dialog_title);
        iv_del_all.setImageResource(R.mipmap.ic_laugh_d);
        tvMessage.setText(getString(R.string.str_check_ok) + phoneNum);
        // OK goes to the permission check and closes the dialog; cancel only closes it.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callServiceIfPermitted();
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    private void callServiceIfPermitted() {
        // Dials at once when CALL_PHONE is held; otherwise asks for it with request code 0 and
        // returns without calling.
        String[] perms = {Manifest.permission.CALL_PHONE};
        //拨打电话
        if(EasyPermissions.hasPermissions(ChargeViolationActivity.this, perms)){
            callService();
        }else{
            EasyPermissions.requestPermissions(ChargeViolationActivity.this, "联系客服"+getString(R.string.request_call_phone_permission), 0, perms);
        }
    }

    /**
     * Lint's missing-permission check is suppressed because its caller in this class checks the
     * permission first.
     */
    @SuppressLint("MissingPermission")
    private void callService(){
        //使用拨号方法
        Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serviceTelephone));
        startActivity(in);
    }
    @Override
    protected void initData() {
        // The loading dialog is dismissed on both the success and the error path.
        LoadingDialog.getInstance().show(this);
        // USER_ID and TOKEN are read from ServerApi's static fields at the time of the request.
        OrderEvaluateRequest request = new OrderEvaluateRequest(ServerApi.USER_ID, ServerApi.TOKEN, getIntent().getStringExtra("orderNo"));
        netManager.getData(ServerApi.Api.GET_CHARGE_VIOLATION_URL, request, new JsonCallback<ChargeViolationBean>(ChargeViolationBean.class) {

            @Override
            public void onSuccess(ChargeViolationBean data, Call call, Response response) {
                handleSuccess(data, call, response);
            }


            public void handleSuccess(final ChargeViolationBean bean, Call call, Response response) {
                // Dismissed before the null check, so the dialog also closes for a null body.
                LoadingDialog.getInstance().dismiss(ChargeViolationActivity.this);
                // A null body leaves every view as laid out and adds no image listeners.
                if (bean != null) {
                    mTextOrderNo.setText(getIntent().getStringExtra("orderNo"));
                    serviceTelephone = bean.getServiceTelephone();
                    // An empty remark keeps the layout's own description text.
                    if (!TextUtils.isEmpty(bean.getRemark())) {
                        mTextDesc.setText(bean.getRemark());
                    }
                    mTextTime.setText(bean.getCreateTime());
                    mTextVehNo.setText(bean.getVehNo());

                    final String oneUrl = bean.getOneUrl();
                    final String twoUrl = bean.getSecondUrl();
                    final String threeUrl = bean.getThirdUrl();
                    // Each photo is added to the list and loaded only when its URL is non-empty,
                    // so an empty slot keeps its layout image.
                    if (!TextUtils.isEmpty(oneUrl)) {
                        imageUrls.add(oneUrl);
                        Glide.with(ChargeViolationActivity.this).load(oneUrl).into(mImage1);
                    }
                    if (!TextUtils.isEmpty(twoUrl)) {
                        imageUrls.add(twoUrl);
                        Glide.with(ChargeViolationActivity.this).load(twoUrl).into(mImage2);
                    }
                    if (!TextUtils.isEmpty(threeUrl)) {
                        imageUrls.add(threeUrl);
                        Glide.with(ChargeViolationActivity.this).load(threeUrl).into(mImage3);
                    }
                    // Each image opens the viewer at its own URL's position in the list; an image
                    // without a URL does nothing when tapped.
                    mImage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // indexOf returns the first match, so if two slots share a URL, both
                            // open at the first copy's position.
                            if (!TextUtils.isEmpty(oneUrl)) openPicture(imageUrls.indexOf(oneUrl));
                        }
                    });
                    mImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(twoUrl)) openPicture(imageUrls.indexOf(twoUrl));
                        }
                    });
                    mImage3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(threeUrl)) openPicture(imageUrls.indexOf(threeUrl));
                        }
                    });

                }
            }


            @Override
            public void onErrors(String errorCode, String msg) {
                LoadingDialog.getInstance().dismiss(ChargeViolationActivity.this);
            }
        });
    }

    /**
     * Passes the start index and the whole URL list under keys read from string resources, so the
     * viewer must read the same resource keys.
     */
    private void openPicture(int i) {
        Intent intent = new Intent(this, LookPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(getResources().getString(R.string.bundle_key_look_picture_which), i);
        bundle.putStringArrayList(getResources().getString(R.string.bundle_key_look_picture), imageUrls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
