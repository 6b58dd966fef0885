package com.dalribex.ycx.net.result;

import java.util.List;

public class CarListData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String branchId;
        private String branchName;
        private String carName;
        private String carPhotoUrl;
        private String companyId;
        private String companyName;
        private String companyVehTypeId;
        private String distance;
        private String electric;
        private String price;
        private int publishVehId;
        private int shopId;
        private String shopName;
        private int templateType;
        private String vehId;
        private String vehNo;
        private String vehSeriesName;
        private String vehType;

        public String getBranchId() {
            return branchId;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getCarName() {
            return carName;
        }

        public String getCarPhotoUrl() {
            return carPhotoUrl;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyVehTypeId() {
            return companyVehTypeId;
        }

        public String getDistance() {
            return distance;
        }

        public String getElectric() {
            return electric;
        }

        public String getPrice() {
            return price;
        }

        public int getPublishVehId() {
            return publishVehId;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public int getTemplateType() {
            return templateType;
        }

        public String getVehId() {
            return vehId;
        }

        public String getVehNo() {
            return vehNo;
        }

        public String getVehSeriesName() {
            return vehSeriesName;
        }

        public String getVehType() {
            return vehType;
        }
    }
}
