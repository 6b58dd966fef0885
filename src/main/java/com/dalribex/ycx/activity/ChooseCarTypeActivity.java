/*
 * Shows a paged, pull-to-refresh list of cars for a rent mode read from the launching intent, and
 * returns the tapped car's type name and id to the caller as its result. initData builds the
 * shared MapSelector filter from the saved map coordinates and city, wires the list adapters and
 * listeners, and starts a refresh. Refresh and load-more both go through loadCarList, which picks
 * the API by rentMode and fills carList in its callback. pageIndex, carList and mapSelector are
 * shared by these callbacks, and the popup opened from tv_right changes the rent type on the
 * filter and reloads.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.CarListForOwnerAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.GetCarListRequest;
import com.dalribex.ycx.net.result.CarListData;
import com.dalribex.ycx.net.result.MapSelector;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.CommonUtils2;
import com.garsanex.utils.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChooseCarTypeActivity extends BaseActivity {

    /**
     * One-based page that loadCarList requests; refresh resets it to 1, load-more raises it, and a
     * failed later page lowers it again so the same page is retried.
     */
    private int pageIndex = 1;
    @BindView(R.id.rvList)
    LRecyclerView mRvList;
    private LRecyclerViewAdapter wrapperAdapter; //加载更多
    /**
     * Every page loaded so far, in order; the adapter shows it and onItemClick indexes into it by
     * position.
     */
    private List<CarListData.DataBean> carList = new ArrayList<>();
    private CarListForOwnerAdapter carListAdapter;
    /**
     * Current filter; built in initData, replaced by each loadCarList call and given a new rent
     * type by the popup items.
     */
    private MapSelector mapSelector;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_no_car)
    LinearLayout mLlNoCar;
    private PopupWindow popupWindow;
    /**
     * Chooses the API in loadCarList and the filter built in initData; keeps "time_rent" when the
     * intent has no extras.
     */
    private String rentMode = "time_rent";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_car_list);
        ButterKnife.bind(this);
        tv_right.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_right:

                // Builds a new 100dp-wide popup each time it is opened, placed under tv_right 60dp
                // to the left and 15dp down, with its item handlers attached by onShowUiShow.
                View contentView = LayoutInflater.from(this).inflate(R.layout.popup_custom, null);
                final int width = CommonUtils2.dipToPx(this, 100.0F);
                final int off = CommonUtils2.dipToPx(this, 60.0F);
                final int off2 = CommonUtils2.dipToPx(this, 15.0F);
                popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                // Elevation is used from API 23; below that a transparent background drawable is
                // set instead.
                if (Build.VERSION.SDK_INT >= 23) {
                    popupWindow.setElevation(20);
                } else {
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                }
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(tv_right, -off, off2);
                onShowUiShow(contentView);
                break;
        }
    }

    /**
     * Each item closes the popup, writes its label into tv_right, sets its rent type code on
     * mapSelector and reloads with the current rentMode; the code only reaches the request outside
     * time_rent, since loadCarList sends "0" in that mode.
     */
    public void onShowUiShow(View contentView) {

        contentView.findViewById(R.id.tv_item_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_right.setText("日租");
                mapSelector.setRentType("13");
                loadCarList(mapSelector, rentMode);

            }
        });

        contentView.findViewById(R.id.tv_item_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_right.setText("月租");
                mapSelector.setRentType("14");
                loadCarList(mapSelector, rentMode);
            }
        });

        contentView.findViewById(R.id.tv_item_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mapSelector.setRentType("3");
                tv_right.setText("季租");
                loadCarList(mapSelector, rentMode);
            }
        });

        contentView.findViewById(R.id.tv_item_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mapSelector.setRentType("4");
                tv_right.setText("半年租");
                loadCarList(mapSelector, rentMode);

            }
        });

        contentView.findViewById(R.id.tv_item_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mapSelector.setRentType("5");
                tv_right.setText("年租");
                loadCarList(mapSelector, rentMode);

            }
        });
    }
    @Override
    protected void initData() {

        Bundle ext = getIntent().getExtras();
        if (ext != null) {
           rentMode = ext.getString("Rent_Type");
        }
        // The three named modes differ only in the first MapSelector argument; any other mode gets
        // other arguments, a different toolbar title, and a tv_right styled as a dropdown that
        // shows the first popup label, whose code "13" matches the first argument here.
        if (rentMode.equals("time_rent")) {
            // The center is "lng,lat" from saved preferences, with empty parts if nothing was
            // saved; the city is the saved city id, or 3 if none is saved.
            mapSelector = new MapSelector("0", "0", "500",
                    preferences.getString("map_lng", "") + "," + preferences.getString("map_lat", ""),
                    String.valueOf(preferences.getInt(AppConstants.KEY_CITY, 3)), "ECON", "AUTO");
            initToolbar("车辆列表");
            tv_right.setVisibility(View.GONE);

        } else if (rentMode.equals("day_rent")) {

            mapSelector = new MapSelector("1", "0", "500", preferences.getString("map_lng", "") + "," + preferences.getString("map_lat", ""),
                    String.valueOf(preferences.getInt(AppConstants.KEY_CITY, 3)), "ECON", "AUTO");

            initToolbar("车辆列表");
            tv_right.setVisibility(View.GONE);

        } else if (rentMode.equals("month_rent")) {
            mapSelector = new MapSelector("2", "0", "500", preferences.getString("map_lng", "") + "," + preferences.getString("map_lat", ""),
                    String.valueOf(preferences.getInt(AppConstants.KEY_CITY, 3)), "ECON", "AUTO");

            initToolbar("车辆列表");
            tv_right.setVisibility(View.GONE);

        } else {

            mapSelector = new MapSelector("13", "0", "10000", preferences.getString("map_lng", "") + "," + preferences.getString("map_lat", ""),
                    String.valueOf(preferences.getInt(AppConstants.KEY_CITY, 3)), "ECON", "AUTO");
            initToolbar("车型列表");
            tv_right.setVisibility(View.GONE);
            tv_right.setCompoundDrawablePadding(5);
            tv_right.setText("日租");
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first to
            // its minimum size.
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_down_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_right.setCompoundDrawables(null, null, drawable, null);
            tv_right.setTextColor(getResources().getColor(R.color.master_color));

        }
        //为recyclerview初始化manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(linearLayoutManager);
        //创建adapter
        carListAdapter = new CarListForOwnerAdapter() {

            // position indexes carList directly; the result holds the car name, series name and
            // vehicle type joined with no separator as CAR_TYPE, and the company vehicle type id
            // as CARTYPE_ID.
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("CAR_TYPE", carList.get(position).getCarName() + carList.get(position).getVehSeriesName()
                        + carList.get(position).getVehType());
                intent.putExtra("CARTYPE_ID", String.valueOf(carList.get(position).getCompanyVehTypeId()));
                setResult(RESULT_OK, intent);
                finish();

            }
        };

        //包装一个adapter，设置加载更多样式，实现上拉加载
        wrapperAdapter = new LRecyclerViewAdapter(carListAdapter);
        mRvList.setAdapter(wrapperAdapter);
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops when the last page came back short: with pageIndex 2 and 17 cars, 17/10 =
                // 1 < 2, so no further page is requested; with 20 cars, 2 is not less than 2 and
                // page 3 is loaded.
                if (carList.size() / 10 < pageIndex) {
                    mRvList.setNoMore(true);
                    return;
                }
                pageIndex++;
                loadCarList(mapSelector, rentMode);
            }
        });
        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1; handleResult then clears carList before
                // adding the reply.
                pageIndex = 1;
                loadCarList(mapSelector, rentMode);
            }
        });
        //设置头部加载颜色
        mRvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        //设置底部加载颜色
        mRvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        //设置底部加载文字提示
        mRvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
        // Starts a refresh, which runs the listener above and loads page 1.
        mRvList.refresh();

    }

    /**
     * 加载车辆列表信息*
     */
    public void loadCarList(final MapSelector map, String rentMode) {
        // Stores both arguments in the fields so later refresh and load-more calls reuse this
        // filter and mode.
        this.rentMode = rentMode;
        mapSelector = map;
        ServerApi.Api api;
        GetCarListRequest request;
        // time_rent uses its own endpoint and always sends "0" as the last request argument; every
        // other mode sends the filter's rent type there.
        if ("time_rent".equals(rentMode)) {
            api = ServerApi.Api.GET_RENTCAR_LIST;
            request = new GetCarListRequest(map.getPriceStart(), map.getPriceEnd(), map.getCenter(), map.getCity(), map.getGearBox(), map.getVehType(), pageIndex + "", "0");
        } else {
            api = ServerApi.Api.GET_RENT_CARLIST;
            request = new GetCarListRequest(map.getPriceStart(), map.getPriceEnd(), map.getCenter(), map.getCity(), map.getGearBox(), map.getVehType(), pageIndex + "", map.getRentType());
        }

        netManager.getData(api, request, new JsonCallback(CarListData.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleResult((CarListData) o, call, response);
            }

            public void handleResult(CarListData object, Call call, Response response) {
                // A null reply or a null data list changes nothing, but the loading state below is
                // still ended.
                if (object != null && object.getData() != null) {
                    if (object.getData().size() == 0) {
                        // An empty first page clears the list and shows the no-car layout; an
                        // empty later page adds nothing, keeps the list visible and marks the end.
                        if (pageIndex == 1) {
                            carList.clear();
                            mRvList.setVisibility(View.GONE);
                            mLlNoCar.setVisibility(View.VISIBLE);
                        } else {
                            mRvList.setVisibility(View.VISIBLE);
                            mLlNoCar.setVisibility(View.GONE);
                            carList.addAll(object.getData());
                            carListAdapter.setData(carList, map.getRentType());
                            mRvList.setNoMore(true);
                        }
                    } else {
                        mRvList.setVisibility(View.VISIBLE);
                        mLlNoCar.setVisibility(View.GONE);
                        // Only page 1 replaces the list; later pages append to it.
                        if (pageIndex == 1) {
                            carList.clear();
                        }
                        carList.addAll(object.getData());
                        // Same short-page test as onLoadMore: 7 cars on page 1 gives 0 < 1, so the
                        // footer shows the end at once.
                        if (carList.size() / 10 < pageIndex) {
                            mRvList.setNoMore(true);
                        }
                        carListAdapter.setData(carList, map.getRentType());


                    }
                }
                // Ends the header or footer loading state on every path, passing the same 10 that
                // the short-page tests divide by.
                mRvList.refreshComplete(10);
            }

            @Override
            public void onErrors(String errorCode, String message) {
                // Undoes the increment from onLoadMore so the next load-more asks for the failed
                // page again; a failed first page shows the no-car layout instead.
                if (pageIndex > 1) {
                    pageIndex--;
                } else {
                    mRvList.setVisibility(View.GONE);
                    mLlNoCar.setVisibility(View.VISIBLE);
                }
                ToastUtils.show(ChooseCarTypeActivity.this, message);
               mRvList.refreshComplete(10);
            }
        });
    }


}
