/*
 * Holds the user status answer: a numeric status with tip strings for each state, a deposit amount
 * with its order number, and flags kept as plain ints. Every getter and setter only returns or
 * stores its field, with no checks. Until a setter runs, ints read as 0, the deposit as 0.0 and
 * strings as null.
 */
package com.dalribex.ycx.net.request;

/**
 * 安琪拉接口之获取用户状态请求实体类
 */
public class UserStatus {
    private String depositTip;
    /**
     * Read and written only as a raw int, and no shown code keeps it inside the 0 to 3 range the
     * note gives.
     */
    private int status;//0未认证，1认证中，2认证失败，3认证成功
    private int qianfei;
    /**
     * Held as a double, so callers that show the amount need their own rounding or formatting.
     */
    private double deposit;
    private String orderNo;
    private String qianfeiTip;
    private String statusTip;
    private String examineTip;
    private String prompt;
    private String wishPayPrompt;
    /**
     * An int rather than a boolean, so the setter accepts any value, and this class gives it no
     * fixed meaning.
     */
    private int isClickWish;

    public String getDepositTip() {
        return depositTip;
    }

    public void setDepositTip(String depositTip) {
        this.depositTip = depositTip;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQianfei() {
        return qianfei;
    }

    public void setQianfei(int qianfei) {
        this.qianfei = qianfei;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getQianfeiTip() {
        return qianfeiTip;
    }

    public void setQianfeiTip(String qianfeiTip) {
        this.qianfeiTip = qianfeiTip;
    }

    public String getStatusTip() {
        return statusTip;
    }

    public void setStatusTip(String statusTip) {
        this.statusTip = statusTip;
    }

    public String getExamineTip() {
        return examineTip;
    }

    public void setExamineTip(String examineTip) {
        this.examineTip = examineTip;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getWishPayPrompt() {
        return wishPayPrompt;
    }

    public void setWishPayPrompt(String wishPayPrompt) {
        this.wishPayPrompt = wishPayPrompt;
    }

    public int getIsClickWish() {
        return isClickWish;
    }

    public void setIsClickWish(int isClickWish) {
        this.isClickWish = isClickWish;
    }

}
