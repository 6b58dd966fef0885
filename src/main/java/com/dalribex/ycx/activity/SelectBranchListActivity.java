/*
 * Shows the branches of a city as two linked lists so the user can choose one. Coordinates start
 * from intent extras, falling back to saved map preferences. A one-shot location request then
 * replaces them on success or keeps them on failure, and either way loads the branch list once.
 * The left list holds categories and the right a sectioned address list with pinned headers.
 * Scrolling the right list highlights the matching category, and tapping a category jumps the
 * right list to that section.
 */
package com.dalribex.ycx.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.adapter.BranchAdapter;
import com.dalribex.ycx.adapter.BranchAdapter2;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.SelectBranchRequest;
import com.dalribex.ycx.net.result.SelectBranchBean;
import com.garsanex.dependencieslib.callback.LocationCallback;
import com.garsanex.dependencieslib.helper.LocationClient;
import com.garsanex.dependencieslib.entity.LocationResult;
import com.garsanex.dependencieslib.net.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * 选择网点界面
 */
public class SelectBranchListActivity extends BaseActivity {
    private LocationClient locationHelper;
    /**
     * Kept as strings because the request takes them as text; a location fix overwrites both
     * before the load.
     */
    private String latitude;
    private String longitude;
    private String cityId;
    private List<SelectBranchBean.DataBean> branches = new ArrayList<>();
    private BranchAdapter2 categoryAdapter;
    private BranchAdapter addressAdapter;
    @BindView(R.id.list_view_category)
    ListView mListViewCategory;
    @BindView(R.id.list_view_address)
    PinnedHeaderListView mListViewAddress;

    @Override
    protected void initView() {
        setContentView(R.layout.act_select_dot);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

        initToolbar("");
        // Reads the extras directly, so the page expects to be opened with extras present; missing
        // lat or lng keys fall back to the saved map_lat and map_lng preferences.
        cityId = getIntent().getExtras().getString("cityId", "");
        latitude = getIntent().getExtras().getString("lat", preferences.getString("map_lat", ""));
        longitude = getIntent().getExtras().getString("lng", preferences.getString("map_lng", ""));
        startLocating();
    }


    /**
     * 定位后加载网点
     */
    private void startLocating() {
        locationHelper = LocationClient.getInstance(this);
        locationHelper.reactivate();
        locationHelper.setCallback(new LocationCallback() {
            @Override
            public void onLocationReceived(LocationResult location) {
                // The first fix supplies the coordinates for the branch load, and the client is
                // then stopped, so only one load follows a successful fix.
                longitude = String.valueOf(location.longitude);
                latitude = String.valueOf(location.latitude);
                loadBranches(longitude, latitude);
                locationHelper.stop();
            }

            @Override
            public void onAddressResolved(LocationResult location) {

            }

            @Override
            public void onLocationFailed() {
                // On failure the client stops and the load still runs, posted through
                // RentalApplication, with the coordinates from the extras or preferences.
                locationHelper.stop();
                RentalApplication.getInstance().post(new Runnable() {

                    @Override
                    public void run() {
                        loadBranches(longitude, latitude);
                    }
                });

            }
        });
    }

    private void loadBranches(String longitude, String latitude) {
        SelectBranchRequest request = new SelectBranchRequest(ServerApi.USER_ID, ServerApi.TOKEN, cityId, longitude, latitude);
        netManager.getData(ServerApi.Api.GET_LONG_RENT_DOT_LIST_URL, request, new JsonCallback(SelectBranchBean.class) {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleBranches((SelectBranchBean) t, call, response);
            }

            public void handleBranches(SelectBranchBean t, Call call, Response response) {
                showBranches(t);
            }

            // Errors show nothing, and the lists keep whatever they held before.
            @Override
            public void onErrors(String code, String message) {
            }
        });

    }


    /**
     * Set when a category tap scrolls the address list, so the onScroll that the jump triggers
     * does not re-check a category; the next onScroll call clears it.
     */
    private boolean suppressScrollSync;

    private void showBranches(SelectBranchBean branchBean) {

        // Both adapters are created once around this same list, so clearing and refilling it and
        // then calling notifyDataSetChanged updates them in place.
        branches.clear();
        branches.addAll(branchBean.getData());

        if (categoryAdapter == null) {
            categoryAdapter = new BranchAdapter2(this, branches);
        }
        mListViewCategory.setAdapter(categoryAdapter);
        mListViewCategory.setSelection(0);
        categoryAdapter.notifyDataSetChanged();

        if (addressAdapter == null) {
            addressAdapter = new BranchAdapter(SelectBranchListActivity.this, branches, cityId);
        }
        mListViewAddress.setAdapter(addressAdapter);
        addressAdapter.notifyDataSetChanged();
        mListViewAddress.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (suppressScrollSync) {
                    suppressScrollSync = false;
                } else {
                    // Maps the first visible address row to its section and checks that category,
                    // keeping the left list in step with scrolling.
                    int groupPosition = addressAdapter.getSectionForPosition(firstVisibleItem);
                    mListViewCategory.setItemChecked(groupPosition, true);
                }
            }
        });

        mListViewCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts a category position to a row index: each earlier section contributes
                // its item count plus one header row. For example, tapping position 2 when
                // sections 0 and 1 hold 3 and 4 items gives (3+1)+(4+1)=9, the header row of
                // section 2.
                int itemCount = 0;
                for (int i = 0; i < position; i++)
                    itemCount += addressAdapter.getCountForSection(i) + 1;
                suppressScrollSync = true;
                mListViewAddress.setSelection(itemCount);
            }
        });
    }
}
