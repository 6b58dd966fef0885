package com.dalribex.ycx.net.result;

import java.util.List;

public class MalfListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String description;
        private int id;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }
    }
}
