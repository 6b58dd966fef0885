/*
 * Filename filter used by the session directory check; it accepts only packet files, whose names
 * begin with "messages".
 */
package com.quatadex.android.session;

import java.io.File;
import java.io.FilenameFilter;

class SessionDirectoryContentFilter implements FilenameFilter {
  final SessionDirectoryFilter parent;

  SessionDirectoryContentFilter(SessionDirectoryFilter parent) {
    this.parent = parent;
  }

  @Override
  public boolean accept(File dir, String filename) {
    return filename.startsWith("messages");
  }
}
