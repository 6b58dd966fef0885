/*
 * Collects a vehicle owner's certification, uploads it, and submits the record. The certification
 * is a name, a driver's licence number, a car type, a plate number and five photos. Tapping an
 * image view opens a photo-source dialog and records the pending slot in currentImageType. The
 * camera proxy returns the cropped file through onSuccess, which stores the path for that slot and
 * shows the image. The submit button checks every field in order. When all are present,
 * submitCertification compresses and uploads the five files, gathers the returned strings and
 * passes them to uploadCertification for the final server call. onActivityResult has to forward
 * results to the camera proxy, or no photo reaches onSuccess.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.bean.CarType;
import com.dalribex.ycx.dialog.ChooseCarTypeFragment;
import com.dalribex.ycx.dialog.HeadPortraitSelectorDialog;
import com.dalribex.ycx.dialog.SelectCarNumberFragment;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.dalribex.ycx.utils.BitmapUtils;
import com.dalribex.ycx.utils.GlobalData;
import com.dalribex.ycx.utils.Utils;
import com.dalribex.ycx.utils.camera.CameraProxy;
import com.dalribex.ycx.utils.camera.CameraResult;
import com.dalribex.ycx.view.ClearEditTextNormal;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The activity is the photo-source listener for the selector dialog and the result sink for
 * CameraProxy, so both callbacks land here.
 */
public class CertificationOwnerActivity extends BaseActivity implements HeadPortraitSelectorDialog.OnPhotoSourceListener, CameraResult {

    @BindView(R.id.ct_name)
    ClearEditTextNormal ct_name;

    @BindView(R.id.ct_driver_id)
    ClearEditTextNormal ct_driver_id;

    @BindView(R.id.car_style)
    TextView car_style;

    /**
     * Only the car type picker sets this. Submit treats an empty value as "no car brand chosen",
     * and the value is converted to int for the server.
     */
    private String carTypeId;

    @BindView(R.id.tv_car_num)
    TextView tv_car_num;

    @BindView(R.id.ct_plate_number)
    ClearEditTextNormal ct_plate_number;

    @BindView(R.id.iv_driving_licence)
    ImageView iv_driving_licence;

    @BindView(R.id.iv_vehicle_license)
    ImageView iv_vehicle_license;

    @BindView(R.id.iv_group_photo)  //车身合影
    ImageView iv_group_photo;

    @BindView(R.id.iv_idCard_1)
    ImageView iv_idCard_1;

    @BindView(R.id.iv_idCard_2)
    ImageView iv_idCard_2;

    @BindView(R.id.submit_btn)
    Button submit_btn;

    private HeadPortraitSelectorDialog headPortraitDialog;
    private File saveDir;
    private String saveDirPath;
    /**
     * This is the target file for the next album or camera crop. It is rebuilt on every selection
     * from the current time in milliseconds, so each pick gets its own file name.
     */
    private String photoPath;

    /**
     * These are the slot codes for currentImageType. The value -1 means no image view has been
     * tapped yet, and onSuccess ignores results in that state.
     */
    private final int TYPE_DRIVING_LICENCE = 1;
    private final int TYPE_VEHICLE_LICENSE = 2;
    private final int TYPE_GROUP_PHOTO = 3;
    private final int TYPE_ID_CARD_1 = 4;
    private final int TYPE_ID_CARD_2 = 5;
    private int currentImageType = -1;
    private CameraProxy cameraProxy;

