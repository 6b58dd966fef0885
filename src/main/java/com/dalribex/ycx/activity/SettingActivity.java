/*
 * Runs the settings screen. It sends row clicks to pages, web views, dialogs and analytics events,
 * shows and clears the cache size, and handles logout. It also runs an in-app update.
 * checkForUpdate builds the progress dialog and handler, and the server reply is stored in
 * AppConstants before an update prompt appears. Accepting the prompt checks storage permissions
 * and then downloads, either at once or through onPermissionsGranted with request code 1. A worker
 * thread streams the APK while isDownloading stays true, and the install runs only after the
 * archive's package name and signatures match the running app. progressDialog5 and updateHandler
 * must be created by checkForUpdate before any download method runs.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.jpush.JPushKeys;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.UpdateVersionRequest;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.UpdateUrlBean;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.utils.MarketUtils;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.AppUtils;
import com.garsanex.dependencieslib.util.CacheUtils;
import com.garsanex.utils.FileUtils;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.ll_change_password)
    LinearLayout mLlChangePassword;
    @BindView(R.id.tv_change_password)
    TextView tvChangePsd;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_rent)
    TextView tv_rent;
    @BindView(R.id.tv_version_update)
    TextView tvVersionUpdate;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.act_setting_layout_btn_change_phone)
    TextView mLayoutBtnChangePhone;
    /**
     * Not annotated, so initView looks it up by hand and registers its click listener.
     */
    private TextView tvEvaluate;
    /**
     * Read once in initView from app.isLoggedIn(); it decides the exit button's look and where the
     * share row leads, and nothing here refreshes it.
     */
    private boolean isLoggedIn;

    /**
     * Created anew by each checkForUpdate call; the download thread sets its max and progress, and
     * the cancel button's listener stops the download.
     */
    private ProgressDialog progressDialog5;
    /**
     * Created in checkForUpdate on the thread that handles the click, so the runnables the
     * download thread posts run on that thread.
     */
    private Handler updateHandler;
    /**
     * Set true by the download thread and false by CancelDownloadListener; the read loop and the
     * install step both check it.
     */
    private boolean isDownloading = false;

    @Override
    protected void initView() {
        // The layout must be inflated before ButterKnife.bind, which looks up the annotated ids in
        // it, and binding must come before bindClickListeners, which uses the bound fields.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.str_setting));
        setToolbarColor(getResources().getColor(R.color.white));
        bindClickListeners();
        tvEvaluate = (TextView) findViewById(R.id.tv_evaluate);
        tvEvaluate.setOnClickListener(this);

        // When logged out, the exit button is greyed and made unclickable, so its click case in
        // onClick is not reached.
        if (!app.isLoggedIn()) {
            isLoggedIn = false;
            btnExit.setBackgroundResource(R.drawable.btn_radiu_bg_grey);
            btnExit.setClickable(false);
        } else {
            isLoggedIn = true;
            btnExit.setBackgroundResource(R.drawable.btn_radiu_bg_blue);
            btnExit.setClickable(true);
        }
        refreshCacheSize();
    }

    /**
     * Shows the size reported by CacheUtils, falling back to "0k" if that call throws.
     */
    private void refreshCacheSize() {
        String totalCacheSize = "0k";
        try {
            totalCacheSize = CacheUtils.getCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvCache.setText(totalCacheSize);
    }

    /**
     * Routes every bound view to this activity's onClick, which dispatches by view id.
     */
    private void bindClickListeners() {
        tvChangePsd.setOnClickListener(this);
        tvIntroduce.setOnClickListener(this);
        tvClearCache.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvService.setOnClickListener(this);
        tvVersionUpdate.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        tv_rent.setOnClickListener(this);
        mLayoutBtnChangePhone.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 修改密码
            case R.id.tv_change_password:
                MobclickAgent.onEvent(this, "btn_sidebar_systemSettings_modifypwd");
                openPage(ChangePasswordActivity.class);
                break;
            // 退出登录
            case R.id.btn_exit:
                MobclickAgent.onEvent(this, "btn_sidebar_systemSettings_logOut");
                showLogoutDialog();
                break;
            // 关于我们
            case R.id.tv_about:
                // The about page URL carries the current version name as a query parameter.
                openWebViewWithMask("http://service.example//aboutus.html?version=" + AppUtils.getVersionName(this),
                        getResources().getString(R.string.str_about), true);
                MobclickAgent.onEvent(this, "btn_sidebar_systemSettings_aboutUs");
                break;
            // 清除缓存
            case R.id.tv_clear_cache:
                MobclickAgent.onEvent(this, "btn_sidebar_systemSettings_clean");
                showClearCacheDialog();
                break;
            // 评价
            case R.id.tv_evaluate:
                openAppMarket();
                MobclickAgent.onEvent(this, "btn_sidebar_systemSettings_evaluateUs");
                break;
            // 服务协议
            case R.id.tv_service:
                openWebView("http://service.example//userprotocol.html", "用户协议");
                CommonUtils.UmengMap(this, "btn_sidebar_systemSettings_agreement", "tag", "userprotocol");
                break;
            // This row opens the phone-change page for every user, with no analytics event.
            case R.id.act_setting_layout_btn_change_phone:
                openPage(ChangePhoneFirstActivity.class);
                break;
            // 分享
            case R.id.tv_share:
                // Sharing needs a logged-in user; otherwise the login page opens instead.
                if (isLoggedIn) {
                    openPage(ShareActivity.class);
                } else {
                    openPage(LoginActivity.class);
                }
                break;
            // 租车协议
            case R.id.tv_rent:
                openWebView("http://service.example//rentprotocol.html", "租车协议");
                CommonUtils.UmengMap(this, "btn_sidebar_systemSettings_agreement", "tag", "rentprotocol");
                break;
            // 版本更新
            case R.id.tv_version_update:
                MobclickAgent.onEvent(this, "btn_sidebar_systemSettings_checkUpdate");
                checkForUpdate();
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button; the negative button has an
     * empty listener and relies on the default dismiss.
     */
    private void showClearCacheDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).setMessage("是否立即清除缓存")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // The cache is cleared synchronously. The label is then reset to "0K" and
                        // the toast shown 500 ms later rather than re-reading the size.
                        CacheUtils.clearCache(SettingActivity.this);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                ToastUtils.showToast(SettingActivity.this, "缓存清理完成");
                                mTvCache.setText("0K");
                                dialog.dismiss();
                            }
                        }, 500);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        dialog.show();
    }

    //打开app应用市场
    private void openAppMarket() {
        // If any market app is installed, a market details intent for this package goes to the
        // first match among three fixed package names, checked in order. If markets are installed
        // but none of those three, nothing happens. With no market at all, a web download page
        // opens.
        ArrayList<String> list = MarketUtils.queryInstalledMarketPkgs(this);
        if (list.size() > 0) {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Example: if the list holds the second and third names but not the first, the second
            // branch sets the package and starts the activity.
            if (list.contains("com.tencent.android.qqdownloader")) {
                intent.setPackage("com.tencent.android.qqdownloader");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (list.contains("com.qihoo.appstore")) {
                intent.setPackage("com.qihoo.appstore");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (list.contains("com.baidu.appsearch")) {
                intent.setPackage("com.baidu.appsearch");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else { // 如果没有应用市场应用,则跳转到应用宝下载
            openWebViewWithMask("http://a.app.qq.com/o/simple.jsp?pkgname=" + getPackageName(), getResources().getString(R.string.evaluate), true);
        }
    }

    private void showLogoutDialog() {
        // The custom layout is inflated with no parent and then installed as the dialog window's
        // whole content.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView because an AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        dialog.show();
        dialog.getWindow().setContentView(layout);

        TextView view = (TextView) layout.findViewById(R.id.tv_dialog_message);
        Button cancelButton = (Button) layout.findViewById(R.id.dialog_cancel);
        Button okButton = (Button) layout.findViewById(R.id.dialog_ok);
        okButton.setBackgroundResource(R.color.assist_color);
        view.setText(R.string.exit_or_not);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout steps run in a fixed order: delete the push alias, store "isLogins" as
                // false, log out the app, and post the two events. The activity finishes 300 ms
                // later, and then the analytics calls run. If any step throws, the rest are
                // skipped, the trace is printed, and the dialog is still dismissed.
                try {
                    // 取消绑定别名
                    JPushInterface.deleteAlias(SettingActivity.this, JPushKeys.aliasSequence);
                    SharedPreferencesUtils.put(SettingActivity.this, "isLogins", false); // 是否登录状态
                    app.logout();
                    EventBus.getDefault().post(new MessageEvent("cloas_float_icon", "1")); // 浮动图标隐藏
                    EventBus.getDefault().post(new MessageEvent("LoginActivity_login_out", "1")); // 退出登录

                    // Posted through the application object, so the delayed finish does not depend
                    // on this activity's own handler.
                    RentalApplication.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager2.getInstance().finishActivity(SettingActivity.this);
                        }
                    }, 300L);
                    CommonUtils.UmengMap(SettingActivity.this, "btn_sidebar_systemSettings_logOut", "useid", ServerApi.USER_ID);
                    MobclickAgent.onProfileSignOff();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // 检查更新
    private void checkForUpdate() {
        // Each check replaces the previous handler and dialog, so the download that follows uses
        // the newest ones.
        updateHandler = new Handler();
        progressDialog5 = new ProgressDialog(this);
        // 设置进度条风格，风格为长形
        progressDialog5.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 设置ProgressDialog 的进度条是否不明确
        progressDialog5.setIndeterminate(false);
        // 触摸屏幕时ProgressDialog不消失
        progressDialog5.setCanceledOnTouchOutside(false);
        // Back press can cancel the dialog, but only the dialog's cancel button clears
        // isDownloading.
        progressDialog5.setCancelable(true); // 设置ProgressDialog是否可以被取消
        progressDialog5.setButton("取消", new CancelDownloadListener());
        requestVersionCheck();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    // 检查最新版本
    private void requestVersionCheck() {
        // The request sends a fixed "0" and the current version name; the reply is parsed into
        // UpdateUrlBean.
        UpdateVersionRequest versionRequest = new UpdateVersionRequest("0", AppUtils.getVersionName(this));
        netManager.getData(ServerApi.Api.CHECK_VERSION, versionRequest, new JsonCallback<UpdateUrlBean>(UpdateUrlBean.class) {
            @Override
            public void onSuccess(UpdateUrlBean bean, Call call, Response response) {
                handleVersionBean(bean, call, response);
            }

            public void handleVersionBean(UpdateUrlBean bean, Call call, Response response) {
                // A null bean shows nothing. Otherwise isLast, serverUrl and version are stored
                // globally, and serverUrl becomes the later download source. Example: isLast 0
                // with version "2.1" shows the update prompt for "2.1", while any other value only
                // toasts that the app is current.
                if (bean != null) {
                    AppConstants.isLast = bean.getIsLast();//是否需要更新，1为最新 0为有新版本
                    AppConstants.serverUrl = bean.getServerUrl();
                    AppConstants.version = bean.getVersion();
                    if (AppConstants.isLast == 0) {
                        showUpdateDialog(bean.getVersion());
                    } else {
                        ToastUtils.showToast(SettingActivity.this, "当前已是最新版本,版本号为:" + AppUtils.getVersionName(getApplicationContext()));
                    }
                }
            }

            @Override
            public void onErrors(String errCode, String message) {
                // A failed check shows the same up-to-date toast as a successful reply saying no
                // update exists.
                ToastUtils.showToast(SettingActivity.this, "当前已是最新版本,版本号为:" + AppUtils.getVersionName(getApplicationContext()));
            }
        });
    }

    // 弹出更新提示框
    private void showUpdateDialog(String version) {
        // The message shows the installed version followed by the server's version string.
        String msg = "当前版本：" + AppUtils.getVersionName(getApplicationContext()) + "  发现新版本" + version + " ,是否更新？";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本更新");
        builder.setMessage(msg);

        // The negative button starts the permission check and the download; the positive button
        // only dismisses the prompt.
        builder.setNegativeButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkStoragePermissionAndDownload();
            }
        });

        builder.setPositiveButton("暂不更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void downloadApk(final String url) {
        // The dialog is shown on the calling thread before the worker thread starts.
        progressDialog5.show();
        new Thread() {
            public void run() {
                isDownloading = true;
                try {
                    URL mUseUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) mUseUrl.openConnection();
                    conn.connect();
                    // getContentLength returns -1 when the server gives no length, in which case
                    // progress is never updated.
                    int fileSize = conn.getContentLength();
                    InputStream inputStream = conn.getInputStream();
                    progressDialog5.setMax(fileSize);
                    int downLoadFileSize = 0;
                    FileOutputStream fileOutputStream = new FileOutputStream(FileUtils.getApkFile());
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    // The read happens before the flag check, so after a cancel the chunk just
                    // read is dropped unwritten. Example: a 3,000,000-byte file read 1024 bytes at
                    // a time shows progress 2,048,000 after 2,000 chunks.
                    while ((len = inputStream.read(buffer)) != -1 && isDownloading) {
                        fileOutputStream.write(buffer, 0, len);
                        downLoadFileSize += len;
                        if (fileSize > 0) {
                            progressDialog5.setProgress((int) (downLoadFileSize));
                        }
                    }
                    fileOutputStream.flush();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }

                    // A cancelled download leaves the partial file in place and skips
                    // installation; the dialog was already closed by the cancel listener.
                    if (isDownloading) {
                        onDownloadFinished();
                    }
                    inputStream.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d("报错catch" + e.getMessage());
                    updateHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog5.cancel();
                            ToastUtils.showToast(SettingActivity.this, "下载失败");
                        }
                    });
                }
            }
        }.start();
    }

    //下载完成
    private void onDownloadFinished() {
        // Posting moves the dialog close and the install onto the handler's thread, since this is
        // called from the download thread.
        updateHandler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog5.cancel();// 关闭对话框
                installApk();
            }
        });
    }

    // 安装下载好的APK
    void installApk() {
        // The installer is never started for an archive whose package name or signatures differ
        // from the running app's.
        if (!isSignedLikeInstalledApp(FileUtils.getApkFile())) {
            ToastUtils.showToast(SettingActivity.this, "安装包校验失败");
            return;
        }
        Intent it = new Intent(Intent.ACTION_VIEW);
        // Android 7.0及以上通过FileProvider提供安装文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(this, "com.dalribex.ycx.fileprovider", FileUtils.getApkFile());
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            it.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            it.setDataAndType(Uri.fromFile(FileUtils.getApkFile()), "application/vnd.android.package-archive");
        }
        startActivity(it);
        // Marks the app as current once the installer has been launched.
        AppConstants.isLast = 1;
    }

    // 校验安装包的包名与签名是否与当前应用一致
    private boolean isSignedLikeInstalledApp(File apk) {
        // Returns false when either package info is missing, either signature array is null, the
        // archive has no signatures, or any call throws. Otherwise it needs the same package name
        // and signature arrays equal element by element, in the same order and count.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null || archive.signatures == null || installed.signatures == null
                    || archive.signatures.length == 0) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Clearing the flag makes the worker loop stop at its next check and skip the install; cancel
     * closes the progress dialog.
     */
    private class CancelDownloadListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            isDownloading = false;
            dialog.cancel();
        }
    }

    //处理权限的请求
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void checkStoragePermissionAndDownload() {
        // Both storage permissions must be held to download at once. Otherwise EasyPermissions
        // asks for them with request code 1, and the answer arrives in onPermissionsGranted or
        // onPermissionsDenied.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            progressDialog5.setTitle("正在下载");
            progressDialog5.setMessage("请稍候...");
            downloadApk(AppConstants.serverUrl);
        } else {
            //弹出动态权限框
            EasyPermissions.requestPermissions(this, "版本更新" + getString(R.string.need_store),
                    1, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Request code 1 repeats the already-granted branch: set the dialog text and download from
        // the stored serverUrl. Other codes are ignored.
        switch (requestCode) {
            case 1:
                progressDialog5.setTitle("正在下载");
                progressDialog5.setMessage("请稍候...");
                downloadApk(AppConstants.serverUrl);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // For request code 1, a denial may lead to the app settings dialog; other codes are
        // ignored.
        switch (requestCode) {
            case 1:
                showAppSettingsDialog(perms, "版本更新" + getString(R.string.need_store));
                break;
        }
    }

    /**
     * Shows the app settings dialog only when at least one of the permissions is permanently
     * denied; otherwise it does nothing.
     */
    public void showAppSettingsDialog(List<String> perms, String rationale) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, rationale)
                    .setTitle("权限请求")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .build()
                    .show();
        }
    }
}
