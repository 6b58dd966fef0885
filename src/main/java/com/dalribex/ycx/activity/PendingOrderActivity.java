/*
 * Lists pending carpool orders in a paged XListView, either as driver trips or as passenger
 * requests depending on the isIdentity extra. onCreate binds the view and runs initScreen, which
 * picks the adapter, enables load-more and makes the first load. onResume, onRefresh and
 * onLoadMore load again. All loads share orderList and use the inherited layoutType as the page
 * number. Each loader asks for ten orders per page and either replaces the list on page 1 or
 * appends to it. Tapping an item opens a screen chosen by role and order status.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.adapter.BaseListAdapter;
import com.dalribex.ycx.adapter.PendingRequestAdapter;
import com.dalribex.ycx.adapter.PendingTripAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.bean.CarpoolOrder;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.dalribex.ycx.utils.AtyContainer;
import com.dalribex.ycx.utils.GlobalData;
import com.dalribex.ycx.utils.Utils;
import com.dalribex.ycx.view.xlist.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 待处理的订单
 *
 */
public class PendingOrderActivity extends BaseActivity implements View.OnClickListener,
		XListView.XListViewListener {

	@BindView(R.id.listview)
	XListView listview;

	/**
	 * Set once in initScreen to a PendingTripAdapter or a PendingRequestAdapter. Both loaders
	 * change orderList and then notify this adapter.
	 */
	private BaseListAdapter orderAdapter;
	/**
	 * Shared with the adapter; the loaders clear it on page 1 and append to it on later pages.
	 */
	private List<CarpoolOrder> orderList = new ArrayList<>();
	private boolean isIdentity;
	private int userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Setup runs here in onCreate through initScreen; initView and initData are left empty.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pending_order);
		ButterKnife.bind(this);
		initScreen();
		/** item点击事件监听* */
		setItemClickListener();
	}

	protected void initScreen() {
		setToolbarWithText("", R.mipmap.back_btn, null);
		isIdentity = getIntent().getBooleanExtra("isIdentity", false);
		// The user id is stored as text in GlobalData and converted with Utils.toInt before being
		// sent.
		userId = Utils.toInt(GlobalData.getInstance().getUserId());
		if(isIdentity) {
			orderAdapter = new PendingTripAdapter(RentalApplication.getInstance(), context, orderList);
			listview.setAdapter(orderAdapter);
		} else {
			orderAdapter = new PendingRequestAdapter(RentalApplication.getInstance(), context, orderList);
			listview.setAdapter(orderAdapter);
		}
		listview.setPullLoadEnable(true);
		listview.setXListViewListener(this);
		AtyContainer.getInstance().addActivity(this);
		loadOrders();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen resets to page 1 and reloads, so the response replaces the list
		// instead of adding to it.
		layoutType = 1;
		loadOrders();
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	/**
	 * 设置item点击事件
	 */
	protected void setItemClickListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// orderList is indexed at position minus one, so a tap at position 1 reads the
				// first order.
				CarpoolOrder order = orderList.get(position-1);
				int status = order.getStatus();
				// Drivers: status 0 opens OnTheWayActivity with time and addresses, 1 or 2 opens
				// TravelDriverRouteActivity with the status as type, and 3 opens
				// HitchDriverOrderInfoActivity. Other statuses do nothing.
				if(isIdentity) {
					if(status == 0) {
						startActivity(new Intent(context, OnTheWayActivity.class)
								.putExtra("", order.getSeatCount())
								.putExtra("timeStr", order.getDepartTimeText())
								.putExtra("startAdd", order.getStartAddress())
								.putExtra("endAdd", order.getEndAddress()));
					} else if (status == 1 || status ==2) {
						startActivity(new Intent(context, TravelDriverRouteActivity.class)
								.putExtra("", order.getSeatCount())
								.putExtra("type", status)
								.putExtra("", order.getSeatCount()));
					} else if (status == 3) {
						startActivity(new Intent(context, HitchDriverOrderInfoActivity.class)
								.putExtra("orderId", order.getSeatCount()).putExtra("type", 1));
					}
				} else {
					// Passengers: statuses 0 to 2 open TravelRouteActivity with the status as
					// type, and 3 opens OrderDetail2Activity with orderType "1". Other statuses do
					// nothing.
					if(status == 0 || status ==1 || status ==2) {
						startActivity(new Intent(context, TravelRouteActivity.class)
								.putExtra("", order.getSeatCount())
								.putExtra("type", status));
					} else if (status == 3) {
						startActivity(new Intent(context, OrderDetail2Activity.class)
								.putExtra("orderId", order.getSeatCount()).putExtra("orderType", "1"));
					}
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts at page 1, so the next response replaces orderList.
		layoutType = 1;
		loadOrders();
	}

	@Override
	public void onLoadMore() {
		// Each load-more asks for the next page; after pages 1 and 2, the next request is page 3.
		layoutType++;
		loadOrders();
	}

	/**
	 * 加载订单
	 */
	private void loadOrders() {
		// isIdentity is fixed from the intent in initScreen, so one screen always loads one kind
		// of order.
		if(isIdentity) {
			loadDriverOrders();
		} else {
			loadUserOrders();
		}
	}

	/**
	 * 加载司机订单
	 */
	private void loadDriverOrders() {
		// Page size is fixed at 10, and layoutType is the page number.
		ServerApi2.getDriverPendingOrders(userId, layoutType, 10,
				new HttpUtils.ResultCallback<ResultData>() {
					@Override
					public void onResponse(ResultData result) {
						JSONArray array = result.getResultJsonArray();
						// A non-empty page replaces orderList on page 1 and is appended otherwise.
						// For example, a page 2 with 4 orders grows a 10-item list to 14.
						if (array != null && array.length() > 0) {
							if (layoutType==1) {
								orderList.clear();
							}
							for (int i = 0; i < array.length(); i ++) {
								// A null array entry becomes an empty JSONObject, which Gson turns
								// into a CarpoolOrder with default fields instead of skipping it.
								JSONObject object = array.optJSONObject(i) == null ? new JSONObject() :
										array.optJSONObject(i);
								CarpoolOrder order =
										new Gson().fromJson(object.toString(), new TypeToken<CarpoolOrder>(){}.getType());
								orderList.add(order);
							}
							orderAdapter.notifyDataSetChanged();
						} else {
							// An empty page 1 empties the list. An empty later page leaves the
							// list as it is and tells the list view there is no more data.
							if(layoutType == 1) {
								orderList.clear();
								orderAdapter.notifyDataSetChanged();
							} else {
								listview.showNoMoreData();
							}
						}
					}

					@Override
					public void onResult() {
						super.onResult();
						// The refresh indicator and the progress display are ended here, not in
						// onResponse or onError.
						listview.stopRefresh();
						dismissProgress();
					}
					@Override
					public void onError(Call request, String error) {
						super.onError(request, error);
						// The error text is shown to the user, and orderList is left unchanged.
						Utils.showToast(context, error);
					}
				});
	}

	/**
	 * 加载用户订单
	 */
	private void loadUserOrders() {
		// Uses the same paging and list handling as loadDriverOrders but calls the passenger
		// endpoint getUserPendingOrders.
		ServerApi2.getUserPendingOrders(userId, layoutType, 10,
				new HttpUtils.ResultCallback<ResultData>() {
					@Override
					public void onResponse(ResultData result) {
						JSONArray array = result.getResultJsonArray();
						if (array != null && array.length() > 0) {
							if (layoutType==1) {
								orderList.clear();
							}
							// Same replace-or-append rule as the driver loader: page 1 clears
							// orderList first, and later pages add to its end.
							for (int i = 0; i < array.length(); i ++) {
								JSONObject object = array.optJSONObject(i) == null ? new JSONObject() :
										array.optJSONObject(i);
								CarpoolOrder order =
										new Gson().fromJson(object.toString(), new TypeToken<CarpoolOrder>(){}.getType());
								orderList.add(order);
							}
							orderAdapter.notifyDataSetChanged();
						} else {
							if(layoutType == 1) {
								orderList.clear();
								orderAdapter.notifyDataSetChanged();
							} else {
								listview.showNoMoreData();
							}
						}
					}

					@Override
					public void onResult() {
						super.onResult();
						listview.stopRefresh();
						dismissProgress();
					}
					@Override
					public void onError(Call request, String error) {
						super.onError(request, error);
						Utils.showToast(context, error);
					}
				});
	}

}
