/*
 * Tracks which condition filters are active for gathering and builds a one-off JSON snapshot of
 * all device conditions. The active filters live in an EnumSet, and hook, unhook and isHooked work
 * only on that set. The constructor also builds one watcher object per condition area from the
 * given context. collectConditions is static and independent of that state, creating fresh
 * condition objects on each call.
 */
package com.quatadex.android.logic;

import android.content.Context;

import com.quatadex.android.conditions.BuildCondition;
import com.quatadex.android.conditions.location.LocationCondition;
import com.quatadex.android.conditions.location.LocationWatcher;
import com.quatadex.android.conditions.network.InterfacesCondition;
import com.quatadex.android.conditions.network.NetworkWatcher;
import com.quatadex.android.conditions.bluetooth.BluetoothConditionWatcher;
import com.quatadex.android.conditions.system.DeviceCondition;
import com.quatadex.android.conditions.system.MemoryMonitor;
import com.quatadex.android.conditions.power.PowerCondition;
import com.quatadex.android.conditions.power.PowerConditionWatcher;
import com.quatadex.android.conditions.screen.ScreenCondition;
import com.quatadex.android.conditions.screen.ScreenConditionWatcher;
import com.quatadex.android.conditions.telephony.TelephonyCondition;
import com.quatadex.android.conditions.telephony.TelephonyWatcher;
import com.quatadex.android.log.Logger;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.model.ConditionFilters;

import java.util.EnumSet;

import org.json.JSONObject;

/**
 * Class for managing user-selectable conditions.
 * <p/>
 * Keeps track of which condition filters are currently hooked.
 */
public class ConditionWatcherManager {

    public static final String TAG = ConditionWatcherManager.class.getSimpleName();
    /**
     * Hooked conditions
     */
    private EnumSet<ConditionFilters.Filter> activeFilters;

    /**
     * One watcher per condition area, each built from the constructor's context.
     */
    ScreenConditionWatcher screenWatcher;
    PowerConditionWatcher powerWatcher;

    TelephonyWatcher telephonyWatcher;


    MemoryMonitor systemWatcher;
    LocationWatcher locationWatcher;
    NetworkWatcher networkWatcher;

    BluetoothConditionWatcher bluetoothWatcher;

  


    public ConditionWatcherManager(Context context) {
        // Fails fast on null, since every watcher below is built from this context.
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }

        // Starts with no filters hooked.
        activeFilters = EnumSet.noneOf(ConditionFilters.Filter.class);

        screenWatcher = new ScreenConditionWatcher(context);
        powerWatcher =  new PowerConditionWatcher(context);
        
        telephonyWatcher = new TelephonyWatcher(context);

        systemWatcher = new MemoryMonitor(context);

        locationWatcher = new LocationWatcher(context);
        networkWatcher = new NetworkWatcher(context);
        bluetoothWatcher = new BluetoothConditionWatcher(context);

      
    }

    /**
     * Collects all conditions, regardless of the filters selected by user.
     *
     * @param context context used for collecting the conditions
     * @return JSON representation of collected conditions
     */
    public static JSONObject collectConditions(Context context) {

        JSONObject object = new JSONObject();
        // A null context yields an empty object instead of an exception.
        if (context == null) {
            Logger.error(TAG, "Context must not be null.");
            return object;
        }

        // Each section is collected and stored under a fixed key, so the result holds the keys
        // location, networking, telephony, system, build, screen and power.
        LocationCondition location = new LocationCondition();
        location.collect(context);
        JsonUtil.put(object, "location", location.getData());

        InterfacesCondition networking = new InterfacesCondition(context);
        networking.collect(context);
        JsonUtil.put(object, "networking", networking.getData());

        TelephonyCondition telephony = new TelephonyCondition(context);
        telephony.collect(context);
        JsonUtil.put(object, "telephony", telephony.getData());

        DeviceCondition system = new DeviceCondition(context);
        system.collect(context);
        JsonUtil.put(object, "system", system.getData());

        BuildCondition build = new BuildCondition(context);
        build.collect(context);
        JsonUtil.put(object, "build", build.getData());

        ScreenCondition screen = new ScreenCondition(context);
        screen.collect(context);
        JsonUtil.put(object, "screen", screen.getData());

        PowerCondition power = new PowerCondition(context);
        power.collect(context);
        JsonUtil.put(object, "power", power.getData());

  
        return object;
    }

    /**
     * Unhooks all the hooked filters.
     * Invariant: after call to this method, all hooked Filters are unhooked. No exception is thrown.
     */
    public void unhookAll() {
        Logger.verbose(TAG, "Unhooking all condition watcher subsystems");
        // Walks every enum value and unhooks only hooked ones, so no warning is logged for filters
        // that were never hooked.
        for (ConditionFilters.Filter filter : ConditionFilters.Filter.values()) {
            if (isHooked(filter)) {        
                unhook(filter);
            }
        }
        Logger.debug(TAG, "Unhooked all condition watcher subsystems");
    }

    /**
     * Checks whether Filter is currently hooked for gathering.
     *
     * @param filter one of Filters recognized by WatcherManager
     * @return true if the filter is hooked
     */
    public boolean isHooked(ConditionFilters.Filter filter) {
        return activeFilters.contains(filter);
    }

    /**
     * Marks Filter as hooked.
     *
     * @param filter non-null Filter
     */
    public void hook(final ConditionFilters.Filter filter) {
        // Null is rejected; hooking an already hooked filter leaves the set unchanged.
        if (filter == null) {
            throw new IllegalArgumentException("Filter cannot be null");
        }
        activeFilters.add(filter);
    }

    /**
     * Marks filter as not hooked.
     *
     * @param filter non-null Filter
     */
    public void unhook(final ConditionFilters.Filter filter) {
    	
        // Unhooking a filter that is not hooked logs a warning and changes nothing.
        if (!isHooked(filter)) {
            Logger.warn(TAG, "Attempted to unhook condition filter " + filter.toString() + " when it wasn't hooked");
            return;
        }
        activeFilters.remove(filter);
    
      
    }
}
