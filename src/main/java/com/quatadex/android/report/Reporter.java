/*
 * Entry point for user reports. reportProblem and reportFeedback each capture the current screen
 * and then open the editor with the matching message type. Both act only when session settings
 * exist and enable the UI; otherwise they log a warning and return without capturing.
 */
package com.quatadex.android.report;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.util.Protocol;

public class Reporter {

    private Context context;

    public Reporter(Context context) {
        this.context = context;
    }

    public void reportProblem() {
        // Settings are checked for null first because getSettings is called a second time to read
        // isUiEnabled.
        if (QuataDexCore.session.getSettings() != null && QuataDexCore.session.getSettings().isUiEnabled()) {
            ViewCapturer viewCapturer = createCapturer();
            // The listener receives the saved screenshot path and launches the editor as a PROBLEM
            // report.
            viewCapturer.takeScreenshot(new EditorLaunchListener(context, Protocol.MC.MessageType.PROBLEM));
        } else {
            Log.w("QuataDex", "reportProblem used in silent mode and was ignored");
        }
    }

    public void reportFeedback() {
        if (QuataDexCore.session.getSettings() != null && QuataDexCore.session.getSettings().isUiEnabled()) {
            ViewCapturer viewCapturer = createCapturer();
            // Same flow as reportProblem, except that the editor opens as a FEEDBACK report.
            viewCapturer.takeScreenshot(new EditorLaunchListener(context, Protocol.MC.MessageType.FEEDBACK));
        } else {
            Log.w("QuataDex", "reportProblem used in silent mode and was ignored");
        }
    }

    ViewCapturer createCapturer() {
        // Releases from API level 14 on get the subclass that also wraps TextureViews.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? new TextureViewCapturer(context) : new ViewCapturer(context);
    }
}
