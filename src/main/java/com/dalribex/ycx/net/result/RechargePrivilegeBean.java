package com.dalribex.ycx.net.result;

import java.util.List;

public class RechargePrivilegeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String eventRealpay;
        private String eventVirtualGet;
        private String id;

        public String getEventRealpay() {
            return eventRealpay;
        }

        public String getEventVirtualGet() {
            return eventVirtualGet;
        }

        public String getId() {
            return id;
        }
    }
}
