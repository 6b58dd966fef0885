/*
 * Holds one notification record as ten String fields with plain accessors and no logic, and every
 * field stays null until its setter runs.
 */
package com.dalribex.ycx.net.result;

public class MsgBean {

    /**
     * All fields are strings, including msgId and notificationTime, so comparing them compares
     * text: "10" sorts before "9", and a numeric order needs parsing first.
     */
    private String cancelRemind;
    private String notificationTitle;
    private String msgContent;
    /**
     * extrasparam and extrasparamValue are set independently, and nothing here keeps them
     * consistent, so one may be non-null while the other is null.
     */
    private String extrasparam;
    private String notificationTime;
    /**
     * notificationRead is a string rather than a boolean, so a check on it must compare against
     * whatever text the producer writes; null means it was never set.
     */
    private String notificationRead;
    private String msgId;
    private String notificationArrivals;
    private String imgUrl;
    private String extrasparamValue;

    public String getCancelRemind() {
        return cancelRemind;
    }

    public void setCancelRemind(String cancelRemind) {
        this.cancelRemind = cancelRemind;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getExtrasparam() {
        return extrasparam;
    }

    public void setExtrasparam(String extrasparam) {
        this.extrasparam = extrasparam;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public String getNotificationRead() {
        return notificationRead;
    }

    public void setNotificationRead(String notificationRead) {
        this.notificationRead = notificationRead;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getNotificationArrivals() {
        return notificationArrivals;
    }

    public void setNotificationArrivals(String notificationArrivals) {
        this.notificationArrivals = notificationArrivals;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getExtrasparamValue() {
        return extrasparamValue;
    }

    public void setExtrasparamValue(String extrasparamValue) {
        this.extrasparamValue = extrasparamValue;
    }
}
