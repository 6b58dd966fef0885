/*
 * Wraps a GeocodeSearch that reports its replies to this object and turns a successful
 * reverse-geocoding reply into a LocationResult with only the address and city code, passed to the
 * LocationCallback set here. No query is issued from this code, only replies are handled.
 */
package com.garsanex.dependencieslib.helper;

import android.content.Context;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.garsanex.dependencieslib.callback.LocationCallback;
import com.garsanex.dependencieslib.entity.LocationResult;

public class GeocodeHelper implements GeocodeSearch.OnGeocodeSearchListener {

    private GeocodeSearch geocodeSearch;
    private LocationCallback callback;

    public GeocodeHelper(Context context) {
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A nonzero rCode, a null result or address, or an unset callback drops the reply without
        // any callback.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null && callback != null) {
                String address = result.getRegeocodeAddress().getFormatAddress();
                String cityCode = result.getRegeocodeAddress().getCityCode();
                LocationResult location = new LocationResult();
                location.address = address;
                // The city field receives the city code rather than a city name, and latitude and
                // longitude stay 0.0.
                location.city = cityCode;
                callback.onAddressResolved(location);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

}
