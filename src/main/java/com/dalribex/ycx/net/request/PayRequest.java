/*
 * Carries payment values as strings: user and token, cast and pay types, price, order number,
 * violation id, event id, a type, isScore and a publish event id. Three constructors fill
 * different subsets, and any field a constructor skips stays null. Most fields have a getter and
 * setter, but type and publishEventId can be set only through a constructor and have no getter.
 */
package com.dalribex.ycx.net.request;

public class PayRequest {
    /**
     * userId :
     * token :
     * castType :
     * payType :
     * price :
     * orderNo :
     * violationId :
     * eventId
     * isScore 1：选择续租并同意后跳转支付2:订单信息界面2:推荐进入跳转支付3:违章进入跳转支付
     */

    private String userId;
    private String token;
    private String castType;
    private String payType;
    private String price;
    private String orderNo;
    private String violationId;
    private String eventId;
    /**
     * Only the five-argument constructor writes this field. No setter or other constructor touches
     * it.
     */
    private String type;
    private String isScore;

    public String getIsScore() {
        return isScore;
    }

    public void setIsScore(String isScore) {
        this.isScore = isScore;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Declared among the accessors but belongs with the fields above. Only the ten-argument
     * constructor assigns it.
     */
    private String publishEventId;

    /**
     * Short form for a request keyed by order and event. castType, payType, price, violationId,
     * isScore and publishEventId remain null.
     */
    public PayRequest(String userId, String token, String orderNo, String eventId, String type) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.eventId = eventId;
        this.type = type;
    }

    /**
     * Fills every field except type and publishEventId, which stay null.
     */
    public PayRequest(String userId, String token, String castType, String payType, String price, String orderNo, String violationId, String eventId, String isScore) {
        this.userId = userId;
        this.token = token;
        this.castType = castType;
        this.payType = payType;
        this.price = price;
        this.orderNo = orderNo;
        this.violationId = violationId;
        this.eventId = eventId;
        this.isScore = isScore;
    }

    /**
     * Same as the nine-argument constructor plus publishEventId. type still stays null.
     */
    public PayRequest(String userId, String token, String castType, String payType, String price, String orderNo, String violationId, String eventId, String isScore, String publishEventId) {
        this.userId = userId;
        this.token = token;
        this.castType = castType;
        this.payType = payType;
        this.price = price;
        this.orderNo = orderNo;
        this.violationId = violationId;
        this.eventId = eventId;
        this.isScore = isScore;
        this.publishEventId = publishEventId;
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

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    /**
     * Prints only userId through violationId. eventId, type, isScore and publishEventId are left
     * out of the output.
     */
    @Override
    public String toString() {
        return "PayRequest{" +
                "userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", castType='" + castType + '\'' +
                ", payType='" + payType + '\'' +
                ", price='" + price + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", violationId='" + violationId + '\'' +
                '}';
    }
}
