/*
 * Lets a user fill in identity details by scanning two sides of an ID card and picking validity
 * dates, then moves on to a driver-licence screen. A tap on either picture slot records the slot
 * in picIndex, checks the camera permission and launches the card scanner with request code 100.
 * When the scanner returns result code 1, the card model is taken from a shared transport store
 * and turned into view data by the presenter. That data fills the slot named by picIndex: name and
 * number for slot 1, the split validity period for slot 2. A loading dialog covers the wait and is
 * dismissed on the success, failure and missing-model paths.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;
import com.ellaro.driver.DFDriverLicenseActivity;
import com.ellaro.idcard.DFIDCardActivity;
import com.ellaro.idcard.model.DFIDCardModel;
import com.ellaro.result.DFIDCardResultPresenter;
import com.ellaro.utils.DFIntentTransportData;
import com.ellaro.viewmodel.DFIDCardViewData;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 手动认证页面
 */
public class AuthenticationMannualScanActivity extends BaseActivity {

    @BindView(R.id.malfunction_pic1)
    SimpleDraweeView malfunctionPic1;
    @BindView(R.id.idcard_masking)
    View idcardMasking;
    @BindView(R.id.malfunction_pic2)
    SimpleDraweeView malfunctionPic2;
    @BindView(R.id.idcard_masking2)
    View idcardMasking2;
    private DFIDCardModel cardModel;
    /**
     * Set to 1 or 2 by onClick before a scan and read in updateViews to choose which slot and
     * fields the scan result fills, so it must not change while a scan is pending.
     */
    private int picIndex;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_authentication_mannual_scan);
        // Binding must follow setContentView so the ids resolve, and setListeners must follow
        // binding because it dereferences the bound fields.
        ButterKnife.bind(this);
        initToolbar("");
        setToolbarColor(getResources().getColor(R.color.white));
        setListeners();
    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    private void setListeners() {
        malfunctionPic1.setOnClickListener(this);
        malfunctionPic2.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvNextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.malfunction_pic1:
                picIndex = 1;
                requestCameraPermission();
                break;
            case R.id.malfunction_pic2:
                picIndex = 2;
                requestCameraPermission();
                break;
            case R.id.tv_start_time:
                Calendar c = Calendar.getInstance();
                // The calendar holds the current date, which becomes the picker's initial
                // selection.
                showDatePicker(AuthenticationMannualScanActivity.this, AlertDialog.THEME_HOLO_LIGHT, tvStartTime, c);
                break;
            case R.id.tv_end_time:
                Calendar c1 = Calendar.getInstance();
                showDatePicker(AuthenticationMannualScanActivity.this, AlertDialog.THEME_HOLO_LIGHT, tvEndTime, c1);
                break;
            case R.id.tv_next_step:
                openPage(DFDriverLicenseActivity.class);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        // With the permission already granted the scan starts at once; otherwise only a request
        // with code 0 is made and no scan is started here.
        if (EasyPermissions.hasPermissions(this, perms)) {
            startIdCardScan();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.request_camera_permission),
                    0,
                    perms);
        }
    }

    private void startIdCardScan() {
        String tips = "\u8bf7\u5c06\u6b63\u9875\u6216\u80cc\u9762\u7f6e\u4e8e\u6846\u5185\uff0c\u5bf9\u9f50\u8fb9\u7f18";
        // Request code 100 is the value onActivityResult matches to recognise this scan.
        startActivityForResult(createScanIntent(tips), 100);
    }

    private Intent createScanIntent(String scanTips) {
        Intent intent = new Intent(this, DFIDCardActivity.class);
        intent.putExtra("com.ellaro.card.scanTips", scanTips);
        return intent;
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("AuthenticationMannualScanActivity", "onActivityResultresultCode   " + resultCode);
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    // Only result code 1 is handled; any other result or request code leaves the
                    // page unchanged.
                    case 1:
                        handleScanResult(data);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    private DFIDCardResultPresenter resultPresenter;
    private Bitmap scanBitmap;

    private void handleScanResult(Intent data) {
        loadScanResult(data);
    }


    private void loadScanResult(Intent result) {

        // The Intent passed in is not read; the scanned model comes from DFIntentTransportData
        // under this key.
        cardModel = (DFIDCardModel) DFIntentTransportData.getInstance()
                .removeData("key_df_id_card_result");

        resultPresenter = new DFIDCardResultPresenter();
        fetchCardInfo();
    }

    private void fetchCardInfo() {
        LoadingDialog.getInstance().show(this);
        // A null model means nothing can be shown, so the dialog is dismissed and the page
        // finishes.
        if (cardModel != null) {
            scanBitmap = cardModel.getScanRectBitmap();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            scanBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);

            // On success, dismissing the dialog is left to updateViews. On failure the page
            // closes.
            resultPresenter.getCardViewData(cardModel, new DFIDCardResultPresenter.ICardResultCallback() {
                @Override
                public void callback(DFIDCardViewData viewData) {
                    updateViews(viewData);
                }

                @Override
                public void fail(String errorMessage) {
                    LoadingDialog.getInstance().dismiss(AuthenticationMannualScanActivity.this);
                    finish();
                }
            });
        } else {
            LoadingDialog.getInstance().dismiss(AuthenticationMannualScanActivity.this);
            ToastUtils.show(this, "");
            finish();
        }
    }

    private void updateViews(final DFIDCardViewData viewData) {
        // Posting to the UI thread keeps the view changes on the main thread, whatever thread the
        // presenter calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (picIndex == 1) {
                    malfunctionPic1.setImageBitmap(scanBitmap);
                    etName.setText(viewData.getName());
                    etIdCard.setText(viewData.getNumber());
                } else if (picIndex == 2) {
                    malfunctionPic2.setImageBitmap(scanBitmap);
                    String s = viewData.getTimeLimit();
                    if (s == null || !s.contains("-")) return; // a side without a validity period, e.g. the front
                    // The split happens at the first dash: "20150101-20350101" gives start
                    // "20150101" and end "20350101", and each is passed to formatDate.
                    int index1 = s.indexOf("-");
                    String start = s.substring(0, index1);
                    String end = s.substring(index1 + 1);

                    tvStartTime.setText(formatDate(start));
                    // A blank end part is shown as it stands, without formatting.
                    if ("".equals(end.trim())) {
                        tvEndTime.setText(end);
                    } else {
                        tvEndTime.setText(formatDate(end));
                    }
                }
            }
        });
        // This runs right after posting, so when called off the main thread the dialog may close
        // before the views update.
        LoadingDialog.getInstance().dismiss(AuthenticationMannualScanActivity.this);
    }

    //显示日期的方法
    public static void showDatePicker(Activity context, int mTheme, final TextView tv, Calendar c) {
        new DatePickerDialog(context, mTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1. Month index 2 with day 5 gives
                // text ending "-3-5", with no zero padding.
                tv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static String formatDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = "";
        try {
            // On a ParseException the stack trace is printed and the initial value is returned
            // unchanged.
            currentTime = sdf1.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentTime;
    }
}
