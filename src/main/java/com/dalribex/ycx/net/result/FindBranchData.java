package com.dalribex.ycx.net.result;

import java.util.List;

public class FindBranchData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String branchAddress;
        private String branchId;
        private String branchLat;
        private String branchLng;
        private String branchName;
        private String dis;
        private String distance;
        private String lat;
        private String lng;
        private int vehBranchId;

        public String getBranchAddress() {
            return branchAddress;
        }

        public String getBranchId() {
            return branchId;
        }

        public String getBranchLat() {
            return branchLat;
        }

        public String getBranchLng() {
            return branchLng;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getDis() {
            return dis;
        }

        public String getDistance() {
            return distance;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getVehBranchId() {
            return vehBranchId;
        }
    }
}
