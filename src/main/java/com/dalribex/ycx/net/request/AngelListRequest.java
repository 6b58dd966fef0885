/*
 * Holds paging and location values for a list request as strings; the two constructors differ only
 * in whether wishUserCode is set.
 */
package com.dalribex.ycx.net.request;

/**
 * 天使轮榜单列表数据
 */

public class AngelListRequest {

    /**
     * userId :
     * token :
     * lng : 116.34
     * lat : 39.86
     * page : 1
     */

    private String userId;
    private String token;
    private String lng;
    private String lat;
    private String page;
    private String wishUserCode;

    /**
     * Leaves wishUserCode null; lng, lat and page stay strings, so the caller must format any
     * numbers as text before passing them.
     */
    public AngelListRequest(String userId, String token, String lng, String lat, String page) {
        this.userId = userId;
        this.token = token;
        this.lng = lng;
        this.lat = lat;
        this.page = page;
    }

    public AngelListRequest(String userId, String token, String lng, String lat, String page, String wishUserCode) {
        this.userId = userId;
        this.token = token;
        this.lng = lng;
        this.lat = lat;
        this.page = page;
        this.wishUserCode = wishUserCode;
    }
}
