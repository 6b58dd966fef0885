/*
 * Filename filter that selects the packet files inside a session directory, meaning any name
 * beginning with "messages".
 */
package com.quatadex.android.session;

import java.io.File;
import java.io.FilenameFilter;

class PacketFileFilter implements FilenameFilter {
  final SessionStorage storage;

  PacketFileFilter(SessionStorage storage) {
    this.storage = storage;
  }

  @Override
  public boolean accept(File dir, String filename) {
    return filename.startsWith("messages");
  }
}
