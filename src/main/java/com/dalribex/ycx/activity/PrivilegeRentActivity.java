package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.PrivilegeAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.PrivilegeRentRequest;
import com.dalribex.ycx.net.result.PrivilegeListBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 优惠租车: the cars the offer "eventId" (送时租/小时/分钟, "type") can be used on near "lat"/"lng" in
 * "cityId"; a tapped car is ordered with the offer.
 */
public class PrivilegeRentActivity extends BaseActivity {

    private PrivilegeAdapter adapter;
    private List<PrivilegeListBean.PrivilegeData> privileges;
    private String cityId, eventId, lat, lng, type;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_privilege_rent);
        initToolbar("优惠租车");
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrivilegeAdapter() {
            @Override
            public void onItemClick(int position) {
                rent(privileges.get(position));
            }
        };
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        cityId = extras.getString("cityId");
        eventId = extras.getString("eventId");
        lat = extras.getString("lat");
        lng = extras.getString("lng");
        type = extras.getString("type");
        LoadingDialog.getInstance().show(this);
        netManager.getData(ServerApi.Api.GET_PRIVILEGE_LIST, new PrivilegeRentRequest(ServerApi.USER_ID, ServerApi.TOKEN, cityId, eventId, lat, lng, type, ""),
                new JsonCallback<PrivilegeListBean>(PrivilegeListBean.class) {
                    @Override
                    public void onSuccess(PrivilegeListBean data, Call call, Response response) {
                        LoadingDialog.getInstance().dismiss(PrivilegeRentActivity.this);
                        if (data == null || data.getData() == null || data.getData().isEmpty()) {
                            ToastUtils.show(PrivilegeRentActivity.this, "附近暂无可用车辆");
                        } else {
                            privileges = data.getData();
                            adapter.setPrivileges(privileges);
                        }
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        LoadingDialog.getInstance().dismiss(PrivilegeRentActivity.this);
                        ToastUtils.show(PrivilegeRentActivity.this, msg);
                    }
                });
    }

    private void rent(PrivilegeListBean.PrivilegeData car) {
        netManager.getData(ServerApi.Api.GET_PRIVILEGE_ORDER, new PrivilegeRentRequest(ServerApi.USER_ID, ServerApi.TOKEN, cityId, eventId, lat, lng, type, car.getVehicleType()),
                new JsonCallback<Object>(Object.class) {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        ToastUtils.show(PrivilegeRentActivity.this, getMessage());
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        ToastUtils.show(PrivilegeRentActivity.this, msg);
                    }
                });
    }
}
