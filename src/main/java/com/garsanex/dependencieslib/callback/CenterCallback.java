/*
 * Receives the center point that MapSearchHelper finds for the first matching district.
 */
package com.garsanex.dependencieslib.callback;

import com.amap.api.services.core.LatLonPoint;

public interface CenterCallback {

    void onCenterReceived(LatLonPoint point);

}
