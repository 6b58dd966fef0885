/*
 * Holds a user id, a token, a vehicle serial and an int type, all set once by the constructor;
 * with no accessors, ordinary Java calls cannot read them.
 */
package com.dalribex.ycx.net.request;

/**
 * 车主一键开门接口数据请求
 */

public class CarOwnerOpenDoorRequest {

    /**
     * userId : <USER_ID>
     * token : <TOKEN>
     * vehSn : <VEHICLE_SN>
     * type : 1
     */
    private String userId;
    private String token;
    private String vehSn;
    private int type;

    public CarOwnerOpenDoorRequest(String userId, String token, String vehSn, int type) {
        this.userId = userId;
        this.token = token;
        this.vehSn = vehSn;
        this.type = type;
    }
}
