/*
 * Copies model and license files bundled in the app's assets into a per-app storage folder so they
 * can be read by path, and reports where they live. getModelPath picks the root folder, preferring
 * app-specific external storage and falling back to internal storage. copyModelIfNeed and
 * copyLicenseFile build destination paths under that root and copy only when the destination file
 * is absent, so later calls cost just an existence check. getLicensePath yields the same path that
 * copyLicenseFile writes to.
 */
package com.ellaro.jni.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DFOCRDetectUtil {
    private static final String SDK_VERSION = "Ellaro v1.0.0";

    /**
     * The destination is root/copyFolder/modelName and the asset read is copyFolder/modelName; for
     * example, copyFolder "M" and modelName "a.model" read asset "M/a.model". The same path is
     * returned whether or not the copy succeeded, and after a failed copy no file exists there.
     */
    public static String copyModelIfNeed(Context context, String copyFolder, String modelName){
        String modelPath = getModelPath(context) + File.separator + copyFolder;
        File folder = new File(modelPath);
        if(!folder.exists() && !folder.isDirectory()) {
            folder.mkdirs();
        }
        String resultPath = modelPath  + File.separator + modelName;
        if (resultPath == null) {
            return resultPath;
        }
        File modelFile = new File(resultPath);
        if (modelFile.exists()) {
            return resultPath;
        }
        try {
            if (!modelFile.exists()) {
                if(modelFile.exists()){
                    modelFile.delete();
                }
                // An empty file is created before the asset is opened. If opening or copying
                // throws IOException, the catch deletes it, so the next call finds no file and
                // tries the copy again.
                modelFile.createNewFile();
            } else {
                return resultPath;
            }
            String sourcePath= copyFolder + File.separator + modelName;
            InputStream inputStream = context.getApplicationContext().getAssets().open(sourcePath);
            if(inputStream == null) {
                Log.e("DFUtil", "the src model is not existed");;
            }
            OutputStream outputStream = new FileOutputStream(modelFile);
            int lenght = 0;
            byte[] buffer = new byte[4 * 1024];
            // Copies in 4 KiB chunks; a 10,000-byte asset is written as 4096, 4096 and 1808 bytes.
            while((lenght = inputStream.read(buffer)) > 0){
                outputStream.write(buffer,0,lenght);
            }
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            modelFile.delete();
        }
        return resultPath;
    }

    public static String getModelPath(Context context){
        // TODO note: context may be null, need check
        File file = context.getApplicationContext().getExternalFilesDir(null);
        String modelPath = null;
        // getExternalFilesDir returns null when shared storage is unavailable, and then the
        // internal files directory is used, so the root can differ between runs.
        if (file != null) {
            modelPath = file.getAbsolutePath();
        } else {
            modelPath = context.getApplicationContext().getFilesDir().getAbsolutePath();
        }
        return modelPath;
    }

    public static String getLicensePath(Context context, String modelName){
        String licensePath = getModelPath(context) + File.separator + modelName;
        return licensePath;
    }

    public static void copyLicenseFile(Context context, String modelName){
        String resultPath = getModelPath(context) + File.separator;;

        File modelFile;
        File tmpFile = new File(resultPath);
        if(!tmpFile.exists() && !tmpFile.isDirectory()) {
            tmpFile.mkdirs();
        }
        resultPath += modelName;

        if (resultPath != null) {
            modelFile = new File(resultPath);
        } else {
            return;
        }
        try {
            if (!modelFile.exists()) {
                if(modelFile.exists()){
                    modelFile.delete();
                }
                modelFile.createNewFile();
            } else {
                return;
            }
            // The license asset sits at the top level of the assets folder, under the same name as
            // its destination file.
            InputStream inputStream = context.getApplicationContext().getAssets().open(modelName);
            if(inputStream == null) {
                Log.e("DFUtil", "the src license is not existed");;
            }
            OutputStream outputStream = new FileOutputStream(modelFile);
            int lenght = 0;
            byte[] buffer = new byte[4 * 1024];
            while((lenght = inputStream.read(buffer)) > 0){
                outputStream.write(buffer,0,lenght);
            }
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            modelFile.delete();
        }
    }

    public static String getSDKVersion(){
        return SDK_VERSION;
    }
}
