/*
 * Wraps a list of help request records under a data field. Each record holds status ints, an
 * evaluation flag, an order number and id, and text fields for the wish, its time, its type and
 * its pictures. The record type is an inner class, not a static one, so each record is tied to an
 * outer AskHelpHistoryBean instance. Getters and setters only store and return fields, without
 * checks.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

/**
 * 求助记录接口
 */
public class AskHelpHistoryBean {

    private List<HistoryBean> data;

    public List<HistoryBean> getData() {
        return data;
    }

    public void setData(List<HistoryBean> data) {
        this.data = data;
    }

    /**
     * Non-static inner class: creating one needs an enclosing AskHelpHistoryBean, written
     * outer.new HistoryBean(), and each record keeps a reference to that outer object.
     */
    public class HistoryBean {
        /**
         * wishStatus : 2
         * wishName : 心愿名称
         * wishservicetype : learn
         * wishTime : 明天8点左右
         * wishType : 1
         */

        private int status;
        private String imgUrl;
        /**
         * wishStatus is a String while status is an int; they are separate fields, and nothing
         * here keeps them in step.
         */
        private String wishStatus;
        private String wishName;
        private String wishservicetype;
        /**
         * wishTime is free text, so it cannot be sorted or compared as a time without parsing.
         */
        private String wishTime;
        private String wishType;
        /**
         * isEvaluation is an int, so any value is accepted, and it reads as 0 until set.
         */
        private int isEvaluation;
        private String serviceOrderNo;

        public String getServiceOrderNo() {
            return serviceOrderNo;
        }

        public void setServiceOrderNo(String serviceOrderNo) {
            this.serviceOrderNo = serviceOrderNo;
        }

        public int getIsEvaluation() {
            return isEvaluation;
        }

        public void setIsEvaluation(int isEvaluation) {
            this.isEvaluation = isEvaluation;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * These three fields are declared after some methods; where a field sits in the source
         * does not change how it behaves.
         */
        private String wishUserCode;
        private String headPortrait;
        private int wishAngleServiceOrderId;

        public String getWishUserCode() {
            return wishUserCode;
        }

        public void setWishUserCode(String wishUserCode) {
            this.wishUserCode = wishUserCode;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }


        public int getWishAngleServiceOrderId() {
            return wishAngleServiceOrderId;
        }

        public void setWishAngleServiceOrderId(int wishAngleServiceOrderId) {
            this.wishAngleServiceOrderId = wishAngleServiceOrderId;
        }

        public String getWishStatus() {
            return wishStatus;
        }

        public void setWishStatus(String wishStatus) {
            this.wishStatus = wishStatus;
        }

        public String getWishType() {
            return wishType;
        }

        public void setWishType(String wishType) {
            this.wishType = wishType;
        }

        public String getWishTime() {
            return wishTime;
        }

        public void setWishTime(String wishTime) {
            this.wishTime = wishTime;
        }

        public String getWishName() {
            return wishName;
        }

        public void setWishName(String wishName) {
            this.wishName = wishName;
        }

        public String getWishservicetype() {
            return wishservicetype;
        }

        public void setWishservicetype(String wishservicetype) {
            this.wishservicetype = wishservicetype;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
