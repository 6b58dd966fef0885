/*
 * Builds a JSON description of the device. Model and id, plus OS name, SDK level and release text,
 * are always collected; QA mode adds CPU, memory, storage, environment and locale. Each collector
 * creates its own sub-object and attaches it to the shared result, so collecting again replaces
 * those entries. The environment part holds a SHA-256 digest of the installed package's manifest
 * as "uuid", along with the process environment variables and the Java system properties.
 */
package com.quatadex.android.conditions.system;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.quatadex.android.QuataDex;
import com.quatadex.android.QuataDexCore;
import com.quatadex.android.device.DeviceIds;
import com.quatadex.android.conditions.Condition;
import com.quatadex.android.log.Logger;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.util.FileNames;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.json.JSONObject;

public class DeviceCondition implements Condition {
    final static private String TAG = DeviceCondition.class.getSimpleName();

    JSONObject result = new JSONObject();

    Context context;

    public DeviceCondition(Context context) {
        this.context = context;
    }

    private void addStorage(String type, String path, JSONObject storage) {
        try {
            JSONObject item = new JSONObject();
            // The item is attached before StatFs runs, so when statfs fails the type key still
            // appears with an empty object.
            JsonUtil.put(storage, type, item);

            StatFs fs = new StatFs(path);

            // Counts are widened to long before multiplying to avoid int overflow: 1,000,000
            // blocks of 4096 bytes give 4,096,000,000, which is above the int maximum of
            // 2,147,483,647.
            long total = ((long) fs.getBlockCount() * (long) fs.getBlockSize());
            long free = ((long) fs.getAvailableBlocks() * (long) fs.getBlockSize());

            JsonUtil.put(item, "capacity", total);
            JsonUtil.put(item, "free", free);
        } catch (Exception e) {
            Logger.error(TAG, "statfs failed - unable to get storage information");
        }
    }

    private void addUuid(JSONObject env) {
        // sourceDir is the path of the installed package file, which is opened as a jar to read
        // its manifest entry.
        String plainUUID = context.getApplicationInfo().sourceDir;
        InputStream is = null;
        JarFile jFile = null;
        // If the jar or its manifest can't be read, the IOException is swallowed and this initial
        // buffer is what gets hashed.
        byte[] buffer = new byte[] {'a'};

        try {
            jFile = new JarFile(plainUUID);
            JarEntry entry = jFile.getJarEntry("META-INF/MANIFEST.MF");
            if (entry == null) {
                throw new IOException("manifest entry not found");
            }
            is = jFile.getInputStream(entry);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024 * 16];

            // Reads in 16 KiB chunks until read returns -1, so a manifest of any size is collected
            // whole.
            while (true) {
                int read = is.read(buf, 0, buf.length);
                if (read == -1) {
                    break;
                }
                bos.write(buf, 0, read);
            }

            bos.flush();
            buffer = bos.toByteArray();
        } catch (IOException ignored) {
        } finally {
            try {
                if (jFile != null) {
                    jFile.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.reset();

        // Compute SHA256
        byte[] hash = digest.digest(buffer);
        // Signum 1 keeps the value non-negative. The width of two hex digits per byte (64 for
        // SHA-256's 32 bytes, giving %064X) keeps leading zeros in the uppercase hex text.
        BigInteger bigInt = new BigInteger(1, hash);
        String hashText = String.format("%0" + (hash.length * 2) + "X", bigInt);
        JsonUtil.put(env, "uuid", hashText);
    }

    private void addEnvironmentVariables(JSONObject environment) {
        // This local JSONObject shadows the Context field within the method.
        JSONObject context = new JSONObject();

        Map<String, String> variables = System.getenv();
        Iterator<Map.Entry<String, String>> it = variables.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            JsonUtil.put(context, entry.getKey(), entry.getValue());
        }

        JsonUtil.put(environment, "variables", context);
    }

    private void collectAll() {
        addDeviceInfo();
        addOsInfo();

        if (QuataDexCore.AppConfig.mode == QuataDex.Mode.QA) {
            addCpuInfo();
            addMemoryInfo();
            addStorageInfo();
            addEnvironment();
            addLocale();
        }
    }

    private void addSystemProperties(JSONObject environment) {
        Properties properties = System.getProperties();
        if (properties != null) {
            JSONObject props = new JSONObject();

            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                // Keys and values are stored through toString, so every property becomes a string.
                JsonUtil.put(props, entry.getKey().toString(), entry.getValue().toString());
            }

            JsonUtil.put(environment, "properties", props);
        }
    }

