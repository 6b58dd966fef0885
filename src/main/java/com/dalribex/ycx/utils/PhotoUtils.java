package com.dalribex.ycx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalribex.ycx.utils.camera.CameraProxy;
import com.dalribex.ycx.utils.camera.CameraResult;

import java.io.File;

/**
 * Picture from the camera or the gallery, cropped, as a file Uri (through CameraProxy, request
 * codes 2 to 4).
 */
public class PhotoUtils {

    public interface OnPhotoResultListener {
        void onPhotoResult(Uri uri);

        void onPhotoCancel();
    }

    private final OnPhotoResultListener listener;
    private CameraProxy proxy;

    public PhotoUtils(OnPhotoResultListener listener) {
        this.listener = listener;
    }

    public void takePicture(Activity activity) {
        proxy(activity).getPhoto2CameraCrop(photoPath(activity));
    }

    public void selectPicture(Activity activity) {
        proxy(activity).getPhoto2AlbumCrop(photoPath(activity));
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (proxy != null) {
            proxy.onResult(requestCode, resultCode, data);
        }
    }

    private String photoPath(Context context) {
        return new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg").getPath();
    }

    private CameraProxy proxy(Activity activity) {
        proxy = new CameraProxy(new CameraResult() {
            @Override
            public void onSuccess(String result) {
                listener.onPhotoResult(Uri.fromFile(new File(result)));
            }

            @Override
            public void onFail(String errMsg) {
                listener.onPhotoCancel();
            }
        }, activity);
        return proxy;
    }
}
