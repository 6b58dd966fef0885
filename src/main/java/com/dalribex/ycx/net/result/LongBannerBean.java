package com.dalribex.ycx.net.result;

import java.util.List;

public class LongBannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String jumpUr;
        private String pictureUrl;
        private String title;

        public String getJumpUr() {
            return jumpUr;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
