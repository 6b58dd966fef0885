/*
 * When run, starts network monitoring if the device is online, otherwise waits for a network,
 * using the identify task's context.
 */
package com.quatadex.android.logic;

import com.quatadex.android.util.NetworkMonitor;

class IdentifyRetryTask implements Runnable {
    final IdentifyTask owner;

    IdentifyRetryTask(IdentifyTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (NetworkMonitor.getInstance(owner.context).isOnline(owner.context)) {
            NetworkMonitor.getInstance(owner.context).start();
        } else {
            NetworkMonitor.getInstance(owner.context).waitForNetwork();
        }
    }
}
