/*
 * Creates the worker threads for the session cleaner's executor, each running at minimum priority
 * and named after the cleaner's log tag.
 */
package com.quatadex.android.session;

import java.util.concurrent.ThreadFactory;

class CleanerThreadFactory implements ThreadFactory {
  final SessionCleaner cleaner;

  CleanerThreadFactory(SessionCleaner cleaner) {
    this.cleaner = cleaner;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    Thread thread = new Thread(runnable);
    thread.setPriority(Thread.MIN_PRIORITY);
    thread.setName(SessionCleaner.LOG_TAG);
    return thread;
  }
}
