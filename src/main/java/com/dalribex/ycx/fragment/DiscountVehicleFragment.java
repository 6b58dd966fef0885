/*
 * Shows a paged, pull-to-refresh list of DiscountHistoryBean entries under a title and lets the
 * user take or cancel a trip from it. initViews shows the title from the arguments, attaches the
 * adapter, loads page 0, registers with EventBus and installs the pull listener; loadData merges
 * each page into dataList. A MessageEvent tagged "event_bus_robbing" that carries an entry opens a
 * confirm dialog. The dialog's OK button calls robTrip with the entry's id and status, and a
 * successful robTrip reloads the list from page 0.
 */
package com.dalribex.ycx.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.DiscountHistoryAdapter;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.IndexRequest;
import com.dalribex.ycx.net.request.RobbingRequest;
import com.dalribex.ycx.net.result.DiscountHistoryBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.view.ScrollListView;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可抢车趟
 */

@SuppressLint("ValidFragment")
public class DiscountVehicleFragment extends BaseFragment {

    @BindView(R.id.list_view)
    ScrollListView mListView;
    @BindView(R.id.refresh_layout)
    SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_cancel_remind)
    TextView mTextView;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * Page index for loadData: the pull listener moves it, errors step it back, and a finished
     * take or cancel resets it to 0.
     */
    private int page = 0;
    private List<DiscountHistoryBean.DataBean> dataList = new ArrayList<>();
    private DiscountHistoryAdapter adapter;
    private String title;

    /**
     * No-argument constructor for the system to use when it re-creates the fragment; the title
     * then comes only from the saved arguments.
     */
    public DiscountVehicleFragment() {
    }

    /**
     * 构造方法
     */
    public DiscountVehicleFragment(String title) {
        // The title is kept in the arguments, which a fragment re-created by the system gets back,
        // until initViews shows it in the remind text view.
        this.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }


    @Override
    public Integer getLayoutId() {
        return R.layout.include_layout_refresh_listview;
    }

    @Override
    protected void initViews() {
        mTextView.setVisibility(View.VISIBLE);
        // Reads the title back from the arguments, so the fragment must have been built with the
        // title constructor or restored with its arguments; without arguments getArguments()
        // returns null.
        title = getArguments().getString("title");
        mTextView.setText(title);
        // Reuses an earlier adapter so rows loaded before stay attached.
        if (adapter == null) {
            adapter = new DiscountHistoryAdapter(getActivity(), dataList, 1);
        }
        mListView.setAdapter(adapter);
        loadData();
        // This registration is undone in onDestroy; until then tripReceiver gets MessageEvents on
        // the main thread.
        EventBus.getDefault().register(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.master_color));
        mRefreshLayout.setDistanceToTriggerSync(50);
        SwipyRefreshLayout.OnRefreshListener listener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:
                        page = 0;
                        loadData();
                        break;
                    case BOTTOM:
                        // Moves to the next page before loading; it is rolled back if the request
                        // fails.
                        page++;
                        loadData();
                        break;
                    default:
                        break;
                }
            }
        };
        mRefreshLayout.setOnRefreshListener(listener);
    }

    private void loadData() {
        // Sends the current page and the fixed value 1, where DiscountHistoryFragment sends 2 to
        // the same URL.
        IndexRequest request = new IndexRequest(ServerApi.USER_ID, ServerApi.TOKEN,
                page, 1);
        netManager.getData(ServerApi.Api.GET_CAR_DISCOUNT_LIST_URL, request, new JsonCallback<DiscountHistoryBean>(DiscountHistoryBean.class) {

            @Override
            public void onSuccess(DiscountHistoryBean data, Call call, Response response) {
                if (data != null) {
                    // page is read at answer time: page 0 replaces every row and a later page
                    // appends, so 10 rows followed by 10 more gives 20.
                    if (page == 0) {
                        dataList.clear();
                        dataList.addAll(data.getData());
                    } else {
                        dataList.addAll(data.getData());
                    }
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onErrors(String errCode, String message) {
                ToastUtils.show(getActivity(), message);
                // A failed bottom pull from page 2 returns to page 1, so the next bottom pull
                // retries page 2.
                if (page > 0) {
                    page--;
                }
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * eventBus接收到通知开始抢单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tripReceiver(MessageEvent event) {
        switch (event.getTag()) {
            case "event_bus_robbing":
                // The sender must put a DataBean in the event; any other payload under this tag
                // throws ClassCastException here.
                DiscountHistoryBean.DataBean data = (DiscountHistoryBean.DataBean) event.getT();
                showRobDialog(data);
                break;
        }
    }


    private void showRobDialog(final DiscountHistoryBean.DataBean bean) {
        int resId = R.layout.custom_dialog;
        RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(resId, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // AlertDialog sets up its own content when first shown, so the custom view is put into its
        // window only after show().
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        // Looks the controls up in the inflated dialog view, not in the fragment's layout.
        TextView tvDialogMessage = (TextView) dialogView.findViewById(R.id.tv_dialog_message);
        Button cancel = (Button) dialogView.findViewById(R.id.dialog_cancel);
        Button ok = (Button) dialogView.findViewById(R.id.dialog_ok);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_dialog_title);
        imageView.setImageResource(R.mipmap.ic_laugh_d);
        // Status 0 asks the user to confirm taking the trip, and any other status asks to confirm
        // cancelling it; the same status goes to robTrip unchanged.
        if (bean.getStatus() == 0) {
            tvDialogMessage.setText("您确认抢单此行程吗？");
        } else {
            tvDialogMessage.setText("您确认取消此行程吗？");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // bean is final so the click listener can read its id and status when OK is
                // pressed.
                robTrip(bean.getRobSingleId(), bean.getStatus());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 网络请求去抢单或取消行程
     */
    private void robTrip(int robSingle, int status) {
        // The loading dialog shown here is dismissed in both the success and the error callback.
        LoadingDialog.getInstance().show(getActivity());
        RobbingRequest request = new RobbingRequest(ServerApi.USER_ID,
                ServerApi.TOKEN, robSingle, status);

        netManager.getData(ServerApi.Api.ROBBING_TRIP_URL, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(getActivity());
                ToastUtils.show(getActivity(), getMessage());
                // Reloading from page 0 replaces the whole list, so the entry's new state shows
                // even if the user had paged further down.
                page = 0;
                loadData();
            }

            @Override
            public void onErrors(String errCode, String message) {
                LoadingDialog.getInstance().dismiss(getActivity());
                // On failure, page and the list stay as they were.
                ToastUtils.show(getActivity(), message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }
}
