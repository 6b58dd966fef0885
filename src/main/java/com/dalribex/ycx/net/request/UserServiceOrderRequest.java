package com.dalribex.ycx.net.request;

public class UserServiceOrderRequest {
//    * 评论代驾订单
//    * @param userId		    用户ID
//    * @param token			token
//    * @param serviceOrderNo           代驾订单编号

    private String userId;
    private String token;
    private String serviceOrderNo;

    /**
     * serviceOrderNo is the order number described above; there are no accessors.
     */
    public UserServiceOrderRequest(String userId, String token, String serviceOrderNo) {
        this.userId = userId;
        this.token = token;
        this.serviceOrderNo = serviceOrderNo;
    }
}
