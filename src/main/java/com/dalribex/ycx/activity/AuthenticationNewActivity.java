/*
 * Runs identity verification: it shows the stored verification state and lets the user start
 * face-liveness detection or switch to manual document review. initView reads turnTag from the
 * intent and may preload document ids or a state. initData then reads the user info and skip flag,
 * redraws the state through initVerifyState and updateVerifyView, and checks camera and storage
 * permissions before setting up the liveness licence. A liveness run uses request code 2; a
 * successful result saves the SDK's protobuf data to external storage and hands its path, with
 * turnTag and userInfo, to AuthenticationAutoActivity.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.result.UserInfo;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.utils.LFCommonUtils;
import com.dalribex.ycx.utils.LFSpUtils;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.utils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvarex.liveness.LFLivenessSDK;
import com.welvarex.liveness.network.LFLiDownloadManager;
import com.welvarex.liveness.ui.LivenessActivity;
import com.welvarex.liveness.util.LFLog;
import com.welvarex.liveness.util.LFProtoBufUtil;
import com.welvarex.liveness.util.LFReturnResult;
import com.welvarex.liveness.util.LivenessUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 实名认证
 */
public class AuthenticationNewActivity extends BaseActivity {


    @BindView(R.id.btn_liveness)
    Button mBtnLiveness;
    @BindView(R.id.btn_manual_audit)
    Button mBtnManualAudit;

