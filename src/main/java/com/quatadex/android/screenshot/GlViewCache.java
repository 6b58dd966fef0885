package com.quatadex.android.screenshot;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.quatadex.android.log.Logger;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class GlViewCache implements GLSurfaceView.GLWrapper {

  private final static String TAG = GlViewCache.class.getSimpleName();

  private boolean pending;
  private AtomicReference<GL> glRef;
  private GLSurfaceView surfaceView;
  private int[] pixels;
  private Bitmap bitmap;

  public GlViewCache(GLSurfaceView view) {
    glRef = new AtomicReference<GL>();
    pending = false;
    pixels = null;
    bitmap = null;
    if (view == null) {
      throw new IllegalArgumentException("GLSurfaceView must not be null");
    }
    surfaceView = view;
  }

  private int[] readPixels(GL10 gl, int width, int height) {
    IntBuffer ib = IntBuffer.wrap(pixels);
    ((Buffer) ib).position(0);
    gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
    return pixels;
  }

  // Flips the image vertically and swaps the red and blue channels.
  private int[] flipImage(int[] data, int width, int height) {
    for (int i = 0; i < (height + 1) / 2; i++) {
      for (int j = 0; j < width; j++) {
        int bot = data[i * width + j];
        int top = data[(height - 1 - i) * width + j];
        data[(height - 1 - i) * width + j] = (bot & 0xFF00FF00) | ((bot << 16) & 0xFF0000) | ((bot >> 16) & 0xFF);
        data[i * width + j] = (top & 0xFF00FF00) | ((top << 16) & 0xFF0000) | ((top >> 16) & 0xFF);
      }
    }
    return data;
  }

  public Bitmap capture() {
    final GL10 gl = (GL10) glRef.get();
    if (gl == null) {
      return null;
    }
    Bitmap result = null;
    try {
      final int width = surfaceView.getWidth();
      final int height = surfaceView.getHeight();
      if (pixels == null || width * height != pixels.length) {
        pixels = new int[width * height];
      }
      pixels = readPixels(gl, width, height);
      pixels = flipImage(pixels, width, height);
      if (bitmap != null) {
        Logger.verbose(TAG, "Recycling old OpenGL screneshot cache bitmap");
        bitmap.recycle();
      }
      bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
      result = bitmap;
    } catch (OutOfMemoryError ex) {
      Log.w("QuataDex", "Unable to capture OpenGL screenshot due to lack of memory");
    }
    return result;
  }

  @Override
  public GL wrap(GL gl) {
    glRef.set(gl);
    return gl;
  }

}
