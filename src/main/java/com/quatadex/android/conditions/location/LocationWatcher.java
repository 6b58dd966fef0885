package com.quatadex.android.conditions.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.conditions.Condition;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.model.ConditionFilters;

import org.json.JSONObject;

public class LocationWatcher {
	static final String TAG = LocationWatcher.class.getSimpleName();

	Context context;
	LocationManager locationManager;
	TelephonyManager telephonyManager;
	
	
	Runnable refresher = new LocationRequester(this);
	final LocationListener locationListener = new LocationUpdates(this);

	private final PhoneStateListener phoneStateListener = new CellStateListener(this);
	Handler handler = new Handler();

  public LocationWatcher(Context context) {
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
  }

  void sendCondition(Condition location) {
    JSONObject help = new JSONObject();
    JsonUtil.put(help, "location", location.getJson());
    QuataDexCore.conditionCollector.addCondition(help, ConditionFilters.Filter.LOCATION);
  }

  boolean hasProvider(String provider) {
    return locationManager.getAllProviders().contains(provider);
  }

}
