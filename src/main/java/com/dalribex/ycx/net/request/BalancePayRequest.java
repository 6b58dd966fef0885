/*
 * A mutable holder of seven string values for a balance payment, with a getter and setter for each
 * and a toString that prints all seven. Nothing converts or checks the values, so amount and
 * carFee keep whatever text the caller supplies.
 */
package com.dalribex.ycx.net.request;

/**
 * 余额支付接口请求数据
 */

public class BalancePayRequest {

    /**
     * userId :
     * token :
     * castType :
     * orderNo :
     * violationId :
     * amount : 120
     * carFee : 50
     */

    private String userId;
    private String token;
    private String castType;
    private String orderNo;
    private String violationId;
    private String amount;
    private String carFee;

    /**
     * All seven arguments are String and positional, so passing orderNo and violationId in swapped
     * order compiles and is stored without complaint.
     */
    public BalancePayRequest(String userId, String token, String castType, String orderNo, String violationId, String amount, String carFee) {
        this.userId = userId;
        this.token = token;
        this.castType = castType;
        this.orderNo = orderNo;
        this.violationId = violationId;
        this.amount = amount;
        this.carFee = carFee;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCastType() {
        return castType;
    }

    public void setCastType(String castType) {
        this.castType = castType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getViolationId() {
        return violationId;
    }

    public void setViolationId(String violationId) {
        this.violationId = violationId;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Setters replace values without checks, so an amount of "abc" or null is accepted here
     * unchanged.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCarFee() {
        return carFee;
    }

    public void setCarFee(String carFee) {
        this.carFee = carFee;
    }

    /**
     * The output includes the token value, so anything that writes this string out also records
     * it.
     */
    @Override
    public String toString() {
        return "BalancePayRequest{" +
                "userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", castType='" + castType + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", violationId='" + violationId + '\'' +
                ", amount='" + amount + '\'' +
                ", carFee='" + carFee + '\'' +
                '}';
    }
}
