package com.dalribex.ycx.net.result;

import java.util.List;

public class PrivilegeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String couponPrice;
        private int couponType;
        private String endTime;
        private String eventDesc;
        private String eventRealpay;
        private String eventTitle;
        private String eventVirtualGet;
        private String firstRentFee;
        private String firstRentHour;
        private String fullRentDisc;
        private String fullRentFee;
        private String id;
        private String noCoupon;
        private String picUrl;
        private String startTime;
        private String type;

        public String getCouponPrice() {
            return couponPrice;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEventDesc() {
            return eventDesc;
        }

        public String getEventRealpay() {
            return eventRealpay;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getEventVirtualGet() {
            return eventVirtualGet;
        }

        public String getFirstRentFee() {
            return firstRentFee;
        }

        public String getFirstRentHour() {
            return firstRentHour;
        }

        public String getFullRentDisc() {
            return fullRentDisc;
        }

        public String getFullRentFee() {
            return fullRentFee;
        }

        public String getId() {
            return id;
        }

        public String getNoCoupon() {
            return noCoupon;
        }

        public void setNoCoupon(String noCoupon) {
            this.noCoupon = noCoupon;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
