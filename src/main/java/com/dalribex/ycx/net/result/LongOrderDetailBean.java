package com.dalribex.ycx.net.result;

import java.io.Serializable;
import java.util.List;

public class LongOrderDetailBean {
    private String vehicleNo;
    private String vehicleType;
    private String pickNameAndDate;
    private String returnNameAndDate;
    private double basicTotalCost;
    private List<ListBasicCostBean> listBasicCost;
    private List<ListChangeServiceBean> listChangeService;
    private List<ListChangeDiscountBean> listChangeDiscount;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getPickNameAndDate() {
        return pickNameAndDate;
    }

    public String getReturnNameAndDate() {
        return returnNameAndDate;
    }

    public double getBasicTotalCost() {
        return basicTotalCost;
    }

    public List<ListBasicCostBean> getListBasicCost() {
        return listBasicCost;
    }

    public List<ListChangeServiceBean> getListChangeService() {
        return listChangeService;
    }

    public List<ListChangeDiscountBean> getListChangeDiscount() {
        return listChangeDiscount;
    }

    public static class ListBasicCostBean {
        private String money;
        private String name;
        private String tip;

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getTip() {
            return tip;
        }
    }

    public static class ListChangeDiscountBean implements Serializable {
        private int id;
        private String eventUrl;
        private String money;
        private String name;
        private String remark;

        public int getId() {
            return id;
        }

        public String getEventUrl() {
            return eventUrl;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }
    }

    public static class ListChangeServiceBean {
        private int id;
        private int isCheck;
        private String money;
        private String name;
        private String remark;

        public int getId() {
            return id;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }
    }
}
