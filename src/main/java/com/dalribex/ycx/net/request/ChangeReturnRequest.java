package com.dalribex.ycx.net.request;

public class ChangeReturnRequest {
    private String userId;
    private String token;
    private String orderNo;
    private String returnBranchId;

    public ChangeReturnRequest(String userId, String token, String orderNo, String returnBranchId) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.returnBranchId = returnBranchId;
    }
}
