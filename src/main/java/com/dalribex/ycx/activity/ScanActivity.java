/*
 * Runs the QR scanning page that turns a signed vehicle code into an order. The camera opens in
 * onStart and recognition starts in onResume. Each decoded text reaches onScanQRCodeSuccess, which
 * parses JSON and checks the signature; on a match it fetches vehicle details and opens the order
 * page. Failures share one dialog that pauses recognition until it is dismissed. An ambient light
 * sensor, registered while the page is resumed, switches the torch on in the dark, and EventBus
 * messages can close the page from elsewhere.
 */
package com.dalribex.ycx.activity;

import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.GetCarDetails;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.QRBean;
import com.dalribex.ycx.net.result.QRBean1;
import com.dalribex.ycx.net.result.VehDetail;
import com.dalribex.ycx.utils.SignUtil;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.MapUtil;
import com.garsanex.utils.ToastUtils;

import java.io.UnsupportedEncodingException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码页面
 */
public class ScanActivity extends BaseActivity implements SensorEventListener, QRCodeView.Delegate {

    /**
     * Scanner view whose delegate is this activity, so decoded text arrives in onScanQRCodeSuccess
     * and camera failures in onScanQRCodeOpenCameraError.
     */
    ZXingView qrCodeView;
    ImageView lightIcon;
    TextView lightText;
    LinearLayout lightLayout;
    /**
     * Static, so its value is shared by every instance and outlives this page. It is the only
     * torch state the toggle reads, and the light sensor also sets it.
     */
    public static boolean isTorchOn = false;
    /**
     * Assigned at the end of initView; onResume, onStop and the toggle all dereference it, so
     * initView must run before them.
     */
    private SensorManager sensorManager;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so locationChange can close the page for
        // as long as it exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setContentView(R.layout.activity_scan);
        initToolbar("");
        qrCodeView = (ZXingView) findViewById(R.id.qr_code_view);
        lightIcon = (ImageView) findViewById(R.id.iv_light);
        lightText = (TextView) findViewById(R.id.tv_light);
        lightLayout = (LinearLayout) findViewById(R.id.linear_light);
        qrCodeView.setDelegate(this);
        //打开/关闭闪光灯
        lightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Toggles the torch from the static flag. Switching it off also unregisters the
                // light sensor, because otherwise the next dark reading in onSensorChanged would
                // turn it straight back on; onResume registers the sensor again later.
                if (!isTorchOn) {
                    lightIcon.setImageResource(R.mipmap.ic_torch_l);
                    lightText.setText("");
                    qrCodeView.openFlashlight();
                    isTorchOn = true;
                } else {
                    lightIcon.setImageResource(R.mipmap.ic_torch);
                    qrCodeView.closeFlashlight();
                    lightText.setText("");
                    isTorchOn = false;
                    if (sensorManager != null)
                        sensorManager.unregisterListener(ScanActivity.this);
                }
            }
        });
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts recognition each time the page returns to the foreground; the camera itself was
        // opened in onStart.
        qrCodeView.startSpot();
        // Light readings arrive at game rate and feed onSensorChanged. The listener is removed in
        // onStop, so automatic torch control only runs while the page is visible.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        // Camera and sensor are released before the superclass stops, so neither stays active
        // while the page is hidden.
        qrCodeView.stopCamera();
        sensorManager.unregisterListener(this);//取消注册
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases scanner resources and the EventBus subscription taken in initView.
        qrCodeView.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    /**
     * 震动提示
     */
    private void vibrateOnce() {
        // A single 200-millisecond vibration confirms that a code was read.
        final Vibrator vibrator = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * 解析二维码
     *
     * @param content
     */
    @Override
    public void onScanQRCodeSuccess(String content) {
        // Recognition restarts at once, so scanning goes on after each read; showInvalidCodeDialog
        // stops it again on failure. The content must be JSON with data and sign fields. If
        // parsing throws, the error dialog appears and qrBean stays null, so nothing further runs.
        vibrateOnce();
        qrCodeView.startSpot();
        LogUtils.d("" + content);
        QRBean qrBean = null;
        try {
            qrBean = MapUtil.fromJson(content, QRBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            //解析异常
            showInvalidCodeDialog("");
        }
        if (qrBean != null) {
            String data = qrBean.getData();
            String sign = qrBean.getSign();
            LogUtils.d("-----二维码--data--" + data + "--sign--" + sign);
            // Either field missing or empty counts as an invalid code.
            if (TextUtils.isEmpty(data) || TextUtils.isEmpty(sign)) {
                showInvalidCodeDialog("");
            } else {
                try {
                    // Decodes the data field with SignUtil (the logs label it Base64). The decoded
                    // text is both the input to the signature and the JSON that holds the vehicle
                    // ids.
                    String decoder = SignUtil.getDecoder(data);
                    //计算签名并Base64编码
                    final byte[] signbyte = SignUtil.HmacSHA1Encrypt(decoder, "");
                    String decoder1 = SignUtil.getEncoder(signbyte).toString().trim();

                    // Reads publishVehId and vehId from the decoded JSON; they are sent to the
                    // detail request only when the signature matches.
                    QRBean1 bean = MapUtil.fromJson(decoder, QRBean1.class);
                    String publishVehId = bean.getPublishVehId();
                    String vehId = bean.getVehId();
                    if (TextUtils.isEmpty(data) || TextUtils.isEmpty(sign)) {
                        showInvalidCodeDialog("");
                    } else {
                        // String equality, not reference comparison, decides validity. A match
                        // loads the vehicle details; anything else shows the default error dialog.
                        if (sign.equals(decoder1))
                            loadVehicleDetail(publishVehId, vehId);
                        else {
                            showInvalidCodeDialog("");
                        }
                        LogUtils.d("-----二维码--sign--" + sign + ".");
                        LogUtils.d("-----二维码--decoder--" + decoder1 + ".");
                        LogUtils.d("-----二维码--equals--" + ("" + sign.equals(decoder1)));
                        LogUtils.d("" + (sign == decoder1));
                        LogUtils.d("-----二维码--base64解密--data--" + decoder);
                        LogUtils.d("-----二维码--base64加密--data--" + decoder1);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // If the camera cannot open, a toast is shown and the page closes.
        ToastUtils.show(this, "");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 根据二维码数据获取车辆详情
     *
     * @param pudVehId 发布车辆ID
     * @param vehId    车辆ID
     */
    private void loadVehicleDetail(String pudVehId, String vehId) {
        // Requests details for the scanned vehicle. The third argument is fixed at "0", the same
        // value passed on below as rentType.
        GetCarDetails request = new GetCarDetails("" + vehId, "" + pudVehId, "0", ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_VEHDETAIL, request, new JsonCallback(VehDetail.class) {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDetail((VehDetail) t, call, response);
            }

            // A non-null result packs the pickup branch name and id and the vehicle ids into a
            // Bundle for OrderSubmitActivity. The pickup branch name also fills returnCar, and
            // rentType is "0". A null result does nothing.
            public void handleDetail(VehDetail t, Call call, Response response) {
                LogUtils.d("" + response.body().toString());
                if (t != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("returnCar", t.getPickupBranchName());
                    bundle.putString("", "" + t.getPickUpBranchId());//取车网点
                    bundle.putString("", t.getPickupBranchName());//取车网点
                    bundle.putString("takeBranchId", "" + t.getPickUpBranchId());
                    bundle.putInt("", t.getVehId());//车辆ID
                    bundle.putInt("", t.getPublishVehId());  //发布车辆ID
                    bundle.putString("rentType", "0");
                    openPageWithExtras(OrderSubmitActivity.class, bundle);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                // Server errors reuse the invalid-code dialog with the server's message, which
                // pauses recognition until the user chooses an action.
                showInvalidCodeDialog(message);
            }

            @Override
            public void onFailed9001(String message) {
                super.onFailed9001(message);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showWalletDialog(message);
                    }
                });
            }
        });
    }

    /**
     * 跳转钱包提示弹窗
     *
     * @param message
     */
    private void showWalletDialog(String message) {
        // Wallet prompt: OK opens NewWalletActivity, and both buttons dismiss the shared
        // LoadingDialog and finish this page through ActivityManager2. show() runs before the
        // inflated layout is set on the window, so the layout replaces the dialog's default
        // content.
        RelativeLayout dialogwalletRl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(dialogwalletRl);
        TextView dialogContent = (TextView) dialogwalletRl.findViewById(R.id.tv_dialog_message);
        Button cancel = (Button) dialogwalletRl.findViewById(R.id.dialog_cancel);
        Button ok = (Button) dialogwalletRl.findViewById(R.id.dialog_ok);
        ok.setBackgroundResource(R.color.assist_color);
        dialogContent.setText(message);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(NewWalletActivity.class);
                ActivityManager2.getInstance().finishActivity(ScanActivity.this);//关闭
                LoadingDialog.getInstance().dismiss();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.getInstance().dismiss();
                ActivityManager2.getInstance().finishActivity(ScanActivity.this);//关闭
                dialog.dismiss();
            }
        });

    }

    /**
     * 无效扫描二维码弹窗
     *
     * @param message
     */
    private void showInvalidCodeDialog(String message) {
        // Stops recognition so the same code is not read again while the dialog is up. An empty
        // message falls back to the fixed default text. OK restarts recognition and keeps the
        // page; cancel closes the page.
        qrCodeView.stopSpot();
        RelativeLayout dialogwalletRl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(dialogwalletRl);
        TextView dialogContent = (TextView) dialogwalletRl.findViewById(R.id.tv_dialog_message);
        Button cancel = (Button) dialogwalletRl.findViewById(R.id.dialog_cancel);
        Button ok = (Button) dialogwalletRl.findViewById(R.id.dialog_ok);
        ok.setBackgroundResource(R.color.assist_color);
        if (!TextUtils.isEmpty(message)) {
            dialogContent.setText(message);
        } else {
            dialogContent.setText("该二维码不支持用车，请更换二维码");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrCodeView.startSpot();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityManager2.getInstance().finishActivity(ScanActivity.this);//关闭
            }
        });
    }

    /**
     * EventBus 发来信息
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationChange(MessageEvent messageEvent) {
        // Runs on the main thread. Either of the two tags closes this page, and any other tag is
        // ignored.
        switch (messageEvent.getTag()) {
            case "EVENT_BUS_MAP_REFRESH":
            case "ScanActivity":
                ActivityManager2.getInstance().finishActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only light readings are handled, and values[0] is the ambient level in lux. Below 30 the
        // torch turns on: for example, 12 lux lights it while 200 lux does nothing. A bright
        // reading never turns the torch off; only the toggle does that.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_LIGHT:
                float[] lightparam = event.values;
                LogUtils.d("---light--" + lightparam[0]);
                if (lightparam[0] < 30) {
                    lightIcon.setImageResource(R.mipmap.ic_torch_l);
                    lightText.setText("");
                    qrCodeView.openFlashlight();
                    isTorchOn = true;
                }
                break;
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
