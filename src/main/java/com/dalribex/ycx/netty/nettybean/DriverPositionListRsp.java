package com.dalribex.ycx.netty.nettybean;

import java.util.List;

public class DriverPositionListRsp {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public static class ConBean {
        private String driverId;
        private double lat;
        private double lon;

        public String getDriverId() {
            return driverId;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
