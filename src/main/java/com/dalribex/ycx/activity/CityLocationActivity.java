/*
 * Lets the user pick a city from the server's list of open cities and returns it to the caller as
 * "picked_city". initView creates the adapters and starts the city download; initData then binds
 * the views to those adapters and starts locating, and the list adapter shows the result as a
 * locate status. A city can be reached by scrolling, through the side letter bar, or by typing
 * into the search box, which filters the downloaded list into a second ListView. A pick from
 * either list goes through selectCity, which also keeps the last five picks in preferences.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.result.OpenCity;
import com.dalribex.ycx.view.citypicker.adapter.CityListAdapter;
import com.dalribex.ycx.view.citypicker.adapter.CitySearchAdapter;
import com.dalribex.ycx.view.citypicker.model.CityInfo;
import com.dalribex.ycx.view.citypicker.view.SideLetterBar;
import com.garsanex.dependencieslib.entity.LocationResult;
import com.garsanex.dependencieslib.callback.LocationCallback;
import com.garsanex.dependencieslib.helper.LocationClient;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.PrefsUtils;
import com.garsanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CityLocationActivity extends BaseActivity {

    private ListView cityListView;
    private EditText searchEdit;
    private ViewGroup emptyView;
    private ListView searchResultList;
    private ImageView clearButton;
    private TextView cancelButton;
    private SideLetterBar sideLetterBar;

    private CityListAdapter cityAdapter;
    private CitySearchAdapter cityResultAdapter;

    /**
     * Filled only by loadCities and read by both the main adapter and the search filter, so a
     * search made before the download returns matches nothing.
     */
    private List<CityInfo> cityList = new ArrayList<>();

    private LocationClient locationHelper;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_citylocation);
        setStatusBarColor(getResources().getColor(R.color.white), 0x42);
        // Must run before bindViews in initData, which attaches cityAdapter and cityResultAdapter
        // to their lists.
        initAdapter();

    }

    @Override
    protected void initData() {


        bindViews();
        startLocating();

    }

    /**
     * 开始定位，并根据定位结果更新城市列表中的定位状态
     */
    private void startLocating() {

        // Reuses the shared LocationClient, reactivates it and sets this callback; a fix or a
        // failure both stop it, so onRelocate calls this again to get another fix.
        locationHelper = LocationClient.getInstance(this);
        locationHelper.reactivate();
        locationHelper.setCallback(new LocationCallback() {
            @Override
            public void onLocationReceived(LocationResult locationResult) {
                // Status 888 passes the located city to the adapter.
                CityLocationActivity.this.cityAdapter.setLocateStatus(888, locationResult.city);
                CityLocationActivity.this.locationHelper.stop();
            }

            @Override
            public void onAddressResolved(LocationResult locationResult) {
                LogUtils.debug("city1----" + locationResult.toString());
            }

            @Override
            public void onLocationFailed() {

                // Status 666 is passed with no city when locating fails.
                CityLocationActivity.this.cityAdapter.setLocateStatus(666, null);
                CityLocationActivity.this.locationHelper.stop();
            }
        });
    }

    private void initAdapter() {

        //所有城市
        cityAdapter = new CityListAdapter(this, cityList);
        //获取数据方法
        loadCities();
        cityAdapter.setListener(new CityListAdapter.CityAdapterListener() {
            @Override
            public void onCitySelected(String destCity) {
                selectCity(destCity);
            }

            @Override
            public void onRelocate() {
                LogUtils.debug("onLocateClick---重新定位...");
                // Status 111 is set first, then locating restarts.
                CityLocationActivity.this.cityAdapter.setLocateStatus(111, null);
                CityLocationActivity.this.startLocating();
            }
        });
        cityResultAdapter = new CitySearchAdapter(this, null);
    }


    private void loadCities() {

        // Sends an empty request body; each returned city is appended as its name and pinyin
        // without clearing the list first, and the adapter is told to redraw once after the loop.
        netManager.getData(ServerApi.Api.GET_OPEN_CITY_LIST, "", new JsonCallback(OpenCity.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleResult((OpenCity) o, call, response);
            }

            public void handleResult(OpenCity object, Call call, Response response) {

                for (OpenCity.OpenCityListBean openCity : object.getOpenCityList()) {

                    CityInfo city = new CityInfo(openCity.getCityName(), openCity.getCity_pyname());
                    cityList.add(city);
                }

                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrors(String errorCode, String message) {
                ToastUtils.show(CityLocationActivity.this, message);

            }
        });
    }

    private void bindViews() {

        cityListView = (ListView) findViewById(R.id.listview_all_city);
        cityListView.setAdapter(cityAdapter);
        TextView tvLetterOverlay = (TextView) findViewById(R.id.tv_letter_overlay);
        sideLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        sideLetterBar.setOverlay(tvLetterOverlay);
        // Maps the touched letter to the adapter's position for it and scrolls the list there.
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {

                int position = cityAdapter.getPositionForLetter(letter);
                cityListView.setSelection(position);
            }
        });
        searchEdit = (EditText) findViewById(R.id.et_search);
        // The listener uses clearButton, emptyView and searchResultList, which are found further
        // down; no edit can reach it before bindViews has finished.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = editable.toString();
                // An empty box hides the clear button, the no-result view and the result list,
                // leaving only the full list.
                if (TextUtils.isEmpty(keyword)) {
                    clearButton.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    searchResultList.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    searchResultList.setVisibility(View.VISIBLE);

                    List<CityInfo> result = new ArrayList<>();
                    // Case-sensitive substring match on either the city name or its pinyin,
                    // keeping the order of cityList.
                    for (CityInfo city : cityList) {
                        if (city.getName().contains(keyword) || city.getPinyin().contains(keyword)) {
                            result.add(city);
                        }

                    }
                    // result is never null here; only the size check matters. With no match the
                    // list is hidden, so the previous results left in the adapter cannot be tapped.
                    if (result == null || result.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        searchResultList.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        cityResultAdapter.updateCities(result);
                    }

                }
            }
        });
        emptyView = (ViewGroup) findViewById(R.id.empty_view);
        searchResultList = (ListView) findViewById(R.id.listview_search_result);
        searchResultList.setAdapter(cityResultAdapter);
        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the search adapter's current results, not cityList.
                selectCity(cityResultAdapter.getCity(position).getName());
            }
        });
        clearButton = (ImageView) findViewById(R.id.iv_search_clear);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Keeps up to five recent picks in the keys historyCity0 to historyCity4, oldest first.
     */
    private void selectCity(String city) {

        List<String> historyCityList = new ArrayList<String>();
        SharedPreferences.Editor mEditor = preferences.edit();
        for (int i = 0; i < 5; i++) {
            String his = preferences.getString("historyCity" + i, "");
            if (!TextUtils.isEmpty(his)) {
                historyCityList.add(his);
            }
        }
        // A repeated pick moves to the end, and a new pick into a full history drops the oldest:
        // with A,B,C,D,E, picking C gives A,B,D,E,C and picking F gives B,C,D,E,F.
        if (historyCityList.contains(city)) {
            historyCityList.remove(historyCityList.indexOf(city));
        } else if (historyCityList.size() == 5) {
            historyCityList.remove(0);
        }
        historyCityList.add(city);
        // Writes all five keys so that slots past the list are blanked, and the empty-check above
        // skips them on the next read.
        for (int i = 0; i < 5; i++) {

            if (i > historyCityList.size() - 1) {
                mEditor.putString("historyCity" + i, "");
            } else {
                mEditor.putString("historyCity" + i, historyCityList.get(i));
            }
        }
        PrefsUtils.save(mEditor);
        Intent data = new Intent();
        data.putExtra("picked_city", city);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_search_clear:
                // Clearing the text also fires afterTextChanged with an empty keyword, which hides
                // the same views.
                searchEdit.setText("");
                clearButton.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                searchResultList.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                // No setResult call here, so the caller gets the default cancelled result.
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops locating if no fix or failure has stopped it yet; the field is null when
        // startLocating never ran.
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }
}
