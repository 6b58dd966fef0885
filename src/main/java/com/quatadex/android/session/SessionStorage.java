package com.quatadex.android.session;

import android.content.Context;
import android.text.TextUtils;

import com.quatadex.android.common.SessionConfig;
import com.quatadex.android.log.Logger;
import com.quatadex.android.messages.BaseMessage;
import com.quatadex.android.messages.IssueMessage;
import com.quatadex.android.session.feedback.FeedbackSender;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstraction for a session temp storage. This provides the underlying storage for a {@link
 * Session} - handles flushing packets from the directory to the {@link FeedbackSender}.
 */
public class SessionStorage {
  /**
   * Owns one session directory: writes events to packets through PacketWriter and hands finished
   * packets to FeedbackSender.
   */
  private static final String LOG_TAG = SessionStorage.class.getSimpleName();

  private File directory = null;
  PacketWriter packetWriter;

  // last time packets were flushed
  long lastFlushTime = System.currentTimeMillis();
  FeedbackSender queue;


  private SessionStorage(Context context) {
    queue = new FeedbackSender(context, this);
  }

  /**
   * Creates a {@link SessionStorage} with a valid {@link #directory} for a brand new session.
   *
   * @param context for the {@link #queue}
   * @param config  config for the new session
   * @return the newly created, valid {@link SessionStorage} object
   */
  public static SessionStorage create(Context context, SessionConfig config) {
    Logger.verbose(LOG_TAG, "Creating storage object for new session " + config.getKey());

    SessionStorage result = new SessionStorage(context);
    // updateKey() then renames the directory after the config key; an empty key leaves it as is.
    result.setDirectory(new File(getBaseDirectory(context), config.getKey()));

    result.updateKey(config);
    return result;
  }

  /**
   * Returns a {@link SessionStorage} object for an existing session directory
   *
   * @param context          for the {@link #queue}
   * @param sessionDirectory path to the session's existing files
   * @return the resulting {@link SessionStorage} object
   */
  public static SessionStorage load(Context context, File sessionDirectory) {
    SessionStorage result = new SessionStorage(context);
    Logger.verbose(LOG_TAG, "Creating storage object for stored session " + sessionDirectory);
    result.setDirectory(sessionDirectory);
    return result;
  }


  /**
   * Returns the directory used by all sessions to store their packets.
   *
   * @param context context to be used if needed
   * @return subdirectory of the application's files directory where session directories are stored
   */
  public static File getBaseDirectory(Context context) {
    return new File(context.getFilesDir(), "QuataDex_sessions");
  }


  /**
   * Changes the session storage directory.
   *
   * @param key tentative new key to use for all session infos
   */
  private void changeKey(String key) {
    // An empty key would rename the directory to its parent's name, so it is refused.
    if (TextUtils.isEmpty(key)) {
      Logger.error(LOG_TAG, "Cannot change session key to empty one");
      return;
    }

    Logger.verbose(LOG_TAG, "Changing session key to " + key);
    if (directory != null) {
      // We have the recordings directory, so we can rename it.
      File newlyNamedDirectory = new File(directory.getParentFile(), key);
      boolean renamed = directory.renameTo(newlyNamedDirectory);
      if (!renamed) {
        Logger.error(LOG_TAG, "Could not rename storage directory for session with " +
          "(new) key=" + key);
      } else {
        directory = newlyNamedDirectory;
      }
    }
    // Replaces the PacketWriter so it writes into the current (possibly renamed) directory; any
    // packet left open in the old writer is not closed here.
    setDirectory(directory);
    Logger.verbose(LOG_TAG, "QaSession key changed to " + key);
  }

  /**
   * Lists the session directories from the base directory which contain packet ("messages") files.
   *
   * @param context context to be used if needed
   * @return an array of {@link File} objects whose name is a key, or an empty array if there are no
   * such sessions saved on the filesystem.
   */
  public static File[] listSessionFiles(Context context) {
    File sessionDirectories = getBaseDirectory(context);

    File[] sessionDirs = sessionDirectories.listFiles(new SessionDirectoryFilter());
    return sessionDirs == null ? new File[0] : sessionDirs;
  }

