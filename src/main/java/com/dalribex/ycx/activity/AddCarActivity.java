/*
 * Registers a vehicle. The user enters a plate number, picks a vehicle type on another screen and
 * supplies four photos, each from the camera or the gallery. Each photo goes through a choice
 * dialog, a runtime permission check and an activity result, and is then compressed into one of
 * four fields that gate submitting. Submitting signs the form parameters into the URL and posts
 * the four files as one multipart request from a background thread. On success the photo files are
 * deleted and the screen closes. With tag "list" the form is prefilled and the request also
 * carries vehId.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.utils.SignUtil;
import com.garsanex.dependencieslib.net.GETParams;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.ImagePicker;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.MapUtil;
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

public class AddCarActivity extends BaseActivity {
    @BindView(R.id.ll_image_back)
    LinearLayout llImageBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.rl_car_type)
    LinearLayout rlCarType;
    @BindView(R.id.et_addcar_number)
    EditText etAddcarNumber;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.pic_left1)
    SimpleDraweeView picLeft1;
    @BindView(R.id.masking_left1)
    View maskingLeft1;
    @BindView(R.id.reminder_left1)
    TextView reminderLeft1;
    @BindView(R.id.pic_right1)
    SimpleDraweeView picRight1;
    @BindView(R.id.masking_right1)
    View maskingRight1;
    @BindView(R.id.reminder_right1)
    TextView reminderRight1;
    @BindView(R.id.pic_left2)
    SimpleDraweeView picLeft2;
    @BindView(R.id.masking_left2)
    View maskingLeft2;
    @BindView(R.id.reminder_left2)
    TextView reminderLeft2;
    @BindView(R.id.pic_right2)
    SimpleDraweeView picRight2;
    @BindView(R.id.masking_right2)
    View maskingRight2;
    @BindView(R.id.reminder_right2)
    TextView reminderRight2;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason; //拒绝原因
    @BindView(R.id.tv_refual_reason)
    TextView tvRefualReason;  //拒绝原因
    /**
     * Name of the file under external storage that the camera writes to. The dialog sets it just
     * before openCamera reads it.
     */
    private String photoName = "";
    /**
     * Compressed photos written by loadPhoto, one per slot. Both the submit check and the button
     * state require all four to be non-null.
     */
    private File photoLeft1;
    private File photoRight1;
    private File photoLeft2;
    private File photoRight2;
    /**
     * Read from the plate field on submit, or from the "vehNo" extra when the screen opens in list
     * mode.
     */
    private String vehNo; //车牌号
    /**
     * Activity-result code for the pending photo pick, set by the dialog. Camera codes are 2000 to
     * 2003 and gallery codes are 2004 to 2007.
     */
    private int requestCode;
    /**
     * Vehicle type id sent to the server. It comes from the "companyVehtypeId" extra or from the
     * type picker's result.
     */
    private String companyVehtypeId;
    private final static MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private OkHttpClient okHttpClient;
    /**
     * Last parsed server reply. It is written on the network callback thread and read inside the
     * UI runnables posted from there.
     */
    private JSONObject response;
    private String vehId;
    /**
     * Opening mode from the intent. The value "list" turns on prefilling and sending vehId.
     */
    private String tag;
    /**
     * Reused list of files for the multipart body, cleared and refilled on each submit.
     */
    List<File> uploadFiles = new ArrayList<>();
    /**
     * Starts true. It is set to false when a request finishes within a second, so the delayed
     * loading dialog is never shown.
     */
    private boolean showLoading = true;


    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        // setListeners runs after binding because it needs those fields non-null.
        setContentView(R.layout.activity_addcar);
        ButterKnife.bind(this);
        initToolbar(getResources().getString(R.string.addcar));
        setListeners();
        // Requires the launching intent to carry extras and a non-null "tag". Otherwise these
        // calls throw a NullPointerException.
        vehId = getIntent().getExtras().getString("vehId");
        tag = (String) getIntent().getExtras().get("tag");
        if (tag.equals("list")) {
            String reason = (String) getIntent().getExtras().get("reason");
            String carName = (String) getIntent().getExtras().get("carName");
            vehNo =(String) getIntent().getExtras().get("vehNo");
            companyVehtypeId = (String) getIntent().getExtras().get("companyVehtypeId");
            // Prefills only when the intent carries both a refusal reason and a non-empty car
            // name. Otherwise the refusal row keeps its layout visibility.
            if(reason != null && !TextUtils.isEmpty(carName)){
                tvRefualReason.setText(reason);
                tv_type.setText(carName);
                etAddcarNumber.setText(vehNo);
                llRefuseReason.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The activity itself is the click listener, and onClick dispatches on the view id.
     */
    private void setListeners() {
        picLeft1.setOnClickListener(this);
        picRight1.setOnClickListener(this);
        picLeft2.setOnClickListener(this);
        picRight2.setOnClickListener(this);
        rlCarType.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        try {
            // Connect, write and read timeouts are each 100 seconds, well above OkHttp's 10-second
            // defaults. This client is used only for the vehicle upload.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .writeTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Checks run in order: plate, then vehicle type, then all four photos. The first
            // failure shows a toast and nothing is sent.
            case R.id.btn_next: //下一步
                vehNo = etAddcarNumber.getText().toString().trim();
                if (null == vehNo || TextUtils.isEmpty(vehNo)) {
                    ToastUtils.show(this, getResources().getString(R.string.str_carnumber));
                } else if (tv_type.getText().toString().trim() == null || TextUtils.isEmpty(tv_type.getText().toString().trim())) {
                    ToastUtils.show(this, getResources().getString(R.string.choose_cartype));

                } else {
                    if (photoLeft1 == null || photoRight1 == null || photoLeft2 == null || photoRight2 == null) {
                        ToastUtils.show(this, getString(R.string.select_again)); //请添加所有照片
                    } else {
                        uploadCarInfo();
                    }

                }

                break;
            // Opens the type picker with request code 1500. Its CAR_TYPE and CARTYPE_ID extras are
            // read back in onActivityResult.
            case R.id.rl_car_type: //选择车型
                Bundle bundle = new Bundle();
                bundle.putString("Rent_Type", "rent");
                openPageForResultWithExtras(ChooseCarTypeActivity.class, bundle, 1500);
                break;
            // Each slot passes its camera file name, its camera request code and its gallery
            // request code. For example, the first left slot uses img1.jpg, 2001 and 2004.
            case R.id.pic_left1:
                showImageSourceDialog("img1.jpg", 2001, 2004);
                break;
            case R.id.pic_right1:
                showImageSourceDialog("img2.jpg", 2002, 2005);
                break;

            case R.id.pic_left2:
                showImageSourceDialog("img3.jpg", 2003, 2006);
                break;

            case R.id.pic_right2:
                // The fourth slot's camera code is 2000, which onActivityResult maps back to
                // img4.jpg and picRight2.
                showImageSourceDialog("img4.jpg", 2000, 2007);
                break;
            case R.id.ll_image_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Submits the form. It disables the button, schedules the loading dialog, then builds and
     * enqueues the request on a new thread. Every callback posts to the UI thread before touching
     * views.
     */
    private void uploadCarInfo() {
        final long startTime = System.currentTimeMillis();
        // The button stays unclickable until a failure, a non-zero errcode or an unreadable reply
        // re-enables it. On success the screen is finished instead.
        btnNext.setClickable(false);
        // The Handler is created on the UI thread from onClick, and the dialog appears only if the
        // request is still running after 1000 ms. For example, a reply at 400 ms sets showLoading
        // to false, so this runnable shows nothing. A reply at 1500 ms finds the dialog already
        // shown and dismisses it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showLoading) {
                    LoadingDialog.getInstance().show(AddCarActivity.this);
                }
            }
        }, 1000);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Parts are added in the order right1, left1, left2, right2. Each has the field
                // name and file name "file", so only their position tells them apart.
                uploadFiles.clear();
                uploadFiles.add(photoRight1);
                uploadFiles.add(photoLeft1);
                uploadFiles.add(photoLeft2);
                uploadFiles.add(photoRight2);
                // MapUtil flattens these parameters and SignUtil signs the result. Both go into
                // the URL as the data and sign query values, while the files go in the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("userId", ServerApi.USER_ID);
                params.put("token", ServerApi.TOKEN);
                params.put("vehNo", vehNo);
                params.put("companyVehtypeId", companyVehtypeId);
                // vehId is added only in list mode. This is the one difference between this
                // request and a new registration.
                if(tag.equals("list")){
                    params.put("vehId",vehId);
                }
                String data = MapUtil.mapToString(params);
                String sign = SignUtil.dataDealWith(data);
                String url = ServerApi.returnUrl(ServerApi.Api.OWENER_CHECK,
                        new GETParams()
                                .put("partner","1000001")
                                .put("data", data)
                                .put("sign", sign));
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                for (File file : uploadFiles) {
                    builder.addFormDataPart("file", "file", RequestBody.create(MEDIA_TYPE_PNG, file));
                }

                MultipartBody body = builder.build();
                final Request request = new Request.Builder().url(url).post(body).build();
                // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks below
                // run off the UI thread.
                okHttpClient.newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, final IOException e) {
                        LogUtils.debug("failed---->" + e.getMessage() + "xxx" + e.toString());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the message of a reply stored by an earlier submit, if
                                // there is one. On a first attempt response is null and no toast
                                // appears.
                                if (response != null) {
                                    ToastUtils.show(AddCarActivity.this, response.optString("message"));
                                }
                                // Relabels the button for a retry and makes it clickable again.
                                btnNext.setText("重新提交");
                                btnNext.setClickable(true);
                                if(System.currentTimeMillis() - startTime < 1000){
                                    showLoading = false;
                                }else {
                                    LoadingDialog.getInstance().dismiss(AddCarActivity.this);
                                }
                            }
                        });
                    }


                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The body can be read only once, and string() consumes it. A read or
                            // parse failure falls through to the catch below.
                            AddCarActivity.this.response = new JSONObject(response.body().string());
                            LogUtils.debug("response------>" + AddCarActivity.this.response.toString() + "xxx");
                            AddCarActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(System.currentTimeMillis() - startTime < 1000){
                                        showLoading = false;
                                    }else {
                                        LoadingDialog.getInstance().dismiss(AddCarActivity.this);
                                    }

                                    ToastUtils.show(AddCarActivity.this, AddCarActivity.this.response.optString("message"));
                                }
                            });
                            // An absent errcode defaults to 0 and so counts as success.
                            if (AddCarActivity.this.response.optInt("errcode", 0) == 0) {
                                LogUtils.debug("response------>ret==0");
                                // 接口返回ret=0，数据发送成功
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Removes the compressed uploads and the four camera files
                                        // under external storage. It then closes the screen
                                        // through ActivityManager2.
                                        deleteFile(photoLeft1);
                                        deleteFile(photoRight1);
                                        deleteFile(photoLeft2);
                                        deleteFile(photoRight2);
                                        File file1 = new File(Environment.getExternalStorageDirectory(), "img1.jpg");
                                        File file2 = new File(Environment.getExternalStorageDirectory(), "img2.jpg");
                                        File file3 = new File(Environment.getExternalStorageDirectory(), "img3.jpg");
                                        File file4 = new File(Environment.getExternalStorageDirectory(), "img4.jpg");
                                        deleteFile(file1);
                                        deleteFile(file2);
                                        deleteFile(file3);
                                        deleteFile(file4);
                                        ActivityManager2.getInstance().finishActivity(AddCarActivity.this);

                                    }
                                });
                            } else {
                                // 接口返回ret!=0，数据发送失败
                                LogUtils.debug("response------>ret!=0");
                                runOnUiThread(new Runnable() { //重置掉按钮状态
                                    @Override
                                    public void run() {
                                        btnNext.setText("重新提交");
                                        btnNext.setClickable(true);
                                        // The message is toasted here as well as in the runnable
                                        // posted above.
                                        ToastUtils.show(AddCarActivity.this, AddCarActivity.this.response.optString("message"));

                                    }
                                });
                            }
                        } catch (JSONException | IOException e) {
                            // If the body cannot be read or parsed, the loading state is
                            // cleared and the button is made clickable again.
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    btnNext.setClickable(true);
                                    if(System.currentTimeMillis() - startTime < 1000){
                                        showLoading = false;
                                    }else {
                                        LoadingDialog.getInstance().dismiss(AddCarActivity.this);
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
     * Builds a two-item action sheet. Item 0 leads to the camera with requestCode2 and the given
     * file name, and item 1 leads to the gallery with requestCode4. The choice is stored in fields
     * because openCamera and openGallery may run later, from the permission callback.
     */
    public void showImageSourceDialog(String photoName, int requestCode2, int requestCode4) {

        List<String> stringEntities = new ArrayList<>();
        stringEntities.add("拍照");
        stringEntities.add("相册");
        // The array is sized to the list so that toArray fills it directly.
        String[] titles = new String[stringEntities.size()];

        final ActionSheetDialog dialog = new ActionSheetDialog(AddCarActivity.this, stringEntities.toArray(titles), null);
        dialog.title("请选择上传方式").titleBgColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.color_text_content)).itemTextColor(getResources().getColor(R.color.color_text_important))
                .lvBgColor(getResources().getColor(R.color.white)).cancelTextColor(getResources().getColor(R.color.color_text_important))
                .itemTextSize(16f).layoutAnimation((LayoutAnimationController) null).cancelText("取消")
                .show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        AddCarActivity.this.photoName = photoName;
                        AddCarActivity.this.requestCode = requestCode2;
                        requestCameraPermission();
                        dialog.dismiss();
                        break;
                    case 1:
                        // Gallery picks leave photoName unchanged, since the image path comes from
                        // the returned intent.
                        AddCarActivity.this.requestCode = requestCode4;
                        requestStoragePermission();
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Permission codes are 0 for the camera and 1 for storage, matching requestCameraPermission
     * and requestStoragePermission. The activity-result code to use is already in the requestCode
     * field, not in this parameter.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        switch (requestCode) {
            case 0:
                openCamera();
                break;
            case 1:
                openGallery();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        switch (requestCode) {
            case 0:
                showPermissionSettingsDialog(list, getString(R.string.request_camera_permission));
                break;
            case 1:
                showPermissionSettingsDialog(list, getString(R.string.request_storage_permission));
                break;
            default:
                break;
        }
    }

    /**
     * The settings dialog appears only after a permanent denial. An ordinary denial does nothing
     * more, and the user can tap the slot again.
     */
    public void showPermissionSettingsDialog(List<String> list, String rationale) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this, rationale)
                    .setTitle("权限请求")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .build().show();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestStoragePermission() {
        // Read and write storage are requested together under permission code 1.
        String[] list = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, list)) {
            openGallery();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.request_storage_permission), 1, list);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestCameraPermission() {
        String[] list = new String[]{Manifest.permission.CAMERA};
        // When the permission is already granted, the camera opens at once without going through
        // the permission callback.
        if (EasyPermissions.hasPermissions(this, list)) {
            openCamera();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.request_camera_permission), 0, list);
        }
    }

    private void openCamera() {
        // Deleting the old file first means the existence check in onActivityResult succeeds only
        // if the camera writes a new file.
        deleteFile(new File(Environment.getExternalStorageDirectory(), this.photoName));
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), this.photoName));
        if (Build.VERSION.SDK_INT >= 24) {

            photoUri = FileProvider.getUriForFile(this,
                    "com.dalribex.ycx.fileprovider",
                    new File(Environment.getExternalStorageDirectory(), this.photoName));
            //Android 7.0 及以上通过 FileProvider 提供 Uri，并授予相机应用读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // "output" is the value of MediaStore.EXTRA_OUTPUT, which tells the camera where to
            // write the full-size image.
            intent.putExtra("output", photoUri);
        } else {
            intent.putExtra("output", photoUri);
        }
        // Uses the camera code chosen in the dialog, for example 2001 for img1.jpg.
        startActivityForResult(intent, this.requestCode);
    }

    private void openGallery() {
        // The result comes back with one of the codes 2004 to 2007 and the picked image's Uri in
        // its data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, this.requestCode);
    }

    /**
     * Deletes a file, or a directory tree depth-first so that each directory is empty before its
     * own delete. A path that does not exist is ignored.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled camera or picker leaves every slot as
        // it was.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // Gallery codes and the type picker both need the returned intent, so this switch
                // runs only when data is non-null.
                switch (requestCode) {

                    case 2004:
                        // ImagePicker resolves the returned Uri to a file path before compression.
                        // The last argument, 0 to 3, selects which photo field receives the
                        // result.
                        loadPhoto(ImagePicker.getImagePath(this, data), "img1.jpg", picLeft1, maskingLeft1, reminderLeft1, 0);
                        break;
                    case 2005:
                        loadPhoto(ImagePicker.getImagePath(this, data), "img2.jpg", picRight1, maskingRight1, reminderRight1, 1);
                        break;
                    case 2006:
                        loadPhoto(ImagePicker.getImagePath(this, data), "img3.jpg", picLeft2, maskingLeft2, reminderLeft2, 2);
                        break;
                    case 2007:
                        loadPhoto(ImagePicker.getImagePath(this, data), "img4.jpg", picRight2, maskingRight2, reminderRight2, 3);
                        break;
                    case 1500:
                        if (data != null) {
                            String carType = data.getStringExtra("CAR_TYPE");
                            companyVehtypeId = data.getStringExtra("CARTYPE_ID");
                            tv_type.setText(carType);
                        }
                        break;
                    default:
                        break;
                }
            }
            // Camera results are checked whether or not data is null, since a camera given an
            // output Uri may return no intent. These codes do not overlap the first switch, so at
            // most one branch acts.
            switch (requestCode) {

                case 2000:
                    File file4 = new File(Environment.getExternalStorageDirectory(), "img4.jpg");
                    // A missing file means the camera wrote nothing, so the slot keeps its
                    // previous state.
                    if (file4.exists()) {
                        loadPhoto(file4.getPath(), "img4.jpg", picRight2, maskingRight2, reminderRight2, 3);
                    }
                    break;
                case 2001:
                    File file1 = new File(Environment.getExternalStorageDirectory(), "img1.jpg");
                    if (file1.exists()) {
                        loadPhoto(file1.getPath(), "img1.jpg", picLeft1, maskingLeft1, reminderLeft1, 0);
                    }
                    break;
                case 2002:
                    File file2 = new File(Environment.getExternalStorageDirectory(), "img2.jpg");
                    if (file2.exists()) {
                        loadPhoto(file2.getPath(), "img2.jpg", picRight1, maskingRight1, reminderRight1, 1);
                    }
                    break;
                case 2003:
                    File file3 = new File(Environment.getExternalStorageDirectory(), "img3.jpg");
                    if (file3.exists()) {
                        loadPhoto(file3.getPath(), "img3.jpg", picLeft2, maskingLeft2, reminderLeft2, 2);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compresses the image with Luban at gear 3 on an io thread and handles the result on the main
     * thread. On error the stack trace is printed and the stream completes empty, so the slot and
     * the button keep their previous state.
     */
    private void loadPhoto(String path, String filePathNmae, final ImageView view, final View masking, final TextView reminder, final int index) {
        Luban.get(this).load(new File(path)).putGear(3).launch().asObservable().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        printError(throwable);
                    }

                    public void printError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }).
                onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                    @Override
                    public Observable<? extends File> call(Throwable throwable) {
                        return recover(throwable);
                    }

                    public Observable<? extends File> recover(Throwable throwable) {
                        return Observable.empty();
                    }
                }).
                subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        handleFile(file);
                    }

                    public void handleFile(File file) {
                        // Stores the result in the slot chosen by index. For example, index 2
                        // stores the file in photoLeft2.
                        switch (index) {
                            case 0:
                                AddCarActivity.this.photoLeft1 = file;
                                break;
                            case 1:
                                AddCarActivity.this.photoRight1 = file;
                                break;
                            case 2:
                                AddCarActivity.this.photoLeft2 = file;
                                break;
                            case 3:
                                AddCarActivity.this.photoRight2 = file;
                                break;
                            default:
                                break;
                        }
                        LogUtils.info("----file -- size>" + (file.length() / 1024) + "k");
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes the compressed file with default options for the preview.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                        view.setImageBitmap(bitmap);
                        // 0 is View.VISIBLE, so this shows the mask over the preview beneath the
                        // re-upload hint.
                        masking.setVisibility(0);
                        reminder.setText(R.string.str_uploadagin);
                        reminder.setTextColor(getResources().getColor(R.color.white));
                        // Rechecked after each photo. The button becomes clickable with the main
                        // color only once all four slots are filled, and otherwise is unclickable
                        // and greyed.
                        if (AddCarActivity.this.photoLeft1 == null || AddCarActivity.this.photoRight1 == null
                                || AddCarActivity.this.photoLeft2 == null || AddCarActivity.this.photoRight2 == null) {
                            AddCarActivity.this.btnNext.setClickable(false);
                            AddCarActivity.this.btnNext.setBackgroundResource(R.color.btn_background);
                        } else {
                            AddCarActivity.this.btnNext.setClickable(true);
                            AddCarActivity.this.btnNext.setBackgroundResource(R.color.master_color);
                        }
                    }
                });
    }
}
