// Stand-in for AMap's Marker: keeps its position, title, icon, object and z-index on its AMap.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public final class Marker {
    private final AMap map;
    private final LatLng position;
    private String title;
    private Object object;
    private BitmapDescriptor icon;
    private Animation animation;
    private float zIndex;
    private boolean clickable = true;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    public LatLng getPosition() { return position; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public Object getObject() { return object; }

    public void setObject(Object object) { this.object = object; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public float getZIndex() { return zIndex; }

    public void setToTop() { map.toTop(this); }

    public void setAnimation(Animation animation) { this.animation = animation; }

    public void setClickable(boolean clickable) { this.clickable = clickable; }

    public boolean isClickable() { return clickable; }

    public void showInfoWindow() { map.showInfoWindow(this); }

    public void hideInfoWindow() { }

    public void remove() { map.removeOverlay(this); }

    public void destroy() { remove(); }
}
