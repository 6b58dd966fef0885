/*
 * Shows the user's trips as a paged list and lets the user add, save and delete them. initViews
 * wires the views and calls loadTrips, which fetches page pageIndex from the server into tripList,
 * the list the adapter displays; a pull from the top reloads page 0 and a pull from the bottom
 * appends the next page. Save and delete requests from the list arrive as EventBus messages in
 * tripReceiver, which calls saveTrip or opens a confirmation dialog that leads to deleteTrip. The
 * canAddTrip flag stops new trips and refreshes while any entry with isModify 0, such as an
 * unsaved placeholder, is in the list.
 */
package com.dalribex.ycx.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.adapter.MyTripAdapter;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.IndexRequest;
import com.dalribex.ycx.net.request.TripDelRequest;
import com.dalribex.ycx.net.request.TripUpdateRequest;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.MyTripBean;
import com.dalribex.ycx.view.ScrollListView;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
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
 * 我的行程
 */
public class MyTripFragment extends BaseFragment {
    /**
     * These fields are package-private so the generated ViewBinder can assign them after inflation
     * and clear them on unbind.
     */
    @BindView(R.id.text_user_phone)
    TextView mTextUserPhone;
    @BindView(R.id.text_user_name)
    TextView mTextUserName;
    @BindView(R.id.list_view)
    ScrollListView mListView;
    @BindView(R.id.layout_btn_add_trip)
    LinearLayout mLayoutBtnAddTrip;
    @BindView(R.id.refresh_layout)
    SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    /**
     * Dictionary entries handed to the adapter; filled from the first response that finds this
     * list still empty, and not replaced afterwards.
     */
    private List<MyTripBean.DictListBean> dictList;
    /**
     * Rows shown by the adapter; each change made here is followed by notifyDataSetChanged so the
     * list view redraws.
     */
    private List<MyTripBean.ResultListBean> tripList;
    private MyTripAdapter adapter;
    /**
     * Zero-based page sent with each list request; 0 replaces the list, higher values append to
     * it.
     */
    private int pageIndex;
    private boolean canAddTrip;
    /**
     * Cleared after the first successful response; while it is set, addPlaceholderTrip does
     * nothing and loadTrips inserts the placeholder itself.
     */
    private boolean firstLoad;
    /**
     * Send-car site of the trip being saved, set to an empty string when the trip has none.
     */
    private String sendCarSite;

    public MyTripFragment() {
        dictList = new ArrayList<>();
        tripList = new ArrayList<>();
        pageIndex = 0;
        canAddTrip = true;  // 标记是否可新增行程 true:可以添加新行程  false:不可以添加新行程
        firstLoad = true;   //标记是否为第一次加载数据
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.frag_my_trip;
    }

    @Override
    protected void initViews() {
        // 注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when the same subscriber registers twice, so the check keeps a
            // repeated initViews call from failing; onDestroy unregisters.
            EventBus.getDefault().register(this);
        }

