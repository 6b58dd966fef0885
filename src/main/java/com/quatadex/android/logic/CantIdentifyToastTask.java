/*
 * Shows that identification failed: a short toast naming the configured app, the failure state on
 * the owner's notification, then network monitoring is started. Posted by the identify task to its
 * handler.
 */
package com.quatadex.android.logic;

import android.widget.Toast;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.R;
import com.quatadex.android.util.NetworkMonitor;

class CantIdentifyToastTask implements Runnable {
    final IdentifyTask owner;

    CantIdentifyToastTask(IdentifyTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        String msg = owner.context.getString(R.string.quatadex_toast_cant_identify, QuataDexCore.config.appName);
        Toast.makeText(owner.context, msg, Toast.LENGTH_SHORT).show();
        owner.notification.showFailure();
        NetworkMonitor.getInstance(owner.context).start();
    }
}
