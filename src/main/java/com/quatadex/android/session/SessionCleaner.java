/*
 * Deletes stored sessions in the background. Each request loads a storage object for the named
 * directory under the base session directory. The cleanup is queued on a single low-priority
 * thread, so deletions run one at a time in the order they were requested.
 */
package com.quatadex.android.session;

import android.content.Context;
import android.text.TextUtils;

import com.quatadex.android.log.Logger;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SessionCleaner {
  static final String LOG_TAG = SessionCleaner.class.getSimpleName();

  final private Context context;
  final ThreadFactory threadFactory = new CleanerThreadFactory(this);
  ExecutorService executor = Executors.newSingleThreadExecutor(threadFactory);

  public SessionCleaner(Context context) {
    this.context = context;
  }

  public void deleteSession(String sessionDirName) {
    // Null or empty names are ignored and nothing is queued.
    if (!TextUtils.isEmpty(sessionDirName)) {
      File sessionDir = new File(SessionStorage.getBaseDirectory(context), sessionDirName);
      SessionStorage storage = SessionStorage.load(context, sessionDir);

      Logger.verbose(LOG_TAG, "Enqueuing " + sessionDirName + " for deletion");
      executor.execute(new CleanupRunnable(this, storage));
    }
  }
}
