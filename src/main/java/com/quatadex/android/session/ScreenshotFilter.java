/*
 * Selects one issue's screenshot files, whose names must begin with "screenshot" and contain the
 * uid anywhere.
 */
package com.quatadex.android.session;

import java.io.File;
import java.io.FilenameFilter;

class ScreenshotFilter implements FilenameFilter {
  final SessionStorage storage;
  final String uid;

  ScreenshotFilter(SessionStorage storage, String uid) {
    this.storage = storage;
    this.uid = uid;
  }

  @Override
  public boolean accept(File dir, String filename) {
    // Overlay names start with "overlay", so they are rejected here and paired with their
    // screenshot later.
    return filename.contains(uid) && filename.startsWith("screenshot");
  }
}
