package com.dalribex.ycx.net.result;

import java.util.List;

public class RenewalInfoBean {
    private String dayRentString;
    private List<ListMoneyContinuedBean> listMoneyContinued;
    private List<ListMoneyLongOrderBean> listMoneyLongOrder;
    private String pickModelAndDate;
    private String pickNameAndDate;
    private String returnModelAndDate;
    private String returnNameAndDate;
    private String vehicleConfigure;
    private String vehicleNo;
    private String vehicleType;
    private String vehicleUrl;

    public String getDayRentString() {
        return dayRentString;
    }

    public List<ListMoneyContinuedBean> getListMoneyContinued() {
        return listMoneyContinued;
    }

    public List<ListMoneyLongOrderBean> getListMoneyLongOrder() {
        return listMoneyLongOrder;
    }

    public String getPickModelAndDate() {
        return pickModelAndDate;
    }

    public String getPickNameAndDate() {
        return pickNameAndDate;
    }

    public String getReturnModelAndDate() {
        return returnModelAndDate;
    }

    public String getReturnNameAndDate() {
        return returnNameAndDate;
    }

    public String getVehicleConfigure() {
        return vehicleConfigure;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicleUrl() {
        return vehicleUrl;
    }

    public static class ListMoneyContinuedBean {
        private String eventUrl;
        private String money;
        private String name;
        private String tip;

        public String getEventUrl() {
            return eventUrl;
        }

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

    public static class ListMoneyLongOrderBean extends ListMoneyContinuedBean {
    }
}
