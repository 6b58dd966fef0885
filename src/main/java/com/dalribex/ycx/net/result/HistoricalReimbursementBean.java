package com.dalribex.ycx.net.result;

import java.util.List;

public class HistoricalReimbursementBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createTime;
        private String remark;
        private String statestr;

        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatestr() {
            return statestr;
        }
    }
}
