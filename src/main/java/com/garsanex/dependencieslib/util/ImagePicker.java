package com.garsanex.dependencieslib.util;

import android.content.Context;
import android.content.Intent;

import com.garsanex.utils.UriUtils;

/**
 * File path of the image chosen in the gallery, from the result intent.
 */
public class ImagePicker {

    public static String getImagePath(Context context, Intent data) {
        return UriUtils.getPath(data.getData(), context);
    }

    public static String getPath(Context context, Intent data) {
        return getImagePath(context, data);
    }

    public static String getPickedPath(Context context, Intent data) {
        return getImagePath(context, data);
    }
}
