/*
 * Lists cars for a chosen branch and return date, pages through them with pull gestures, and saves
 * the car the user taps. initViews puts the adapter over dataList, loads page 0 and wires the pull
 * and click listeners. loadCarList fetches the page held in the page field and merges that reply
 * into dataList. saveCarInfo posts the tapped row together with the constructor's branch, level
 * and pickup date. Both calls share page, dataList and the adapter.
 */
package com.dalribex.ycx.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.SelectBranchListActivity;
import com.dalribex.ycx.activity.SelectCarActivity;
import com.dalribex.ycx.activity.SendCarBranchActivity;
import com.dalribex.ycx.activity.SendCarSearchActivity;
import com.dalribex.ycx.adapter.SelectCarAdapter;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.LongRentCarRequest;
import com.dalribex.ycx.net.request.SaveCarInfoRequest;
import com.dalribex.ycx.net.result.SelectCarBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.utils.ToastUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用车列表
 */
@SuppressLint("ValidFragment")
public class SelectCarFragment extends BaseFragment {
    @BindView(R.id.list_view_car)
    ListView mListViewCar;
    @BindView(R.id.swipy_layout)
    SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.lv_empty)
    LinearLayout mLayoutEmpty;
    /**
     * Backing rows of the adapter; the same list object is handed to SelectCarAdapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<SelectCarBean.DataBean> dataList=new ArrayList<>();
    private SelectCarAdapter adapter;
    /**
     * Zero-based page index sent with each list request; when it is 0 the reply replaces all old
     * rows instead of being appended.
     */
    private int page = 0;
    /**
     * Sent unchanged in the save request; nothing in this class changes it.
     */
    private String sortCode = "AA";
    private int mode = 1;
    private String branchId, returnDate, pickupDate;
    private int vehicleLevel;

    /**
     * Filters arrive through this constructor: returnDate and branchId feed the list request,
     * while branchId, vehicleLevel and pickupDate feed the save request.
     */
    public SelectCarFragment(int mode, String branchId, int vehicleLevel, String pickupDate, String returnDate) {
        this.mode = mode;
        this.branchId = branchId;
        this.vehicleLevel = vehicleLevel;
        this.pickupDate = pickupDate;
        this.returnDate = returnDate;
    }

    @Override
    public Integer getLayoutId() {

        return R.layout.frag_select_car;
    }

    @Override
    protected void initViews() {
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.master_color));
        mRefreshLayout.setDistanceToTriggerSync(50);
        adapter=new SelectCarAdapter(getActivity(),dataList,2);
        mListViewCar.setAdapter(adapter);
        // The first load runs only after the adapter is set, so the reply has an adapter to
        // notify.
        loadCarList();

        mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    // Pulling down restarts at page 0; the success handler then clears the old
                    // rows before adding the new ones.
                    case TOP:
                        page=0;
                        loadCarList();
                        break;
                    case BOTTOM:
                        // The page is raised before the request and lowered again on error or on
                        // an empty reply, so a failed load retries that page next time.
                        page++;
                        loadCarList();
                        break;
                }
            }
        });

        mListViewCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataList directly, which holds because the adapter shows that
                // same list and no header rows are added here.
                final SelectCarBean.DataBean dataBean = dataList.get(position);
                saveCarInfo(dataBean);
            }
        });
    }

    /**
     * 确认用车 保存用车信息
     */
    private void saveCarInfo(SelectCarBean.DataBean dataBean) {
        // Both row ids are sent as strings; pickupDate is sent but returnDate is not.
        SaveCarInfoRequest request = new SaveCarInfoRequest(ServerApi.USER_ID, ServerApi.TOKEN, branchId, String.valueOf(dataBean.getVehiclePublishId()), String.valueOf(dataBean.getCompanyVehicleTypeId()), vehicleLevel, pickupDate, sortCode);
        netManager.getData(ServerApi.Api.SAVE_CAR_INFO_URL, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object result, Call call, Response response) {
                ToastUtils.show(getActivity(), getMessage());
                // On success the four activities of the car-choosing flow are closed through
                // ActivityManager2, after the message is shown.
                ActivityManager2.getInstance().finishActivity(SelectCarActivity.class);
                ActivityManager2.getInstance().finishActivity(SelectBranchListActivity.class);
                ActivityManager2.getInstance().finishActivity(SendCarSearchActivity.class);
                ActivityManager2.getInstance().finishActivity(SendCarBranchActivity.class);

            }

            @Override
            public void onErrors(String code, String message) {
                ToastUtils.show(getActivity(), message);
            }
        });

    }

    /**
     * 用车列表
     */
    private void loadCarList() {
        // page is read when the request is built, so a later change to page does not alter a
        // request already sent.
        LongRentCarRequest request = new LongRentCarRequest(ServerApi.USER_ID, ServerApi.TOKEN, returnDate, branchId, page, "A");
        netManager.getData(ServerApi.Api.GET_LONG_RENT_CAR_LIST_URL, request, new JsonCallback<SelectCarBean>(SelectCarBean.class) {
            @Override
            public void onSuccess(SelectCarBean result, Call call, Response response) {

                // An empty first page clears the rows; an empty later page keeps them and steps the
                // page back; a null getData() here would throw, since only result is checked for null.
                if (result==null||result.getData().size()==0){
                    if (page==0){
                        dataList.clear();
                    }else {
                        page--;
                    }
                    // An AdapterView shows its empty view only while the adapter has no rows, so
                    // rows kept from earlier pages stay visible.
                    mListViewCar.setEmptyView(mLayoutEmpty);
                }else {
                    // Example: page 0 returns 10 rows; a bottom pull sets page 1 and its 10 rows
                    // are appended, giving 20. A top pull then resets page to 0, and that reply
                    // replaces all 20.
                    if (page==0){
                        dataList.clear();
                    }
                    dataList.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();

                // Reached on both success branches, so the spinner stops whichever pull direction
                // started it.
                mRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onErrors(String code, String message) {
                ToastUtils.show(getActivity(), message);
                // Only a later page is stepped back; a failed first load leaves page at 0, so it
                // cannot go negative.
                if (page>0){
                    page--;
                }

                mRefreshLayout.setRefreshing(false);

            }
        });

    }

}
