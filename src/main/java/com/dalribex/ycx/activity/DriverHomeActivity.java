/*
 * Shows a driver's profile and a paged list of passenger reviews. initScreen reads driverId and
 * role from the intent, sets up the XListView with an EvaluationAdapter over commentList and calls
 * loadDriverInfo, which skips the request when no driverId was given. layoutType acts as the page
 * number: onRefresh sets it to 1 and onLoadMore adds one before requesting again. Page 1 fills the
 * header fields and clears the reviews before adding the new ones, while higher pages only append
 * reviews, so commentList, shared with the adapter, accumulates across pages until the next
 * refresh.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.adapter.EvaluationAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.bean.TimeCountTextBean;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.dalribex.ycx.utils.Utils;
import com.dalribex.ycx.view.RoundedImageView;
import com.dalribex.ycx.view.xlist.XListView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriverHomeActivity extends BaseActivity implements XListView.XListViewListener {

    @BindView(R.id.headportrait)
    RoundedImageView headportrait;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_car_style)
    TextView tv_car_style;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_alternative)
    TextView tv_alternative;
    @BindView(R.id.tv_ranking_list)
    TextView tv_ranking_list;
    @BindView(R.id.listview)
    XListView listview;


    /**
     * -1 when the intent has no driverId; loadDriverInfo then sends nothing.
     */
    int driverId;
    private int role;
    /**
     * Shared with the adapter, which is notified after new reviews are added.
     */
    List<TimeCountTextBean> commentList = new ArrayList<>();
    private EvaluationAdapter commentAdapter;

    /**
     * Layout and view binding happen here, before initScreen uses the bound views; initView and
     * initData are left empty.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_driver_home);
        ButterKnife.bind(this);
        initScreen();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    protected void initScreen() {
        setToolbarWithImages("司机主页", R.mipmap.back_btn, null);
        driverId = getIntent().getIntExtra("driverId", -1);
        role = getIntent().getIntExtra("role", -1);
        loadDriverInfo();

        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);

        commentAdapter = new EvaluationAdapter(RentalApplication.getInstance(), context, commentList);
        listview.setAdapter(commentAdapter);

    }

    private void loadDriverInfo() {
        if (driverId != -1) {
            showProgress("加载中...");
            ServerApi2.getDriverPersonalCenter(driverId, role, layoutType, 10, new HttpUtils.ResultCallback() {
                @Override
                public void onResponse(Object result) {
                    ResultData data = (ResultData) result;
                    JSONObject obj = data.getResultJsonObject();
                    // Profile header fields are filled only on page 1.
                    if (layoutType == 1) {
                        int ordernum = obj.optInt("ordernum");
                        String name = obj.optString("name");
                        double score = obj.optDouble("score");
                        String cardnum = obj.optString("cardnum");
                        String headUrl = obj.optString("headUrl");
                        int ranking = obj.optInt("ranking");
                        String cartypestr = obj.optString("cartype");
                        String carnum = obj.optString("carnum");
                        // The car line appears only when both plate and car type are non-empty,
                        // written plate first, e.g. plate A123 and type SUV give A123SUV.
                        if (!"".equals(cartypestr) && cartypestr != null && !"".equals(carnum) && carnum != null) {
                            tv_car_style.setVisibility(View.VISIBLE);
                            tv_car_style.setText(carnum + cartypestr);
                        }
                        Glide.with(DriverHomeActivity.this)
                                .load(headUrl)
                                .error(R.mipmap.icon_default)
                                .into(headportrait);
                        tv_name.setText(name);
                        //处理身份证号
                        if (cardnum.length() == 18) {
                            String resCardNum = cardnum.substring(0, 5) + "********" + cardnum.substring(13);
                            tv_card.setText("身份证号：" + resCardNum);
                        } else {
                            tv_card.setText("地址：" + cardnum);
                        }
                        // Prepending an empty string turns the numbers into text for setText.
                        tv_score.setText("" + score);
                        tv_alternative.setText("" + ordernum);
                        tv_ranking_list.setText("" + ranking);
                    }
                    try {
                        // getJSONArray throws when commentList is absent, and the catch below logs
                        // it, so a reply without reviews changes nothing in the list.
                        JSONArray commentArray = obj.getJSONArray("commentList");
                        if (commentArray != null && commentArray.length() > 0) {
                            // Page 1 replaces the reviews; later pages add to them.
                            if (layoutType == 1)
                                commentList.clear();
                            for (int i = 0; i < commentArray.length(); i++) {
                                //记录评价时间
                                JSONObject object;
                                // A null or non-object entry becomes an empty object, so its time
                                // and score read as 0 and its text as empty.
                                if (commentArray.optJSONObject(i) == null) {
                                    object = new JSONObject();
                                } else {
                                    object = commentArray.optJSONObject(i);
                                }
                                long addTime = object.optLong("addTime");
                                int count = object.optInt("score");
                                String text = object.optString("content");
                                TimeCountTextBean bean = new TimeCountTextBean();
                                bean.setTime(addTime);
                                bean.setCount(count);
                                bean.setText(text);
                                commentList.add(bean);
                            }
                            //更新数据
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            // An empty array on a later page tells the list there is nothing more
                            // to load.
                            if (layoutType != 1) {
                                listview.showNoMore();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResult() {
                    super.onResult();
                    // Ends the list's loading state and closes the progress shown before the
                    // request.
                    listview.stopLoading();
                    dismissProgress();
                }

                @Override
                public void onError(Call call, String msg) {
                    super.onError(call, msg);
                    Utils.showToast(context, msg);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        layoutType = 1;
        loadDriverInfo();
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page; after a refresh sets 1, the first pull asks for page 2.
        layoutType = layoutType + 1;
        loadDriverInfo();
    }
}
