/*
 * Collects a vehicle fault report: a plate number, a fault type chosen from a server-supplied
 * grid, a description, and up to three photos, then posts it to the report endpoint. The plate can
 * be typed, prefilled from preferences, or read by a scanner activity whose image is sent to a
 * recognition API. Each photo slot starts a camera or gallery request behind a permission check.
 * pendingRequestCode carries the activity request code across that permission round trip, and
 * onActivityResult sends the picked image through compression into picFile1..3. On confirm,
 * whether any slot is filled decides between two upload paths, each with a delayed loading dialog.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.ellaro.result.network.DFApiManager;
import com.ellaro.result.network.DFApiParameter;
import com.ellaro.result.network.DFApiParameterList;
import com.dalribex.ycx.net.request.GetMalfListRequest;
import com.ellaro.result.model.DFBodyResponse;
import com.ellaro.result.model.DFVehiclePlateInfo;
import com.dalribex.ycx.net.result.MalfListBean;
import com.dalribex.ycx.utils.SignUtil;
import com.dalribex.ycx.view.MyGridView;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.ImagePicker;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.dependencieslib.net.GETParams;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.timeselector.utils.TextUtil;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.MapUtil;
import com.garsanex.utils.ToastUtils;
import com.ellaro.plate.DFVehiclePlateActivity;
import com.ellaro.plate.model.DFVehiclePlateModel;
import com.ellaro.utils.DFIntentTransportData;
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
import okhttp3.Headers;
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
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * 反馈车辆故障
 */
public class MalfunctionActivity extends BaseActivity {
	/**
	 * Sent, together with the secret below, on every plate-recognition call made by
	 * recognizePlate.
	 */
	private static String apiAppKey = "YOUR_API_KEY";
	private static String apiAppSecret = "YOUR_API_SECRET";
	/**
	 * Declared content type for every picture part in submitMalfunctionWithPictures.
	 */
	private static final MediaType PNG_MEDIA_TYPE = MediaType.parse("image/png");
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
	@BindView(R.id.et_malfunction_carnum)
	EditText etMalfunctionCarnum;
	@BindView(R.id.malf_gridView)
	MyGridView malfGridView;
	@BindView(R.id.et_malf_introduction)
	EditText etMalfIntroduction;
	@BindView(R.id.tv_picnum)
	TextView tvPicnum;
	@BindView(R.id.malfunction_pic1)
	SimpleDraweeView malfunctionPic1;
	@BindView(R.id.malfunction_pic2)
	SimpleDraweeView malfunctionPic2;
	@BindView(R.id.malfunction_pic3)
	SimpleDraweeView malfunctionPic3;
	@BindView(R.id.malfunction_confirm)
	TextView tv_confirm;
	@BindView(R.id.scoll_view)
	ScrollView scollView;
	@BindView(R.id.idcard_masking)
	View idcardMasking1;
	@BindView(R.id.idcard_masking2)
	View idcardMasking2;
	@BindView(R.id.idcard_masking3)
	View idcardMasking3;
	@BindView(R.id.idcard_remainer)
	TextView idcardRemainer1;
	@BindView(R.id.idcard_remainer2)
	TextView idcardRemainer2;
	@BindView(R.id.idcard_remainer3)
	TextView idcardRemainer3;
	@BindView(R.id.ll_scaning)
	LinearLayout mScaningLayout;

	/**
	 * Filled by loadMalfunctionList. The grid click handler and MalfAdapter read it by position,
	 * so it must be non-null before the adapter is attached.
	 */
	private List<MalfListBean.DataBean> malfList;
	private MalfAdapter malfAdapter;
	private String plateNumber;
	private String faultDesc;
	/**
	 * Written on the upload worker thread in submitMalfunctionWithPictures.
	 */
	private RequestBody requestBody;
	private Request request;
	/**
	 * Built with 100-second timeouts in initHttpAndGrid and used only by the picture upload. The
	 * no-picture path makes its own default client.
	 */
	private OkHttpClient httpClient;
	/**
	 * File name under the external storage root that the camera writes to. It is set by the photo
	 * dialog before openCamera reads it.
	 */
	private String photoFileName = "";

