package com.dalribex.ycx.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.TrafficListAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.TrafficBean;
import com.dalribex.ycx.net.result.TrafficListBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 违章记录; a row opens TrafficViolationDetailsActivity.
 */
public class TrafficViolationActivity extends BaseActivity {

    private TrafficListAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_traffic_violation);
        initToolbar("违章记录");
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TrafficListAdapter();
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        netManager.getData(ServerApi.Api.GET_TRAFFIC_LIST, new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN),
                new JsonCallback<TrafficListBean>(TrafficListBean.class) {
                    @Override
                    public void onSuccess(TrafficListBean data, Call call, Response response) {
                        List<TrafficBean> list = data == null ? null : data.getData();
                        findViewById(R.id.tv_no_data_hint).setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.setTrafficBeans(list);
                    }

                    @Override
                    public void onErrors(String code, String msg) {
                        ToastUtils.show(TrafficViolationActivity.this, msg);
                    }
                });
    }
}