    private void addDeviceInfo() {
        JSONObject device = new JSONObject();
        JsonUtil.put(result, "device", device);
        JsonUtil.put(device, "model", Build.MODEL);
        JsonUtil.put(device, "id", DeviceIds.getDeviceId(context));
    }

    private void addCpuInfo() {
        Map<String, String> info = FileNames.parse(new File("/proc/cpuinfo"));
        StringBuilder description = new StringBuilder();

        // Joins whichever of Processor, Hardware, Features and BogoMIPS are present with "; ", for
        // example P; H; F; 38.40 bogoMIPS.
        description.append(info.get("Processor"));
        if (info.containsKey("Hardware")) {
            description.append("; " + info.get("Hardware"));
        }

        if (info.containsKey("Features")) {
            description.append("; " + info.get("Features"));
        }

        if (info.containsKey("BogoMIPS")) {
            description.append("; " + info.get("BogoMIPS") + " bogoMIPS");
        }

        String cpu = description.toString();
        JsonUtil.put(result, "cpu", cpu);
    }

    private void addMemoryInfo() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        Map<String, String> info = FileNames.parse(new File("/proc/meminfo"));

        JSONObject mem = new JSONObject();
        JsonUtil.put(result, "memory", mem);

        // total and free are the raw /proc/meminfo text as parsed. available and low-threshold are
        // byte counts, and class is the per-app heap limit in megabytes, all taken from
        // ActivityManager.
        JsonUtil.put(mem, "total", info.get("MemTotal"));
        JsonUtil.put(mem, "free", info.get("MemFree"));
        JsonUtil.put(mem, "available", memoryInfo.availMem);
        JsonUtil.put(mem, "is-low", memoryInfo.lowMemory);
        JsonUtil.put(mem, "low-threshold", memoryInfo.threshold);
        JsonUtil.put(mem, "class", activityManager.getMemoryClass());

        /* Looked up reflectively; any failure is ignored */
        try {
            Class cls = ActivityManager.class;
            // Inside this try, result is the reflected Boolean, not the result field.
            Boolean result = (Boolean) cls.getMethod("isLowRamDevice").invoke(activityManager);
            JsonUtil.put(mem, "is-low-ram-device", result.booleanValue());
        } catch (Throwable ignored) {
        }
    }

    private void addStorageInfo() {
        JSONObject storage = new JSONObject();
        JsonUtil.put(result, "storage", storage);

        addStorage("internal", "/data", storage);
        // External storage is measured only when mounted; internal storage is always attempted at
        // /data.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File f = Environment.getExternalStorageDirectory();

            addStorage("external", f.getAbsolutePath(), storage);
        }
    }

    private void addOsInfo() {
        JSONObject os = new JSONObject();
        JsonUtil.put(result, "os", os);
        JsonUtil.put(os, "name", "Android");

        JsonUtil.put(os, "version", Build.VERSION.SDK_INT);

        // Gives release, codename and incremental build, for example 9 REL (1234).
        String osInfo = String.format("%s %s (%s)",
                Build.VERSION.RELEASE,
                Build.VERSION.CODENAME,
                Build.VERSION.INCREMENTAL);
        JsonUtil.put(os, "info", osInfo);
    }

    private void addLocale() {
        // Gives the display name in the default locale, for example English (United States).
        String local = Locale.getDefault().getDisplayName();
        JsonUtil.put(result, "locale", local);
    }

    @Override
    public JSONObject getResult() {
        return result;
    }

    @Override
    public void collect(Context context) {
        // The context argument is not read; the constructor's context is used.
        collectAll();
    }

    void addEnvironment() {
        JSONObject environment = new JSONObject();
        addUuid(environment);
        addEnvironmentVariables(environment);
        addSystemProperties(environment);
        JsonUtil.put(result, "environment", environment);

    }
}