	/**
	 * Compressed picture for each of the three slots. Null means the slot is empty; these fields
	 * decide the submit path and the count shown in tvPicnum.
	 */
	private File picFile1;
	private File picFile2;
	private File picFile3;
	private final static String KEY_NAME = "file";
	/**
	 * Stays true until a request finishes within one second of starting. The delayed show of the
	 * loading dialog checks it, so a quick answer never flashes the dialog.
	 */
	private boolean progressShown = true;
	private int faultTypeId = -1;
	/**
	 * Set by a grid click. Submit refuses to start while it is empty, and the upload sends it as
	 * faultTypeCode.
	 */
	private String faultTypeName = null;
	/**
	 * Position highlighted by MalfAdapter. -1 highlights nothing.
	 */
	private int selectedMalfIndex = -1;
	/**
	 * Activity request code stashed before a permission check so the granted callback can reuse
	 * it. 100 means the plate scanner, 2001–2003 the camera for slots 1–3, and 2004–2006 the
	 * gallery for slots 1–3.
	 */
	private int pendingRequestCode;

	@Override protected void initData() {
	}

	/**
	 * Views must be bound before initHttpAndGrid and bindClickListeners, since both touch bound
	 * fields.
	 */
	@Override protected void initView() {
		setContentView(R.layout.activity_malfunction);
		ButterKnife.bind(this);
		initToolbar(getString(R.string.malfactivity));
		initHttpAndGrid();
		bindClickListeners();
		// Prefills the plate field with the vehicle number stored under VEHNO_IN_ORDER, if one is
		// stored.
		String str = preferences.getString("VEHNO_IN_ORDER","");
		if(str!=null && !TextUtils.isEmpty(str)){
			etMalfunctionCarnum.setText(str);
		}
	}

	/**
	 * The back layout is handled in onClick but is not registered here.
	 */
	private void bindClickListeners() {
		tv_confirm.setOnClickListener(this);
		malfunctionPic1.setOnClickListener(this);
		malfunctionPic2.setOnClickListener(this);
		malfunctionPic3.setOnClickListener(this);
		mScaningLayout.setOnClickListener(this);
	}

	private void initHttpAndGrid() {
		httpClient = new OkHttpClient.Builder().connectTimeout(100, TimeUnit.SECONDS)
				.writeTimeout(100, TimeUnit.SECONDS).readTimeout(100, TimeUnit.SECONDS)
				.build();
		malfAdapter = new MalfAdapter();
		// A click records the fault type's id, description and position, then redraws the grid so
		// MalfAdapter moves the highlight to the new position.
		malfGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view,
											  int position, long id) {
				selectedMalfIndex = position;
				faultTypeId = malfList.get(position).getId();
				faultTypeName = malfList.get(position).getDescription();
				view.setSelected(true);
				malfAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Runs on every resume, including after returning from the camera, gallery or scanner, so the
	 * fault list is fetched again each time.
	 */
	@Override protected void onResume() {
		super.onResume();
		loadMalfunctionList();
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.malfunction_pic1:
				// Each slot passes a fixed file name plus a camera code and a gallery code. For
				// example, slot 1 uses img1.jpg, 2001 and 2004, which onActivityResult maps back
				// to malfunctionPic1 and index 0.
				showPhotoSourceDialog("img1.jpg", 2001, 2004);
				break;
			case R.id.malfunction_pic2:
				showPhotoSourceDialog("img2.jpg", 2002, 2005);
				break;
			case R.id.ll_image_back:
				ActivityManager2.getInstance().finishActivity(MalfunctionActivity.this);
				break;
			case R.id.ll_scaning:
				// Code 100 is stored before the permission check so that a grant arriving later in
				// onPermissionsGranted opens the scanner rather than the camera.
				pendingRequestCode = 100;
				checkCameraThenOpen(2);
				break;
			case R.id.malfunction_pic3:
				showPhotoSourceDialog("img3.jpg", 2003, 2006);
				break;
			case R.id.malfunction_confirm:
				// Checks run in order plate, description, fault type, and the first failure shows
				// its message and stops. Photos are optional.
				plateNumber = etMalfunctionCarnum.getText().toString().trim();
				faultDesc = etMalfIntroduction.getText().toString().trim();
				if (plateNumber == null || TextUtil.isEmpty(plateNumber)) {
					ToastUtils.show(this, "车牌号不能为空");
					return;
				}
				if (faultDesc == null || TextUtil.isEmpty(faultDesc)) {
					ToastUtils.show(this, "故障说明不能为空");
					return;
				}
				if (faultTypeName == null || TextUtil.isEmpty(faultTypeName)) {
					ToastUtils.show(this, "请选择故障类型");
					return;
				}
				// With no picture in any slot, the report goes out as a plain form post. Otherwise
				// the pictures are uploaded with the fields moved into the URL.
				if (picFile3 == null && picFile2 == null && picFile1 == null) {
					submitMalfunctionWithoutPictures();
				} else {
					submitMalfunctionWithPictures();
				}
				break;
		}
	}

