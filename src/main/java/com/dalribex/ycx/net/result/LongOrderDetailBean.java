package com.dalribex.ycx.net.result;

import java.io.Serializable;

public class LongOrderDetailBean {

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
        private String eventUrl;
        private String money;
        private String name;
        private String remark;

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
        private int isCheck;
        private String money;
        private String name;
        private String remark;

        public int getIsCheck() {
            return isCheck;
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
