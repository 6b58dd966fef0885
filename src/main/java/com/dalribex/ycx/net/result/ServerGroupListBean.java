package com.dalribex.ycx.net.result;

import java.util.List;

public class ServerGroupListBean {
    private List<DataBean> resList;

    public List<DataBean> getResList() {
        return resList;
    }

    public static class DataBean {
        private String fileUrl;
        private String name;
        private String number;

        public String getFileUrl() {
            return fileUrl;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }
}
