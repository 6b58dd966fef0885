/*
 * Shows the evaluation of one order as a read-only page. initData reads the order number from the
 * launching Intent, and loadEvaluation sends it with the user id and token to the evaluation
 * endpoint while a loading dialog is shown. On success the callback fills the text views, locks
 * the three rating bars, labels each rating through setStarText, loads up to three images with
 * Glide, and shows the call-service button only when feedback is allowed. Tapping an image opens
 * LookPictureActivity at that image's position in imageUrls. The call button leads through a
 * confirm dialog and a CALL_PHONE permission check to a dial intent built from serviceTelephone.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.OrderEvaluateRequest;
import com.dalribex.ycx.net.result.EvaluateDetailBean;
import com.bumptech.glide.Glide;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

/***********************************
 * 查看评价
 **************************************/
public class CheckEvaluationActivity extends BaseActivity {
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
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_veh_no)
    TextView tvVehNo;
    @BindView(R.id.tv_return_area)
    TextView tvReturnArea;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.tv_evaluate_time)
    TextView tvEvaluateTime;
    @BindView(R.id.iv_img1_check)
    ImageView ivImg1;
    @BindView(R.id.iv_img2_check)
    ImageView ivImg2;
    @BindView(R.id.iv_img3_check)
    ImageView ivImg3;
    @BindView(R.id.rb_car_check)
    RatingBar rbCar;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.rb_health_check)
    RatingBar rbHealth;
    @BindView(R.id.tv_health)
    TextView tvHealth;
    @BindView(R.id.rv_regu_check)
    RatingBar rbRegu;
    @BindView(R.id.tv_regu)
    TextView tvRegu;
    @BindView(R.id.tv_evlu_desc)
    TextView tvEvluDesc;
    @BindView(R.id.tv_feedback_time)
    TextView tvFeedbackTime;
    @BindView(R.id.btn_call_service)
    Button btnCallService;
    @BindView(R.id.tv_note)
    TextView tvNote;
    /**
     * Holds only the non-empty image URLs, in slot order 1, 2, 3, so a position here can be lower
     * than the slot number. For example, if img1 is empty and img2 and img3 are set, img2 is at
     * index 0 and img3 is at index 1.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Comes from the "orderNo" Intent extra; getStringExtra gives null if the extra is absent, and
     * that value is sent as is.
     */
    private String orderNo;
    /**
     * Set by the success callback; callService dials this field, and the button that leads there
     * is wired only after the callback has stored it.
     */
    private String serviceTelephone;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        loadEvaluation();

    }

    private void loadEvaluation() {
        // The dialog shown here is dismissed in both onSuccess and onErrors.
        LoadingDialog.getInstance().show(this);
        OrderEvaluateRequest request = new OrderEvaluateRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo);
        netManager.getData(ServerApi.Api.CHECK_EVALUATE, request, new JsonCallback<EvaluateDetailBean>(EvaluateDetailBean.class) {

            @Override
            public void onSuccess(EvaluateDetailBean evaluateDetailBean, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(CheckEvaluationActivity.this);
                // A null result still dismisses the dialog but leaves every view as the layout
                // defined it.
                if (evaluateDetailBean != null) {
                    int isRetrospect = evaluateDetailBean.getIsRetrospect();       //是否可追评
                    tvVehNo.setText(evaluateDetailBean.getVehNo());                //车牌号
                    tvFeedbackTime.setText(evaluateDetailBean.getRetroactiveDate());   //反馈截止时间
                    serviceTelephone = evaluateDetailBean.getServiceTelephone();       //平台客服电话
                    // Only the value 1 shows the button; any other value, including 0, uses GONE
                    // so the button takes no layout space.
                    if (isRetrospect == 1) {//表示可反馈，否则不可反馈
                        btnCallService.setVisibility(View.VISIBLE);
                        btnCallService.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCallServiceDialog(serviceTelephone);

                            }
                        });
                    } else {
                        btnCallService.setVisibility(View.GONE);
                    }
                    tvNote.setText(evaluateDetailBean.getDescribe());
                    // Indicator mode makes the bars display-only, so a touch cannot change the
                    // scores shown.
                    rbRegu.setIsIndicator(true);
                    rbCar.setIsIndicator(true);
                    rbHealth.setIsIndicator(true);
                    tvReturnTime.setText(evaluateDetailBean.getEndTime());
                    tvOrderNo.setText(evaluateDetailBean.getOrderNo());
                    tvEvaluateTime.setText(evaluateDetailBean.getEvaluateTime());
                    tvReturnArea.setText(evaluateDetailBean.getAddress());
                    // Each score both selects its text label and sets its bar; getStart supplies
                    // the vehicle score shown in rbCar and tvCar.
                    setStarText(evaluateDetailBean.getStart(), tvCar);
                    rbCar.setRating(evaluateDetailBean.getStart());
                    setStarText(evaluateDetailBean.getHealthStar(), tvHealth);
                    rbHealth.setRating(evaluateDetailBean.getHealthStar());
                    setStarText(evaluateDetailBean.getStandardStar(), tvRegu);
                    rbRegu.setRating(evaluateDetailBean.getStandardStar());
                    tvEvluDesc.setText(evaluateDetailBean.getRemark());
                    // These are final so the click listeners below can capture them.
                    final String img1 = evaluateDetailBean.getUrlOne();
                    final String img2 = evaluateDetailBean.getUrlSecond();
                    final String img3 = evaluateDetailBean.getUrlThird();
                    // TextUtils.isEmpty treats null and "" alike, so a missing URL leaves that
                    // ImageView as the layout set it and keeps it out of imageUrls.
                    if (!TextUtils.isEmpty(img1)) {
                        imageUrls.add(img1);
                        Glide.with(CheckEvaluationActivity.this).load(img1).into(ivImg1);
                    }
                    if (!TextUtils.isEmpty(img2)) {
                        imageUrls.add(img2);
                        Glide.with(CheckEvaluationActivity.this).load(img2).into(ivImg2);
                    }
                    if (!TextUtils.isEmpty(img3)) {
                        imageUrls.add(img3);
                        Glide.with(CheckEvaluationActivity.this).load(img3).into(ivImg3);
                    }
                    // Each image opens the preview at its own URL's position in the list; an image
                    // without a URL does nothing when tapped.
                    ivImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(img1)) openPicturePreview(imageUrls.indexOf(img1));
                        }
                    });
                    ivImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(img2)) openPicturePreview(imageUrls.indexOf(img2));
                        }
                    });
                    ivImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(img3)) openPicturePreview(imageUrls.indexOf(img3));
                        }
                    });

                }

            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                LoadingDialog.getInstance().dismiss(CheckEvaluationActivity.this);
            }
        });

    }

    /**
     * 显示联系客服dialog
     **/
    private void showCallServiceDialog(String telephone) {
        RelativeLayout dialog = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog alert1 = new AlertDialog.Builder(this).create();
        // The content view is set after show() because an AlertDialog installs its own content on
        // first show, which would replace a view set earlier.
        alert1.show();
        alert1.getWindow().setContentView(dialog);
        TextView tvDialogMessage = dialog.findViewById(R.id.tv_dialog_message);  //中间文字
        Button dialogCancel = dialog.findViewById(R.id.dialog_cancel);           //取消按钮
        Button dialogOk = dialog.findViewById(R.id.dialog_ok);                   //确定按钮
        ImageView ivDialog = dialog.findViewById(R.id.iv_dialog_title);         //标题图片
        ivDialog.setImageResource(R.mipmap.ic_laugh_d);
        // The phone number is appended directly after the resource text, with no separator added.
        tvDialogMessage.setText(getString(R.string.str_check_ok) + telephone);
        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes whether the call is placed now or a permission request is
                // started.
                checkCallPermission();
                alert1.dismiss();
            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert1.dismiss();
            }
        });


    }

    /**
     * 检查拨打电话权限
     */
    private void checkCallPermission() {
        String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
        // With the permission already granted the call goes out at once; otherwise this path only
        // asks for it, using request code 0 and a rationale built from "联系客服" plus the resource
        // text.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            callService();
        } else {
            EasyPermissions.requestPermissions(this, "联系客服" + getString(R.string.request_call_phone_permission), 0, permissions);

        }

    }

    /**
     * The lint warning is suppressed because the only caller, checkCallPermission, reaches here
     * only after hasPermissions returns true.
     */
    @SuppressLint("MissingPermission")
    private void callService() {
        // ACTION_CALL places the call directly, with no dialer confirmation, which is why
        // CALL_PHONE is needed.
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + serviceTelephone));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views in the activity's content.
        setContentView(R.layout.activity_check_evaluation);
        ButterKnife.bind(this);
        initToolbar(getResources().getString(R.string.check_evluate));
    }

    /**
     * The float is compared with exact whole numbers, so only 0 to 5 change the label. A value
     * such as 3.5 or 6 leaves the TextView's text and visibility unchanged, and 0 hides it with
     * INVISIBLE so it keeps its space.
     */
    private void setStarText(float starNumber, TextView textView) {
        if (starNumber == 0) {
            textView.setVisibility(View.INVISIBLE);
        } else if (starNumber == 1) {
            textView.setText(getResources().getString(R.string.start1));
            textView.setVisibility(View.VISIBLE);
        } else if (starNumber == 2) {
            textView.setText(getResources().getString(R.string.start2));
            textView.setVisibility(View.VISIBLE);
        } else if (starNumber == 3) {
            textView.setText(getResources().getString(R.string.start3));
            textView.setVisibility(View.VISIBLE);
        } else if (starNumber == 4) {
            textView.setText(getResources().getString(R.string.start4));
            textView.setVisibility(View.VISIBLE);
        } else if (starNumber == 5) {
            textView.setText(getResources().getString(R.string.start5));
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 打开大图预览
     */
    private void openPicturePreview(int which) {
        // Both the position and the whole URL list are passed, under keys read from string
        // resources, so the receiving screen must read the same resources to find them.
        Intent intent = new Intent(this, LookPictureActivity.class);
        Bundle bundle = new Bundle();
        // This is an index into imageUrls, not an image slot. For example, which is 1 when the
        // tapped image holds the second non-empty URL.
        bundle.putInt(getResources().getString(R.string.bundle_key_look_picture_which), which);
        bundle.putStringArrayList(getResources().getString(R.string.bundle_key_look_picture), imageUrls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
