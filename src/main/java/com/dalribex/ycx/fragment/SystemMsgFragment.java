/*
 * Shows the user's system messages as a paged list with pull-to-refresh and load-more. bindViews
 * builds the list and its adapter chain and sets both listeners, each of which calls loadMsgList
 * with the page field. onStart shows the list and starts a refresh when a stored user id exists,
 * and shows the not-logged-in panel otherwise. loadMsgList keeps the page-0 reply in msgListBean,
 * appends later pages to its data and hands the whole list to MsgAdapter. Errors and an expired
 * login switch between the list, the empty panel and rlNoLogin.
 */
package com.dalribex.ycx.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.MsgAdapter;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.NewMsgRequest;
import com.dalribex.ycx.net.result.MsgListBean;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class SystemMsgFragment extends BaseFragment {


    public SystemMsgFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.no_order_layout)
    RelativeLayout noOrderLayout;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    @BindView(R.id.frag_system_msg)
    TextView mTextEmptyStr;

    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Index of the last page asked for; load-more raises it before the request, and a failed
     * request may lower it again.
     */
    private int page = 0;
    // 加载好，只加载一次
    private boolean dataLoaded = false;
    /**
     * Holds the page-0 reply; later pages are appended to its data list, so it carries every row
     * loaded since the last refresh.
     */
    private MsgListBean msgListBean;
    private MsgAdapter adapter;

    public static Fragment newInstance() {

        return new SystemMsgFragment();
    }

    @Override
    public Integer getLayoutId() {

        return R.layout.fragment_system_msg;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Default hint for the rlNoLogin panel; a -101 error later replaces it with the network
        // hint, and nothing in this class sets it back.
        tv_hint.setText(R.string.str_no_order1);
        //设置RecyclerView布局
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        mRvList.setLayoutManager(manager);
        // 初始化消息列表框架
        adapter = new MsgAdapter(getContext());
        // MsgAdapter is wrapped in LRecyclerViewAdapter, so the list can add its refresh header
        // and load-more footer around the message rows.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(lRecyclerViewAdapter);
        // 下拉刷新监听
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 0, whose reply then replaces msgListBean.
                page = 0;
                loadMsgList(page);
            }
        });
        // 底部滑动加载更多监听
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before loading and restored if the load fails.
                page += 1;
                loadMsgList(page);
            }
        });
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
    }


    @Override
    protected void initViews() {

    }


    @Override
    public void onStart() {
        super.onStart();

        LogUtils.d(">>>>>>>>>>>>>>>>>OrderFinishedFragment-----onStart");

        // The stored user_id decides the panel; the default "" makes a missing key count as logged
        // out, just like an empty value.
        if (!TextUtils.isEmpty((String) SharedPreferencesUtils.get(activity, "user_id",""))) {
            mRvList.setVisibility(View.VISIBLE);
            rlNoLogin.setVisibility(View.GONE);

            if (!dataLoaded) {
                refresh();
            }
        }else{
            mRvList.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {

        // Starts the list's own refresh, which runs the refresh listener set in bindViews and so
        // loads page 0.
        mRvList.refresh();

    }

    /**
     * 拉取系统消息分页信息
     */
    public void loadMsgList(final int pageIndex) {

        // pageIndex is captured as final, so the callback knows which page it answers even if page
        // has moved on.
        final NewMsgRequest request = new NewMsgRequest(ServerApi.USER_ID, ServerApi.TOKEN, "systemMessage", pageIndex);
        netManager.getData(ServerApi.Api.MSG_LIST_NEW, request, new JsonCallback<MsgListBean>(MsgListBean.class) {
            @Override
            public void onSuccess(MsgListBean result, Call call, Response response) {

                // Page 0 replaces everything: a non-empty reply goes to the adapter, while a null
                // or empty reply shows the empty panel with its text.
                if (pageIndex == 0) {
                    msgListBean = result;

                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        noOrderLayout.setVisibility(View.GONE);
                        mRvList.setVisibility(View.VISIBLE);
                        adapter.setMessages(result.getData());

                    } else {
                        mTextEmptyStr.setText("暂无系统消息");
                        noOrderLayout.setVisibility(View.VISIBLE);
                        mRvList.setVisibility(View.GONE);
                    }

                } else {
                    // Later pages extend the page-0 list and pass the whole list to the adapter
                    // again, so they rely on page 0 having loaded first. A null or empty page
                    // marks the list as having no more.
                    if (result != null&&result.getData() != null && result.getData().size() > 0) {
                        msgListBean.getData().addAll(result.getData());
                        adapter.setMessages(msgListBean.getData());
                    } else {
                        mRvList.setNoMore(true);
                    }
                }
                // Called once per success, so the header or footer spinner stops on either branch.
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String code, String message) {
                // Rolls back only a load-more that is still current. Example: load-more sets page
                // 2 and fails, so page returns to 1. If a refresh had reset page to 0 in between,
                // page no longer equals 2 and stays 0.
                if (pageIndex > 0 && page == pageIndex) {
                    page -= 1;
                }
                // Code -101 shows the network hint in the rlNoLogin panel instead of a toast, and
                // hides both the list and the empty panel.
                if ("-101".equals(code)) {
                    mRvList.refreshComplete(10);
                    tv_hint.setText(R.string.str_check_net);
                    rlNoLogin.setVisibility(View.VISIBLE);
                    mRvList.setVisibility(View.GONE);
                    noOrderLayout.setVisibility(View.GONE);
                } else {
                    ToastUtils.show(activity, message);
                    mRvList.refreshComplete(10);
                }
            }

            @Override
            public void loginOutDate() {
                super.loginOutDate();

                // 未登录或登录失效
                rlNoLogin.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            }
        });
    }



}
