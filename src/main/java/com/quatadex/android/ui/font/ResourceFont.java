/*
 * Copies a raw font resource, picked by the subclass through getResourceId, into a cache file
 * named "font" plus the id and loads a Typeface from that file so applyTo can set it on text
 * views.
 */
package com.quatadex.android.ui.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ResourceFont {
  public Typeface typeface;

  public ResourceFont(Context c) {

    InputStream is = c.getResources().openRawResource(getResourceId());
    File fontFile = new File(c.getCacheDir(), "font" + getResourceId());

    try {
      // The buffer size comes from available(); the loop keeps reading until read returns 0 or -1.
      byte[] bytes = new byte[is.available()];
      BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fontFile));

      for (int count; (count = is.read(bytes)) > 0;) // copy while bytes are read
        bos.write(bytes, 0, count);
      
      bos.close();
      
      typeface = Typeface.createFromFile(fontFile);
    }
    catch (IOException e) { }
  }
  
  /**
   * Called from this constructor, so it runs before any subclass field initialisers.
   */
  abstract int getResourceId();
  
  public void applyTo(TextView tv) {
    tv.setTypeface(typeface);
  }
}
