package com.dalribex.ycx.net.result;

import java.util.List;

public class DiscountHistoryBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createTime;
        private String destinationName;
        private String discountStr;
        private String lat;
        private String lng;
        private String originName;
        private int robSingleId;
        private int status;
        private String statusStr;
        private String time;

        public String getCreateTime() {
            return createTime;
        }

        public String getDestinationName() {
            return destinationName;
        }

        public String getDiscountStr() {
            return discountStr;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getOriginName() {
            return originName;
        }

        public int getRobSingleId() {
            return robSingleId;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getTime() {
            return time;
        }
    }
}
