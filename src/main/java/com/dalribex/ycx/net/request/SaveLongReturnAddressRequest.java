package com.dalribex.ycx.net.request;

public class SaveLongReturnAddressRequest {
//    参数类型	必填	说明
//    userId	是	用户ID
//    token	是	token
//    orderNo	是	订单号
//    address	是	保存上门取回车地址
    private String userId;
    private String token;
    private String orderNo;
    private String address;

    /**
     * All four values are listed as required, but none is checked here.
     */
    public SaveLongReturnAddressRequest(String userId, String token, String orderNo, String address) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.address = address;
    }
}
