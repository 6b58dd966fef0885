/*
 * Shows the fee breakdown for one car passed in by the launching screen. initView inflates the
 * layout and binds the views. initData then reads the extras, loads the car picture and fills the
 * rows. The car's template type chooses between the hourly price table and the per-minute block,
 * and the rent type string then sets the mileage fee, the summary text and the daily cap. The
 * insurance and service rows are hidden when their fee is 0.0, and the hint row when the hint is
 * null; tapping the picture opens a picture viewer with the collected URL.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.result.UseCar;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 费用详情
 */
public class FeeDetailActivity extends BaseActivity {

    /**
     * Views below are filled by the generated binder in ButterKnife.bind(this) in initView, so
     * they are null until then and must not be touched in field initializers.
     */
    @BindView(R.id.order_logo_details)
    ImageView imgCar;                   //车图

    @BindView(R.id.tv_brand)
    TextView mTvBrand;                  //车品牌

    @BindView(R.id.tv_fee_summarize)
    TextView mTvFeeSummarize;           //费用总结

    @BindView(R.id.tv_fee_1)
    TextView mTvFee1;                   //费用起价1

    @BindView(R.id.tv_fee_2)
    TextView mTvFee2;                   //费用起价2

    @BindView(R.id.tv_fee_3)
    TextView mTvFee3;                   //费用起价3

    @BindView(R.id.tv_fee_4)
    TextView mTvFee4;                   //费用起价4

    @BindView(R.id.tv_fee_5)
    TextView mTvFee5;                   //费用起价5

    @BindView(R.id.tv_fee_6)
    TextView mTvFee6;                   //费用起价6

    @BindView(R.id.tv_fee_7)
    TextView mTvFee7;                   //费用起价7

    @BindView(R.id.ll_time_list)
    LinearLayout mLlTimeList;           //时长布局


