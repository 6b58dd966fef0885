/*
 * Lets the user supply three photos, each taken with the camera or picked from the gallery,
 * compresses each one, previews it in its slot, and posts all three in one multipart request once
 * every slot is filled. Each slot has a fixed file name (img1/img2/img3.jpg), a camera request
 * code (2001–2003), an album request code (2004–2006) and an index 0–2 that selects which File
 * field gets the compressed result. A tap goes through showUploadChooser, then a permission check,
 * then the camera or album intent; onActivityResult routes the result by request code into
 * compressAndShow. When the screen is opened with user info in verification state 1 or 2, taps
 * open a viewer over the stored file IDs instead, and the submit button is hidden.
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
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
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

public class AuthenticationActivity extends BaseActivity {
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
	Button     btnNext;
	@BindView(R.id.iv_upload_idcard2)
	SimpleDraweeView ivUploadIdcard2;
	@BindView(R.id.idcard_masking2)
	View idcardMasking2;
	@BindView(R.id.idcard_remainer2)
	TextView idcardRemainer2;
	@BindView(R.id.ll_authentication_text)
	LinearLayout llText;

	/**
	 * Built in initData and used only by uploadImages, so initData must have run before any upload
	 * starts.
	 */
	private OkHttpClient httpClient;
	/**
	 * Compressed outputs for slots 0, 1 and 2, set by compressAndShow; submit is accepted only
	 * when all three are non-null.
	 */
	private File idcardFile;
	private File idcardBackFile;
	private File drivingFile;
	private UserInfo userInfo;
	private static final MediaType PNG_TYPE = MediaType.parse("image/png");
	/**
	 * Launch tag: "RegisterActivity" adds the skip action and sends a successful upload to the
	 * main page, "UserInfoActivity" loads existing user info, and any other value does neither.
	 */
	private String turnTag;
	/**
	 * Stored image IDs in slot order 0, 1, 2; the viewer receives the whole list plus the position
	 * of the tapped slot.
	 */
	ArrayList<String> fileIds = new ArrayList<>();

	/**
	 * Request code kept across the permission prompt: set when an option is picked, then read by
	 * openCamera or openAlbum, which may run later from onPermissionsGranted.
	 */
	private int     pendingRequestCode;
	/**
	 * Cleared when a reply arrives within 1000 ms, so the delayed loading dialog posted by
	 * uploadImages is then never shown.
	 */
	private boolean shouldShowResult = true;
	/**
	 * Camera output file name in external storage; only the camera option sets it.
	 */
	private String pendingImageName = "";
	@Override
	protected void initView() {
		setContentView(R.layout.activity_authentication);
		// Must follow setContentView so the annotated views exist when they are looked up.
		ButterKnife.bind(this);
		initToolbar("身份认证");
		setToolbarColor(getResources().getColor(R.color.white));
		// The empty default matches neither branch below, leaving userInfo null and the screen in
		// fresh-upload mode.
		turnTag = getIntent().getExtras().getString("turnTag", "");
		String str_skip = "";
		if ("RegisterActivity".equals(turnTag)) {
			str_skip = getString(R.string.str_skip);
			setRightText(str_skip);
		}else if ("UserInfoActivity".equals(turnTag)){
			// userInfo is set only on this path; every later check treats null as a first-time
			// upload.
			userInfo = getIntent().getExtras().getParcelable("userInfo");
			fileIds.clear();
			// A null ID becomes an empty string so the list always has three entries and positions
			// stay aligned with slot indexes 0–2.
			fileIds.add(userInfo.getIdentity_positive_file_id() != null?userInfo.getIdentity_positive_file_id():"");
			fileIds.add(userInfo.getIdentity_other_file_id() != null?userInfo.getIdentity_other_file_id():"");
			fileIds.add(userInfo.getDrive_license_file_id() != null?userInfo.getDrive_license_file_id():"");
		}
		// Runs after binding because it attaches listeners to the bound views and sets the submit
		// button's initial state.
		bindListeners();
	}

	@Override
	protected void initData() {
		// Uses the userInfo loaded in initView. State 0 and unknown states keep the layout
		// defaults. States 1 and 2 show the stored images, hide every mask, hint, text block and
		// the submit button, and leave the screen view-only. State 3 shows the stored images under
		// the re-upload mask.
		if (userInfo != null) {
			switch (userInfo.getIs_verfied()) {
			case 0:
				break;
			case 1:
				if (!TextUtils.isEmpty(userInfo.getIdentity_positive_file_id())) {
					ivUploadIdcard.setImageURI(userInfo.getIdentity_positive_file_id());
				}else {
					ivUploadIdcard.setImageURI("res:///2130903450");
				}
				if (!TextUtils.isEmpty(userInfo.getIdentity_other_file_id())) {
					ivUploadIdcard2.setImageURI(userInfo.getIdentity_other_file_id());
				}else {
					ivUploadIdcard2.setImageURI("res:///2130903451");
				}
				if (!TextUtils.isEmpty(userInfo.getDrive_license_file_id())) {
					ivUploadDriving.setImageURI(userInfo.getDrive_license_file_id());
				}else {
					ivUploadDriving.setImageURI("res:///2130903453");
				}
				idcardMasking.setVisibility(View.GONE);
				idcardRemainer.setVisibility(View.GONE);
				idcardMasking2.setVisibility(View.GONE);
				idcardRemainer2.setVisibility(View.GONE);
				drivingMasking.setVisibility(View.GONE);
				drivingRemainer.setVisibility(View.GONE);
				llText.setVisibility(View.GONE);
				btnNext.setVisibility(View.GONE);
				break;
			case 2:
				if (!TextUtils.isEmpty(userInfo.getIdentity_positive_file_id())) {
					ivUploadIdcard.setImageURI(userInfo.getIdentity_positive_file_id());
				}else {
					ivUploadIdcard.setImageURI("res:///2130903450");
				}
				if (!TextUtils.isEmpty(userInfo.getIdentity_other_file_id())) {
					ivUploadIdcard2.setImageURI(userInfo.getIdentity_other_file_id());
				}else {
					ivUploadIdcard2.setImageURI("res:///2130903451");
				}
				if (!TextUtils.isEmpty(userInfo.getDrive_license_file_id())) {
					ivUploadDriving.setImageURI(userInfo.getDrive_license_file_id());
				}else {
					ivUploadDriving.setImageURI("res:///2130903453");
				}
				idcardMasking.setVisibility(View.GONE);
				idcardRemainer.setVisibility(View.GONE);
				idcardMasking2.setVisibility(View.GONE);
				idcardRemainer2.setVisibility(View.GONE);
				drivingMasking.setVisibility(View.GONE);
				drivingRemainer.setVisibility(View.GONE);
				llText.setVisibility(View.GONE);
				btnNext.setVisibility(View.GONE);
				break;
			case 3://重新上传
				if (!TextUtils.isEmpty(userInfo.getIdentity_positive_file_id())) {
					ivUploadIdcard.setImageURI(userInfo.getIdentity_positive_file_id());
				}else {
					ivUploadIdcard.setImageURI("res:///2130903450");
				}
				if (!TextUtils.isEmpty(userInfo.getIdentity_other_file_id())) {
					ivUploadIdcard2.setImageURI(userInfo.getIdentity_other_file_id());
				}else {
					ivUploadIdcard2.setImageURI("res:///2130903451");
				}
				if (!TextUtils.isEmpty(userInfo.getDrive_license_file_id())) {
					ivUploadDriving.setImageURI(userInfo.getDrive_license_file_id());
				}else {
					ivUploadDriving.setImageURI("res:///2130903453");
				}
				// In state 3 the submit button stays visible but unclickable until three new
				// images have been compressed.
				idcardMasking.setVisibility(View.VISIBLE);
				idcardRemainer.setText(R.string.str_uploadagin);
				idcardRemainer.setTextColor(getResources().getColor(R.color.white));
				idcardMasking2.setVisibility(View.VISIBLE);
				idcardRemainer2.setText(R.string.str_uploadagin);
				idcardRemainer2.setTextColor(getResources().getColor(R.color.white));
				drivingMasking.setVisibility(View.VISIBLE);
				drivingRemainer.setText(R.string.str_uploadagin);
				drivingRemainer.setTextColor(getResources().getColor(R.color.white));
				break;
			default:
				break;
			}
		}
		try {

			// Connect, write and read timeouts are each 100 seconds, which leaves room for three
			// image parts in one request.
			httpClient = new OkHttpClient.Builder()
					.connectTimeout(100, TimeUnit.SECONDS)//设置连接超时时间
					.writeTimeout(100, TimeUnit.SECONDS)//设置写入超时时间
					.readTimeout(100, TimeUnit.SECONDS)//设置读取数据超时时间
					.build();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_image_back:
				ActivityManager2.getInstance().finishActivity(this);
				break;
			case R.id.tv_right:
				openPage(MainActivity.class);
				ActivityManager2.getInstance().finishActivityByClass(AuthenticationActivity.class);
				break;
			// Slot 0. With no user info, or in state 0 or 3, the chooser starts a new image; in
			// state 1 or 2 the viewer opens at position 0. Other states ignore the tap.
			case R.id.idcard_masking://1
			case R.id.iv_upload_idcard:
				if (userInfo != null) {
					switch (userInfo.getIs_verfied()) {
						case 0:
						case 3:
							showUploadChooser("img1.jpg", 2001, 2004);
							break;
						case 1:
						case 2:
							Bundle bundle = new Bundle();
							bundle.putInt(getString(R.string.bundle_key_look_picture_which),0);
							bundle.putStringArrayList(getString(R.string.bundle_key_look_picture),fileIds);
							openPageWithExtras(LookPictureActivity.class,bundle);
							break;
						default:
							break;
					}
				}else {
					showUploadChooser("img1.jpg", 2001, 2004);
				}
				break;
			// Slot 2, the same rules as slot 0, with viewer position 2 and codes 2003/2006.
			case R.id.iv_upload_driving://3
			case R.id.driving_masking:
				if (userInfo != null) {
					switch (userInfo.getIs_verfied()) {
						case 0:
						case 3:
							showUploadChooser("img3.jpg", 2003, 2006);
							break;
						case 1:
						case 2:
							Bundle bundle = new Bundle();
							bundle.putInt(getString(R.string.bundle_key_look_picture_which),2);
							bundle.putStringArrayList(getString(R.string.bundle_key_look_picture),fileIds);
							openPageWithExtras(LookPictureActivity.class,bundle);
							break;
						default:
							break;
					}
				}else {
					showUploadChooser("img3.jpg", 2003, 2006);
				}

				break;
			// Slot 1, the same rules, with viewer position 1 and codes 2002/2005.
			case R.id.idcard_masking2://2
			case R.id.iv_upload_idcard2:
				if (userInfo != null) {
					switch (userInfo.getIs_verfied()) {
						case 0:
						case 3:
							showUploadChooser("img2.jpg", 2002, 2005);
							break;
						case 1:
						case 2:
							Bundle bundle = new Bundle();
							bundle.putInt(getString(R.string.bundle_key_look_picture_which),1);
							bundle.putStringArrayList(getString(R.string.bundle_key_look_picture),fileIds);
							openPageWithExtras(LookPictureActivity.class,bundle);
							break;
						default:
							break;
					}
				}else {
					showUploadChooser("img2.jpg", 2002, 2005);
				}
				break;
			case R.id.btn_next:
				// Checked again here because onFailure makes the button clickable after it has
				// cleared all three files.
				if (idcardFile==null||idcardBackFile==null||drivingFile==null) {
					ToastUtils.show(this, getString(R.string.select_again));
				}else {
					uploadImages();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 上传文件可选方式
	 */
	public void showUploadChooser(final String imageName, final int cameraRequestCode, final int albumRequestCode) {
		// Position 0 is the camera entry and position 1 the album entry, matching the switch in
		// the item listener below.
		ArrayList<String> list = new ArrayList<String>();
		list.add("拍照");
		list.add("相册");
		String[] str = new String[list.size()];
		final ActionSheetDialog dialog = new ActionSheetDialog(this, list.toArray(str), null);
		dialog.title("请选择上传方式")
				.titleBgColor(getResources().getColor(R.color.white))
				.titleTextColor(getResources().getColor(R.color.color_text_content))
				.itemTextColor(getResources().getColor(R.color.color_text_important))
				.lvBgColor(getResources().getColor(R.color.white))
				.cancelTextColor(getResources().getColor(R.color.color_text_important))
				.itemTextSize(16.0F)
				.layoutAnimation((LayoutAnimationController)null)
				.cancelText("取消").show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnOperItemClickL(new OnOperItemClickL() {
			@Override
			public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
					case 0:
						// Only the camera branch records the name, because openCamera writes to
						// that file while the album returns a content URI.
						pendingImageName = imageName;
						pendingRequestCode = cameraRequestCode;
						checkCameraPermission();
						// The dialog closes whether the camera opened at once or a permission
						// prompt is now pending.
						dialog.dismiss(); //拍照
						break;
					case 1:
						pendingRequestCode = albumRequestCode;
						checkStoragePermission();
						dialog.dismiss();//相册
						break;
					default:
						break;
				}
			}
		});

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void checkCameraPermission() {
		// Permission request codes 0 (camera) and 1 (storage) are what onPermissionsGranted and
		// onPermissionsDenied switch on; they are separate from the 2001–2006 activity codes.
		String[] perms = {Manifest.permission.CAMERA};
		if (EasyPermissions.hasPermissions(this, perms)) {
			openCamera();
		} else {
			EasyPermissions.requestPermissions(this, getString(R.string.request_camera_permission), 0, perms);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void checkStoragePermission() {
		String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		if (EasyPermissions.hasPermissions(this, perms)) {
			openAlbum();
		} else {
			EasyPermissions.requestPermissions(this, getString(R.string.request_storage_permission), 1, perms);
		}
	}

	private void openCamera() {
		// Removes any earlier capture with the same name, so the exists() check in
		// onActivityResult only passes for a file written by this capture.
		deleteFile(new File(Environment.getExternalStorageDirectory(), pendingImageName));
		Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), pendingImageName));
		if (Build.VERSION.SDK_INT >= 24) {
			cameraUri = FileProvider.getUriForFile(this, "com.dalribex.ycx.fileprovider",
					new File(Environment.getExternalStorageDirectory(), pendingImageName));
			intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		} else {
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		}
		startActivityForResult(intentFromCapture, pendingRequestCode);
	}

	private void openAlbum() {
		// The picked image comes back as the result intent's data, which onActivityResult resolves
		// to a path.
		Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(pickPhotoIntent, pendingRequestCode);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		switch (requestCode) {
			case 0:
				openCamera();
				break;
			case 1:
				openAlbum();
				break;
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// A denial by itself changes nothing else; the user can tap the slot again to repeat the
		// request.
		switch (requestCode) {
			case 0:
				showSettingsDialog(perms, getString(R.string.request_camera_permission));
				break;
			case 1:
				showSettingsDialog(perms, getString(R.string.request_storage_permission));
				break;
		}
	}

	public void showSettingsDialog(List<String> perms, String message) {
		// Only a permanent denial gets the settings dialog, since the system will not show the
		// prompt again; a plain denial just returns.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			new AppSettingsDialog.Builder(this, message).setTitle("权限请求").setPositiveButton("设置").setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//Do nothing
				}
			}).build().show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returns = false;
		// Back is consumed here, so the base handling is skipped and the screen is closed through
		// ActivityManager2.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			ActivityManager2.getInstance().finishActivity(this);
			returns = true;
		} else {
			returns =  super.onKeyDown(keyCode, event);
		}
		return returns;

	}

	private void uploadImages() {
		// Start time used to decide whether the reply came before the delayed loading dialog.
		final long startTime = System.currentTimeMillis();
		// Shows the loading dialog 1000 ms later only if no reply came first. Example: a reply at
		// 400 ms clears shouldShowResult, so the dialog never appears; a reply at 2500 ms finds
		// the dialog already up and dismisses it.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (shouldShowResult) {
					LoadingDialog.getInstance().show(AuthenticationActivity.this);
				}
			}
		}, 1000);
		// The request is built on a new thread and then queued by OkHttp, whose callbacks run off
		// the UI thread; for that reason all view and field work below goes through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {

				List<File> fileList = new ArrayList<File>();
				if (idcardFile == null) {
					idcardFile = new File("img1.jpg");
				}
				fileList.add(idcardFile);
				if (idcardBackFile == null) {
					idcardBackFile = new File("img2.jpg");
				}
				fileList.add(idcardBackFile);
				if (drivingFile == null) {
					drivingFile = new File("img3.jpg");
				}
				fileList.add(drivingFile);
				// Only userId and token are signed: the map is flattened by MapUtil, signed by
				// SignUtil, and both values go into the query string.
				Map<String, String> mapM = new HashMap<String, String>();
				mapM.put("userId", ServerApi.USER_ID);
				mapM.put("token", ServerApi.TOKEN);

				String data = MapUtil.mapToString(mapM);
				String sign = SignUtil.dataDealWith(data);
				String url = ServerApi.returnUrl(ServerApi.Api.AUTO_CHECK,
						new GETParams().put("partner", "1000001")
								.put("data", data)
								.put("sign", sign));
				MultipartBody.Builder mMultipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
				for (File file : fileList) {
					// All three parts share the form name "file" and the filename "file", so their
					// order in fileList (slot 0, 1, 2) is the only thing that tells them apart.
					mMultipartBuilder.addFormDataPart("file", "file", RequestBody.create(PNG_TYPE, file));
				}
				MultipartBody multipartBody = mMultipartBuilder.build();
				Request request = new Request.Builder().url(url).post(multipartBody).build();
				httpClient.newCall(request).enqueue(new Callback() {

					@Override
					public void onFailure(Call call, final IOException e) {
						LogUtils.d("failed---->" + e.getMessage() + "xxx" + e.toString());
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtils.show(AuthenticationActivity.this, getString(R.string.str_img_failed));
								// Both the compressed outputs and the raw camera captures are
								// removed on every outcome, so the next attempt starts from fresh
								// images. The file fields are cleared so the images must be re-picked.
								deleteFile(idcardFile);
								deleteFile(idcardBackFile);
								deleteFile(drivingFile);
								idcardFile = null;
								idcardBackFile = null;
								drivingFile = null;
								File file1 = new File(Environment.getExternalStorageDirectory(), "img1.jpg");
								File file2 = new File(Environment.getExternalStorageDirectory(), "img2.jpg");
								File file3 = new File(Environment.getExternalStorageDirectory(), "img3.jpg");
								deleteFile(file1);
								deleteFile(file2);
								deleteFile(file3);
								btnNext.setText("重新认证");
								btnNext.setClickable(true);
								// A failure within 1000 ms stops the delayed dialog from ever
								// showing; a later one dismisses the dialog that is already shown.
								if ((System.currentTimeMillis() - startTime) < 1000) {
									shouldShowResult = false;
								}else {
									LoadingDialog.getInstance().dismiss(AuthenticationActivity.this);
								}
							}
						});
					}

					@Override
					public void onResponse(Call call, Response response) {
						JSONObject responseJson;
						try {
							// The body is read and parsed on the callback thread; a read or parse
							// error goes to the catch block, which only handles the loading dialog
							// and leaves the files and button as they are.
							responseJson = new JSONObject(response.body().string());
							LogUtils.d("response------>" + responseJson.toString() + "xxx");
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if ((System.currentTimeMillis() - startTime) < 1000) {
										shouldShowResult = false;
									}else {
										LoadingDialog.getInstance().dismiss(AuthenticationActivity.this);
									}
									// Every parsed reply shows the server's message text, whether
									// it reports success or failure.
									ToastUtils.show(AuthenticationActivity.this, responseJson.optString("message"));
								}
							});
							// A missing errcode defaults to 0 and is treated as success.
							if (responseJson.optInt("errcode", 0) == 0) {
								LogUtils.d("response------>ret==0");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Announces the completed upload on the EventBus before
										// the temporary images are removed and the screen moves
										// on.
										EventBus.getDefault().post(new MessageEvent("userInfoActivity_ID_Card", "1"));
										deleteFile(idcardFile);
										deleteFile(idcardBackFile);
										deleteFile(drivingFile);
										File file1 = new File(Environment.getExternalStorageDirectory(), "img1.jpg");
										File file2 = new File(Environment.getExternalStorageDirectory(), "img2.jpg");
										File file3 = new File(Environment.getExternalStorageDirectory(), "img3.jpg");
										deleteFile(file1);
										deleteFile(file2);
										deleteFile(file3);
										// In the register flow success goes on to the main page;
										// otherwise the screen closes back to its caller.
										if ("RegisterActivity".equals(turnTag)) {
											openPage(MainActivity.class);
										}else {
											finish();
										}
									}
								});
							} else {
								LogUtils.d("response------>ret!=0");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// On a server-side rejection the same cleanup runs as on a
										// network failure, so all three slots must be filled again
										// before the next submit.
										deleteFile(idcardFile);
										deleteFile(idcardBackFile);
										deleteFile(drivingFile);
										idcardFile = null;
										idcardBackFile = null;
										drivingFile = null;
										File file1 = new File(Environment.getExternalStorageDirectory(), "img1.jpg");
										File file2 = new File(Environment.getExternalStorageDirectory(), "img2.jpg");
										File file3 = new File(Environment.getExternalStorageDirectory(), "img3.jpg");
										deleteFile(file1);
										deleteFile(file2);
										deleteFile(file3);
										btnNext.setText("重新认证");
										btnNext.setClickable(true);
									}
								});
							}
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if ((System.currentTimeMillis() - startTime) < 1000) {
										shouldShowResult = false;
									}else {
										LoadingDialog.getInstance().dismiss(AuthenticationActivity.this);
									}
								}
							});
						}
					}
				});

			}
		}).start();
	}

	//删除文件
	public void deleteFile(File file) {
		// Removes a file, or a directory after emptying it recursively; a path that does not exist
		// is ignored. The argument is dereferenced at once, so it must not be null.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i]);
				}
			}
			// For a directory this removes it now that it is empty; for a plain file it repeats a
			// delete that already happened.
			file.delete();
		}
	}


	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		//1.上传身份证正面照大图
		ivUploadIdcard.setOnClickListener(this);
		//2.身份证正面照遮罩
		idcardMasking.setOnClickListener(this);
		//3.上传行驶证大图
		ivUploadDriving.setOnClickListener(this);
		//4.行驶证遮罩
		drivingMasking.setOnClickListener(this);
		//5.立即认证
		btnNext.setOnClickListener(this);
		//6.身份证背面（反面）
		ivUploadIdcard2.setOnClickListener(this);
		//7.身份证反面遮罩
		idcardMasking2.setOnClickListener(this);
		// Submit starts unclickable with the inactive background; compressAndShow enables it once
		// all three files exist.
		btnNext.setClickable(false);
		btnNext.setBackgroundResource(R.color.btn_background);
	}


	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Album results (2004–2006) need the returned intent to find the image. Camera results
		// (2001–2003) are read from the fixed file the camera wrote through EXTRA_OUTPUT, so they
		// do not depend on the intent. The two code sets do not overlap, so at most one
		// compressAndShow runs per result.
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				switch (requestCode) {
					case 2004:
						compressAndShow(ImagePicker.getImagePath(this, data), "img1.jpg", ivUploadIdcard, idcardMasking, idcardRemainer, 0);
						break;
					case 2005:
						compressAndShow(ImagePicker.getImagePath(this, data), "img2.jpg", ivUploadIdcard2, idcardMasking2, idcardRemainer2, 1);
						break;
					case 2006:
						compressAndShow(ImagePicker.getImagePath(this, data), "img3.jpg", ivUploadDriving, drivingMasking, drivingRemainer, 2);
						break;
					default:
						break;
				}
			}
			switch (requestCode) {
				case 2001:
					File file1 = new File(Environment.getExternalStorageDirectory(), "img1.jpg");
					if (file1.exists()) {
						compressAndShow(file1.getPath(), "img1.jpg", ivUploadIdcard, idcardMasking, idcardRemainer, 0);
					}
					break;
				case 2002:
					File file2 = new File(Environment.getExternalStorageDirectory(), "img2.jpg");
					if (file2.exists()) {
						compressAndShow(file2.getPath(), "img2.jpg", ivUploadIdcard2, idcardMasking2, idcardRemainer2, 1);
					}
					break;
				case 2003:
					File file3 = new File(Environment.getExternalStorageDirectory(), "img3.jpg");
					if (file3.exists()) {
						compressAndShow(file3.getPath(), "img3.jpg", ivUploadDriving, drivingMasking, drivingRemainer, 2);
					}
					break;
				default:
					break;
			}
		}
	}

	private void compressAndShow(final String path, String imageName, final ImageView imageView, final View maskView, final TextView remainerView,
	                             final int index) {
		// Luban compresses on the io scheduler and delivers on the main thread. An error prints
		// its stack trace and ends the stream empty, so the slot keeps its previous file, preview
		// and button state.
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
					@Override
					public Observable<? extends File> call(Throwable throwable) {
						return Observable.empty();
					}
				})
				.subscribe(new Action1<File>() {
					@Override
					public void call(File file) {
						// The index picks which of the three fields gets the compressed file; any
						// other value only updates the preview.
						switch (index) {
							case 0:
								idcardFile = file;
								break;
							case 1:
								idcardBackFile = file;
								break;
							case 2:
								drivingFile = file;
								break;
							default:
								break;
						}
						LogUtils.log("----file -- size>" + (file.length() / 1024) + "k");
						BitmapFactory.Options option = new BitmapFactory.Options();
						// Decodes the compressed file with default options, so the preview bitmap
						// has that file's full size.
						Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), option);
						imageView.setImageBitmap(bitmap);
						maskView.setVisibility(View.VISIBLE);
						remainerView.setText(R.string.str_uploadagin);
						remainerView.setTextColor(getResources().getColor(R.color.white));
						// The button is updated on every result, so replacing one slot's image
						// keeps submit enabled only while all three files are present.
						if (idcardFile != null && idcardBackFile != null && drivingFile != null) {
							btnNext.setClickable(true);
							btnNext.setBackgroundResource(R.color.master_color);
						} else {
							btnNext.setClickable(false);
							btnNext.setBackgroundResource(R.color.btn_background);
						}
					}
				});
	}
}
