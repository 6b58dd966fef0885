/*
 * Holds a user id, a token, an int vehId and a vehSn string, set once by the constructor with no
 * accessors; vehId is numeric while vehSn is text.
 */
package com.dalribex.ycx.net.request;

/**
 * 车主车辆信息请求数据
 */

public class CarOwnerRequest {

    /**
     * userId :
     * token :
     * vehId : 4480
     * vehSn :
     */

    private String userId;
    private String token;
    private int vehId;
    private String vehSn;

    public CarOwnerRequest(String userId, String token, int vehId, String vehSn) {
        this.userId = userId;
        this.token = token;
        this.vehId = vehId;
        this.vehSn = vehSn;
    }
}
