/*
 * Shows an order's contract as a PDF. `onCreate` prepares the toolbar and calls `loadContract`,
 * which asks the server for the document URL. `downloadContract` then fetches the file with OkGo
 * and passes it to the `PDFView`. The loading dialog opened in `loadContract` is dismissed by
 * whichever comes first of `loadComplete`, the PDF `onError`, the download error or the request
 * error. `currentPage` follows page changes and is used as the start page when a file is loaded.
 * `contractFile` keeps the downloaded file so that the back button and `onDestroy` can delete it.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.net.NetManager;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AskForInvoiceRequest;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.util.StatusBarUtils;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 查看合同
 */
public class LookContractActivity extends FragmentActivity implements View.OnClickListener, OnErrorListener, OnLoadCompleteListener, OnPageChangeListener {
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rl_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    protected RentalApplication app;
    public NetManager netManager;
    private String imageUrl;
    private File contractFile;
    private String orderNo;
    /**
     * Updated by `onPageChanged` and passed as `defaultPage` in `showPdf`; `onCreate` resets it to
     * 0.
     */
    private int currentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before the early-finish check, so it runs even when the
        // activity closes at once.
        setStatusBarColor(getResources().getColor(R.color.white), 0x42);
        // Bitwise test for `FLAG_ACTIVITY_BROUGHT_TO_FRONT`: in that case the activity finishes
        // without inflating a layout or starting a download.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_look_contract);
            // This must follow `setContentView`, so the ids resolve, and precede `setupToolbar`,
            // which uses the bound views.
            ButterKnife.bind(this);
            app = (RentalApplication) getApplication();
            netManager = app.getNetManager();
            setupToolbar(getString(R.string.look_contract));
            setToolbarColor(getResources().getColor(R.color.white));
            // Registering here lets the later `finishActivity` calls in `onClick` and `onDestroy`
            // find this instance.
            ActivityManager2.getInstance().addActivity(this);
            currentPage = 0;
            loadContract();
        }
    }

    private void loadContract() {
        // The same `orderNo` goes into the request and into the saved file name; a missing extra
        // makes the name "null.pdf".
        orderNo = getIntent().getStringExtra("orderNo");
        LoadingDialog.getInstance().show(this);

        AskForInvoiceRequest request = new AskForInvoiceRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo);
        // The reply is parsed as a plain `Object` and cast to a `String` URL in `onSuccess`.
        netManager.getData(ServerApi.Api.LOOK_PICTURE, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object model, Call call, Response response) {
                try {
                    // If the reply is not a `String`, the `ClassCastException` is caught below and
                    // only printed, so no download starts and the loading dialog stays open.
                    imageUrl = (String) model;
                    LogUtils.log("imgurl--" + imageUrl);

                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File file = new File(filePath, orderNo + ".pdf");
                    downloadContract(imageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrors(String errorCode, String msg) {
                // Request failure: close the dialog and show the server's message.
                LoadingDialog.getInstance().dismiss();
                ToastUtils.show(LookContractActivity.this, msg);
            }
        });
    }

    /**
     * Saves the PDF as "<orderNo>.pdf" under the external storage folder named after the package,
     * e.g. ".../com.dalribex.ycx/A123.pdf" for orderNo "A123".
     */
    private void downloadContract(String imageUrl) {
        String mSaveFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName();
        GetRequest request = OkGo.get(imageUrl);
        // Tagging the request with the activity lets OkGo find it later by that tag.
        request.tag(this)
                .execute(new FileCallback(mSaveFileName, orderNo + ".pdf") {
                    @Override
                    public void onSuccess(File contractFile, Call call, Response response) {
                        // The dialog is not dismissed here; `loadComplete` or `onError` does that
                        // once the `PDFView` finishes parsing.
                        showPdf(contractFile, call, response);
                    }

                    public void showPdf(File contractFile, Call call, Response response) {
                        // The parameter shadows the field, so the qualified `this` is needed to
                        // keep the file for later deletion.
                        LookContractActivity.this.contractFile = contractFile;
                        // Opens at `currentPage`, which is 0 on a fresh start. The page, load and
                        // error listeners all route back to this activity.
                        pdfView.fromFile(contractFile)
                                .defaultPage(currentPage)
                                .onPageChange(LookContractActivity.this)
                                .enableAnnotationRendering(true)
                                .onLoad(LookContractActivity.this)
                                .scrollHandle(new DefaultScrollHandle(LookContractActivity.this))
                                .onError(LookContractActivity.this)
                                .load();
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A toast appears only when the exception carries a message; the dialog is
                        // closed either way.
                        super.onError(call, response, e);
                        LoadingDialog.getInstance().dismiss();
                        if (e != null && e.getMessage() != null) {
                            ToastUtils.show(LookContractActivity.this, e.getMessage());
                        }
                    }
                });
    }


    @Override
    public void onPageChanged(int page, int pageCount) {
        // Remembered so that reloading the file reopens the same page.
        currentPage = page;
    }


    @Override
    public void loadComplete(int i) {
        // End of the load path: the PDF has been parsed and rendered.
        LoadingDialog.getInstance().dismiss();
        LogUtils.log("pagers--" + i);
    }

    public void setupToolbar(String text) {
        // `onCreate` calls `setToolbarColor` with white right after this, so that colour replaces
        // this one.
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar));
        ll_image_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        setTitleText(text);
    }


    public void setTitleText(String title) {
        tv_title.setText(title);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:

                // The downloaded PDF is removed before leaving; `contractFile` is still null if no
                // download succeeded.
                if (contractFile != null) {
                    contractFile.delete();
                }
                ActivityManager2.getInstance().finishActivity(this);
            default:
                break;
        }
    }

    public void setToolbarColor(int color) {
        toolbar.setBackgroundColor(color);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the file again on destroy; `File.delete` simply returns false if the back button
        // already removed it.
        if (contractFile != null) {
            contractFile.delete();
        }
        ActivityManager2.getInstance().finishActivity(this);
    }

    @Override
    public void onError(Throwable t) {
        // PDF parsing failed: close the dialog and log the cause, with no message to the user.
        LoadingDialog.getInstance().dismiss();
        LogUtils.log("exception:----------" + t.getMessage());
    }

    /**
     * 状态栏toolbar 沉侵
     *
     * @param color
     * @param statusBarAlpha
     */
    public void setStatusBarColor(int color, int statusBarAlpha) {
        // When dark icons could be applied, the colour is set fully opaque (alpha 0); otherwise
        // the given alpha is used. For example, API 23+ always returns true and gets 0, while API
        // 19–22 with both vendor calls failing gets `0x42`.
        if (!applyStatusBarStyle(false)) {
            StatusBarUtil.setColor(this, color, statusBarAlpha);
        } else {
            StatusBarUtil.setColor(this, color, 0);
        }
        applyStatusBarStyle(false);
    }

    /**
     * Apply status bar style.
     *
     * @param blackStatusBarIcon
     * @return if applied or not
     */
    public boolean applyStatusBarStyle(boolean blackStatusBarIcon) {
        boolean supportDrakStatusBar = false;
        // On API 19–22, dark icons are tried through the vendor helpers, Meizu first and then
        // MIUI. API 23+ uses the platform flag, and below 19 the method returns false.
        if (android.os.Build.VERSION.SDK_INT >= 19 && android.os.Build.VERSION.SDK_INT < 23) {
            // 4.4 ~ 6.0
            // Meizu
            supportDrakStatusBar = StatusBarUtils.setMeizuDarkStatusBarIcon(getWindow(), true);
            if (!supportDrakStatusBar) {
                // MIUI
                supportDrakStatusBar = StatusBarUtils.setMiuiDarkStatusBar(getWindow(), true);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (blackStatusBarIcon) {
                // `setSystemUiVisibility` replaces all flags. With true, content is also laid out
                // under the status bar; both branches request dark icons.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            supportDrakStatusBar = true;
        }
        return supportDrakStatusBar;
    }
}
