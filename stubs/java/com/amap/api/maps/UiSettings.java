// Stand-in for AMap's UiSettings: keeps which map controls are on.
package com.amap.api.maps;

public final class UiSettings {
    boolean zoomControls = true, myLocationButton, scaleControls, rotateGestures = true;

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }

    public void setScaleControlsEnabled(boolean enabled) { scaleControls = enabled; }

    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
}
