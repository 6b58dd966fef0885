package com.dalribex.ycx.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.HourRentRequest;
import com.dalribex.ycx.net.result.MapData;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的门店: the branches of the user's city, nearest first.
 */
public class StoreActivity extends BaseActivity {

    private ListView lvStore;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_store);
        initToolbar("我的门店");
        lvStore = (ListView) findViewById(R.id.lv_store);
    }

    @Override
    protected void initData() {
        String city = "" + (int) SharedPreferencesUtils.get(this, AppConstants.CITY_ID, -1);
        String center = preferences.getString("map_lng", "") + "," + preferences.getString("map_lat", "");
        netManager.getData(ServerApi.Api.GET_BRANCH_LIST, new HourRentRequest("1", "", "", center, city, "", ""),
                new JsonCallback<MapData>(MapData.class) {
                    @Override
                    public void onSuccess(MapData data, Call call, Response response) {
                        List<String> rows = new ArrayList<>();
                        if (data != null && data.getData() != null) {
                            for (MapData.DataBean branch : data.getData()) {
                                rows.add(branch.getBranchName() + "\n" + branch.getBranchAddress());
                            }
                        }
                        lvStore.setAdapter(new ArrayAdapter<>(StoreActivity.this, android.R.layout.simple_list_item_1, rows));
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        ToastUtils.show(StoreActivity.this, msg);
                    }
                });
    }
}
