/*
 * Receives input-tip suggestions or a page of POI results from MapSearchHelper's asynchronous
 * searches.
 */
package com.garsanex.dependencieslib.callback;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;

import java.util.List;

public interface SearchResultCallback {

    void onTipsReceived(List<Tip> tips);

    void onPoiItemsReceived(List<PoiItem> poiItems);

}
