/*
 * A mutable holder of cmsUserId, token and an int originId, with a getter and setter for each;
 * values are stored without checks.
 */
package com.dalribex.ycx.net.request;

/**
 * 已选理由出现在  已选理由列表
 */

public class DescListRequest {

    /**
     * cmsUserId : <CMS_USER_ID>
     * token : <TOKEN>
     * originId : 25472
     */

    private String cmsUserId;
    private String token;
    private int originId;

    /**
     * originId is an int, so an id such as 25472 must fit in int range and cannot carry the
     * leading zeros that the string fields can keep.
     */
    public DescListRequest(String cmsUserId, String token, int originId) {
        this.cmsUserId = cmsUserId;
        this.token = token;
        this.originId = originId;
    }

    public String getCmsUserId() {
        return cmsUserId;
    }

    public void setCmsUserId(String cmsUserId) {
        this.cmsUserId = cmsUserId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getOriginId() {
        return originId;
    }

    public void setOriginId(int originId) {
        this.originId = originId;
    }
}
