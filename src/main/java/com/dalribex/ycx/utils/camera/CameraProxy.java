package com.dalribex.ycx.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a picture from the camera or the album, lets the user crop it and reports the file the
 * crop was written to. The activity passes its onActivityResult calls to onResult.
 */
public class CameraProxy {

    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_ALBUM = 3;
    private static final int REQUEST_CROP = 4;

    private final CameraResult result;
    private final Activity activity;
    private String path;

    public CameraProxy(CameraResult result, Activity activity) {
        this.result = result;
        this.activity = activity;
    }

    public void getPhoto2AlbumCrop(String path) {
        this.path = path;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void getPhoto2CameraCrop(String path) {
        this.path = path;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            result.onFail("取消");
        } else if (requestCode == REQUEST_CROP) {
            result.onSuccess(path);
        } else {
            crop(requestCode == REQUEST_CAMERA ? Uri.fromFile(new File(path)) : data.getData());
        }
    }

    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