	private void openPlateScanner() {
		Intent intent = new Intent(this, DFVehiclePlateActivity.class);
		intent.putExtra("com.ellaro.card.scanTips", "保持车辆和牌照都在框内");
		// Request code 100 is the one onActivityResult treats as a plate-scan result.
		startActivityForResult(intent, 100);
	}

	/*
	 * 弹出提交图片方式列表
	 */
	public void showPhotoSourceDialog(final String filePath,final int cameraRequestCode,final int galleryRequestCode) {

		// Item position 0 is the camera and 1 is the gallery, matching the switch in the item
		// click handler.
		final ArrayList<String> arr = new ArrayList<>();
		arr.add("拍照");
		arr.add("相册");
		String[] btns = new String[arr.size()];
		final ActionSheetDialog dialog = new ActionSheetDialog(this, arr.toArray(btns), null);


		dialog.title("请选择上传方式")
				.titleBgColor(getResources().getColor(R.color.white))
				.titleTextColor(getResources().getColor(R.color.color_text_content))
				.itemTextColor(getResources().getColor(R.color.color_text_important))
				.lvBgColor(getResources().getColor(R.color.white))
				.cancelTextColor(getResources().getColor(R.color.color_text_important))
				.itemTextSize(16.0F)
				.layoutAnimation((LayoutAnimationController) null)
				.cancelText("取消")
				.show();



		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnOperItemClickL(new OnOperItemClickL() {
			@Override
			public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
					case 0:
						// 拍照

						photoFileName = filePath;
						pendingRequestCode = cameraRequestCode;
						checkCameraThenOpen(1);
						dialog.dismiss();
						break;
					case 1:
						// 相册
						pendingRequestCode = galleryRequestCode;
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
	 * Request code 0 is the camera permission and 1 is storage, as passed to EasyPermissions in
	 * checkCameraThenOpen and requestStoragePermission. When camera permission was asked for plate
	 * scanning, a grant opens the scanner.
	 */
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		switch (requestCode) {
			case 0:
				if (pendingRequestCode == 100) {
					openPlateScanner();
				} else {
					openCamera();
				}
				break;
			case 1:
				openGallery();
				break;
			default:
				break;
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// Request codes match those in onPermissionsGranted. Only the rationale text differs
		// between the two cases.
		switch (requestCode) {
			case 0:
				showSettingsDialog(perms,getString(R.string.request_camera_permission));
				break;
			case 1:
				showSettingsDialog(perms,getString(R.string.request_storage_permission));
				break;
			default:
				break;
		}
	}

	/**
	 * The dialog appears only if some permission in perms is permanently denied. An ordinary
	 * denial shows nothing, and the user must tap again to be asked.
	 */
	public void showSettingsDialog(List<String> perms,String rationale) {
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			new AppSettingsDialog.Builder(this, rationale)
					.setTitle("权限请求")
					.setPositiveButton("设置")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override public void onClick(DialogInterface dialog,
													  int which) {
						}
					})
					.build()
					.show();
		}
	}

