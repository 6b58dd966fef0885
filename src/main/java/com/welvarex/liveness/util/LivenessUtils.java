package com.welvarex.liveness.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LivenessUtils {

    /**
     * Writes data to dir/fileName and returns the file's path, or null when it cannot be written.
     */
    public static String saveFile(byte[] data, String dir, String fileName) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
