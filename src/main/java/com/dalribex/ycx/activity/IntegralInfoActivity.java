/*
 * Shows the user's current points, a slogan and a paged history of point operations. initView
 * inflates the layout and wires the list, then initData sets up the toolbar and help button and
 * requests page 0. Pull-to-refresh resets pageIndex to 0, and load-more increments it before each
 * request. The response replaces the history on page 0 and appends to it on later pages, while a
 * failed call steps pageIndex back. pageIndex and integralList are shared by the listeners and the
 * network callbacks.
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
import com.dalribex.ycx.adapter.IntegralInfoAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.IntegralListRequest;
import com.dalribex.ycx.net.result.IntegralListBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 积分
 */
public class IntegralInfoActivity extends BaseActivity {

    @BindView(R.id.act_integral_info_text_integral_num)
    TextView mTextCurIntegral;

    @BindView(R.id.act_integral_info_layout_btn_help)
    RelativeLayout mLayoutBtnHelp;

    @BindView(R.id.act_integral_text_charge_give_integral)
    TextView mTextGiveIntegral;

    @BindView(R.id.rvList)
    LRecyclerView mListView;

    @BindView(R.id.act_integral_info_layout_empty)
    RelativeLayout mLayoutEmpty;

    @BindView(R.id.tv_right)
    TextView mTextBtnRightTitle;

    private IntegralInfoAdapter adapter;
    private LRecyclerViewAdapter lRecyclerAdapter;

    /**
     * Zero-based page number sent to the server. Page 0 means a fresh load that replaces the
     * history.
     */
    private int pageIndex = 0;

    /**
     * Created once and only cleared or appended to, never reassigned, so the adapter built from it
     * stays connected to the same list.
     */
    private List<IntegralListBean.DataBean.ListUserScoreOperationExtBean> integralList = new ArrayList<>();

    @Override
    protected void initView() {
        // The layout must be inflated before ButterKnife.bind, because bind searches the content
        // view for the annotated ids.
        setContentView(R.layout.activity_integral_info);
        ButterKnife.bind(this);
        mListView = (LRecyclerView) findViewById(R.id.rvList);
        initList();
    }

    @Override
    protected void initData() {
        initToolbar(getString(R.string.integral_title));
        mTextBtnRightTitle.setVisibility(View.VISIBLE);
        mTextBtnRightTitle.setText("帮助说明");
        mTextBtnRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The title, help URL and question_mask flag go to WebViewActivity as extras.
                bundle.putString("title", "积分帮助说明");
                bundle.putString("url", "http://helpdesk.example//integralhelp.html");
                bundle.putBoolean("question_mask", false);
                openPageWithExtras(WebViewActivity.class, bundle);
            }
        });
        // The first page loads once the toolbar and list listeners set up in initView are ready.
        requestIntegralList();
    }

    /**
     * The recycler adapter is wrapped in an LRecyclerViewAdapter, which is the adapter
     * LRecyclerView is given and which sits alongside its refresh and load-more handling.
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mListView.setLayoutManager(manager);
        adapter = new IntegralInfoAdapter(this, integralList);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        mListView.setAdapter(lRecyclerAdapter);
        mListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from the first page, so its response clears the list
                // instead of appending to it.
                pageIndex = 0;
                requestIntegralList();
            }
        });
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The index moves forward before the request. If that request fails, onErrors
                // steps it back.
                pageIndex++;
                requestIntegralList();
            }
        });
    }

    /**
     * 获取积分信息数据
     */
    private void requestIntegralList() {
        // The page index is sent as text, for example page 2 becomes "2".
        IntegralListRequest request = new IntegralListRequest(ServerApi.USER_ID, ServerApi.TOKEN, String.valueOf(pageIndex));
        netManager.getData(ServerApi.Api.GET_INTEGRAL_LIST, request, new JsonCallback<IntegralListBean.DataBean>(IntegralListBean.DataBean.class) {
            @Override
            public void onSuccess(IntegralListBean.DataBean result, Call call, Response response) {
                bindIntegralData(result, call, response);
            }

            public void bindIntegralData(IntegralListBean.DataBean result, Call call, Response response) {
                // A null result or a null list leaves every view unchanged. The indicator is still
                // stopped afterwards, so the spinner never hangs.
                if (result != null && result.getListUserScoreOperationExt() != null) {
                    //当前积分
                    mTextCurIntegral.setText(String.valueOf(result.getUserScore()));
                    mTextGiveIntegral.setText(result.getSlogan());
                    // The header values are updated on every page, but only page 0 decides whether
                    // the empty-state layout is shown.
                    if (pageIndex == 0) {
                        if (result.getListUserScoreOperationExt().size() == 0) {
                            mLayoutEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutEmpty.setVisibility(View.GONE);
                        }
                        integralList.clear();
                        integralList.addAll(result.getListUserScoreOperationExt());
                    } else {
                        // An empty later page appends nothing and switches the list into its
                        // no-more state.
                        if (result.getListUserScoreOperationExt().size() != 0) {
                            integralList.addAll(result.getListUserScoreOperationExt());
                        } else {
                            mListView.setNoMore(true);
                        }
                    }
                    // The list was changed in place, so a full change notice is needed for the
                    // adapter to redraw it.
                    adapter.notifyDataSetChanged();
                }
                // Ends whichever refresh or load-more indicator started this request.
                mListView.refreshComplete(10);
            }

            @Override
            public void onErrors(String code, String message) {
                // A failed load-more steps back so the same page is requested again.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                // Code "5" shows a fixed message instead of the server's one.
                if ("5".equals(code)) {
                    ToastUtils.show(IntegralInfoActivity.this, "未查询到相关用户");
                } else {
                    ToastUtils.show(IntegralInfoActivity.this, message);
                }
                mListView.refreshComplete(10);
            }

            @Override
            public void loginOutDate() {
                // Only passes the expired-login case on to the base callback.
                super.loginOutDate();
            }
        });
    }
}
