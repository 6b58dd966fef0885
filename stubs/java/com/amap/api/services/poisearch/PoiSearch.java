// Stand-in for AMap's PoiSearch (a Gaode web service): the stand-in data's places whose name holds the
// keyword, in the query's city and bound, one page at a time; other cities holding it come as suggestions.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        List<SuggestionCity> cities = new ArrayList<>();
        List<String> otherCities = new ArrayList<>();
        for (Gazetteer g : Gazetteer.all()) {
            if (g.isCity || !g.name.contains(query.keyword)) continue;
            if (!g.inCity(query.city)) {
                if (!otherCities.contains(g.city)) otherCities.add(g.city);
            } else if (bound == null || g.distanceTo(bound.center.getLatitude(), bound.center.getLongitude()) <= bound.radius) {
                found.add(g.toPoiItem());
            }
        }
        for (Gazetteer g : Gazetteer.all()) {
            if (g.isCity && found.isEmpty() && otherCities.contains(g.city)) cities.add(new SuggestionCity(g));
        }
        int from = Math.min(found.size(), Math.max(0, query.pageNum - 1) * query.pageSize);
        final PoiResult result = new PoiResult(query, new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))), cities);
        Gazetteer.post(new Runnable() {
            public void run() {
                if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public static class Query {
        final String keyword, city;
        int pageNum = 1, pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