  /**
   * Configures the session's directory. If we don't have one yet or it does not exist, then
   * recreates it.
   * <p/>
   * In case that we are resuming a session, {@link #directory} must already be set up, and must
   * point to the directory with the old data, if not, the
   * <code>directory</code> parameter is used - so make sure you put there the correct value.
   *
   * @param sessionDirectory File object to the directory we need.
   */
  private void setDirectory(File sessionDirectory) {
    // An already set directory wins; the argument is used only when none is set yet.
    if (directory == null) {
      directory = sessionDirectory;
    }

    // create directory if it does not exist.
    if (!directory.exists()) {
      boolean created = directory.mkdirs();
      if (!created) {
        Logger.error(LOG_TAG, "Failed to create storage directory " + directory.getAbsolutePath());
      } else {
        Logger.verbose(LOG_TAG, "Created storage directory " + directory.getAbsolutePath());
      }
    }

    // update writer; this is directly related to directory.
    packetWriter = new PacketWriter(directory);
  }

  /**
   * Returns the names of the stored session directories which contain no packet files.
   *
   * @param context context to be used if needed
   * @return an array of {@link String} objects whose names represent keys, or an empty array if
   * there are no such sessions saved.
   */
  public static String[] listSessionNames(Context context) {
    File sessionDirectories = getBaseDirectory(context);

    String[] sessionDirs = sessionDirectories.list(new EmptySessionDirectoryFilter());
    return sessionDirs == null ? new String[0] : sessionDirs;
  }

  /**
   * Discards the given packet, or all the packets when it is <code>null</code>.
   */
  private void discardPackets(File packet) {
    Logger.debug(LOG_TAG, "Discarding packets from " + directory + " (packet " + packet + ")");
    File[] packets = listPackets();
    for (File p : packets) {
      // A null packet deletes every packet; otherwise only an exact path match is deleted.
      if (packet == null || p.equals(packet)) {
        boolean delete = p.delete();
        if (!delete) {
          Logger.warn(LOG_TAG, "Failed to delete packet " + p.getName());
        }
      }
    }
  }


  /**
   * Reads the session info from the session directory.
   *
   * @return the config read from the "session_info" file
   */
  public SessionConfig readInfo() {
    File flagFile = new File(directory, "session_info");
    return SessionConfig.fromFile(flagFile);
  }


  /**
   * Lists all the screenshots (and their overlays) from the current session directory.
   *
   * @return {@link Attachment} objects, each one holding a non-null screenshot.
   */
  public List getScreenshots(String uid) {
    List attachments = new ArrayList();
    if (directory != null) {
      File[] files = directory.listFiles(new ScreenshotFilter(this, uid));

      if (files != null) {
        for (File screenshot : files) {
          Attachment attachment = Attachment.fromFile(screenshot);
          if (attachment.hasScreenshot()) {
            attachments.add(attachment);
          }
        }
      }
    }

    return attachments;
  }


  /**
   * Renames the session directory after the key of the provided config.
   *
   * @param config new data for the session
   */
  public void updateKey(SessionConfig config) {
    changeKey(config.getKey());
  }


  /**
   * Appends an event to the session - basically, writes the message to file
   *
   * @param message event to append to the currently open packet. If it's an
   *                {@link IssueMessage},
   *                its screenshots are moved into the session directory as well.
   */
  public void appendEvent(BaseMessage message) {
    String eventName;
    // Issue screenshots are moved into the session directory under the issue id, with indexes in
    // list order.
    if (message instanceof IssueMessage) {
      IssueMessage iss = (IssueMessage) message;
      eventName = iss.toJson().toString();
      moveScreenshots(iss.getIssueId(), iss.getAttachments());
    } else {
      eventName = message.toJson().toString();
    }

    File closedPacket = packetWriter.write(eventName);

    // flush packets every 60 seconds
    long now = System.currentTimeMillis();
    long millisSinceLastFlush = now - lastFlushTime;
    boolean flush = millisSinceLastFlush >= 60 * 1000;

    // flush when we have an issue as well
    if (closedPacket != null || flush || message.isIssue()) {
      Logger.verbose(LOG_TAG, "Issue or more than " + Long.toString(60L) + " secs since last upload");
      this.lastFlushTime = now;
      flushPackets(message);
    }
  }


  /**
   * Deletes the provided packets.
   *
   * @param flushedFiles the packets we will try to delete.
   */
  public void deletePackets(File flushedFiles) {
    discardPackets(flushedFiles);
  }


