// Stand-in for AMap's SupportMapFragment: a fragment holding a stand-in AMap.
package com.amap.api.maps;

import android.support.v4.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final AMap map = new AMap();

    public static SupportMapFragment newInstance(AMapOptions options) {
        return new SupportMapFragment();
    }

    public AMap getMap() {
        return map;
    }
}
