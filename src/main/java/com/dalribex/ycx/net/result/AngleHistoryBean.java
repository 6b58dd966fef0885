/*
 * Models a list of service order records. The outer class only holds the list, and each nested
 * record carries ids, an order number, names, type strings, picture strings, counts, and a numeric
 * status with its display text. All members are plain getters and setters with no checks or
 * conversion, so unset ints read as 0 and unset strings and the list read as null. The status int
 * and the statusString text are stored side by side, and nothing here keeps them in step.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

/**
 * 服务记录列表
 */
public class AngleHistoryBean {
    /**
     * wishAngleServiceOrderList : []
     */

    private List<WishAngleServiceOrderListBean> wishAngleServiceOrderList;

    public List<WishAngleServiceOrderListBean> getWishAngleServiceOrderList() {
        return wishAngleServiceOrderList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through the getter.
     */
    public void setWishAngleServiceOrderList(List<WishAngleServiceOrderListBean> wishAngleServiceOrderList) {
        this.wishAngleServiceOrderList = wishAngleServiceOrderList;
    }

    /**
     * Static nested, so records can be built without an outer AngleHistoryBean instance.
     */
    public static class WishAngleServiceOrderListBean {
        /**
         * wishAngleServiceOrderId : 1
         * serviceOrderNo : AN170101010100001
         * createTime : 2017-02-16 17:13:01
         * userName : 天使
         * wishType : 用车类
         * userId : 1
         * wishAngleUserId : 1
         * userNowWish : 1
         * payWishCount : 1
         * wishServiceType : ceshi
         * status : 1
         * statusString : 服务中
         * serviceOrderEvaluationStart : 1(用户是否评分 0未评分 1评分)
         */

        private int wishAngleServiceOrderId;
        private String serviceOrderNo;
        /**
         * createTime is a String, not a date type, so any ordering or date arithmetic needs
         * parsing by the caller.
         */
        private String createTime;
        private String userName;
        private String wishType;
        /**
         * servicePic and imgUrl are two separate string fields, and this class does not link them.
         */
        private String servicePic;
        private String imgUrl;
        private int userId;
        private int wishAngleUserId;
        /**
         * userNowWish and payWishCount are independent ints; nothing here checks one against the
         * other or rejects negatives.
         */
        private int userNowWish;
        private int payWishCount;
        private String wishServiceType;
        private int status;
        private String statusString;
        /**
         * The setter accepts any int, so values other than the two noted above pass through
         * unchanged.
         */
        private int serviceOrderEvaluationStart;

        public int getWishAngleServiceOrderId() {
            return wishAngleServiceOrderId;
        }

        public void setWishAngleServiceOrderId(int wishAngleServiceOrderId) {
            this.wishAngleServiceOrderId = wishAngleServiceOrderId;
        }

        /**
         * serviceOrderNo is text, so leading zeros or letters in the number are kept exactly as
         * set.
         */
        public String getServiceOrderNo() {
            return serviceOrderNo;
        }

        public void setServiceOrderNo(String serviceOrderNo) {
            this.serviceOrderNo = serviceOrderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWishType() {
            return wishType;
        }

        public void setWishType(String wishType) {
            this.wishType = wishType;
        }

        public String getServicePic() {
            return servicePic;
        }

        public void setServicePic(String servicePic) {
            this.servicePic = servicePic;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getWishAngleUserId() {
            return wishAngleUserId;
        }

        public void setWishAngleUserId(int wishAngleUserId) {
            this.wishAngleUserId = wishAngleUserId;
        }

        public int getUserNowWish() {
            return userNowWish;
        }

        public void setUserNowWish(int userNowWish) {
            this.userNowWish = userNowWish;
        }

        public int getPayWishCount() {
            return payWishCount;
        }

        public void setPayWishCount(int payWishCount) {
            this.payWishCount = payWishCount;
        }

        public String getWishServiceType() {
            return wishServiceType;
        }

        public void setWishServiceType(String wishServiceType) {
            this.wishServiceType = wishServiceType;
        }

        /**
         * Returned as the raw int; statusString has to be read separately to get the display text.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusString() {
            return statusString;
        }

        public void setStatusString(String statusString) {
            this.statusString = statusString;
        }

        public int getServiceOrderEvaluationStart() {
            return serviceOrderEvaluationStart;
        }

        public void setServiceOrderEvaluationStart(int serviceOrderEvaluationStart) {
            this.serviceOrderEvaluationStart = serviceOrderEvaluationStart;
        }
    }
}