  /**
   * Moves the screenshots and their overlays into the directory of the session, renaming them like
   * <code>screenshot_index_name(.ext)?</code>
   *
   * @param name       a String which is part of the new names
   * @param screenshot list of {@link Attachment} objects to be moved
   */
  public void moveScreenshots(String name, List screenshot) {
    for (int i = 0; i < screenshot.size(); i++) {
      Attachment attachment = (Attachment) screenshot.get(i);
      attachment.moveTo(directory, i, name);
    }
  }

  /**
   * Submits all the event packets to the {@link #queue}, together with the message that caused
   * the flush.
   */
  public void flushPackets(BaseMessage message) {
    File[] flushedFiles = listPackets();
    Logger.debug(LOG_TAG, "Flushing " + flushedFiles.length + " packet(s) from "  + directory);

    for (File flushedFile : flushedFiles) {
      queue.submit(flushedFile, message);
    }
  }


  /**
   * Attempts to move the underlying session directory to the provided one.
   *
   * @param destination destination directory into which all the session files are to be moved
   * @return <code>true</code> if the directory has been moved, <code>false</code> otherwise
   */
  public boolean moveToDirectory(File destination) {
    if (!isValid()) {
      Logger.warn(LOG_TAG, "Moving nonexistent directory " + directory);
      return false;
    } else {
      File newDirectory = new File(destination, directory.getName());
      boolean result = directory.renameTo(newDirectory);

      if (result) {
        directory = newDirectory;
        setDirectory(directory);
      }
      return result;
    }
  }


  /**
   * Lists the session's packet names, sorted by last modified.
   *
   * @return an array of {@link File} objects, each one being one packet; the list is sorted by
   * timestamp
   */
  public File[] listPackets() {
    // Closing the open packet first ensures the listing includes its final, fully flushed
    // contents; the next write starts a new packet.
    packetWriter.closePacket();
    final File[] flushedFiles;
    if (directory == null) {
      flushedFiles = new File[0];
    } else {
      File[] files = directory.listFiles(new PacketFileFilter(this));
      if (files == null) {
        flushedFiles = new File[0];
      } else {
        // Oldest first, so packets are submitted in the order they were written.
        Arrays.sort(files, new LastModifiedComparator(this));
        flushedFiles = files;
      }
    }
    return flushedFiles;
  }

  /**
   * Discards all packet files in the session's {@link #directory}.
   */
  public void discardAllPackets() {
    discardPackets(null);
  }

  /**
   * Checks whether this session is valid (contains a non-null and existing directory)
   *
   * @return <code>true</code> whether the session was created successfully
   */
  public boolean isValid() {
    return directory != null && directory.exists() && directory.isDirectory();
  }


  /**
   * Try to upload all non-uploaded packets (override 60s timeout between packets)
   */
  public void flushAll() {
    // Unlike flushPackets(), no triggering message is attached and the flush timer is not reset.
    File[] files = listPackets();
    Logger.debug(LOG_TAG, "Flushing " + files.length + " packet(s) from "  + directory);
    for (File file : files) {
      queue.submit(file, null);
    }
  }


  /**
   * Removes the session directory, if it has no packets left.
   *
   * @return <code>true</code> whether all files from the active session have been removed
   */
  public boolean cleanUp() {
    if (!isValid()) {
      Logger.warn(LOG_TAG, "Cleaning up nonexistent directory " + directory);
      return false;
    } else {
      // Listing packets closes the open one; if any packet is still present, nothing is deleted.
      File[] files = listPackets();
      if (files.length > 0) {
        Logger.warn(LOG_TAG, "Attempted to clean up non-empty session directory " + directory);
        return false;
      }

      // Only a flat directory is expected: subdirectories holding files fail to delete, and then
      // the directory delete fails too.
      File[] toDelete = directory.listFiles();
      for (File file : toDelete) {
        boolean delete = file.delete();
        Logger.debug(LOG_TAG, "Deleting file " + file + " resulted with: " + delete);
      }

      boolean delete = directory.delete();
      if (!delete) {
        Logger.warn(LOG_TAG, "Error while deleting session in " + directory);
      } else {
        Logger.warn(LOG_TAG, "Cleaned up session in " + directory);
        // A null directory makes the storage invalid, so later move or clean-up calls return
        // false.
        directory = null;
        return true;
      }
    }

    return false;
  }
}
