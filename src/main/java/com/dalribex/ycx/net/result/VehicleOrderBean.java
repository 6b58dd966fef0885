package com.dalribex.ycx.net.result;

import java.util.List;

public class VehicleOrderBean {
    private List<DataBean> data;
    private double latitude;
    private double longitude;
    private String orderCount;
    private String vehicleCostSum;

    public List<DataBean> getData() {
        return data;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getVehicleCostSum() {
        return vehicleCostSum;
    }

    public static class DataBean {
        private String drivenDistance;
        private String endTimeStr;
        private String orderCost;
        private String startTimeStr;

        public String getDrivenDistance() {
            return drivenDistance;
        }

        public String getEndTimeStr() {
            return endTimeStr;
        }

        public String getOrderCost() {
            return orderCost;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }
    }
}
