/*
 * Collects three photos, each taken with the camera or picked from the gallery, into the slots
 * idcardFile, idcardFile2 and drivingFile, then uploads them together with the image whose path
 * arrives in the launching intent. A tap on a slot opens a pick dialog that stores the file name
 * and request code in fields. The permission check, or the EasyPermissions callback, then starts
 * the camera or gallery, and onActivityResult routes the result by request code into
 * compressAndShow. compressAndShow compresses the image with Luban, fills the slot and enables the
 * next button only while all three slots hold files. uploadImages sends one multipart POST, and on
 * success it deletes the local images and closes this screen.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.UserInfo;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.dalribex.ycx.utils.SignUtil;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.ImagePicker;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.net.GETParams;
import com.garsanex.utils.MapUtil;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class AuthenticationAutoActivity extends BaseActivity {
    /**
     * Every uploaded part is labelled image/png, whatever format the files are stored in.
     */
    private static final MediaType IMAGE_TYPE = MediaType.parse("image/png");

    @BindView(R.id.iv_upload_idcard)
    SimpleDraweeView ivUploadIdcard;
    @BindView(R.id.idcard_masking)
    View idcardMasking;
    @BindView(R.id.idcard_remainer)
    TextView idcardRemainer;

    @BindView(R.id.iv_upload_driving)
    SimpleDraweeView ivUploadDriving;
    @BindView(R.id.driving_masking)
    View drivingMasking;
    @BindView(R.id.driving_remainer)
    TextView drivingRemainer;
    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.iv_upload_idcard2)
    SimpleDraweeView ivUploadIdcard2;
    @BindView(R.id.idcard_masking2)
    View idcardMasking2;
    @BindView(R.id.idcard_remainer2)
    TextView idcardRemainer2;
    @BindView(R.id.ll_authentication_text)
    LinearLayout llText;

    /**
     * Request code of the pending camera or gallery launch: 2001 to 2003 for the camera and 2004
     * to 2006 for the gallery, one pair per slot. It is stored here because the permission
     * callback can start the launch later.
     */
    private int requestCode;
    /**
     * Camera output name under external storage, set only when the camera is chosen and read by
     * openCamera.
     */
    private String fileName = "";
    /**
     * Compressed results from compressAndShow, one per slot; the upload is allowed only when all
     * three are non-null.
     */
    private File idcardFile;
    private File idcardFile2;
    private File drivingFile;
    /**
     * Fourth upload file, built from the filePath extra in initView.
     */
    private File imageFile;
    /**
     * Written on the OkHttp callback thread and read in the UI runnables that follow.
     */
    private JSONObject responseJson;
    private String turnTag;
    private UserInfo userInfo;
    /**
     * Shared between the delayed show runnable and the completion handlers: it is set to false
     * when the upload ends within one second, so the dialog is never shown.
     */
    private boolean showLoading = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_authentication_auto);
        ButterKnife.bind(this);
        initToolbar("");
        // The launching intent must carry an extras bundle; filePath in particular must be
        // present, because new File(null) throws.
        turnTag = getIntent().getExtras().getString("turnTag");
        userInfo = getIntent().getExtras().getParcelable("userInfo");
        String path = getIntent().getExtras().getString("filePath");
        // The incoming path is also saved under the preference key "img".
        SharedPreferencesUtils.put(this, "img", path);
        imageFile = new File(path);
        initListeners();
    }

    private OkHttpClient httpClient;

    @Override
    protected void initData() {
        try {
            // Connect, write and read each allow up to 100 seconds, which leaves room for a slow
            // upload of four images.
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(100L, TimeUnit.SECONDS)
                    .writeTimeout(100L, TimeUnit.SECONDS)
                    .readTimeout(100L, TimeUnit.SECONDS)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first, so the base class also sees every click before it is
        // dispatched here.
        switch (v.getId()) {
            case R.id.ll_image_back:
                //返回键
                ActivityManager2.getInstance().finishActivity(this);
                break;
            case R.id.iv_upload_idcard:
            case R.id.idcard_masking:
                // Each slot passes its camera file name, camera request code and gallery request
                // code; the image and its overlay mask open the same dialog.
                showPickDialog("img1.jpg", 2001, 2004);
                break;
            case R.id.iv_upload_idcard2:
            case R.id.idcard_masking2:
                showPickDialog("img2.jpg", 2002, 2005);
                break;
            case R.id.iv_upload_driving:
            case R.id.driving_masking:
                showPickDialog("img3.jpg", 2003, 2006);
                break;
            case R.id.btn_next:
                // Second guard besides the button's clickable state, so the upload never starts
                // with an empty slot.
                if (idcardFile == null || idcardFile2 == null || drivingFile == null) {
                    ToastUtils.show(this, getString(R.string.select_again));
                } else {
                    uploadImages();
                }
                break;
            case R.id.tv_right: //跳过
                openPage(MainActivity.class);
                // Skipping opens MainActivity and then closes every open instance of this screen.
                ActivityManager2.getInstance().finishActivityByClass(AuthenticationAutoActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * @param fileName          拍照保存的文件名
     * @param cameraRequestCode 相机处理事件
     */
    public void showPickDialog(final String fileName, final int cameraRequestCode, final int galleryRequestCode) {
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");

        String[] mStringItems = new String[titles.size()];
        // Item positions are fixed: 0 goes to the camera and 1 to the gallery, as handled in the
        // click listener below.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, titles.toArray(mStringItems), null);
        dialog.title("\u8bf7\u9009\u62e9\u4e0a\u4f20\u65b9\u5f0f").titleBgColor(getResources().getColor(R.color.white)).titleTextColor(getResources().getColor(R.color.color_text_content)).itemTextColor(getResources().getColor(R.color.color_text_important)).lvBgColor(getResources().getColor(R.color.white)).cancelTextColor(getResources().getColor(R.color.color_text_important)).itemTextSize(16F).layoutAnimation((LayoutAnimationController) null).cancelText("").show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The file name and request code are saved in fields before the permission
                        // check, because openCamera may run later from onPermissionsGranted and
                        // reads them from there.
                        AuthenticationAutoActivity.this.fileName = fileName;
                        AuthenticationAutoActivity.this.requestCode = cameraRequestCode;
                        AuthenticationAutoActivity.this.checkCameraPermission();
                        dialog.dismiss();
                        break;
                    case 1:
                        // The gallery path leaves fileName unchanged, because its result path
                        // comes from the returned intent instead.
                        AuthenticationAutoActivity.this.requestCode = galleryRequestCode;
                        AuthenticationAutoActivity.this.checkStoragePermission();
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @TargetApi(16)
    private void checkCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        // With permission already granted the camera opens at once; otherwise EasyPermissions
        // asks, and code 0 sends the answer to onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, perms)) {
            openCamera();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera_permission),
                    0, perms);
        }
    }

    @TargetApi(16)
    private void checkStoragePermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both read and write storage are required; request code 1 ties the answer back to
        // openGallery.
        if (EasyPermissions.hasPermissions(this, perms)) {
            openGallery();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.request_storage_permission),
                    1, perms);
        }
    }

    private void openCamera() {
        // Any earlier file of the same name is removed first, so the existence check in
        // onActivityResult only finds a photo written by this capture.
        deleteRecursively(new File(Environment.getExternalStorageDirectory(), fileName));
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //大于等于版本24（安卓7.0）的场合
            Uri uriForFile = FileProvider.getUriForFile(this, "com.dalribex.ycx.fileprovider", new File(
                    Environment.getExternalStorageDirectory(), fileName));
            camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        } else {
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // The stored requestCode (2001 to 2003) is what onActivityResult uses to find the slot.
        startActivityForResult(camera, requestCode);
    }

    private void openGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Returns a content URI in the result intent, resolved later by ImagePicker.getPath.
        startActivityForResult(gallery, requestCode);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The codes match those passed to requestPermissions: 0 comes from checkCameraPermission
        // and 1 from checkStoragePermission.
        switch (requestCode) {
            case 0: // Camera
                openCamera();
                break;
            case 1: // Storage
                openGallery();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial leads to the settings dialog only when showSettingsDialog finds a permanent
        // denial; otherwise nothing happens.
        switch (requestCode) {
            case 0:
                showSettingsDialog(perms, getString(R.string.request_camera_permission));
                break;
            case 1:
                showSettingsDialog(perms, getString(R.string.request_storage_permission));
                break;
            default:
                break;
        }
    }

    /**
     * 打开权限
     */
    public void showSettingsDialog(List<String> perms, String rationale) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only when at least one permission was denied with "never ask again", since the
            // runtime prompt can no longer appear; the dialog points the user to the app settings.
            new AppSettingsDialog.Builder(this, rationale)
                    .setTitle("")
                    .setPositiveButton("")
                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing.
                        }
                    })
                    .build().show();
        }
    }

    private void uploadImages() {
        // Start time for the one-second rule that decides whether the loading dialog is shown.
        final long startTime = System.currentTimeMillis();
        // Worked timing: if the response handler runs at 400 ms it sets showLoading to false, and
        // this runnable, firing at 1000 ms, shows nothing. If it runs at 2500 ms, the dialog was
        // shown at 1000 ms and is dismissed then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //execute the task
                if (showLoading) {
                    LoadingDialog.getInstance().show(AuthenticationAutoActivity.this);
                }
            }
        }, 1000);
        // The request is built on a plain thread, and the network call itself is then queued on
        // OkHttp's own threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<>();
                files.add(AuthenticationAutoActivity.this.idcardFile);
                files.add(AuthenticationAutoActivity.this.idcardFile2);
                files.add(AuthenticationAutoActivity.this.drivingFile);
                files.add(imageFile);
                // userId and token are formatted into one string and signed; data and sign travel
                // as query parameters, while the images go in the body.
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", ServerApi.USER_ID);
                map.put("token", ServerApi.TOKEN);
                String data = MapUtil.format(map);
                String sign = SignUtil.dataDealWith(data);
                String url = ServerApi.returnUrl(ServerApi.Api.AUTO_CHECK,
                        new GETParams().put("partner", "")
                                .put("data", data)
                                .put("sign", sign));

                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                // Parts are added in list order, with the same field name and filename for every
                // file, so the body carries the four images in the fixed sequence idcardFile,
                // idcardFile2, drivingFile, imageFile.
                for (File file : files) {
                    builder.addFormDataPart("file", //name
                            "file", //filename
                            RequestBody.create(IMAGE_TYPE, file));
                }

                MultipartBody requestBody = builder.build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();

                // enqueue delivers onFailure and onResponse on an OkHttp background thread, which
                // is why every view change below goes through runOnUiThread.
                AuthenticationAutoActivity.this.httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        LogUtils.d("failed---->" + e.getMessage() + "xxx" + e.toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(AuthenticationAutoActivity.this, "");
                                btnNext.setText("");
                                btnNext.setClickable(true);
                                // The same elapsed-time check appears in each completion path:
                                // under one second it suppresses the pending show, and later it
                                // dismisses the dialog that is already up.
                                if (System.currentTimeMillis() - startTime < 1000) {
                                    showLoading = false;
                                } else {
                                    LoadingDialog.getInstance().dismiss(AuthenticationAutoActivity.this);
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // Reading the body or parsing the JSON can throw; both exceptions land
                            // in the catch below, which only settles the loading dialog.
                            responseJson = new JSONObject(response.body().string());
                            LogUtils.d("response------>" + responseJson.toString() + "xxx");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (System.currentTimeMillis() - startTime < 1000) {
                                        showLoading = false;
                                    } else {
                                        LoadingDialog.getInstance().dismiss(AuthenticationAutoActivity.this);
                                    }
                                    ToastUtils.show(AuthenticationAutoActivity.this, responseJson.optString("message"));
                                }
                            });
                            // A missing errcode defaults to 0, so a reply without that field takes
                            // the success path.
                            int ret = responseJson.optInt("errcode", 0);
                            if (ret == 0) {
                                LogUtils.d("response------>ret==0");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posts an event so that subscribers elsewhere learn the
                                        // upload succeeded before this screen closes.
                                        EventBus.getDefault().post(new MessageEvent("userInfoActivity_ID_Card", "1"));
                                        // Removes the compressed copies first; these fields are
                                        // non-null here because the upload starts only with all
                                        // three slots filled.
                                        deleteRecursively(idcardFile);
                                        deleteRecursively(idcardFile2);
                                        deleteRecursively(drivingFile);
                                        // These locals shadow the fields and point at the camera
                                        // output files under external storage, which are removed
                                        // as well.
                                        File idcardFile = new File(Environment.getExternalStorageDirectory(), "img1.jpg");
                                        File idcardFile2 = new File(Environment.getExternalStorageDirectory(), "img2.jpg");
                                        File drivingFile = new File(Environment.getExternalStorageDirectory(), "img3.jpg");
                                        deleteRecursively(idcardFile);
                                        deleteRecursively(idcardFile2);
                                        deleteRecursively(drivingFile);
                                        // Both branches close AuthenticationNewActivity and this
                                        // screen; only when turnTag is "RegisterActivity" is
                                        // MainActivity opened first.
                                        if ("RegisterActivity".equals(turnTag)) {
                                            openPage(MainActivity.class);
                                            ActivityManager2.getInstance().finishActivityByClass(AuthenticationNewActivity.class);
                                            ActivityManager2.getInstance().finishActivityByClass(AuthenticationAutoActivity.class);
                                        } else {
                                            ActivityManager2.getInstance().finishActivityByClass(AuthenticationNewActivity.class);
                                            ActivityManager2.getInstance().finishActivityByClass(AuthenticationAutoActivity.class);
                                        }
                                    }
                                });

                            } else {
                                LogUtils.d("response------>ret!=0");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        btnNext.setText("");
                                        btnNext.setClickable(true);
                                        ToastUtils.show(AuthenticationAutoActivity.this, responseJson.optString("message"));
                                    }
                                });
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (System.currentTimeMillis() - startTime < 1000) {
                                        showLoading = false;
                                    } else {
                                        LoadingDialog.getInstance().dismiss(AuthenticationAutoActivity.this);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The argument must not be null, since exists() is called on it straight away; a path that
     * does not exist is ignored.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {//判断是否文件
                fileOrDirectory.delete();//删除文件
            } else if (fileOrDirectory.isDirectory()) {//否则如果它是一个目录
                // Children go first because File.delete does not remove a non-empty directory, so
                // the delete below runs only after the directory is empty.
                File[] files = fileOrDirectory.listFiles();//声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {//遍历目录下所有的文件
                    deleteRecursively(files[i]);//把每个文件用这个方法进行迭代
                }
            }
            fileOrDirectory.delete();//删除文件夹
        }
    }

    private void initListeners() {
        ivUploadIdcard.setOnClickListener(this);
        idcardMasking.setOnClickListener(this);
        ivUploadDriving.setOnClickListener(this);
        drivingMasking.setOnClickListener(this);
        ivUploadIdcard2.setOnClickListener(this);
        idcardMasking2.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // The button starts disabled and grey; compressAndShow enables it once all three slots are
        // filled.
        btnNext.setClickable(false);
        btnNext.setBackgroundResource(R.color.btn_background);
    }

    @Override
    @TargetApi(19)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed launch is ignored entirely, so the slot keeps its earlier image.
        if (resultCode == Activity.RESULT_OK) {
            // Gallery results (2004 to 2006) need the returned intent to resolve a path. Each code
            // maps to its file name, views and slot index 0, 1 or 2.
            if (data != null) {
                switch (requestCode) {
                    case 2004:
                        String path = ImagePicker.getPath(AuthenticationAutoActivity.this, data);
                        compressAndShow(path, "img1.jpg", ivUploadIdcard, idcardMasking, idcardRemainer, 0);
                        break;
                    case 2005:
                        String path2 = ImagePicker.getPath(AuthenticationAutoActivity.this, data);
                        compressAndShow(path2, "img2.jpg", ivUploadIdcard2, idcardMasking2, idcardRemainer2, 1);
                        break;
                    case 2006:
                        String path3 = ImagePicker.getPath(AuthenticationAutoActivity.this, data);
                        compressAndShow(path3, "img3.jpg", ivUploadDriving, drivingMasking, drivingRemainer, 2);
                        break;
                    default:
                        break;
                }
            }
            // Camera results (2001 to 2003) are handled even with null data, because the photo was
            // written to the fixed path given as EXTRA_OUTPUT. The result is used only when that
            // file exists.
            switch (requestCode) {
                case 2001:
                    File idcardFile = new File(Environment.getExternalStorageDirectory(), "img1.jpg");
                    if (idcardFile.exists()) {
                        compressAndShow(idcardFile.getPath(), "img1.jpg", ivUploadIdcard, idcardMasking, idcardRemainer, 0);
                    }
                    break;
                case 2002: {
                    File idcardFile2 = new File(Environment.getExternalStorageDirectory(), "img2.jpg");
                    if (idcardFile2.exists()) {
                        compressAndShow(idcardFile2.getPath(), "img2.jpg", ivUploadIdcard2, idcardMasking2, idcardRemainer2, 1);
                    }
                }
                break;
                case 2003: {
                    File drivingFile = new File(Environment.getExternalStorageDirectory(), "img3.jpg");
                    if (drivingFile.exists()) {
                        compressAndShow(drivingFile.getPath(), "img3.jpg", ivUploadDriving, drivingMasking, drivingRemainer, 2);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    private void compressAndShow(final String path, final String fileName, final ImageView imageView, final View view, final TextView remainer, final int index) {
        // Luban compresses on the io scheduler, and the result is delivered on the main thread so
        // that the views can be updated in the subscriber.
        Luban.get(this)
                .load(new File(path))
                .putGear(3)
                .launch()
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                    // Errors are logged and then turned into an empty stream, so the subscriber
                    // never runs and the slot, image and button keep their previous state.
                    @Override
                    public Observable<? extends File> call(Throwable throwable) {
                        return Observable.empty();
                    }
                })
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // The index selects the slot field: 0 is idcardFile, 1 is idcardFile2 and
                        // 2 is drivingFile; any other value fills no slot.
                        switch (index) {
                            case 0:
                                idcardFile = file;
                                break;
                            case 1:
                                idcardFile2 = file;
                                break;
                            case 2:
                                drivingFile = file;
                                break;
                            default:
                                break;
                        }
                        // The size is logged in whole kilobytes, for example 153600 bytes gives
                        // 150.
                        LogUtils.i("----file -- size>" + file.length() / 1024 + "");
                        // The compressed file is decoded at full size with default options and
                        // shown in the slot's image view.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), new BitmapFactory.Options());
                        imageView.setImageBitmap(bitmap);
                        // The mask and the re-upload text are shown once the slot holds a file.
                        view.setVisibility(View.VISIBLE);
                        remainer.setText(R.string.str_uploadagin);
                        remainer.setTextColor(AuthenticationAutoActivity.this.getResources().getColor(R.color.white));
                        // The enabled state is recomputed after every slot update, so the button
                        // turns blue only when all three slots are non-null.
                        if (idcardFile != null && idcardFile2 != null && drivingFile != null) {
                            btnNext.setClickable(true);
                            btnNext.setBackgroundResource(R.color.master_color);
                        } else {
                            btnNext.setClickable(false);
                            btnNext.setBackgroundResource(R.color.btn_background);
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down through ActivityManager2, and the event is consumed so the
        // default handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityManager2.getInstance().finishActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
