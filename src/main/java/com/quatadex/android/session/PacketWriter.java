package com.quatadex.android.session;

import com.quatadex.android.log.Logger;
import com.quatadex.android.util.IdGenerator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Appends messages to size-limited packet files named "messages_<id>"; write() and closePacket()
 * share one lock, so rotation and closing never interleave with a write.
 */
public class PacketWriter {
  private static final String LOG_TAG = PacketWriter.class.getSimpleName();

  private File directory;         // directory to write to
  private File currentPacket;     // open packet file (the one into which events are written)
  private OutputStreamWriter writer; // writer for the current packet (or null)
  private long  bytesWritten; // number of bytes written to the current packet
  private final Object lock;  // lock for synchronization between write() and closePacket()


  public PacketWriter(File baseDirectory) {
    currentPacket = null;
    writer = null;
    bytesWritten = 0;
    lock = new Object();

    directory = baseDirectory;
    Logger.verbose(LOG_TAG, "Set directory to " + directory);
  }

  /**
   * Writes a message.
   *
   * @param message message to write
   * @return total number of bytes written to the current packet, or -1 upon error.
   */
  private long writeMessage(String message) {
    // The writer is opened lazily: the first write, or the first one after a close, creates a new
    // packet.
    if (!canWrite() && openNewPacket() == null) {
      Logger.error(LOG_TAG, "Couldn't open new file to write message to");
      return -1;
    }

    try {
      writer.write(message);
      // Each message is followed by a comma, so a packet holds a comma-separated run of messages.
      writer.write(",");
      writer.flush();

      // Counts characters, not encoded bytes, so non-ASCII text makes the real file size differ
      // from bytesWritten.
      int bytes = message.length() + 1;
      bytesWritten += bytes;

      Logger.verbose(LOG_TAG, "Written " + bytes + " byte(s) to " + currentPacket);

      return bytesWritten;
    } catch (IOException e) {
      Logger.error(LOG_TAG, "Could not write message to packet " + currentPacket);
      return -1;
    }
  }

  /**
   * Returns whether it's possible to write to the current file.
   *
   * @return <code>true</code> when it is possible to write something to the currently opened
   * packet; <code>false</code> whenever the file does not yet exist, couldn't be created, the user
   * didn't specify a valid directory, etc.
   */
  private boolean canWrite() {
    return directory != null && currentPacket != null && currentPacket.canWrite();
  }


  /**
   * Opens a new file for the packet; {@link #currentPacket} and {@link #writer} are initialized.
   * If there is currently open packet, it gets closed. {@link #bytesWritten} is set to 0.
   * <p/>
   * {@link #directory} must be a valid directory
   *
   * @return the newly create file; <code>null</code> upon error, when the new file could not be
   * created.
   */
  private File openNewPacket() {
   if (currentPacket != null) {
      // if we have an already-open packet, first close it.
      closePacket();
    }

    File packetFile = null;
    if (directory != null) {
      // only try to create file if directory is filled

      // generate a new packet
      File potentialPacketFile = new File(directory, "messages_" + IdGenerator.generate());
      try {
        // A name that already exists returns false here; the packet stays unopened and the caller
        // reports the error.
        boolean created = potentialPacketFile.createNewFile();
        if (!created) {
          Logger.warn(LOG_TAG, "Failed to 'touch' the new packet file " + potentialPacketFile);
        } else {
          currentPacket = potentialPacketFile;
          writer = new FileWriter(potentialPacketFile, false);

          // reset the bytes written to 0 since the packet is new
          bytesWritten = 0;

          packetFile = potentialPacketFile;
        }
      } catch (IOException e) {
        Logger.error(LOG_TAG, "Could not open messages file for writing.");
      }
    }

    return packetFile;
  }


  /**
   * If the current packet's maximum size has been reached, closes it and opens a new one. The files
   * are managed with {@link #closePacket()} and {@link #openNewPacket()}
   *
   * @return file which got closed, or <code>null</code>, if no file got closed.
   */
  private File rotateIfFull() {
    File overwrittenFile = null;

    // The limit is 819200 (800 * 1024); the check runs before the write, so a packet can grow past
    // it by one message.
    if (canWrite() && bytesWritten >= 819200L) {
      Logger.verbose(LOG_TAG, "Rotating packet " + currentPacket);
      overwrittenFile = closePacket();
      // The packet opened here may be empty if the following write fails, but it is still a
      // "messages" file.
      openNewPacket();
    }

    return overwrittenFile;
  }


  /**
   * Closes the current packet.
   *
   * @return the {@link File} which got closed. Can be <code>null</code>, if there was no open file.
   */
  public File closePacket() {
    File closedPacket = null;

    synchronized (lock) {
      if (currentPacket != null) {
        // we have a packet to close
        try {
          if (writer != null) {
            // we have a writer to close.
            writer.flush();
            writer.close();
          }
        } catch (IOException e) {
          Logger.warn(LOG_TAG, "Could not correctly close FileWriter for packet " + currentPacket);
        }

        closedPacket = currentPacket;

        // reset all fields.
        currentPacket = null;
        writer = null;
        bytesWritten = 0;

        Logger.verbose(LOG_TAG, "Closed packet " + closedPacket.getName());

      }
    }

    return closedPacket;
  }



  /**
   * Writes the provided message to the end of the packet file. Also, if there is an open writer and
   * bytesWritten of it is bigger than or equal to the maximum packet size (819200 bytes) it creates
   * a new packet.
   *
   * @param message message to write to packet
   * @return the file name of the packet which has been closed - <code>null</code> if it did not
   * happen.
   */
  public File write(String message) {
    // Holding the lock across rotation and writing keeps a concurrent closePacket() from nulling
    // the writer mid-write.
    synchronized (lock) {
      // rotate if file is full
      File closedPacket = rotateIfFull();

      // write the message to file
      writeMessage(message);

      return closedPacket;
    }
  }
}
