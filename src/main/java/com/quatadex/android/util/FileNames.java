package com.quatadex.android.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileNames {

    /**
     * The extension with its dot ("shot.png" gives ".png"), or "" when there is none.
     */
    public static String getExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    public static String uniqueName(String prefix, String suffix) {
        return prefix + IdGenerator.newId() + suffix;
    }

    /**
     * Reads "key : value" lines such as /proc/meminfo's "MemTotal:  2048 kB"; keys and values are
     * trimmed, an unreadable file gives an empty map.
     */
    public static Map<String, String> parse(File file) {
        Map<String, String> values = new HashMap<String, String>();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        values.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException ignored) {
        }
        return values;
    }
}
