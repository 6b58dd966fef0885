/*
 * Shows one pickup branch: its description, address and photo, plus a route action. initView sets
 * the layout, binds the views and titles the toolbar. initData registers clicks, reads the branch
 * id and route mode from the intent, and fires one details request. The request callback fills the
 * text views and copies the coordinates and image URL into fields, which onClick later reads to
 * open the picture viewer or the route page. Until that callback has run, those fields are still
 * null.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ParkingDetailsRequest;
import com.dalribex.ycx.net.result.ParkingDetailsBean;
import com.dalribex.ycx.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网点详情
 */
public class BranchDetalsActivity extends BaseActivity {
    @BindView(R.id.ll_image_back)
    LinearLayout llImageBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;

    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_barnch_img)
    SimpleDraweeView ivBarnchImg;
    @BindView(R.id.tv_branch_address)
    TextView tvBranchAddress;
    @BindView(R.id.tv_guide)
    TextView tvGuide;

    private String pickBranchId;
    /**
     * Grows by one entry for each successful response that carries an image URL, and is passed
     * whole to LookPictureActivity.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    private String imageUrl;
    private String branchAddress;
    private String branchDesc;
    private int branchId;
    private String branchLat;
    private String branchLng;
    private String branchName;
    /**
     * Route mode forwarded to RoutePoiActivity; it is 3 when the intent has no routeType extra.
     */
    private int routeType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_branch_details);
        ButterKnife.bind(this);
        initToolbar(getResources().getString(R.string.branch_details));//设置标题

    }

    @Override
    protected void initData() {

        ivBarnchImg.setOnClickListener(this);
        tvGuide.setOnClickListener(this);

        pickBranchId = getIntent().getStringExtra("pickBranchId");
        routeType = getIntent().getIntExtra("routeType", 3);
        requestBranchDetails();

        tvGuide.setOnClickListener(this);
    }

    private void requestBranchDetails() {
        // The request carries the branch id plus the user id and token held in ServerApi. The
        // callback parses the reply into ParkingDetailsBean.
        ParkingDetailsRequest parkingDetailsRequest = new ParkingDetailsRequest(pickBranchId, ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.BRANCH_DETAILS, parkingDetailsRequest, new JsonCallback<ParkingDetailsBean>(ParkingDetailsBean.class) {
            @Override
            public void onSuccess(ParkingDetailsBean parkingDetailsBean, Call call, Response response) {
                showBranchDetails(parkingDetailsBean, call, response);
            }

            @Override
            public void onErrors(String errorCode, String message) {
                // A server or network error only shows its message; the views keep their layout
                // defaults and the fields stay null.
                ToastUtils.showToast(BranchDetalsActivity.this, message);
            }

            public void showBranchDetails(ParkingDetailsBean parkingDetailsBean, Call call, Response response) {
                if (parkingDetailsBean != null) {
                    branchAddress = parkingDetailsBean.getBranchAddress();
                    // A null address leaves the view empty rather than showing the prefix followed
                    // by null.
                    tvBranchAddress.setText(branchAddress == null ? "" : "地址 : " + branchAddress);

                    branchDesc = parkingDetailsBean.getBranchDesc();
                    tvNotice.setText(branchDesc == null ? "" : branchDesc);

                    branchId = parkingDetailsBean.getBranchId();

                    branchLat = parkingDetailsBean.getBranchLat();
                    branchLng = parkingDetailsBean.getBranchLng();
                    branchName = parkingDetailsBean.getBranchName();
                    imageUrl = parkingDetailsBean.getImageUrl();
                    // Only a non-null URL is added to imageUrls and loaded into the branch image
                    // with Glide.
                    if (imageUrl != null) {
                        imageUrls.add(imageUrl);
                        Glide.with(BranchDetalsActivity.this)
                                .load(imageUrl)
                                .into(ivBarnchImg);
                    }
                }

            }

        });


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
            case R.id.iv_barnch_img:
                Bundle bundle = new Bundle();
                // The picture viewer gets position 4 together with the collected image list.
                bundle.putInt(getString(R.string.bundle_key_look_picture_which), 4);
                bundle.putStringArrayList(getString(R.string.bundle_key_look_picture), imageUrls);
                openPageWithExtras(LookPictureActivity.class, bundle);
                break;
            case R.id.tv_guide:
                // 友盟统计
                CommonUtils.UmengMap(BranchDetalsActivity.this,"findVeh_useVeh_vehManage_find","tag","BranchDetalsActivity");
                // The same event id is sent twice, once through CommonUtils with a tag and once
                // directly through MobclickAgent.
                MobclickAgent.onEvent(BranchDetalsActivity.this, "findVeh_useVeh_vehManage_find");
                Bundle bundle1 = new Bundle();
                bundle1.putString("endLat", branchLat);
                bundle1.putString("endLng", branchLng);
                bundle1.putInt("routeType", routeType);//模式选择

                // Both coordinates are needed. If the details have not arrived, or arrived without
                // latitude or longitude, the user gets a toast and no page opens.
                if (!TextUtils.isEmpty(branchLat)&&!TextUtils.isEmpty(branchLng)){
                    openPageWithExtras(RoutePoiActivity.class, bundle1);
                }else {
                    ToastUtils.showToast(this, getString(R.string.no_latlng));
                }
                break;

        }
    }
}
