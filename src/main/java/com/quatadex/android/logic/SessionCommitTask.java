/*
 * Executor task that switches the given session to online mode when run.
 */
package com.quatadex.android.logic;

import com.quatadex.android.session.Session;

class SessionCommitTask implements Runnable {
	final BaseClient client;
	final Session session;

	SessionCommitTask(BaseClient client, Session session) {
		this.client = client;
		this.session = session;
	}

	@Override
	public void run() {
        session.switchToOnline();
	}
}
