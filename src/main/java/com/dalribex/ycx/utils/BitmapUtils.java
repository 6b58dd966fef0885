package com.dalribex.ycx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * A JPEG copy of the picture, scaled down to at most 1280 pixels a side, next to the original;
     * the original file when it cannot be written.
     */
    public static File compressImageFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        File file = new File(path + ".min.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return new File(path);
        }
    }
}
