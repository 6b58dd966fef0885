package com.dalribex.ycx.net.result;

import java.util.List;

public class MyTripBean {
    private List<DictListBean> dictList;
    private List<ResultListBean> resultList;

    public List<DictListBean> getDictList() {
        return dictList;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class DictListBean {
        private String description;
        private int id;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }
    }

    public static class ResultListBean {
        private String destination;
        private int destinationId;
        private int isModify;
        private int makeAppointmentId;
        private String origin;
        private int originId;
        private String remark;
        private String sendCarSite;
        private String state;
        private String time;
        private int travelsStatus;

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public int getDestinationId() {
            return destinationId;
        }

        public void setDestinationId(int destinationId) {
            this.destinationId = destinationId;
        }

        public int getIsModify() {
            return isModify;
        }

        public void setIsModify(int isModify) {
            this.isModify = isModify;
        }

        public int getMakeAppointmentId() {
            return makeAppointmentId;
        }

        public void setMakeAppointmentId(int makeAppointmentId) {
            this.makeAppointmentId = makeAppointmentId;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public int getOriginId() {
            return originId;
        }

        public void setOriginId(int originId) {
            this.originId = originId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSendCarSite() {
            return sendCarSite;
        }

        public void setSendCarSite(String sendCarSite) {
            this.sendCarSite = sendCarSite;
        }

        public String getState() {
            return state;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getTravelsStatus() {
            return travelsStatus;
        }

        public void setTravelsStatus(int travelsStatus) {
            this.travelsStatus = travelsStatus;
        }
    }
}
