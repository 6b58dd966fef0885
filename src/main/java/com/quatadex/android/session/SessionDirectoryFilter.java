/*
 * Accepts the entries of the base directory that hold at least one packet file. An entry that
 * cannot be listed, such as a plain file, gives a null list and is rejected.
 */
package com.quatadex.android.session;

import java.io.File;
import java.io.FilenameFilter;

final class SessionDirectoryFilter implements FilenameFilter {

  @Override
  public boolean accept(final File dir, String filename) {
    // accept only session directories that contain packet files
    final File sessionDirectory = new File(dir, filename);
    final String[] list = sessionDirectory.list(new SessionDirectoryContentFilter(this));
    return list != null && list.length > 0;
  }
}
