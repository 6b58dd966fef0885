/*
 * Lists car types from the server and returns the picked row's position to the caller. initData
 * wires an LRecyclerView around the list adapter, turns off load-more and starts a refresh; the
 * refresh listener resets the page index and calls loadCarTypes, which posts the user id, token
 * and city id. A non-empty reply fills the adapter; a missing or empty list, or an error, swaps
 * the list for the empty view. Both outcomes end the refresh.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.CarTypeListAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.SelectCarRequest;
import com.dalribex.ycx.net.result.CallMessage;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectCarTypeActivity extends BaseActivity {
    private List<CallMessage.TypeNameBean> typeNames;
    private CarTypeListAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    private int pageIndex = 0;
    private boolean loadingMore = false;
    private boolean firstLoad = true;
    @BindView(R.id.ll_no_type) LinearLayout noTypeView;
    @BindView(R.id.rvList) LRecyclerView mRvList;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_cartype);
        ButterKnife.bind(this);
        initToolbar("车型选择");
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(linearLayoutManager);
        // The click sends the row index back as text under "position", so row 4 returns "4", and
        // closes the screen with RESULT_OK.
        adapter = new CarTypeListAdapter() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("position",position+"");
                LogUtils.d("position:" + position);
                setResult(RESULT_OK,intent);
                finish();
            }
        };
        // The wrapper goes on the list view while rows reach the inner adapter through setData.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(wrapperAdapter);
        // With load-more off, loads start only through refresh.
        mRvList.setLoadMoreEnabled(false);
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadCarTypes();
            }
        });
        // The first load goes through the refresh listener, the same path as a pull-to-refresh.
        mRvList.refresh();
    }

    private void loadCarTypes() {
        // The city id falls back to 3 when the preference is unset and is sent as text, such
        // as "3".
        SelectCarRequest selectCarRequest = new SelectCarRequest(ServerApi.USER_ID, ServerApi.TOKEN, "" + preferences.getInt(AppConstants.CITY_ID, 3));
        // The reply is parsed into a CallMessage before onSuccess or onErrors runs.
        netManager.getData(ServerApi.Api.GET_BRANDLIST, selectCarRequest, new JsonCallback<CallMessage>(CallMessage.class) {

            @Override
            public void onSuccess(CallMessage o, Call call, Response response) {
                handleCarTypes(o, call, response);
            }

            public void handleCarTypes(CallMessage data, Call call, Response response) {
                // A null reply, a null type list and an empty list all lead to the empty view.
                if (data != null && data.getTypeName() != null && data.getTypeName().size() != 0) {
                    mRvList.setVisibility(View.VISIBLE);
                    noTypeView.setVisibility(View.GONE);
                    typeNames = data.getTypeName();
                    adapter.setData(typeNames);
                } else {
                    mRvList.setVisibility(View.GONE);
                    noTypeView.setVisibility(View.VISIBLE);
                }
                // Ending the refresh on both branches stops the pull indicator whether or not rows
                // came back.
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                mRvList.setVisibility(View.GONE);
                noTypeView.setVisibility(View.VISIBLE);
                // Failures end the refresh too, then show the server's message as a toast.
                mRvList.refreshComplete(10);
                ToastUtils.show(SelectCarTypeActivity.this, errorMessage);
            }
        });
    }

}
