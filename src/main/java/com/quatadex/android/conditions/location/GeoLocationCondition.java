package com.quatadex.android.conditions.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.quatadex.android.QuataDex;
import com.quatadex.android.QuataDexCore;
import com.quatadex.android.conditions.Condition;
import com.quatadex.android.log.Logger;
import com.quatadex.android.protocol.JsonUtil;

import java.util.List;

import org.json.JSONObject;

public class GeoLocationCondition implements Condition {

  private static final String TAG = GeoLocationCondition.class.getSimpleName();

  LocationManager locationManager;
  JSONObject json = new JSONObject();
  Location location = null;

  public GeoLocationCondition(Context context) {
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  public GeoLocationCondition(Location loc) {
    location = loc;
  }

  @Override
  public JSONObject getJson() {
    return json;
  }

  @Override
  public void collect(Context context) {
    if (location == null) {
      location = readLastKnownLocation();
    }
    addLocationInfo(location);
  }

  void addLocationInfo(Location location) {
    if (location != null) {
      JSONObject locationInfo = new JSONObject();
      JsonUtil.put(json, "geo", locationInfo);
      if (QuataDexCore.settings.mode == QuataDex.Mode.QA) {
        JsonUtil.put(locationInfo, "latitude", location.getLatitude());
        JsonUtil.put(locationInfo, "longitude", location.getLongitude());
        if (location.hasAltitude()) {
          JsonUtil.put(locationInfo, "altitude", location.getAltitude());
        }
        if (location.hasAccuracy()) {
          JSONObject accuracy = new JSONObject();
          float acc = location.getAccuracy();
          JsonUtil.put(accuracy, "horizontal", acc);
          JsonUtil.put(accuracy, "vertical", acc);
          JsonUtil.put(locationInfo, "accuracy", accuracy);
        }
      } else {
        // Outside QA mode only a coarse position rounded to three decimals is reported
        final double precision = 1000d;
        final double latitude = Math.round(precision * location.getLatitude()) / precision;
        final double longitude = Math.round(precision * location.getLongitude()) / precision;
        JsonUtil.put(locationInfo, "latitude", latitude);
        JsonUtil.put(locationInfo, "longitude", longitude);
      }
    }
  }

  Location readLastKnownLocation() {
    Location loc = null;
    try {
      List<String> providers = locationManager.getProviders(true);
      for (int i = providers.size() - 1; i >= 0; i--) {
        loc = locationManager.getLastKnownLocation(providers.get(i));
        if (loc != null) {
          break;
        }
      }
    } catch (SecurityException se) {
      Logger.warn(TAG, "Permission denied for fetching last known GPS location (ACCESS_FINE_LOCATION)");
    }
    return loc;
  }

}
