package com.dalribex.ycx.netty.nettybean;

import java.io.Serializable;

public class NoticeUserToPay implements Serializable {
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
        private double deducmoney;
        private String dname;
        private String dphone;
        private int driverId;
        private String headUrl;
        private String mername;
        private double mileage;
        private double mileagemoney;
        private String orderCount;
        private String orderId;
        private double ordermoney;
        private int orderType;
        private String ordernum;
        private double othermoney;
        private int otype;
        private double paymoney;
        private String remark;
        private float score;
        private double startmileage;
        private double startmoney;
        private int state;
        private double waitmoney;

        public String getCarnum() {
            return carnum;
        }

        public String getCartypename() {
            return cartypename;
        }

        public String getCompanyName() {
            return companyName;
        }

        public double getDeducmoney() {
            return deducmoney;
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

        public String getHeadUrl() {
            return headUrl;
        }

        public String getMername() {
            return mername;
        }

        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        public double getMileagemoney() {
            return mileagemoney;
        }

        public void setMileagemoney(double mileagemoney) {
            this.mileagemoney = mileagemoney;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrdermoney(double ordermoney) {
            this.ordermoney = ordermoney;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public double getOthermoney() {
            return othermoney;
        }

        public int getOtype() {
            return otype;
        }

        public double getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(double paymoney) {
            this.paymoney = paymoney;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public float getScore() {
            return score;
        }

        public double getStartmileage() {
            return startmileage;
        }

        public void setStartmileage(double startmileage) {
            this.startmileage = startmileage;
        }

        public double getStartmoney() {
            return startmoney;
        }

        public void setStartmoney(double startmoney) {
            this.startmoney = startmoney;
        }

        public int getState() {
            return state;
        }

        public double getWaitmoney() {
            return waitmoney;
        }

        public void setWaitmoney(double waitmoney) {
            this.waitmoney = waitmoney;
        }
    }
}
