/*
 * Shows a paged list of help entries for the user's position, with pull-to-refresh, load-more and
 * a keyword search. initView inflates and binds the views; initData wires the list and listeners
 * and starts locating, and the first request is sent only once a location fix arrives.
 * requestHelpList and searchHelpList call the same endpoint and share pageIndex, the coordinates
 * and angelList; on success they replace the list on page 0 or append to it otherwise, then notify
 * the adapter. Refresh, load-more and clearing the search field all go through requestHelpList,
 * which sends no keyword.
 */
package com.dalribex.ycx.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.AngelListAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AngelListRequest;
import com.dalribex.ycx.net.result.AngelListBean;
import com.garsanex.dependencieslib.callback.LocationCallback;
import com.garsanex.dependencieslib.helper.LocationClient;
import com.garsanex.dependencieslib.entity.LocationResult;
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

public class HelpListActivity extends BaseActivity {

    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    @BindView(R.id.act_help_list_text_btn_search)
    TextView mTextBtnSearch;
    @BindView(R.id.et_search)
    EditText mEditSearch;
    private AngelListAdapter adapter;
    private LRecyclerViewAdapter wrapAdapter;

    /**
     * Zero-based page sent to the server; refresh and search reset it to 0, load-more increments
     * it, and a failed plain request steps it back by one.
     */
    private int pageIndex = 0;
    /**
     * Passed to the adapter at construction; the response handlers change this same instance in
     * place and then notify the adapter.
     */
    private List<AngelListBean.Angel> angelList = new ArrayList<>();
    /**
     * Coordinates as text, filled by the first location fix; they stay null until then and are
     * sent as they are in every request.
     */
    private String longitude;
    private String latitude;
    private boolean isLoading = false;
    private String searchText;

    @Override
    protected void initView() {
        setContentView(R.layout.act_help_list);
        initToolbar("");
        // Binding must follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(layoutManager);

        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                if (!isLoading) {
                    requestHelpList();
                }
            }
        });

        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advancing the page first makes the success handler append. Example: at page 1,
                // load-more moves to 2; if that request fails, onErrors brings it back to 1 so the
                // next scroll asks for page 2 again.
                pageIndex++;
                if (!isLoading) {
                    requestHelpList();
                }
            }
        });

        adapter = new AngelListAdapter(this, angelList);
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(wrapAdapter);

        //设置头部加载颜色
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint ,R.color.lrv_background);
        //设置底部加载颜色
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        //设置底部加载文字提示
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));

        // The location callback issues the first list request, so the list stays empty until a fix
        // arrives; a failed fix only shows a toast.
        startLocating();

        adapter.setOnItemClickListener(new AngelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

        });

        mTextBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchText = mEditSearch.getText().toString().trim();
                // A keyword that is empty or only spaces shows a toast and sends nothing.
                if (TextUtils.isEmpty(searchText)) {
                    ToastUtils.showToast(HelpListActivity.this, "");
                } else {
                    pageIndex = 0;
                    searchHelpList(searchText);
                }
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the field, even down to only spaces, drops the search and reloads the
                // unfiltered list from page 0; this path does not check isLoading.
                if (TextUtils.isEmpty(charSequence.toString().trim())) {
                    pageIndex = 0;
                    requestHelpList();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void startLocating() {
        final LocationClient locationClient = LocationClient.getInstance(HelpListActivity.this);
        locationClient.reactivate();
        // On a fix the coordinates are stored, the client is stopped and the first page is
        // requested; address results are ignored.
        locationClient.setCallback(new LocationCallback() {
            @Override
            public void onLocationReceived(LocationResult result) {
                latitude = result.getLatitude() + "";
                longitude = result.getLongitude() + "";
                locationClient.stop();
                requestHelpList();
            }

            @Override
            public void onAddressResolved(LocationResult result) {

            }

            @Override
            public void onLocationFailed() {
                ToastUtils.showToast(HelpListActivity.this, "");
            }
        });
    }

    private void requestHelpList() {
        // Carries user id, token, coordinates and the page as text but no keyword, so it fetches
        // the unfiltered list.
        AngelListRequest request = new AngelListRequest(ServerApi.USER_ID, ServerApi.TOKEN, longitude, latitude, String.valueOf(pageIndex));
        netManager.getData(ServerApi.Api.GET_ASK_HELP_HISTORY_LIST, request, new JsonCallback<AngelListBean>(AngelListBean.class) {
            @Override
            public void onSuccess(AngelListBean result, Call call, Response response) {
                handleResponse(result, call, response);
            }

            // Reads the pageIndex field when the response arrives, not the page that was
            // requested. Page 0 clears the list and refills it when data is present; a later page
            // appends. Example: page 0 with 10 items gives 10 rows, page 1 with 10 more gives 20,
            // and page 1 with null data leaves 20.
            public void handleResponse(AngelListBean result, Call call, Response response) {
                if (pageIndex == 0) {
                    angelList.clear();
                    if (result.getData() != null) {
                        angelList.addAll(result.getData());
                    }
                } else if (result.getData() != null) {
                    angelList.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();
                // Ends the list's refresh or load-more state, passing 10 as the page size.
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String errorCode, String error) {
                // Only a load-more failure is rolled back, so the counter never drops below 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                ToastUtils.showToast(HelpListActivity.this, error);
                mRvList.refreshComplete(10);
            }
        });
    }

    private void searchHelpList(String searchText) {
        AngelListRequest request = new AngelListRequest(ServerApi.USER_ID, ServerApi.TOKEN, longitude, latitude, String.valueOf(pageIndex), searchText);
        netManager.getData(ServerApi.Api.GET_ASK_HELP_HISTORY_LIST, request, new JsonCallback<AngelListBean>(AngelListBean.class) {
            @Override
            public void onSuccess(AngelListBean result, Call call, Response response) {
                handleResponse(result, call, response);
            }

            public void handleResponse(AngelListBean result, Call call, Response response) {
                if (pageIndex == 0) {
                    angelList.clear();
                    if (result.getData() != null) {
                        angelList.addAll(result.getData());
                    }
                } else if (result.getData() != null) {
                    angelList.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();
                mRvList.refreshComplete(10);
            }

            // No page rollback here: in this class a search is only started right after pageIndex
            // is set to 0.
            @Override
            public void onErrors(String errorCode, String error) {
                ToastUtils.showToast(HelpListActivity.this, error);
                mRvList.refreshComplete(10);
            }
        });
    }
}
