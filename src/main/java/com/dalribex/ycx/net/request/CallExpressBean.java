/*
 * A mutable holder of fourteen order values: ordertype as an int, and thirteen strings for the
 * user, start and end coordinates and addresses, money amounts, a deduction id, discount, time and
 * token. The single constructor supplies every value, each setter can replace one, and toString
 * prints all fourteen.
 */
package com.dalribex.ycx.net.request;

/**
 * 一键呼叫接口下单请求参数
 */

public class CallExpressBean {
    /**
     * ordertype : 5
     * userId :
     * startlon : 3454.33
     * startlat : 3455.43
     * endlon : 343.23
     * endlat : 234.56
     * deducmoney : 0
     * paymoney : 0.01
     */

    private int ordertype;
    private String userId;
    /**
     * Coordinates are strings held as given; nothing here checks their number format or range.
     */
    private String startlon;
    private String startlat;
    private String endlon;
    private String endlat;
    /**
     * deducmoney and paymoney are text, so any arithmetic needs parsing elsewhere, and a value
     * like "0.01" stays exactly as written, with no binary rounding.
     */
    private String deducmoney;
    private String paymoney;
    private String startAdd;
    private String endAdd;
    private String deducId;
    private String discount;
    /**
     * No format is imposed on addTime; the string passed in is kept verbatim.
     */
    private String addTime;
    private String token;

    /**
     * Takes all fourteen values in field order; since thirteen are String, two swapped arguments
     * such as startlon and startlat compile silently and end up in each other's fields.
     */
    public CallExpressBean(int ordertype, String userId, String startlon, String startlat, String endlon, String endlat, String deducmoney, String paymoney, String startAdd, String endAdd, String deducId, String discount, String addTime, String token) {
        this.ordertype = ordertype;
        this.userId = userId;
        this.startlon = startlon;
        this.startlat = startlat;
        this.endlon = endlon;
        this.endlat = endlat;
        this.deducmoney = deducmoney;
        this.paymoney = paymoney;
        this.startAdd = startAdd;
        this.endAdd = endAdd;
        this.deducId = deducId;
        this.discount = discount;
        this.addTime = addTime;
        this.token = token;
    }

    public int getOrdertype() {
        return ordertype;
    }

    /**
     * ordertype is the only int, so it can never be null; the constructor must supply it, and this
     * setter accepts any int, including 0 or a negative.
     */
    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStartlon() {
        return startlon;
    }

    public void setStartlon(String startlon) {
        this.startlon = startlon;
    }

    public String getStartlat() {
        return startlat;
    }

    public void setStartlat(String startlat) {
        this.startlat = startlat;
    }

    public String getEndlon() {
        return endlon;
    }

    public void setEndlon(String endlon) {
        this.endlon = endlon;
    }

    public String getEndlat() {
        return endlat;
    }

    public void setEndlat(String endlat) {
        this.endlat = endlat;
    }

    public String getDeducmoney() {
        return deducmoney;
    }

    public void setDeducmoney(String deducmoney) {
        this.deducmoney = deducmoney;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public String getDeducId() {
        return deducId;
    }

    public void setDeducId(String deducId) {
        this.deducId = deducId;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A null string prints inside quotes, as paymoney='null', so the output cannot tell a null
     * from the literal text null; the token is printed too.
     */
    @Override
    public String toString() {
        return "CallExpressBean{" +
                "ordertype=" + ordertype +
                ", userId='" + userId + '\'' +
                ", startlon='" + startlon + '\'' +
                ", startlat='" + startlat + '\'' +
                ", endlon='" + endlon + '\'' +
                ", endlat='" + endlat + '\'' +
                ", deducmoney='" + deducmoney + '\'' +
                ", paymoney='" + paymoney + '\'' +
                ", startAdd='" + startAdd + '\'' +
                ", endAdd='" + endAdd + '\'' +
                ", deducId='" + deducId + '\'' +
                ", discount='" + discount + '\'' +
                ", addTime='" + addTime + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
