/*
 * Holds the values for reserving a long-term rental: user id, token, pickup and send-car choices
 * with their addresses, start and end times as strings, and start and end day counts as ints. The
 * constructor sets all ten fields, and the class has no accessors.
 */
package com.dalribex.ycx.net.request;

public class ReserveLongRentRequest {
    //用户id
    private String userId;
    //token
    private String token;
    //是否上门取车0 否1 是
    private int isComeTakeCar;
    //取车地址
    private String takeCarAddress;
    //取车时间
    private String startTime;
    //还车时间
    private String endTime;
    //起租时长
    private int startDay;
    //最大租期
    private int endDay;
    //是否送车上门
    private int isSendCar;
    //送车地址
    private String sendCarAddress;

    /**
     * Per its field comment, isComeTakeCar uses 0 for no and 1 for yes. The constructor stores any
     * int without checking either flag or the day counts.
     */
    public ReserveLongRentRequest(String userId, String token, int isComeTakeCar, String takeCarAddress, String startTime, String endTime, int startDay, int endDay, int isSendCar, String sendCarAddress) {
        this.userId = userId;
        this.token = token;
        this.isComeTakeCar = isComeTakeCar;
        this.takeCarAddress = takeCarAddress;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startDay = startDay;
        this.endDay = endDay;
        this.isSendCar = isSendCar;
        this.sendCarAddress = sendCarAddress;
    }
}
