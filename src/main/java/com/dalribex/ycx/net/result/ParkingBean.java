package com.dalribex.ycx.net.result;

import java.util.List;

public class ParkingBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String branchAddress;
        private String branchLat;
        private String branchLng;
        private String branchName;
        private String vehBranchId;

        public String getBranchAddress() {
            return branchAddress;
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

        public String getVehBranchId() {
            return vehBranchId;
        }
    }
}
