// Stand-in for AMap's AoiItem (an area of interest); the stand-in data has no areas, so none is ever made.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public abstract class AoiItem {
    public abstract String getAoiName();

    public abstract LatLonPoint getAoiCenterPoint();
}
