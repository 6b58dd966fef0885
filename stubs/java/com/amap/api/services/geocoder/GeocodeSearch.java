// Stand-in for AMap's GeocodeSearch (a Gaode web service): reverse geocoding answered from the stand-in data.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Gazetteer;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(query));
        Gazetteer.post(new Runnable() {
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
