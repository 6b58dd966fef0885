// Stand-in for AMap's UiSettings (the stand-in map draws no controls, so it keeps nothing).
package com.amap.api.maps;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) { }

    public void setMyLocationButtonEnabled(boolean enabled) { }

    public void setScaleControlsEnabled(boolean enabled) { }

    public void setRotateGesturesEnabled(boolean enabled) { }
}
