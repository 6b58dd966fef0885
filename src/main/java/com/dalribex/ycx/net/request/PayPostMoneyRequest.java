package com.dalribex.ycx.net.request;

public class PayPostMoneyRequest {
//    userId	否	1	String	当前登录用户id
//    token	否	1	String	token
//    price	否		String	支付金额
//    id	是	2	String	充值后余额
//    payType	否	2	String	充值方式 1:银联 2：微信 3：支付宝

    private String userId;
    private String token;
    private String price;
    private String id;
    private String payType;

    /**
     * The id field is described above as the balance after top-up; payType follows the listed
     * codes 1, 2 and 3, passed as a string.
     */
    public PayPostMoneyRequest(String userId, String token, String price, String id, String payType) {
        this.userId = userId;
        this.token = token;
        this.price = price;
        this.id = id;
        this.payType = payType;
    }
}
