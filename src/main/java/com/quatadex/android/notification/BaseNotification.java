package com.quatadex.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Shows and removes the SDK's one status-bar notification.
 */
public class BaseNotification {

    static final int ID = 0x5144;

    protected final Context context;
    private final NotificationManager manager;

    protected BaseNotification(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    protected void show(String text) {
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle("QuataDex")
                .setContentText(text)
                .build();
        manager.notify(ID, notification);
    }

    protected void cancel() {
        manager.cancel(ID);
    }
}
