package com.dalribex.ycx.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.RechargeListAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.RechargeDetailsRequest;
import com.dalribex.ycx.net.result.RechargeListBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 钱包明细
 */
public class RechargeDetailsActivity extends BaseActivity {

    private LRecyclerView mRvList;
    private RechargeListAdapter adapter;
    private RechargeListBean rechargeList;
    private int pageIndex = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recharge_details);
        initToolbar("明细");
        setRightText("开发票");
        mRvList = (LRecyclerView) findViewById(R.id.rvList);
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RechargeListAdapter();
        mRvList.setAdapter(new LRecyclerViewAdapter(adapter));
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadRechargeList(pageIndex);
            }
        });
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex += 1;
                loadRechargeList(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        mRvList.refresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_right) {
            openPage(InvoiceActivity.class);
        }
    }

    private void loadRechargeList(final int page) {
        RechargeDetailsRequest request = new RechargeDetailsRequest(ServerApi.USER_ID, ServerApi.TOKEN, page + "", "1");
        netManager.getData(ServerApi.Api.WALLET_PAY_LIST, request, new JsonCallback<RechargeListBean>(RechargeListBean.class) {
            @Override
            public void onSuccess(RechargeListBean result, Call call, Response response) {
                boolean empty = result == null || result.getData() == null || result.getData().isEmpty();
                if (page == 0) {
                    rechargeList = result;
                    findViewById(R.id.rl_no_list).setVisibility(empty ? View.VISIBLE : View.GONE);
                    findViewById(R.id.rl_has_list).setVisibility(empty ? View.GONE : View.VISIBLE);
                    adapter.setPayList(empty ? null : result.getData(), 1);
                } else if (!empty) {
                    rechargeList.getData().addAll(result.getData());
                    adapter.setPayList(rechargeList.getData(), 1);
                } else {
                    mRvList.setNoMore(true);
                }
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String code, String message) {
                ToastUtils.show(RechargeDetailsActivity.this, message);
                if (page > 0 && pageIndex == page) {
                    pageIndex -= 1;
                }
                mRvList.refreshComplete(10);
            }
        });
    }
}
