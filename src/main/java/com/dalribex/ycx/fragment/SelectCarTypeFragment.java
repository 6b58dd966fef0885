/*
 * Shows a second car list for a branch and return date, with the same layout, adapter class and
 * list endpoint as SelectCarFragment but other code arguments. initViews binds dataList to the
 * adapter, loads page 0 and adds the pull and click listeners. loadCarList merges each reply into
 * dataList according to the page field. saveCarInfo sends the tapped row with the constructor's
 * filters and closes the choosing screens on success.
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
public class SelectCarTypeFragment extends BaseFragment {
    @BindView(R.id.list_view_car)
    ListView mListViewCar;
    @BindView(R.id.swipy_layout)
    SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.lv_empty)
    LinearLayout mLayoutEmpty;
    private SelectCarAdapter adapter;
    /**
     * Shared with the adapter by reference, so rows are changed in place and then announced with
     * notifyDataSetChanged.
     */
    private List<SelectCarBean.DataBean> dataList = new ArrayList<>();
    /**
     * Zero-based page requested next; a top pull resets it to 0 and a bottom pull raises it.
     */
    private int page = 0;
    private String sortCode = "AA";
    private int mode = 1;
    private String branchId, returnDate,pickupDate;
    private int vehicleLevel;

    /**
     * returnDate and branchId drive the list request; branchId, vehicleLevel and pickupDate go
     * into the save request.
     */
    public SelectCarTypeFragment(int mode, String branchId, int vehicleLevel, String pickupDate, String returnDate) {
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
        adapter = new SelectCarAdapter(getActivity(), dataList,1);
        mListViewCar.setAdapter(adapter);
        // Loads page 0 only once the adapter is in place, so the reply has something to notify.
        loadCarList();
        mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:
                        // A top pull reloads from page 0, whose reply clears the earlier rows.
                        page = 0;
                        loadCarList();
                        break;
                    case BOTTOM:
                        // The page is raised before the request and rolled back on error, so a
                        // failed page is asked for again on the next pull.
                        page++;
                        loadCarList();
                        break;
                }
            }
        });

        mListViewCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into dataList because the adapter shows that list and no
                // header rows are added.
                final SelectCarBean.DataBean dataBean = dataList.get(position);
                saveCarInfo(dataBean);
            }
        });
    }

    /**
     * 确认用车 保存用车信息
     */
    private void saveCarInfo(SelectCarBean.DataBean dataBean) {
        // The ids are sent as strings along with the fixed sortCode; returnDate is not part of
        // this request.
        SaveCarInfoRequest request = new SaveCarInfoRequest(ServerApi.USER_ID, ServerApi.TOKEN, branchId, String.valueOf(dataBean.getVehiclePublishId()), String.valueOf(dataBean.getCompanyVehicleTypeId()), vehicleLevel, pickupDate, sortCode);
        netManager.getData(ServerApi.Api.SAVE_CAR_INFO_URL, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object result, Call call, Response response) {
                // Here the four screens of the flow are closed first, and the reply message is
                // shown afterwards.
                ActivityManager2.getInstance().finishActivity(SelectCarActivity.class);
                ActivityManager2.getInstance().finishActivity(SelectBranchListActivity.class);
                ActivityManager2.getInstance().finishActivity(SendCarSearchActivity.class);
                ActivityManager2.getInstance().finishActivity(SendCarBranchActivity.class);
                ToastUtils.show(getActivity(), getMessage());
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
        // Built from the current page; apart from its last code argument it matches the request in
        // SelectCarFragment.
        LongRentCarRequest request = new LongRentCarRequest(ServerApi.USER_ID, ServerApi.TOKEN, returnDate, branchId, page, "B");
        netManager.getData(ServerApi.Api.GET_LONG_RENT_CAR_LIST_URL, request, new JsonCallback<SelectCarBean>(SelectCarBean.class) {
            @Override
            public void onSuccess(SelectCarBean result, Call call, Response response) {
                // An empty reply sets the empty view and clears the earlier rows only on the first
                // page; a null getData() would throw.
                if (result == null || result.getData().size() == 0) {
                    if (page == 0) {
                        dataList.clear();
                    }
                    // An empty later page leaves page raised. Example: page 2 comes back empty,
                    // page stays 2, and the next bottom pull asks for page 3.
                    mListViewCar.setEmptyView(mLayoutEmpty);
                } else {
                    if (page == 0) {
                        dataList.clear();
                    }
                    dataList.addAll(result.getData());
                }
                // Runs after both branches, so the adapter also redraws when page 0 came back
                // empty and was cleared.
                adapter.notifyDataSetChanged();
                mRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onErrors(String code, String message) {
                ToastUtils.show(getActivity(), message);
                // Steps back only above page 0, so a failed first load keeps page at 0.
                if (page > 0) {
                    page--;
                }
                mRefreshLayout.setRefreshing(false);
            }
        });

    }

}
