package com.dalribex.ycx.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalribex.ycx.netty.nettybean.RobOrderSuccessRsp;
import com.dalribex.ycx.netty.nettybean.StartBillingRsp;

/**
 * Card over the ride map: a status line, then the driver and car once a driver has taken the
 * order or the trip has started.
 */
public class DriverHeadInfo extends LinearLayout {

    private final TextView statusText;
    private final TextView driverText;
    private final TextView carText;

    public DriverHeadInfo(Context context) {
        this(context, null);
    }

    public DriverHeadInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusText = addLine(context, 16);
        driverText = addLine(context, 14);
        carText = addLine(context, 14);
    }

    private TextView addLine(Context context, int sp) {
        TextView line = new TextView(context);
        line.setTextSize(sp);
        line.setTextColor(Color.DKGRAY);
        line.setPadding(20, 8, 20, 8);
        addView(line);
        return line;
    }

    public void setStatusText(String text) {
        statusText.setText(text);
    }

    public void titleChanger(String text) {
        setStatusText(text);
    }

    /**
     * A driver has taken the order; only the driver's distance is known yet.
     */
    public void setRobOrderInfo(RobOrderSuccessRsp rsp) {
        driverText.setText("司机距您 " + rsp.getCon().getKilometre() + " 公里");
        carText.setText("");
    }

    public void showRobOrderInfo(RobOrderSuccessRsp rsp) {
        setRobOrderInfo(rsp);
    }

    public void setDriverInfo(RobOrderSuccessRsp rsp) {
        setRobOrderInfo(rsp);
    }

    public void setBillingInfo(StartBillingRsp rsp) {
        StartBillingRsp.ConBean con = rsp.getCon();
        driverText.setText(con.getDname() + "  " + con.getScore() + "分  " + con.getOrderCount() + "单");
        carText.setText(con.getCarnum() + "  " + con.getCartypename() + "  " + con.getCompanyName());
    }

    public void showBillingInfo(StartBillingRsp rsp) {
        setBillingInfo(rsp);
    }

    public void setBillingDriverInfo(StartBillingRsp rsp) {
        setBillingInfo(rsp);
    }
}
