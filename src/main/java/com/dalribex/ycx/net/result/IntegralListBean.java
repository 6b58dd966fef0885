package com.dalribex.ycx.net.result;

import java.util.List;

public class IntegralListBean {

    public static class DataBean {
        private List<ListUserScoreOperationExtBean> listUserScoreOperationExt;
        private String slogan;
        private String userScore;

        public List<ListUserScoreOperationExtBean> getListUserScoreOperationExt() {
            return listUserScoreOperationExt;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getUserScore() {
            return userScore;
        }

        public static class ListUserScoreOperationExtBean {
            private String createTimeString;
            private String remark;
            private String score;
            private int scoreType;

            public String getCreateTimeString() {
                return createTimeString;
            }

            public String getRemark() {
                return remark;
            }

            public String getScore() {
                return score;
            }

            public int getScoreType() {
                return scoreType;
            }
        }
    }
}
