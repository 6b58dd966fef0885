/*
 * Drives an expense reimbursement screen. It fetches the invoice header, invoice number and
 * reimbursement types from the server into a grid, lets the user pick one type and one photo, then
 * posts the photo with the type as a signed multipart upload. The photo path runs from the chooser
 * dialog through a permission check, the camera or gallery intent, onActivityResult and Luban
 * compression, which finally sets imageFile and the preview. The chooser stores imageName and
 * requestCode in fields before asking for permission, because the intents started after the
 * permission callbacks read them back. Submission is refused until imageFile is set.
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
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.ReimbursementAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.ReimbursementBean;
import com.dalribex.ycx.utils.SignUtil;
import com.dalribex.ycx.view.ScrollGridView;
import com.garsanex.dependencieslib.net.GETParams;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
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

/**
 * 费用报销
 */
public class ReimbursementActivity extends BaseActivity {

    @BindView(R.id.text_invoice_head)
    TextView mTextInvoiceHead;
    @BindView(R.id.text_invoice_num)
    TextView mTextInvoiceNum;
    @BindView(R.id.malfunction_pic1)
    SimpleDraweeView mMalfunctionPic1;
    @BindView(R.id.idcard_masking)
    View idcardMasking1;
    @BindView(R.id.idcard_remainer)
    TextView idcardRemainer1;
    @BindView(R.id.text_btn_submit)
    TextView mTextBtnSubmit;
    @BindView(R.id.text_type_hint)
    TextView mTextTypeHint;
    @BindView(R.id.grid_view)
    ScrollGridView mGridView;

    /**
     * Shared with the adapter by reference. The load callback appends into this list and the click
     * handler flips check flags on its items, and each is followed by notifyDataSetChanged so the
     * grid redraws.
     */
    private List<ReimbursementBean.ResListBean> resList = new ArrayList<>();
    private ReimbursementAdapter adapter;
    /**
     * The type currently checked in the grid; it starts as the first item from the server and
     * follows each tap.
     */
    private int reimbursementType = 0;
    private static final MediaType IMAGE_PNG_TYPE = MediaType.parse("image/png");
    /**
     * These three are rebuilt on the worker thread for each submit; nothing else in this class
     * reads them.
     */
    private OkHttpClient httpClient;
    private Request request;
    private RequestBody requestBody;
    /**
     * Compressed photo to upload. It stays null until compressAndShowImage delivers a file for
     * type 0, and the submit handler checks it to block a submission without a picture.
     */
    private File imageFile;

