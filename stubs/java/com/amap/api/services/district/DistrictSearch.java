// Stand-in for AMap's DistrictSearch (a Gaode web service): the stand-in data's cities matching the keyword.
package com.amap.api.services.district;

import android.content.Context;

import com.amap.api.services.core.Gazetteer;

import java.util.ArrayList;

public class DistrictSearch {
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAnsy() {
        final ArrayList<DistrictItem> items = new ArrayList<>();
        for (Gazetteer g : Gazetteer.all()) {
            if (g.isCity && !query.keywords.isEmpty() && g.inCity(query.keywords)) items.add(new DistrictItem(g));
        }
        Gazetteer.post(new Runnable() {
            public void run() {
                if (listener != null) listener.onDistrictSearched(new DistrictResult(items));
            }
        });
    }

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }
}
