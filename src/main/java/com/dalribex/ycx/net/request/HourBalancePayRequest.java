/*
 * Carries the values for a balance payment: the user's id and token, castType, an order number, a
 * violation id, an amount, an event id, an isScore flag as text, and a publishEventId. There are
 * two constructors, and they differ only in whether publishEventId is set. Getters and setters
 * cover every field except publishEventId.
 */
package com.dalribex.ycx.net.request;

public class HourBalancePayRequest {
    private String userId;
    private String token;
    private String castType;
    private String orderNo;
    private String violationId;
    /**
     * The amount is a string, so no numeric format or sign is checked here.
     */
    private String amount;
    private String eventId;
    private String isScore;
    /**
     * Set only by the nine-argument constructor. There is no getter or setter for it, so it cannot
     * be changed once the object exists.
     */
    private String publishEventId;

    /**
     * The full constructor; it is the only path that fills publishEventId.
     */
    public HourBalancePayRequest(String userId, String token, String castType, String orderNo, String violationId, String amount, String eventId, String isScore,String publishEventId) {
        this.userId = userId;
        this.token = token;
        this.castType = castType;
        this.orderNo = orderNo;
        this.violationId = violationId;
        this.amount = amount;
        this.eventId = eventId;
        this.isScore = isScore;
        this.publishEventId= publishEventId;
    }

    public String getIsScore() {
        return isScore;
    }

    public void setIsScore(String isScore) {
        this.isScore = isScore;
    }

    @Override
    public String toString() {
        // The label text is LongBalancePayRequest, and only userId through eventId are listed.
        // isScore and publishEventId therefore never appear in this output.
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
     * Identical to the nine-argument form except that publishEventId is not set. It keeps the
     * default null.
     */
    public HourBalancePayRequest(String userId, String token, String castType, String orderNo, String violationId, String amount, String eventId,String isScore) {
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
