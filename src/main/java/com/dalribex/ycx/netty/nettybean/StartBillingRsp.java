package com.dalribex.ycx.netty.nettybean;

import java.io.Serializable;

public class StartBillingRsp implements Serializable {
    private ConBean con;

    public ConBean getCon() {
        return con;
    }

    public void setCon(ConBean con) {
        this.con = con;
    }

    public static class ConBean implements Serializable {
        private String carnum;
        private String cartypename;
        private String companyName;
        private String dname;
        private String dphone;
        private int driverId;
        private int dur;
        private double endlat;
        private double endlon;
        private String headUrl;
        private String mername;
        private int orderCount;
        private int orderType;
        private String ordernum;
        private double score;
        private double startlat;
        private double startlon;
        private int time;

        public String getCarnum() {
            return carnum;
        }

        public String getCartypename() {
            return cartypename;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDname() {
            return dname;
        }

        public String getDphone() {
            return dphone;
        }

        public int getDriverId() {
            return driverId;
        }

        public int getDur() {
            return dur;
        }

        public double getEndlat() {
            return endlat;
        }

        public double getEndlon() {
            return endlon;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getMername() {
            return mername;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public double getScore() {
            return score;
        }

        public double getStartlat() {
            return startlat;
        }

        public double getStartlon() {
            return startlon;
        }

        public int getTime() {
            return time;
        }
    }
}
