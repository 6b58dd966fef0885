/*
 * Describes one offer: an id, a type and a time window as strings, money amounts as doubles, a fee
 * as an int, several fields typed as Object, and a local isCheck flag for selection. Getters and
 * setters store values as given, and toString prints every field except isCheck. Fields typed
 * Object accept any value, so readers must check the runtime type before casting.
 */
package com.dalribex.ycx.net.result;

/**
 * 优惠活动JavaBean
 */
public class BalanceBean {

    private int id;
    private String type;
    private String startTime;
    private String endTime;
    private int isOnetime;
    /**
     * Typed Object, so this field and the other Object fields can hold a number, a string or null;
     * casting to the wrong type throws ClassCastException in the reader.
     */
    private Object vehEventPreTime;
    private String eventTitle;
    private String eventDesc;
    /**
     * eventRealpay and eventVirtualGet are doubles, so sums of these amounts may carry binary
     * rounding and display code should format them.
     */
    private double eventRealpay;
    private double eventVirtualGet;
    private Object firstRentHour;
    /**
     * firstRentFee is an int, unlike the double amounts, so it cannot hold a fractional fee.
     */
    private int firstRentFee;
    private Object fullRentFee;
    private Object fullRentDisc;
    private Object couponPrice;
    private Object picUrl;
    private int couponType;
    /**
     * isClick is an int, and isCheck below is a separate boolean; neither setter updates the
     * other.
     */
    private int isClick;

    /**
     * Boolean getter named isCheck, paired with setCheck. It returns false until setCheck(true)
     * runs, because a boolean field defaults to false.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Declared after its accessors; it starts false and is left out of toString.
     */
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsOnetime() {
        return isOnetime;
    }

    public void setIsOnetime(int isOnetime) {
        this.isOnetime = isOnetime;
    }

    public Object getVehEventPreTime() {
        return vehEventPreTime;
    }

    public void setVehEventPreTime(Object vehEventPreTime) {
        this.vehEventPreTime = vehEventPreTime;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public double getEventRealpay() {
        return eventRealpay;
    }

    public void setEventRealpay(double eventRealpay) {
        this.eventRealpay = eventRealpay;
    }

    public double getEventVirtualGet() {
        return eventVirtualGet;
    }

    public void setEventVirtualGet(double eventVirtualGet) {
        this.eventVirtualGet = eventVirtualGet;
    }

    public Object getFirstRentHour() {
        return firstRentHour;
    }

    public void setFirstRentHour(Object firstRentHour) {
        this.firstRentHour = firstRentHour;
    }

    public int getFirstRentFee() {
        return firstRentFee;
    }

    public void setFirstRentFee(int firstRentFee) {
        this.firstRentFee = firstRentFee;
    }

    public Object getFullRentFee() {
        return fullRentFee;
    }

    public void setFullRentFee(Object fullRentFee) {
        this.fullRentFee = fullRentFee;
    }

    public Object getFullRentDisc() {
        return fullRentDisc;
    }

    public void setFullRentDisc(Object fullRentDisc) {
        this.fullRentDisc = fullRentDisc;
    }

    public Object getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Object couponPrice) {
        this.couponPrice = couponPrice;
    }

    public Object getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(Object picUrl) {
        this.picUrl = picUrl;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    /**
     * Builds a one-line text of every field except isCheck. String fields are wrapped in single
     * quotes, and a null string or Object field prints as null, so a null type gives type='null'.
     */
    @Override
    public String toString() {
        return "BalanceBean{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", isOnetime=" + isOnetime +
                ", vehEventPreTime=" + vehEventPreTime +
                ", eventTitle='" + eventTitle + '\'' +
                ", eventDesc='" + eventDesc + '\'' +
                ", eventRealpay=" + eventRealpay +
                ", eventVirtualGet=" + eventVirtualGet +
                ", firstRentHour=" + firstRentHour +
                ", firstRentFee=" + firstRentFee +
                ", fullRentFee=" + fullRentFee +
                ", fullRentDisc=" + fullRentDisc +
                ", couponPrice=" + couponPrice +
                ", picUrl=" + picUrl +
                ", couponType=" + couponType +
                ", isClick=" + isClick +
                '}';
    }
}
