/*
 * Carries the values for a balance payment: the user's id and token, castType, an order number, a
 * violation id, an amount, an event id, an isScore flag as text, and a type. There are two
 * constructors, and they differ only in whether type is set. Getters and setters cover every field
 * except type.
 */
package com.dalribex.ycx.net.request;

public class LongBalancePayRequest {

    private String userId;
    private String token;
    private String castType;
    private String orderNo;
    private String violationId;
    /**
     * The amount is text; nothing here parses it or checks its sign.
     */
    private String amount;
    private String eventId;
    private String isScore;
    /**
     * Set only by the nine-argument constructor. There is no accessor for it, so it stays null on
     * objects built with eight arguments.
     */
    private String type;

    /**
     * The only constructor that assigns type. All nine parameters are String, so their order is
     * not checked by the compiler.
     */
    public LongBalancePayRequest(String userId, String token, String castType, String orderNo, String violationId, String amount, String eventId, String isScore,String type) {
        this.userId = userId;
        this.token = token;
        this.castType = castType;
        this.orderNo = orderNo;
        this.violationId = violationId;
        this.amount = amount;
        this.eventId = eventId;
        this.isScore = isScore;
        this.type= type;
    }

    public String getIsScore() {
        return isScore;
    }

    public void setIsScore(String isScore) {
        this.isScore = isScore;
    }

    @Override
    public String toString() {
        // Lists userId through eventId only, so isScore and type do not show in the output.
        return "LongBalancePayRequest{" +
                "userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", castType='" + castType + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", violationId='" + violationId + '\'' +
                ", amount='" + amount + '\'' +
                ", eventId='" + eventId + '\'' +
                '}';
    }

    /**
     * Same assignments as the nine-argument form, without type.
     */
    public LongBalancePayRequest(String userId, String token, String castType, String orderNo, String violationId, String amount, String eventId,String isScore) {
        this.userId = userId;
        this.token = token;
        this.castType = castType;
        this.orderNo = orderNo;
        this.violationId = violationId;
        this.amount = amount;
        this.eventId = eventId;
        this.isScore = isScore;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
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

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
