/*
 * Shows a paged list of rentable cars and leads a tapped car to order submission. initData picks
 * the query filters and toolbar from the intent's rent type and the saved location, sets up the
 * list, and starts a refresh. Refresh and load-more both go through loadCarList, which builds a
 * request from the shared mapSelector and page fields and merges the results into cars; the paging
 * checks assume ten rows per page. Tapping a row either sends a logged-out user to login or checks
 * the user's status before opening OrderSubmitActivity with that car's data. For rent types other
 * than the three named ones, the toolbar's right text opens a popup that changes the rent-type
 * code and reloads from page one.
 */
package com.dalribex.ycx.activity;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.CarListAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.GetCarListRequest;
import com.dalribex.ycx.net.request.UpdateUserLogoRequest;
import com.dalribex.ycx.net.result.CarListData;
import com.dalribex.ycx.net.result.MapSelector;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.utils.PrefsUtils;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CarListActivity extends BaseActivity {
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    @BindView(R.id.ll_no_car)
    LinearLayout mLlNoCar;
    private CarListAdapter adapter;
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * One-based page of the latest request. The paging logic compares it with cars.size()/10, and
     * onErrors steps it back when a later page fails.
     */
    private int page = 1;
    /**
     * Stays time_rent only when the intent carries no extras; initData and loadCarList overwrite
     * it.
     */
    private String rentType = "time_rent";
    /**
     * Filter set shared by every request. The popup items change its rent-type code in place
     * before reloading.
     */
    private MapSelector mapSelector;
    /**
     * All rows loaded so far across pages. A page-1 response replaces it and later pages append to
     * it; row taps index into it by position.
     */
    private List<CarListData.DataBean> cars = new ArrayList<>();
    /**
     * Holds the latest popup so that its item listeners can dismiss it.
     */
    private PopupWindow popupWindow;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_car_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            rentType = extras.getString("Rent_Type");
        }
        // Only the first argument differs across the three named types ("0", "1", "2"). Any other
        // value uses "13" with "10000" in the third slot and shows the rent-type selector on the
        // right of the toolbar.
        if (rentType.equals("time_rent")) {
            // Center is "lng,lat" from saved prefs, so with nothing saved it is just ",". The
            // city id falls back to 3 when CITY_ID was never stored.
            mapSelector = new MapSelector("0", "0", "500", preferences.getString("map_lng", "") + "," + preferences.getString("map_lat", ""), String.valueOf(preferences.getInt(AppConstants.CITY_ID, 3)), "ECON", "AUTO");
            initToolbar("车辆列表");
            this.rightText.setVisibility(View.GONE);
        } else if (rentType.equals("day_rent")) {
            mapSelector = new MapSelector("1", "0", "500", preferences.getString("map_lng", "") + "," + preferences.getString("map_lat", ""), String.valueOf(preferences.getInt(AppConstants.CITY_ID, 3)), "ECON", "AUTO");
            initToolbar("车辆列表");
            this.rightText.setVisibility(View.GONE);
        } else if (rentType.equals("month_rent")) {
            mapSelector = new MapSelector("2", "0", "500", preferences.getString("map_lng", "") + "," + preferences.getString("map_lat", ""), String.valueOf(preferences.getInt(AppConstants.CITY_ID, 3)), "ECON", "AUTO");
            initToolbar("车辆列表");
            this.rightText.setVisibility(View.GONE);
        } else {
            mapSelector = new MapSelector("13", "0", "10000", preferences.getString("map_lng", "") + "," + preferences.getString("map_lat", ""), String.valueOf(preferences.getInt(AppConstants.CITY_ID, 3)), "ECON", "AUTO");
            initToolbar("车型列表");
            this.rightText.setVisibility(View.VISIBLE);
            this.rightText.setCompoundDrawablePadding(5);
            rightText.setText("日租");
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_down_blue);
            // setCompoundDrawables needs explicit bounds, so the icon is sized to its minimum
            // width and height before it is placed after the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.rightText.setCompoundDrawables(null, null, drawable, null);
            this.rightText.setTextColor(getResources().getColor(R.color.master_color));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRvList.setLayoutManager(linearLayoutManager);
        // goToOrderSubmit uses pos as an index into cars, so the adapter's rows must be in the
        // same order as the list handed to setData.
        adapter = new CarListAdapter() {
            @Override
            public void onItemClick(int pos) {
                // An empty user id means nobody is logged in. The isMapFindCar flag is saved,
                // LoginActivity opens, and no order flow starts.
                if (TextUtils.isEmpty(ServerApi.USER_ID)) {
                    SharedPreferences.Editor  editor = preferences.edit();
                    editor.putBoolean("isMapFindCar", true);
                    PrefsUtils.apply(editor);
                    openPage(LoginActivity.class);
                } else {
                    goToOrderSubmit(pos);
                }
            }
        };
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRvList.setAdapter(lRecyclerAdapter);
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: if page 1 returned 10 rows, 10/10 = 1 is not below 1, so page becomes 2
                // and is requested. If it had returned 9, then 9/10 = 0 < 1 and the footer
                // switches to no-more without a request.
                if (cars.size() / 10 < page) {
                    mRvList.setNoMore(true);
                } else {
                    page++;
                    loadCarList(mapSelector, rentType);
                }
            }
        });
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response clear cars instead of appending to it.
                page = 1;
                loadCarList(mapSelector, rentType);
            }
        });
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
        // Starts the first load; the refresh listener above is what calls loadCarList with page 1.
        mRvList.refresh();
    }

    //点击下一步，可以约车前，需要获取用户状态，并根据返回值进行跳转
    private void goToOrderSubmit(final int position) {
        UpdateUserLogoRequest request = new UpdateUserLogoRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        // The status request sends the user id and token, and only a success response reaches the
        // checks below.
        netManager.getData(ServerApi.Api.USER_GET_STATUS, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onErrors(String errCode, String msg) {
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                try {
                    // The result arrives as an untyped Object and is cast to double. A value of
                    // another type, or a non-numeric id in a parseInt below, throws into the
                    // catch, which only prints the stack trace, so no page opens.
                    double userType = (double) o;
                    // Only status 2.0 continues to the order page; any other value shows the
                    // verification toast.
                    if (userType == 2.0) {//用户审核通过
                        Bundle bundle = new Bundle();
                        bundle.putString("returnCar", "");
                        bundle.putString("retBranchId", "");
                        // Time rent passes branch and vehicle ids. Every other type passes shop
                        // and company ids, with takeBranchId holding the shop id as a string.
                        if ("time_rent".equals(rentType)) {
                            bundle.putString("takeCar", cars.get(position).getBranchName());
                            bundle.putString("takeBranchId", cars.get(position).getBranchId());
                            bundle.putInt("vehId", Integer.parseInt(cars.get(position).getVehId()));
                            bundle.putInt("publishVehId", cars.get(position).getPublishVehId());
                        } else {
                            bundle.putString("takeCar", cars.get(position).getShopName());
                            bundle.putString("takeBranchId", String.valueOf(cars.get(position).getShopId()));
                            bundle.putInt("companyVehTypeId", Integer.parseInt(cars.get(position).getCompanyVehTypeId()));
                            bundle.putInt("companyId", Integer.parseInt(cars.get(position).getCompanyId()));
                            bundle.putInt("shopId", cars.get(position).getShopId());
                        }
                        // The code comes from mapSelector, so in the type list it reflects the
                        // latest popup choice.
                        bundle.putString("rentType", mapSelector.getRentType());
                        openPageWithExtras(OrderSubmitActivity.class, bundle);
                    } else {
                        ToastUtils.show(CarListActivity.this, getString(R.string.cl_text_verified));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 加载车辆列表
    public void loadCarList(final MapSelector mapSelector, String rentType) {
        // Both fields are overwritten from the arguments; every call in this class passes the
        // fields themselves.
        this.rentType = rentType;
        this.mapSelector = mapSelector;
        ServerApi.Api api;
        GetCarListRequest request;
        // time_rent uses one endpoint and always sends "0" as the last request field. Other types
        // use a second endpoint and send mapSelector's rent-type code. The page number is sent as
        // a string.
        if ("time_rent".equals(rentType)) {//分时租赁
            api = ServerApi.Api.GET_RENTCAR_LIST;
            request = new GetCarListRequest(mapSelector.getPriceStart(), mapSelector.getPriceEnd(), mapSelector.getCenter(), mapSelector.getCity(), mapSelector.getGearBox(), mapSelector.getVehType(), page + "", "0");
        } else {
            api = ServerApi.Api.GET_RENT_CARLIST;
            request = new GetCarListRequest(mapSelector.getPriceStart(), mapSelector.getPriceEnd(), mapSelector.getCenter(), mapSelector.getCity(), mapSelector.getGearBox(), mapSelector.getVehType(), page + "", mapSelector.getRentType());
        }
        netManager.getData(api, request, new JsonCallback<CarListData>(CarListData.class) {
            @Override
            public void onSuccess(CarListData carListData, Call call, Response response) {
                // A null body or a null data list leaves cars and the views untouched, but the
                // loading state is still closed below.
                if (carListData != null && carListData.getData() != null) {
                    if (carListData.getData().size() == 0) {//请求到的数据为0
                        if (page == 1) {//第一页返回数据为 0
                            cars.clear();
                            mRvList.setVisibility(View.GONE);
                            mLlNoCar.setVisibility(View.VISIBLE);
                        } else {//第一页以后返回数据为 0
                            mRvList.setVisibility(View.VISIBLE);
                            mLlNoCar.setVisibility(View.GONE);
                            // Appending an empty page leaves cars unchanged; the adapter is
                            // refreshed and paging stops.
                            cars.addAll(carListData.getData());
                            adapter.setData(cars, mapSelector.getRentType());
                            mRvList.setNoMore(true);
                        }
                    } else {//普通情况，返回数据大于 0
                        mRvList.setVisibility(View.VISIBLE);
                        mLlNoCar.setVisibility(View.GONE);
                        // Page 1 replaces the loaded rows, so a refresh or a popup choice does not
                        // mix old results with new ones.
                        if (page == 1) {
                            cars.clear();
                        }
                        //刷新列表数据
                        cars.addAll(carListData.getData());
                        // Example: page 3 with 25 rows in total gives 25/10 = 2 < 3, which marks
                        // the end. With 30 rows the result is 3, so load-more stays on.
                        if (cars.size() / 10 < page) {
                            mRvList.setNoMore(true);
                        }
                        adapter.setData(cars, mapSelector.getRentType());
                    }
                }
                // Reached on every success path, just as its twin in onErrors is reached on every
                // failure.
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String errCode, String msg) {
                // A failed first page hides the list; a failed later page keeps the shown rows
                // and steps the page counter back.
                if (page > 1) {
                    page--;
                } else {
                    mRvList.setVisibility(View.GONE);
                    mLlNoCar.setVisibility(View.VISIBLE);
                }
                ToastUtils.show(CarListActivity.this, msg);
                mRvList.refreshComplete(10);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Beyond what the base handler does, only tv_right is handled here.
        switch (view.getId()) {
            case R.id.tv_right:
                LayoutInflater inflater = LayoutInflater.from(this);
                View popupView = inflater.inflate(R.layout.popup_custom, null);
                // The popup is 100dp wide and is shown 60dp to the left of and 15dp below the
                // right text, with each size converted to pixels for this screen.
                int menuWidth = CommonUtils2.dipToPx(this, 100.0F);
                int menuOffset = CommonUtils2.dipToPx(this, 60.0F);
                int offsetY = CommonUtils2.dipToPx(this, 15.0F);
                popupWindow = new PopupWindow(popupView,
                        menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                // Below API 23 a transparent background is set instead. Older PopupWindow versions
                // need a background for outside touches to dismiss the popup.
                if (Build.VERSION.SDK_INT >= 23) {
                    popupWindow.setElevation(20);
                } else {
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                }
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(this.rightText, -menuOffset, offsetY);
                // Listeners are attached after the popup is shown, to the views inside this new
                // popup.
                onShowUiShow(popupView);
                break;
        }
    }

    /**
     * Each item sets the label and rent-type code in pairs, "1" day to "5" year, then reloads; the
     * list starts again from the first page.
     */
    public void onShowUiShow(View popupView) {
        // Each of the five ids must exist in popup_custom; otherwise findViewById returns null and
        // setting a listener throws.
        View dayRent = popupView.findViewById(R.id.tv_item_0);
        View monthRent = popupView.findViewById(R.id.tv_item_1);
        View quarterRent = popupView.findViewById(R.id.tv_item_2);
        View halfYearRent = popupView.findViewById(R.id.tv_item_3);
        View yearRent = popupView.findViewById(R.id.tv_item_4);
        dayRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                rightText.setText("日租");
                mapSelector.setRentType("1");
                page = 1;
                // Clearing no-more lets load-more run again after an earlier list reached its end.
                mRvList.setNoMore(false);
                // rentType here is still the activity's own value, so the second endpoint is used
                // and the new code from mapSelector goes into the request.
                loadCarList(mapSelector, rentType);
            }
        });
        monthRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                rightText.setText("月租");
                mapSelector.setRentType("2");
                page = 1;
                mRvList.setNoMore(false);
                loadCarList(mapSelector, rentType);
            }
        });
        quarterRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mapSelector.setRentType("3");
                rightText.setText("季租");
                page = 1;
                mRvList.setNoMore(false);
                loadCarList(mapSelector, rentType);

            }
        });
        halfYearRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mapSelector.setRentType("4");
                rightText.setText("半年租");
                page = 1;
                mRvList.setNoMore(false);
                loadCarList(mapSelector, rentType);

            }
        });
        yearRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mapSelector.setRentType("5");
                rightText.setText("年租");
                page = 1;
                mRvList.setNoMore(false);
                loadCarList(mapSelector, rentType);

            }
        });
    }
}
