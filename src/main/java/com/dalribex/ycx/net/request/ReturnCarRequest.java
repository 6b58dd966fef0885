/*
 * Holds what a car-return request sends: user id, token, order number, an in-area flag, a user
 * remark, a track id and the phone's end latitude and longitude. Every field is a string except
 * trackId, which is an int. The constructor sets all eight fields, and each field has a getter and
 * setter, so single values can be replaced after construction.
 */
package com.dalribex.ycx.net.request;

/**
 * 还车
 */
public class ReturnCarRequest {
    private String userId;
    private String token;
    private String orderNo;
    private String isInArea;//是否在还车区域内
    private String userRemark;
    /**
     * As an int this defaults to 0, and nothing here distinguishes 0 from a value that was never
     * meant to be set.
     */
    private int trackId;
    /**
     * Coordinates are kept as strings, so their format and precision are whatever the caller
     * passes. Nothing here parses or validates them.
     */
    private String endPhoneLatitude;
    private String endPhoneLongitude;

    /**
     * Arguments follow field order, with latitude before longitude. Both are strings, so swapping
     * them compiles without any error.
     */
    public ReturnCarRequest(String userId, String token, String orderNo, String isInArea, String userRemark, int trackId, String endPhoneLatitude, String endPhoneLongitude) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.isInArea = isInArea;
        this.userRemark = userRemark;
        this.trackId = trackId;
        this.endPhoneLatitude = endPhoneLatitude;
        this.endPhoneLongitude = endPhoneLongitude;
    }

    public String getEndPhoneLatitude() {
        return endPhoneLatitude;
    }

    public void setEndPhoneLatitude(String endPhoneLatitude) {
        this.endPhoneLatitude = endPhoneLatitude;
    }

    public String getEndPhoneLongitude() {
        return endPhoneLongitude;
    }

    public void setEndPhoneLongitude(String endPhoneLongitude) {
        this.endPhoneLongitude = endPhoneLongitude;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getIsInArea() {
        return isInArea;
    }

    public void setIsInArea(String isInArea) {
        this.isInArea = isInArea;
    }

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }
}