        //添加行程
        mLayoutBtnAddTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is recomputed from the current list first, so an unsaved entry already
                // on screen blocks adding another one.
                updateCanAddTrip();
                if (canAddTrip) {
                    addPlaceholderTrip();
                    adapter.notifyDataSetChanged();
                    // The scroll to the bottom, where the new placeholder row sits, is handed off
                    // as a Runnable rather than run inline.
                    RentalApplication.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    ToastUtils.show(getActivity(), "请先提交行程后，再添加");
                }
            }
        });

        //设置用户手机号姓名
        mTextUserPhone.setText(ServerApi.USER_PHONE);
        mTextUserName.setText(ServerApi.USER_NAME);

        //加载行程列表数据
        if (adapter == null) {
            // The adapter is created only once and reused on later calls, always with the same two
            // list objects.
            adapter = new MyTripAdapter(getActivity(), tripList, dictList);
        }
        mListView.setAdapter(adapter);
        // The first load uses the current pageIndex, which is 0 for a fresh fragment.
        loadTrips();

        //设置刷新控件
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.master_color));
        mRefreshLayout.setDistanceToTriggerSync(50);
        SwipyRefreshLayout.OnRefreshListener refreshListener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP: {
                        // A pull from the top restarts at page 0, so loadTrips replaces the whole
                        // list.
                        pageIndex = 0;
                        loadTrips();
                    }
                    break;
                    case BOTTOM: {
                        // A pull from the bottom asks for the next page, which is appended. The
                        // index is lowered again if the request fails or its response is dropped.
                        pageIndex = pageIndex + 1;
                        loadTrips();
                    }
                    break;
                    default:
                        break;
                }
            }
        };
        mRefreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * 添加占位行程
     */
    private void addPlaceholderTrip() {
        // Skipped until the first response has been handled; for an empty first page loadTrips
        // adds the placeholder instead.
        if (!firstLoad) {
            MyTripBean.ResultListBean placeholderTrip = new MyTripBean.ResultListBean();
            placeholderTrip.setOrigin("出发地");
            // The -1 ids mark the row as a placeholder: deleteTrip removes an entry with
            // appointment id -1 locally without a server call, and isModify 0 makes
            // updateCanAddTrip block further additions until it is saved.
            placeholderTrip.setOriginId(-1);
            placeholderTrip.setDestinationId(-1);
            placeholderTrip.setDestination("目的地");
            placeholderTrip.setTime("选择时间");
            placeholderTrip.setTravelsStatus(0);
            placeholderTrip.setRemark("");
            placeholderTrip.setIsModify(0);
            placeholderTrip.setMakeAppointmentId(-1);
            tripList.add(placeholderTrip);
        }
    }

    /**
     * 获取行程列表数据
     */
    private void loadTrips() {
        // Each request carries the user id, token and current page index.
        IndexRequest request = new IndexRequest(ServerApi.USER_ID, ServerApi.TOKEN, pageIndex);
        netManager.getData(ServerApi.Api.GET_TRIP_LIST_URL, request, new JsonCallback<MyTripBean>(MyTripBean.class) {

            @Override
            public void onSuccess(MyTripBean response, Call call, Response response2) {
                if (response != null) {
                    // The flag is recomputed before the list is touched: while an entry with
                    // isModify 0 exists, the response is discarded, which keeps the unsaved entry
                    // on screen, and the user is asked to submit first.
                    updateCanAddTrip();
                    if (canAddTrip) {
                        // Example: a top pull sets pageIndex to 0, so the list is cleared and
                        // replaced; a bottom pull that raised it to 1 appends the new rows after
                        // the existing ones.
                        if (pageIndex == 0) {
                            tripList.clear();
                            tripList.addAll(response.getResultList());
                        } else {
                            tripList.addAll(response.getResultList());
                        }
                        if (dictList != null && dictList.size() == 0) {
                            dictList.addAll(response.getDictList());
                        }
                        // Example: a first load that returns no trips leaves one placeholder row,
                        // and firstLoad is cleared below, so later empty pages add none.
                        if (firstLoad && tripList.size() == 0) {
                            MyTripBean.ResultListBean placeholderTrip = new MyTripBean.ResultListBean();
                            placeholderTrip.setOrigin("出发地");
                            placeholderTrip.setOriginId(-1);
                            placeholderTrip.setDestination("目的地");
                            placeholderTrip.setDestinationId(-1);
                            placeholderTrip.setTime("选择时间");
                            placeholderTrip.setTravelsStatus(0);
                            placeholderTrip.setRemark("");
                            placeholderTrip.setIsModify(0);
                            placeholderTrip.setMakeAppointmentId(-1);
                            tripList.add(placeholderTrip);
                        }
                        adapter.notifyDataSetChanged();
                    } else if (tripList != null && tripList.size() > 0) {
                        ToastUtils.show(getActivity(), "请先提交行程后，再刷新");
                    }
                    // A discarded page is rolled back, e.g. a bottom pull that moved the index
                    // from 0 to 1 returns it to 0, so the next bottom pull requests that page
                    // again.
                    if (!canAddTrip && pageIndex > 0) {
                        pageIndex = pageIndex - 1;
                    }
                    mRefreshLayout.setRefreshing(false);
                    firstLoad = false;
                }
            }

            @Override
            public void onErrors(String code, String message) {
                ToastUtils.show(getActivity(), message);
                // Same rollback as for a discarded page; the index never drops below 0.
                if (pageIndex > 0) {
                    pageIndex = pageIndex - 1;
                }
                mRefreshLayout.setRefreshing(false);
            }

        });
    }

    /**
     * 更新能否可以新增行程的状态标识
     */
    private void updateCanAddTrip() {
        // This only ever clears canAddTrip, when any entry has isModify 0; it is set back to true
        // by a successful save or by a delete.
        for (MyTripBean.ResultListBean myTrip : tripList) {
            if (myTrip.getIsModify() == 0) {
                canAddTrip = false;
            }
        }
    }

    /**
     * 接受行程广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tripReceiver(MessageEvent event) {
        // Events are delivered on the main thread; tags other than these two are ignored.
        switch (event.getTag()) {
            case "event_bus_new_udpate_trip":
                // Both tags carry a trip row as payload; any other payload type makes this cast
                // throw.
                MyTripBean.ResultListBean updateTripResult = (MyTripBean.ResultListBean) event.getT();
                saveTrip(updateTripResult);
                LogUtils.d("广播接受");
                break;
            case "event_bus_remove_trip":
                MyTripBean.ResultListBean removeTripResult = (MyTripBean.ResultListBean) event.getT();
                showDeleteDialog(removeTripResult);
                break;
        }
    }

    /**
     * 保存行程
     */
    private void saveTrip(final MyTripBean.ResultListBean result) {
        sendCarSite = TextUtils.isEmpty(result.getSendCarSite()) ? "" : result.getSendCarSite();
        TripUpdateRequest saveTripRequest = null;
        // isModify 1 marks an existing trip, whose appointment id is sent; otherwise -1 is sent in
        // place of the id, as for a new trip.
        if (result.getIsModify() == 1) { // 行程修改
            saveTripRequest = new TripUpdateRequest(ServerApi.USER_ID, ServerApi.TOKEN, result.getOriginId(), result.getDestinationId(),
                    result.getTime(), result.getRemark(), result.getMakeAppointmentId(), sendCarSite);
        } else {  // 新增行程
            saveTripRequest = new TripUpdateRequest(ServerApi.USER_ID, ServerApi.TOKEN, result.getOriginId(), result.getDestinationId(),
                    result.getTime(), result.getRemark(), -1, sendCarSite);
        }
        netManager.getData(ServerApi.Api.SAVE_TRIP_URL, saveTripRequest, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object bean1, Call call, Response response) {
                // After a save the list is reloaded from page 0, and the saved row is marked with
                // isModify 1, so it no longer blocks adding or refreshing.
                pageIndex = 0;
                canAddTrip = true;
                result.setIsModify(1);
                loadTrips();
            }

            @Override
            public void onErrors(String code, String message) {
                ToastUtils.show(getActivity(), message);
            }

            @Override
            public void onMessage(String errCode, String message) {
                super.onMessage(errCode, message);
                ToastUtils.show(getActivity(), message);
            }
        });
    }

    /**
     * 显示删除行程对话框
     */
    private void showDeleteDialog(final MyTripBean.ResultListBean result) {
        // 自定义布局
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog, null);
        // 自定义Dialog
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window content is replaced, because AlertDialog builds
        // its own content when it is first shown and would otherwise cover the custom layout.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        // 控件
        TextView message = (TextView) layout.findViewById(R.id.tv_dialog_message);
        Button dialogCancel = (Button) layout.findViewById(R.id.dialog_cancel);
        Button dialogSure = (Button) layout.findViewById(R.id.dialog_ok);
        ImageView icon = (ImageView) layout.findViewById(R.id.iv_dialog_title);
        icon.setImageResource(R.mipmap.ic_laugh_d);
        message.setText("您确定删除此行程吗？");

        // 点击确认按钮
        dialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is started before the dialog closes; its result arrives later
                // through the callbacks in deleteTrip.
                deleteTrip(result);
                dialog.dismiss();
            }
        });

        // 点击取消按钮
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除行程
     */
    private void deleteTrip(final MyTripBean.ResultListBean result) {
        // 处理占位符
        if (result.getMakeAppointmentId() == -1) {
            // Placeholders were never stored on the server, so the first row with appointment id
            // -1 is removed locally and adding is allowed again.
            for (MyTripBean.ResultListBean trip : tripList) {
                if (trip.getMakeAppointmentId() == -1) {
                    tripList.remove(trip);
                    canAddTrip = true;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // 处理正常的行程
        TripDelRequest delTripRequest = new TripDelRequest(ServerApi.USER_ID, ServerApi.TOKEN, result.getMakeAppointmentId());
        netManager.getData(ServerApi.Api.DEL_TRIP_URL, delTripRequest, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object bean1, Call call, Response response) {
                // The loop stops right after remove, because going on with a for-each over a list
                // it has just changed would throw ConcurrentModificationException.
                for (MyTripBean.ResultListBean trip : tripList) {
                    if (trip.getMakeAppointmentId() == result.getMakeAppointmentId()) {
                        tripList.remove(trip);
                        canAddTrip = true;
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrors(String code, String message) {
                ToastUtils.show(getActivity(), message);
            }

            @Override
            public void onMessage(String errCode, String message) {
                super.onMessage(errCode, message);
                ToastUtils.show(getActivity(), message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initViews, so a destroyed fragment no longer receives
        // trip events.
        EventBus.getDefault().unregister(this);
    }

}
