/*
 * Reports a location fix, an address from reverse geocoding, or a failed location attempt.
 */
package com.garsanex.dependencieslib.callback;

import com.garsanex.dependencieslib.entity.LocationResult;

public interface LocationCallback {

    void onLocationReceived(LocationResult location);
    void onAddressResolved(LocationResult location);

    void onLocationFailed();

}
