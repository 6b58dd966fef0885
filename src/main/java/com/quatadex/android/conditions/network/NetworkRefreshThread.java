package com.quatadex.android.conditions.network;

import com.quatadex.android.QuataDexCore;

/**
 * Runs QuataDexCore refreshConditions off the broadcast thread; the receiver it holds is never
 * used.
 */
class NetworkRefreshThread extends Thread {

    final NetworkChangeReceiver receiver;

    NetworkRefreshThread(NetworkChangeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        QuataDexCore.instance.refreshConditions();
    }
}
