/*
 * Lists the charge piles of one station, named by the "chargeStationCode" extra. initView binds
 * the views, wraps the row adapter for the refreshable list and turns a pull-to-refresh into
 * loadStakeList. initData reads the code and makes the first request only when the intent has
 * extras. On success, loadStakeList fills the adapter and shows either the list container or the
 * no-data container; on error it shows the server message in a toast. Both paths end the refresh
 * so the pull header can close.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.ChargeStakeListAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ChargeStakeListRequest;
import com.dalribex.ycx.net.result.ChargeStakeListBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import okhttp3.Call;
import okhttp3.Response;

public class ChargeStakeListActivity extends BaseActivity {
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    @BindView(R.id.rl_has_list)
    RelativeLayout mRlHasList;
    @BindView(R.id.tv_no_data_hint)
    TextView mTvNoDataHint;
    @BindView(R.id.rl_no_list)
    RelativeLayout mRlNoList;
    private LRecyclerViewAdapter wrapperAdapter;
    private ChargeStakeListAdapter adapter;
    /**
     * Read once in initData, empty when the key is missing, and sent by every request, including
     * those a pull-to-refresh starts.
     */
    private String chargeStationCode = "";


    @Override
    protected void initView() {
        setContentView(R.layout.common_simple_list);
        ButterKnife.bind(this);
        initToolbar("电桩状态");

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(mLinearLayoutManager);
        adapter = new ChargeStakeListAdapter(this);
        // LRecyclerView takes the wrapping LRecyclerViewAdapter, while rows are later set on the
        // inner ChargeStakeListAdapter, not on the wrapper.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(wrapperAdapter);
        // With load-more off, a pull-to-refresh is the only reload, and each one replaces the
        // whole list.
        mRvList.setLoadMoreEnabled(false);
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStakeList();
            }
        });
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
    }

    @Override
    protected void initData() {

        Bundle extras = getIntent().getExtras();
        // Without extras no request is sent, and the views keep their layout state until the user
        // pulls to refresh.
        if (extras != null) {
            chargeStationCode = extras.getString("chargeStationCode", "");
            //网络请求
            loadStakeList();
        }
    }

    private void loadStakeList() {
        //网络请求
        ChargeStakeListRequest request = new ChargeStakeListRequest(chargeStationCode);
        netManager.getData(ServerApi.Api.GET_CHARGE_PILE_LIST, request, new JsonCallback<ChargeStakeListBean>(
                ChargeStakeListBean.class) {
            @Override
            public void onSuccess(ChargeStakeListBean data, Call call, Response response) {
                handleSuccess(data, call, response);
            }

            // A null response changes neither the adapter nor the containers; only the refresh is
            // ended.
            public void handleSuccess(ChargeStakeListBean response, Call call, Response res) {
                // An empty list clears the previous rows and shows the no-data view; refreshComplete(10) is
                // called either way, as on the error path.
                if (response != null && response.getData().size() > 0) {
                    LogUtils.debug("----getStakeList--onSuccess>");
                    adapter.setDataList(response.getData());
                    mRlHasList.setVisibility(View.VISIBLE);
                    mRlNoList.setVisibility(View.GONE);
                } else if (response != null) {
                    adapter.setDataList(response.getData());
                    mRlHasList.setVisibility(View.GONE);
                    mRlNoList.setVisibility(View.VISIBLE);
                }
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                LogUtils.debug("=getStakeList==error===" + msg);
                ToastUtils.show(ChargeStakeListActivity.this, msg);
                mRvList.refreshComplete(10);

            }
        });
    }
}
