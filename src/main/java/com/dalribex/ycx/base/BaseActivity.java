/*
 * Shared base for the app's screens. onCreate drops an instance launched with
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT, then locks portrait, takes the network manager and preferences
 * from the application object, and runs the subclass hooks initView, initArguments and initData in
 * that order before registering with ActivityManager2. From the first onStart until onDestroy, a
 * connectivity receiver reports changes through onNetChange, which updates the static netAvailable
 * flag shared by every screen. Toolbar helpers, page-opening shortcuts, status bar styling,
 * analytics calls in onResume and onPause, permission forwarding to EasyPermissions and one
 * reusable progress dialog complete what subclasses build on.
 */
package com.dalribex.ycx.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.activity.WebViewActivity;
import com.dalribex.ycx.dialog.ProgressDialogFragment;
import com.dalribex.ycx.net.NetManager;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.TrackIdRequest;
import com.dalribex.ycx.net.result.TrackIdBean;
import com.dalribex.ycx.utils.NetBroadcastReceiver;
import com.dalribex.ycx.utils.NetEvent;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.StatusBarUtils;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, NetEvent, EasyPermissions.PermissionCallbacks {

    /**
     * Created and registered only on the first onStart; the null check stops later onStart calls
     * from registering a second receiver, and onDestroy unregisters it.
     */
    private NetBroadcastReceiver netReceiver;
    /**
     * 网络是否可用
     */
    public static boolean netAvailable = false;
    /**
     * Last code passed to onNetChange: 0 and 1 mark the network available, -1 marks none, and any
     * other value leaves netAvailable unchanged.
     */
    public int netState;
    protected Context context;
    private ProgressDialogFragment progressDialog;
    /**
     * False after onCreate and set true at the end of onDestroy, so code outside the lifecycle can
     * tell whether this screen is already destroyed.
     */
    public boolean finished = false;
    protected int layoutType = 1;

    protected RentalApplication app;
    public NetManager netManager;
    protected SharedPreferences preferences;
    protected TextView rightText;
    protected TextView titleView;
    protected ImageView rightImage;
    protected RelativeLayout toolbar;
    protected LinearLayout backLayout;

    @Override
    protected void onStart() {
        super.onStart();
        if (null == netReceiver) {
            // Once setNetEvent links it to this activity, the receiver reports each connectivity
            // change back through onNetChange.
            netReceiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netReceiver, filter);
            netReceiver.setNetEvent(this);
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        // Stored in the field first because handleNetChange reads the code from there, not from a
        // parameter.
        this.netState = netMobile;
        handleNetChange();
    }

    /**
     * 根据网络状态更新可用标记，无网络时提示用户
     */
    private void handleNetChange() {
        // Codes 0 and 1 both set the flag, and -1 clears it and shows a toast. Because
        // netAvailable is static, the last screen to receive a change sets it for all screens.
        switch (netState) {
            case 0:
                netAvailable = true;
                break;
            case 1:
                netAvailable = true;
                break;
            case -1:
                netAvailable = false;
                ToastUtils.show(getApplicationContext(), "没有网络,请检查设置");
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance started with this flag finishes at once and skips all setup, so initView,
        // initData and the ActivityManager2 registration never run for it; onStart is not reached,
        // so no receiver is registered either.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制竖屏
        // app, netManager and preferences are assigned before the init hooks, so subclasses may
        // use them inside initView, initArguments and initData.
        app = (RentalApplication) getApplication();
        netManager = app.getNetManager();
        preferences = app.getPreferences();
        initView();
        initArguments(savedInstanceState);
        initData();
        // Registered after the hooks; finishActivity removes it again in onDestroy or when the
        // ll_image_back view is clicked.
        ActivityManager2.getInstance().addActivity(this);
        // context is assigned only after initData, so subclasses must not use it inside initView,
        // initArguments or initData.
        context = BaseActivity.this;
        finished = false;
    }

    protected abstract void initData();

    /**
     * First of the three hooks, so views are already in place when initArguments and then initData
     * run.
     */
    protected abstract void initView();

    /**
     * Optional hook, empty by default; it receives the savedInstanceState bundle, which is null on
     * a fresh start.
     */
    protected void initArguments(Bundle bundle) {
    }

    /**
     * Needs a layout containing rl_toolbar, tv_title, ll_image_back, tv_right and iv_right, since
     * each found view is used right away. It fills the fields that setRightText, setToolbarTitle
     * and setToolbarColor depend on.
     */
    public void initToolbar(String title) {
        // The white color with alpha 0x42 only applies when light mode cannot be set; see
        // setStatusBarColor.
        setStatusBarColor(getResources().getColor(R.color.white), 0x42);
        toolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_image_back);
        rightText = (TextView) findViewById(R.id.tv_right);
        rightImage = (ImageView) findViewById(R.id.iv_right);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar));
        backLayout.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        setToolbarTitle(title);
    }

    @Override
    public void onClick(View v) {
        // ll_image_back comes from initToolbar and finishes through ActivityManager2. back_btn
        // comes from setToolbarWithImages or setToolbarWithText and finishes with the exit
        // animation. Clicks on tv_right, iv_right and right_btn also arrive here but fall through,
        // so subclasses that override this must call super to keep back handling.
        switch (v.getId()) {
            case R.id.ll_image_back:
                ActivityManager2.getInstance().finishActivity(this);
                break;
            case R.id.back_btn:
                finishPage();
                break;
        }
    }

    public void setToolbarColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    public void setRightImage(int image) {
        // Looks the view up lazily so it works even when initToolbar was never called;
        // setRightText and setToolbarTitle do not, and need initToolbar first.
        if (rightImage == null) {
            rightImage = ((ImageView) findViewById(R.id.iv_right));
        }
        rightImage.setImageResource(image);
        rightImage.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
    }

    /**
     * color is a color resource id resolved through getResources, not a packed ARGB value.
     */
    public void setRightTextWithColor(String text, int color) {
        setRightText(text);
        rightText.setTextColor(getResources().getColor(color));
    }

    public void setToolbarTitle(String title) {
        titleView.setText(title);
    }

    protected void openPage(Class<?> enterClass) {
        Intent intent = new Intent(BaseActivity.this, enterClass);
        startActivity(intent);
    }

    public void openPageWithExtras(Class<?> notesActivityClass, Bundle bundle) {
        Intent intent = new Intent(BaseActivity.this, notesActivityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * WebViewActivity receives the address under the key url and the heading under the key title.
     */
    public void openWebView(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        openPageWithExtras(WebViewActivity.class, bundle);
    }

    /**
     * Same keys as openWebView, plus question_mask carrying maskOn.
     */
    public void openWebViewWithMask(String url, String title, boolean maskOn) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("question_mask", maskOn);
        openPageWithExtras(WebViewActivity.class, bundle);
    }

    /**
     * The parameter named resultCode is used as the request code that onActivityResult later
     * receives back.
     */
    protected void openPageForResult(Class<?> enterClass, int resultCode) {
        Intent intent = new Intent(BaseActivity.this, enterClass);
        startActivityForResult(intent, resultCode);
    }

    protected void openPageForResultWithExtras(Class<?> enterClass, Bundle bundle, int resultCode) {
        Intent intent = new Intent(BaseActivity.this, enterClass);
        intent.putExtras(bundle);
        startActivityForResult(intent, resultCode);
    }

    /**
     * Always uses request code 0, so results from these launches cannot be told apart by code.
     */
    protected void openPageForResultNoCode(Class<?> enterClass, Bundle bundle) {
        Intent intent = new Intent(BaseActivity.this, enterClass);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onBackPressed() {
        // Plain finish with the platform slide-in-left and slide-out-right transition, not the
        // ac_slide pair that finishPage uses; ActivityManager2 is updated later in onDestroy.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * 设置状态栏
     *
     * @param obj
     * @param color
     * @param view  当在碎片中添加状态栏的时候需要指定一个空的View
     */
    public void setStatusBar(Object obj, int color, View view) {
        // obj only selects the branch. A fragment gets a translucent bar with the given color and
        // the placeholder view; an activity gets alpha 0 with no offset view; any other object
        // skips both. Light mode with full-screen layout is then applied in every case.
        if (obj instanceof BaseFragment) {
            com.jaeger.library.StatusBarUtil.setTranslucentForImageViewInFragment(this, color, view);
        } else if (obj instanceof BaseActivity) {
            com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
        }
        setStatusBarMode(true);
    }

    /**
     * 设置状态栏的颜色
     *
     * @param color
     * @param alpha
     */
    public void setStatusBarColor(int color, int alpha) {
        // setStatusBarMode(false) both applies light mode and reports whether it worked. On
        // failure the color is set with the given alpha, and on success with alpha 0. From API 23
        // it always succeeds, so alpha has no effect there.
        if (!setStatusBarMode(false)) {
            com.jaeger.library.StatusBarUtil.setColor(this, color, alpha);
        } else {
            com.jaeger.library.StatusBarUtil.setColor(this, color, 0);
        }
        // Light mode is applied once more after setColor, and the result is not used.
        setStatusBarMode(false);
    }

    /**
     * 设置浅色状态栏
     *
     * @param isLight 为true时布局同时延伸到状态栏下方
     * @return 设置是否成功
     */
    public boolean setStatusBarMode(boolean isLight) {
        //表示系统是否设置过状态栏
        boolean isSetSuccess = false;
        // On API 19 to 22 this tries setLightStatusBar first and then the compat variant, and the
        // result is whichever succeeded. isLight is not consulted on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!StatusBarUtils.setLightStatusBar(getWindow(), true)) {
                isSetSuccess = StatusBarUtils.setLightStatusBarCompat(getWindow(), true);
            } else {
                isSetSuccess = true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 this always reports success. isLight only adds
            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN so content draws under the bar, and each call
            // replaces all system UI flags instead of adding to them.
            isSetSuccess = true;
            if (isLight) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // Below API 19 nothing is changed and false is returned.
        return isSetSuccess;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the runtime subclass's simple name, so each screen reports under its
        // own name; onPause ends that same page.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        LogUtils.log(this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // Hides the soft keyboard while a view still holds focus, so it does not stay up once the
        // screen leaves the foreground.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from ActivityManager2 however it finished, including screens that
        // were never added in onCreate.
        ActivityManager2.getInstance().finishActivity(this);
        // The leak watcher is optional; when getRefWatcher returns null, the destroyed activity is
        // simply not watched.
        if (null != RentalApplication.getRefWatcher()) {
            RentalApplication.getRefWatcher().watch(this);
        }
        // netReceiver is non-null only if onStart ran, so a screen that finished inside onCreate
        // skips unregistering.
        if (null != netReceiver) {
            unregisterReceiver(netReceiver);
        }
        finished = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Empty callbacks that EasyPermissions invokes after the forwarding in
     * onRequestPermissionsResult; subclasses override them to act on the outcome.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
    }

    /**
     * 统计用户路线
     */
    public void recordUserTrack() {
        // Sends the last stored map coordinates with the user id and token; coordinates missing
        // from preferences go out as empty strings.
        ServerApi.Api api = ServerApi.Api.RECORD_USER_TRACK;
        String lat = preferences.getString("map_lat", "");
        String lng = preferences.getString("map_lng", "");
        TrackIdRequest request = new TrackIdRequest(ServerApi.USER_ID, ServerApi.TOKEN, lat, lng);
        netManager.getData(api, request, new JsonCallback<TrackIdBean>(TrackIdBean.class) {
            @Override
            public void onSuccess(TrackIdBean trackIdBean, Call call, Response response) {
                // On success the returned track id is kept in the static ServerApi.TRACKID; a null
                // body or an error leaves the previous value in place.
                if (trackIdBean != null) {
                    LogUtils.d("track成功：" + trackIdBean.toString());
                    ServerApi.TRACKID = trackIdBean.getTrackId();
                }

            }

            @Override
            public void onErrors(String code, String msg) {
                LogUtils.d("track失败：" + msg);
            }
        });
    }

    /**
     * finish followed by the ac_slide animation; this is what the back_btn click runs.
     */
    protected void finishPage() {
        finish();
        animatePageExit();
    }

    /**
     * Casts context to Activity, so it relies on context being assigned, which happens only at the
     * end of onCreate; exit and enter use the same ac_slide_left pair.
     */
    public void animatePageExit() {
        ((Activity) context).overridePendingTransition(R.anim.ac_slide_left_in, R.anim.ac_slide_left_out);
    }

    /**
     * 设置toolbar标题和按钮
     *
     * @param title          toolbar标题
     * @param backImage      左边按钮的图片，如果为null，那么不显示
     * @param rightImage     右边按钮的图片，如果为null，那么不显示
     */
    protected void setToolbarWithImages(String title, Integer backImage, Integer rightImage) {

        // Needs layout ids back_btn, right_btn and title. A null image leaves that button as the
        // layout defines it, and the back button routes to the back_btn case in onClick. The title
        // is always shown.
        if (backImage != null) {
            ImageButton leftButton = ((ImageButton) findViewById(R.id.back_btn));
            leftButton.setImageResource(backImage);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(this);
        }

        if (rightImage != null) {
            ImageButton rightButton = ((ImageButton) findViewById(R.id.right_btn));
            rightButton.setImageResource(rightImage);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(this);
        }

        // 标题
        TextView titleLabel = (TextView) findViewById(R.id.title);
        titleLabel.setText(title);
        titleLabel.setVisibility(View.VISIBLE);
    }

    protected void setToolbarWithText(String title, Integer backImage, String rightText) {

        if (backImage != null) {
            ImageButton leftButton = ((ImageButton) findViewById(R.id.back_btn));
            leftButton.setImageResource(backImage);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(this);
        }

        // Here right_btn is cast to TextView and gets no click listener, so layouts used with this
        // method need a TextView under that id.
        if (rightText != null) {
            TextView rightButton = ((TextView) findViewById(R.id.right_btn));
            rightButton.setText((rightText));
            rightButton.setVisibility(View.VISIBLE);
        }

        // 标题
        TextView titleLabel = (TextView) findViewById(R.id.title);
        titleLabel.setText(title);
        titleLabel.setVisibility(View.VISIBLE);
    }

    /**
     * @param message 提示信息
     */
    public ProgressDialogFragment showProgress(String message) {
        // One dialog is reused. It is built on the first call with that call's message, so a
        // different message on later calls is not shown until dismissProgress has cleared the
        // field.
        if (null == progressDialog) {
            progressDialog = new ProgressDialogFragment(context, message);
            progressDialog.setListener(new ProgressDialogFragment.ProgressListener() {
                @Override
                public void progressDismiss() {
                }
            });
        }
        // A dialog that is already visible is returned as is, so it is not added to the fragment
        // manager twice.
        if (progressDialog.isVisible()) {
            return progressDialog;
        }
        progressDialog.show(getSupportFragmentManager(), "ProgressDialogFragment");
        return progressDialog;
    }

    public void dismissProgress() {
        // A dialog that was shown is closed even while its add is still pending.
        if (progressDialog != null && progressDialog.getFragmentManager() != null) {
            progressDialog.dismiss();
            // Clearing the field makes the next showProgress build a new dialog with its own
            // message.
            progressDialog = null;
        }
    }


    /**
     * 界面进入动画
     */
    public void animatePageEnter() {
        ((Activity) context).overridePendingTransition(R.anim.ac_slide_left_in, R.anim.ac_slide_left_out);
    }
}