    @BindView(R.id.rl_upload)
    RelativeLayout mRlUpload;
    @BindView(R.id.sdv_id_card_pos)
    SimpleDraweeView mSdvIdCardPos;
    @BindView(R.id.sdv_id_card_neg)
    SimpleDraweeView mSdvIdCardNeg;
    @BindView(R.id.sdv_driver_license)
    SimpleDraweeView mSdvDriverLicense;
    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;

    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * Set in initData from the KEY_USER_INFO extra. When it is null, initVerifyState falls back to
     * checking turnTag.
     */
    private UserInfo userInfo;
    private boolean skipEnabled;
    /**
     * Holds three entries once filled, in getter order: identity positive, identity other, driving
     * licence. A null id becomes an empty string so that positions 0 to 2 still line up with the
     * which-index sent by the image taps.
     */
    ArrayList<String> fileIds = new ArrayList<>();
    private LinearLayout llLicense;
    /**
     * Selects the branch taken in updateVerifyView. It is 0 by default, and also 0 when a
     * UseCarActivity caller sends no isVerfied extra.
     */
    private int verifyState;
    private String verifyMessage;
    /**
     * Caller marker read in initView. It picks the setup branch there and is forwarded unchanged
     * to AuthenticationAutoActivity after a successful detection.
     */
    String turnTag;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_authentication_new);
        ButterKnife.bind(this);
        initToolbar("身份认证");
        setClickListeners();

        // Only three caller values change anything. RegisterActivity shows the skip text,
        // UserInfoActivity preloads fileIds, and UseCarActivity copies isVerfied into verifyState;
        // any other value, including the empty default, does none of these.
        turnTag = getIntent().getExtras().getString("turnTag", "");
        if ("RegisterActivity".equals(turnTag)) {
            setRightText(getString(R.string.str_skip));
        } else if ("UserInfoActivity".equals(turnTag)) {
            // This local shadows the field, so only fileIds is filled here, from the literal key
            // userInfo. The field itself is assigned in initData.
            UserInfo userInfo = getIntent().getExtras().getParcelable("userInfo");
            fileIds.clear();
            fileIds.add(userInfo.getIdentity_positive_file_id() != null ? userInfo.getIdentity_positive_file_id() : "");
            fileIds.add(userInfo.getIdentity_other_file_id() != null ? userInfo.getIdentity_other_file_id() : "");
            fileIds.add(userInfo.getDrive_license_file_id() != null ? userInfo.getDrive_license_file_id() : "");

        } else if ("UseCarActivity".equals(turnTag)) {
            int isVerfi = getIntent().getIntExtra("isVerfied", 0);
            verifyState = isVerfi;
        }
        llLicense = (LinearLayout) findViewById(R.id.ll_licence);


    }

    /**
     * Runs after initView, so turnTag is already set when initVerifyState reads it.
     */
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userInfo = extras.getParcelable(AppConstants.KEY_USER_INFO);
            skipEnabled = extras.getBoolean(AppConstants.KEY_SHOW_SKIP, false);
        }

        // The skip text can come from either the RegisterActivity tag or this flag; both set the
        // same right-hand text.
        if (skipEnabled) {
            setRightText(getString(R.string.str_skip));
        }
        initVerifyState();
        checkPermissions();
    }

    /**
     * A userInfo extra takes priority; fileIds, verifyState and verifyMessage are rebuilt from it,
     * replacing anything set in initView.
     */
    private void initVerifyState() {
        if (userInfo != null) {
            fileIds.clear();
            fileIds.add(userInfo.getIdentity_positive_file_id() != null ? userInfo.getIdentity_positive_file_id() : "");
            fileIds.add(userInfo.getIdentity_other_file_id() != null ? userInfo.getIdentity_other_file_id() : "");
            fileIds.add(userInfo.getDrive_license_file_id() != null ? userInfo.getDrive_license_file_id() : "");
            verifyState = userInfo.getIs_verfied();
            verifyMessage = userInfo.getVerifiedMessage();
            updateVerifyView();
        } else if ("UseCarActivity".equals(turnTag)) {
            // With no user info, only the UseCarActivity path redraws, using the state copied in
            // initView and this message extra. Other callers keep the layout's initial visibility.
            verifyMessage = getIntent().getStringExtra("verifiedMessage");

            // The panel is made visible first, but updateVerifyView hides it again when
            // verifyState is 0 or 3.
            ll_msg.setVisibility(View.VISIBLE);
            updateVerifyView();
        }


    }

    private void updateVerifyView() {
        // States 0 and 3 show the upload area and hide the message panel. States 1 and 2 hide the
        // upload area and show the panel with different background images. The check layout is
        // hidden in all four cases, and any other value changes nothing.
        switch (verifyState) {
            case 0:
                ll_msg.setVisibility(View.GONE);
                mRlUpload.setVisibility(View.VISIBLE);
                mLlCheck.setVisibility(View.GONE);
                break;
            case 1:
                iv_img.setBackgroundResource(R.mipmap.tu_review);
                mRlUpload.setVisibility(View.GONE);
                mLlCheck.setVisibility(View.GONE);
                ll_msg.setVisibility(View.VISIBLE);
                // A null or empty message leaves whatever text tv_msg already had.
                if (verifyMessage != null && !TextUtils.isEmpty(verifyMessage))
                    tv_msg.setText(verifyMessage);
                break;
            case 2:
                iv_img.setBackgroundResource(R.mipmap.tu_reviewpass);
                mRlUpload.setVisibility(View.GONE);
                mLlCheck.setVisibility(View.GONE);
                ll_msg.setVisibility(View.VISIBLE);
                if (verifyMessage != null && !TextUtils.isEmpty(verifyMessage))
                    tv_msg.setText(verifyMessage);
                break;
            case 3:
                ll_msg.setVisibility(View.GONE);
                mRlUpload.setVisibility(View.VISIBLE);
                mLlCheck.setVisibility(View.GONE);
                break;

        }
    }

    private void setClickListeners() {
        mBtnLiveness.setOnClickListener(this);
        mBtnManualAudit.setOnClickListener(this);

        mSdvIdCardPos.setOnClickListener(this);
        mSdvIdCardNeg.setOnClickListener(this);
        mSdvDriverLicense.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // BaseActivity receives the click first; the switch then handles this screen's own views.
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.btn_liveness:
                CommonUtils.UmengMap(this, "authentication", "tag", "auto");
                startLivenessDetect();
                break;
            case R.id.btn_manual_audit:
                CommonUtils.UmengMap(this, "authentication", "tag", "manual");
                bundle = new Bundle();
                // Manual review always sends UserInfoActivity as the tag, whatever tag this screen
                // was opened with.
                bundle.putString("turnTag", "UserInfoActivity");
                bundle.putParcelable(AppConstants.KEY_USER_INFO, userInfo);
                openPageWithExtras(AuthenticationMannualScanActivity.class, bundle);
                break;
            case R.id.sdv_id_card_pos:
                bundle = new Bundle();
                // Each document tap sends the whole fileIds list plus the index to show. Indices
                // 0, 1 and 2 match the order in which fileIds was filled.
                bundle.putInt(getString(R.string.bundle_key_look_picture_which), 0);
                bundle.putStringArrayList(getString(R.string.bundle_key_look_picture), fileIds);
                openPageWithExtras(LookPictureActivity.class, bundle);
                break;
            case R.id.sdv_id_card_neg:
                bundle = new Bundle();
                bundle.putInt(getString(R.string.bundle_key_look_picture_which), 1);
                bundle.putStringArrayList(getString(R.string.bundle_key_look_picture), fileIds);
                openPageWithExtras(LookPictureActivity.class, bundle);
                break;
            case R.id.sdv_driver_license:
                bundle = new Bundle();
                bundle.putInt(getString(R.string.bundle_key_look_picture_which), 2);
                bundle.putStringArrayList(getString(R.string.bundle_key_look_picture), fileIds);
                openPageWithExtras(LookPictureActivity.class, bundle);
                break;
            case R.id.tv_right:
                // A click on tv_right finishes this screen by class through ActivityManager2.
                ActivityManager2.getInstance().finishActivity(AuthenticationNewActivity.class);
                break;
        
        }
    }

    /**
     * The licence file is loaded from the asset path liveness_license/WelvarexID.lic. The SDK
     * calls below run only after permission request code 0 is granted.
     */
    private void initLicense() {
        String license_path = "liveness_license" + File.separator + "WelvarexID.lic";
        LFLivenessSDK.getInstance(this).initLicPath(license_path, "WelvarexID.lic");

        // This starting value is never compared. If getRemainingDays throws, control jumps
        // straight to a catch block.
        int remainingDays = 0;
        try {
            remainingDays = LFLivenessSDK.getInstance(this).getRemainingDays();

            // Example: a valid licence with 3 days left still downloads, since 3 < 5; a valid
            // licence with 10 days left does not; an invalid licence downloads whatever the day
            // count.
            boolean licenseValid = LFLivenessSDK.getInstance(this).checkLicenseValid();

            // 如果license 无效，或剩余可用天数小于5天，自动下载一个可延期的 license
            if (!licenseValid || remainingDays < 5) {
                // The listener only logs the outcome message. This method does not re-check the
                // licence afterwards.
                LFLiDownloadManager.getInstance(this).downLoadLic("https://cloud-license.welvarex.cn/json/YOUR_LICENSE_ID.json", new LFLiDownloadManager.DownloadListener() {
                    @Override
                    public void onDownload(boolean success, String msg) {
                        LFLog.i(getLocalClassName(), msg);
                    }
                });
            }
        } catch (IllegalArgumentException e) {
            // Argument errors are only logged. Any other exception is also shown to the user as a
            // long toast.
            LFLog.e("MainTestActivity", e.getMessage());
        } catch (Exception e) { // 捕获其他异常
            LFLog.e("MainTestActivity", e.getMessage());
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @TargetApi(16)
    private void checkPermissions() {
        // If all three permissions are already granted, the licence is set up immediately.
        // Otherwise request code 0 is used, and that code reaches onPermissionsGranted or
        // onPermissionsDenied.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            initLicense();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "活体检测" + getString(R.string.need_camera), 0, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 0 is the request from checkPermissions; once it is granted, licence setup runs.
        switch (requestCode) {
            case 0:
                initLicense();
                break;
            case 1:
                startLivenessDetect();
                break;
        }
    }


    /**
     * Precedence: a random order if the preference asks for one, otherwise the stored sequence,
     * otherwise the four default actions. LFCommonUtils turns the chosen list into the string the
     * SDK receives.
     */
    private String getActionSequence() {
        String sequence;
        // 随机使用动作顺序
        if (LFSpUtils.getUseRandomSequence(this)) {
            sequence = getRandomActionSequence();
        } else {
            sequence = LFSpUtils.getActionSequence(this);
            if (TextUtils.isEmpty(sequence)) {
                // 4个默认动作顺序
                sequence = LFCommonUtils.getActionSequence(getDefaultActionList());
            }
        }
        return sequence;
    }

    private String getComplexity() {
        // "normal" is handed to LFSpUtils as the default value.
        String complexity = LFSpUtils.getComplexity(this, "normal");
        return complexity;
    }

    /**
     * The result is always an ordering of the same four actions, with no repeats.
     */
    private String getRandomActionSequence() {
        Random random = new Random();
        List<String> actions = new ArrayList<>();
        // 随机产生4个动作，且不得有重复。
        while (true) {
            // Indices 0 to 3 are drawn, and only unseen actions are kept until four are collected.
            // Example: draws 2, 2, 0, 3, 1 give NOD, BLINK, YAW, MOUTH, with the second 2 skipped.
            String action = getActionName(random.nextInt(4));
            if (!actions.contains(action)) {
                actions.add(action);

                if (actions.size() >= 4) {
                    break;
                }
            }
        }
        return LFCommonUtils.getActionSequence(actions);
    }

    // 默认的动作顺序
    private List<String> getDefaultActionList() {
        List<String> actions = new ArrayList<>();
        actions.add("BLINK");
        actions.add("MOUTH");
        actions.add("NOD");
        actions.add("YAW");
        return actions;
    }

    // 活体检测完成，返回数据类型
    private String getOutputType() {
        // "multiImg" is handed to LFSpUtils as the default value.
        String type = LFSpUtils.getOutputType(this, "multiImg");
        return type;
    }

    private void startLivenessDetect() {
        try {
            // 启动参数，用于设置活体检测动作顺序和难度
            Bundle bundle = new Bundle();
            // Output type, motion order, sound switch and complexity all come from LFSpUtils
            // preferences or the fallbacks in the helpers above.
            bundle.putString("outType", getOutputType());

            bundle.putString("com.welvarex.liveness.motionSequence", getActionSequence());
            // 是否开启语音提示
            bundle.putBoolean("soundNotice", LFSpUtils.getMusicTipSwitch(this));
            // 设置检测难度，默认normal
            bundle.putString("complexity", getComplexity());

            Intent intent = new Intent();
            intent.setClass(this, LivenessActivity.class);
            intent.putExtras(bundle);

            // These three extras ask the liveness screen to return image, protobuf and video
            // results.
            intent.putExtra("key_detect_image_result", true);
            intent.putExtra("key_detect_proto_buf_result", true);
            intent.putExtra("key_detect_video_result", true);
            // Request code 2 is the code onActivityResult routes to handleLivenessResult.
            startActivityForResult(intent, 2);

        } catch (Exception e) {
            // Any failure while building or starting the intent is only printed. No detection
            // starts and the user sees no message.
            e.printStackTrace();
        }
    }

    private String getActionName(int index) {
        // Indices outside 0 to 3 return the empty string; nextInt(4) never produces such indices.
        String action = "";
        switch (index) {
            case 0:
                action = "BLINK";
                break;
            case 1:
                action = "MOUTH";
                break;
            case 2:
                action = "NOD";
                break;
            case 3:
                action = "YAW";
                break;
        }
        return action;
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial leads to a dialog only when EasyPermissions reports a permanent denial.
        // Otherwise nothing happens, and the licence stays uninitialised until permissions are
        // granted.
        switch (requestCode) {
            case 0:
                showSettingsDialog(perms, "活体检测" + getString(R.string.need_camera));
                break;
            case 1:
                showSettingsDialog(perms, "活体检测" + getString(R.string.need_store));
                break;
        }
    }

    public void showSettingsDialog(List<String> perms, String content) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The positive button sends the user to the app settings screen; the negative button
            // only dismisses the dialog.
            new AppSettingsDialog.Builder(this, content)
                    .setTitle("权限请求")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Do nothing.
                        }
                    })
                    .build()
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 is handled here; other results go only to super.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("MainTestActivity", "onActivityResult");
        switch (requestCode) {
            case 2: //代表LivenessActivity返回
                handleLivenessResult(data, resultCode);
                break;
        }
    }


    private void handleLivenessResult(Intent data, int resultCode) {
        //错误日志
        switch (resultCode) {
            case 0:
                LogUtils.log("MainTestActivity********检测取消********");
                break;
            case 2:
                LogUtils.log("MainTestActivity********没有权限********");
                break;
            case 3:
                LogUtils.log("MainTestActivity********其他错误 文案待定********");
                break;
            case 4:
                LogUtils.log("MainTestActivity********包名绑定错误********");
                break;
            case 5:
                LogUtils.log("MainTestActivity********模型路径错误********");
                break;
            case LivenessActivity.RESULT_LICENSE_INVALID:
                LogUtils.log("MainTestActivity********License过期,SDK权限过期********");
                break;
            case 7:
                LogUtils.log("MainTestActivity********证书路径错误********");
                break;
            case -1: //活体检测成功
                onDetectSuccess(data);
                break;
        }
    }


    private void onDetectSuccess(Intent data) {
        LFReturnResult result = new LFReturnResult();
        // When there is no data, the default LFReturnResult is checked instead of the extra.
        if (data != null) {
            result = (LFReturnResult) data.getSerializableExtra("key_detect_result");
        }
        // Without image results, nothing is saved and no page opens.
        if (result.getImageResults() != null) {
            // 保存 protobuf 数据到文件
            String proto_buf_file_path = LivenessUtils.saveFile(
                    LFProtoBufUtil.getProtoBuf(),
                    Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + "liveness" + File.separator,
                    "proto_buf_file"
            );

            // The saved protobuf file is passed by path, together with turnTag and userInfo, to
            // AuthenticationAutoActivity.
            Bundle bundle = new Bundle();
            bundle.putString("turnTag", turnTag);
            bundle.putString("filePath", proto_buf_file_path);
            bundle.putParcelable(AppConstants.KEY_USER_INFO, userInfo);
            openPageWithExtras(AuthenticationAutoActivity.class, bundle);
        }
    }
}
