package com.quatadex.android.session;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.quatadex.android.log.Logger;
import com.quatadex.android.util.FileNames;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pairs a screenshot file with its optional overlay; either field may be null, and callers check
 * hasScreenshot() and hasOverlay() before use.
 */
public class Attachment {
  private static final String LOG_TAG = Attachment.class.getSimpleName();

  // any of those might be null
  private File screenshot;
  private File overlay;

  private Attachment() {
  }


  public Attachment(File screenshot, File overlay) {
    this.screenshot = screenshot;
    this.overlay = overlay;
  }

  /**
   * Never returns null: when the file is not a usable screenshot, the returned Attachment has both
   * fields null, so hasScreenshot() is false.
   */
  public static Attachment fromFile(File potentialScreenshot) {
    Attachment attachment = new Attachment();
    if (potentialScreenshot.isDirectory()) {
      Logger.debug(LOG_TAG, "File " + potentialScreenshot + " is a directory");
    } else {
      String name = potentialScreenshot.getName();
      // The name must split into exactly three parts, e.g. "screenshot_2_abc.png" gives
      // "screenshot", "2" and "abc.png"; a prefix holding an underscore makes it fail.
      String[] toks = name.split("_");
      if (toks.length != 3) {
        Logger.debug(LOG_TAG, "Not valid file name " + name);
      } else {
        if (!toks[0].equals("screenshot")) {
          Logger.debug(LOG_TAG, "File " + potentialScreenshot + " is not a screenshot");
        } else {
          // The overlay is found by swapping only the first part, e.g. "screenshot_2_abc.png" maps
          // to "overlay_2_abc.png" in the same directory.
          String overlayFileName = "overlay_" + toks[1] + "_" + toks[2];
          File overlay = new File(potentialScreenshot.getParentFile(), overlayFileName);
          // A missing overlay, or a directory with that name, leaves the attachment without one,
          // so later compositing is skipped.
          if (!overlay.exists() || !overlay.isFile()) {
            overlay = null;
          }
          attachment = new Attachment(potentialScreenshot, overlay);
          Logger.debug(LOG_TAG, "From " + potentialScreenshot + " got " + attachment);
        }
      }
    }

    return attachment;
  }


  /**
   * Generates a name for something that has to be stored with a specific index.
   * <p/>
   * If the file has an extension, this is preserved.
   * <p/>
   * The idea is: when called with the same parameters, it should produce the same result.
   *
   * @param file   file which is to be processed. If the file doesn't have an extension, none will
   *               be added to the resulting name.
   * @param name   a String which is the first part of the new name
   * @param index  index of the file; this should be something fixed, to reproduce the same name.
   * @param prefix a part common to the filenames, placed after the index
   * @return a filename, which can for example be used for {@link File#renameTo(java.io.File)}
   */
  public static String buildName(File file, String name, int index, String prefix) {
    String fileName = file.getName();
    String extension = FileNames.getExtension(fileName);
    // Example: "shot.png" with name "screenshot", index 2 and prefix "abc" yields
    // "screenshot_2_abc" plus the extension from FileNames, which is the three-part form
    // fromFile() parses.
    return name + "_" + index + "_" + prefix + extension;
  }

  /**
   * Moves the file into <code>destinationDirectory</code>, under a name built by
   * {@link #buildName(File, String, int, String)}. Nothing is moved if the file doesn't exist or
   * the target file already exists.
   *
   * @param file                 file to move; ignored if <code>null</code>
   * @param destinationDirectory directory to move the file into
   * @param name                 first part of the new name
   * @param index                index of the file
   * @param prefix               part common to the filenames, placed after the index
   */
  private void moveFile(File file, File destinationDirectory, String name, int index, String prefix) {
    if (file != null) {
      String newName = Attachment.buildName(file, name, index, prefix);
      File outputFile = new File(destinationDirectory, newName);

      // A missing source or an existing target only logs, so an earlier file at the target name is
      // never overwritten.
      if (!file.exists()) {
        Logger.error(LOG_TAG, "File " + file + " does not exist");
      } else if (outputFile.exists()) {
        Logger.error(LOG_TAG, "File " + outputFile + " already exists");
      } else {
        boolean renamed = file.renameTo(outputFile);
        if (!renamed) {
          Logger.error(LOG_TAG, "Failed to move attachment file from " + file + " to " + outputFile.getAbsolutePath());
        }
      }
    }

  }


  private boolean saveBitmap(Bitmap screenshot, File destination) {
    FileOutputStream out = null;

    boolean success;
    try {
      out = new FileOutputStream(destination);
      // Any failure, including a null bitmap, is caught below and reported as false; the stream is
      // closed either way.
      screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
      success = true;
    } catch (Exception e) {
      e.printStackTrace();
      success = false;
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return success;
  }


  /**
   * Requires both screenshot and overlay to be set; the overlay is drawn at the top-left corner
   * over a mutable ARGB_8888 copy.
   */
  private Bitmap composite() {
    Bitmap baseBitmap = BitmapFactory.decodeFile(screenshot.getAbsolutePath());
    Bitmap resultBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);

    Bitmap overlayBitmap = BitmapFactory.decodeFile(overlay.getAbsolutePath());
    Canvas canvas = new Canvas(resultBitmap);
    canvas.drawBitmap(overlayBitmap, 0, 0, new Paint());

    // The decoded sources are freed once drawn; only the returned copy stays usable.
    baseBitmap.recycle();
    overlayBitmap.recycle();

    return resultBitmap;
  }

  public File getScreenshot() {
    return screenshot;
  }

  /**
   * The screenshot and the overlay get the same index and prefix, so they still pair up by name
   * after the move.
   */
  public void moveTo(File destinationDirectory, int index, String prefix) {
    moveFile(screenshot, destinationDirectory, "screenshot", index, prefix);
    moveFile(overlay, destinationDirectory, "overlay", index, prefix);
  }

  /**
   * A null file counts as deleted; returns true only if every present file was removed.
   */
  public boolean deleteFiles() {
    boolean screenshotResult;
    if (screenshot != null) {
      screenshotResult = screenshot.delete();
    } else {
      screenshotResult = true;
    }
    boolean overlayResult;
    if (overlay != null) {
      overlayResult = overlay.delete();
    } else {
      overlayResult = true;
    }
    return screenshotResult && overlayResult;
  }

  public boolean hasOverlay() {
    return overlay != null;
  }

  /**
   * Writes a composite (overlay drawn over the screenshot) to the screenshot file.
   *
   * @return <code>true</code> on success, <code>false</code> when there is no overlay or the file
   * couldn't be written.
   */
  public boolean saveComposite() {
    if (!hasOverlay()) {
      return false;
    }

    Bitmap composite = composite();
    // Overwrites the screenshot file itself with the composite; the separate overlay file is left
    // in place.
    return saveBitmap(composite, getScreenshot());
  }

  public boolean hasScreenshot() {
    return screenshot != null;
  }


  @Override
  public String toString() {
    return "Attachment{" +
      "screenshot=" + screenshot +
      ", overlay=" + overlay +
      '}';
  }
}
