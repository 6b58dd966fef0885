package com.dalribex.ycx.net.request;

public class RewardWishRequest {
//    * 赠送祝贺
//    * @param userId		    用户ID
//    * @param token			token
//    * @param serviceOrderNo	        代驾订单号

    private String userId;
    private String token;
    private String serviceOrderNo;

    /**
     * serviceOrderNo is the order number described above; there are no accessors.
     */
    public RewardWishRequest(String userId, String token, String serviceOrderNo) {
        this.userId = userId;
        this.token = token;
        this.serviceOrderNo = serviceOrderNo;
    }
}
