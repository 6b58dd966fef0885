// Stand-in for AMap's AMapOptions.
package com.amap.api.maps;

public class AMapOptions {
    boolean tiltGestures = true;

    public AMapOptions tiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; return this; }
}
