/*
 * Singleton that runs three asynchronous AMap searches and passes results to the caller's
 * callback: input tips for a keyword, a page of POIs optionally bounded around a point, and the
 * center of the first matching district. Each call builds its own search object and listener, so
 * calls share no state. When a POI search finds no POIs but suggested cities, it falls back to a
 * tips search; empty or failed searches show a toast instead of calling back.
 */
package com.garsanex.dependencieslib.helper;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garsanex.dependencieslib.R;
import com.garsanex.dependencieslib.callback.CenterCallback;
import com.garsanex.dependencieslib.callback.SearchResultCallback;
import com.garsanex.utils.ToastUtils;

import java.util.List;

/**
 * @description 地图搜索的帮助类
 */
public class MapSearchHelper {


    private static MapSearchHelper instance;

    public static MapSearchHelper getInstance() {
        if (instance == null) {
            instance = new MapSearchHelper();
        }
        return instance;
    }


    public void searchTips(Context context, String keyword, String city, SearchResultCallback callback) {

        Inputtips inputtips = new Inputtips(context, new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                // The list is passed on whatever the result code i is.
                callback.onTipsReceived(list);
            }
        });

        try {
            inputtips.requestInputtips(keyword, city);
        } catch (AMapException e) {
            // A failed request is only printed; the callback is never called.
            e.printStackTrace();
        }


    }

    public void searchPoi(Context context, String keyword, String city, int page, SearchResultCallback callback, double latitude, double longitude) {

        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        // Ten results per page; page selects which page is returned.
        query.setPageSize(10);
        query.setPageNum(page);

        PoiSearch poiSearch = new PoiSearch(context, query);

        // A zero in either coordinate means no center, so the search is not bounded; a point
        // exactly on the equator or prime meridian is treated the same way.
        if (latitude != 0 && longitude != 0) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 10000));
        }

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int code) {

                // Only code 1000 is treated as success; any other code is shown as a toast of its
                // number.
                if (code == 1000) {

                    if (poiResult != null && poiResult.getQuery() != null) {

                        // A reply for a different query is ignored, with no callback and no toast.
                        if (poiResult.getQuery().equals(query)) {

                            List<PoiItem> pois = poiResult.getPois();
                            List<SuggestionCity> searchSuggestionCitys = poiResult.getSearchSuggestionCitys();

                            if (pois != null && pois.size() > 0) {
                                callback.onPoiItemsReceived(pois);
                            } else if (searchSuggestionCitys != null && searchSuggestionCitys.size() > 0) {
                                // The fallback results arrive through onTipsReceived, not
                                // onPoiItemsReceived.
                                searchTips(context, keyword, city, callback);
                                logSuggestionCities(searchSuggestionCitys);
                            } else {
                                ToastUtils.show(context, R.string.no_result);
                            }

                        }
                    } else {
                        ToastUtils.show(context, R.string.no_result);
                    }
                } else {
                    ToastUtils.show(context, code + "");
                }


            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });

        poiSearch.searchPOIAsyn();

    }

    private void logSuggestionCities(List<SuggestionCity> pois) {
        String infomation = "";
        // Each city gives one line of name, city code and ad code joined with no separators.
        for (int i = 0; i < pois.size(); i++) {
            infomation += "" + pois.get(i).getCityName() + "" + pois.get(i).getCityCode() + "" + pois.get(i).getAdCode() + "\n";
        }
        Log.e("---map--", infomation);
    }


    public void searchDistrict(Context context, String keyword, CenterCallback callback) {

        DistrictSearch search = new DistrictSearch(context);

        search.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener() {
            @Override
            public void onDistrictSearched(DistrictResult districtResult) {

                // With no pages the callback is never called.
                if (districtResult.getPageCount() > 0) {
                    DistrictItem item = districtResult.getDistrict().get(0);//只要第一个
                    LatLonPoint centrePoint = item.getCenter();
                    callback.onCenterReceived(centrePoint);
                    Log.e("", "" + item.toString() + "," + item.getName() + "," + centrePoint.toString() + "," + centrePoint.describeContents());
                }


            }
        });
        // Queries the keyword at the city level, first page, page size one, without child
        // districts.
        search.setQuery(new DistrictSearchQuery(keyword, "city", 1, false, 1));
        search.searchDistrictAnsy();
    }
}
