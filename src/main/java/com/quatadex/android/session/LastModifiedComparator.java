/*
 * Orders files by last-modified time, oldest first, so a sorted packet listing follows the order
 * in which the packets were last written.
 */
package com.quatadex.android.session;

import java.io.File;
import java.util.Comparator;

class LastModifiedComparator implements Comparator {
  final SessionStorage storage;

  LastModifiedComparator(SessionStorage storage) {
    this.storage = storage;
  }

  @Override
  public int compare(Object o1, Object o2) {
    long f1 = ((File) o1).lastModified();
    long f2 = ((File) o2).lastModified();
    return Long.valueOf(f1).compareTo(Long.valueOf(f2));
  }
}
