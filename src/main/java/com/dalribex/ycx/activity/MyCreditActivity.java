/*
 * Shows the user's credit score and a paged list of credit records. The score comes from the
 * intent extras. The first successful list response supplies the maximum score, and both values
 * drive a counting number and a dial image rotated in proportion to the score. Pull-to-refresh
 * resets pageIndex to 0 and load-more increments it. Every request then goes through
 * loadCreditList, whose handler either replaces the list (page 0) or appends to it. pageIndex is
 * shared between the listeners and the callbacks, and failed load-more requests roll it back.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.CreditAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.CreditRequest;
import com.dalribex.ycx.net.result.CreditBean;
import com.dalribex.ycx.view.RiseNumberTextView;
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

/**
 * 我的信用分数.
 */

public class MyCreditActivity extends BaseActivity {
    @BindView(R.id.rvList)
    LRecyclerView mListView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * The adapter is given this same list instance, so it must be changed in place (clear/addAll)
     * and followed by notifyDataSetChanged, never reassigned.
     */
    private List<CreditBean.ListUserCreditOperationExtBean> creditList=new ArrayList<>();
    private CreditAdapter creditAdapter;
    @BindView(R.id.act_my_credit_text_user_credit_num)
    RiseNumberTextView mTextUserCreditNum;
    @BindView(R.id.act_my_credit_image_route)
    ImageView mImageRouteImage;
    @BindView(R.id.act_my_credit_text_half_big_score)
    TextView mTextHalfScore;
    @BindView(R.id.act_my_credit_text_big_score)
    TextView mTextBigScore;
    /**
     * Zero-based page number sent with each request.
     */
    private int pageIndex=0;//当前页
    private int creditNum=0;//用户信用分
    /**
     * Ensures the score animation runs only for the first non-null response. Later pages and
     * refreshes do not replay it.
     */
    private boolean firstLoad = true;

    @Override
    protected void initView() {
        setContentView(R.layout.act_my_credit);
        ButterKnife.bind(this);
        initToolbar(getResources().getString(R.string.my_credit_title));
        Bundle extras = getIntent().getExtras();
        // Credit score passed in by the opening page under "mCreditNum".
        creditNum = extras.getInt("mCreditNum");
    }

    /**
     * The dial spans 240 degrees for the full scale. For example, a score of 450 out of 600 gives
     * 450 × 240 / 600 = 180 degrees, and a score of 700 out of 600 is capped at 240.
     */
    private void animateScore(int mCreditBigScore) {
        float ratio;
        float mCenternum = creditNum * 240f / mCreditBigScore;
        if (creditNum <=mCreditBigScore) {
            ratio = mCenternum;
        } else {
            ratio = 240;
        }
        mTextUserCreditNum.withNumber(creditNum);
        mTextUserCreditNum.setDuration(100);
        mTextUserCreditNum.start();
        // Integer division, so a maximum of 601 shows 300 on the midpoint label.
        mTextHalfScore.setText(String.valueOf(mCreditBigScore /2));
        mTextBigScore.setText(String.valueOf(mCreditBigScore));
        // The image rotates about its own centre, linearly from 0 to the computed angle over 2000
        // ms, once. setFillAfter keeps it at the final angle.
        RotateAnimation rotate = new RotateAnimation(0, ratio, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(2000);
        rotate.setRepeatCount(0);
        rotate.setInterpolator(new LinearInterpolator());
        mImageRouteImage.startAnimation(rotate);
    }

    @Override
    protected void initData() {
        initList();
        loadCreditList();
    }

    /**
     * 处理刷新，加载事件
     */
    private void initList() {
        // The credit adapter is wrapped in LRecyclerViewAdapter, which the LRecyclerView needs for
        // its refresh header and load-more footer.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);
        creditAdapter = new CreditAdapter(this, creditList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(creditAdapter);
        mListView.setAdapter(lRecyclerViewAdapter);
        mListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the result handler replace the list instead of appending to
                // it.
                pageIndex=0;
                loadCreditList();
            }
        });
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, and rolled back if the request fails.
                pageIndex++;
                loadCreditList();
            }
        });
        mListView.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mListView.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        mListView.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));

    }

    /**
     * 用户信用记录
     */
    private void loadCreditList() {
        // Records the page this request was made for, so that a failure rolls back only the
        // increment that this request caused.
        final int requestedPage = pageIndex;
        CreditRequest request=new CreditRequest(ServerApi.USER_ID,ServerApi.TOKEN,pageIndex);
        netManager.getData(ServerApi.Api.GET_CREDIT_LIST_URL,request,new  JsonCallback<CreditBean>(CreditBean.class) {
            @Override
            public void onSuccess(CreditBean data, Call call, Response response) {
                handleCreditList(data, call, response);
            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {
                LoadingDialog.getInstance().dismiss(MyCreditActivity.this);
                ToastUtils.show(MyCreditActivity.this,errorMsg);
                // For example, if loading page 2 fails while pageIndex is still 2, it goes back to
                // 1. If a refresh has already reset it to 0, or the failed request was for page 0,
                // it is left alone.
                if (requestedPage > 0 && pageIndex == requestedPage) {
                    pageIndex--;
                }
                mListView.refreshComplete(10);
            }


            public void handleCreditList(CreditBean data, Call call, Response response) {

                // A null response or a null record list changes nothing except ending the refresh
                // or load indicator below.
                if (data!=null&&data.getListUserCreditOperationExt()!=null){
                        if (pageIndex==0){
                            //刷新逻辑
                            creditList.clear();
                            creditList.addAll(data.getListUserCreditOperationExt());
                        }else {
                            //上拉加载
                            if (data.getListUserCreditOperationExt().size() > 0) {
                                creditList.addAll(data.getListUserCreditOperationExt());
                            } else {
                                //数据全部加载完毕
                                mListView.setNoMore(true);
                            }
                        }
                    creditAdapter.notifyDataSetChanged();
                    // The maximum score for the dial comes from the response, so the animation
                    // cannot run before the first successful load.
                    if (firstLoad){
                        animateScore(data.getBigCreditScore());
                    }
                    firstLoad = false;
                }
                // Runs on every non-error response, including null data, so the header or footer
                // indicator always stops.
                mListView.refreshComplete(10);
            }
        });
    }
}
