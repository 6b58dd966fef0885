// Stand-in for AMap's AMapOptions.
package com.amap.api.maps;

public class AMapOptions {
    public AMapOptions tiltGesturesEnabled(boolean enabled) { return this; }
}
