/*
 * Summary of one order with fee, times, locations, rating, score and comment, plus a status code
 * that feeds two labels.
 */
package com.dalribex.ycx.bean;

public class OrderSummary {
    private String orderNo;
    private double totalFee;
    private String payTime;
    private String createTime;
    private String startLocation;
    private String endLocation;
    private int status;
    private int rating;
    private float score;
    private String comment;

    public int getRating() {
        return rating;
    }

    public float getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Status 5 is unpaid and statuses 6 and 7 are paid; any other code gives "".
     */
    public String getPayStatusText() {
        if (status == 5) {
            return "未支付";
        } else if (status == 6 || status == 7) {
            return "已支付";
        } else {
            return "";
        }
    }

    /**
     * Read together with getPayStatusText, 5 means unpaid and not rated, 6 means paid but not yet
     * rated, and 7 means paid and rated; other codes give "" here too.
     */
    public String getCommentStatusText() {

        if (status == 5 || status == 6) {
            return "未评价";
        } else if (status == 7) {
            return "已评价";
        } else {
            return "";
        }
    }

    public double getTotalFee() {
        return totalFee;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }
}