    @BindView(R.id.tv_milefee)
    TextView tv_milefee;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.tv_premium)
    TextView tv_premium;

    @BindView(R.id.ll_permium)
    LinearLayout ll_permium;

    @BindView(R.id.ll_milage)
    LinearLayout ll_milage;

    @BindView(R.id.ll_service)
    LinearLayout ll_service;

    @BindView(R.id.tv_service)
    TextView tv_service;

    @BindView(R.id.ll_shichang)
    LinearLayout ll_shichang;

    @BindView(R.id.tv_fee_day)
    TextView tv_fee_day;

    @BindView(R.id.ll_desc)
    LinearLayout ll_desc;

    @BindView(R.id.ll_time_minute)
    LinearLayout ll_time_minute;

    /**
     * Parcelable car record read from the extras; every row on the screen is filled from it.
     */
    private UseCar.DataBean carInfo;
    private String picUrl;
    private double insuranceFee;
    private double serviceFee;
    private int templateType;
    /**
     * String code that picks the pricing rows: "0", "1" and "2" each have a case below, and any
     * other value leaves those rows as they were inflated.
     */
    private String rentType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_fee_detail);

        // Binding has to follow setContentView, because the generated binder looks the views up in
        // the inflated layout, and initData relies on these fields already being set.
        ButterKnife.bind(this);
        initToolbar("费用详细");
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        rentType = bundle.getString("rentType");
        // carInfo must be assigned before loadCarImage runs, because that method reads the picture
        // URL from it again.
        carInfo = bundle.getParcelable("carBean");
        templateType = carInfo.getTemplateType();
        insuranceFee = carInfo.getInsuranceMoney();
        serviceFee = carInfo.getHourRentServiceCharge();
        picUrl = carInfo.getPicUrl();
        loadCarImage(picUrl);
        // Template 0 shows the hourly table and hides the minute block, template 1 does the
        // reverse, and any other value keeps the layout defaults.
        switch (templateType) {
            case 0:
                ll_time_minute.setVisibility(View.GONE);
                mLlTimeList.setVisibility(View.VISIBLE);
                //刷新界面
                mTvBrand.setText(carInfo.getVehTypeName());
                mTvFee1.setText(carInfo.getHalfHourRent() + "元/0.5小时");
                mTvFee2.setText(carInfo.getHourRent() + "元/1小时");
                mTvFee3.setText(carInfo.getTwoHourRent() + "元/2小时");
                mTvFee4.setText(carInfo.getThreeHourRent() + "元/3小时");
                mTvFee5.setText(carInfo.getFourHourRent() + "元/4小时");
                mTvFee6.setText(carInfo.getFiveHourRent() + "元/5小时");
                mTvFee7.setText(carInfo.getSixHourRent() + "元/6小时");
                // This summary is replaced later by the rentType switch whenever rentType is "0",
                // "1" or "2".
                mTvFeeSummarize.setText("时间费用 + " + carInfo.getHourMileageMoney() + "元/公里");
                break;
            case 1:
                ll_time_minute.setVisibility(View.VISIBLE);
                mLlTimeList.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The brand is set after the switch so that it appears for every template, not only
        // template 0.
        mTvBrand.setText(carInfo.getVehTypeName());
        // A null hint hides the whole hint row; an empty string still shows it.
        if(null != carInfo.getPriceTishi()){
            tv_desc.setText(carInfo.getPriceTishi());
            ll_desc.setVisibility(View.VISIBLE);
        }else {
            ll_desc.setVisibility(View.GONE);
        }
        // insuranceFee is a double, so a fee of 15 prints as "15.0元", while exactly 0.0 hides the
        // row.
        if (insuranceFee == 0.0) {
            ll_permium.setVisibility(View.GONE);
        } else {
            ll_permium.setVisibility(View.VISIBLE);
            tv_premium.setText(insuranceFee + "元");
        }

        // The per-order service charge follows the same rule: 0.0 hides the row, and 8 shows
        // "8.0元/单".
        if (serviceFee == 0.0) {
            ll_service.setVisibility(View.GONE);
        } else {
            tv_service.setText(serviceFee + "元/单");
            ll_service.setVisibility(View.VISIBLE);
        }

        // Rent type "0" uses the hourly mileage rate with a per-minute summary, "1" uses the daily
        // mileage rate with a per-day summary, and "2" hides the mileage row and shows a monthly
        // summary.
        switch (rentType) {
            case "0":
                tv_milefee.setText(carInfo.getHourMileageMoney() + "元/公里");
                mTvFeeSummarize.setText(carInfo.getMinuteMoney() + "元/分钟");
                // A day rent of -1 skips the cap text and leaves whatever the layout holds.
                if(carInfo.getDayRent()!=-1){
                    tv_fee_day.setText("每日最高"+carInfo.getDayRent()+"元封顶");
                }
                break;
            case "1":
                tv_milefee.setText(carInfo.getDayMileageMoney() + "元/公里");
                mTvFeeSummarize.setText(carInfo.getDayRent() + "元/天");
                // Rent types "1" and "2" hide the daily cap line.
                tv_fee_day.setVisibility(View.GONE);
                if(carInfo.getDayRent()!=-1){
                    tv_fee_day.setText("每日最高"+carInfo.getDayRent()+"元封顶");
                }
                break;
            case "2":
                ll_milage.setVisibility(View.GONE);
                mTvFeeSummarize.setText(carInfo.getMonthRent() + "元/月");
                tv_fee_day.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Starts Glide loading the URL into imgCar, adds the car's URL to picUrls, and passes that
     * list to the viewer with index 0, so the viewer opens on the first picture.
     */
    private void loadCarImage(String url) {
        Glide.with(this)
                .load(url)
                .into(imgCar);
        // Each call appends one entry; initData calls this method once.
        picUrls.add(carInfo.getPicUrl());
        imgCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt(getString(R.string.bundle_key_look_picture_which), 0);
                bundle.putStringArrayList(getString(R.string.bundle_key_look_picture), picUrls);
                // The bundle keys come from string resources, so LookPictureActivity must read its
                // extras under those same resource keys.
                openPageWithExtras(LookPictureActivity.class, bundle);
            }
        });
    }

    /**
     * The list is initialised at construction, so it already exists when initData calls
     * loadCarImage.
     */
    ArrayList<String> picUrls = new ArrayList<>();
}
