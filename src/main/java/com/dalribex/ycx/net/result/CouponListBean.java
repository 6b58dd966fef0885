package com.dalribex.ycx.net.result;

import java.util.List;

public class CouponListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String couponPrice;
        private int couponStatus;
        private int couponType;
        private String endDate;
        private String eventDesc;
        private String eventTitle;
        private int isCheck;
        private int publishEventId;

        public String getCouponPrice() {
            return couponPrice;
        }

        public int getCouponStatus() {
            return couponStatus;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEventDesc() {
            return eventDesc;
        }

        public void setEventDesc(String eventDesc) {
            this.eventDesc = eventDesc;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public int getPublishEventId() {
            return publishEventId;
        }

        public void setPublishEventId(int publishEventId) {
            this.publishEventId = publishEventId;
        }
    }
}
