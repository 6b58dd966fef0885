// Stand-in for AMap's DistrictItem: a city with its centre.
package com.amap.api.services.district;

import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.LatLonPoint;

public class DistrictItem {
    private final Gazetteer city;

    DistrictItem(Gazetteer city) {
        this.city = city;
    }

    public String getName() { return city.name; }

    public LatLonPoint getCenter() { return city.point(); }

    @Override
    public String toString() { return city.name + " " + city.adCode; }
}
