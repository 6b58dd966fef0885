package com.dalribex.ycx.net.result;

import java.util.List;

public class SelectCarBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String companyVehicleTypeId;
        private String vehicleConfigure;
        private String vehicleNo;
        private String vehiclePublishId;
        private String vehicleRentMoney;
        private String vehicleType;
        private String vehicleUrl;

        public String getCompanyVehicleTypeId() {
            return companyVehicleTypeId;
        }

        public String getVehicleConfigure() {
            return vehicleConfigure;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public String getVehiclePublishId() {
            return vehiclePublishId;
        }

        public String getVehicleRentMoney() {
            return vehicleRentMoney;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVehicleUrl() {
            return vehicleUrl;
        }
    }
}
