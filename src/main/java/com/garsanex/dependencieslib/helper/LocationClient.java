/*
 * Singleton that asks AMapLocationClient for a high-accuracy fix and also serves as the map's
 * LocationSource. activate() creates and starts a client when none exists. onLocationChanged turns
 * a good fix into a LocationResult, reports it to the set callback, passes the raw fix to the map
 * listener, then calls deactivate(), so each activation gives one result. stop() and reactivate()
 * keep the map listener across a pause. It registers itself as the GeocodeHelper callback.
 */
package com.garsanex.dependencieslib.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.garsanex.dependencieslib.callback.LocationCallback;
import com.garsanex.dependencieslib.entity.LocationResult;

/**
 * @description 高德定位
 */
public class LocationClient implements AMapLocationListener, LocationSource, LocationCallback {

    private AMapLocationClient locationClient;
    private LocationCallback callback;
    private static LocationClient instance;
    private LocationSource.OnLocationChangedListener listener;
    private AMapLocationClientOption option;
    private GeocodeHelper geocodeHelper;
    private Context context;

    public static double defaultLatitude = 52.35987755982988;

    private LocationClient(Context context) {
        // Holding only the application context keeps the singleton from retaining an Activity.
        this.geocodeHelper = new GeocodeHelper(context.getApplicationContext());
        this.geocodeHelper.setCallback(this);
        this.context = context.getApplicationContext();
    }

    public static LocationClient getInstance(Context context) {
        // Only the first call's context is used; later contexts are ignored.
        if (instance == null) {
            instance = new LocationClient(context);
        }
        return instance;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLocationReceived(LocationResult location) {

    }

    @Override
    public void onAddressResolved(LocationResult location) {

    }

    @Override
    public void onLocationFailed() {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (aMapLocation != null) {

            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

                LocationResult result = new LocationResult();
                result.latitude = aMapLocation.getLatitude();
                result.longitude = aMapLocation.getLongitude();
                // An empty address from the fix leaves result.address null.
                if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                    result.address = aMapLocation.getAddress();
                }
                result.city = aMapLocation.getCity();
                result.aoiName = aMapLocation.getAoiName();
                // setCallback must have been called, and destroy() not since, before a fix
                // arrives, because callback is used here without a check.
                callback.onLocationReceived(result);
                if (listener != null) {
                    listener.onLocationChanged(aMapLocation);
                }
                // Stopping after the first fix makes each activation one-shot; it also clears the
                // map listener.
                deactivate();

            } else {

                Log.e("AmapErr", aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                // Failure also stops the client, so a new activate() is needed to try again.
                callback.onLocationFailed();
                deactivate();

            }

        }

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is replaced even when a client already runs; in that case no new request
        // starts.
        this.listener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            option = new AMapLocationClientOption();

            //设置定位监听
            locationClient.setLocationListener(this);

            //设置为高精度定位模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            //设置定位参数
            locationClient.setLocationOption(option);
            locationClient.startLocation();
            Log.e("AmapErr", "activate: -----------");
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        listener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        // Dropping the client lets the next activate() build and start a fresh one.
        locationClient = null;
    }

    public void destroy() {
        // setCallback must be called again before the next fix.
        callback = null;
        if (locationClient != null)
            locationClient.onDestroy();
        locationClient = null;
    }

    public void stop() {
        // deactivate() clears the listener, so it is saved and restored for reactivate() to pass
        // back to activate().
        LocationSource.OnLocationChangedListener kept = listener; // for reactivate
        deactivate();
        listener = kept;
    }

    public void reactivate() {
        // With no saved listener this activates with null, and the fix still reaches the callback.
        activate(listener);
    }

}
