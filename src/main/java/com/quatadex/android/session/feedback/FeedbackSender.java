/*
 * Uploads the screenshots of an issue report and then sends the report itself. submit queues an
 * UploadTask on a single-thread executor, so uploads run one at a time in submission order. For an
 * IssueMessage with a non-null attachment file, the task loads that issue's screenshots from
 * session storage, saves their composites, uploads each file and records the returned URL on the
 * message. Once the message holds keys for every screenshot, the report is built with app, user,
 * log and device data and posted on a separate FeedbackSendThread. The stored packets for the
 * attachment are then deleted.
 */
package com.quatadex.android.session.feedback;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.quatadex.android.QuataDexCore.AppConfig;
import com.quatadex.android.common.SessionConfig;
import com.quatadex.android.auth.CredentialStore;
import com.quatadex.android.log.Logger;
import com.quatadex.android.messages.BaseMessage;
import com.quatadex.android.messages.IssueMessage;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.model.AppInfo;
import com.quatadex.android.session.Attachment;
import com.quatadex.android.session.SessionStorage;
import com.quatadex.android.util.AppInfoProvider;
import com.quatadex.android.util.DeviceInfo;
import com.quatadex.android.util.HttpClient;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackSender {

	/**
	 * Shared with FeedbackSendThread so both log under the same tag.
	 */
	static final String TAG = FeedbackSender.class.getSimpleName();

	/**
	 * Supplies an issue's screenshots and deletes an attachment's packets once uploading ends.
	 */
	SessionStorage sessionManager;

	SessionConfig sessionConfig = null;

	private Context context;

	/**
	 * A single thread executor that runs the upload tasks one after another
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Holds the arguments captured by submit; run hands the context, file and message to the
	 * enclosing sender's uploadAttachments on the executor thread.
	 */
	class UploadTask implements Runnable {

		String appKey, userId;

		File attachmentFile;

		BaseMessage listener;

		private Context appContext;

		UploadTask(Context context, String appKey, String userId,
				File attachment, BaseMessage listener) {
			this.appKey = appKey;
			this.userId = userId;
			attachmentFile = attachment;
			this.listener = listener;
			appContext = context;
		}

		@Override
		public void run() {
			// try saving and uploading attachments from underlying session
			uploadAttachments(appContext, attachmentFile, listener);

		}
	}

	public FeedbackSender(Context context, SessionStorage session) {
		this.context = context;
		sessionManager = session;
	}

	/**
	 * Builds the report JSON for a message whose screenshot URLs are all recorded; packetid is the
	 * attachment file's name, version_code is sent as a string, and operatetrace is added only
	 * when AppConfig returns one.
	 */
	private void sendReport(IssueMessage im, String packetid) {
		if (im == null) {
			return;
		}

		AppInfo aInfo = AppInfoProvider.getAppInfo(context);
		JSONObject jObject = new JSONObject();

		JsonUtil.put(jObject, "sv", "2.1.0");
		JsonUtil.put(jObject, "version_code", "" + aInfo.getVersionCode());
		JsonUtil.put(jObject, "app_version", aInfo.getVersionName());
		JsonUtil.put(jObject, "appkey", AppConfig.appKey);
		JsonUtil.put(jObject, "packetid", packetid);

		JSONArray ja = new JSONArray();
		JsonUtil.append(ja, im.toJson());
		JsonUtil.put(jObject, "messages", ja);

		// add user_data and log
		JSONObject user_data = AppConfig.getUserData();
		JsonUtil.put(jObject, "user_data", user_data);

		JsonUtil.put(jObject, "logs", DeviceInfo.getLogs());

		JSONArray ot = AppConfig.getOperateTrace();
		if (ot != null) {
			JsonUtil.put(jObject, "operatetrace", ot);
		}

		fillDeviceInfo(jObject);

		// The post runs on a new thread, so the executor moves to the next queued upload without
		// waiting for the response.
		new FeedbackSendThread(this, jObject).start();
	}

	/**
	 * Adds a "device" object to baseObj; storage sizes are parsed as floats, and a ROM or SD value
	 * that is empty or not numeric just leaves its key out.
	 */
	private void fillDeviceInfo(JSONObject baseObj) {
		if (baseObj == null) {
			return;
		}

		JSONObject dInfo = new JSONObject();
		JsonUtil.put(dInfo, "und", AppConfig.deviceId);
		JsonUtil.put(dInfo, "model", Build.MODEL);
		JsonUtil.put(dInfo, "sysver", Build.VERSION.RELEASE);
		JsonUtil.put(dInfo, "sysname", 2);

		// ram
		JSONObject ramInfo = new JSONObject();
		String totalRam = DeviceInfo.getTotalRam();
		// This parse has no try around it, so a non-numeric RAM total throws up to
		// uploadAttachments, where it is caught and logged and the report is not sent.
		if (!TextUtils.isEmpty(totalRam)) {
			JsonUtil.put(ramInfo, "total", Float.parseFloat(totalRam));
		}
		JsonUtil.put(ramInfo, "free", DeviceInfo.getFreeRam(context));
		JsonUtil.put(dInfo, "ram", ramInfo);

		// rom
		JSONObject romInfo = new JSONObject();
		try {
			String totalRom = DeviceInfo.getTotalRom();
			if (!TextUtils.isEmpty(totalRom)) {
				JsonUtil.put(romInfo, "total", Float.parseFloat(totalRom));
			}
		} catch (Exception e) {
		}

		try {
			String freeRom = DeviceInfo.getFreeRom();
			if (!TextUtils.isEmpty(freeRom)) {
				JsonUtil.put(romInfo, "free", Float.parseFloat(freeRom));
			}
		} catch (Exception e) {
		}
		JsonUtil.put(dInfo, "rom", romInfo);

		// sd
		JSONObject sdInfo = new JSONObject();
		try {
			String totalSD = DeviceInfo.getTotalSd();
			if (!TextUtils.isEmpty(totalSD)) {
				JsonUtil.put(sdInfo, "total", Float.parseFloat(totalSD));
			}
		} catch (Exception e) {
		}
		try {
			String freeSD = DeviceInfo.getFreeSd();
			if (!TextUtils.isEmpty(freeSD)) {
				JsonUtil.put(sdInfo, "free", Float.parseFloat(freeSD));
			}
		} catch (Exception e) {
		}
		JsonUtil.put(dInfo, "sd", sdInfo);

		// network
		JSONObject ntwInfo = new JSONObject();
		int type = DeviceInfo.getNetworkType(context);
		// A network type of 0 leaves "type" out of the network object.
		if (type != 0) {
			JsonUtil.put(ntwInfo, "type", type);
		}

		JSONObject carrierInfo = new JSONObject();
		JsonUtil.put(carrierInfo, "isp", DeviceInfo.getCarrierName(context));
		JsonUtil.put(carrierInfo, "type", DeviceInfo.getCarrierType(context));
		JsonUtil.put(ntwInfo, "carrier", carrierInfo);
		JsonUtil.put(dInfo, "network", ntwInfo);

		JsonUtil.put(dInfo, "battery", (float) DeviceInfo.getBatteryLevel(context));
		JsonUtil.put(dInfo, "power", DeviceInfo.getPowerState(context));
		JsonUtil.put(dInfo, "root", DeviceInfo.isRooted());
		JsonUtil.put(dInfo, "rotate", DeviceInfo.getRotation(context));

		// location
		JSONObject location = new JSONObject();
		Location loact = DeviceInfo.getLocation(context);
		// The location object is attached only when a location is available; "lot" holds the
		// longitude.
		if (loact != null) {
			JsonUtil.put(location, "lot", loact.getLongitude());
			JsonUtil.put(location, "lat", loact.getLatitude());
			JsonUtil.put(dInfo, "location", location);
		}

		JsonUtil.put(baseObj, "device", dInfo);
	}

	/**
	 * Returns true when it handled the input (non-null file and an IssueMessage), false otherwise
	 * without touching storage.
	 */
	private boolean uploadAttachments(Context context, File attachment,
			BaseMessage msg) {
		if (attachment != null && msg instanceof IssueMessage) {
			IssueMessage im = (IssueMessage) msg;
			List<Attachment> listScreenshots = sessionManager
					.getScreenshots(im.getIssueId());
			int count = listScreenshots.size();
			String packetid = attachment.getName();
			Logger.debug(TAG, "Uploading " + count + " attachments(s)");
			if (!listScreenshots.isEmpty()) {

				// All composites are saved before the first upload begins.
				for (Attachment asset : listScreenshots) {
					// generate the composite images from the files
					asset.saveComposite();
				}
				// saveComposite is called again here, and its boolean result is what addKey
				// records for each URL.
				for (Attachment asset : listScreenshots) {
					// generate the composite images from the files

					boolean composite = asset.saveComposite();
					File filePframe = asset.getScreenshot();
					JSONObject responseObject;
					try {
						responseObject = new HttpClient().uploadFile(filePframe);
						Logger.debug(TAG,
								"response = " + responseObject.toString());
						// getInt throws when "code" is absent, which lands in the catch below; on
						// a non-zero code this asset's files are kept.
						if (responseObject.getInt("code") == 0) {
							JSONObject datajo = responseObject
									.getJSONObject("data");
							responseObject = datajo
									.getJSONObject("fileinfo");
							String url = responseObject.getString("fileUrl");
							im.addKey(url, composite);
							asset.deleteFiles();

							// The report is sent only from here, after a successful upload and
							// only when hasAllKeys holds for count, the screenshot total taken
							// before any upload; with no screenshots nothing is sent.
							if (im.hasAllKeys(count)) {
								sendReport(im, packetid);
							}
						} else {
							Logger.debug(TAG, "send files failed");
						}
					} catch (Exception e) {
						Logger.debugWithError(TAG,
								"Error while uploading attachments", e);
					}
				}

			}
			// Runs whether or not the uploads succeeded, and also when there were no screenshots.
			sessionManager.deletePackets(attachment);
			return true;
		}
		return false;
	}

	/**
	 * The username is read on the caller's thread when the task is queued, not when it runs.
	 */
	public void submit(File attach, BaseMessage message) {
		executor.execute(new UploadTask(context, AppConfig.appKey,
				CredentialStore.getInstance(context).getUsername(), attach, message));
	}

}
