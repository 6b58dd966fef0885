package com.dalribex.ycx.net.result;

import java.util.List;

public class PrivilegeListBean {
    private List<PrivilegeData> data;

    public List<PrivilegeData> getData() {
        return data;
    }

    public static class PrivilegeData {
        private String brandName;
        private String companyName;
        private int dis;
        private String picUrl;
        private String price;
        private String seriesName;
        private String shopName;
        private String vehicleType;
        private String vehicleTypeName;

        public String getBrandName() {
            return brandName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getDis() {
            return dis;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getShopName() {
            return shopName;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVehicleTypeName() {
            return vehicleTypeName;
        }
    }
}
