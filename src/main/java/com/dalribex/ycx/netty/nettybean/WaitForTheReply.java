/*
 * Holds one order's details as a mutable bean: number, type codes, state, start and end places
 * with coordinates, and several times. Every field has a plain getter and setter. No method checks
 * or converts a value, so fields can be set in any order and read back exactly as stored.
 */
package com.dalribex.ycx.netty.nettybean;

/**
 * 等待回复
 */
public class WaitForTheReply {
    /**
     * Separate from otype below; no code here keeps the two in step, so each must be set on its
     * own.
     */
    private int orderType;
    private String ordernum;
    private int state;
    private String endAdd;
    /**
     * Coordinates stay strings and are never parsed or range-checked, so any text, including null,
     * is stored as given.
     */
    private String startlat;
    private String startlon;
    private String endlon;
    /**
     * Time fields are raw longs with no unit fixed by this class; any left unset read as 0.
     */
    private long ordertime;
    private String startAdd;
    private String endlat;
    private long tralveTime;
    //订单类型
    private int otype;
    private long currentTime;
    //等待时间
    private int waitTime;

    /**
     * These accessors keep the field's spelling, so the bean property name is tralveTime.
     */
    public long getTralveTime() {
        return tralveTime;
    }

    public void setTralveTime(long tralveTime) {
        this.tralveTime = tralveTime;
    }

    public int getOtype() {
        return otype;
    }

    public void setOtype(int otype) {
        this.otype = otype;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public String getEndlat() {
        return endlat;
    }

    public void setEndlat(String endlat) {
        this.endlat = endlat;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    /**
     * Any int is accepted without checking; 0 is returned until setState is called.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public String getStartlon() {
        return startlon;
    }

    public void setStartlon(String startlon) {
        this.startlon = startlon;
    }

    public long getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(long ordertime) {
        this.ordertime = ordertime;
    }

    public String getEndlon() {
        return endlon;
    }

    public void setEndlon(String endlon) {
        this.endlon = endlon;
    }

    public String getStartlat() {
        return startlat;
    }

    public void setStartlat(String startlat) {
        this.startlat = startlat;
    }


}
