package com.dalribex.ycx.net.result;

import java.util.List;

public class CreditBean {
    private int bigCreditScore;
    private List<ListUserCreditOperationExtBean> listUserCreditOperationExt;

    public int getBigCreditScore() {
        return bigCreditScore;
    }

    public List<ListUserCreditOperationExtBean> getListUserCreditOperationExt() {
        return listUserCreditOperationExt;
    }

    public static class ListUserCreditOperationExtBean {
        private String creditScore;
        private int status;
        private String timeString;
        private String title;

        public String getCreditScore() {
            return creditScore;
        }

        public int getStatus() {
            return status;
        }

        public String getTimeString() {
            return timeString;
        }

        public String getTitle() {
            return title;
        }
    }
}
