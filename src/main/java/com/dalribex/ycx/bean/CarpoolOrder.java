/*
 * Carpool order record that turns its numeric status and departure time into display text. The two
 * status methods return the same labels except for status 0, which reads as publishing in one and
 * as searching in the other.
 */
package com.dalribex.ycx.bean;

import com.dalribex.ycx.utils.TimeUtils;

import java.text.ParseException;
import java.util.Locale;

public class CarpoolOrder {
    //为0 是发布中
    //为1 待出行
    //为2 出行中
    //为3 待付款
    private int status;
    private int seatCount;
    private long departTime;
    private String startAddress;
    private String endAddress;

    public int getSeatCount() {
        return seatCount;
    }

    /**
     * Builds "<date> <HH:mm>", taking the date from TimeUtils relative to the current time and the
     * time from getTimeHM. If that throws ParseException, the stack trace is printed and "" is
     * returned.
     */
    public String getDepartTimeText() {
        String date = TimeUtils.getTimeDDMMAfterToday(departTime,System.currentTimeMillis());
        String text = "";
        try {
            text = String.format(Locale.CHINA, "%s %s",
                    date, TimeUtils.getTimeHM(departTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return text;
    }

    public int getStatus() {
        return status;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getStatusText() {
        // Any status outside 0 to 3 yields "".
        if (status == 0) {
            return "发布中";
        } else if (status == 1) {
            return "待出行";
        } else if (status == 2) {
            return "出行中";
        } else if (status ==3) {
            return  "待付款";


        }else{
            return "";
        }
    }

    public String getSearchStatusText() {
        if (status == 0) {
            return "搜索中";
        } else if (status == 1) {
            return "待出行";
        } else if (status == 2) {
            return "出行中";
        } else if (status ==3) {
            return  "待付款";


        }else{
            return "";
        }
    }
}
