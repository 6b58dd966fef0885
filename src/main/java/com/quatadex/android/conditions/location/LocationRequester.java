package com.quatadex.android.conditions.location;

import android.Manifest;
import android.location.LocationManager;

import com.quatadex.android.conditions.Permissions;
import com.quatadex.android.log.Logger;

class LocationRequester implements Runnable {

  final LocationWatcher monitor;

  LocationRequester(LocationWatcher monitor) {
    this.monitor = monitor;
  }

  @Override
  public void run() {
    if (Permissions.hasPermission(monitor.context, Manifest.permission.ACCESS_FINE_LOCATION) && monitor.hasProvider(LocationManager.NETWORK_PROVIDER)) {
      monitor.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 300 * 1000, 0, monitor.locationListener);
    } else {
      Logger.warn(LocationWatcher.TAG, "network Permission denied for requesting location updates (ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION)");
    }
    if (monitor.hasProvider(LocationManager.GPS_PROVIDER)
        && Permissions.hasPermission(monitor.context, Manifest.permission.ACCESS_FINE_LOCATION)) {
      monitor.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 300 * 1000, 0, monitor.locationListener);
    } else {
      Logger.warn(LocationWatcher.TAG, "gps Permission denied for requesting location updates (ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION)");
    }
  }
}
