/*
 * Holds the rent state of one order: its number, the rent, open and payment flags, and three
 * prompt texts. The int flags default to 0 when absent, and the sample below shows each at 1.
 */
package com.dalribex.ycx.net.result;

public class LongRentStatusBean {

    /**
     * orderNo : 2017021611181176682
     * isRent : 1
     * isOpen : 1
     * isNeedPay : 1
     * promptInformation : 设备离线中
     */

    private String orderNo;
    private int isRent;
    private int isOpen;
    private int isNeedPay;
    private String promptInformation;
    /**
     * takeCarPrompt and returnCarPrompt are absent from the sample above, so a response without
     * them leaves both null.
     */
    private String takeCarPrompt;
    private String returnCarPrompt;

    public String getTakeCarPrompt() {
        return takeCarPrompt;
    }

    public void setTakeCarPrompt(String takeCarPrompt) {
        this.takeCarPrompt = takeCarPrompt;
    }

    public String getReturnCarPrompt() {
        return returnCarPrompt;
    }

    public void setReturnCarPrompt(String returnCarPrompt) {
        this.returnCarPrompt = returnCarPrompt;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getIsRent() {
        return isRent;
    }

    public void setIsRent(int isRent) {
        this.isRent = isRent;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsNeedPay() {
        return isNeedPay;
    }

    public void setIsNeedPay(int isNeedPay) {
        this.isNeedPay = isNeedPay;
    }

    public String getPromptInformation() {
        return promptInformation;
    }

    public void setPromptInformation(String promptInformation) {
        this.promptInformation = promptInformation;
    }
}
