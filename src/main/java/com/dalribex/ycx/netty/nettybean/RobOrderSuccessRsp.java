package com.dalribex.ycx.netty.nettybean;

public class RobOrderSuccessRsp {
    private ConBean con;

    public ConBean getCon() {
        return con;
    }

    public void setCon(ConBean con) {
        this.con = con;
    }

    public static class ConBean {
        private String distance;
        private int driverId;
        private double endlat;
        private double endlon;
        private String kilometre;
        private double startlat;
        private double startlon;

        public String getDistance() {
            return distance;
        }

        public int getDriverId() {
            return driverId;
        }

        public double getEndlat() {
            return endlat;
        }

        public double getEndlon() {
            return endlon;
        }

        public String getKilometre() {
            return kilometre;
        }

        public double getStartlat() {
            return startlat;
        }

        public double getStartlon() {
            return startlon;
        }
    }
}
