// Stand-in for AMap's DistrictResult.
package com.amap.api.services.district;

import java.util.ArrayList;

public class DistrictResult {
    private final ArrayList<DistrictItem> items;

    DistrictResult(ArrayList<DistrictItem> items) {
        this.items = items;
    }

    public ArrayList<DistrictItem> getDistrict() { return items; }

    public int getPageCount() { return items.isEmpty() ? 0 : 1; }
}