    /**
     * These hold the local paths of the chosen photos, one per slot. Submit requires all five to
     * be non-empty.
     */
    private String idCardFrontPath;
    private String idCardBackPath;
    private String drivingLicencePath;
    private String vehicleLicensePath;
    private String groupPhotoPath;
    private String userId;
    /**
     * This prefix is joined in front of the typed plate text at submit time. It starts with a
     * default and is replaced whenever the plate-prefix picker returns a value.
     */
    private String plateNumberPrefix = "京A";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_owner);
        ButterKnife.bind(this);
        // Listeners are attached after ButterKnife.bind because the view fields are null until
        // then.
        initScreen();
        initListeners();
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Sets the toolbar, reads the user id and creates the camera proxy; it runs once from
     * onCreate.
     */
    protected void initScreen() {
        setToolbarWithImages("车主认证", R.mipmap.back_btn, null);
        userId = GlobalData.getInstance().getUserId();
        cameraProxy = new CameraProxy(this, this);
    }

    protected void initListeners() {
        // Every listener is this activity, so all taps go through the one onClick switch on view
        // id.
        iv_driving_licence.setOnClickListener(this);
        iv_vehicle_license.setOnClickListener(this);
        iv_group_photo.setOnClickListener(this);
        iv_idCard_1.setOnClickListener(this);
        iv_idCard_2.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        car_style.setOnClickListener(this);
        tv_car_num.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity gets to react to the click before the ids handled below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.car_style:
                ChooseCarTypeFragment fragment = new ChooseCarTypeFragment();
                fragment.show(getSupportFragmentManager(), "ChooseCarTypeFragment");
                fragment.setOnCarTypeSelectedListener(new ChooseCarTypeFragment.OnCarTypeSelectedListener() {
                    @Override
                    public void onCarTypeSelected(CarType carType) {
                        // Brand and type are shown joined by one space: brand A with type B
                        // displays as "A B". Only the type id is sent on submit.
                        car_style.setText(String.format(Locale.CHINA, "%s %s", carType.getBrandName(), carType.getTypeName()));
                        carTypeId = carType.getTypeId();
                    }
                });
                break;
            case R.id.tv_car_num:
                SelectCarNumberFragment fragment2 = new SelectCarNumberFragment();
                fragment2.show(getSupportFragmentManager(), "SelectCarNumberFragment");
                fragment2.setListener(new SelectCarNumberFragment.OnCarNumberSelectedListener() {
                    @Override
                    public void onCarNumberSelected(String t) {
                        plateNumberPrefix = t;
                        tv_car_num.setText(plateNumberPrefix);
                    }
                });
                break;
            case R.id.iv_driving_licence:
                // Each photo case builds a fresh selector dialog and records its slot. The slot
                // stays set until another image view is tapped, so the next onSuccess result goes
                // to this view.
                headPortraitDialog = new HeadPortraitSelectorDialog();
                headPortraitDialog.setListener(CertificationOwnerActivity.this);
                headPortraitDialog.show(getSupportFragmentManager(), "HeadPortraitSelectorDialog");
                currentImageType = TYPE_DRIVING_LICENCE;
                break;
            case R.id.iv_vehicle_license:
                headPortraitDialog = new HeadPortraitSelectorDialog();
                headPortraitDialog.setListener(CertificationOwnerActivity.this);
                headPortraitDialog.show(getSupportFragmentManager(), "HeadPortraitSelectorDialog");
                currentImageType = TYPE_VEHICLE_LICENSE;
                break;
            case R.id.iv_group_photo:
                headPortraitDialog = new HeadPortraitSelectorDialog();
                headPortraitDialog.setListener(CertificationOwnerActivity.this);
                headPortraitDialog.show(getSupportFragmentManager(), "HeadPortraitSelectorDialog");
                currentImageType = TYPE_GROUP_PHOTO;
                break;
            case R.id.iv_idCard_1:
                headPortraitDialog = new HeadPortraitSelectorDialog();
                headPortraitDialog.setListener(CertificationOwnerActivity.this);
                headPortraitDialog.show(getSupportFragmentManager(), "HeadPortraitSelectorDialog");
                currentImageType = TYPE_ID_CARD_1;
                break;
            case R.id.iv_idCard_2:
                headPortraitDialog = new HeadPortraitSelectorDialog();
                headPortraitDialog.setListener(CertificationOwnerActivity.this);
                headPortraitDialog.show(getSupportFragmentManager(), "HeadPortraitSelectorDialog");
                currentImageType = TYPE_ID_CARD_2;
                break;

            case R.id.submit_btn:
                // The checks run top to bottom and stop at the first missing field, with one
                // toast. Only the typed plate text is checked, because the prefix always has a
                // value.
                if (TextUtils.isEmpty(ct_name.getText().toString())) {
                    Utils.showToast(context, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(ct_driver_id.getText().toString())) {
                    Utils.showToast(context, "请输入驾驶证号");
                    return;
                }
                if (TextUtils.isEmpty(carTypeId)) {
                    Utils.showToast(context, "请输入车辆品牌");
                    return;
                }
                if (TextUtils.isEmpty(ct_plate_number.getText().toString())) {
                    Utils.showToast(context, "请输入车牌号");
                    return;
                }
                // The five photo checks use else-if, so only the first missing photo is reported.
                // submitCertification runs only when all five paths are set.
                if (TextUtils.isEmpty(drivingLicencePath)) {
                    Utils.showToast(context, "请上传驾驶证");
                } else if (TextUtils.isEmpty(vehicleLicensePath)) {
                    Utils.showToast(context, "请上传行驶证");
                } else if (TextUtils.isEmpty(groupPhotoPath)) {
                    Utils.showToast(context, "请上传人车合影");
                } else if (TextUtils.isEmpty(idCardFrontPath)) {
                    Utils.showToast(context, "请上传身份证正面");
                } else if (TextUtils.isEmpty(idCardBackPath)) {
                    Utils.showToast(context, "请上传身份证反面");
                } else {
                    submitCertification();
                }
                break;
        }
    }

    /**
     * The whole submit runs as one Rx chain: work happens on the io scheduler and results arrive
     * on the main thread. Each of the five paths is compressed to a file and each file is
     * uploaded. The strings the uploads emit are collected into one list. collect emits only after
     * the uploads complete, so uploadCertification is called a single time with all of them. A
     * failure in compression, upload or the final call ends in onError.
     */
    private void submitCertification() {
        showProgress("加载中...");
        Observable.just(drivingLicencePath, vehicleLicensePath, groupPhotoPath, idCardFrontPath, idCardBackPath)
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String s) {
                        return BitmapUtils.compressImageFile(s);
                    }
                })
                .flatMap(new Func1<File, Observable<String>>() {
                    @Override
                    public Observable<String> call(File file) {
                        return ServerApi2.uploadImage(context, file);
                    }
                })
                .collect(new Func0<ArrayList<String>>() {
                    @Override
                    public ArrayList<String> call() {
                        return new ArrayList<String>();
                    }
                }, new Action2<ArrayList<String>, String>() {
                    @Override
                    public void call(ArrayList<String> strings, String s) {
                        strings.add(s);
                    }
                })
                .flatMap(new Func1<ArrayList<String>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ArrayList<String> strings) {
                        return uploadCertification(strings);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only a true result closes the screen. uploadCertification emits only
                        // true; failures arrive through onError instead.
                        if (aBoolean) {
                            Utils.showToast(context, "提交成功!");
                            finish();
                        }
                    }

                    // onCompleted is not called after an error, so the progress dialog is
                    // dismissed here after a failed upload or submit.
                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        Utils.showToast(context, "提交失败，请重试");
                    }

                    @Override
                    public void onCompleted() {
                        // This runs after a successful onNext has already requested finish, so the
                        // progress dialog is removed as the screen closes.
                        dismissProgress();
                    }
                });

    }

    /**
     * Wraps the callback-based saveRideMessage call in an Observable so it can be chained after
     * the uploads. The form is read when the Observable is subscribed, not when the chain is
     * built. The full plate is the prefix plus the typed text: prefix P with typed 12345 sends
     * P12345. The list must hold at least five entries, because indexes 0 to 4 are read.
     */
    private Observable<Boolean> uploadCertification(final ArrayList<String> imgUrlList) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                subscriber.onStart();
                String name = ct_name.getText().toString();
                String driverId = ct_driver_id.getText().toString();
                String plateNumber = plateNumberPrefix + ct_plate_number.getText().toString();
                ServerApi2.saveRideMessage(userId, name, driverId, Utils.toInt(carTypeId), plateNumber, imgUrlList.get(0),
                        imgUrlList.get(1), imgUrlList.get(2), imgUrlList.get(3), imgUrlList.get(4), new HttpUtils.ResultCallback<ResultData>() {

                            @Override
                            public void onResult() {
                                super.onResult();
                            }

                            @Override
                            public void onError(okhttp3.Call call, String msg) {
                                super.onError(call, msg);
                                // The server's message is not passed on. The subscriber only
                                // learns that the call failed, and the user sees the generic
                                // failure toast.
                                subscriber.onError(new Exception());
                            }

                            @Override
                            public void onResponse(ResultData result) {
                                // Any response that reaches onResponse counts as success; the
                                // result body is not inspected.
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }
                        });
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here lets CameraProxy finish the album or camera crop and then call onSuccess
        // or onFail.
        cameraProxy.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onPhotoSourceSelected(String photoSource) {
        // "0" leads to the album crop and "1" to the camera crop; any other value does nothing.
        // Both build the same kind of output path in a BenBen folder on external storage and
        // create the folder on first use. For example, a pick at time 1000 ms writes
        // .../BenBen/1000.jpg.
        switch (photoSource) {
            //图库
            case "0":
                saveDirPath = Environment.getExternalStorageDirectory()
                        + "/BenBen";
                saveDir = new File(saveDirPath);
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                photoPath = saveDirPath + "/" + System.currentTimeMillis() + ".jpg";
                cameraProxy.getPhoto2AlbumCrop(photoPath);
                break;

            //拍照
            case "1":
                saveDirPath = Environment.getExternalStorageDirectory()
                        + "/BenBen";
                saveDir = new File(saveDirPath);
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                photoPath = saveDirPath + "/" + System.currentTimeMillis() + ".jpg";
                cameraProxy.getPhoto2CameraCrop(photoPath);
                break;
        }
    }

    @Override
    public void onSuccess(String result) {
        // Results that arrive before any image view was tapped are dropped, since there is no slot
        // to store them in.
        if (currentImageType == -1) return;
        switch (currentImageType) {
            case TYPE_DRIVING_LICENCE:
                // Each case dismisses the dialog that opened the pick, shows the decoded file and
                // keeps its path for the submit checks. Picking the same slot again replaces the
                // earlier path.
                headPortraitDialog.dismiss();
                iv_driving_licence.setImageBitmap(BitmapFactory.decodeFile(result));
                drivingLicencePath = result;
                break;
            case TYPE_VEHICLE_LICENSE:
                headPortraitDialog.dismiss();
                iv_vehicle_license.setImageBitmap(BitmapFactory.decodeFile(result));
                vehicleLicensePath = result;
                break;
            case TYPE_GROUP_PHOTO:
                headPortraitDialog.dismiss();
                iv_group_photo.setImageBitmap(BitmapFactory.decodeFile(result));
                groupPhotoPath = result;
                break;
            case TYPE_ID_CARD_1:
                headPortraitDialog.dismiss();
                iv_idCard_1.setImageBitmap(BitmapFactory.decodeFile(result));
                idCardFrontPath = result;
                break;
            case TYPE_ID_CARD_2:
                headPortraitDialog.dismiss();
                iv_idCard_2.setImageBitmap(BitmapFactory.decodeFile(result));
                idCardBackPath = result;
                break;
        }
    }

    /**
     * A failed pick leaves the slot's earlier path and image unchanged.
     */
    @Override
    public void onFail(String errMsg) {

    }

}
