/*
 * Polls memory and sends only the /proc/meminfo values that changed since the previous poll, under
 * system.memory with the SYSTEM filter.
 */
package com.quatadex.android.conditions.system;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.model.ConditionFilters;

import org.json.JSONObject;

class MemoryPollTask implements Runnable {
    final MemoryMonitor monitor;

    MemoryPollTask(MemoryMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        MemoryMonitor.MemorySnapshot snapshot = monitor.reader.read();

        JSONObject memory = new JSONObject();
        if (!monitor.last.free.equals(snapshot.free)) {
            JsonUtil.put(memory, "free", snapshot.free);
        }

        if (!monitor.last.total.equals(snapshot.total)) {
            JsonUtil.put(memory, "total", snapshot.total);
        }

        // last is updated before sending, so the next poll compares against this reading. If only
        // free changed, the payload is {"system":{"memory":{"free":...}}}.
        monitor.last = snapshot;
        if (memory.length() != 0) {
            JSONObject system = new JSONObject();
            JsonUtil.put(system, "memory", memory);

            JSONObject data = new JSONObject();
            JsonUtil.put(data, "system", system);

            QuataDexCore.instance.send(data, ConditionFilters.Filter.SYSTEM);
        }

        // The task reposts itself 30000 ms later through the monitor's Handler, so one initial
        // post keeps the cycle going.
        monitor.handler.postDelayed(monitor.pollTask, 30000);
    }
}
