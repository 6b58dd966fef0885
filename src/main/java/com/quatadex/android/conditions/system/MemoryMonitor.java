/*
 * Holds the state for periodic memory polling: a Handler, a reader of /proc/meminfo, the last
 * snapshot seen, and the poll task and locale receiver, both of which point back to this monitor.
 */
package com.quatadex.android.conditions.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.util.Map;

import com.quatadex.android.util.FileNames;

public class MemoryMonitor {
    Context context;

    Handler handler;

    MemoryReader reader;

    MemorySnapshot last;

    Runnable pollTask = new MemoryPollTask(this);

    BroadcastReceiver localeReceiver = new LocaleChangeReceiver(this);

    public MemoryMonitor(Context context) {
        this.context = context;
        // new Handler() binds to the constructing thread's Looper, so the monitor must be built on
        // a thread that has one.
        this.handler = new Handler();
        this.reader = new MemoryReader();
        // Starting from empty strings makes the first poll report both values as changed whenever
        // they are non-empty.
        this.last = new MemorySnapshot();
    }

    static class MemorySnapshot {
        public String total = "";
        public String free = "";
    }

    static class MemoryReader {
        public MemorySnapshot read() {
            Map<String, String> info = FileNames.parse(new File("/proc/meminfo"));
            MemorySnapshot snapshot = new MemorySnapshot();

            snapshot.total = info.get("MemTotal");
            snapshot.free = info.get("MemFree");

            return snapshot;
        }
    }
}
