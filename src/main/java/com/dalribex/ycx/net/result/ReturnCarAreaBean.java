package com.dalribex.ycx.net.result;

import java.util.List;

public class ReturnCarAreaBean {
    private List<BranchListBean> branchList;
    private String returnLocs;

    public List<BranchListBean> getBranchList() {
        return branchList;
    }

    public String getReturnLocs() {
        return returnLocs;
    }

    public static class BranchListBean {
        private String address;
        private String branchDesc;
        private String branchName;
        private String branchParkingNo;
        private String latitude;
        private String longitude;

        public String getAddress() {
            return address;
        }

        public String getBranchDesc() {
            return branchDesc;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getBranchParkingNo() {
            return branchParkingNo;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
