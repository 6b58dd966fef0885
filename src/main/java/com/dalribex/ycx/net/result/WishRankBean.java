package com.dalribex.ycx.net.result;

import java.util.List;

public class WishRankBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String mobile;
        private int myself;
        private String rank;
        private String url;
        private String userName;
        private String wishTotal;

        public String getMobile() {
            return mobile;
        }

        public int getMyself() {
            return myself;
        }

        public String getRank() {
            return rank;
        }

        public String getUrl() {
            return url;
        }

        public String getUserName() {
            return userName;
        }

        public String getWishTotal() {
            return wishTotal;
        }
    }
}
