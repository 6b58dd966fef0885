/*
 * Sends one feedback JSON payload by POST to "/cpi/pre" on its own thread and logs the outcome;
 * failures are only logged, never reported back or retried.
 */
package com.quatadex.android.session.feedback;

import com.quatadex.android.log.Logger;
import com.quatadex.android.util.HttpClient;

import org.json.JSONObject;

class FeedbackSendThread extends Thread {

	final FeedbackSender owner;
	final JSONObject payload;

	FeedbackSendThread(FeedbackSender owner, JSONObject payload) {
		super();
		this.owner = owner;
		this.payload = payload;
	}

	@Override
	public void run() {
		Logger.debug(FeedbackSender.TAG,
				"send feedback data: " + payload.toString());

		try {
			JSONObject responseObject = new HttpClient().post("/cpi/pre",
					payload.toString(), null, null);

			// optInt returns 0 when "code" is absent, so a response without a code is logged as a
			// success.
			if (responseObject.optInt("code") == 0) {
				Logger.debug(FeedbackSender.TAG,
						"send feedback data successfully");
			} else {
				Logger.debug(FeedbackSender.TAG, "send feedback data failed");
			}
		} catch (Exception exception) {
			Logger.debug(FeedbackSender.TAG,
					"send feedback data with Exception: " + exception.toString());
		}
	}
}
