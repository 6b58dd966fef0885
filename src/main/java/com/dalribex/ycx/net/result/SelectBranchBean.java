package com.dalribex.ycx.net.result;

import java.util.List;

public class SelectBranchBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String branchRegionName;
        private List<ListLongOrderBranchListBean> listLongOrderBranchList;

        public String getBranchRegionName() {
            return branchRegionName;
        }

        public List<ListLongOrderBranchListBean> getListLongOrderBranchList() {
            return listLongOrderBranchList;
        }

        public static class ListLongOrderBranchListBean {
            private String branchAddress;
            private String branchId;
            private String branchName;
            private String distance;
            private String vehicleNum;

            public String getBranchAddress() {
                return branchAddress;
            }

            public String getBranchId() {
                return branchId;
            }

            public String getBranchName() {
                return branchName;
            }

            public String getDistance() {
                return distance;
            }

            public String getVehicleNum() {
                return vehicleNum;
            }
        }
    }
}
