/*
 * Hosts a full-screen camera scan, with subclasses supplying the scanner and optionally the scan
 * rectangle and extra layout. onCreate builds the presenter, reads intent options, prepares the
 * scanner and then the views. onResume resumes scanning into the preview surface, onPause pauses
 * it and onDestroy ends it. Each surface size change rebuilds a scaling matrix and recomputes the
 * scan rectangle, sending one copy in preview-image pixels to the scanner and one in layout pixels
 * to the mask view. Results leave through setResult and finish with a RESULT_ code.
 */
package com.ellaro.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaro.presenter.DFCardPresenter;
import com.ellaro.utils.DFLightManager;
import com.ellaro.utils.DFLog;
import com.ellaro.view.DFMaskView;
import com.ellaro.view.DFPreviewLayout;

public abstract class CardActivity<T> extends Activity
        implements SurfaceHolder.Callback, DFCardScanListener<T>,
        DFLightManager.LFLightSensorListener {
    private static final String TAG = CardActivity.class.getSimpleName();
    /**
     * Boolean extra, default true, that shows the flash checkbox and enables the light sensor;
     * when false the checkbox is hidden and no sensor is registered.
     */
    public static final String EXTRA_IS_OPEN_FLASH = "com.ellaro.is.open.flash";
    /**
     * String extra shown by the mask view as scan text; when it is absent the mask gets null.
     */
    public static final String EXTRA_SCAN_TIPS = "com.ellaro.card.scanTips";
    /**
     * 是否打开对焦功能
     */
    public static final String EXTRA_IS_OPEN_FOCUS = "com.ellaro.is.open.focus";
    private DFPreviewLayout mPlytPreview;
    private DFMaskView mMaskView;
    private ImageView mIvDebug;
    /**
     * 成功
     */
    public static final int RESULT_CARD_INFO = 1;
    /**
     * 打开camera失败
     */
    public static final int RESULT_CAMERA_NOT_AVAILABLE = 2;
    /**
     * 译码器初始化失败
     */
    public static final int RESULT_RECOGNIZER_INIT_FAILED = 3;

    /**
     * 扫描超时
     */
    public static final int RESULT_SCAN_TIME_OUT = 4;

    private DFCardPresenter mCardPresenter;
    /**
     * Null before createCardScan and after releaseCardScan; while it is null, pause, focus, flash
     * and restart calls do nothing.
     */
    private CardScanner<T> mCardScanner;
    private CheckBox mCbFlashLight;
    private ViewStub mVsScreen;
    /**
     * 预览/截取图像 矩阵
     */
    private Matrix mPreviewMatrix;
    private boolean mIsOpenFlash;
    private boolean mIsOpenFocus;

    private DFLightManager mLightManager;
    /**
     * Cleared the first time the flash is switched on and never set back; after that, low light no
     * longer checks the flash box.
     */
    private boolean mIsCanStartFlashWhenLightChange = true;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_card_activity_main);
        DFLog.i(TAG, "onCreate");

        // initIntentData must run before initView, which reads mIsOpenFlash and mIsOpenFocus.
        initPresenter();
        initIntentData();

        // A failure here is logged and the screen finishes with RESULT_RECOGNIZER_INIT_FAILED.
        try {
            // The scanner must exist before initView, because initPreviewView sizes the preview
            // from the scanner's preview width and height.
            createCardScan();
            initView();
        } catch (Exception e) {
            handleGeneralExceptionError(e);
            setResultAndFinish(RESULT_RECOGNIZER_INIT_FAILED, null);
            return;
        }

        // Reached only when both the scanner and the views were built.
        initLightManager();
    }

    protected void initPresenter() {
        mCardPresenter = new DFCardPresenter();
    }

    protected void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent both options stay false; with one, flash defaults to on and focus
            // to off.
            mIsOpenFlash = intent.getBooleanExtra(EXTRA_IS_OPEN_FLASH, true);
            mIsOpenFocus = intent.getBooleanExtra(EXTRA_IS_OPEN_FOCUS, false);
        }
    }

    protected void createCardScan() {
        mCardScanner = createCardScan(this);
        // The listener is set before init and prepareScanner, so the scanner holds it from its
        // first step.
        mCardScanner.setCardScanListener(this);
        mCardScanner.init();
        mCardScanner.prepareScanner();
        // Starts as an empty rectangle until initOverlayView computes the real one.
        mCardScanRect = new Rect();
    }

    protected abstract CardScanner<T> createCardScan(Context context);

    protected void initView() {
        initPreviewView();
        initBackButton();
        initTitle();
        mMaskView = findViewById(R.id.id_df_mv_scan);

        mIvDebug = findViewById(R.id.id_iv_debug);

        mVsScreen = findViewById(R.id.id_vs_screen);
        //打开对焦功能
        if (mIsOpenFocus) {
            // Tapping anywhere on the root layout asks the scanner to focus.
            findViewById(R.id.id_rl_rooter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoFocus();
                }
            });
        }

        mCbFlashLight = findViewById(R.id.id_cb_flash_light);
        if (mIsOpenFlash) {
            mCbFlashLight.setVisibility(View.VISIBLE);
            mCbFlashLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    switchFlashLight(isChecked);
                }
            });
        } else {
            mCbFlashLight.setVisibility(View.GONE);
        }

        // The subclass hook runs last, after every base view field is assigned.
        initViewStub(mVsScreen);
    }

    /**
     * Empty hook; BankCardActivity inflates its orientation switch into this stub.
     */
    protected void initViewStub(ViewStub viewStub) {

    }

    private void initPreviewView() {
        DFLog.i(TAG, "initPreviewView", "start");

        mPlytPreview = findViewById(R.id.id_plyt_preview);
        // Reads mCardScanner, so this must not run before createCardScan.
        mPlytPreview.setPreviewSize(mCardScanner.getPreviewWidth(), mCardScanner.getPreviewHeight());
        SurfaceHolder surfaceHolder = mPlytPreview.getSurfaceHolder();
        // Registering here is what delivers surfaceChanged, which drives initOverlayView.
        surfaceHolder.addCallback(this);
    }

    private void initBackButton() {
        ImageView ivBack = findViewById(R.id.id_iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
    }

    private void initLightManager() {
        // The sensor only ever checks the flash box, so it is created only when that box is shown.
        if (mIsOpenFlash) {
            mLightManager = new DFLightManager(this);
            mLightManager.registerLightSensorListener(this);
        }
    }

    /**
     * Finishes without setting a result; subclasses may override it.
     */
    protected void onClickBack(View v) {
        finish();
    }

    protected void initTitle() {
        TextView tvTitle = findViewById(R.id.id_tv_title);
        // Empty by default; subclasses can override initTitle to show a title.
        String title = "";
        tvTitle.setText(title);
    }

    /**
     * 扫描区域
     */
    private Rect mCardScanRect;

    /**
     * Called from surfaceChanged and from BankCardActivity when the orientation changes; does
     * nothing while the surface view is absent.
     */
    protected void initOverlayView() {
        SurfaceView surfaceView = mPlytPreview.getSurfaceView();
        if (surfaceView != null) {
            // Rectangle in surface-view pixels, chosen by the getCardScanRect override, if any.
            mCardScanRect = getCardScanRect(surfaceView.getWidth(), surfaceView.getHeight());
            Rect tmpRect;
            if (mCardScanner != null) {
                tmpRect = new Rect();
                RectF scanRectF = new RectF(mCardScanRect);
                if (mPreviewMatrix != null) {
                    // With no matrix yet the rectangle passes through unscaled; otherwise it is
                    // scaled into preview-image pixels, so a scale of 1.5 turns (100,200,620,530)
                    // into (150,300,930,795).
                    mPreviewMatrix.mapRect(scanRectF);
                }
                // The int cast truncates toward zero, so fractional edges drop: 930.6 becomes 930.
                tmpRect.left = (int) scanRectF.left;
                tmpRect.right = (int) scanRectF.right;
                tmpRect.top = (int) scanRectF.top;
                tmpRect.bottom = (int) scanRectF.bottom;
                // The scanner receives its own Rect, so the offsets applied below to mCardScanRect
                // do not reach it.
                mCardScanner.setCardScanRect(tmpRect);
            }
            // Shifts from surface coordinates to the parent layout's coordinates, where the mask
            // view draws; with the surface at top 120, a top of 200 becomes 320.
            mCardScanRect.top += surfaceView.getTop();
            mCardScanRect.bottom += surfaceView.getTop();
            mCardScanRect.left += surfaceView.getLeft();
            mCardScanRect.right += surfaceView.getLeft();
            Rect rect = new Rect(surfaceView.getLeft(),
                    surfaceView.getTop(),
                    surfaceView.getRight(),
                    surfaceView.getBottom());

            mMaskView.setPreviewAndScanRect(rect, mCardScanRect);

            Intent intent = getIntent();
            // A missing extra passes null as the tips text.
            String tips = intent.getStringExtra(EXTRA_SCAN_TIPS);
            mMaskView.setScanText(tips);
        }
    }

    /**
     * Returns {widthPixels, heightPixels}; the scan rectangle calls read only index 0.
     */
    protected int[] getScreenSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int[] screenSize = new int[2];
        screenSize[0] = displayMetrics.widthPixels;
        screenSize[1] = displayMetrics.heightPixels;
        return screenSize;
    }

    protected void showDebugImageView(Bitmap bitmap) {
        // Posting to the UI thread lets this be called from a scanning callback while mIvDebug is
        // touched only on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIvDebug.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * 获取扫描区域
     */
    protected Rect getCardScanRect(int previewWidth, int previewHeight) {
        Rect scanRect = new Rect();
        if (mCardPresenter != null) {
            int[] screenSize = getScreenSize();
            // The presenter receives the surface size and screen width; when the presenter is null
            // an empty rectangle is returned instead.
            scanRect = mCardPresenter.getCardScanRect(previewWidth, previewHeight, screenSize[0]);
        }
        return scanRect;
    }

    /**
     * 暂停扫描
     */
    private void pauseCardScan() {
        if (mCardScanner != null) {
            mCardScanner.pauseScanning();
        }
    }

    /**
     * 停止扫描，回收资源
     */
    private void releaseCardScan() {
        if (mCardScanner != null) {
            mCardScanner.endScanning();
            // Nulled after endScanning so later lifecycle calls skip the scanner.
            mCardScanner = null;
        }
    }

    /**
     * 重新开启扫描
     */
    private boolean restartCardScan() {
        DFLog.i(TAG, "restartCardScan", "start");
        boolean isOpenSuccess = false;
        // Returns false once onDestroy has cleared these fields, or when resumeScanning fails.
        if (mPlytPreview != null && mCardScanner != null) {
            isOpenSuccess = mCardScanner.resumeScanning(mPlytPreview.getSurfaceHolder());
            // Rebinds the preview to the scanner's preview size and adds this activity as a
            // surface callback again.
            initPreviewView();
        }
        return isOpenSuccess;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A false result means the camera could not be opened, so the screen closes with
        // RESULT_CAMERA_NOT_AVAILABLE.
        if (!restartCardScan()) {
            DFLog.e(TAG, "无法打开摄像头");
            setResultAndFinish(RESULT_CAMERA_NOT_AVAILABLE, null);
        }
    }

    @Override
    protected void onPause() {
        DFLog.e(TAG, "onPause");
        super.onPause();
        // Pausing rather than ending keeps the scanner for the next onResume.
        pauseCardScan();
    }

    @Override
    protected void onDestroy() {
        DFLog.e(TAG, "onDestroy");
        mMaskView = null;
        // The scanner is ended before super.onDestroy, and the light manager is released after it.
        releaseCardScan();
        mPlytPreview = null;
        super.onDestroy();

        destroyLightManager();
    }

    private void destroyLightManager() {
        if (mLightManager != null) {
            mLightManager.destroy();
        }
    }

    private void handleGeneralExceptionError(Exception e) {
        String message = "发生未知异常，请与我们联系 https://www.vendor.example";
        // Logs the exception with its stack trace at error level.
        Log.e("com.ellaro.card", message, e);
    }

    /**
     * 播放震动
     */
    protected void playVibrator() {
        if (mCardPresenter != null) {
            // Delegates to the presenter and is skipped when the presenter is null.
            mCardPresenter.playVibrator(this);
        }
    }

    /**
     * 对焦
     */
    protected void autoFocus() {
        if (mCardScanner != null) {
            mCardScanner.autoFocus();
        }
    }

    /**
     * 打开、关闭闪光灯
     */
    protected void switchFlashLight(boolean isOpen) {
        // Turning the flash on, by hand or through onLightChange, stops the sensor from switching
        // it on again; turning it off does not restore that.
        if (isOpen) {
            //暂停光敏感应
           mIsCanStartFlashWhenLightChange = false;

        }

        if (mCardScanner != null) {
            mCardScanner.switchFlashLight(isOpen);
        }
    }

    protected CardScanner getCardScanner() {
        return mCardScanner;
    }

    /**
     * Package-private; sets the code with optional result data and always finishes the activity.
     */
    void setResultAndFinish(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    /*-----------SurfaceHolder.Callback start-----------*/

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        DFLog.i(TAG, "landscapeTest", "surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        DFLog.i(TAG, "landscapeTest", "surfaceChanged");
        // The matrix is created once and reused; later calls only reset its scale.
        if (mPreviewMatrix == null) {
            mPreviewMatrix = new Matrix();
        }

        // Preview width is divided by surface height and preview height by surface width: a
        // 1920x1080 preview on a 720x1280 surface gives 1920/1280 = 1.5 and 1080/720 = 1.5.
        float xScale = (mCardScanner.getPreviewWidth() + 0.0f) / height;
        float yScale = (mCardScanner.getPreviewHeight() + 0.0f) / width;
        mPreviewMatrix.setScale(xScale, yScale);
        // Recomputes both scan rectangles for the new surface size.
        initOverlayView();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        DFLog.i(TAG, "landscapeTest", "surfaceDestroyed");
    }

    /*-----------SurfaceHolder.Callback end-----------*/

    @Override
    public void initFail() {
        // A scanner init failure closes the screen with RESULT_RECOGNIZER_INIT_FAILED.
        setResultAndFinish(RESULT_RECOGNIZER_INIT_FAILED, null);
    }

    /*-----------DFLightManager.LFLightSensorListener start-----------*/

    @Override
    public void onLightChange(float lux) {
        // At 2 lux or less the flash box is checked, which runs switchFlashLight(true) and clears
        // the flag; 1.5 lux triggers it once, while 3 lux never does.
        if (lux <= 2 && mIsCanStartFlashWhenLightChange) {
            if (mCbFlashLight != null) {
                mCbFlashLight.setChecked(true);
            }
        }
    }
}
