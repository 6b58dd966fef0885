/*
 * Shows a trip header built from a RentalOrder, with a portrait, name with a gender icon, trip
 * count, departure time, seat count, route, distance and price. initView inflates the layout and
 * wires the shrink and call buttons to onClick. bindData fills the views and stores the string the
 * call button dials. The shrink button slides driverLayout by the measured height of
 * driverInfoLayout, and driverInfoVisible records whether the next tap hides or shows it.
 */
package com.dalribex.ycx.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.garsanex.dependencieslib.util.AppUtils;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.bean.RentalOrder;
import com.dalribex.ycx.utils.AnimationUtil;
import com.dalribex.ycx.utils.TimeUtils;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.Locale;

public class HitchRidePassengerHeadeInfo extends LinearLayout implements View.OnClickListener {


    private RoundedImageView headPortrait;
    private TextView name;
    private ImageButton callButton;
    private TextView count;
    private TextView setOutTime;
    private TextView startLocation;
    private ImageView shrinkButton;
    private TextView endLocation;
    private TextView price;
    private TextView distance;
    private TextView peopleCount;


    private LinearLayout driverInfoLayout;
    private LinearLayout driverLayout;
    /**
     * Starts true, so the first shrink tap hides the block and the next one brings it back.
     */
    private boolean driverInfoVisible = true;
    /**
     * Null until bindData runs. The call button ignores taps while it is null or empty.
     */
    private String phone;

    public HitchRidePassengerHeadeInfo(Context context) {
        this(context, null);
    }

    public HitchRidePassengerHeadeInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HitchRidePassengerHeadeInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated with attachToRoot true, so the returned view is this layout. The
     * later lookups use generic findViewById and need no casts.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_hitch_ride_passenger_header, this, true);
        shrinkButton = ((ImageView) view.findViewById(R.id.iv_shrinkage));
        driverInfoLayout = ((LinearLayout) view.findViewById(R.id.ll_driver_info));
        driverLayout = ((LinearLayout) view.findViewById(R.id.ll_driver));
        headPortrait = view.findViewById(R.id.headportrait);
        callButton = view.findViewById(R.id.ib_call);
        name = view.findViewById(R.id.tv_name);
        count = view.findViewById(R.id.tv_count);
        setOutTime = view.findViewById(R.id.set_out_time);
        peopleCount = view.findViewById(R.id.tv_people_count);
        startLocation = view.findViewById(R.id.tv_start_location);
        endLocation = view.findViewById(R.id.tv_end_location);
        distance = view.findViewById(R.id.tv_distance);
        price = view.findViewById(R.id.tv_price);
        shrinkButton.setOnClickListener(this);
        callButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shrinkage://收缩
                // Example: with a 150 px info block, hiding animates driverLayout from 0 to -150
                // and showing from -150 back to 0.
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

                // TextUtils.isEmpty treats null and "" alike, so no call is attempted before
                // binding.
                if (!TextUtils.isEmpty(phone)) {
                    AppUtils.callPhone(getContext(), phone);
                }

                break;
        }
    }

    /**
     * Replaces every field on each call. rentalOrder must be non-null, because each getter is
     * called on it directly.
     */
    public void bindData(RentalOrder rentalOrder) {
        // Whatever getOrderNo returns is the string handed to AppUtils.callPhone on a call tap.
        phone = rentalOrder.getOrderNo();

        // Only error() is set, so the default icon appears when the load fails, not while it is
        // loading.
        Glide.with(RentalApplication.getInstance()).load(rentalOrder.getDriverPhone()).error(R.mipmap.icon_default).into(headPortrait);
        name.setText(rentalOrder.getPlateNo());
        // For example, 5 renders as "顺风车出行5次". %d requires an integral value.
        count.setText(String.format(Locale.CHINA, "顺风车出行%d次", rentalOrder.getPassengerCount()));
        // The day label depends on both the create and update times. Only getTimeHM below can
        // throw ParseException.
        String day = TimeUtils.getTimeDDMMAfterToday(rentalOrder.getCreateTime(), rentalOrder.getUpdateTime());
        // On a parse failure the trace is printed and setOutTime keeps its earlier text.
        try {
            String time = String.format(Locale.CHINA, "%s %s", day, TimeUtils.getTimeHM(rentalOrder.getCreateTime()));
            setOutTime.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, 3 renders as "3人".
        peopleCount.setText(String.format(Locale.CHINA, "%d人", rentalOrder.getPaymentMethod()));
        startLocation.setText(rentalOrder.getStartAddress());
        endLocation.setText(rentalOrder.getEndAddress());
        // Three decimals. For example, 2.5 renders as "距我2.500公里".
        distance.setText(String.format(Locale.CHINA, "距我%.3f公里", rentalOrder.getPrice()));
        price.setText(String.format(Locale.CHINA, "%.2f元", rentalOrder.getDistance()));
        // Only a pay status of exactly 1 selects icon_man. Any other value, including 0, selects
        // icon_woman.
        Drawable drawable = rentalOrder.getPayStatus() == 1 ? getResources().getDrawable(R.mipmap.icon_man) : getResources().getDrawable(R.mipmap.icon_woman);
        // The icon goes on the end (right) side of the name. Its bounds come from the drawable's
        // intrinsic size, so no setBounds call is needed.
        name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

    }
}
