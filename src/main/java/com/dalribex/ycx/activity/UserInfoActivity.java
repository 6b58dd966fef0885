/*
 * Runs the user-profile screen. It fills the bound views from a UserInfo passed in the launching
 * Intent, and each tap on a row leads to navigation, an avatar upload, or an Alipay authorization
 * that fetches a credit score. initView registers with EventBus, sets and binds the layout, wires
 * the click listeners and a broadcast receiver, and creates the PhotoUtils helper; initData reads
 * the Intent. An avatar change goes from the choice dialog to a permission check, then PhotoUtils,
 * then onActivityResult, then uploadAvatar. The Alipay flow goes from a server request to a
 * background AuthTask thread, then authHandler on the main thread, then a second server request.
 * EventBus events and the "isPerfect" broadcast update labels in place, and onDestroy unregisters
 * both listeners.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.AuthTask;
import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AliAuthInfo;
import com.dalribex.ycx.net.request.UpdateUserLogoRequest;
import com.dalribex.ycx.net.result.AliScore;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.UpdateUserLogoBean;
import com.dalribex.ycx.net.result.UserInfo;
import com.dalribex.ycx.utils.PhotoUtils;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.garsanex.utils.UriUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoActivity extends BaseActivity {
    // 头像布局
    @BindView(R.id.iv_user_logo)
    SimpleDraweeView ivUserLogo;
    @BindView(R.id.rl_edit_logo)
    RelativeLayout rlEditLogo;
    // 昵称布局
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_edit_nickname)
    RelativeLayout rlEditNickname;
    // 真实姓名布局
    @BindView(R.id.tv_rel_name)
    TextView tvRelName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    // 电话
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    //认证
    @BindView(R.id.rl_edit_authencation)
    RelativeLayout rlEditAuthencation;
    // 认证中布局
    @BindView(R.id.tv_authencation_statu)
    TextView tvAuthencationStatu;
    /**
     * Set in initData, with an empty string used when the name is null. It is sent to
     * EditNameActivity and replaced by the "nickName" extra from request 1000.
     */
    private String nickName;
    @BindView(R.id.rl_deposit)
    RelativeLayout rlDeposit;
    @BindView(R.id.tv_deposit_status)
    TextView tvDepositStatus;
    /**
     * Created in initPhotoUtils. openCamera and openGallery use it, and onActivityResult forwards
     * photo results to it.
     */
    private PhotoUtils photoUtils;
    /**
     * Read from the Intent in initData and stays null if that extra is absent. The credit cases in
     * onClick and the event handler in uploadIdCard call methods on it directly, so they expect
     * the extra to have been supplied.
     */
    private UserInfo userInfo;
    // 用户是否认证状态0：未认证、1：认证中、2：已认证、3：认证失败；
    private int verifiedStatus;
    //积分
    @BindView(R.id.layout_btn_integral)
    RelativeLayout mLayoutBtnIntegral;
    @BindView(R.id.text_integral_num)
    TextView mTextIntegralNum;
    //信用分
    @BindView(R.id.layout_btn_credit_score)
    RelativeLayout mLayoutBtnCreditScore;
    @BindView(R.id.text_credit_score_num)
    TextView mTextCreditScoreNum;
    //信用额度
    @BindView(R.id.layout_btn_my_credit)
    RelativeLayout mLayoutBtnMyCredit;
    @BindView(R.id.text_my_credit_num)
    TextView mTextCreditNum;
    //完善信息
    @BindView(R.id.layout_btn_perfect_user_info)
    RelativeLayout mLayoutBtnToPerfect;
    @BindView(R.id.text_my_perfect_type)
    TextView mTextIsPerfect;
    //用户电话
    @BindView(R.id.act_user_info_layout_btn_user_phone)
    RelativeLayout mLayoutBtnUserPhone;
    @BindView(R.id.rl_store)
    RelativeLayout mRlStore;
    /**
     * Kept so that onDestroy can unregister the same instance. It is null until initListeners
     * runs.
     */
    private IsPerfectReceiver isPerfectReceiver;

    /**
     * Switches the "complete your info" label to the go_to_update_text string, the same text
     * initData shows when getIsPerfect() is 1.
     */
    private class IsPerfectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the check made by the filter registered in initListeners, which admits only
            // the "isPerfect" action.
            if (intent.getAction().equals("isPerfect")) {
                mTextIsPerfect.setText(getString(R.string.go_to_update_text));
            }
        }
    }

    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroy. Events reach uploadIdCard on the main
        // thread, so it can touch views directly.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_user_info);
        // Must come after setContentView, because the lookups search the inflated layout.
        // initListeners below then calls methods on the bound fields, so it must run after this.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.str_user_info));
        setToolbarColor(getResources().getColor(R.color.white));
        initListeners();
        initPhotoUtils();
    }

    private void initListeners() {
        // Every row sends clicks to onClick. A row with no matching case there, such as
        // mLayoutBtnUserPhone, gets only super.onClick.
        rlEditLogo.setOnClickListener(this);
        rlEditNickname.setOnClickListener(this);
        rlEditAuthencation.setOnClickListener(this);
        rlDeposit.setOnClickListener(this);
        mLayoutBtnIntegral.setOnClickListener(this);
        mLayoutBtnCreditScore.setOnClickListener(this);
        mLayoutBtnMyCredit.setOnClickListener(this);
        mLayoutBtnToPerfect.setOnClickListener(this);
        mLayoutBtnUserPhone.setOnClickListener(this);
        mRlStore.setOnClickListener(this);
        //注册广播
        isPerfectReceiver = new IsPerfectReceiver();
        IntentFilter filter = new IntentFilter("isPerfect");
        // Unregistered in onDestroy; the null check there covers an activity destroyed before this
        // line ran.
        registerReceiver(isPerfectReceiver, filter);
    }

    private void initPhotoUtils() {
        // Receives the Uri of the photo that was taken or picked. Only a Uri with a non-empty path
        // starts an upload, and a cancel does nothing.
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(Uri uri) {
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    //获取到相片路径
                    uploadAvatar(uri);
                    LogUtils.log("===========头像uri========uri==" + uri + ",path:" + uri.getPath());

                }
            }

            @Override
            public void onPhotoCancel() {
            }
        });
    }

    /**
     * intent传过来初始化数据
     */
    @Override
    protected void initData() {
        //接收上个界面传过来的语句
        Intent intent = getIntent();
        // When the extra is missing, the whole block is skipped and every view keeps its layout
        // default.
        userInfo = intent.getParcelableExtra("userInfo");
        if (userInfo != null) {
            //设置头像
            if (!TextUtils.isEmpty(userInfo.getAvatar_file_id())) {
                ivUserLogo.setImageURI(userInfo.getAvatar_file_id());
            } else {
                if ("2".equals(userInfo.getSex())) {
                    ivUserLogo.setImageURI("res:///2130903064");
                } else {
                    ivUserLogo.setImageURI("res:///2130903065");
                }
            }
            //nick name
            nickName = userInfo.getNick_name() != null ? userInfo.getNick_name() : "";
            tvNickname.setText(nickName);
            //rel name
            tvRelName.setText(userInfo.getUser_name() != null ? userInfo.getUser_name() : "");
            //phone
            tvPhone.setText(userInfo.getMobile_account() != null ? userInfo.getMobile_account()
                    : "");
            //积分
            mTextIntegralNum.setText(String.valueOf(userInfo.getUserScore()));
            //信用分
            mTextCreditScoreNum.setText(userInfo.getCreditScore() > 0 ?
                    String.valueOf(userInfo.getCreditScore()) :
                    getString(R.string.no_auth_text));
            //信用额度
            mTextCreditNum.setText(String.valueOf(userInfo.getUserCreditScore()));
            //完善信息
            mTextIsPerfect.setText(userInfo.getIsPerfect() == 1 ? getString(R.string
                    .go_to_update_text) : getString(R.string.go_to_perfect_text));
            //sex
            switch (userInfo.getSex() != null ? userInfo.getSex() : "") {
                case "1":
                    tvSex.setText(R.string.str_men);
                    break;
                case "2":
                    tvSex.setText(R.string.str_women);
                    break;
                case "3":
                    tvSex.setText(R.string.str_secrecy);
                    break;
                case "4":
                    tvSex.setText(R.string.not_set);
                    break;
            }
            // 认证状态
            verifiedStatus = userInfo.getIs_verfied();
            // 用户是否认证状态0：未认证、1：认证中、2：已认证、3：认证失败；
            switch (verifiedStatus) {
                case 0:
                    tvAuthencationStatu.setText("未认证");
                    tvAuthencationStatu.setTextColor(getResources().getColor(R.color.red));
                    break;
                case 1:
                    tvAuthencationStatu.setText(R.string.str_vertification);
                    tvAuthencationStatu.setTextColor(getResources().getColor(R.color.master_color));
                    break;
                case 2:
                    tvAuthencationStatu.setText(R.string.str_authencation);
                    tvAuthencationStatu.setTextColor(getResources().getColor(R.color.text_gray));
                    break;
                case 3:
                    tvAuthencationStatu.setText(R.string.str_vertification_failed);
                    tvAuthencationStatu.setTextColor(getResources().getColor(R.color.red));
                    break;
            }
            // 押金状态
            switch (userInfo.getFree_margin_status()) {
                case 0:
                    tvDepositStatus.setText(R.string.deposit_no);
                    tvDepositStatus.setTextColor(getResources().getColor(R.color.red));
                    break;
                case 1:
                    tvDepositStatus.setText(R.string.deposit_ing);
                    tvDepositStatus.setTextColor(getResources().getColor(R.color.master_color));
                    break;
                case 2:
                    tvDepositStatus.setText(R.string.deposit_yes);
                    tvDepositStatus.setTextColor(getResources().getColor(R.color.text_gray));
                    break;
                case 3:
                    tvDepositStatus.setText(R.string.deposit_no);
                    tvDepositStatus.setTextColor(getResources().getColor(R.color.red));
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_edit_logo:

                showPhotoSourceDialog();
                break;
            case R.id.rl_edit_nickname:
                Bundle extras1 = new Bundle();
                extras1.putString("nickName", nickName);
                // Request code 1000 is the one onActivityResult matches to read the edited name
                // back.
                openPageForResultWithExtras(EditNameActivity.class, extras1, 1000);
                break;
            case R.id.rl_edit_authencation:
                Bundle extras = new Bundle();
                // turnTag tells AuthenticationNewActivity which screen opened it, and the current
                // userInfo travels with it.
                extras.putString("turnTag", "UserInfoActivity");//身份证认证
                extras.putParcelable("userInfo", userInfo);
                openPageWithExtras(AuthenticationNewActivity.class, extras);
                break;
            case R.id.layout_btn_integral:
                //积分详情
                openPage(IntegralInfoActivity.class);
                break;
            case R.id.layout_btn_credit_score:
                //信用分
                if (userInfo.getCreditScore() > 0) {
                    //直接加载页面
                    showCreditScore(userInfo.getCreditScore());
                } else {
                    startAlipayAuth();
                }
                break;
            case R.id.layout_btn_my_credit:
                // 我的信用额度
                Bundle bundle = new Bundle();
                bundle.putInt("mCreditNum", userInfo.getUserCreditScore());
                openPageWithExtras(MyCreditActivity.class, bundle);
                break;
            case R.id.layout_btn_perfect_user_info:
                //完善信息
                openPageForResult(PerfectActivity.class, 100);
                break;
            case R.id.rl_store:
                //我的门店
                Bundle b = new Bundle();
                // The bundle is empty, so StoreActivity gets no extras from here.
                openPageWithExtras(StoreActivity.class, b);
                break;
            case R.id.rl_deposit:
                openPage(DepositActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转信用分页面
     *
     * @param creditScore 信用分
     */
    private void showCreditScore(int creditScore) {
        // The score goes under the key "creditScore", the only extra passed.
        Bundle bundle = new Bundle();
        bundle.putInt("creditScore", creditScore);
        openPageWithExtras(CreditScoreActivity.class, bundle);

    }

    /**
     * 支付宝授权,获取vaule
     */
    private void startAlipayAuth() {
        // Asks the server for the authorization string, sending an empty request object. The
        // data's string form is handed to the Alipay SDK unchanged.
        netManager.getData(ServerApi.Api.ALI_AUTHORIZATION_URL, new Object(), new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(final Object data, Call call, Response response) {
                //异步处理
                final String authInfo = data.toString();
                Runnable authRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造AuthTask 对象
                        AuthTask authTask = new AuthTask(UserInfoActivity.this);
                        // 调用授权接口，获取授权结果
                        Map<String, String> result = authTask.authV2(authInfo, true);

                        Message msg = new Message();
                        // Tags the message so that authHandler ignores any message with a
                        // different what value.
                        msg.what = SDK_AUTH_FLAG;
                        msg.obj = result;
                        authHandler.sendMessage(msg);
                    }
                };
                // 异步调用
                Thread authThread = new Thread(authRunnable);
                authThread.start();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failure only goes to the default handling, so the credit label and the screen
                // stay as they were.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * The what value shared by the auth thread and authHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressWarnings("HandlerLeak")
    private Handler authHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_AUTH_FLAG) {
                // Works on the string form of the result Map, not on its entries.
                String result = msg.obj.toString();
                // Takes the four characters at indexes 14 through 17 of that string. Only the
                // exact text "9000" counts as success; anything else ends the flow silently.
                String resultStatus = result.substring(14, 18);
                if (resultStatus.equals("9000")) {
                    //授权成功
                    int start = result.indexOf("auth_code=");
                    int end = result.lastIndexOf("&scope");
                    // "auth_code=" is 10 characters long, hence start + 10. For example, in
                    // "...auth_code=abc&scope=..." the slice runs from 'a' up to the '&' and
                    // yields "abc".
                    String auth_code = result.substring(start + 10, end);
                    // The code is paired with the static user id and sent to the server, which
                    // replies with an AliScore.
                    AliAuthInfo aliAuthInfo = new AliAuthInfo(auth_code, ServerApi.USER_ID);
                    netManager.getData(ServerApi.Api.PUSH_ALI_INFO_URL, aliAuthInfo, new
                            JsonCallback<AliScore>(AliScore.class) {
                                @Override
                                @SuppressWarnings("unchecked")
                                public void onSuccess(AliScore data, Call call,
                                                      okhttp3.Response response) {
                                    handleAliScore(data, call, response);
                                }

                                @SuppressWarnings("unused")
                                public void handleAliScore(AliScore data, Call call,
                                                           okhttp3.Response response) {
                                    // Opens the score page first, then refreshes the label with
                                    // the same rule as initData: above 0 shows the number,
                                    // otherwise no_auth_text.
                                    showCreditScore(data.getScore());
                                    mTextCreditScoreNum.setText(data.getScore() > 0 ?
                                            String.valueOf(data.getScore()) : getString(R.string
                                            .no_auth_text));
                                }

                                @Override
                                public void onErrors(String code, String message) {
                                    // Shows the server's message on top of the default error
                                    // handling.
                                    super.onErrors(code, message);
                                    ToastUtils.show(UserInfoActivity.this, message);
                                }
                            });
                }
            }
        }
    };

    public void showPhotoSourceDialog() {
        // Item positions follow this array: 0 means take a photo, 1 means choose from the gallery.
        // The click listener below relies on that order.
        final String[] list = {"拍照", "相册"};
        final ArrayList<String> strings = new ArrayList<>();
        for (String str : list) {
            strings.add(str);
        }

        String[] strings1 = new String[strings.size()];
        final ActionSheetDialog dialog = new ActionSheetDialog(this, strings.toArray(strings1),
                null);
        dialog.title("请选择上传方式")
                .titleBgColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.color_text_content))
                .itemTextColor(getResources().getColor(R.color.color_text_important))
                .lvBgColor(getResources().getColor(R.color.white))
                .cancelTextColor(getResources().getColor(R.color.color_text_important))
                .itemTextSize(16f)
                .layoutAnimation(null)
                .cancelText("取消")
                .show();

        // Tapping outside closes the sheet without choosing an item.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each choice starts its permission check and then closes the sheet; other
                // positions do nothing.
                switch (position) {
                    case 0:
                        requestCameraPermission();
                        dialog.dismiss();
                        break;
                    case 1:
                        requestStoragePermission();
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 检查系统相机权限
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openCamera();
        } else {
            // Request code 0 marks the camera; onPermissionsGranted and onPermissionsDenied switch
            // on it.
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera_pession), 0, perms);
        }
    }

    /**
     * 检查系统读写权限
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestStoragePermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openGallery();
        } else {
            // Request code 1 marks the gallery. Both read and write permissions must be held
            // before openGallery runs.
            EasyPermissions.requestPermissions(this, getString(R.string.need_request), 1, perms);
        }
    }

    private void openCamera() {
        //相机权限
        photoUtils.takePicture(this);
        LogUtils.log("----openCamera>");
    }

    private void openGallery() {
        //读写权限
        photoUtils.selectPicture(UserInfoActivity.this);
    }

    /**
     * 权限请求成功
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // After the user grants a permission, the matching open method runs, so the chosen action
        // goes on without a second tap.
        switch (requestCode) {
            case 0://打开相机
                openCamera();
                break;
            case 1://打开相册
                openGallery();
                break;
        }
    }

    /**
     * 权限请求失败
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Each denial shows a settings prompt with the same explanation text used in the original
        // request.
        switch (requestCode) {
            case 0://相机权限
                showSettingsDialog(list, getString(R.string.request_camera_pession));
                break;
            case 1://读写权限
                showSettingsDialog(list, getString(R.string.need_request));
                break;
        }
    }

    /**
     * 显示没有权限对话框
     */
    public void showSettingsDialog(List<String> list, String content) {
        // The dialog appears only when some permission is permanently denied. A plain denial shows
        // nothing, and the user can try again from the sheet.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this, content)
                    .setTitle("权限请求")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).build().show();
        }
    }

    /**
     * 上传头像
     */
    @SuppressWarnings("unchecked")
    private void uploadAvatar(Uri uri) {
        // Resolves the Uri to a file path. The logged size uses integer division, so 1500 bytes
        // logs as "1k".
        File file = new File(UriUtils.getPath(uri, this));
        LogUtils.log("----file -- size>" + file.length() / 1024 + "k");
        // The request carries the static user id and token from ServerApi alongside the file.
        UpdateUserLogoRequest updateUserLogoRequest = new UpdateUserLogoRequest(ServerApi.USER_ID,
                ServerApi.TOKEN);
        netManager.upload(ServerApi.Api.UPLOAD_USER_LOGO, updateUserLogoRequest, file, new
                JsonCallback<UpdateUserLogoBean>(UpdateUserLogoBean.class) {
                    @Override
                    public void onSuccess(UpdateUserLogoBean data, Call call,
                                          okhttp3.Response response) {
                        handleLogoResult(data, call, response);
                    }

                    @SuppressWarnings("unused")
                    public void handleLogoResult(UpdateUserLogoBean data, Call call,
                                                 okhttp3.Response response) {
                        // On a non-null reply, shows the new avatar URL and saves it under the key
                        // "img" in shared preferences.
                        if (data != null) {
                            ivUserLogo.setImageURI(data.getAvatar_img_url());
                            String avatar = data.getAvatar_img_url();
                            SharedPreferencesUtils.put(UserInfoActivity.this, "img", avatar);
                        }
                    }

                    @Override
                    public void onErrors(String code, String message) {
                        // Only logs; the user sees no message for this path.
                        LogUtils.log("===error===" + message);
                    }

                    @Override
                    public void onMessage(String code, String message) {
                        ToastUtils.show(UserInfoActivity.this, message);
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, including a cancel, are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                case 3:
                case 4:
                    // Codes 2, 3 and 4 go to PhotoUtils, whose result listener is set up in
                    // initPhotoUtils.
                    photoUtils.onActivityResult(this, requestCode, resultCode, data);
                    break;
                case 1000:
                    if (resultCode == Activity.RESULT_OK) {
                        // Reads the "nickName" extra that EditNameActivity returns and shows it;
                        // the field is updated so that a later edit starts from it.
                        Bundle bundle = data.getExtras();
                        nickName = bundle.getString("nickName");
                        tvNickname.setText(nickName);
                    }
                    break;
            }
        }
    }

    //接受通知更新用户信息,通知项是身份认证,预授权
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadIdCard(MessageEvent me) {
        //接受通知项
        final String tag = me.getTag();
        // Each tag updates one label. A null tag would throw, since a switch on a String must not
        // be null.
        switch (tag) {
            case "userInfoActivity_ID_Card":
                String result = (String) me.getT();
                // "1" moves both userInfo and the label to status 1, giving the same text and
                // color as case 1 in initData.
                if ("1".equals(result)) {
                    userInfo.setIs_verfied(1);
                    tvAuthencationStatu.setText(R.string.str_vertification);
                    tvAuthencationStatu.setTextColor(getResources().getColor(R.color.master_color));
                }
                break;
            case "userInfoActivity_Deposit":
                //预授权
                String result1 = (String) me.getT();
                // "1" sets free_margin_status to 1 and shows the deposit_ing text, as in
                // initData's case 1.
                if ("1".equals(result1)) {
                    userInfo.setFree_margin_status(1);
                    tvDepositStatus.setText(getString(R.string.deposit_ing));
                    tvDepositStatus.setTextColor(getResources().getColor(R.color.master_color));
                }
                break;
            case "event_bus_refresh_user_info":
                // The phone number comes from ServerApi.USER_PHONE, not from userInfo, which is
                // left unchanged.
                tvPhone.setText(ServerApi.USER_PHONE);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
        // A null receiver means initListeners never ran, so there is nothing to unregister.
        if (isPerfectReceiver != null) {
            unregisterReceiver(isPerfectReceiver);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields once super.onCreate has returned; ButterKnife looks the views up in
        // whatever content view is set at that point.
        ButterKnife.bind(this);
    }
}