	/**
	 * Checking the sdcard read/write permission.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) private void requestStoragePermission() {
		String rationale = getString(R.string.request_storage_permission);
		String[] perms = {
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
		if (EasyPermissions.hasPermissions(this, perms)) {
			openGallery();
		} else {
			// Request code 1 brings the result back through the storage case of the permission
			// callbacks.
			EasyPermissions.requestPermissions(this, rationale, 1, perms);
		}
	}

	/**
	 * i selects the action once permission is held: 1 opens the camera, and any other value opens
	 * the plate scanner. Without permission, the choice is recovered from pendingRequestCode in
	 * onPermissionsGranted.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) private void checkCameraThenOpen(int i) {
		String rationale = getString(R.string.request_camera_permission);
		String[] perms = {
				Manifest.permission.CAMERA,
		};
		if (EasyPermissions.hasPermissions(this, perms)) {
			if(i==1){
				openCamera();
			}else {
				openPlateScanner();
			}
		} else {

			EasyPermissions.requestPermissions(this, rationale, 0, perms);
		}
	}

	private void openCamera() {
		try {
			// Removes an earlier file of the same name, so the exists() check in onActivityResult
			// only succeeds when the camera has actually written a new one.
			deleteRecursively(new File(Environment.getExternalStorageDirectory(),
					photoFileName));
			// 启动相机程序
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
					photoFileName));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				uri = FileProvider.getUriForFile(this,
						"com.dalribex.ycx.fileprovider",
						new File(Environment.getExternalStorageDirectory(),
								photoFileName));//通过FileProvider创建一个content类型的Uri
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			} else {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			}
			// Any exception while preparing or starting the camera is only printed, so the tap
			// then does nothing visible.
			startActivityForResult(intent, pendingRequestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, pendingRequestCode);
	}

	/**
	 * Deletes depth first: for a directory, every entry is removed before the directory itself. A
	 * missing file is left alone.
	 */
	public void deleteRecursively(File file) {

		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
			}
			file.delete();
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The scanner reports success with result code 1, which differs from RESULT_OK (-1), so
		// plate results are handled in the not-OK branch. Every other not-OK result is ignored.
		if (resultCode != RESULT_OK) {
			switch (requestCode) {
				case 100://plate recognize
					switch (resultCode){
						case 1:// 识别成功
							onPlateScanned();
							break;
						default:
							break;

					}
					break;
			}
		}else{
			// Gallery picks return data in the intent and use codes 2004–2006. Each code maps to a
			// slot's view, mask, label and index 0–2.
			if (intent != null) {// gallery
				switch (requestCode) {
					case 2004:
						compressAndShowImage(ImagePicker.getImagePath(this, intent), "img1.jpg", malfunctionPic1, idcardMasking1, idcardRemainer1, 0);
						break;
					case 2005:
						compressAndShowImage(ImagePicker.getImagePath(this, intent), "img2.jpg", malfunctionPic2, idcardMasking2, idcardRemainer2, 1);
						break;
					case 2006:
						compressAndShowImage(ImagePicker.getImagePath(this, intent), "img3.jpg", malfunctionPic3, idcardMasking3, idcardRemainer3, 2);
						break;
					default:
						break;
				}
			}
			// camera
			switch (requestCode) {
				case 2001:
					File image_file = new File(Environment.getExternalStorageDirectory(),
							"img1.jpg");
					if (image_file.exists()) {
						compressAndShowImage(image_file.getPath(), "img1.jpg", malfunctionPic1, idcardMasking1, idcardRemainer1, 0);
					}
					break;
				case 2002:
					image_file = new File(Environment.getExternalStorageDirectory(),
							"img2.jpg");
					if (image_file.exists()) {
						compressAndShowImage(image_file.getPath(), "img2.jpg", malfunctionPic2, idcardMasking2, idcardRemainer2, 1);
					}
					break;
				case 2003:
					image_file = new File(Environment.getExternalStorageDirectory(),
							"img3.jpg");
					if (image_file.exists()) {
						compressAndShowImage(image_file.getPath(), "img3.jpg", malfunctionPic3, idcardMasking3, idcardRemainer3, 2);
					}
					break;
			}
		}
	}

	private void onPlateScanned() {
		dispatchPlateResult();
	}

	private void dispatchPlateResult() {
		DFIntentTransportData data = DFIntentTransportData.getInstance();
		// Takes the scanner's model out of the shared DFIntentTransportData holder under this key.
		// A missing entry flows on as null.
		DFVehiclePlateModel model = (DFVehiclePlateModel) data.removeData("key_df_vehicle_plate_result");
		recognizePlate(model);
	}

	public void recognizePlate(DFVehiclePlateModel model) {
		byte[] plateJpegBuffer;
		// With no model or no recognition result the buffer stays null. buildMultipartBody then
		// skips it, and OkHttp requires at least one part to build a body.
		if (model != null && model.getCardJniResult() != null) {
			plateJpegBuffer = model.getCardJniResult().getVehiclePlateInfo();
		} else {
			plateJpegBuffer = null;
		}

		DFApiParameterList parameters = DFApiParameterList.create();
		parameters.with("file", plateJpegBuffer);

		MultipartBody body = buildMultipartBody(parameters);

		// The network call runs on a new thread, and the mapping and subscriber run on the main
		// thread. Failures in the request or in the map only show a toast.
		DFApiManager.getInstance()
				.getParseResultApi()
				.parseVehiclePlateCrypto(apiAppKey, apiAppSecret, body)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())

				.map(new Func1<DFBodyResponse<DFVehiclePlateInfo>, DFVehiclePlateInfo>() {
					@Override
					public DFVehiclePlateInfo call(DFBodyResponse<DFVehiclePlateInfo> dfVehiclePlateInfoDFBodyResponse) {
						// A null result here is handled in onNext.
						return dfVehiclePlateInfoDFBodyResponse.getResult();
					}
				})
				.subscribe(new Subscriber<DFVehiclePlateInfo>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						ToastUtils.show(MalfunctionActivity.this, "解析数据失败");
					}

					@Override
					public void onNext(final DFVehiclePlateInfo dfCarIdInfo) {
						if (dfCarIdInfo == null) {
							ToastUtils.show(MalfunctionActivity.this, "解析数据失败");
							return;
						}
						// Fills the plate field with the recognised plate, which replaces any text
						// typed there before.
						RentalApplication.getInstance().post(new Runnable() {
							@Override
							public void run() {
								etMalfunctionCarnum.setText(dfCarIdInfo.getPlate());
							}
						});

					}
				});
	}

	/*
	* 构造API参数
	* */
	public static MultipartBody buildMultipartBody(DFApiParameterList parameters) {

		// Turns each parameter into a form-data part named after it. Strings and Integers become
		// UTF-8 text, and byte arrays and Files become image/jpeg file parts. Null values and
		// other types are dropped, and a null list returns null.
		if (parameters != null) {
			MultipartBody.Builder builder = new MultipartBody.Builder();
			for (DFApiParameter parameter : parameters) {
				if (parameter.value == null)
					continue;

				if (parameter.value instanceof String) {
					builder.addPart(
							Headers.of("Content-Disposition", "form-data; name=\"" + parameter.name + "\""),
							RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), (String) (parameter.value)));
				} else if (parameter.value instanceof Integer) {
					builder.addPart(
							Headers.of("Content-Disposition", "form-data; name=\"" + parameter.name + "\""),
							RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), String.valueOf(parameter.value)));
				} else if (parameter.value instanceof byte[]) {
					// A byte-array part takes its file name from the parameter name. For example,
					// "file" is sent as filename file.jpg.
					RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), (byte[]) (parameter.value));
					builder.addPart(
							Headers.of("Content-Disposition", "form-data; name=\"" + parameter.name + "\";filename=\"" + parameter.name + ".jpg\""),
							fileBody);
				} else if (parameter.value instanceof File) {
					File file = (File) (parameter.value);
					RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
					builder.addPart(
							Headers.of("Content-Disposition", "form-data; name=\"" + parameter.name + "\";filename=\"" + file.getName() + "\""),
							fileBody);
				}
			}
			builder.setType(MultipartBody.FORM);
			return builder.build();

		}

		return null;
	}

	private void compressAndShowImage(String path, String imgname, final ImageView picImage, final View masking, final TextView uploadButton, final int requestCode) {
		// Compresses the chosen image with Luban on an io thread and delivers the result on the
		// main thread. Here requestCode is the slot index 0–2, not an activity request code, and
		// uploadButton is the slot's label.
		Luban.get(this)
				// 传入要压缩的图片
				.load(new File(path))
				.putGear(3)
				.launch()
				.asObservable()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// 当压缩过程出现问题时调用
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
						// 压缩成功后调用，返回压缩后的图片文件
						switch (requestCode) {
							case 0:
								picFile1 = file;
								if (picFile1 != null) {
									tvPicnum.setText(String.valueOf(getPictureCount()));
								}
								break;
							case 1:
								picFile2 = file;
								if (picFile2 != null) {
									tvPicnum.setText(String.valueOf(getPictureCount()));
								}
								break;
							case 2:
								picFile3 = file;
								if (picFile3 != null) {
									tvPicnum.setText(String.valueOf(getPictureCount()));
								}
								break;
						}
						// The thumbnail is decoded from the compressed file, not the original, so
						// it shows what will be uploaded.
						Bitmap bitmap1 = BitmapFactory.decodeFile(file.getPath(),
								new BitmapFactory.Options());
						picImage.setImageBitmap(bitmap1);
						masking.setVisibility(View.VISIBLE);
						uploadButton.setText(R.string.str_uploadagin);
						uploadButton.setTextColor(getResources().getColor(R.color.white));
					}
				});

	}

	/**
	 * 获取上传图片的数目
	 */
	private int getPictureCount() {
		// Counts the non-null slots through pairwise checks. For example, slots 1 and 3 filled
		// with slot 2 empty matches the second branch and gives 2.
		int count = 0;
		if (picFile1 != null && picFile2 != null && picFile3 != null) {
			count = 3;
		} else if ((picFile1 != null && picFile2 != null) || (picFile1 != null
				&& picFile3 != null) || (picFile2 != null && picFile3 != null)) {
			count = 2;
		} else if (picFile1 == null && picFile2 == null && picFile3 == null) {
			count = 0;
		} else {
			count = 1;
		}
		return count;
	}


	/**
	 * Posts the report with no pictures. The loading dialog is shown only if the request is still
	 * running after one second, and the thread plus async enqueue keep the UI thread free.
	 */
	public void submitMalfunctionWithoutPictures() {
		try {
			final long startTime = System.currentTimeMillis();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					// progressShown has been set to false if an answer came back within the first
					// second, which skips showing the dialog.
					if (progressShown) {
						LoadingDialog.getInstance().show(MalfunctionActivity.this);

					}
				}
			}, 1000L);
			new Thread() {
				@Override public void run() {
					OkHttpClient client = new OkHttpClient();
					// 创建 body封装体
					Map<String, String> map = new HashMap<String, String>(); // 封装请求体中参数
					map.put("userId", ServerApi.USER_ID);
					map.put("token", ServerApi.TOKEN);
					map.put("vehNo", etMalfunctionCarnum.getText().toString().trim());
					map.put("faultTypeCode", faultTypeName);
					map.put("faultDesc", etMalfIntroduction.getText().toString().trim());
					String data = MapUtil.mapToString(map);
					// The signature is computed over the serialized data string, so both must be
					// sent together and data must not change after signing.
					String sign = SignUtil.dataDealWith(data);

					// Here data, partner and sign all travel as form fields in the POST body.
					RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
							.addFormDataPart("data", data)
							.addFormDataPart("partner", "1000001")
							.addFormDataPart("sign", sign).build();

					String str = ServerApi.returnUrl(ServerApi.Api.REPORT_MALF);

					Request request = new Request.Builder().url(str).post(body).build();

					client.newCall(request).enqueue(new Callback() {

						@Override public void onFailure(Call call, IOException e) {
							runOnUiThread(new Runnable() {
								@Override public void run() {
									ToastUtils.show(MalfunctionActivity.this,
											getString(R.string.str_img_failed));
									tv_confirm.setText("重新上传");
									tv_confirm.setClickable(true);
									// After one second the dialog may be showing and is dismissed.
									// Before that it has not appeared yet, so clearing the flag
									// stops it from appearing at all.
									if (System.currentTimeMillis() - startTime >= 1000L) {
										LoadingDialog.getInstance().dismiss(MalfunctionActivity.this);
									} else {
										progressShown = false;
									}
								}
							});
						}

						@Override public void onResponse(Call call, Response response) {
							try {
								// A missing errcode reads as 0 and counts as success. A body that
								// cannot be read or parsed only closes the dialog, with no toast.
								JSONObject json = new JSONObject(response.body().string());
								final String message = json.optString("message");
								final int retCode = json.optInt("errcode");
								runOnUiThread(new Runnable() {
									@Override public void run() {
										if (System.currentTimeMillis() - startTime >= 1000L) {
											LoadingDialog.getInstance().dismiss(MalfunctionActivity.this);
										} else {
											progressShown = false;
										}
										ToastUtils.show(MalfunctionActivity.this, message);
										// errcode 0 closes the activity. Any other value shows the
										// server message and offers a retry.
										if (retCode == 0) {
											ActivityManager2.getInstance().finishActivity(MalfunctionActivity.this);
										} else {
											tv_confirm.setText("重新上传");
											tv_confirm.setClickable(true);
										}
									}
								});
							} catch (JSONException | IOException e) {
								e.printStackTrace();
								runOnUiThread(new Runnable() {
									@Override public void run() {
										if (System.currentTimeMillis() - startTime >= 1000L) {
											LoadingDialog.getInstance().dismiss(MalfunctionActivity.this);
										} else {
											progressShown = false;
										}
									}
								});
							}
						}
					});
				}
			}.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Uploads the filled slots as file parts. The signed fields go in the URL query, and the
	 * confirm button stays disabled until an answer comes back.
	 */
	private void submitMalfunctionWithPictures() {
		tv_confirm.setClickable(false);
		// Rebuilt on each submit in slot order 1, 2, 3 with empty slots left out, so a retry never
		// sends duplicates.
		pictureFiles.clear();
		if (picFile1 != null) {
			pictureFiles.add(picFile1);
		}
		if (picFile2 != null) {
			pictureFiles.add(picFile2);
		}
		if (picFile3 != null) {
			pictureFiles.add(picFile3);
		}
		final long startTime = System.currentTimeMillis();
		// 延迟显示进度条,防止进度条出现一闪而逝的现象
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (progressShown) {
					LoadingDialog.getInstance().show(MalfunctionActivity.this);
				}
			}
		}, 1000L);
		new Thread(new Runnable() { // 使用run方法的匿名内部类
			@Override public void run() {

				// 进行网络的数据读取和解析数据
				Map<String, String> map = new HashMap<String, String>(); // 封装请求体中参数
				map.put("userId", ServerApi.USER_ID);
				map.put("token", ServerApi.TOKEN);
				map.put("vehNo", etMalfunctionCarnum.getText().toString().trim());
				map.put("faultTypeCode", faultTypeName);
				map.put("faultDesc", etMalfIntroduction.getText().toString().trim());
				String data = MapUtil.mapToString(map);
				String sign = SignUtil.dataDealWith(data);
				// On this path partner, data and sign go into the URL via GETParams, not the body.
				GETParams params = new GETParams().put("partner", "1000001")
						.put("data", data)
						.put("sign", sign);
				String url = ServerApi.returnUrl(ServerApi.Api.REPORT_MALF, params);
				MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
						.setType(MultipartBody.FORM);


				for (File file : pictureFiles) {
					if (file != null) {
						// Every picture uses the part name "file" and the filename "file". The
						// server tells them apart only by their order in the body.
						bodyBuilder.addFormDataPart(KEY_NAME, "file",
								RequestBody.create(PNG_MEDIA_TYPE, file));
					}
				}

				// 创建request
				requestBody = bodyBuilder.build();
				// The body and request are stored in fields; the confirm button stays unclickable
				// until this submit is answered, so no second submit overwrites them.
				request = new Request.Builder().url(url).post(requestBody).build();
				httpClient.newCall(request).enqueue(new Callback() {
					@Override public void onFailure(Call call, IOException e) {
						LogUtils.d("failed---->"+e.getMessage() + "xxx" + e.toString());
						runOnUiThread(new Runnable() {
							@Override public void run() {
								ToastUtils.show(MalfunctionActivity.this,
										getString(R.string.str_img_failed));
								tv_confirm.setText("重新上传");
								tv_confirm.setClickable(true);
								if (System.currentTimeMillis() - startTime >= 1000L) {
									LoadingDialog.getInstance().dismiss(MalfunctionActivity.this);
								} else {
									progressShown = false;
								}
							}
						});
					}

					@Override public void onResponse(Call call, Response response) {

						try {
							JSONObject json = new JSONObject(response.body().string());
							// The default of 0 makes a response without errcode count as success.
							final int retCode=json.optInt("errcode",0);
							final String message = json.optString("message");
							LogUtils.d("response------>" + json.toString() + "xxx");
							runOnUiThread(new Runnable() {
								@Override public void run() {
									if (System.currentTimeMillis() - startTime >= 1000L) {
										LoadingDialog.getInstance().dismiss(MalfunctionActivity.this);
									} else {
										progressShown = false;
									}
									ToastUtils.show(MalfunctionActivity.this, message);
									if (retCode == 0) {
										LogUtils.d("response------>ret==0");
										ActivityManager2.getInstance().finishActivity(MalfunctionActivity.this);
									} else {
										LogUtils.d("response------>ret!=0");
										tv_confirm.setText("重新上传");
										tv_confirm.setClickable(true);
									}
								}
							});
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							runOnUiThread(new Runnable() {
								@Override public void run() {
									tv_confirm.setClickable(true);
									if (System.currentTimeMillis() - startTime >= 1000L) {
										LoadingDialog.getInstance().dismiss(MalfunctionActivity.this);
									} else {
										progressShown = false;
									}
								}
							});
						}
					}
				});
			}
		}).start();
	}

	List<File> pictureFiles = new ArrayList<>();

	/**
	 * Asks the server for the fault types. The adapter is attached only once a non-null list
	 * arrives, which keeps MalfAdapter from reading a null list.
	 */
	private void loadMalfunctionList() {
		final GetMalfListRequest request = new GetMalfListRequest(ServerApi.USER_ID, ServerApi.TOKEN);
		netManager.getData(ServerApi.Api.GET_MALFlIST, request, new JsonCallback(MalfListBean.class) {

			public void bindList(MalfListBean o, Call call, Response response) {
				malfList = o.getData();
				if (malfList != null) {
					malfGridView.setAdapter(malfAdapter);
				}
			}

			@Override
			public void onSuccess(Object o, Call call, Response response) {
				bindList((MalfListBean) o, call, response);
			}


			// Any error shows a toast and closes the activity, since a report cannot be filed
			// without a fault type.
			@Override public void onErrors(String errCode, String message) {
				super.onErrors(errCode, message);
				errCode = errCode + message;
				ToastUtils.show(MalfunctionActivity.this, "获取信息失败,请重试");
				finish();
			}
		});
	}

	/**
	 * Holds the row's TextView so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		private TextView malfText;

		public ViewHolder(View convertView) {
			malfText = (TextView)convertView.findViewById(R.id.tv_malf);
		}
	}

	/**
	 * Draws malfList in the grid. It must only be attached after malfList is set, because every
	 * method indexes that list.
	 */
	public class MalfAdapter extends BaseAdapter {

		@Override public int getCount() {
			return malfList.size();
		}

		@Override public Object getItem(int position) {
			return malfList.get(position);
		}

		@Override public long getItemId(int position) {
			return position;
		}

		@Override public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row already carries its ViewHolder as its tag, and a new row is inflated
			// and tagged once.
			if (convertView != null) {
				holder = (ViewHolder)convertView.getTag();
			} else {
				convertView = View.inflate(MalfunctionActivity.this, R.layout.item_malfunction,
						null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			String text = malfList.get(position).getDescription();
			holder.malfText.setText(text);
			// Only the row at selectedMalfIndex gets the selected background and white text. Every
			// other row is reset, so recycled rows do not keep an old highlight.
			if (selectedMalfIndex == position) {
				holder.malfText.setBackgroundResource(R.mipmap.bg_select_malf);
				holder.malfText.setTextColor(Color.WHITE);
			} else {
				holder.malfText.setBackgroundResource(R.mipmap.bg_nomal_malfitem);
				holder.malfText.setTextColor(Color.BLACK);
			}
			return convertView;
		}
	}
}
