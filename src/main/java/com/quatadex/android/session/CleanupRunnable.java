/*
 * Executor task that runs one session storage's cleanUp, which removes its directory only when no
 * packets remain.
 */
package com.quatadex.android.session;

class CleanupRunnable implements Runnable {
  final SessionCleaner cleaner;
  final SessionStorage storage;

  CleanupRunnable(SessionCleaner cleaner, SessionStorage storage) {
    this.cleaner = cleaner;
    this.storage = storage;
  }

  @Override
  public void run() {
    storage.cleanUp();
  }
}
