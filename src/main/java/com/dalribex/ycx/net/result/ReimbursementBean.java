package com.dalribex.ycx.net.result;

import java.util.List;

public class ReimbursementBean {
    private String identification;
    private List<ResListBean> resList;
    private String title;

    public String getIdentification() {
        return identification;
    }

    public List<ResListBean> getResList() {
        return resList;
    }

    public String getTitle() {
        return title;
    }

    public static class ResListBean {
        private String hint;
        private String name;
        private int type;
        private boolean check;

        public String getHint() {
            return hint;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
