/*
 * Carries one order's data: type and state codes, start and end addresses with coordinates, the
 * order number, user id, name, avatar URL, phone number and a distance. All of these are plain
 * getter/setter pairs.
 */
package com.dalribex.ycx.net.result;

public class ExceptionPageData {

    private String endAdd;
    /**
     * Ints default to 0, so an unset orderType reads as 0, which the comment defines as carpool.
     */
    private int orderType; //0：拼车 1：独享   2:充电
    /**
     * Coordinates are Strings in separate lat and lon fields. Building a start point needs both
     * startlat and startlon parsed, and a null or empty value fails only at that parse.
     */
    private String startlat;
    private String startAdd;
    /**
     * uname is typed Object, so any kind of value can be stored, and callers must check or cast it
     * before treating it as text.
     */
    private Object uname;
    private String endlon;
    private String headUrl;
    private String ordernum;
    private String userId;
    private String endlat;
    private String phone;
    private String startlon;
    /**
     * otype is a String kept alongside the int orderType; this class does not keep the two in
     * step.
     */
    private String otype;
    /**
     * state is a bare int with no values defined here.
     */
    private int state;
    /**
     * kilometre is a String, so any distance arithmetic requires parsing it first.
     */
    private String kilometre;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getStartlat() {
        return startlat;
    }

    public void setStartlat(String startlat) {
        this.startlat = startlat;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
    }

    public Object getUname() {
        return uname;
    }

    public void setUname(Object uname) {
        this.uname = uname;
    }

    public String getEndlon() {
        return endlon;
    }

    public void setEndlon(String endlon) {
        this.endlon = endlon;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public String getEndlat() {
        return endlat;
    }

    public void setEndlat(String endlat) {
        this.endlat = endlat;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStartlon() {
        return startlon;
    }

    public void setStartlon(String startlon) {
        this.startlon = startlon;
    }

    public String getOtype() {
        return otype;
    }

    public void setOtype(String otype) {
        this.otype = otype;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getKilometre() {
        return kilometre;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }
}
