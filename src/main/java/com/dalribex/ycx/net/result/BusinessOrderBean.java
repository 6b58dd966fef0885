package com.dalribex.ycx.net.result;

import java.util.List;

public class BusinessOrderBean {
    private List<VehicleOrderListBean> vehicleOrderList;

    public List<VehicleOrderListBean> getVehicleOrderList() {
        return vehicleOrderList;
    }

    public static class VehicleOrderListBean {
        private int audit;
        private String endTime;
        private int id;
        private String officialCarNote;
        private String orderNo;
        private String startTime;

        public int getAudit() {
            return audit;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getOfficialCarNote() {
            return officialCarNote;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
