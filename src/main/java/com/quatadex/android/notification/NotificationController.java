package com.quatadex.android.notification;

import android.content.Context;

import com.quatadex.android.protocol.model.UpdateInfo;

/**
 * The SDK's status notification: who is logged in, a failed identification, an update.
 */
public class NotificationController extends BaseNotification {

    private static NotificationController instance;
    private String user;

    private NotificationController(Context context) {
        super(context);
    }

    public static NotificationController getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationController(context.getApplicationContext());
        }
        return instance;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void refresh() {
        show("Reporting as " + user);
    }

    public void showFailure() {
        show("The application could not be identified");
    }

    public void showUpdate(UpdateInfo info) {
        show("A new version of the application is available");
    }

    public void dismiss() {
        cancel();
    }
}
