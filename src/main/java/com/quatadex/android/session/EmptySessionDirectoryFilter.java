package com.quatadex.android.session;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The opposite of SessionDirectoryFilter: plain files, which list as null, also count as empty and
 * are accepted.
 */
final class EmptySessionDirectoryFilter implements FilenameFilter {

  @Override
  public boolean accept(final File dir, String name) {
    // accept only session directories that contain no packet files
    final File sessionDirectory = new File(dir, name);
    final String[] list = sessionDirectory.list(new EmptySessionContentFilter(this));
    return list == null || list.length == 0;
  }
}
