/*
 * Shows a trip header built from an OrderDetailInfo, with a portrait, name, car, rating, order
 * count, departure time, route and price, and handles two buttons. initView inflates the layout
 * and wires both buttons to onClick. bindData fills the views and stores the number that the call
 * button dials. The shrink button slides driverLayout up by the measured height of
 * driverInfoLayout, or back down, and driverInfoVisible tracks which way the next tap goes.
 */
package com.dalribex.ycx.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.garsanex.dependencieslib.util.AppUtils;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.bean.OrderDetailInfo;
import com.dalribex.ycx.utils.AnimationUtil;
import com.dalribex.ycx.utils.TimeUtils;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.Locale;

public class HitchRideDriverHeadeInfo extends LinearLayout implements View.OnClickListener {


    private RoundedImageView headPortrait;
    private TextView driverName;
    private TextView carStyle;
    private TextView scoreText;
    private RatingBar ratingBar;
    private ImageButton callButton;
    private TextView orderNum;
    private TextView setOutTime;
    private TextView startLocation;
    private ImageView shrinkButton;
    private TextView endLocation;
    private TextView price;
    private LinearLayout driverInfoLayout;
    private LinearLayout driverLayout;
    /**
     * Starts true, so the first shrink tap hides the block and the next one shows it again.
     */
    private boolean driverInfoVisible = true;
    /**
     * Set only by bindData. Until then it stays null, so tapping the call button does nothing.
     */
    private String phone;

    public HitchRideDriverHeadeInfo(Context context) {
        this(context, null);
    }

    public HitchRideDriverHeadeInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HitchRideDriverHeadeInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated with attachToRoot true, so the returned view is this layout and each
     * findViewById searches the inflated children. All three constructors reach this method.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_hitch_ride_header, this, true);
        shrinkButton = ((ImageView) view.findViewById(R.id.iv_shrinkage));
        driverInfoLayout = ((LinearLayout) view.findViewById(R.id.ll_driver_info));
        driverLayout = ((LinearLayout) view.findViewById(R.id.ll_driver));
        headPortrait = ((RoundedImageView) view.findViewById(R.id.headportrait));
        driverName = ((TextView) view.findViewById(R.id.tv_driver_name));
        carStyle = ((TextView) view.findViewById(R.id.tv_car_style));
        scoreText = ((TextView) view.findViewById(R.id.tv_score));
        orderNum = ((TextView) view.findViewById(R.id.tv_order_num));
        setOutTime = ((TextView) view.findViewById(R.id.set_out_time));
        startLocation = ((TextView) view.findViewById(R.id.tv_start_location));
        endLocation = ((TextView) view.findViewById(R.id.tv_end_location));
        price = ((TextView) view.findViewById(R.id.tv_price));
        ratingBar = ((RatingBar) view.findViewById(R.id.ratingbar));
        callButton = ((ImageButton) view.findViewById(R.id.ib_call));
        shrinkButton.setOnClickListener(this);
        callButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shrinkage://收缩
                // The height is read at tap time from the last measure pass. For example, a 180 px
                // info block animates driverLayout from 0 to -180 when hiding and from -180 back
                // to 0 when showing.
                int height = driverInfoLayout.getMeasuredHeight();
                if (driverInfoVisible) {
                    AnimationUtil.hiddenOrShowDriverInfo(driverLayout, 0, -height);
                    driverInfoVisible = false;
                } else {
                    AnimationUtil.hiddenOrShowDriverInfo(driverLayout, -height, 0);
                    driverInfoVisible = true;
                }
                break;
            case R.id.ib_call:

                // TextUtils.isEmpty is true for both null and "", so the dial is skipped before
                // bindData has run or when it stored an empty value.
                if (!TextUtils.isEmpty(phone)) {
                    AppUtils.callPhone(getContext(), phone);
                }

                break;
        }
    }

    /**
     * Overwrites every field on each call. orderDetailInfo must be non-null, because every getter
     * is called on it directly.
     */
    public void bindData(OrderDetailInfo orderDetailInfo) {
        // The string stored here is exactly what the call button later passes to
        // AppUtils.callPhone.
        phone = orderDetailInfo.getDriverName();

        // The placeholder icon shows until Glide finishes loading the value from getStartAddress
        // into the portrait.
        Glide.with(RentalApplication.getInstance()).load(orderDetailInfo.getStartAddress()).placeholder(R.mipmap.icon_default).into(headPortrait);
        driverName.setText(orderDetailInfo.getEndAddress());
        carStyle.setText(orderDetailInfo.getCarNumber());
        // The same score drives both the stars and the text. For example, 4.56 renders as "4.6"
        // with one decimal.
        ratingBar.setRating(orderDetailInfo.getScore());
        scoreText.setText(String.format(Locale.CHINA, "%.1f", orderDetailInfo.getScore()));
        // %d needs an integral value. For example, 12 becomes "12单".
        orderNum.setText(String.format(Locale.CHINA, "%d单", orderDetailInfo.getPayType()));
        // The day label comes from both the start and end times. Only the hour-minute call below
        // can throw ParseException.
        String day = TimeUtils.getTimeDDMMAfterToday(orderDetailInfo.getStartTime(), orderDetailInfo.getEndTime());
        // If the hour-minute parse fails, the trace is printed and setOutTime keeps whatever text
        // it had before.
        try {
            String time = String.format(Locale.CHINA, "%s %s", day, TimeUtils.getTimeHM(orderDetailInfo.getStartTime()));
            setOutTime.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startLocation.setText(orderDetailInfo.getOrderNote());
        endLocation.setText(orderDetailInfo.getCancelReason());
        // Two decimals plus the 元 suffix. For example, 25.5 becomes "25.50元".
        price.setText(String.format(Locale.CHINA, "%.2f元", orderDetailInfo.getDiscount()));

    }
}
