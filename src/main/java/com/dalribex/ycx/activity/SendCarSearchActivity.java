/*
 * Lets the user pick a pickup or return address from a list and accepts it only if it lies inside
 * an electronic fence. The list starts with addresses passed in the intent and is replaced by
 * keyword search results as the user types. A click tests the item's point against the passed
 * polygons and circles. In-fence items then either open SelectCarActivity for short rental or
 * submit the return address for orderNo. poiItems is one list shared by the adapter, the click
 * handler and the search callbacks, so it is cleared and refilled in place. initData uses the
 * bound views, so it depends on initView having run first.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.PoiSearchAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.SaveLongReturnAddressRequest;
import com.dalribex.ycx.net.result.CircleBean;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.callback.SearchResultCallback;
import com.garsanex.dependencieslib.helper.MapSearchHelper;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 预约取车，选择取车点
 */
public class SendCarSearchActivity extends BaseActivity {
    /**
     * Bound by ButterKnife in initView(), so these views are non-null only after that call.
     */
    @BindView(R.id.et_search)
    EditText mEditBtnSearch;
    @BindView(R.id.tv_cancel)
    TextView mTextBtnCancel;
    @BindView(R.id.list_view_address)
    ListView mListViewAddress;

    /**
     * Comes from a map fragment built at the end of initData and is only used for the polygon
     * test.
     */
    private AMap aMap;
    private String orderNo;
    /**
     * Replaced by the intent's list in initData before the adapter is built; after that only clear
     * and add are used, so the adapter keeps seeing the same instance.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    private MapSearchHelper placeSearch;
    private PoiSearchAdapter addressAdapter;
    /**
     * Any value other than 1 makes an in-fence click submit a return address instead of opening
     * car selection.
     */
    private int useCarType = 1;             //1=短租
    /**
     * With both fence lists empty no point counts as inside, so every click shows the out-of-fence
     * toast.
     */
    private List<List<LatLng>> fencePolygons = new ArrayList<>();
    private List<CircleBean> fenceCircles = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.act_send_car_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        placeSearch = MapSearchHelper.getInstance();
        //接收上一页传过来的地址数据
        Bundle bundle = getIntent().getExtras();
        // Reassigned here so the adapter created below wraps exactly the list received from the
        // previous page.
        poiItems = bundle.getParcelableArrayList("addressList");
        // The raw List cast lets the parcelable list be stored as a list of LatLng lists; each
        // element is treated as one polygon's points.
        fencePolygons = (List) bundle.getParcelableArrayList("senceList");
        fenceCircles = bundle.getParcelableArrayList("circleList");
        useCarType = bundle.getInt("use_car_type", 1);//短租车电子围栏类型
        // Only read when useCarType is not 1, as the order whose return address is saved.
        orderNo = bundle.getString("orderNo", "");    //长租到期还车区域，需要提交地址
        addressAdapter = new PoiSearchAdapter(SendCarSearchActivity.this, poiItems);
        mListViewAddress.setAdapter(addressAdapter);
        mListViewAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Search tips may have no point; such rows cannot be checked against the fence, so
                // the click does nothing.
                if (poiItems.get(i).getLatLonPoint() == null) {
                    return;
                }
                LatLng latLng = new LatLng(poiItems.get(i).getLatLonPoint().getLatitude(), poiItems.get(i).getLatLonPoint().getLongitude());
                boolean isInRegion = false;
                // The polygon loop stops at the first containing polygon. The circle loop can only
                // set the flag to true, so the point is accepted if any shape contains it.
                for (List<LatLng> polygonPoints : fencePolygons) {
                    isInRegion = CommonUtils.polygonCon(aMap, polygonPoints, latLng);
                    if (isInRegion) {
                        break;
                    }
                }
                for (CircleBean circle : fenceCircles) {
                    LatLng circleLatLng = circle.getLatLng();
                    double radiu = circle.getRadiu();
                    double distance = AMapUtils.calculateLineDistance(circleLatLng, latLng);
                    // The edge counts as inside: with a radius of 500 and a distance of exactly
                    // 500, the point is accepted.
                    if (distance <= radiu) {
                        isInRegion = true;
                        break;
                    }
                }
                if (isInRegion) {//在电子围栏内
                    if (useCarType == 1) {//短租车
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        // Uses the city id stored in preferences, falling back to 3 when none is
                        // stored, and passes it on as a string.
                        bundle.putString("cityId", String.valueOf(SharedPreferencesUtils.get(SendCarSearchActivity.this, AppConstants.CITY_ID, 3)));
                        bundle.putInt("isSendCar", 1);
                        bundle.putString("sendCarAddress", poiItems.get(i).getTitle());//取车点
                        openPageWithExtras(SelectCarActivity.class, bundle);
                    } else {//提交还车地址
                        submitReturnAddress(poiItems.get(i));
                    }
                } else {
                    ToastUtils.show(SendCarSearchActivity.this, "暂不支持电子围栏外地点");
                }
            }
        });
        mTextBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Every edit triggers a search on the trimmed text with coordinates 0, 0; clearing the
        // field empties the list instead.
        mEditBtnSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchPlace(editable.toString().trim(), 0, 0);
            }
        });

        // The fragment is created with tilt gestures disabled; its map is only handed to
        // CommonUtils.polygonCon.
        AMapOptions options = new AMapOptions();
        options.tiltGesturesEnabled(false);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance(options);
        aMap = mapFragment.getMap();

    }

    /**
     * 提交还车地址
     */
    private void submitReturnAddress(final PoiItem poiItem) {
        // The address sent is only the POI title, tied to the order number from the intent.
        SaveLongReturnAddressRequest request = new SaveLongReturnAddressRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNo,
                poiItem.getTitle());
        netManager.getData(ServerApi.Api.SAVE_LONG_RETURN_ADDRESS_URL, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object result, Call call, Response response) {
                ToastUtils.show(SendCarSearchActivity.this, getMessage());
                SendCarSearchActivity.this.finish();
                // Also closes SendCarBranchActivity through ActivityManager2, so both pages leave
                // the stack after a successful save.
                ActivityManager2.getInstance().finishActivity(SendCarBranchActivity.class);
            }

            @Override
            public void onErrors(String code, String message) {
                // On failure only the server message is shown, and the page stays open so the user
                // can pick again.
                ToastUtils.show(SendCarSearchActivity.this, message);
            }
        });

    }

    /**
     * 关键字搜索地点
     */
    private void searchPlace(String keyword, double latitude, double longitude) {
        if (TextUtils.isEmpty(keyword)) {
            clearResults();
        } else {
            // When CommonUtils.isCanSearch returns false the keystroke is dropped, and the list
            // keeps its previous results.
            if (CommonUtils.isCanSearch()) {
                // The search is limited to the city name stored in preferences, or an empty string
                // if none is stored.
                placeSearch.searchPoi(this, keyword
                        , (String) SharedPreferencesUtils.get(this, AppConstants.CITY_NAME, ""),
                        0, new SearchResultCallback() {
                            @Override
                            public void onTipsReceived(List<Tip> tipList) {
                                // Tip results replace the whole list rather than appending to it.
                                poiItems.clear();
                                for (Tip tip : tipList) {
                                    // A tip carries only a name, district and its point, which may
                                    // be absent, so it becomes a PoiItem with an empty id.
                                    PoiItem poiItem = new PoiItem("", tip.getPoint(), tip.getName(), tip.getDistrict());
                                    poiItems.add(poiItem);
                                }
                                addressAdapter.notifyDataSetChanged();
                                // A response arriving after the user emptied the field is thrown
                                // away, so a late search cannot refill the list.
                                if (TextUtils.isEmpty(mEditBtnSearch.getText().toString().trim())) {
                                    clearResults();
                                }
                            }

                            @Override
                            public void onPoiItemsReceived(List<PoiItem> poiItemList) {
                                poiItems.clear();
                                poiItems.addAll(poiItemList);
                                addressAdapter.notifyDataSetChanged();
                                if (TextUtils.isEmpty(mEditBtnSearch.getText().toString().trim())) {
                                    clearResults();
                                }
                            }

                        }, latitude, longitude);
            }
        }
    }

    /**
     * 清除原来的展示数据
     */
    private void clearResults() {
        // Clears the shared list in place and refreshes the adapter, which still points at this
        // same list.
        poiItems.clear();
        addressAdapter.notifyDataSetChanged();
    }
}
