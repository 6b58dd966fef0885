/*
 * Shows the user's service groups in a list that pages through a network endpoint. initView sets
 * the layout and binds the views. initData builds the adapter over a shared list, loads the first
 * page and wires a swipe layout: a top pull reloads from page 0 and a bottom pull fetches the next
 * page. Each response either replaces the list (page 0) or appends to it, then stops the spinner.
 * initData uses the bound views, so it must run after initView.
 */
package com.dalribex.ycx.activity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.ServerGroupAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ServerGroupListRequest;
import com.dalribex.ycx.net.result.ServerGroupListBean;
import com.dalribex.ycx.view.ScrollListView;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述：用户服务群号
 * 
 */
public class ServiceGroupActivity extends BaseActivity {

    @BindView(R.id.list_view_server_group)
    ScrollListView mListViewServerGroup;
    @BindView(R.id.refresh_layout2)
    SwipyRefreshLayout mRefreshLayout;

    /**
     * Last page asked for, starting at 0. A top pull resets it, a bottom pull advances it, and a
     * failed load of that page steps it back.
     */
    private int pageIndex = 0;
    /**
     * The adapter holds this same list, so it is changed in place and then the adapter is
     * notified.
     */
    private List<ServerGroupListBean.DataBean> serverGroups = new ArrayList<>();
    private ServerGroupAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_group);
        initToolbar("服务群号");
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Created only once, so a repeated initData keeps the same adapter and list.
        if (adapter == null) {
            adapter = new ServerGroupAdapter(this, serverGroups);
        }
        mListViewServerGroup.setAdapter(adapter);
        loadServerGroups(pageIndex);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.master_color));
        mRefreshLayout.setDistanceToTriggerSync(50);
        SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:
                        // A top pull starts over, so the response for page 0 replaces the list.
                        pageIndex = 0;
                        loadServerGroups(pageIndex);
                        break;
                    case BOTTOM:
                        // The page is advanced before the request and rolled back if it fails; it
                        // is not rolled back when it returns no groups, so the next bottom pull
                        // asks for the page after it.
                        pageIndex = pageIndex + 1;
                        loadServerGroups(pageIndex);
                        break;
                    default:
                        break;
                }
            }
        };
        mRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * The parameter hides the field. Inside the callback, pageIndex means the page this request
     * asked for.
     */
    public void loadServerGroups(final int pageIndex) {
        ServerGroupListRequest request = new ServerGroupListRequest(ServerApi.USER_ID, ServerApi.TOKEN,
                pageIndex);
        netManager.getData(ServerApi.Api.GET_USER_CONTACT, request, new JsonCallback<ServerGroupListBean>(
                ServerGroupListBean.class) {

            @Override
            public void onSuccess(ServerGroupListBean data, Call call, Response response) {
                handleServerGroups(data, call, response);
            }

            public void handleServerGroups(ServerGroupListBean bean, Call call, Response response) {
                // A missing body or group list only stops the spinner. The groups already shown
                // stay.
                if (bean == null || bean.getResList() == null) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    // Page 0 replaces the list and later pages append. For example, page 2
                    // returning five groups adds them after those from pages 0 and 1.
                    if (pageIndex == 0) {
                        serverGroups.clear();
                    }
                    serverGroups.addAll(bean.getResList());
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                LoadingDialog.getInstance().dismiss();
                // The step back happens only if no other pull has moved the page since. For
                // example, if page 3 fails while the field is 3, it becomes 2. If a top pull has
                // reset the field to 0, it stays 0.
                if (pageIndex > 0 && ServiceGroupActivity.this.pageIndex == pageIndex) {
                    ServiceGroupActivity.this.pageIndex = pageIndex - 1;
                }
                mRefreshLayout.setRefreshing(false);
            }
        });
    }
}
