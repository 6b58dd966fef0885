package com.dalribex.ycx.net.request;

public class RobbingRequest {
//    * 订单抢单
//    * @param userId  		用户id
//    * @param token         token
//    * @param robSingleId		抢单id
//    * @param status
public RobbingRequest(String userId, String token, int robSingleId, int status) {
    this.userId = userId;
    this.token = token;
    this.robSingleId = robSingleId;
    this.status = status;
}

    private String userId;
    private String token;
    private int robSingleId;
    private int status;

}
