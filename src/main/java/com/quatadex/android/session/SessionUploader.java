package com.quatadex.android.session;

import com.quatadex.android.log.Logger;

import java.io.File;

/**
 * Moves sessions into an upload directory.
 */
public class SessionUploader {
  /**
   * Disabled unless enabled is set to true; uploadDirectory must also be set and writable before
   * moves happen.
   */
  private static final String LOG_TAG = SessionUploader.class.getSimpleName();

  /**
   * Flag telling whether sessions should be moved into the upload directory.
   * <p/>
   * The default value is <code>false</code>.
   */
  static public boolean enabled = false;

  File uploadDirectory;


  /**
   * Checks if everything is set up so the session can be uploaded correctly.
   *
   * @return <code>true</code>, if the directory to upload to exists and can be written to.
   */
  public boolean isUploadReady() {
    return uploadDirectory != null && uploadDirectory.isDirectory() && uploadDirectory.canWrite();
  }


  /**
   * Moves the session's storage directory into {@link #uploadDirectory}.
   *
   * @return <code>true</code> if the session was moved; <code>false</code> if the upload directory
   * isn't ready (see {@link #isUploadReady()}) or the move failed.
   */
  public boolean moveSession(Session session) {
    if (!isUploadReady()) {
      return false;
    } else {
      Logger.debug(LOG_TAG, "Moving session " + session + " to upload directory");
      // Renames the whole session directory; the storage then points at its new location.
      return session.getStorage().moveToDirectory(uploadDirectory);
    }
  }

}
