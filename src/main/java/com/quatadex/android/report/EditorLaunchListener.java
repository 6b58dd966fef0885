/*
 * Opens the screenshot editor once a screenshot has been saved. onResult passes the file path and
 * the stored message type to ScreenshotEditorActivity.start, with null and true fixed for the
 * other two arguments.
 */
package com.quatadex.android.report;

import android.content.Context;

import com.quatadex.android.logic.ResultCallback;
import com.quatadex.android.ui.ScreenshotEditorActivity;
import com.quatadex.android.util.Protocol;

public class EditorLaunchListener implements ResultCallback {

    private Context context;
    private Protocol.MC.MessageType messageType;

    public EditorLaunchListener(Context context, Protocol.MC.MessageType messageType) {
        this.context = context;
        this.messageType = messageType;
    }

    @Override
    public void onResult(String screenshotPath) {
        ScreenshotEditorActivity.start(context, screenshotPath, null, true, messageType);
    }
}
