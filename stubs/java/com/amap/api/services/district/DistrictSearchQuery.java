// Stand-in for AMap's DistrictSearchQuery: the keyword (a city name or code).
package com.amap.api.services.district;

public class DistrictSearchQuery {
    final String keywords;

    public DistrictSearchQuery(String keywords, String keywordsLevel, int pageNum, boolean showChild, int pageSize) {
        this.keywords = keywords == null ? "" : keywords;
    }
}
