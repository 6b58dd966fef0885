/*
 * Lets the user search for a place with the map search helper and returns the chosen place's name
 * and coordinates. On start it searches for the city passed in the intent; each edit of the search
 * box reruns the search with the trimmed text, and the clear icon empties the box and goes back to
 * the city search. Callbacks deliver either input tips or POI items, which fillResults turns into
 * ResultCity rows for the adapter, showing the empty view when there are none. Picking a row
 * finishes with RESULT_OK and the place's extras; the back key finishes with a keyDown flag
 * instead.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.CitySearchAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.result.ResultCity;
import com.garsanex.dependencieslib.callback.SearchResultCallback;
import com.garsanex.dependencieslib.helper.MapSearchHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 定位城市界面
 */
public class SelectLocationActivity extends BaseActivity {
    @BindView(R.id.et_search) EditText et_search;
    @BindView(R.id.iv_search_clear) ImageView iv_search_clear;
    @BindView(R.id.empty_view) LinearLayout emptyView;
    @BindView(R.id.lv_location) ListView mResultListView;

    private ArrayList<ResultCity> poiResults;
    private ArrayList<ResultCity> tipResults;
    private MapSearchHelper poiSearcher;
    private CitySearchAdapter resultAdapter;
    private String locationCity;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_selectlocation);
        setStatusBar(this, 66, null);
        ButterKnife.bind(this);
        // Clicks go to this activity's onClick, which handles the clear icon.
        iv_search_clear.setOnClickListener(this);
        // The adapter starts with no rows until the first search returns.
        resultAdapter = new CitySearchAdapter(this, null);
        mResultListView.setAdapter(resultAdapter);
    }

    @Override
    protected void initData() {
        poiSearcher = MapSearchHelper.getInstance();
        Bundle extras = getIntent().getExtras();
        locationCity = extras.getString("locationCity");
         double latitue = extras.getDouble("latitue");
         double longitude = extras.getDouble("longitude");
        String hint = extras.getString("hint");
        et_search.setHint(hint);
        // The first search uses the intended city with no coordinates and keeps the clear icon
        // hidden, since the user has typed nothing yet.
        searchPlaces(locationCity, 0.0, 0.0, false);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is only spaces trims to empty, so searchPlaces hides the list rather
                // than searching.
                String newText = s.toString().trim();
                searchPlaces(newText, 0.0, 0.0, true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row's name, latitude, longitude and city name go back through returnResult,
                // which closes the screen.
                returnResult(resultAdapter.getCityAt(position)
                                .getCityName(), resultAdapter.getCityAt(position)
                                .getLat(), resultAdapter.getCityAt(position)
                                .getLng(),
                        resultAdapter.getCityAt(position).cityName);
            }
        });

    }

    /**
     * An empty name hides the clear icon, empty view and list and starts no search. Otherwise the
     * list is shown, the clear icon appears only when isShowImage is true, and results arrive
     * later through the callback.
     */
    private void searchPlaces(String locationName, double latitue,
                              double longitude, boolean isShowImage) {
        if (TextUtils.isEmpty(locationName)) {
            iv_search_clear.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);


        } else {

            if (isShowImage) {
                iv_search_clear.setVisibility(View.VISIBLE);
            } else {
                iv_search_clear.setVisibility(View.GONE);
            }
            mResultListView.setVisibility(View.VISIBLE);
            // Each caller here passes 0.0 for both coordinates.
            poiSearcher.searchPoi(SelectLocationActivity.this, locationName, "", 0, new SearchResultCallback() {


                @Override
                public void onTipsReceived(List<Tip> tipList) {


                    // Tips arrive with no POI list, so fillResults takes its tip branch.
                    fillResults(tipResults, null, tipList);
                }

                @Override
                public void onPoiItemsReceived(List<PoiItem> poiItems) {


                    // POI items arrive with a list, so fillResults takes its POI branch.
                    fillResults(poiResults, poiItems, null);
                }
            }, latitue, longitude);

        }
    }

    /**
     * Callers pass exactly one of poiItems and tipList; a null poiItems selects the tip loop.
     */
    private void fillResults(ArrayList<ResultCity> data, List<PoiItem> poiItems,
                             List<Tip> tipList) {
        // A reused list is cleared so rows from an earlier search do not linger.
        if (data == null) {
            data = new ArrayList<>();
        } else {
            data.clear();
        }
        if (poiItems == null) {
            for (Tip tip : tipList) {
                // Tip detail is district followed by address with no separator; a tip without a
                // point is skipped.
                if (tip.getPoint() == null) {
                    continue;
                }
                data.add(new ResultCity(tip.getName(), tip.getDistrict()
                        + tip.getAddress(), "", tip.getPoint().getLatitude(),
                        tip.getPoint().getLongitude()));
            }
        } else {
            for (PoiItem poi : poiItems) {
                // The address drops the repeated name when province and city match: province "P",
                // city "P", snippet "S" gives "PS"; province "P", city "C" gives "PCS".
                data.add(new ResultCity(poi.getTitle(),
                        (poi.getProvinceName().equals(poi.getCityName()) ? poi
                                .getProvinceName() : poi.getProvinceName()
                                + poi.getCityName()) + poi.getSnippet(), "", poi
                        .getLatLonPoint().getLatitude(), poi.getLatLonPoint()
                        .getLongitude()));
            }
        }
        // An empty result shows the empty view and clears the old rows from the adapter.
        resultAdapter.updateData(data);
        if (data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the clear icon is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search_clear:
                // Clearing the text fires onTextChanged, which hides the list. The city search
                // below then shows the city results again.
                et_search.setText("");
                iv_search_clear.setVisibility(View.GONE);

                searchPlaces(locationCity, 0.0, 0.0, false);
                break;

            default:
                break;
        }
    }

    /**
     * The extras use the keys "select_location", "lat", "lng" and "cityName".
     */
    private void returnResult(String addressName, double lat, double lng, String cityName) {
        Intent intent = new Intent();
        intent.putExtra("select_location", addressName);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("cityName", cityName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back also returns RESULT_OK, so the caller tells it apart from a pick by the keyDown
        // extra.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("keyDown", true);
            setResult(RESULT_OK, intent);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }


}
