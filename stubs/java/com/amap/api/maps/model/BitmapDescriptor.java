// Stand-in for AMap's BitmapDescriptor: keeps what a marker icon was made from (resource id, view or bitmap).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}
