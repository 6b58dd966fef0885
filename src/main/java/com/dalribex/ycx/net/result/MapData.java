package com.dalribex.ycx.net.result;

import java.util.List;

public class MapData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String branchAddress;
        private String branchId;
        private String branchName;
        private String branchType;
        private int electricType;
        private String lat;
        private String lng;
        private String returnArea;
        private String vehCount;

        public DataBean(String branchId, String branchName, String lat, String lng, String vehCount, String branchType, String branchAddress) {
            this.branchId = branchId;
            this.branchName = branchName;
            this.lat = lat;
            this.lng = lng;
            this.vehCount = vehCount;
            this.branchType = branchType;
            this.branchAddress = branchAddress;
        }

        public String getBranchAddress() {
            return branchAddress;
        }

        public String getBranchId() {
            return branchId;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getBranchType() {
            return branchType;
        }

        public int getElectricType() {
            return electricType;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getReturnArea() {
            return returnArea;
        }

        public String getVehCount() {
            return vehCount;
        }
    }
}
