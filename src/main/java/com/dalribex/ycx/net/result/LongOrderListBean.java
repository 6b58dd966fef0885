/*
 * Models a long-rent order list: a prompt text plus a list of order rows, each a nested
 * ResultListBean. The sample below shows the key layout, and the fields carry the same names as
 * those keys. Nothing is computed here, so a list that was never set stays null and callers must
 * check it before iterating.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

public class LongOrderListBean {

    /**
     * prompt : 竟然没有符合条件的订单
     * resultList : [{"continued":"长租","continuedStr":"长租","orderNo":"2017012009173487283","orderNoStr":"订单编号：2017012009173487283","startTimeStr":"2017-01-22 00:00~2017-01-31 00:00","status":8,"statusStr":"预约中","vehicleTypeName":"","vehicleSubType":"","vehicleBrand":"长安"}]
     */

    private String prompt;
    /**
     * The getter returns the stored list itself, so changes made through it show up in this
     * object.
     */
    private List<ResultListBean> resultList;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * One order row; it is static, so it can be created without an outer LongOrderListBean
     * instance.
     */
    public static class ResultListBean {
        /**
         * continued : 长租
         * continuedStr : 长租
         * orderNo : 2017012009173487283
         * orderNoStr : 订单编号：2017012009173487283
         * startTimeStr : 2017-01-22 00:00~2017-01-31 00:00
         * status : 8
         * statusStr : 预约中
         * vehicleTypeName :
         * vehicleSubType :
         * vehicleBrand : 长安
         */

        private String continued;
        private String continuedStr;
        private String orderNo;
        /**
         * vehNo and vehPic are absent from the sample above, so a row that lacks them leaves these
         * fields null.
         */
        private String vehNo;
        /**
         * In the sample orderNoStr is orderNo preceded by a label, so it serves as display text
         * and orderNo as the key.
         */
        private String orderNoStr;
        /**
         * In the sample startTimeStr holds a start and an end time joined by a tilde in one
         * String, so splitting on that character yields the two ends.
         */
        private String startTimeStr;
        private String vehPic;
        /**
         * status is numeric and statusStr is its display text; they are set independently, so
         * nothing here keeps the two in agreement.
         */
        private int status;
        private String statusStr;
        /**
         * The type and subtype names are empty strings in the sample, so an empty value is a case
         * callers must expect as well as null.
         */
        private String vehicleTypeName;
        private String vehicleSubType;
        private String vehicleBrand;

        public String getContinued() {
            return continued;
        }

        public void setContinued(String continued) {
            this.continued = continued;
        }

        public String getContinuedStr() {
            return continuedStr;
        }

        public void setContinuedStr(String continuedStr) {
            this.continuedStr = continuedStr;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getVehNo() {
            return vehNo;
        }

        public void setVehNo(String vehNo) {
            this.vehNo = vehNo;
        }

        public String getOrderNoStr() {
            return orderNoStr;
        }

        public void setOrderNoStr(String orderNoStr) {
            this.orderNoStr = orderNoStr;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }

        public String getVehPic() {
            return vehPic;
        }

        public void setVehPic(String vehPic) {
            this.vehPic = vehPic;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getVehicleTypeName() {
            return vehicleTypeName;
        }

        public void setVehicleTypeName(String vehicleTypeName) {
            this.vehicleTypeName = vehicleTypeName;
        }

        public String getVehicleSubType() {
            return vehicleSubType;
        }

        public void setVehicleSubType(String vehicleSubType) {
            this.vehicleSubType = vehicleSubType;
        }

        public String getVehicleBrand() {
            return vehicleBrand;
        }

        public void setVehicleBrand(String vehicleBrand) {
            this.vehicleBrand = vehicleBrand;
        }
    }
}
