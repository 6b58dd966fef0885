package com.garsanex.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

    /**
     * File path of a picked image: a file:// uri gives its path, a content:// uri is looked up in
     * the media store.
     */
    public static String getPath(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
