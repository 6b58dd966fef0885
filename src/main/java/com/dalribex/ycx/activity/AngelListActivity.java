/*
 * Lists angels page by page, optionally filtered by a search key, and lets the user pick one to
 * start a service order. After the first location fix, loadAngelList fetches page 0.
 * Pull-to-refresh, load-more, the search button and clearing the search field all reset or advance
 * mPage, then call loadAngelList or searchAngels depending on mSearching. Both requests share
 * mAngels: page 0 replaces its contents and later pages append to it. Tapping an item opens a
 * confirmation dialog whose OK button posts an order for that angel and, on success, opens the
 * waiting screen and closes this one.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.AngelListAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AngelListRequest;
import com.dalribex.ycx.net.request.InsertUserToAngelOrderRequest;
import com.dalribex.ycx.net.result.AngelListBean;
import com.dalribex.ycx.net.result.InsertUserToAngleBean;
import com.garsanex.dependencieslib.entity.LocationResult;
import com.garsanex.dependencieslib.callback.LocationCallback;
import com.garsanex.dependencieslib.helper.LocationClient;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AngelListActivity extends BaseActivity {

    @BindView(R.id.rvList)
    LRecyclerView     mRvList;

    @BindView(R.id.act_help_list_text_btn_search)
    TextView          mTextBtnSearch;

    @BindView(R.id.et_search)
    EditText          mEditSearch;



    private AngelListAdapter         mAdapter;
    private LRecyclerViewAdapter     mAdapterWrapper;


    private String    mLongitude;
    private String    mLatitude;
    private String    mSearchKey;
    private int       serviceType;
    /**
     * Zero-based page index sent with each list request; onErrors steps it back so that a failed
     * load-more can be retried at the same page.
     */
    private int                      mPage               = 0;//默认0
    /**
     * Backing list shared with mAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<AngelListBean.Angel> mAngels             = new ArrayList<>();
    /**
     * Decides which request refresh and load-more repeat: true after a non-empty search, false
     * once the search text is emptied.
     */
    private boolean   mSearching          = false;


    @Override
    protected void initView() {
        setContentView(R.layout.act_help_list);
        initToolbar("环保能量天使");
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        // The Intent must carry extras holding serviceType; the value is sent with any order
        // created from this list.
        serviceType = getIntent().getExtras().getInt("serviceType");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 0, so onSuccess clears the list before adding
                // the new items.
                mPage = 0;
                if (mSearching) {
                    if (!TextUtils.isEmpty(mSearchKey))
                        searchAngels(mSearchKey);
                } else {
                    loadAngelList();
                }
            }
        });

        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced first; if the request fails, onErrors moves mPage back.
                mPage++;
                if (mSearching) {
                    if (!TextUtils.isEmpty(mSearchKey))
                        searchAngels(mSearchKey);
                } else {
                    loadAngelList();
                }
            }
        });

        mAdapter = new AngelListAdapter(this, mAngels);
        // The LRecyclerView is given the wrapper, but mAdapter is the one notified when mAngels
        // changes.
        mAdapterWrapper = new LRecyclerViewAdapter(mAdapter);
        mRvList.setAdapter(mAdapterWrapper);
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
        // No list request is made until a location arrives, since every request sends mLongitude
        // and mLatitude.
        startLocating();

        //确定帮助某人
        mAdapter.setOnItemClickListener(new AngelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes mAngels, the same list the adapter displays.
                showConfirmDialog(mAngels.get(position).getWishName() + "", position);
            }
        });

        mTextBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or all-whitespace entry counts as empty after trim and leaves search
                // mode instead of sending a request.
                mSearchKey = mEditSearch.getText().toString().trim();
                mPage = 0;
                if (TextUtils.isEmpty(mSearchKey)) {
                    mSearching = false;//取消搜索操作
                    ToastUtils.showToast(AngelListActivity.this, "");
                } else {
                    mSearching = true;
                    searchAngels(mSearchKey);
                }
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field leaves search mode and reloads the unfiltered list from page
                // 0; non-empty edits do nothing until the search button is pressed.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mSearching = false;//取消搜索操作
                    mPage = 0;
                    loadAngelList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 显示确认帮忙某人的对话框
     */
    private void showConfirmDialog(String message, final int position) {
        // Inflated without a parent and used as the dialog window's content after show(); the
        // views below are looked up inside this layout.
        RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);    //获取自定义布局
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(linearLayout);
        TextView tv_message = (TextView) linearLayout.findViewById(R.id.tv_dialog_message);
        Button btn_cancel = (Button) linearLayout.findViewById(R.id.dialog_cancel);
        Button btn_ok = (Button) linearLayout.findViewById(R.id.dialog_ok);
        ImageView dialog_iv = (ImageView) linearLayout.findViewById(R.id.iv_dialog_title);
        dialog_iv.setImageResource(R.mipmap.ic_laugh_d);

        tv_message.setText(message);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order request is sent before the dialog closes; its outcome is handled in
                // the callbacks of insertAngelOrder.
                insertAngelOrder(position);
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择了某个天使发起帮助请求
     */
    private void insertAngelOrder(int position) {
        //item 位置
        AngelListBean.Angel angel = mAngels.get(position);
        // The order pairs the current user with the chosen angel's userId and the serviceType read
        // from the Intent.
        InsertUserToAngelOrderRequest insertUserToAngelOrderRequest = new InsertUserToAngelOrderRequest(ServerApi.USER_ID, ServerApi.TOKEN, angel.getUserId(), serviceType);
        netManager.getData(ServerApi.Api.INSERT_FOR_ANGEL_DETAIL_URL, insertUserToAngelOrderRequest, new JsonCallback<InsertUserToAngleBean>(InsertUserToAngleBean.class) {
            @Override
            public void onSuccess(InsertUserToAngleBean data, Call call, Response response) {
                Bundle bundle = new Bundle();
                // The new order number is passed to UserWaitAnswerActivity under the key
                // angleServiceOrderNo.
                bundle.putString("angleServiceOrderNo", data.getAngleServiceOrderNo());
                openPageWithExtras(UserWaitAnswerActivity.class, bundle);
                // This screen finishes, and ActivityManager2 is asked to finish AskHelpActivity as
                // well.
                finish();
                //关闭request的actvity
                ActivityManager2.getInstance().finishActivity(AskHelpActivity.class);
            }

            @Override
            public void onErrors(String code, String message) {
                ToastUtils.showToast(AngelListActivity.this, message);
            }
        });
    }

    /**
     * 获取当前定位后请求网络数据
     */
    private void startLocating() {
        final LocationClient locationClient = LocationClient.getInstance(this);
        // The client is stopped on the first fix, so later position updates do not trigger more
        // list loads.
        locationClient.reactivate();
        locationClient.setCallback(new LocationCallback() {
            @Override
            public void onLocationReceived(LocationResult locationResult) {
                // Coordinates are stored as strings because AngelListRequest receives them as
                // String fields.
                mLatitude = locationResult.getLatitude() + "";
                mLongitude = locationResult.getLongitude() + "";
                locationClient.stop();
                loadAngelList();
            }

            @Override
            public void onAddressResolved(LocationResult locationResult) {

            }

            @Override
            public void onLocationFailed() {
                ToastUtils.showToast(AngelListActivity.this, "");
            }
        });
    }

    /**
     * 获取天使列表
     */
    private void loadAngelList() {
        AngelListRequest angleListRequest = new AngelListRequest(ServerApi.USER_ID, ServerApi.TOKEN, mLongitude, mLatitude, String.valueOf(mPage));
        netManager.getData(ServerApi.Api.GET_ANGEL_LIST, angleListRequest, new JsonCallback<AngelListBean>(AngelListBean.class) {
            @Override
            public void onSuccess(AngelListBean data, Call call, Response response) {
                // Page 0 replaces the list and higher pages append: with 10 items shown, a
                // load-more for page 1 that returns 10 leaves 20 in the list.
                if (mPage == 0) {
                    mAngels.clear();
                    mAngels.addAll(data.getData());
                } else {
                    mAngels.addAll(data.getData());
                }
                mAdapter.notifyDataSetChanged();
                // Called on success and on error alike, so the header or footer stops showing its
                // loading state.
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String code, String message) {
                // Undoes the increment from onLoadMore and never goes below zero: if page 3 fails,
                // mPage becomes 2 and the next load-more asks for page 3 again.
                if (mPage > 0) {
                    mPage--;
                }
                ToastUtils.showToast(AngelListActivity.this, message);
                mRvList.refreshComplete(10);
            }

        });
    }

    /**
     * 搜索此关键字的结果
     */
    private void searchAngels(String searchKey) {
        // Same request as loadAngelList plus searchKey, so the paging and list handling below
        // mirror it.
        AngelListRequest angleListRequest = new AngelListRequest(ServerApi.USER_ID, ServerApi.TOKEN, mLongitude, mLatitude, String.valueOf(mPage), searchKey);
        netManager.getData(ServerApi.Api.GET_ANGEL_LIST, angleListRequest, new JsonCallback<AngelListBean>(AngelListBean.class) {
            @Override
            public void onSuccess(AngelListBean data, Call call, Response response) {
                if (mPage == 0) {
                    mAngels.clear();
                    mAngels.addAll(data.getData());
                } else {
                    mAngels.addAll(data.getData());
                }
                mAdapter.notifyDataSetChanged();
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String code, String message) {
                if (mPage > 0) {
                    mPage--;
                }
                ToastUtils.showToast(AngelListActivity.this, message);
                mRvList.refreshComplete(10);
            }
        });
    }

}
