package com.quatadex.android.conditions.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.quatadex.android.conditions.Condition;

/**
 * Sends each new location to the watcher as a location condition.
 */
class LocationUpdates implements LocationListener {

    final LocationWatcher monitor;

    LocationUpdates(LocationWatcher monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onLocationChanged(Location location) {
        Condition condition = new GeoLocationCondition(location);
        condition.collect(null);
        monitor.sendCondition(condition);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
