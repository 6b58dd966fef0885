/*
 * Shows a pageable list of event messages for the logged-in user, with pull-to-refresh and
 * load-more on an LRecyclerView. bindViews wires the adapters and listeners, and onStart chooses
 * between the not-logged-in layout and the list, starting a refresh when dataLoaded is false. Both
 * listeners call loadMessages with the shared pageIndex, and its callback either replaces the list
 * with page 0 or appends later pages to msgBean. Errors and expired logins switch the visible
 * layout, and failed load-more requests roll pageIndex back.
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
 * 活动消息
 */

public class ActionMsgFragment extends BaseFragment {
    @BindView(R.id.no_order_layout)
    RelativeLayout noOrderLayout;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    /**
     * Holds the page-0 response, whose data list later pages are appended to; a page above 0
     * expects this to be set by a successful page-0 load.
     */
    private MsgListBean msgBean;
    private MsgAdapter msgAdapter;
    private int pageIndex = 0;
    private boolean dataLoaded = false;
    private LRecyclerViewAdapter wrapperAdapter;
    public static Fragment newInstance() {
        return new ActionMsgFragment();
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_system_msg;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        tv_hint.setText(R.string.str_no_order1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(layoutManager);
        msgAdapter = new MsgAdapter(getContext());
        // The message adapter is wrapped so the LRecyclerView can add its own header and footer
        // around the items.
        wrapperAdapter = new LRecyclerViewAdapter(msgAdapter);
        mRvList.setAdapter(wrapperAdapter);
        //刷新
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 0, which makes the success handler replace
                // msgBean instead of appending.
                pageIndex = 0;
                loadMessages(pageIndex, 2, true);
            }
        });
        //加载更多
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the response arrives; a failed load-more moves the
                // index back.
                pageIndex= pageIndex+1;
                loadMessages(pageIndex, 2, true);
            }
        });
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(">>>>>>>>>>>>>>>>>OrderFinishedFragment-----onStart");
        // An empty or missing user_id is treated as logged out, hiding the list and showing the
        // not-logged-in layout.
        String userId = (String) SharedPreferencesUtils.get(activity, "user_id", "");
        if (TextUtils.isEmpty(userId)) {
            mRvList.setVisibility(View.GONE);
            rlNoLogin.setVisibility(View.VISIBLE);
        } else {
            mRvList.setVisibility(View.VISIBLE);
            rlNoLogin.setVisibility(View.GONE);
            if (!dataLoaded) {
                refreshList();
            }
        }
    }

    @Override
    protected void initViews() {
    }


    /**
     * Starts the list's own refresh instead of calling loadMessages directly.
     */
    public void refreshList() {
        mRvList.refresh();
    }

    public void loadMessages(final int page, int msgType, final boolean refresh) {
        // The request always asks for "eventMessage" with the given page; the msgType argument is
        // not part of it.
        NewMsgRequest request = new NewMsgRequest(ServerApi.USER_ID, ServerApi.TOKEN, "eventMessage", page);
        netManager.getData(ServerApi.Api.MSG_LIST_NEW, request, new JsonCallback(MsgListBean.class) {
            @Override
            public void onSuccess(Object response, Call call, okhttp3.Response response2) {
                handleSuccess((MsgListBean) response, call, response2);
            }

            public void handleSuccess(MsgListBean response, Call call, okhttp3.Response response2) {
                // Page 0 replaces the stored data and toggles between the list and the empty
                // layout; an empty or null page 0 shows the empty layout.
                if (page == 0) {
                   msgBean =response;

                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        noOrderLayout.setVisibility(View.GONE);
                        mRvList.setVisibility(View.VISIBLE);
                        msgAdapter.setMessages(response.getData());
                    } else {
                        noOrderLayout.setVisibility(View.VISIBLE);
                        mRvList.setVisibility(View.GONE);

                    }
                } else {
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        // Later pages are appended to the page-0 data and the whole combined list
                        // is handed back to the adapter; an empty page marks the list as having no
                        // more items.
                        msgBean.getData().addAll(response.getData());
                        msgAdapter.setMessages(msgBean.getData());
                    }else{
                        mRvList.setNoMore(true);
                    }

                }
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String code, String message) {
                // Only rolls back if no refresh or newer load has moved pageIndex since this
                // request, so with pageIndex 2 a failed load of page 2 leaves 1, while a refresh
                // that already reset it to 0 keeps 0.
                if (page > 0 && pageIndex == page) {
                    pageIndex = page - 1;
                }
                // Code "-101" reuses the not-logged-in layout with a network hint and hides both
                // the list and the empty layout; any other code shows the server message in a
                // toast.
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
                // After the base class handles the expired login, the list is hidden and the
                // not-logged-in layout is shown.
                rlNoLogin.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            }


        });
    }
}