    @Override
    protected void initView() {
        setContentView(R.layout.act_reimbursement);
        initToolbar("费用报销");
        // Binding must come after setContentView, because the generated binder looks the views up
        // in the layout that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        if (null == adapter) {
            adapter = new ReimbursementAdapter(this, resList);
        }
        // The adapter is attached before loading, so the asynchronous callback only has to notify
        // it once the list is filled.
        mGridView.setAdapter(adapter);
        loadReimbursementInfo();
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReimbursementBean.ResListBean resListBean = resList.get(position);
                // Checks by type rather than position, so every entry sharing the tapped type
                // becomes checked and all others are cleared. For example, tapping an item of type
                // 3 leaves only type-3 entries checked and sets reimbursementType to 3.
                for (ReimbursementBean.ResListBean bean : resList) {
                    if (bean.getType() == resListBean.getType()) {
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                }
                mTextTypeHint.setText(resListBean.getHint());
                adapter.notifyDataSetChanged();
                reimbursementType = resListBean.getType();
            }
        });
        mMalfunctionPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera code 2001 and album code 2004 must match the cases in
                // onActivityResult. img1.jpg is the file name that takePhoto writes and the 2001
                // branch reads back.
                showUploadChooser("img1.jpg", 2001, 2004);
            }
        });
        mTextBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageFile == null) {
                    ToastUtils.show(ReimbursementActivity.this, "请上传图片后再提交！");
                    return;
                }
                uploadReimbursement();
            }
        });
        setRightTextWithColor("历史报销", R.color.master_color);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(HistoricalReimbursementActivity.class);
            }
        });
    }

    /**
     * Requests the user's invoice details and type list, marks the first type as checked and
     * current, and copies the list into resList for the grid. Errors are ignored, which leaves the
     * grid empty and reimbursementType at 0.
     */
    private void loadReimbursementInfo() {
        UserRequest request = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_REIMBURSEMENT_INFO_URL, request, new JsonCallback<ReimbursementBean>(ReimbursementBean.class) {
            @Override
            public void onSuccess(ReimbursementBean data, Call call, Response response) {
                mTextInvoiceHead.setText(data.getTitle());
                mTextInvoiceNum.setText(data.getIdentification());
                // The first entry is the default selection, so the response must carry at least
                // one type for these get(0) calls.
                mTextTypeHint.setText(data.getResList().get(0).getHint());
                data.getResList().get(0).setCheck(true);
                reimbursementType = data.getResList().get(0).getType();
                resList.addAll(data.getResList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrors(String code, String message) {

            }
        });
    }

    /**
     * Builds and sends the request on a new thread while the loading dialog is up. Each callback
     * path dismisses the dialog on the UI thread.
     */
    private void uploadReimbursement() {
        LoadingDialog.getInstance().show(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", ServerApi.USER_ID);
                map.put("token", ServerApi.TOKEN);
                // reimbursementType is read on this thread at call time, so it carries whatever
                // type was last tapped or loaded.
                map.put("type", String.valueOf(reimbursementType));
                // The joined parameter string goes into the URL twice: once as data and once,
                // after SignUtil processing, as sign, alongside a fixed partner value.
                String data = MapUtil.join(map);
                String signData = SignUtil.dataDealWith(data);
                String url = ServerApi.returnUrl(ServerApi.Api.UPDATE_REIMBURSEMENT_URL, new GETParams().put("partner", "1000001")
                        .put("data", data).put("sign", signData));
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // The compressed image travels as a single form part named file, while the type
                // and credentials go only in the query string.
                builder.addFormDataPart("file", "file", RequestBody.create(IMAGE_PNG_TYPE, imageFile));
                requestBody = builder.build();
                request = new Request.Builder().url(url).post(requestBody).build();
                // The 100-second connect, write and read timeouts apply to this one client, which
                // is built for each upload.
                httpClient = new OkHttpClient.Builder().connectTimeout(100, TimeUnit.SECONDS).writeTimeout(100,
                        TimeUnit.SECONDS).readTimeout(100, TimeUnit.SECONDS).build();
                httpClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp invokes these callbacks off the main thread, so all UI work is
                        // posted back through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(ReimbursementActivity.this, getString(R.string.str_img_failed));
                                LoadingDialog.getInstance().dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            JSONObject responseStr = new JSONObject(response.body().string());
                            // A body with no errcode counts as success, since optInt falls back to
                            // 0. The message is shown either way and is empty if absent.
                            final int errCode = responseStr.optInt("errcode", 0);
                            final String message = responseStr.optString("message");
                            LogUtils.debug("response------>" + responseStr.toString() + "xxx");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.getInstance().dismiss();
                                    ToastUtils.show(ReimbursementActivity.this, message);
                                    if (errCode == 0) {
                                        // Only a zero code hands the activity to
                                        // ActivityManager2.removeActivity; any other code leaves
                                        // the screen as it is.
                                        ActivityManager2.getInstance().removeActivity(ReimbursementActivity.this);
                                    }
                                }
                            });
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.getInstance().dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Set by the camera branch of the chooser before the permission request and read later by
     * takePhoto; the album branch leaves it unchanged.
     */
    private String imageName = "";
    /**
     * Intent request code chosen in the chooser (2001 for camera or 2004 for album, as the picture
     * view passes them) and handed to startActivityForResult. The onActivityResult parameter of
     * the same name shadows this field.
     */
    private int requestCode;

    /**
     * Shows a two-item action sheet with the camera first and the album second. The chosen branch
     * records the request code, and for the camera the file name, in fields and then asks for the
     * matching permission. This way the later intent reads values that were stored before any
     * permission dialog appeared.
     */
    public void showUploadChooser(final String imageName, final int cameraRequestCode, final int albumRequestCode) {
        ArrayList<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        String[] stringItems = new String[list.size()];
        final ActionSheetDialog dialog = new ActionSheetDialog(this, list.toArray(stringItems), null);
        dialog.title("请选择上传方式").titleBgColor(getResources().getColor(R.color.white)).titleTextColor(getResources()
                .getColor(R.color.color_text_content)).itemTextColor(getResources().getColor(R.color
                .color_text_important)).lvBgColor(getResources().getColor(R.color.white)).cancelTextColor(getResources()
                .getColor(R.color.color_text_important)).itemTextSize(16.0F).layoutAnimation(null).cancelText("取消")
                .show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        ReimbursementActivity.this.imageName = imageName;
                        ReimbursementActivity.this.requestCode = cameraRequestCode;
                        // Action 1 makes requestCameraPermission start the camera at once when the
                        // permission is already held.
                        requestCameraPermission(1);
                        dialog.dismiss();
                        break;
                    case 1:
                        ReimbursementActivity.this.requestCode = albumRequestCode;
                        requestStoragePermission();
                        dialog.dismiss();
                        break;

                }
            }
        });
    }

    /**
     * Codes 0 and 1 are the ones passed to EasyPermissions below, 0 for the camera and 1 for
     * storage. Granting resumes the action the user chose.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 0:
                takePhoto();
                break;
            case 1:
                pickFromAlbum();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 0:
                // Denial only leads somewhere when a permission is permanently denied; otherwise
                // showPermissionSettingsDialog does nothing.
                showPermissionSettingsDialog(perms, getString(R.string.request_camera_permission));
                break;
            case 1:
                showPermissionSettingsDialog(perms, getString(R.string.request_storage_permission));
                break;
            default:
                break;
        }
    }

    /**
     * Offers a way to the app settings screen only when some permission is permanently denied, and
     * the negative button just closes the dialog.
     */
    public void showPermissionSettingsDialog(List<String> perms, String reason) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, reason).setTitle("权限请求").setPositiveButton("设置").setNegativeButton
                    ("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).build().show();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestStoragePermission() {
        // Both read and write storage must be held before the gallery is opened.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            pickFromAlbum();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_storage_permission), 1, perms);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestCameraPermission(int action) {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Any action other than 1 only checks the permission and starts nothing.
            if (action == 1) {
                takePhoto();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera_permission), 0, perms);
        }
    }

    /**
     * Deletes any earlier file with this name first, so the file the 2001 branch finds after the
     * camera returns is the new capture. Exceptions, such as when no camera app is available, are
     * printed and the tap does nothing more.
     */
    private void takePhoto() {
        try {
            deleteFile(new File(Environment.getExternalStorageDirectory(), imageName));
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri fileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imageName));
            if (Build.VERSION.SDK_INT >= 24) {
                Uri imageUri = FileProvider.getUriForFile(this, "com.dalribex.ycx.fileprovider", new File(Environment
                        .getExternalStorageDirectory(), imageName));
                // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // 设置拍照所得照片的输出地址
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            }
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pickFromAlbum() {
        // The gallery returns the picked item in the result intent, which is why the 2004 branch
        // needs non-null data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Deletes a file, or deletes a directory after recursively deleting its children. A path that
     * does not exist is left alone.
     */
    public void deleteFile(File f) {
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                File[] childFile = f.listFiles();
                for (int i = 0; i < childFile.length; i++) {
                    deleteFile(childFile[i]);
                }
            }
            f.delete();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 2004:
                        compressAndShowImage(ImagePicker.getPickedPath(this, data), "img1.jpg",
                                mMalfunctionPic1, idcardMasking1, idcardRemainer1, 0);
                        break;
                    default:
                        break;
                }
            }
            switch (requestCode) {
                case 2001:
                    // The name is fixed to img1.jpg here, matching what the chooser passed for
                    // this picture.
                    File fileImg1 = new File(Environment.getExternalStorageDirectory(), "img1.jpg");
                    if (fileImg1.exists()) {
                        compressAndShowImage(fileImg1.getPath(), "img1.jpg", mMalfunctionPic1, idcardMasking1,
                                idcardRemainer1, 0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compresses the picture on an I/O thread with Luban gear 3 and delivers the result on the
     * main thread. For type 0 the result becomes imageFile for the upload. The view then switches
     * to the compressed preview, shows its mask and changes the hint to the re-upload text.
     */
    private void compressAndShowImage(final String picPath, final String picName, final ImageView pic, final View
            masking, final TextView remainer, final int type) {
        Luban.get(this).load(new File(picPath)).putGear(3).launch().asObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                e.printStackTrace();
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
            @Override
            public Observable<? extends File> call(Throwable throwable) {
                return Observable.empty();
            }
        }).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                // Only type 0 records the file; for other types the preview is updated without
                // changing imageFile.
                switch (type) {
                    case 0:
                        imageFile = file;
                        break;
                }
                // Decodes the compressed file with default options, so no sampling is applied to
                // the preview bitmap.
                Bitmap img = BitmapFactory.decodeFile(file.getPath(), new BitmapFactory.Options());
                pic.setImageBitmap(img);
                masking.setVisibility(View.VISIBLE);
                remainer.setText(R.string.str_uploadagin);
                remainer.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }
}
