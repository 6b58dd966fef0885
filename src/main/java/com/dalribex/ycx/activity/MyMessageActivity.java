/*
 * Shows a paged list of push messages with pull-to-refresh and load-more. initView binds the list,
 * wraps a MessageAdapter in an LRecyclerViewAdapter, and wires refresh to reload page 0 and
 * load-more to request the next page; initData asks for page 0. requestMessageList sends
 * GET_PUSH_MESSAGE_LIST, and its callbacks update the shared messages list, the empty label and
 * pageIndex. A loading dialog appears only if a request is still running after one second,
 * coordinated through showLoadingDialog.
 */
package com.dalribex.ycx.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.MessageAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.PageRequest;
import com.dalribex.ycx.net.result.Message;
import com.dalribex.ycx.net.result.MessageListBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyMessageActivity extends BaseActivity {
    @BindView(R.id.rvList)
    LRecyclerView mRvList;

    @BindView(R.id.tv_no_message)
    TextView mTvNoMessage;

    private MessageAdapter adapter;

    private LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * Holds every message loaded since the last page-0 result; the adapter is handed this same
     * list after each merge.
     */
    private List<Message> messages = new ArrayList<>();

    /**
     * Page last requested: refresh sets it to 0, load-more adds 1, and a failed load-more can roll
     * it back.
     */
    private int pageIndex = 0;

    /**
     * Read by the delayed runnable in requestMessageList; a response arriving under one second
     * sets it false.
     */
    private boolean showLoadingDialog=true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        initToolbar("消息中心");
        setToolbarColor(getResources().getColor(R.color.white));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(linearLayoutManager);
        adapter = new MessageAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(lRecyclerViewAdapter);

        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                requestMessageList(pageIndex);
            }
        });

        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex += 1;
                requestMessageList(pageIndex);
            }
        });

        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));

    }

    @Override
    protected void initData() {
        requestMessageList(0);
    }

    public void requestMessageList(final int page) {
       final long startTime= System.currentTimeMillis();
        // Show the loading dialog only if the request is still running after one second
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(showLoadingDialog){
                   LoadingDialog.getInstance().show(MyMessageActivity.this);
                }
            }
        },1000);
        // The page number goes out as a string, together with the user id and token held in
        // ServerApi.
        PageRequest request = new PageRequest(ServerApi.USER_ID, ServerApi.TOKEN, String.valueOf(page));
        netManager.getData(ServerApi.Api.GET_PUSH_MESSAGE_LIST, request, new JsonCallback<MessageListBean>(MessageListBean.class) {
            @Override
            public void onSuccess(MessageListBean messageListBean, Call call, Response response) {
                handleResult(messageListBean, call, response);
            }

            public void handleResult(MessageListBean messageListBean, Call call, Response response) {
                if (messageListBean != null && messageListBean.getData() != null) {
                    // An empty page 0 means there are no messages, so the list is cleared and the
                    // empty label shown. An empty later page keeps the list and calls
                    // setNoMore(true) so load-more stops.
                    if (messageListBean.getData().size() == 0) {
                        if (page == 0) {
                            messages.clear();
                            mRvList.setVisibility(View.GONE);
                            mTvNoMessage.setVisibility(View.VISIBLE);
                        } else {
                            mRvList.setVisibility(View.VISIBLE);
                            mTvNoMessage.setVisibility(View.GONE);
                            messages.addAll(messageListBean.getData());
                            adapter.setMessages(messages);
                            mRvList.setNoMore(true);
                        }
                    } else {
                        mRvList.setVisibility(View.VISIBLE);
                        mTvNoMessage.setVisibility(View.GONE);
                        // Page 0 replaces what was accumulated, so a refresh doesn't duplicate
                        // entries; later pages append, e.g. page 2 after pages 0 and 1 adds a
                        // third batch.
                        if (page == 0) {
                            messages.clear();
                        }
                        messages.addAll(messageListBean.getData());
                        adapter.setMessages(messages);
                    }
                }
                // Ends the refresh or load-more indicator; this also runs when the bean or its
                // data is null.
                mRvList.refreshComplete(10);
                // Example: a response at 400 ms sets the flag false, so the runnable at 1000 ms
                // shows nothing; a response at 1500 ms dismisses the dialog the runnable already
                // showed.
                if((System.currentTimeMillis() - startTime) < 1000){
                    showLoadingDialog=false;
                }else{
                    LoadingDialog.getInstance().dismiss(MyMessageActivity.this);
                }
            }




            @Override
            public void onErrors(String code, String errMsg) {
                //请求失败
                if (page == 0) {
                    // Only a failed first page swaps to the empty label; a failed later page keeps
                    // the rows already shown.
                    mRvList.setVisibility(View.GONE);
                    mTvNoMessage.setVisibility(View.VISIBLE);
                }
                ToastUtils.show(MyMessageActivity.this, errMsg);
                // Undoes the increment only if no later request moved pageIndex: if page 3 fails
                // while pageIndex is 3, it becomes 2 and the next load-more asks for page 3 again.
                if (page > 0 && pageIndex == page) {
                    pageIndex -= 1;
                }
                mRvList.refreshComplete(10);
                if((System.currentTimeMillis() - startTime) < 1000){
                    showLoadingDialog=false;
                }else{
                    LoadingDialog.getInstance().dismiss(MyMessageActivity.this);
                }
            }
        });
    }
}
