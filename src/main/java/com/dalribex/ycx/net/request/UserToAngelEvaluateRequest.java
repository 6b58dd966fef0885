/*
 * Carries the four string values of an evaluation request, set once by the constructor. No method
 * reads or changes them afterwards, and none is checked for null.
 */
package com.dalribex.ycx.net.request;

/**
 * 安琪拉接口之用户评价天使请求实体类
 */
public class UserToAngelEvaluateRequest {
    private String userId;
    private String token;
    private String serviceOrderNo;
    private String serviceOrderEvaluationStart;

    public UserToAngelEvaluateRequest(String userId, String token, String serviceOrderNo, String serviceOrderEvaluationStart) {
        this.userId = userId;
        this.token = token;
        this.serviceOrderNo = serviceOrderNo;
        this.serviceOrderEvaluationStart = serviceOrderEvaluationStart;
    }
}
